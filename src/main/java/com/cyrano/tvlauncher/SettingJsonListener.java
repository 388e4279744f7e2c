/*
 * Maps the code of a Volley Json result on the settings screen to a handler message. Code 200
 * decrypts the message with the stored key, URL-decodes it as UTF-8 into checkInReward and posts
 * 7. Codes 125, 127, 114, 147, 199 and 201 post 8 through 13 in that order. A null result or any
 * other code posts nothing.
 */
package com.cyrano.tvlauncher;

import android.annotation.SuppressLint;

import com.android.volley.Response;
import com.cyrano.tvlauncher.domain.Json;
import com.cyrano.tvlauncher.utils.CryptUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class SettingJsonListener implements Response.Listener<Json> {
    final SettingActActvity activity;
    final String decryptKey;

    SettingJsonListener(SettingActActvity activity, String decryptKey) {
        this.activity = activity;
        this.decryptKey = decryptKey;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onResponse(Json json) {
        if (json != null) {
            if (json.getCode() == 200) {
                String msg = json.getMsg();
                String decrypted = CryptUtils.decrypt(msg, this.decryptKey);
                // This stays null if UTF-8 is reported unsupported; the null is still stored and
                // message 7 still sent.
                String decoded = null;

                try {
                    // URLDecoder turns %XX escapes and plus signs into characters; for example,
                    // a%20b+c becomes "a b c".
                    decoded = URLDecoder.decode(decrypted, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                this.activity.checkInReward = decoded;
                this.activity.handler.sendEmptyMessage(7);
            } else if (json.getCode() == 125) {
                this.activity.handler.sendEmptyMessage(8);
            } else if (json.getCode() == 127) {
                this.activity.handler.sendEmptyMessage(9);
            } else if (json.getCode() == 114) {
                this.activity.handler.sendEmptyMessage(10);
            } else if (json.getCode() == 147) {
                this.activity.handler.sendEmptyMessage(11);
            } else if (json.getCode() == 199) {
                this.activity.handler.sendEmptyMessage(12);

            } else if (json.getCode() == 201) {
                this.activity.handler.sendEmptyMessage(13);
            }
        }
    }
}
