// Stand-in server (see StubServer): the replies of the About screens.
package server;

import com.google.gson.JsonObject;

class AboutReplies {
    static void register(StubServer s) {
        // The update check: the url of the newest version when it is newer than the one sent.
        s.path("/appupdate.php", req -> {
            JsonObject reply = new JsonObject();
            boolean newer = Double.parseDouble(HomeReplies.version) > Double.parseDouble(req.param("version"));
            reply.addProperty("code", newer ? 200 : 201);
            if (newer) {
                reply.addProperty("url", s.url() + "/appdownload.php?app=" + req.param("app"));
            }
            return Reply.text(reply.toString());
        });
    }
}
