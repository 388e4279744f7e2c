package com.cyrano.tvlauncher;

import android.util.Log;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements okhttp3.Callback {
    final UserActivity 销毁;
    final String 解密;
    final String 密码;

    UserInfoCallback(UserActivity activity, String key, String password) {
        this.销毁 = activity;
        this.解密 = key;
        this.密码 = password;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        this.销毁.responseBody = response.body().string();
        try {
            Log.d("DebugLog", this.销毁.responseBody);
            JSONObject json = new JSONObject(this.销毁.responseBody);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            String msgDecode = CryptUtils.decrypt(msg, this.解密);
            if (code == 200) {
                //登录成功
                JSONObject jsonObject1 = new JSONObject(msgDecode);
                JSONObject jsonObject = new JSONObject(jsonObject1.getString("info"));
                // 所有反馈的参数
                String ckinfo = jsonObject1.getString("token");
                String name = jsonObject.getString("name");
                String vip = jsonObject.getString("vip");
                String Clientmode = jsonObject.getString("email");
                int userClientmode = jsonObject.getInt("Clientmode");
                if (Clientmode.equals("null") || Clientmode.equals("")) {
                    this.销毁.handler.sendEmptyMessage(20);
                }


                this.销毁.prefs.edit().putString("userName", name).putString("passWord", CryptUtils.encrypt(this.密码, Constant.numberkey)).putString("ckinfo", ckinfo).putString("vip", vip).putInt("Clientmode", userClientmode).commit();
                this.销毁.userName = name;
                this.销毁.handler.sendEmptyMessage(1);
                if (this.销毁.loginDialog != null && this.销毁.loginDialog.isShowing()) {
                    this.销毁.loginDialog.dismiss();
                }
            } else if (code == 113) {
                this.销毁.handler.sendEmptyMessage(2);
            } else if (code == 114) {

                String s = URLDecoder.decode(msgDecode, "UTF-8");
                this.销毁.disabledReason = s;
                this.销毁.handler.sendEmptyMessage(9);
            } else if (code == 201) {
                String s = URLDecoder.decode(msgDecode, "UTF-8");
                this.销毁.errorMessage = s;
                this.销毁.handler.sendEmptyMessage(8);

            } else if (code == 103) {
                String s = URLDecoder.decode(msgDecode, "UTF-8");
                this.销毁.loginReason = s;
                this.销毁.handler.sendEmptyMessage(12);
            } else {
                String s = URLDecoder.decode(msgDecode, "UTF-8");
                this.销毁.responseMessage = s;
                this.销毁.handler.sendEmptyMessage(19);
            }
            Log.d("DebugLog", "Server feedback this code " + code + " msg " + msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.销毁.handler.sendEmptyMessage(10);

    }
}
