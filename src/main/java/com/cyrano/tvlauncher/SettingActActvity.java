/*
 * Binds its views in onCreate, gives each button and input a listener class holding this activity,
 * and starts fading the overlay. It then starts three loads: the banner (only when logourl is
 * stored), the account info and the group list. Every server call is a GET whose URL embeds the
 * signed form built by api, sent through Volley's shared request queue or HttpUtils. Replies reach
 * listener and callback classes, and results come back to the screen through SettingHandler's
 * numbered messages.
 */
package com.cyrano.tvlauncher;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.*;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.cyrano.tvlauncher.application.AppImageLoaderHolder;
import com.cyrano.tvlauncher.application.LauncherApplication;
import com.cyrano.tvlauncher.domain.Json;
import com.cyrano.tvlauncher.network.GsonRequest;
import com.cyrano.tvlauncher.utils.HttpUtils;
import com.cyrano.tvlauncher.utils.TextCodec;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Points and VIP: shows the account's VIP state and points, redeems codes, checks in, exchanges points
 * for VIP time and opens the message board.
 */
public class SettingActActvity extends BaseActivity {
    /**
     * Message numbers sent from this class: 1 for a failure; 2, 3, 4, 8, 9 and 10 from
     * handleResponse; and 14 when a banner address is stored.
     */
    Handler handler = new SettingHandler(this);
    EditText userIdInput, codeInput, primaryCodeInput, secondaryCodeInput, tertiaryCodeInput;
    View overlayLayout, groupPanel, groupItem1, groupItem2, groupItem3, groupItem4, groupAction1, groupAction2, groupAction3, groupAction4;
    TextView groupId1, groupId2, groupId3, groupId4, groupPoints1, groupPoints2, groupPoints3, groupPoints4, groupDesc1, groupDesc2, groupDesc3, groupDesc4, groupName1, groupName2, groupName3, groupName4;
    String checkInReward;
    TextView vipStatusText, pointsText;
    String vipValue;
    int vipExpiry;
    String points;
    int serverTime;
    String expiredFlag;
    ImageLoader imageLoader;
    String imageUrl;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_act);
        overlayLayout = findViewById(R.id.setting_overlay);
        imageView = findViewById(R.id.setting_banner);
        vipStatusText = findViewById(R.id.setting_vip);
        pointsText = findViewById(R.id.setting_points);
        userIdInput = findViewById(R.id.setting_user_id);
        codeInput = findViewById(R.id.setting_code);
        primaryCodeInput = findViewById(R.id.setting_code1);
        secondaryCodeInput = findViewById(R.id.setting_code2);
        tertiaryCodeInput = findViewById(R.id.setting_code3);
        groupPanel = findViewById(R.id.setting_groups);
        groupItem1 = findViewById(R.id.group_item1);
        groupItem2 = findViewById(R.id.group_item2);
        groupItem3 = findViewById(R.id.group_item3);
        groupItem4 = findViewById(R.id.group_item4);
        groupAction1 = findViewById(R.id.group_action1);
        groupAction2 = findViewById(R.id.group_action2);
        groupAction3 = findViewById(R.id.group_action3);
        groupAction4 = findViewById(R.id.group_action4);
        groupId1 = findViewById(R.id.group_id1);
        groupId2 = findViewById(R.id.group_id2);
        groupId3 = findViewById(R.id.group_id3);
        groupId4 = findViewById(R.id.group_id4);
        groupName1 = findViewById(R.id.group_name1);
        groupName2 = findViewById(R.id.group_name2);
        groupName3 = findViewById(R.id.group_name3);
        groupName4 = findViewById(R.id.group_name4);
        groupPoints1 = findViewById(R.id.group_points1);
        groupPoints2 = findViewById(R.id.group_points2);
        groupPoints3 = findViewById(R.id.group_points3);
        groupPoints4 = findViewById(R.id.group_points4);
        groupDesc1 = findViewById(R.id.group_desc1);
        groupDesc2 = findViewById(R.id.group_desc2);
        groupDesc3 = findViewById(R.id.group_desc3);
        groupDesc4 = findViewById(R.id.group_desc4);

        findViewById(R.id.setting_account).setOnClickListener(new AccountClickListener(this));
        findViewById(R.id.setting_submit).setOnClickListener(new SettingInputClickListener(this));
        findViewById(R.id.setting_submit1).setOnClickListener(new PrimarySubmitClickListener(this));
        findViewById(R.id.setting_submit2).setOnClickListener(new SecondarySubmitClickListener(this));
        findViewById(R.id.setting_submit3).setOnClickListener(new TertiarySubmitClickListener(this));
        findViewById(R.id.setting_check_in).setOnClickListener(new SettingClickListener(this));
        findViewById(R.id.setting_message_board).setOnClickListener(new SettingMessageBoardClickListener(this));
        userIdInput.setOnTouchListener(new ConsumeTouchListener(this));
        codeInput.setOnTouchListener(new IgnoreTouchListener(this));
        primaryCodeInput.setOnTouchListener(new PassThroughTouchListener(this));
        secondaryCodeInput.setOnTouchListener(new SettingTouchListener(this));
        tertiaryCodeInput.setOnTouchListener(new SettingTouchListenerB(this));
        overlayLayout.setOnTouchListener(new SettingTouchListenerC(this));
        // Each action exchanges with the id text of its own row, read at click time, so that view
        // must be filled before a click counts.
        groupAction1.setOnClickListener(v -> exchange(groupId1));
        groupAction2.setOnClickListener(v -> exchange(groupId2));
        groupAction3.setOnClickListener(v -> exchange(groupId3));
        groupAction4.setOnClickListener(v -> exchange(groupId4));

        // The overlay starts fading as soon as the screen opens; HideAfterAnimationListener
        // handles the end of the fade.
        Animation fade = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fade.setAnimationListener(new HideAfterAnimationListener(this));
        overlayLayout.startAnimation(fade);

        imageLoader = AppImageLoaderHolder.getInstance();
        // Defaults to an empty string, so no banner message is sent when logourl was never stored.
        imageUrl = prefs.getString("logourl", "");
        if (!imageUrl.isEmpty()) {
            handler.sendEmptyMessage(14);
        }
        refreshUserInfo();
        // The group list and the user info load in parallel; neither waits for the other, and
        // their replies may arrive in any order.
        LauncherApplication.requestQueue().add(new GsonRequest<>(Request.Method.GET, api("group_list", ""), Json.class,
                new SettingGroupListListener(this, setting("Y")), new SettingErrorListener2(this)));
    }

    /**
     * The server's api.php address of act. Like the message board's requests it carries the token, the
     * time and the fields, encrypted with Y, and their signature with P.
     */
    private String api(String act, String fields) {
        // Time comes before the fields, and fields must start with "&" or be empty, as every
        // caller passes them. For example, "&gid=3" gives token=…&t=…&gid=3.
        String data = "token=" + prefs.getString("ckinfo", null) + "&t=" + TextCodec.currentTime() + fields;
        Map<String, String> form = signed(data);
        // Both form values travel in the query string: data is URL-encoded, while sign is appended
        // as is.
        return setting("yryUrl") + "/api.php?app=" + Api.appId + "&act=" + act + "&data=" + Uri.encode(form.get("data")) + "&sign=" + form.get("sign");
    }

    /** Redeems a VIP code; handleResponse answers. */
    void submitCode(String code) {
        // The code is URL-encoded inside the data before encryption, and api then URL-encodes the
        // encrypted data once more.
        LauncherApplication.requestQueue().add(new StringRequest(api("recharge", "&code=" + Uri.encode(code)),
                new SettingResponseListener(this), new SettingErrorListener(this)));
    }

    /** Checks in. */
    void handleButtonClick() {
        LauncherApplication.requestQueue().add(new GsonRequest<>(Request.Method.GET, api("check_in", ""), Json.class,
                new SettingJsonListener(this, setting("Y")), new SettingAuthErrorListener(this)));
    }

    /** Exchanges points for the VIP time of the group whose id the view shows. */
    private void exchange(TextView groupId) {
        // The group id is taken from the view's text as shown, without URL encoding.
        HttpUtils.get(api("exchange", "&gid=" + groupId.getText()), new VipResultCallback(this));
    }

    /** The reply to a code: 200 redeemed, 150 used, 149 no such code; 125, 127, 114 send to the account screen. */
    void handleResponse(String response) {
        try {
            // optInt returns 0 when code is missing or not numeric; 0 matches no entry, so nothing
            // is sent.
            int code = new JSONObject(response).optInt("code");
            // Pairs of reply code and handler message. For example, a reply with code 150 sends
            // message 3.
            int[][] messages = {{200, 2}, {150, 3}, {149, 4}, {125, 8}, {127, 9}, {114, 10}};
            for (int[] message : messages) {
                // Reply codes are unique in the table, so at most one message is sent per reply.
                if (message[0] == code) {
                    handler.sendEmptyMessage(message[1]);
                }
            }
        } catch (JSONException e) {
            // Only an unparsable reply reaches this branch; a parsed reply with an unknown code
            // stays silent.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Static, so error listeners can report through the given activity; the error itself is not
     * inspected.
     */
    static void onRequestError(SettingActActvity activity, VolleyError error) {
        activity.handler.sendEmptyMessage(1);
    }

    /** Loads the VIP state and points; VipInfoCallback answers. */
    void refreshUserInfo() {
        // The Y setting is read again on each call and handed to the callback with the request.
        HttpUtils.get(api("get_info", ""), new VipInfoCallback(this, setting("Y")));
    }

}
