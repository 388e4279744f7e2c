// Stand-in server (see StubServer): the replies of the points/VIP screen and the message board. Billing
// answers unpaid: the server holds no VIP codes, and an exchange needs more points than a user has
// unless a test's own call gives them.
package server;

import com.cyrano.tvlauncher.utils.CryptUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;


class SettingReplies {
    /** The VIP expiry that stands for a lifetime member. */
    static final int LIFETIME = 999999999;
    /** The points a check-in gives. */
    static final int CHECK_IN_POINTS = 5;
    /** The exchange groups: id, name, points, VIP hours. */
    static final String[][] GROUPS = {{"1", "天卡会员", "1000", "24"}, {"2", "周卡会员", "5000", "168"},
            {"3", "月卡会员", "20000", "720"}, {"4", "年卡会员", "200000", "8760"}};
    /** The invite activity's notice. */
    static final String INVITE_NOTICE = "邀请好友注册并登录,好友填写你的邀请码后双方各得积分";

    static void register(StubServer s) {
        Map<String, LocalDate> checkIns = new ConcurrentHashMap<>();
        s.act("recharge", signed(s, (user, fields) -> Reply.json(EmpowerReplies.redeem(user, fields.get("code")), "")));
        s.act("check_in", signed(s, (user, fields) -> {
            if (user.vip == LIFETIME) {
                return Reply.json(199, "");
            }
            if (LocalDate.now().equals(checkIns.put(user.name, LocalDate.now()))) {
                return Reply.json(147, "");
            }
            user.points += CHECK_IN_POINTS;
            return UserReplies.msg(s.data, 200, CHECK_IN_POINTS + "积分");
        }));
        s.act("group_list", req -> {
            JsonArray groups = new JsonArray();
            for (String[] group : GROUPS) {
                JsonObject object = new JsonObject();
                object.addProperty("gid", group[0]);
                object.addProperty("gname", group[1]);
                object.addProperty("fen_num", group[2]);
                object.addProperty("vip_num", group[3]);
                groups.add(object);
            }
            return Reply.json(200, CryptUtils.encrypt(groups.toString(), s.data.yry));
        });
        s.act("exchange", signed(s, (user, fields) -> {
            for (String[] group : GROUPS) {
                if (group[0].equals(fields.get("gid"))) {
                    if (user.vip == LIFETIME) {
                        return Reply.json(199, "");
                    }
                    if (user.points < Integer.parseInt(group[2])) {
                        return Reply.json(201, "");
                    }
                    user.points -= Integer.parseInt(group[2]);
                    user.vip = Math.max(user.vip, Data.now()) + Integer.parseInt(group[3]) * 3600;
                    return Reply.json(200, "");
                }
            }
            return Reply.json(143, "");
        }));
        s.path("/paystate.php", req -> Reply.text("{\"code\":200,\"inv\":\"" + s.data.invite + "\"}"));
        s.path("/invnotice.php", req -> {
            JsonObject content = new JsonObject();
            content.addProperty("content", INVITE_NOTICE);
            JsonObject notice = new JsonObject();
            notice.addProperty("notice", content.toString());
            return Reply.json(200, notice.toString());
        });
        s.path("/appdownload.php", req -> Reply.json(200, s.url() + "/appdownload.png"));
        s.path("/appdownload.png", req -> Reply.png(0xFFA500));
    }


    /**
     * A reply for the user whose token the request's data holds. The data is "token=…&t=…&…" encrypted
     * with the server's Y key, signed with MD5 of the data, "&" and its P salt. 201 when it doesn't
     * decrypt or the signature differs, 125 without a token, 127 when no user holds it.
     */
    static StubServer.Route signed(StubServer s, UserRoute route) {
        return req -> {
            Map<String, String> fields = req.signed(s.data);
            if (fields == null) {
                return Reply.json(201, "");
            }
            String token = fields.get("token");
            if (token == null || token.equals("null")) {
                return Reply.json(125, "");
            }
            Data.User user = s.data.user(token);
            return user == null ? Reply.json(127, "") : route.handle(user, fields);
        };
    }

    interface UserRoute {
        Reply handle(Data.User user, Map<String, String> fields) throws Exception;
    }
}
