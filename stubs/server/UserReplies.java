// Stand-in server (see StubServer): the sign-in stand-in of the User screen, a plain replacement of
// a sign-in service. Register, logon, QR logon, email code and bind, password recovery and user info,
// computed from the users and tokens that Data holds; passwords are checked; no mail is sent: the
// email code it issues is read by a test's own call, code(email). The app's requests come signed
// (data = the fields encrypted with the request key, sign = MD5 of the fields, "&" and the salt);
// replies are encrypted with the same key, reasons URL-encoded first, as the User callbacks read them.
package server;

import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.SignUtils;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UserReplies {
    /** The email codes issued and not yet used, by address. */
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The QR logons waiting, by token: the name of the user who confirmed it, "" until one does. */
    static final Map<String, String> qrLogons = new ConcurrentHashMap<>();
    static final SecureRandom random = new SecureRandom();

    /** The email code last issued to the address, null when none waits (a test's own call). */
    public static String code(String email) {
        return codes.get(email);
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.act("user_reg", signed(d, f -> signUp(d, f)));
        s.act("user_regs", signed(d, f -> signUp(d, f)));
        s.act("user_logon", signed(d, f -> logon(d, f)));
        s.act("qr_login", signed(d, f -> qrLogin(d, f)));
        s.act("qr_check", signed(d, f -> qrCheck(d, f)));
        s.path("/qrlogin", signed(d, f -> qrConfirm(d, f)));
        s.act("afcrc", signed(d, f -> sendCode(d, f)));
        s.act("email_bind", signed(d, f -> bindEmail(d, f)));
        s.act("seek_pass", signed(d, f -> seekPass(d, f)));
        s.act("get_info", req -> info(d, fields(d, req), req.param("data") != null));
    }

    interface Act {
        Reply handle(Map<String, String> fields) throws Exception;
    }

    /** Serves the act with the request's fields; a request whose data fails the key or sign gets 103. */
    static StubServer.Route signed(Data d, Act act) {
        return req -> {
            Map<String, String> fields = fields(d, req);
            return fields == null ? msg(d, 103, "请求无效") : act.handle(fields);
        };
    }

    /** The query and form fields, with those of the decrypted data; null when data fails the key or sign. */
    static Map<String, String> fields(Data d, Req req) {
        Map<String, String> fields = new HashMap<>(req.query);
        fields.putAll(req.form);
        if (req.param("data") != null) {
            Map<String, String> signed = req.signed(d);
            if (signed == null) {
                return null;
            }
            fields.putAll(signed);
        }
        return fields;
    }

    /** The reason, URL-encoded and encrypted with the request key, as the app decodes it. */
    static Reply msg(Data d, int code, String reason) {
        return Reply.json(code, CryptUtils.encrypt(URLEncoder.encode(reason, StandardCharsets.UTF_8), d.yry));
    }

    static Reply json(Data d, JsonObject object) {
        return Reply.json(200, CryptUtils.encrypt(object.toString(), d.yry));
    }

    /** The user of the name, else the one whose email it is. */
    static Data.User find(Data d, String nameOrEmail) {
        if (d.users.containsKey(nameOrEmail)) {
            return d.users.get(nameOrEmail);
        }
        for (Data.User user : d.users.values()) {
            if (nameOrEmail.equals(user.email)) {
                return user;
            }
        }
        return null;
    }

    static Reply signUp(Data d, Map<String, String> f) {
        String name = f.getOrDefault("user", ""), pwd = f.getOrDefault("pwd", "");
        if (d.users.containsKey(name)) {
            return msg(d, 115, "账号已存在");
        } else if (name.length() < 3 || name.length() > 16) {
            return msg(d, 116, "账号长度应为3到16位");
        } else if (pwd.length() < 6) {
            return msg(d, 117, "密码至少6位");
        } else if (f.containsKey("pwd2") && !pwd.equals(f.get("pwd2"))) {
            return msg(d, 118, "两次输入的密码不一致");
        }
        d.addUser(name, pwd);
        return msg(d, 200, "注册成功");
    }

    static Reply logon(Data d, Map<String, String> f) {
        Data.User user = find(d, f.getOrDefault("user", ""));
        if (user == null) {
            return msg(d, 201, "账号不存在");
        } else if (!user.password.equals(f.get("pwd"))) {
            return msg(d, 113, "账号或密码错误");
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", user.name);
        info.addProperty("vip", user.vip);
        info.addProperty("email", user.email);
        info.addProperty("Clientmode", 0);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", d.newToken(user));
        reply.add("info", info);
        return json(d, reply);
    }

    /** A QR logon: login_url is the page a phone confirms on, notify the address the app polls. */
    static Reply qrLogin(Data d, Map<String, String> f) {
        String token = UUID.randomUUID().toString().replace("-", "");
        qrLogons.put(token, "");
        JsonObject info = new JsonObject();
        info.addProperty("login_url", d.url + "/qrlogin?t=" + token);
        info.addProperty("t", token);
        info.addProperty("notify", d.url + "/api.php?app=" + f.get("app") + "&act=qr_check&t=" + token);
        JsonObject reply = new JsonObject();
        reply.add("info", info);
        return json(d, reply);
    }

    /** The confirmed user and password, both null until a phone confirms; the logon is then used up. */
    static Reply qrCheck(Data d, Map<String, String> f) {
        String name = qrLogons.get(f.getOrDefault("t", ""));
        if (name == null) {
            return msg(d, 201, "二维码已失效");
        }
        Data.User user = d.users.get(name);
        if (user != null) {
            qrLogons.remove(f.get("t"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("user", user == null ? null : user.name);
        reply.addProperty("pwd", user == null ? null : user.password);
        return json(d, reply);
    }

    /** The phone's side: it confirms the QR logon t with a name and password. */
    static Reply qrConfirm(Data d, Map<String, String> f) {
        Data.User user = d.users.get(f.getOrDefault("user", ""));
        String token = f.getOrDefault("t", "");
        if (!qrLogons.containsKey(token) || user == null || !user.password.equals(f.get("pwd"))) {
            return Reply.json(113, "账号或密码错误");
        }
        qrLogons.put(token, user.name);
        return Reply.json(200, "已确认登录");
    }

    /** An email code: "bind" for the logged-in account and a free address, else ("seek") a bound one. */
    static Reply sendCode(Data d, Map<String, String> f) {
        String email = f.getOrDefault("email", "");
        Data.User owner = find(d, email);
        if ("bind".equals(f.get("type"))) {
            if (d.user(f.get("token")) == null) {
                return msg(d, 201, "请先登录");
            } else if (owner != null) {
                return msg(d, 115, "该邮箱已被绑定");
            }
        } else if (owner == null) {
            return msg(d, 121, "该邮箱未绑定账号");
        }
        codes.put(email, String.format("%06d", random.nextInt(1000000)));
        return msg(d, 200, "验证码已发送");
    }

    static Reply bindEmail(Data d, Map<String, String> f) {
        Data.User user = d.user(f.get("token"));
        String email = f.getOrDefault("email", "");
        if (user == null) {
            return msg(d, 201, "请先登录");
        } else if (!codes.remove(email, f.getOrDefault("code", ""))) {
            return msg(d, 123, "验证码错误");
        }
        user.email = email;
        return msg(d, 200, "邮箱绑定成功");
    }

    static Reply seekPass(Data d, Map<String, String> f) {
        String email = f.getOrDefault("email", ""), pwd = f.getOrDefault("pwd", "");
        Data.User user = find(d, email);
        if (user == null || !email.equals(user.email)) {
            return msg(d, 121, "该邮箱未绑定账号");
        } else if (pwd.length() < 6) {
            return msg(d, 117, "密码至少6位");
        } else if (!codes.remove(email, f.getOrDefault("code", ""))) {
            return msg(d, 123, "验证码错误");
        }
        user.password = pwd;
        return msg(d, 200, "密码已重置");
    }

    /** The account's trial, VIP and client mode: encrypted for a signed request, plain for a token's own. */
    static Reply info(Data d, Map<String, String> f, boolean signed) {
        Data.User user = f == null ? null : d.user(f.get("token"));
        if (user == null) {
            return Reply.json(127, "账号已在其他设备登录");
        }
        JsonObject info = new JsonObject();
        info.addProperty("name", user.name);
        info.addProperty("email", user.email);
        info.addProperty("vip", user.vip);
        info.addProperty("Try", user.trial);
        info.addProperty("Clientmode", 0);
        info.addProperty("fen", user.points);
        info.addProperty("inv", SignUtils.sign(user.name).substring(0, 8));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", signed ? CryptUtils.encrypt(info.toString(), d.yry) : info.toString());
        reply.addProperty("time", Data.now());
        return Reply.text(reply.toString());
    }
}
