// Stand-in server (see StubServer): the replies of the Splash screen: the start-up config (its fields
// encrypted with the keys the server holds), the category list and the notice. The signature check's
// sign/verifysign are the server's own settings, never computed from the app, so the app's check refuses.
package server;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.SignUtils;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SplashReplies {
    /** The app the server serves; a config asked for another app is refused. */
    static final String APP = "10002";
    /** The server's record of the app's name and signing certificate, and 1: the signature is verified. */
    static final String NAME = "电视桌面", SIGN = "5d1e7c93a04b2f6853c9e0d7a1f4b286", VERIFY = "1";
    /** The seconds the splash shows the notice, and the notice. */
    static final int AD_TIME = 3;
    static final String NOTICE = "欢迎使用电视桌面";
    /** The heads that pgUrl (32 characters) and yryUrl (16) carry before their ciphertext. */
    static final String PG_HEAD = "Hq4Zt7Wc2Nk9Bv5Xr8Ld3Fm6Jp1Sg0Ey", YRY_HEAD = "Ua6Kw3Pn8Cz5Qd2T";

    static void register(StubServer s) {
        Data d = s.data;
        s.path("/", req -> {
            if (!APP.equals(req.param("app"))) {
                return Reply.json(201, "应用不存在");
            }
            JsonObject config = new JsonObject();
            config.addProperty("Adtime", AD_TIME);
            config.addProperty("pgUrl", PG_HEAD + hide(d.url, d.mt + YRY_HEAD.substring(0, 2), d.mt + PG_HEAD.substring(0, 14)));
            config.addProperty("yryUrl", YRY_HEAD + hide(d.url, d.mt + YRY_HEAD.substring(0, 2), d.mt + PG_HEAD.substring(0, 14)));
            config.addProperty("Maink", CryptUtils.encrypt(d.mainKey, Constant.numberkey));
            config.addProperty("name", CryptUtils.encrypt(SignUtils.sign(NAME), Constant.numberkey));
            config.addProperty("AutomSource", CryptUtils.encrypt("0", Constant.numberkey));
            String[][] texts = {{"FKUrl", d.url + "/fk.php"}, {"newClient", d.url + "/appdownload.php?app=" + APP},
                    {"HOST", d.url}, {"pg", d.pg}, {"yry", d.yry}, {"url_ad", ""}, {"MT", d.mt}, {"blacklist", ""},
                    {"Categorytxt", "全部分类"}, {"verifysign", VERIFY}, {"sign", SIGN}};
            for (String[] text : texts) {
                config.addProperty(text[0], CryptUtils.encrypt(text[1], d.mainKey));
            }
            String[] zero = {"playerplus", "display", "Playersorting", "Login", "Recommend", "decodetype", "fktype",
                    "count", "logo", "key", "Trytime", "buffering", "Forceui", "Initialui", "userui", "tpic", "vstate", "xstate"};
            for (String name : zero) {
                config.addProperty(name, 0);
            }
            config.addProperty("inv", 1);
            config.addProperty("Time", String.valueOf(Data.now()));
            config.addProperty("logourl", "");
            config.addProperty("Message", "正在加载类目…");
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("msg", "");
            reply.add("data", config);
            return Reply.text(reply.toString());
        });
        s.path("/category.php", req -> {
            JsonObject names = new JsonObject();
            for (int i = 0; i < HomeReplies.TYPES.length; i++) {
                names.addProperty(HomeReplies.TYPES[i], HomeReplies.NAMES[i]);
            }
            return Reply.text(CryptUtils.encrypt(names.toString(), d.mainKey));
        });
        s.path("/notice.php", req -> {
            JsonObject content = new JsonObject();
            content.addProperty("content", NOTICE);
            JsonObject msg = new JsonObject();
            msg.add("notice", content);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.add("msg", msg);
            return Reply.text(reply.toString());
        });
    }

    /** The url as ConfigResponseCallback reads it: AES/CBC with the key text's bytes and the first 16 of
     * the iv text's, the ciphertext Base64-encoded twice. */
    static String hide(String url, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
        Base64.Encoder base64 = Base64.getEncoder();
        return base64.encodeToString(base64.encode(cipher.doFinal(url.getBytes(StandardCharsets.UTF_8))));
    }
}
