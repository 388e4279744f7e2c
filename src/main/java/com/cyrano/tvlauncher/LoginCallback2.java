package com.cyrano.tvlauncher;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback2 implements okhttp3.Callback {
    final HomeActivity activity;
    final String key;

    LoginCallback2(HomeActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        JSONObject jsonObject;

        try {
            String dcontent = response.body().string();
            jsonObject = new JSONObject(dcontent);
            String code = jsonObject.optInt("code") + "";

            if (code.equals("200")) {

                String hjj = jsonObject.optString("msg");
                String jjAEC = com.cyrano.tvlauncher.utils.CryptUtils.decrypt(hjj, key);
                JSONObject jsonObject2 = new JSONObject(jjAEC);
                JSONObject jjjjj = new JSONObject(jsonObject2.getString("info"));
                String ckinfo = jsonObject2.getString("token");
                String longtime = jjjjj.getString("vip");
                int uid = jjjjj.getInt("Clientmode");
                activity.handler.sendEmptyMessage(2);
                activity.prefs.edit().putString("userName", activity.loginUserName).putString("passWord", com.cyrano.tvlauncher.utils.CryptUtils.encrypt(activity.loginPassWord, com.cyrano.tvlauncher.utils.Constant.numberkey)).putString("ckinfo", ckinfo).putString("vip", longtime).putInt("Clientmode", uid).commit();

            } else {
                activity.handler.sendEmptyMessage(3);
                activity.prefs.edit().putString("userName", null).putString("passWord", null).putString("ckinfo", null).putString("vip", null).commit();
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.handler.sendEmptyMessage(1);
    }
}
