// Stand-in server (see StubServer): the replies of the Wallpaper screens. It holds the wallpapers as
// images of one colour each, lists the first ?count of them and serves their files.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;


class WallpaperReplies {
    /** How many wallpapers the server holds. */
    static final int COUNT = 23;
    /** The credential the list asks for, the server's own setting. */
    static final String CREDENTIAL = "USERNAME:PASSWORD";

    static void register(StubServer s) {
        String authorization = "Basic " + Base64.getEncoder().encodeToString(CREDENTIAL.getBytes(StandardCharsets.UTF_8));
        s.path("/wallpaper", req -> {
            String sent = req.header("Authorization");
            if (sent == null || !authorization.equals(sent)) {
                return Reply.status(HttpURLConnection.HTTP_UNAUTHORIZED, "unauthorized");
            }
            JsonArray data = new JsonArray();
            for (int i = 1; i <= Math.min(COUNT, Integer.parseInt(req.param("count"))); i++) {
                JsonObject item = new JsonObject();
                item.addProperty("url", s.url() + "/wallpapers/wall" + i + ".png");
                data.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "200");
            reply.add("data", data);
            return Reply.text(reply.toString());
        });
        for (int i = 1; i <= COUNT; i++) {
            int number = i;
            s.path("/wallpapers/wall" + i + ".png", req -> Reply.png(Color.HSBtoRGB(number / (float) COUNT, 0.6f, 0.8f)));
        }
    }
}
