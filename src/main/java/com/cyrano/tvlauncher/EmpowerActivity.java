package com.cyrano.tvlauncher;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.HttpUtils;
import com.cyrano.tvlauncher.utils.TextCodec;
import com.cyrano.tvlauncher.utils.ToastUtils;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activation screen: redeems an activation code, shows the QR code that binds the account and
 * then polls the VIP state every 4 s until it is paid, and shows the account's VIP info.
 */
public class EmpowerActivity extends BaseActivity {
    Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    /** The raw bodies of the last info or VIP reply and of the last binding reply. */
    String responseBody, responseText;
    /** "NO" while the QR code waits to be scanned, "YES" once the account is bound and paid. */
    String bindState;
    String loginKey;
    String qrCodeUrl;
    String empowerState;
    String msg150;
    String msg149;
    String failMsg;
    EditText codeInput;
    ImageView qrImage;
    TextView stateText;
    TextView infoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empower);
        codeInput = (EditText) findViewById(R.id.empower_code);
        qrImage = (ImageView) findViewById(R.id.empower_qr);
        stateText = (TextView) findViewById(R.id.empower_state);
        infoText = (TextView) findViewById(R.id.empower_info);
        findViewById(R.id.empower_activate).setOnClickListener(v -> activate(codeInput.getText().toString()));
        loginKey = setting("Y");
        ToastUtils.showLoading(this, R.string.is_loading);
        request("empower_qr", "", new EmpowerLoginResponseListener(this, loginKey));
        refreshUserInfo();
    }

    /** Redeems an activation code for the logged-in account. */
    void activate(String code) {
        request("empower_code", "&code=" + Uri.encode(code.trim()), new EmpowerResponseListener(this, loginKey));
    }

    /**
     * Posts a signed request as the other screens do: the data carries the account's token and the
     * time.
     */
    void request(String act, String params, okhttp3.Callback callback) {
        HttpUtils.post(setting("yryUrl") + "/api.php?app=" + Api.appId + "&act=" + act, callback,
                signed("token=" + prefs.getString("ckinfo", null) + params + "&t=" + TextCodec.currentTime()));
    }

    boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 7:
                ToastUtils.show(this, getString(R.string.empower_net_fail), R.drawable.toast_err);
                break;
            case 2:
                codeInput.setText("");
                ToastUtils.show(this, getString(R.string.empower_code_ok), R.drawable.toast_smile);
                break;
            case 3:
                ToastUtils.show(this, msg150, R.drawable.toast_err);
                break;
            case 4:
                ToastUtils.show(this, msg149, R.drawable.toast_err);
                break;
            case 22:
                ToastUtils.show(this, failMsg, R.drawable.toast_err);
                break;
            case 9:
            case 18:
                qrImage.setVisibility(View.GONE);
                stateText.setText(msg.what == 9 ? R.string.empower_bound : R.string.empower_vip_already);
                break;
            case 10:
                qrImage.setImageBitmap(ToastUtils.createQrCode(qrCodeUrl, 300, 300, "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
                qrImage.setVisibility(View.VISIBLE);
                stateText.setText(R.string.empower_scan);
                break;
            case 11:
                stateText.setText(R.string.empower_unbound);
                break;
            case 17:
                qrImage.setVisibility(View.GONE);
                ToastUtils.show(this, getString(R.string.empower_qr_fail), R.drawable.toast_err);
                break;
            case 13:
                if (isDestroyed()) {
                    break;
                }
                request("vip_check", "", new VipCheckCallback(this));
                break;
            case 14:
                qrImage.setVisibility(View.GONE);
                ToastUtils.show(this, getString(R.string.empower_vip_ok), R.drawable.toast_smile);
                break;
            case 15:
                ToastUtils.show(this, getString(R.string.empower_vip_fail), R.drawable.toast_err);
                break;
            case 16:
                showInfo();
                break;
        }
        return true;
    }

    /** Shows the account and VIP expiry of the info reply, or its message when it is refused. */
    void showInfo() {
        try {
            JSONObject reply = new JSONObject(responseBody);
            if (reply.optInt("code") != 200) {
                infoText.setText(reply.optString("msg"));
                return;
            }
            JSONObject info = new JSONObject(CryptUtils.decrypt(reply.optString("msg"), loginKey));
            int vip = info.optInt("vip");
            infoText.setText(getString(R.string.empower_info, info.optString("name"),
                    vip > reply.optInt("time") ? TextCodec.decode(vip, "") : getString(R.string.empower_vip_none)));
        } catch (JSONException | NullPointerException e) {
            infoText.setText(R.string.empower_info_fail);
        }
    }

    /** Asks for the account's info; the reply is shown by message 16. */
    void refreshUserInfo() {
        request("get_info", "", new EmpowerCallback(this));
    }

    void onResponseReceived() {
        hideLoading();
    }

    void hideLoading() {
        runOnUiThread(ToastUtils::hideLoading);
    }

    void stopPolling() {
        handler.removeMessages(13);
    }

    /** Leaving the screen ends the VIP poll. */
    @Override
    protected void onDestroy() {
        bindState = null;
        stopPolling();
        super.onDestroy();
    }

    void onEmpowerSuccess() {
        refreshUserInfo();
        updateViews();
    }

    void onVipActivated() {
        stopPolling();
    }

    void onActivationFailed() {
        stopPolling();
    }

    /** Shows whether the account is activated. */
    void updateViews() {
        runOnUiThread(() -> {
            if ("YES".equals(bindState) || "0".equals(empowerState)) {
                stateText.setText(R.string.empower_vip_ok);
            }
        });
    }
}
