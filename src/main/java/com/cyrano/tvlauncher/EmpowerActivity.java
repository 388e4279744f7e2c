package com.cyrano.tvlauncher;

import android.os.Handler;

/** Not written yet: the members its files use. */
public class EmpowerActivity extends BaseActivity {
    Handler handler;
    String responseBody, responseText, bindState, vipStatus, loginKey, qrCodeUrl, empowerState, msg150, msg149, failMsg;

    void onResponseReceived() {
        throw new UnsupportedOperationException("not written yet");
    }

    void hideLoading() {
        throw new UnsupportedOperationException("not written yet");
    }

    void stopPolling() {
        throw new UnsupportedOperationException("not written yet");
    }

    void onEmpowerSuccess() {
        throw new UnsupportedOperationException("not written yet");
    }

    void onVipActivated() {
        throw new UnsupportedOperationException("not written yet");
    }

    void refreshUserInfo() {
        throw new UnsupportedOperationException("not written yet");
    }

    void updateViews() {
        throw new UnsupportedOperationException("not written yet");
    }

    void onActivationFailed() {
        throw new UnsupportedOperationException("not written yet");
    }

}
