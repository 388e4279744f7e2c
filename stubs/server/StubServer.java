// Stand-in for the app's own HTTP server, which can't be had: a small working replacement on this
// machine's loopback address (JDK com.sun.net.httpserver). It computes every reply from what it holds
// (Data) and what it was sent; each screen's replies are in its own <Screen>Replies file.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    final HttpServer http;
    public final Data data;
    private final Map<String, Route> acts = new HashMap<>();
    private final Map<String, Route> paths = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        data = new Data("http://127.0.0.1:" + http.getAddress().getPort());
        SplashReplies.register(this);
        HomeReplies.register(this);
        UserReplies.register(this);
        SettingReplies.register(this);
        EmpowerReplies.register(this);
        AboutReplies.register(this);
        WallpaperReplies.register(this);
        RemoteReplies.register(this);
        TopicReplies.register(this);
        TvStationReplies.register(this);
    }

    /** Starts a server on the loopback port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** The server's address, http://127.0.0.1:PORT. */
    public String url() {
        return data.url;
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves /api.php?act=NAME. */
    public void act(String name, Route route) {
        acts.put(name, route);
    }

    /** Serves any other path. */
    public void path(String path, Route route) {
        paths.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = new Req(exchange);
            Route route = "/api.php".equals(req.path) ? acts.get(req.param("act")) : paths.get(req.path);
            reply = route == null ? Reply.status(HttpURLConnection.HTTP_NOT_FOUND, "no such page") : route.handle(req);
        } catch (Exception e) {
            reply = Reply.status(HttpURLConnection.HTTP_INTERNAL_ERROR, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Runs the server alone: the port is the first argument, 18080 when none is given. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stub server at " + server.url());
    }

    public interface Route {
        Reply handle(Req req) throws Exception;
    }
}
