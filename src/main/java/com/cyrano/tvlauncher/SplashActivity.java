package com.cyrano.tvlauncher;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.android.volley.Request;
import com.cyrano.tvlauncher.application.LauncherApplication;
import com.cyrano.tvlauncher.domain.GongGao;
import com.cyrano.tvlauncher.network.GsonRequest;
import com.cyrano.tvlauncher.utils.HttpUtils;

/**
 * The launcher's start: once the network is up it asks the server at the address setting (pref "server")
 * for its config, then for the category list, checks the app's signature, shows the server's notice and
 * counts down to the home screen.
 */
public class SplashActivity extends BaseActivity {
    Handler messageHandler;
    Handler startHandler;
    String responseBody;
    int adTime, playerPlus, display, playerSorting, login, inv, recommend, decodeType, fkType, count, logo, key, tryTime, buffering, forceUi, initialUi, userUi, tpic, vstate, xstate;
    String pgUrl, yryUrl, mainKey, fkUrl, newClient, host, pg, yry, time, adUrl, blacklist, categoryTxt, verifySign, sign, appName, logoUrl, message, automSource, appSignature, mainUrl, errorMessage;
    int countdown;
    TextView countdownText;
    TextView noticeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        countdownText = (TextView) findViewById(R.id.splash_countdown);
        noticeText = (TextView) findViewById(R.id.splash_notice);
        noticeText.setOnClickListener(new SplashClickListener(this));
        findViewById(R.id.splash_skip).setOnClickListener(new SplashSkipClickListener(this));
        mainUrl = prefs.getString("server", getString(R.string.server_url));
        messageHandler = new SplashMessageHandler(this);
        startHandler = new SplashStartHandler(this);
        startHandler.sendEmptyMessage(18);
    }

    void onNetworkReady() {
        HttpUtils.get(mainUrl + "/?app=" + Api.appId, new ConfigResponseCallback(this));
    }

    void onConfigLoaded() {
        noticeText.setText(message);
    }

    void continueStartup() {
        HttpUtils.get(setting("yryUrl") + "/category.php?app=" + Api.appId, new CategoryCallback(this));
    }

    void enterApp() {
        LauncherApplication.requestQueue().add(new GsonRequest<>(Request.Method.GET, setting("yryUrl") + "/notice.php?app=" + Api.appId,
                GongGao.class, new NoticeResponseListener(this), new NetworkErrorListener(this)));
    }

    /** Shows the notice for the config's ad time, counting down to the home screen. */
    void showNotice(String notice) {
        noticeText.setText(notice);
        countdown = adTime;
        messageHandler.sendEmptyMessage(10);
    }
}
