// Stand-in server (see StubServer): the replies of the Remote screens. It offers one package and serves
// its file; the file is a stand-in (the package's name, not a real APK), as the host's installer takes
// whatever is written into its session.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class RemoteReplies {
    /** The package the server offers. */
    static final String PACKAGE = "com.cyrano.remote";

    static void register(StubServer s) {
        String file = "/remote/" + PACKAGE + ".apk";
        s.path("/remote", req -> {
            JsonObject msg = new JsonObject();
            msg.addProperty("package", PACKAGE);
            msg.addProperty("url", s.url() + file);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.add("msg", msg);
            return Reply.text(reply.toString());
        });
        s.path(file, req -> Reply.bytes(PACKAGE.getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive"));
    }
}
