// Stand-in server (see StubServer): the replies of the TvStation screen. The server holds its stations
// (a name each, with a picture of one colour) and the Basic credentials of its station list, its own
// setting: a request without them is refused with 401.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

class TvStationReplies {
    static final String[] STATIONS = {"CCTV-1", "CCTV-2", "CCTV-3", "CCTV-4", "CCTV-5", "CCTV-6", "湖南卫视", "浙江卫视", "东方卫视", "北京卫视", "江苏卫视", "深圳卫视"};
    static final String CREDENTIALS = "YOUR_USERNAME:YOUR_PASSWORD";

    static void register(StubServer s) {
        s.path("/tvstation.php", req -> {
            String auth = String.valueOf(req.header("Authorization"));
            if (!auth.equals("Basic " + Base64.getEncoder().encodeToString(CREDENTIALS.getBytes(StandardCharsets.UTF_8)))) {
                return Reply.status(HttpURLConnection.HTTP_UNAUTHORIZED, "unauthorized");
            }
            JsonArray data = new JsonArray();
            for (int i = 0; i < STATIONS.length; i++) {
                JsonObject station = new JsonObject();
                station.addProperty("channelname", STATIONS[i]);
                station.addProperty("channelpic", s.url() + "/tvstation/pic.png?id=" + i);
                data.add(station);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", "200");
            reply.add("data", data);
            return Reply.text(reply.toString());
        });
        s.path("/tvstation/pic.png", req -> Reply.png(0x803020 + 0x001810 * Integer.parseInt(req.param("id"))));
    }
}
