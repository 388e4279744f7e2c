// Stand-in server (see StubServer): the replies of the Empower screens. Activation is billing and
// answers unpaid: no code redeems, no account is bound and none is VIP until a test's own call adds a
// code to `codes`, a name to `bound` or sets a user's vip.
package server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EmpowerReplies {
    /** Activation codes that redeem, and the days each adds; empty unless a test adds one. */
    public static final Map<String, Integer> codes = new ConcurrentHashMap<>();
    /** The codes already redeemed. */
    static final Set<String> used = ConcurrentHashMap.newKeySet();
    /** The names of the bound accounts; empty unless a test adds one. */
    public static final Set<String> bound = ConcurrentHashMap.newKeySet();

    static void register(StubServer s) {
        s.act("empower_code", req -> {
            Data.User user = user(s, req);
            if (user == null) {
                return UserReplies.msg(s.data, 201, "登录失效,请重新登录");
            }
            int code = redeem(user, fields(s, req).get("code"));
            return UserReplies.msg(s.data, code, code == 200 ? "激活成功" : code == 150 ? "激活码已被使用" : "激活码不存在");
        });
        s.act("empower_qr", req -> {
            Data.User user = user(s, req);
            if (user == null) {
                return Reply.json(201, "请先登录");
            } else if (bound.contains(user.name)) {
                return Reply.json(135, "已绑定");
            } else if (user.vip > Data.now()) {
                return Reply.json(133, "已开通");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1);
            // The page the QR code opens on a phone; payment is billing, which answers unpaid.
            reply.addProperty("code_url", s.url() + "/empower/bind?user=" + URLEncoder.encode(user.name, StandardCharsets.UTF_8));
            return Reply.text(reply.toString());
        });
        s.path("/empower/bind", req -> Reply.json(201, "暂不支持开通"));
        s.act("vip_check", req -> {
            Data.User user = user(s, req);
            return user == null ? Reply.json(201, "请先登录") : user.vip > Data.now() ? Reply.json(200, "已开通") : Reply.json(154, "未开通");
        });
    }


    /** Redeems the code for the user: 200 redeemed (VIP extended by its days), 150 used already, 149 no such code. */
    static int redeem(Data.User user, String code) {
        if (code == null || !codes.containsKey(code)) {
            return 149;
        } else if (!used.add(code)) {
            return 150;
        }
        user.vip = Math.max(user.vip, Data.now()) + codes.get(code) * 86400;
        return 200;
    }


    /** The user whose token the signed request carries, null when none does. */
    static Data.User user(StubServer s, Req req) {
        return s.data.user(fields(s, req).get("token"));
    }

    /** The fields of a signed request's data: none when it does not decrypt or its sign does not match. */
    static Map<String, String> fields(StubServer s, Req req) {
        Map<String, String> fields = req.signed(s.data);
        return fields == null ? new HashMap<>() : fields;
    }
}
