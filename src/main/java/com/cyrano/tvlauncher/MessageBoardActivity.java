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

/**
 * Shows the user's name and invite text. It loads pay state and the invite notice. When the invite
 * activity is on, it also loads download info and the user's info, using base URLs stored
 * encrypted in preferences.
 */
public class MessageBoardActivity extends BaseActivity {

    private TextView userNameView;
    private LinearLayout activeLayout;
    TextView inviteView;
    String message;
    String text;
    String inviteCode;
    int noticeState;
    private TextView noticeView;

    ImageView bannerImage;

    public ImageLoader imageLoader;
    public RequestQueue requestQueue;

    Handler handler = new MessageBoardHandler(this);

    public void onVolleyError(final VolleyError error) {

    }

    /**
     * Null or empty messages are dropped. Otherwise the text is stored before code 2 is posted, so
     * the handler can read it.
     */
    public void showMessage(final String msg) {
        if (!TextUtils.isEmpty(msg)) {
            message = msg;
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Sends data and sign as form fields. The listener receives the decrypted "Y" preference
     * value.
     */
    private void requestSigned(final String url, final String data, final String sign) {
        String code = CryptUtils.decrypt(PrefUtils.getString(this, "Y", ""), Constant.numberkey);
        final Map<String, String> params = new HashMap<>();
        params.put("data", data);
        params.put("sign", sign);
        MessageBoardInviteResponseListener listener = new MessageBoardInviteResponseListener(this, code);
        HttpUtils.post(url, listener, params);
    }

    /**
     * noticeState 0 makes checkLogin show the not-started text.
     */
    void hideActiveLayout(VolleyError error) {
        activeLayout.setVisibility(View.GONE);
        noticeState = 0;
    }


    /**
     * The notice is JSON nested inside strings: msg holds an object whose notice string holds an
     * object with content. A missing msg or notice throws and leaves the view unchanged. A missing
     * content sets empty text.
     */
    void showNotice(String noticeResponseString) {
        try {
            JSONObject noticeResponseJosnobj = new JSONObject(noticeResponseString);
            int code = noticeResponseJosnobj.optInt("code");
            if (code == 200) {
                String noticeBody = noticeResponseJosnobj.getString("msg");
                JSONObject noticeJosnobj = new JSONObject(noticeBody);
                String noticeNotice = noticeJosnobj.getString("notice");
                JSONObject noticeInfoJosnobj = new JSONObject(noticeNotice);
                String msgBody = noticeInfoJosnobj.optString("content");

                noticeView.setText(msgBody);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: requestQueue already exists. Both requests run independently, and their
     * responses may arrive in either order.
     */
    private void initData() {
        imageLoader = AppImageLoaderHolder.getInstance();

        loadPayState();


        loadInviteNotice();
    }


    /**
     * Only code 200 changes the layout. Any other code leaves visibility and noticeState
     * unchanged. A missing inv throws and is caught below.
     */
    final void handleInviteInfo(final String invObjString) {
        try {
            JSONObject infoResponseJosnobj = new JSONObject(invObjString);
            int code = infoResponseJosnobj.optInt("code");
            if(code == 200){
                String info = infoResponseJosnobj.getString("inv");

                if (!"null".equals(info)){

                    activeLayout.setVisibility(View.VISIBLE);
                    noticeState = 1;
                    // These two requests are sent only after noticeState is set to 1.
                    loadDownloadInfo();
                    requestUserInfo();
                }else {

                    activeLayout.setVisibility(View.GONE);
                    noticeState = 0;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void loadDownloadInfo() {
        String yryUrl = CryptUtils.decrypt(PrefUtils.getString(this, "yryUrl", ""), Constant.numberkey);
        final String loadDownloadInfo = yryUrl + "/appdownload.php?app=" + Api.appId;
        final DownloadListener listener = new DownloadListener(this);
        final DownloadErrorListener errorListener = new DownloadErrorListener(this);

        final StringRequest downloadInfoStringRequest =
                new StringRequest(loadDownloadInfo, listener, errorListener);

        requestQueue.add(downloadInfoStringRequest);
    }

    private void requestUserInfo() {
        final String yryUrl = CryptUtils.decrypt(PrefUtils.getString(this, "yryUrl", ""), Constant.numberkey);
        final String Y = CryptUtils.decrypt(PrefUtils.getString(this, "Y", ""), Constant.numberkey);
        final String p = CryptUtils.decrypt(PrefUtils.getString(this, "P", ""), Constant.numberkey);
        // A missing ckinfo makes the data read "token=null", because Java concatenation turns null
        // into "null".
        final String user_name = prefs.getString("ckinfo", null);
        final String infoData = "token=" + user_name + "&t=" + TextCodec.currentTime();
        // the request data is encrypted and signed together with the stored secret
        final String enSartdata = CryptUtils.encrypt(infoData, Y);
        // The signature covers the plaintext plus "&" and p, for example "token=abc&t=123&" + p,
        // not the encrypted text.
        final String infoSign = SignUtils.sign(infoData + "&" + p);
        final String getuserInfo = yryUrl + "/api.php?app=" + Api.appId + "&act=get_info";
        requestSigned(getuserInfo, enSartdata, infoSign);
    }

    private void loadInviteNotice() {
        String yryUrl = CryptUtils.decrypt(PrefUtils.getString(this, "yryUrl", ""), Constant.numberkey);
        final String invNotice = yryUrl + "/invnotice.php?app=" + Api.appId;
        final InviteNoticeListener listener = new InviteNoticeListener(this);
        final InviteNoticeErrorListener errorListener = new InviteNoticeErrorListener(this);

        StringRequest inviteNoticeStringRequest =
                new StringRequest(invNotice, listener, errorListener);

        requestQueue.add(inviteNoticeStringRequest);
    }

    private void loadPayState() {
        String yryUrl = CryptUtils.decrypt(PrefUtils.getString(this, "yryUrl", ""), Constant.numberkey);
        final String payState = yryUrl + "/paystate.php?app=" + Api.appId;
        final PayStateListener listener = new PayStateListener(this);
        final PayStateErrorListener errorListener = new PayStateErrorListener(this);

        StringRequest stringPostRequest =
                new StringRequest(payState, listener, errorListener);

        requestQueue.add(stringPostRequest);
    }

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
     * noticeState is read here. Since onCreate calls this before initData, the first call always
     * sees 0 and shows the not-started text.
     */
    protected void checkLogin() {
        userNameView.setVisibility(View.VISIBLE);
        inviteView.setVisibility(View.VISIBLE);
        String user = prefs.getString("userName", "");
        if (user == "") {
            userNameView.setText("未登录");
            inviteView.setText("未登录");
            startActivity(new Intent(this, UserActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            // The toast still uses this activity as its context after finish().
            ToastUtils.show(this, "登录失效,请先登录!", R.drawable.toast_err);
            return;
        } else {
            if (noticeState == 0) {
                userNameView.setText(prefs.getString("userName", ""));
                inviteView.setText("活动尚未开启");
                return;
            } else {
                userNameView.setText(prefs.getString("userName", ""));
                inviteView.setText(prefs.getString("inv", ""));
                return;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_message_board);
        // The queue must exist before initData adds requests. initData still runs after checkLogin
        // has called finish().
        requestQueue = Volley.newRequestQueue(this, new HurlStack());
        initViews();
        checkLogin();
        initData();
    }

}
