package com.cyrano.tvlauncher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyrano.tvlauncher.adapter.ItemAdapter;
import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.HttpUtils;
import com.cyrano.tvlauncher.utils.TextCodec;
import com.cyrano.tvlauncher.vod.db.AlbumDao;

import java.util.List;

/**
 * The account screen: register, log in (with name and password or by QR code), bind an email, recover
 * the password, log out, and the tabs listing the album store (history, collect, follow). Requests go
 * to the server of the config (yryUrl) as the app's signed requests do; the callbacks post handler
 * messages that UserActivityHandler turns into views and toasts.
 */
public class UserActivity extends BaseActivity {
    Handler handler;
    String responseBody, userName;
    /** dialog: the open register, password-recovery or account dialog; loginDialog: name and password;
     * qrDialog: the QR code; emailBindDialog: the email bind; deleteDialog: the album menu. */
    Dialog dialog, loginDialog, qrDialog, emailBindDialog, deleteDialog;
    TextView accountView, statusText, countText;
    ImageView qrImageView;
    String loginUrl, loginToken, loginNotify;
    CodeCountDown countDown;
    /** The get-code button of the open email dialog, held back by the countdown. */
    Button codeButton;
    int trialFlag, sortIndex;
    boolean selectionLocked;
    int selectedIndex = -1;
    List albumList;
    ItemAdapter albumAdapter;
    AlbumDao albumDao;
    int filterType;
    int displayMode;
    boolean showingUserTab, suppressTabClick;
    GridView albumGrid;
    /** The reasons that the callbacks leave for the handler's messages. */
    String disabledReason, errorMessage, loginReason, responseMessage, resultMsg;
    String registerError103, registerError116, registerError117, registerError118, registerError119, registerErrorOther;
    /** The server of the config and its request key (Y). */
    String baseUrl, key;
    /** The password that the recovery sets, saved once the server takes it. */
    String seekPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        handler = new UserActivityHandler(this);
        albumDao = new AlbumDao(this);
        baseUrl = setting("yryUrl");
        key = setting("Y");
        accountView = (TextView) findViewById(R.id.user_account);
        statusText = (TextView) findViewById(R.id.user_status);
        countText = (TextView) findViewById(R.id.user_count);
        albumGrid = (GridView) findViewById(R.id.user_grid);
        albumGrid.setOnItemLongClickListener(new UserItemLongClickListener(this));
        ((RadioGroup) findViewById(R.id.user_tabs)).setOnCheckedChangeListener(new NoOpCheckedChangeListener(this));
        UserTabClickListener tabs = new UserTabClickListener(this);
        for (int id : new int[]{R.id.rb_user, R.id.rb_user_history, R.id.rb_user_collect, R.id.rb_user_alert, R.id.rb_user_app}) {
            findViewById(id).setOnClickListener(tabs);
        }
        Spinner sort = (Spinner) findViewById(R.id.user_sort);
        sort.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[]{"最近观看", "最早观看"}));
        sort.setOnItemSelectedListener(new UserSpinnerSelectListener(this));
        findViewById(R.id.user_login).setOnClickListener(v -> {
            if (prefs.getString("userName", null) == null) {
                showLoginPrompt();
            } else {
                showAccount();
            }
        });
        findViewById(R.id.user_register).setOnClickListener(v -> showRegister());
        findViewById(R.id.user_qr).setOnClickListener(new UserClickListener(this));
        findViewById(R.id.user_bind).setOnClickListener(v -> showEmailBind());
        findViewById(R.id.user_seek).setOnClickListener(v -> showSeek());
        findViewById(R.id.user_logout).setOnClickListener(v -> new AlertDialog.Builder(this).setMessage("确定退出登录?")
                .setPositiveButton("确定", new LogoutClickListener(this)).setNegativeButton("取消", new DismissDialogListener(this)).show());
        refreshAccount();
        findViewById(R.id.rb_user).performClick();
    }

    @Override
    protected void onDestroy() {
        albumDao.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage("确定离开账号中心?")
                .setPositiveButton("确定", new UserExitDialogListener(this)).setNegativeButton("取消", new DismissDialogListener(this)).show();
    }

    /** Posts the fields (name, value, …) as a signed request. */
    private void post(String url, okhttp3.Callback callback, String... fields) {
        StringBuilder data = new StringBuilder("t=" + TextCodec.currentTime());
        for (int i = 0; i < fields.length; i += 2) {
            data.append('&').append(fields[i]).append('=').append(Uri.encode(fields[i + 1]));
        }
        HttpUtils.post(url, callback, signed(data.toString()));
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    /** Logs on with the typed name (or bound email) and password; message 5 when no name is typed. */
    void logon(EditText user, EditText pwd, String url) {
        if (text(user).isEmpty()) {
            handler.sendEmptyMessage(5);
            return;
        }
        handler.sendEmptyMessage(6);
        post(url, new LoginCallback(this, key, text(pwd)), "user", text(user), "pwd", text(pwd));
    }

    /** Logs on with the user that the QR logon returned. */
    void logon(String user, String pwd, String url) {
        post(url, new UserInfoCallback(this, key, pwd), "user", user, "pwd", pwd);
    }

    /** Registers with the password typed twice (act user_regs). */
    void register(EditText user, EditText pwd, EditText confirm, String url) {
        if (text(user).isEmpty()) {
            handler.sendEmptyMessage(5);
            return;
        }
        post(url, new LoginRequestCallback(this, user, pwd, baseUrl, key), "user", text(user), "pwd", text(pwd), "pwd2", text(confirm));
    }

    /** Registers from the login dialog (act user_reg). */
    void register(EditText user, EditText pwd, String url) {
        if (text(user).isEmpty()) {
            handler.sendEmptyMessage(5);
            return;
        }
        post(url, new LoginRequestRetryCallback(this, user, pwd, baseUrl, key), "user", text(user), "pwd", text(pwd));
    }

    /** Asks for an email code; purpose "bind" (for the logged-in account) or "seek" (password recovery). */
    void sendEmailCode(EditText email, String url, String purpose) {
        handler.sendEmptyMessage(6);
        post(url, new UserLoginResponseListener(this, key), "email", text(email), "type", purpose, "token", prefs.getString("ckinfo", ""));
    }

    void bindEmail(EditText email, EditText code, String url) {
        handler.sendEmptyMessage(6);
        post(url, new UserInfoResponseListener(this, key), "email", text(email), "code", text(code), "token", prefs.getString("ckinfo", ""));
    }

    /** Sets a new password for the account of the email, with the code sent to it. */
    void resetPassword(EditText email, EditText pwd, EditText code, String url) {
        handler.sendEmptyMessage(6);
        seekPassword = text(pwd);
        post(url, new LogonResponseCallback(this, key, email, pwd, baseUrl), "email", text(email), "pwd", seekPassword, "code", text(code));
    }

    void saveSeekPassword() {
        prefs.edit().putString("passWord", CryptUtils.encrypt(seekPassword, Constant.numberkey)).commit();
    }

    /** Asks the server for the account's trial, VIP and client mode (UserInfoCallback2). */
    void refreshUserInfo() {
        HttpUtils.get(baseUrl + "/api.php?app=" + Api.appId + "&act=get_info&token=" + prefs.getString("ckinfo", ""), new UserInfoCallback2(this));
    }

    /** Opens the QR dialog and asks for a QR logon; message 23 draws it, 24 polls. */
    void requestQrLogin() {
        runOnUiThread(() -> {
            if (qrDialog == null || !qrDialog.isShowing()) {
                qrImageView = new ImageView(this);
                qrDialog = builder("扫码登录", qrImageView).show();
            }
        });
        handler.sendEmptyMessage(6);
        post(baseUrl + "/api.php?app=" + Api.appId + "&act=qr_login", new UserLoginCallback(this, key));
    }

    /** Asks whether the QR code was confirmed, while its dialog shows. */
    void pollQrLogin() {
        if (qrDialog.isShowing()) {
            HttpUtils.get(loginNotify, new UserLogonCallback(this, key, baseUrl));
        }
    }

    /** Message 20: the account has no email, so the bind dialog asks for one. */
    void promptEmailBind(UserActivity activity) {
        showEmailBind();
    }

    void refreshAccount() {
        accountView.setText(prefs.getString("userName", getString(R.string.no_login)));
    }

    /** Forgets this screen's account state and asks for another login. */
    void resetUserState() {
        userName = null;
        trialFlag = 0;
        showLoginPrompt();
    }

    void showLoginPrompt() {
        EditText name = input("账号"), pwd = input("密码");
        loginDialog = builder("登录", name, pwd, button("关闭", new UserDialogDismissListener(this)))
                .setPositiveButton("登录", new LogonClickListener(this, name, pwd, baseUrl))
                .setNeutralButton("快速注册", new UserRegisterDialogListener(this, name, pwd, baseUrl)).show();
    }

    void showLoggedIn() {
        refreshAccount();
        refreshUserInfo();
    }

    private void showAccount() {
        TextView name = new TextView(this);
        name.setText("当前账号: " + prefs.getString("userName", ""));
        dialog = builder("账号", name, button("关闭", new UserDismissClickListener2(this)))
                .setPositiveButton("切换账号", new UserDialogOkListener(this)).setNegativeButton("取消", new DialogDismissListener(this)).show();
    }

    private void showRegister() {
        EditText name = input("账号"), pwd = input("密码"), confirm = input("确认密码");
        dialog = builder("注册", name, pwd, confirm, button("关闭", new UserDismissClickListener(this)))
                .setPositiveButton("注册", new UserRegisterClickListener(this, name, pwd, confirm, baseUrl))
                .setNeutralButton("登录", new UserLogonClickListener(this, name, pwd, baseUrl))
                .setNegativeButton("取消", new CancelDialogListener(this)).show();
    }

    private void showSeek() {
        EditText email = input("邮箱"), pwd = input("新密码"), code = input("验证码");
        codeButton = button("获取验证码", new SeekEmailClickListener(this, email, baseUrl));
        dialog = builder("找回密码", email, codeButton, pwd, code, button("取消", new UserCancelClickListener(this)))
                .setPositiveButton("确定", new SeekPassConfirmListener(this, email, pwd, code, baseUrl)).show();
    }

    private void showEmailBind() {
        TextView name = new TextView(this);
        name.setText(prefs.getString("userName", ""));
        EditText email = input("邮箱"), code = input("验证码");
        codeButton = button("获取验证码", new EmailBindClickListener(this, name, email, baseUrl));
        emailBindDialog = builder("绑定邮箱", name, email, codeButton, code)
                .setPositiveButton("绑定", new EmailVerifyBindClickListener(this, name, email, code, baseUrl)).show();
    }

    /** The menu of a long-pressed album: delete it, or clear its whole list. */
    void showDeleteDialog() {
        ListView menu = new ListView(this);
        menu.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"删除该影片", "清空全部影片"}));
        menu.setOnItemClickListener(new AlbumDeleteClickListener(this));
        menu.setOnKeyListener(new UserDialogKeyListener(this));
        deleteDialog = new Dialog(this);
        deleteDialog.setContentView(menu);
        deleteDialog.show();
    }

    void onDeleteFinished() {
        deleteDialog.dismiss();
        if (albumAdapter.getCount() == 0) {
            statusText.setVisibility(View.VISIBLE);
        }
    }

    /** A dialog of the views, in a column. */
    private AlertDialog.Builder builder(String title, View... views) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        for (View view : views) {
            column.addView(view);
        }
        return new AlertDialog.Builder(this).setTitle(title).setView(column);
    }

    private EditText input(String hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        input.setSingleLine();
        return input;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** The wait before another email code may be asked for, counted on the get-code button. */
    class CodeCountDown extends CountDownTimer {
        CodeCountDown(long millisInFuture, long interval) {
            super(millisInFuture, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setEnabled(false);
            codeButton.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            codeButton.setEnabled(true);
            codeButton.setText("获取验证码");
        }
    }
}
