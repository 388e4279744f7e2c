/*
 * Main-thread handler that turns numeric codes from the settings activity into UI updates. Codes 1
 * to 4, 11 to 13 and 16 to 18 only show toasts. Codes 5 and 6 fill the VIP status and points
 * labels from shared preferences and activity fields. Codes 7 and 15 reload user info before a
 * toast, 8 to 10 replace the settings screen with UserActivity, and 14 loads an image through the
 * activity's imageLoader. Unknown codes are ignored.
 */
package com.cyrano.tvlauncher;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyrano.tvlauncher.utils.TextCodec;
import com.cyrano.tvlauncher.utils.ToastUtils;

class SettingHandler extends Handler {
    final SettingActActvity settingActivity;
    SettingHandler(SettingActActvity settingActActvity) {
        this.settingActivity=settingActActvity;
    }

      @Override
      public void handleMessage(Message msg) {
          // Only msg.what is read, not arg1, arg2 or obj, so any data a case needs must already be
          // on settingActivity when the message is sent.
          switch (msg.what) {
              case 1:
                  ToastUtils.show(settingActivity.context, "糟糕,请求没成功", R.drawable.toast_err);
                  break;
              case 2:
                  ToastUtils.show(settingActivity.context, "充值成功", R.drawable.toast_smile);
                  break;
              case 3:
                  ToastUtils.show(settingActivity.context, "充值失败,授权码已使用", R.drawable.toast_err);
                  break;
              case 4:
                  ToastUtils.show(settingActivity.context, "充值失败,授权码不存在", R.drawable.toast_err);
                  break;
              // Shows the permanent-member label and the stored fen value, which is empty if that
              // key was never saved.
              case 5:
                  settingActivity.vipStatusText.setText("永久会员");
                  settingActivity.pointsText.setText(settingActivity.prefs.getString("fen", ""));
                  break;
              case 6:
                  // Label choice goes in this order: expiredFlag "1" shows the expired text.
                  // Otherwise an empty stored userName puts the not-logged-in text in both labels.
                  // Otherwise vipExpiry is passed through TextCodec.decode.
                  if (settingActivity.expiredFlag == "1") {
                      settingActivity.vipStatusText.setText("已到期");
                      settingActivity.pointsText.setText(settingActivity.prefs.getString("fen", ""));

                  } else {
                      if((settingActivity.prefs.getString("userName", "")=="")) {
                          settingActivity.vipStatusText.setText("未登录");
                          settingActivity.pointsText.setText("未登录");
                      }else {
                          settingActivity.vipStatusText.setText(TextCodec.decode(settingActivity.vipExpiry, ""));
                          settingActivity.pointsText.setText(settingActivity.prefs.getString("fen", ""));
                      }
                  }
                  break;
              // refreshUserInfo runs before the toast, and the toast embeds checkInReward as it
              // stands when this message is handled.
              case 7:
                  settingActivity.refreshUserInfo();
                  ToastUtils.show(settingActivity, "打卡成功!系统奖励您" + settingActivity.checkInReward + ",明天记得打卡!", R.drawable.toast_smile);
                  break;
              // Cases 8 to 10 share one flow: open UserActivity with a fade, finish this screen,
              // then toast the reason. The reasons are login needed, session expired or account
              // disabled.
              case 8:
                  settingActivity.startActivity(new Intent(settingActivity, UserActivity.class));
                  settingActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                  settingActivity.finish();
                  ToastUtils.show(settingActivity, "请先登录!", R.drawable.toast_err);
                  break;
              case 9:
                  settingActivity.startActivity(new Intent(settingActivity, UserActivity.class));
                  settingActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                  settingActivity.finish();
                  ToastUtils.show(settingActivity, "登录失效,请重新登录!", R.drawable.toast_err);
                  break;
              case 10:
                  settingActivity.startActivity(new Intent(settingActivity, UserActivity.class));
                  settingActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                  settingActivity.finish();
                  ToastUtils.show(settingActivity, "当前账户被禁用!", R.drawable.toast_err);
                  break;
              case 11:
                  ToastUtils.show(settingActivity, "你今天已打卡,请明天再来!", R.drawable.toast_smile);
                  break;
              case 12:
                  ToastUtils.show(settingActivity, "你已经是永久会员无法继续操作!", R.drawable.toast_smile);
                  break;
              case 13:
                  ToastUtils.show(settingActivity, "打卡失败,请重试或稍后在试!", R.drawable.toast_err);
                  break;
              case 14:
                  // Passes this handler, not the activity, to EmpowerImageListener. The URL is
                  // whatever imageUrl holds when the message is handled.
                  settingActivity.imageLoader.get(settingActivity.imageUrl, new EmpowerImageListener(this));
                  break;
              // Uses the same refresh-then-toast order as case 7, here for a successful exchange.
              case 15:
                  settingActivity.refreshUserInfo();
                  ToastUtils.show(settingActivity.context, "恭喜您,兑换成功!" ,R.drawable.toast_smile);
                  break;
              case 16:
                  ToastUtils.show(settingActivity.context, "兑换项目不存在!" ,R.drawable.toast_smile);
                  break;
              case 17:
                  ToastUtils.show(settingActivity.context, "该项活动已关闭!" ,R.drawable.toast_smile);
                  break;
              case 18:
                  ToastUtils.show(settingActivity.context, "积分不足或兑换失败!" ,R.drawable.toast_err);
                  break;
          }
      }

  }
