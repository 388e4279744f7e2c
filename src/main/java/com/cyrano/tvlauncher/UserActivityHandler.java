/*
 * Runs the UI side of UserActivity's message codes: a sender stores a reason or text in a field of
 * the activity and then posts a code, and this handler reads that field when the message is
 * handled. Most codes show a toast joining a fixed prefix with such a field; codes 6 and 7 show
 * and hide the loading indicator, 22 starts a countdown, 23 draws the QR code and 24 calls
 * pollQrLogin. Built with the no-argument Handler constructor, it runs messages on the looper of
 * the thread that created it.
 */
package com.cyrano.tvlauncher;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.cyrano.tvlauncher.utils.ToastUtils;

class UserActivityHandler extends Handler {

    final UserActivity activity;

    UserActivityHandler(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            // Code 1 is the only case that writes the account and status views directly, and it
            // refreshes the account's trial state as the account tab does. The others show a
            // toast, or start the countdown, QR image or reset.
            case 1: {
                activity.accountView.setText(activity.userName);
                activity.statusText.setText("您已成功登录");
                activity.refreshUserInfo();
                break;
            }
            case 2: {
                ToastUtils.show(activity, "账号或密码错误", R.drawable.toast_err);
                break;
            }
            case 3: {
                ToastUtils.show(activity, "账号已存在", R.drawable.toast_err);
                break;
            }
            case 4: {
                // The field is read only when the message runs, so it must be assigned before the
                // code is posted; a later write changes the toast.
                ToastUtils.show(activity, "注册失败 原因:" + activity.registerErrorOther, R.drawable.toast_err);
                break;
            }
            case 5: {
                ToastUtils.show(activity, "您还没输入账号", R.drawable.toast_err);
                break;
            }
            case 6: {
                // Paired with code 7, which LogonResponseCallback posts as soon as a reply
                // arrives, before parsing.
                ToastUtils.showLoading(activity.context, R.string.is_loading);
                break;
            }
            case 7: {
                ToastUtils.hideLoading();
                break;
            }
            case 8: {
                ToastUtils.show(activity, activity.errorMessage, R.drawable.toast_err);
                break;
            }
            case 9: {
                ToastUtils.show(activity, "账号禁用 原因:" + activity.disabledReason, R.drawable.toast_err);
                break;
            }
            case 10: {
                ToastUtils.show(activity, "糟糕,服务器请求没成功", R.drawable.toast_shut);
                break;
            }
            case 11: {
                ToastUtils.show(activity, "注册失败 原因:" + activity.registerError103, R.drawable.toast_shut);
                break;
            }
            case 12: {
                ToastUtils.show(activity, "登录失败 原因:" + activity.loginReason, R.drawable.toast_shut);
                break;
            }
            case 13: {
                ToastUtils.show(activity, "注册失败 原因:" + activity.registerError116, R.drawable.toast_shut);
                break;
            }
            case 14: {
                ToastUtils.show(activity, "注册失败 原因:" + activity.registerError119, R.drawable.toast_shut);
                break;
            }
            case 15: {
                ToastUtils.show(activity, "注册失败 原因:" + activity.registerError117, R.drawable.toast_shut);
                break;
            }
            case 16: {
                ToastUtils.show(activity.context, "账号已在其他设备登录!", R.drawable.toast_err);
                break;
            }
            case 17: {
                ToastUtils.show(activity.context, "账户已被禁用!", R.drawable.toast_err);
                break;
            }
            case 18: {
                ToastUtils.show(activity, "注册失败 原因:" + activity.registerError118, R.drawable.toast_shut);
                break;
            }
            case 19: {
                ToastUtils.show(activity, "登录失败 原因:" + activity.responseMessage, R.drawable.toast_shut);
                break;
            }
            case 20: {
                activity.promptEmailBind(activity);
                break;
            }
            case 21: {
                // LogonResponseCallback posts this after putting the decoded server message in
                // resultMsg for a non-200 code.
                ToastUtils.show(activity, "失败 原因:" + activity.resultMsg, R.drawable.toast_shut);
                break;
            }
            case 22: {
                // resultMsg here is the decoded success message that LogonResponseCallback sets
                // just before posting 22.
                ToastUtils.show(activity, activity.resultMsg, R.drawable.toast_smile);
                // three-minute countdown, ticking every second
                activity.countDown = activity.new CodeCountDown(180000L, 1000L);
                activity.countDown.start();
                break;
            }
            // Case 23 has no braces, so qrCode is in scope for the rest of the switch block; a
            // later case declaring the same name would not compile.
            case 23:
                // Encodes activity.loginUrl into a 200x200 black-on-white bitmap.
                final Bitmap qrCode = ToastUtils.createQrCode(activity.loginUrl, 200, 200, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
                activity.qrImageView.setImageBitmap(qrCode);
                break;
            case 24: {
                activity.pollQrLogin();
                break;
            }
            // Codes without a case, including 0 and anything above 24, are ignored.
            default:
                break;
        }
    }

}
