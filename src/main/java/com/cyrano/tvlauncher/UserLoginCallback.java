package com.cyrano.tvlauncher;

import android.util.Log;

import com.cyrano.tvlauncher.utils.CryptUtils;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class UserLoginCallback implements okhttp3.Callback {
    final UserActivity 销毁;
    final String 解密;

    UserLoginCallback(UserActivity activity, String key) {
        this.销毁 = activity;
        this.解密 = key;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        this.销毁.handler.sendEmptyMessage(7);
        this.销毁.responseBody = response.body().string();

        try {
            Log.d("DebugLog", this.销毁.responseBody);
            JSONObject json = new JSONObject(this.销毁.responseBody);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            String msgDecode = CryptUtils.decrypt(msg, this.解密);
            if (code == 200) {
                JSONObject jsonObject1 = new JSONObject(msgDecode);
                JSONObject info = new JSONObject(jsonObject1.getString("info"));
                this.销毁.loginUrl = info.getString("login_url");
                this.销毁.loginToken = info.getString("t");
                this.销毁.loginNotify = info.getString("notify");
                this.销毁.handler.sendEmptyMessage(23);
                if (!"".equals(this.销毁.loginNotify) && this.销毁.loginNotify != null) {
                    this.销毁.handler.sendEmptyMessageDelayed(24, 3000);
                }
            } else {
                String msgdecode = URLDecoder.decode(msgDecode, "UTF-8");
                this.销毁.resultMsg = msgdecode;
                this.销毁.handler.sendEmptyMessage(21);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.销毁.handler.sendEmptyMessage(10);//网络异常
    }
}
