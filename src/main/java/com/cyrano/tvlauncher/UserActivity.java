package com.cyrano.tvlauncher;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.*;
import com.cyrano.tvlauncher.adapter.ItemAdapter;
import com.cyrano.tvlauncher.vod.db.AlbumDao;
import java.util.ArrayList;
import java.util.List;

/** Not written yet: the members its files use. */
public class UserActivity extends BaseActivity {
    Handler handler;
    Context activityContext;
    SharedPreferences preferences, sp;
    String responseBody, responseText, userName;
    Dialog dialog, loadingDialog, loginDialog, logonDialog, userDialog, deleteDialog;
    TextView accountView, statusView, userNameText, loginStateText, statusText, countText;
    String qrContent;
    ImageView qrImageView;
    String loginUrl, loginToken, loginNotify;
    CodeCountDown countDown;
    int trialFlag, sortIndex;
    boolean selectionLocked;
    int selectedIndex = -1;
    ArrayList albums;
    ItemAdapter adapter;
    AlbumDao albumDao;
    int currentTypeId;
    List albumList;
    ItemAdapter albumAdapter;
    int filterType;
    int displayMode;
    boolean showingUserTab, suppressTabClick;
    GridView albumGrid;
    String serverMessage114, expiredMessage, disabledReason, serverMessage201, loginErrorMessage, errorMessage, serverMessage103, repeatLoginMessage, loginReason, serverMessageOther, responseMessage;
    String loginError103, loginError116, loginError119, loginError117, loginError118, loginErrorOther, serverRegisterReason, registerReasonA, registerReasonB, registerReasonC, registerReasonD, registerReason, resultMsg;

    static void startLogon(UserActivity activity, EditText user, EditText pwd, String url) {
        throw new UnsupportedOperationException("not written yet");
    }

    static void requestLogon(UserActivity activity, EditText user, EditText pwd, String url) {
        throw new UnsupportedOperationException("not written yet");
    }

    void logon(EditText user, EditText pwd, String url) {
        throw new UnsupportedOperationException("not written yet");
    }

    void logon(String user, String pwd, String url) {
        throw new UnsupportedOperationException("not written yet");
    }

    void logonWithInput(EditText user, EditText pwd, String url) {
        throw new UnsupportedOperationException("not written yet");
    }

    void register(EditText user, EditText pwd, EditText confirm, String url) {
        throw new UnsupportedOperationException("not written yet");
    }

    void register(EditText user, EditText pwd, String url) {
        throw new UnsupportedOperationException("not written yet");
    }

    static void requestSeek(UserActivity activity, EditText email, String url, String purpose) {
        throw new UnsupportedOperationException("not written yet");
    }

    void sendEmailCode(EditText email, String url, String purpose) {
        throw new UnsupportedOperationException("not written yet");
    }

    void bindEmail(EditText email, EditText code, String url) {
        throw new UnsupportedOperationException("not written yet");
    }

    void sendRequest(EditText email, EditText pwd, EditText code, String url) {
        throw new UnsupportedOperationException("not written yet");
    }

    void saveUserInfo() {
        throw new UnsupportedOperationException("not written yet");
    }

    void refreshUserInfo() {
        throw new UnsupportedOperationException("not written yet");
    }

    void requestLoginInfo() {
        throw new UnsupportedOperationException("not written yet");
    }

    void resetLoginState(UserActivity activity) {
        throw new UnsupportedOperationException("not written yet");
    }

    void showQrCode() {
        throw new UnsupportedOperationException("not written yet");
    }

    void onDialogCancel() {
        throw new UnsupportedOperationException("not written yet");
    }

    void onDialogDismiss() {
        throw new UnsupportedOperationException("not written yet");
    }

    void refreshAccount() {
        throw new UnsupportedOperationException("not written yet");
    }

    void onLoginDialogDismissed() {
        throw new UnsupportedOperationException("not written yet");
    }

    void resetUserState() {
        throw new UnsupportedOperationException("not written yet");
    }

    void showDeleteDialog() {
        throw new UnsupportedOperationException("not written yet");
    }

    void onDeleteFinished() {
        throw new UnsupportedOperationException("not written yet");
    }

    void showLoginPrompt() {
        throw new UnsupportedOperationException("not written yet");
    }

    void showLoggedIn() {
        throw new UnsupportedOperationException("not written yet");
    }

    /** The wait before another email code may be asked for. */
    class CodeCountDown extends CountDownTimer {
        CodeCountDown(long millisInFuture, long interval) {
            super(millisInFuture, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            throw new UnsupportedOperationException("not written yet");
        }

        @Override
        public void onFinish() {
            throw new UnsupportedOperationException("not written yet");
        }
    }
}
