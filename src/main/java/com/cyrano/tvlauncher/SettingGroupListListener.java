/*
 * Fills up to four group slots on the settings screen from a Volley Json result. A 200 result
 * shows the group panel, decrypts the message with the key given at construction and expects a
 * JSON array. Each element that has a gname is written into the slots whose containers are still
 * GONE: id, name, points text and description are set, then the slot and its action view are made
 * visible. Other codes, and a null result, leave the screen unchanged.
 */
package com.cyrano.tvlauncher;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.cyrano.tvlauncher.domain.Json;
import com.cyrano.tvlauncher.utils.CryptUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class SettingGroupListListener implements Response.Listener<Json> {
    final SettingActActvity activity;
    final String decryptKey;

    SettingGroupListListener(SettingActActvity activity, String decryptKey) {
        this.activity = activity;
        this.decryptKey = decryptKey;
    }

    //显示分组
    @Override
    public void onResponse(Json result) {
        if (result != null) {
            if (result.getCode() == 200) {
                // The panel becomes visible before decryption and parsing, so it stays shown even
                // if the payload is not an array or fails to parse.
                this.activity.groupPanel.setVisibility(View.VISIBLE);
                String msg = result.getMsg();
                String decrypted = CryptUtils.decrypt(msg, this.decryptKey);

                try {
                    // nextValue accepts any JSON value; an object, string or number reaches the
                    // return below and fills no slot.
                    Object json = (new JSONTokener(decrypted)).nextValue();
                    if (!(json instanceof JSONArray)) {
                        return;
                    }

                    JSONArray array = (JSONArray) json;

                    for (int i = 0; i < array.length(); ++i) {
                        // getJSONObject and the getString calls throw JSONException on a
                        // non-object element or a missing gid, fen_num or vip_num key. That ends
                        // the whole loop at the catch, and slots filled by earlier elements stay
                        // as they are.
                        JSONObject object = array.getJSONObject(i);
                        if (object.has("gname")) {
                            String groupId = object.getString("gid");
                            String name = object.getString("gname");
                            String coin = object.getString("fen_num");
                            String time = object.getString("vip_num");
                            // An element with an empty name is skipped and takes no slot.
                            if (TextUtils.isEmpty(name)) {
                                continue;
                            }
                            // 显示这个值
                            if (this.activity.groupItem1.getVisibility() == View.GONE) {
                                this.activity.groupId1.setText(groupId);
                                this.activity.groupName1.setText(name);
                                // Example: fen_num 50 and vip_num 24 give the points text 50积分 and
                                // the description 兑换成功后50积分获得会员24小时.
                                this.activity.groupPoints1.setText(coin+"积分");
                                this.activity.groupDesc1.setText("兑换成功后"+coin+"积分获得会员"+time+"小时");
                                this.activity.groupItem1.setVisibility(View.VISIBLE);
                                this.activity.groupAction1.setVisibility(View.VISIBLE);
                            }

                            // The extra conditions compare name with the names already shown in
                            // earlier slots before this slot is used.
                            if (this.activity.groupItem2.getVisibility() == View.GONE && name != this.activity.groupName1.getText()) {
                                this.activity.groupId2.setText(groupId);
                                this.activity.groupName2.setText(name);
                                this.activity.groupPoints2.setText(coin+"积分");
                                this.activity.groupDesc2.setText("兑换成功后"+coin+"积分获得会员"+time+"小时");
                                this.activity.groupItem2.setVisibility(View.VISIBLE);
                                this.activity.groupAction2.setVisibility(View.VISIBLE);
                            }
                            if (this.activity.groupItem3.getVisibility() == View.GONE && name != this.activity.groupName1.getText() && name != this.activity.groupName2.getText()) {
                                this.activity.groupId3.setText(groupId);
                                this.activity.groupName3.setText(name);
                               this.activity.groupPoints3.setText(coin+"积分");
                               this.activity.groupDesc3.setText("兑换成功后"+coin+"积分获得会员"+time+"小时");
                               this.activity.groupItem3.setVisibility(View.VISIBLE);
                               this.activity.groupAction3.setVisibility(View.VISIBLE);
                            }
                            if (this.activity.groupItem4.getVisibility() == View.GONE && name != this.activity.groupName1.getText() && name != this.activity.groupName2.getText() && name != this.activity.groupName3.getText()) {
                                this.activity.groupId4.setText(groupId);
                                this.activity.groupName4.setText(name);
                                this.activity.groupPoints4.setText(coin+"积分");
                                this.activity.groupDesc4.setText("兑换成功后"+coin+"积分获得会员"+time+"小时");
                                this.activity.groupItem4.setVisibility(View.VISIBLE);
                                this.activity.groupAction4.setVisibility(View.VISIBLE);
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
