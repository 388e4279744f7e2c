package com.cyrano.tvlauncher;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TextView;

/** Not written yet: the members its files use. */
public class SplashActivity extends BaseActivity {
    Handler messageHandler;
    Handler handler;
    Handler startHandler;
    SharedPreferences preferences;
    SharedPreferences sharedPreferences;
    String responseBody;
    int adTime, playerPlus, display, playerSorting, login, inv, recommend, decodeType, fkType, count, logo, key, tryTime, buffering, forceUi, initialUi, userUi, tpic, vstate, xstate;
    String pgUrl, yryUrl, mainKey, fkUrl, newClient, host, pg, yry, time, adUrl, blacklist, categoryTxt, verifySign, sign, appName, logoUrl, message, automSource, appSignature, mainUrl, errorMessage, decryptKey, checkFlag, appSign, localSign, remoteSign;
    int countdown;
    TextView countdownText;
    int counter;
    int skipCounter;

    void continueStartup() {
        throw new UnsupportedOperationException("not written yet");
    }

    void enterApp() {
        throw new UnsupportedOperationException("not written yet");
    }

    void onConfigLoaded() {
        throw new UnsupportedOperationException("not written yet");
    }

    void onNetworkReady() {
        throw new UnsupportedOperationException("not written yet");
    }

    void showNotice(String notice) {
        throw new UnsupportedOperationException("not written yet");
    }

}
