// Stand-in facade of the obfuscated HTTP client (outside code): a request and its builder, handed on to okhttp3.
package b;

import java.util.Map;

public class x {
    final okhttp3.Request request;

    x(okhttp3.Request request) {
        this.request = request;
    }

    public static class a_2 {
        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        /** The URL. */
        public a_2 b(String url) {
            builder.url(url);
            return this;
        }

        /** A form POST of the fields. */
        public a_2 a(Map<String, String> form) {
            okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
            builder.post(body.build());
            return this;
        }

        /** The request. */
        public x a() {
            return new x(builder.build());
        }
    }
}
