/*
 * OkHttp callback for a request whose JSON reply holds a code and an encrypted msg. onResponse
 * keeps the raw body in activity.responseBody, then decrypts msg with the key it was built with
 * and URL-decodes it into activity.resultMsg. Code 200 runs saveSeekPassword, posts 22, closes any
 * showing dialog and starts a logon with the held inputs. Any other code posts 21, and a transport
 * failure posts 10.
 */
package com.cyrano.tvlauncher;

import android.util.Log;
import android.widget.EditText;

import com.cyrano.tvlauncher.utils.CryptUtils;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class LogonResponseCallback implements okhttp3.Callback {

    final UserActivity activity;
    final String key;
    final EditText usernameInput;
    final EditText passwordInput;
    final String baseUrl;

    LogonResponseCallback(UserActivity activity, String key, EditText usernameInput, EditText passwordInput, String baseUrl) {
        this.activity = activity;
        this.key = key;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        // Sent before the body is read, so the loading indicator is hidden even when parsing fails
        // below.
        activity.handler.sendEmptyMessage(7);

        // An IOException from string() leaves onResponse before any result code is posted.
        activity.responseBody = response.body().string();
        try {
            String message;
            Log.d("mingyu", activity.responseBody);
            JSONObject jsonObject = new JSONObject(activity.responseBody);
            int code = jsonObject.optInt("code");
            // the message is encrypted with the key handed in
            message = CryptUtils.decrypt(jsonObject.optString("msg"), key);
            if (code == 200) {
                // Decoding uses UTF-8; a malformed percent sequence throws
                // IllegalArgumentException, which the JSONException catch does not handle.
                message = URLDecoder.decode(message, "UTF-8");
                activity.resultMsg = message;
                activity.saveSeekPassword();
                activity.handler.sendEmptyMessage(22);
                if (activity.dialog != null) {
                    if (activity.dialog.isShowing()) {
                        activity.dialog.dismiss();
                    }
                }
                // The logon URL is baseUrl plus /api.php?app= followed by Api.appId and
                // &act=user_logon.
                activity.logon(
                        usernameInput,
                        passwordInput,
                        baseUrl + "/api.php?app=" + Api.appId + "&act=user_logon");
            } else {
                message = URLDecoder.decode(message, "UTF-8");
                activity.resultMsg = message;
                activity.handler.sendEmptyMessage(21);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON only prints the trace; no result code is posted, so
            // the user sees the loading hidden and nothing more.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.handler.sendEmptyMessage(10);
    }
}
