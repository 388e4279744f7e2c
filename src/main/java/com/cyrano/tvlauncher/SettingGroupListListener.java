package com.cyrano.tvlauncher;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.android.volley.Response;
import com.cyrano.tvlauncher.domain.Json;
import com.cyrano.tvlauncher.utils.CryptUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class SettingGroupListListener implements Response.Listener<Json> {
    final SettingActActvity 销毁;
    final String 解密;

    SettingGroupListListener(SettingActActvity activity, String decryptKey) {
        this.销毁 = activity;
        this.解密 = decryptKey;
    }

    //显示分组
    @Override
    @SuppressLint({"WrongConstant"})
    public void onResponse(Json result) {
        if (result != null) {
            if (result.getCode() == 200) {
                this.销毁.groupPanel.setVisibility(0);
                String msg = result.getMsg();
                String decrypted = CryptUtils.decrypt(msg, this.解密);

                try {
                    Object json = (new JSONTokener(decrypted)).nextValue();
                    if (!(json instanceof JSONArray)) {
                        return;
                    }

                    JSONArray array = (JSONArray) json;

                    for (int i = 0; i < array.length(); ++i) {
                        JSONObject object = array.getJSONObject(i);
                        if (object.has("gname")) {
                            String num = object.getString("gid");
                            String name = object.getString("gname");
                            String coin = object.getString("fen_num");
                            String time = object.getString("vip_num");
                            if (TextUtils.isEmpty(name)) {
                                continue;
                            }
                            // 显示这个值
                            if (this.销毁.groupItem1.getVisibility() == 8) {
                                this.销毁.groupId1.setText(num);
                                this.销毁.groupName1.setText(name);
                                this.销毁.groupPoints1.setText(coin+"积分");
                                this.销毁.groupDesc1.setText("兑换成功后"+coin+"积分获得会员"+time+"小时");
                                this.销毁.groupItem1.setVisibility(0);
                                this.销毁.groupAction1.setVisibility(0);
                            }

                            if (this.销毁.groupItem2.getVisibility() == 8 && name != this.销毁.groupName1.getText()) {
                                this.销毁.groupId2.setText(num);
                                this.销毁.groupName2.setText(name);
                                this.销毁.groupPoints2.setText(coin+"积分");
                                this.销毁.groupDesc2.setText("兑换成功后"+coin+"积分获得会员"+time+"小时");
                                this.销毁.groupItem2.setVisibility(0);
                                this.销毁.groupAction2.setVisibility(0);
                            }
                            if (this.销毁.groupItem3.getVisibility() == 8 && name != this.销毁.groupName1.getText() && name != this.销毁.groupName2.getText()) {
                                this.销毁.groupId3.setText(num);
                                this.销毁.groupName3.setText(name);
                               this.销毁.groupPoints3.setText(coin+"积分");
                               this.销毁.groupDesc3.setText("兑换成功后"+coin+"积分获得会员"+time+"小时");
                               this.销毁.groupItem3.setVisibility(0);
                               this.销毁.groupAction3.setVisibility(0);
                            }
                            if (this.销毁.groupItem4.getVisibility() == 8 && name != this.销毁.groupName1.getText() && name != this.销毁.groupName2.getText() && name != this.销毁.groupName3.getText()) {
                                this.销毁.groupId4.setText(num);
                                this.销毁.groupName4.setText(name);
                                this.销毁.groupPoints4.setText(coin+"积分");
                                this.销毁.groupDesc4.setText("兑换成功后"+coin+"积分获得会员"+time+"小时");
                                this.销毁.groupItem4.setVisibility(0);
                                this.销毁.groupAction4.setVisibility(0);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
