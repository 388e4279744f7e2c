// Stand-in server (see StubServer): the replies of the Topic screens. The server holds its topics (a
// title each, at /vod.php?type=TOPIC&id=N, with a picture of one colour); the play check answers from the user
// that the signed request's token names. Try stays 0 unless a test's own call puts the user on trial.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;


class TopicReplies {
    static final List<String> TOPICS = Arrays.asList("春节特辑", "科幻经典", "动画精选", "纪录片周");

    static void register(StubServer s) {
        s.path("/topic.php", req -> {
            JsonArray list = new JsonArray();
            for (int id = 0; id < TOPICS.size(); id++) {
                list.add(vod(s, id));
            }
            JsonObject reply = new JsonObject();
            reply.add("data", list);
            return Reply.text(reply.toString());
        });
        // The details at a vod's link: a topic's from this list, a category vod's as HomeReplies' /vodlist.php
        // names it (its type and number); 404 for a vod the server does not hold.
        s.path("/vod.php", req -> {
            int id = Integer.parseInt(req.param("id"));
            if (!"TOPIC".equals(req.param("type"))) {
                String title = HomeReplies.title(req.param("type"), id);
                if (title == null) {
                    return Reply.status(HttpURLConnection.HTTP_NOT_FOUND, "no such vod");
                }
                JsonObject vod = new JsonObject();
                vod.addProperty("title", title);
                vod.addProperty("pic", "");
                return Reply.text(vod.toString());
            }
            return id >= 0 && id < TOPICS.size() ? Reply.text(vod(s, id).toString()) : Reply.status(HttpURLConnection.HTTP_NOT_FOUND, "no such vod");
        });
        s.path("/topic/pic.png", req -> Reply.png(0x305080 + 0x202000 * Integer.parseInt(req.param("id"))));
    }

    static JsonObject vod(StubServer s, int id) {
        JsonObject vod = new JsonObject();
        vod.addProperty("title", TOPICS.get(id));
        vod.addProperty("pic", s.url() + "/topic/pic.png?id=" + id);
        vod.addProperty("nextlink", s.url() + "/vod.php?type=TOPIC&id=" + id);
        return vod;
    }
}
