/*
 * Reads the startup config returned by the server and copies it into SplashActivity fields,
 * decrypting most string fields with CryptUtils. On code 200 it derives an AES key and IV,
 * decrypts the payloads carried in pgUrl and yryUrl, and saves the settings to preferences, with
 * strings re-encrypted under Constant.numberkey. It then posts message 1 and calls
 * continueStartup. Other codes copy msg into errorMessage and post message 4, and a transport
 * failure posts message 2. Screen updates are posted to messageHandler because okhttp runs these
 * callbacks on a background thread.
 */
package com.cyrano.tvlauncher;

import android.util.Base64;

import com.cyrano.tvlauncher.utils.AesUtils;
import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.utils.ToastUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigResponseCallback implements okhttp3.Callback {
    final SplashActivity activity;

    ConfigResponseCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // string() consumes the whole body in one read, and responseBody keeps that text on the
        // activity.
        this.activity.responseBody = response.body().string();
        try {
            JSONObject newstart = new JSONObject(this.activity.responseBody);
            int code = newstart.optInt("code");
            // On every non-200 path, upsetting keeps the server's msg for errorMessage; on the 200
            // path it is reused for substrings of pgUrl and yryUrl.
            String upsetting = newstart.optString("msg");
            String decodemsg;
            if (code == 200) {
                newstart = new JSONObject(newstart.getString("data"));
                this.activity.adTime = newstart.optInt("Adtime");
                this.activity.pgUrl = newstart.optString("pgUrl");
                this.activity.yryUrl = newstart.optString("yryUrl");
                // Maink is decrypted with the fixed Constant.numberkey and becomes mainKey, so it
                // must come before every field below that is decrypted with mainKey. The name and
                // AutomSource fields use numberkey instead.
                this.activity.mainKey = CryptUtils.decrypt(newstart.optString("Maink"), Constant.numberkey);
                this.activity.fkUrl = CryptUtils.decrypt(newstart.optString("FKUrl"), this.activity.mainKey);
                this.activity.newClient = CryptUtils.decrypt(newstart.optString("newClient"), this.activity.mainKey);
                this.activity.host = CryptUtils.decrypt(newstart.optString("HOST"), this.activity.mainKey);
                this.activity.pg = CryptUtils.decrypt(newstart.optString("pg"), this.activity.mainKey);
                this.activity.yry = CryptUtils.decrypt(newstart.optString("yry"), this.activity.mainKey);
                this.activity.time = newstart.optString("Time");
                this.activity.adUrl = CryptUtils.decrypt(newstart.optString("url_ad"), this.activity.mainKey);
                this.activity.playerPlus = newstart.optInt("playerplus");
                this.activity.display = newstart.optInt("display");
                this.activity.playerSorting = newstart.optInt("Playersorting");
                decodemsg = CryptUtils.decrypt(newstart.optString("MT"), this.activity.mainKey);
                this.activity.login = newstart.optInt("Login");
                this.activity.inv = newstart.optInt("inv");
                this.activity.recommend = newstart.optInt("Recommend");
                this.activity.decodeType = newstart.optInt("decodetype");
                this.activity.fkType = newstart.optInt("fktype");
                this.activity.count = newstart.optInt("count");
                this.activity.logo = newstart.optInt("logo");
                this.activity.blacklist = CryptUtils.decrypt(newstart.optString("blacklist"), this.activity.mainKey);
                this.activity.key = newstart.optInt("key");
                this.activity.categoryTxt = CryptUtils.decrypt(newstart.optString("Categorytxt"), this.activity.mainKey);
                this.activity.tryTime = newstart.optInt("Trytime");
                this.activity.buffering = newstart.optInt("buffering");
                this.activity.forceUi = newstart.optInt("Forceui");
                this.activity.initialUi = newstart.optInt("Initialui");
                this.activity.userUi = newstart.optInt("userui");
                this.activity.tpic = newstart.optInt("tpic");
                this.activity.verifySign = CryptUtils.decrypt(newstart.optString("verifysign"), this.activity.mainKey);
                this.activity.appSignature = ToastUtils.getAppSignature(this.activity);
                this.activity.sign = CryptUtils.decrypt(newstart.optString("sign"), this.activity.mainKey);
                this.activity.vstate = newstart.optInt("vstate");
                this.activity.xstate = newstart.optInt("xstate");
                this.activity.appName = CryptUtils.decrypt(newstart.optString("name"), Constant.numberkey);
                this.activity.logoUrl = newstart.optString("logourl");
                this.activity.message = newstart.optString("Message");
                this.activity.automSource = CryptUtils.decrypt(newstart.optString("AutomSource"), Constant.numberkey);
                // These checks run only when Api.retryCount is 0, and each one only if the server
                // turned it on with a value of 1. Messages 15 and 16 lead to a toast and a delayed
                // exit, but the rest of this method still runs.
                if (Api.retryCount == 0) {
                    if (this.activity.vstate == 1 && (ToastUtils.isProxyActive() || ToastUtils.isVpnActive(this.activity.context))) {
                        this.activity.messageHandler.sendEmptyMessage(15);
                    }
                    if (this.activity.xstate == 1 && (ToastUtils.isXposedPresent() || ToastUtils.isHookFrameworkPresent())) {
                        this.activity.messageHandler.sendEmptyMessage(16);
                    }
                }
                // The key is the decrypted MT value plus the first 2 chars of yryUrl, and the IV
                // is MT plus the first 14 chars of pgUrl. Both are Base64-encoded with flag 2
                // (NO_WRAP), so no line break ends up inside them. pgUrl shorter than 32 chars or
                // yryUrl shorter than 16 makes substring throw, which the catch below only logs.
                upsetting = this.activity.pgUrl.substring(0, 14);
                String key = decodemsg + this.activity.yryUrl.substring(0, 2);
                key = new String(Base64.encode(key.getBytes(), 2));
                String iv = decodemsg + upsetting;
                iv = new String(Base64.encode(iv.getBytes(), 2));
                // The pgUrl ciphertext starts at index 32 and the yryUrl ciphertext at index 16.
                // Each is Base64-decoded with flag 0 into a String before going to
                // AesUtils.decrypt.
                String value = this.activity.pgUrl.substring(32);
                value = AesUtils.decrypt(iv, new String(Base64.decode(value.getBytes(), 0)), key);
                upsetting = this.activity.yryUrl;
                upsetting.substring(0, 16);
                upsetting = upsetting.substring(16);
                String rusult = AesUtils.decrypt(iv, new String(Base64.decode(upsetting.getBytes(), 0)), key);
                // commit() writes synchronously, and it does so before the null check below, so
                // these values are saved even when decryption fails.
                this.activity.prefs.edit().putInt("Login", this.activity.login).putInt("decodetype", this.activity.decodeType).putInt("Recommend", this.activity.recommend).putInt("fktype", this.activity.fkType).putInt("count", this.activity.count).putInt("logo", this.activity.logo).putInt("buffering", this.activity.buffering).putInt("invs", this.activity.inv).putString("Categorytxt", this.activity.categoryTxt).putString("logourl", this.activity.logoUrl).putString("Message", this.activity.message).putInt("Trytime", this.activity.tryTime).commit();
                // A null from either decryption posts message 7, which shows a toast and then
                // exits the process 2 seconds later.
                if (rusult == null || value == null) {
                    this.activity.messageHandler.sendEmptyMessage(7);
                    return;
                }
                String nsetnewui;
                // With forceUi 1, newui is overwritten with initialUi. Otherwise newui is set only
                // when there is no stored "nserui" string. usersetnewui is written again below
                // with userUi, so the 0 written here is replaced.
                if (this.activity.forceUi == 1) {
                    PrefUtils.putInt(this.activity, "newui", this.activity.initialUi);
                    nsetnewui = "usersetnewui";
                    PrefUtils.putInt(this.activity, nsetnewui, 0);
                } else {
                    nsetnewui = PrefUtils.getString(this.activity, "nserui", null);
                    if (nsetnewui == null) {
                        PrefUtils.putInt(this.activity, "newui", this.activity.initialUi);
                    }
                }
                // Integer.valueOf throws if automSource is not a decimal integer. The catch only
                // logs it, so nothing later is stored and no message is posted.
                PrefUtils.putInt(this.activity, "AutomSource", Integer.valueOf(this.activity.automSource).intValue());
                PrefUtils.putInt(this.activity, "state", this.activity.vstate);
                PrefUtils.putInt(this.activity, "xstate", this.activity.xstate);
                PrefUtils.putInt(this.activity, "usersetnewui", this.activity.userUi);
                PrefUtils.putInt(this.activity, "tpic", this.activity.tpic);
                PrefUtils.putInt(this.activity, "playerplus", this.activity.playerPlus);
                PrefUtils.putInt(this.activity, "display", this.activity.display);
                PrefUtils.putInt(this.activity, "Playersorting", this.activity.playerSorting);
                PrefUtils.putInt(this.activity, "key", this.activity.key);
                PrefUtils.putString(this.activity, "blacklist", CryptUtils.encrypt(this.activity.blacklist, Constant.numberkey));
                PrefUtils.putString(this.activity, "HOST", CryptUtils.encrypt(this.activity.host, Constant.numberkey));
                PrefUtils.putString(this.activity, "Client", CryptUtils.encrypt(this.activity.newClient, Constant.numberkey));
                PrefUtils.putString(this.activity, "yryUrl", CryptUtils.encrypt(rusult, Constant.numberkey));
                PrefUtils.putString(this.activity, "pgUrl", CryptUtils.encrypt(value, Constant.numberkey));
                PrefUtils.putString(this.activity, "Y", CryptUtils.encrypt(this.activity.yry, Constant.numberkey));
                PrefUtils.putString(this.activity, "P", CryptUtils.encrypt(this.activity.pg, Constant.numberkey));
                PrefUtils.putString(this.activity, "FKUrl", CryptUtils.encrypt(this.activity.fkUrl, Constant.numberkey));
                // MIAN stores mainUrl with "/?app=" and Api.appId appended, encrypted with
                // numberkey like the other strings.
                PrefUtils.putString(this.activity, "MIAN", CryptUtils.encrypt(this.activity.mainUrl + "/?app=" + Api.appId, Constant.numberkey));
                PrefUtils.putString(this.activity, "time", this.activity.time);
                // Message 1 is queued, so onConfigLoaded runs later through the handler, while
                // continueStartup runs at once on this callback's thread.
                this.activity.messageHandler.sendEmptyMessage(1);
                this.activity.continueStartup();
            } else if (code == 201) {
                this.activity.errorMessage = upsetting;
                this.activity.messageHandler.sendEmptyMessage(4);
            } else {
                if (code == 100) {
                    this.activity.errorMessage = upsetting;
                    this.activity.messageHandler.sendEmptyMessage(4);
                } else {
                    this.activity.errorMessage = upsetting;
                    this.activity.messageHandler.sendEmptyMessage(4);
                }
            }
        } catch (JSONException e) {
            // Exceptions are only printed, so the splash screen gets no message for a malformed
            // response.
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Message 2 shows a toast saying the network request failed.
        this.activity.messageHandler.sendEmptyMessage(2);
    }
}
