// Stand-in server (see StubServer): the replies of the About screens.
package server;

import com.google.gson.JsonObject;

public class AboutReplies {
    /** The newest version of the app that the server offers. */
    public static volatile String version = "1.0";

    static void register(StubServer s) {
        // The update check: the url of the newest version when it is newer than the one sent.
        s.path("/appupdate.php", req -> {
            JsonObject reply = new JsonObject();
            boolean newer = Double.parseDouble(version) > Double.parseDouble(req.param("version"));
            reply.addProperty("code", newer ? 200 : 201);
            if (newer) {
                reply.addProperty("url", s.url() + "/download/tvlauncher-" + version + ".apk");
            }
            return Reply.text(reply.toString());
        });
    }
}
