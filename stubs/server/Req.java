// Stand-in server (see StubServer): one request, its query and form fields.
package server;

import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.SignUtils;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    private final HttpExchange exchange;

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        query = fields(exchange.getRequestURI().getRawQuery());
        form = fields(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> fields(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** A query or form field, null when absent. */
    public String param(String name) {
        return query.containsKey(name) ? query.get(name) : form.get(name);
    }

    /**
     * The fields of a signed request, as the app sends them: data = the fields encrypted with the
     * request key (Y), sign = MD5 of the fields, "&" and the salt (P). Null when data does not decrypt
     * or the sign differs.
     */
    public Map<String, String> signed(Data d) {
        String plain = CryptUtils.decrypt(String.valueOf(param("data")), d.yry);
        if (plain == null || !SignUtils.sign(plain + "&" + d.pg).equals(param("sign"))) {
            return null;
        }
        return fields(plain);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }
}
