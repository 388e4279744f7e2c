/*
 * Shows the logged-in user's name, invite status, a banner and an invite notice, filled from
 * server replies. onCreate builds a Volley queue, binds views and runs checkLogin, which sends
 * users without a stored name to UserActivity; initData then queues pay-state and invite-notice
 * GETs against the base URL decrypted from the yryUrl preference. Package-visible methods such as
 * handleInviteInfo, showNotice, hideActiveLayout and showBannerImage take reply text or errors and
 * update the views and inviteState. When invite info carries an inv value, handleInviteInfo chains
 * a download-info GET and an encrypted, signed user-info POST.
 */
package com.cyrano.tvlauncher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyrano.tvlauncher.application.AppImageLoaderHolder;
import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.HttpUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.utils.SignUtils;
import com.cyrano.tvlauncher.utils.TextCodec;
import com.cyrano.tvlauncher.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBoardActivity extends BaseActivity {

    private TextView userNameView;
    /**
     * Made visible only when invite info has a non-null inv; hidden for a null inv or by
     * hideActiveLayout.
     */
    private LinearLayout activeLayout;
    TextView inviteView;
    String bannerImageUrl;
    String text;
    String inviteCode;
    /**
     * Stays 0 until handleInviteInfo sees an inv value and sets 1; hideActiveLayout and a null inv
     * reset it to 0.
     */
    int inviteState;
    private TextView noticeView;

    ImageView bannerImage;

    public ImageLoader imageLoader;
    /**
     * Created in onCreate before initData; each load method adds to it, so calling one earlier
     * throws a NullPointerException.
     */
    public RequestQueue requestQueue;

    Handler handler = new MessageBoardHandler(this);

    public void onVolleyError(final VolleyError error) {

    }

    /**
     * A null or empty address is dropped. Otherwise it is stored before code 2 is posted, so the
     * handler can load it.
     */
    public void showBannerImage(final String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            bannerImageUrl = imageUrl;
            handler.sendEmptyMessage(2);
        }
    }

    private void requestSigned(final String url, final String data, final String sign) {
        // The listener gets the same decrypted Y that requestUserInfo encrypts with. This request
        // goes through HttpUtils.post as the form fields data and sign, not through requestQueue.
        String key = CryptUtils.decrypt(PrefUtils.getString(this, "Y", ""), Constant.numberkey);
        final Map<String, String> params = new HashMap<>();
        params.put("data", data);
        params.put("sign", sign);
        MessageBoardInviteResponseListener listener = new MessageBoardInviteResponseListener(this, key);
        HttpUtils.post(url, listener, params);
    }

    /**
     * inviteState 0 makes checkLogin show the not-started text.
     */
    void hideActiveLayout(VolleyError error) {
        // The error argument is not read; any failure just hides the invite section.
        activeLayout.setVisibility(View.GONE);
        inviteState = 0;
    }


    void showNotice(String noticeResponseString) {
        try {
            // The reply nests JSON in strings twice: msg is a JSON string holding notice, which is
            // a JSON string holding content. Example: msg {"notice":"{\"content\":\"Hi\"}"} sets
            // the notice text to Hi.
            JSONObject noticeResponseJson = new JSONObject(noticeResponseString);
            int code = noticeResponseJson.optInt("code");
            if (code == 200) {
                String noticeBody = noticeResponseJson.getString("msg");
                JSONObject noticeJson = new JSONObject(noticeBody);
                String noticeNotice = noticeJson.getString("notice");
                JSONObject noticeInfoJson = new JSONObject(noticeNotice);
                // optString gives an empty string when content is missing, which clears the view;
                // a missing msg or notice throws instead and leaves the text unchanged.
                noticeView.setText(noticeInfoJson.optString("content"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        imageLoader = AppImageLoaderHolder.getInstance();

        // The two requests run independently on the queue, so their replies may arrive in either
        // order.
        loadPayState();


        loadInviteNotice();
    }


    /**
     * Only code 200 changes the layout. Any other code leaves visibility and inviteState
     * unchanged. A missing inv throws and is caught below.
     */
    final void handleInviteInfo(final String invObjString) {
        try {
            JSONObject infoResponseJson = new JSONObject(invObjString);
            int code = infoResponseJson.optInt("code");
            if(code == 200){
                // Android's org.json returns the text null for a JSON null value, which is why the
                // next line compares against that string.
                String info = infoResponseJson.getString("inv");

                if (!"null".equals(info)){

                    activeLayout.setVisibility(View.VISIBLE);
                    inviteState = 1;
                    // These two requests are sent only after inviteState is set to 1.
                    loadDownloadInfo();
                    requestUserInfo();
                }else {

                    activeLayout.setVisibility(View.GONE);
                    inviteState = 0;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void loadDownloadInfo() {
        String yryUrl = CryptUtils.decrypt(PrefUtils.getString(this, "yryUrl", ""), Constant.numberkey);
        // For a decrypted base B the request goes to B/appdownload.php?app= followed by Api.appId;
        // a StringRequest built without a method argument issues a GET.
        final String downloadInfoUrl = yryUrl + "/appdownload.php?app=" + Api.appId;
        final DownloadListener listener = new DownloadListener(this);
        final DownloadErrorListener errorListener = new DownloadErrorListener(this);

        final StringRequest downloadInfoStringRequest =
                new StringRequest(downloadInfoUrl, listener, errorListener);

        requestQueue.add(downloadInfoStringRequest);
    }

    private void requestUserInfo() {
        final String yryUrl = CryptUtils.decrypt(PrefUtils.getString(this, "yryUrl", ""), Constant.numberkey);
        final String Y = CryptUtils.decrypt(PrefUtils.getString(this, "Y", ""), Constant.numberkey);
        final String p = CryptUtils.decrypt(PrefUtils.getString(this, "P", ""), Constant.numberkey);
        // A missing ckinfo preference leaves token null, and string concatenation then produces
        // the text token=null.
        final String token = prefs.getString("ckinfo", null);
        final String infoData = "token=" + token + "&t=" + TextCodec.currentTime();
        // the request data is encrypted and signed together with the stored secret
        final String encryptedData = CryptUtils.encrypt(infoData, Y);
        // The sign covers the plain infoData, not the encrypted text. Example: token abc and time
        // T sign token=abc&t=T&p, where p is the decrypted P.
        final String infoSign = SignUtils.sign(infoData + "&" + p);
        final String userInfoUrl = yryUrl + "/api.php?app=" + Api.appId + "&act=get_info";
        requestSigned(userInfoUrl, encryptedData, infoSign);
    }

    private void loadInviteNotice() {
        String yryUrl = CryptUtils.decrypt(PrefUtils.getString(this, "yryUrl", ""), Constant.numberkey);
        final String inviteNoticeUrl = yryUrl + "/invnotice.php?app=" + Api.appId;
        final InviteNoticeListener listener = new InviteNoticeListener(this);
        final InviteNoticeErrorListener errorListener = new InviteNoticeErrorListener(this);

        StringRequest inviteNoticeStringRequest =
                new StringRequest(inviteNoticeUrl, listener, errorListener);

        requestQueue.add(inviteNoticeStringRequest);
    }

    private void loadPayState() {
        String yryUrl = CryptUtils.decrypt(PrefUtils.getString(this, "yryUrl", ""), Constant.numberkey);
        final String payStateUrl = yryUrl + "/paystate.php?app=" + Api.appId;
        final PayStateListener listener = new PayStateListener(this);
        final PayStateErrorListener errorListener = new PayStateErrorListener(this);

        StringRequest payStateRequest =
                new StringRequest(payStateUrl, listener, errorListener);

        requestQueue.add(payStateRequest);
    }

    /**
     * Must run before checkLogin, which writes userNameView and inviteView.
     */
    protected void initViews() {
        findViewById(R.id.empower).setBackgroundResource(R.drawable.video_details_bg);
        findViewById(R.id.empower_users);
        findViewById(R.id.empower_invis);
        bannerImage = (ImageView) findViewById(R.id.message_board_img);
        userNameView = (TextView) findViewById(R.id.empower_user);
        inviteView = (TextView) findViewById(R.id.empower_invi);
        activeLayout = (LinearLayout) findViewById(R.id.rl_active);
        noticeView = (TextView) findViewById(R.id.ivntext);
    }

    /**
     * inviteState is read here. Since onCreate calls this before initData, the first call always
     * sees 0 and shows the not-started text.
     */
    protected void checkLogin() {
        userNameView.setVisibility(View.VISIBLE);
        inviteView.setVisibility(View.VISIBLE);
        String user = prefs.getString("userName", "");
        if (user == "") {
            // finish() does not end onCreate, so initData still queues its requests after this
            // branch.
            userNameView.setText("未登录");
            inviteView.setText("未登录");
            startActivity(new Intent(this, UserActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            ToastUtils.show(this, "登录失效,请先登录!", R.drawable.toast_err);
            return;
        } else {
            if (inviteState == 0) {
                userNameView.setText(prefs.getString("userName", ""));
                inviteView.setText("活动尚未开启");
                return;
            } else {
                userNameView.setText(prefs.getString("userName", ""));
                // Shows the inv value stored in preferences, not one taken from the invite reply.
                inviteView.setText(prefs.getString("inv", ""));
                return;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_message_board);
        requestQueue = Volley.newRequestQueue(this, new HurlStack());
        initViews();
        checkLogin();
        initData();
    }

}
