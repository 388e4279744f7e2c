package com.cyrano.tvlauncher;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.*;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/** Not written yet: the members its files use. */
public class SettingActActvity extends BaseActivity {
    Handler handler;
    SharedPreferences sharedPreferences, preferences;
    EditText userIdInput, codeInput, primaryCodeInput, secondaryCodeInput, tertiaryCodeInput;
    View overlayLayout, groupPanel, groupItem1, groupItem2, groupItem3, groupItem4, groupAction1, groupAction2, groupAction3, groupAction4;
    TextView groupId1, groupId2, groupId3, groupId4, groupPoints1, groupPoints2, groupPoints3, groupPoints4, groupDesc1, groupDesc2, groupDesc3, groupDesc4, groupName1, groupName2, groupName3, groupName4;
    String groupInfo, checkInReward;
    TextView vipStatusText, pointsText;
    String vipValue;
    int vipExpiry;
    String points;
    int serverTime;
    String expiredFlag;
    ImageLoader imageLoader;
    String imageUrl;
    ImageView imageView;

    void submitCode(String code) {
        throw new UnsupportedOperationException("not written yet");
    }

    void handleButtonClick() {
        throw new UnsupportedOperationException("not written yet");
    }

    void handleResponse(String response) {
        throw new UnsupportedOperationException("not written yet");
    }

    void onResponse(String response) {
        throw new UnsupportedOperationException("not written yet");
    }

    static void 销毁(SettingActActvity activity, VolleyError error) {
        throw new UnsupportedOperationException("not written yet");
    }

    void refreshUserInfo() {
        throw new UnsupportedOperationException("not written yet");
    }

}
