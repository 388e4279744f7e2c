// Stand-in server (see StubServer): the replies of the Home screens: the version check, the home URL, the
// category access check (billing answers
// unpaid: a VIP category opens only for a user that a test's own call made VIP or put on trial) and the
// category vod lists.
package server;

import com.cyrano.tvlauncher.utils.CryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HomeReplies {
    /** The newest app version that the server offers, its notes, and 1 when the update is forced. */
    public static String version = "1.0", notes = "", compel = "0";
    /** The categories that need VIP or a trial. */
    public static final List<String> VIP_TYPES = Arrays.asList("MOVIE_4K", "MOVIE_ZB");
    /** The vods per category: titles, each reached by its link. */
    static final String[] TYPES = {"TVPLAY", "MOVIE", "TVSHOW", "COMIC", "TEACH", "DOCUMENTARY", "MOVIE_4K", "MOVIE_ZB"};
    /** The server's names of the categories, in the order of TYPES. */
    static final String[] NAMES = {"热播剧", "院线电影", "综艺娱乐", "动漫", "少儿教育", "纪录片", "4K专区", "直播"};
    static final int VODS_PER_TYPE = 3;

    /** The title of a category's vod that the server holds (its type and number), null for one it does not. */
    static String title(String type, int id) {
        return Arrays.asList(TYPES).contains(type) && id >= 1 && id <= VODS_PER_TYPE ? type + " " + id : null;
    }

    static void register(StubServer s) {
        s.act("app_version", req -> {
            JsonObject info = new JsonObject();
            info.addProperty("app_bb", version);
            info.addProperty("app_nshow", notes);
            info.addProperty("app_nurl", s.url() + "/appdownload.php?app=" + req.param("app"));
            info.addProperty("compel", compel);
            return Reply.json(200, info.toString());
        });
        s.act("home_url", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("url", s.url() + "/appdownload.php?app=" + req.param("app"));
            return Reply.text(reply.toString());
        });
        s.act("vod_auth", req -> {
            Map<String, String> fields = req.signed(s.data);
            Data.User user = fields == null ? null : s.data.user(fields.get("token"));
            if (fields != null && (!VIP_TYPES.contains(fields.get("type"))
                    || user != null && (user.trial == 1 || user.vip > Data.now()))) {
                return Reply.json(200, "");
            }
            return Reply.json(127, CryptUtils.encrypt("需开通VIP或试用", s.data.yry));
        });
        s.path("/vodlist.php", req -> {
            JsonArray data = new JsonArray();
            int typeIndex = Arrays.asList(TYPES).indexOf(req.param("type"));
            for (int i = 1; typeIndex >= 0 && i <= VODS_PER_TYPE; i++) {
                JsonObject vod = new JsonObject();
                vod.addProperty("title", title(TYPES[typeIndex], i));
                vod.addProperty("pic", "");
                vod.addProperty("nextlink", s.url() + "/vod.php?type=" + TYPES[typeIndex] + "&id=" + i);
                data.add(vod);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.add("data", data);
            return Reply.text(new Gson().toJson(reply));
        });
    }
}
