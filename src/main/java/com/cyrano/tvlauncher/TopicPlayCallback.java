/*
 * Handles the reply to TopicActivity's play request for one list position. On code 200 the msg
 * JSON gives Try, vip and Clientmode; vip and Clientmode are cached, and Try sets playFlag. With
 * Try equal to 1 the item's nextlink, the activity's vodType and a topic state go in a bundle to
 * VodDetailsActivity; otherwise the handler gets 2. Code 127 sends 3 and code 114 sends 4, and
 * both clear the stored login; other codes do nothing.
 */
package com.cyrano.tvlauncher;

import android.os.Bundle;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.vod.VodDetailsActivity;
import com.cyrano.tvlauncher.vod.domain.VodDataInfo;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class TopicPlayCallback implements okhttp3.Callback {
    final TopicActivity activity;
    final int position;

    TopicPlayCallback(TopicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String content = response.body().string();

        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.optInt("code") == 200) {
                // Unlike the login callbacks, msg is read here as plain JSON text with no
                // decryption.
                String hjj = new JSONObject(content).optString("msg");
                int ggtry = new JSONObject(hjj).optInt("Try");
                String ggvip = new JSONObject(hjj).optString("vip");
                // optString returns an empty string for a missing vip, so in that case the cached
                // value is kept.
                if (!"".equals(ggvip)) {
                    activity.prefs.edit().putString("vip", ggvip).commit();
                }
                int ggclientmode = new JSONObject(hjj).optInt("Clientmode");
                // Clientmode is always written; a missing field stores 0.
                activity.prefs.edit().putInt("Clientmode", ggclientmode).commit();
                // Any Try other than 1, including a missing one that reads as 0, sets playFlag to
                // 0.
                if (ggtry == 1) {
                    activity.playFlag = 1;
                } else {
                    activity.playFlag = 0;
                }

                if (activity.playFlag == 1) {
                    String vdd = com.cyrano.tvlauncher.utils.PrefUtils.getString(activity, "pgUrl", "");
                    String ddec = com.cyrano.tvlauncher.utils.CryptUtils.decrypt(vdd, Constant.numberkey);
                    String host = com.cyrano.tvlauncher.utils.PrefUtils.getString(activity, "HOST", "");
                    ddec = com.cyrano.tvlauncher.utils.CryptUtils.decrypt(host, Constant.numberkey);
                    // position is the one captured when this callback was built, and it indexes
                    // the current vodList.
                    VodDataInfo vod = activity.vodList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("vodtype", activity.vodType);
                    bundle.putString("vodstate", "专题");
                    bundle.putString("nextlink", vod.getNextlink());
                    activity.openActivity(VodDetailsActivity.class, bundle);
                    // Fade transitions are requested right after openActivity.
                    activity.overridePendingTransition(android.R.anim.fade_in,
                            android.R.anim.fade_out);

                } else if (activity.playFlag == 0) {
                    // Reached whenever Try was not 1; the handler turns 2 into the expiry toast
                    // and opens EmpowerActivity.
                    activity.handler.sendEmptyMessage(2);
                }

            } else {

                if (jsonObject.optInt("code") == 127) {
                    activity.handler.sendEmptyMessage(3);


                    // Unlike the login callbacks, vip is kept here; only the name, password and
                    // token entries are nulled.
                    activity.prefs.edit().putString("userName", null).putString("passWord", null).putString("ckinfo", null).commit();
                } else if (jsonObject.optInt("code") == 114) {
                    activity.handler.sendEmptyMessage(4);

                    activity.prefs.edit().putString("userName", null).putString("passWord", null).putString("ckinfo", null).commit();
                }
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        activity.handler.sendEmptyMessage(1);//请求失败
    }
}
