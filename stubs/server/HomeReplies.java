// Stand-in server (see StubServer): the replies of the Home screens: the version check, the home URL, the
// device account's register and login (sign-in stand-in), the category access check (billing answers
// unpaid: a VIP category opens only for a user that a test's own call made VIP or put on trial) and the
// category vod lists.
package server;

import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.SignUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeReplies {
    /** The newest app version that the server offers, its notes, and 1 when the update is forced. */
    public static String version = "1.0", notes = "", compel = "0";
    /** The categories that need VIP or a trial. */
    public static final List<String> VIP_TYPES = Arrays.asList("MOVIE_4K", "MOVIE_ZB");
    /** The vods per category: titles, each reached by its link. */
    static final String[] TYPES = {"TVPLAY", "MOVIE", "TVSHOW", "COMIC", "TEACH", "DOCUMENTARY", "MOVIE_4K", "MOVIE_ZB"};
    static final int VODS_PER_TYPE = 3;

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
        s.act("user_regs", req -> {
            Map<String, String> f = fields(s, req);
            if (f == null) {
                return Reply.json(101, CryptUtils.encrypt("签名错误", s.data.yry));
            }
            if (s.data.users.containsKey(f.get("user"))) {
                return Reply.json(115, CryptUtils.encrypt("账号已存在", s.data.yry));
            }
            s.data.addUser(f.get("user"), f.get("pwd"));
            return Reply.json(200, CryptUtils.encrypt("注册成功", s.data.yry));
        });
        s.act("user_logon", req -> {
            Map<String, String> f = fields(s, req);
            Data.User user = f == null ? null : s.data.users.get(f.get("user"));
            if (user == null || !user.password.equals(f.get("pwd"))) {
                return Reply.json(113, CryptUtils.encrypt("账号或密码错误", s.data.yry));
            }
            JsonObject info = new JsonObject();
            info.addProperty("name", user.name);
            info.addProperty("email", user.email == null ? "" : user.email);
            info.addProperty("vip", String.valueOf(user.vip));
            info.addProperty("Clientmode", 0);
            JsonObject msg = new JsonObject();
            msg.addProperty("token", s.data.newToken(user));
            msg.addProperty("info", info.toString());
            return Reply.json(200, CryptUtils.encrypt(msg.toString(), s.data.yry));
        });
        s.act("vod_auth", req -> {
            Map<String, String> f = fields(s, req);
            Data.User user = f == null ? null : s.data.user(f.get("token"));
            if (f != null && (!VIP_TYPES.contains(f.get("type"))
                    || user != null && (user.trial == 1 || user.vip > System.currentTimeMillis() / 1000))) {
                return Reply.json(200, "");
            }
            return Reply.json(127, CryptUtils.encrypt("需开通VIP或试用", s.data.yry));
        });
        s.path("/vodlist.php", req -> {
            JsonArray data = new JsonArray();
            int type = Arrays.asList(TYPES).indexOf(req.param("type"));
            for (int i = 1; type >= 0 && i <= VODS_PER_TYPE; i++) {
                JsonObject vod = new JsonObject();
                vod.addProperty("title", TYPES[type] + " " + i);
                vod.addProperty("pic", "");
                vod.addProperty("nextlink", s.url() + "/vod.php?type=" + TYPES[type] + "&id=" + i);
                data.add(vod);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.add("data", data);
            return Reply.text(new Gson().toJson(reply));
        });
    }

    /** The fields of a signed request (data encrypted with Y, signed with P), null when the sign is wrong. */
    static Map<String, String> fields(StubServer s, Req req) {
        String plain = CryptUtils.decrypt(req.param("data"), s.data.yry);
        if (plain == null || !SignUtils.sign(plain + "&" + s.data.pg).equals(req.param("sign"))) {
            return null;
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : plain.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(pair.substring(0, Math.max(eq, 0)), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
