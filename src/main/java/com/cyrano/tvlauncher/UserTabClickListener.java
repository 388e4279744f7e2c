/*
 * Switches UserActivity between its account tab and three album lists when a tab is clicked. Every
 * tab first checks prefs for a stored userName and shows the login prompt if there is none. The
 * history, favourites and follow tabs load albums of types 2, 1 and 0 from albumDao when trialFlag
 * is 1, and otherwise open EmpowerActivity. After the switch, a shared tail rebuilds the grid from
 * albumList whenever showingUserTab is false.
 */
package com.cyrano.tvlauncher;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyrano.tvlauncher.adapter.ItemAdapter;
import com.cyrano.tvlauncher.utils.ToastUtils;

class UserTabClickListener implements View.OnClickListener {
    final  UserActivity activity;

    UserTabClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // suppressTabClick is cleared on every click, before any tab is handled.
        this.activity.suppressTabClick = false;
        UserActivity userActivity;
        Intent intent;
        switch (v.getId()) {
            case R.id.rb_user:
                this.activity.showingUserTab = true;
                // Dropping albumList and clearing the adapter empties the grid, since the account
                // tab shows status text instead.
                this.activity.albumList = null;
                this.activity.statusText.setVisibility(View.VISIBLE);
                this.activity.countText.setVisibility(View.GONE);
                if (this.activity.albumAdapter != null) {
                    this.activity.albumAdapter.clearData();
                    this.activity.albumAdapter.notifyDataSetChanged();
                }
                // isEmpty covers both a missing name and one cleared to null by UserInfoCallback2.
                if (TextUtils.isEmpty(this.activity.prefs.getString("userName", null))) {
                    this.activity.statusText.setText("您还没有登录哦~");
                    this.activity.showLoginPrompt();
                    return;
                }
                this.activity.statusText.setText("您已成功登录");
                this.activity.showLoggedIn();
                // The return skips the grid tail, because the account tab has no album list.
                return;
            case R.id.rb_user_history:
                if (TextUtils.isEmpty(this.activity.prefs.getString("userName", null))) {
                    ToastUtils.show(this.activity,"请先登录账号", R.drawable.toast_err);
                    this.activity.showLoginPrompt();
                    // This break does not return, so the tail still runs. showingUserTab is
                    // unchanged, and if an album list was showing before, it is drawn again.
                    break;
                } else if (this.activity.trialFlag == 1) {
                    this.activity.showingUserTab = false;
                    this.activity.filterType = 2;
                    this.activity.statusText.setText("小伙伴！你还没有观看记录哦！");
                    this.activity.albumList = this.activity.albumDao.queryByType(2);
                    break;
                } else {
                    userActivity = this.activity;
                    intent = new Intent(userActivity.context, EmpowerActivity.class);
                    userActivity.startActivity(intent);
                    ToastUtils.show(this.activity,"帐号已到期请续费!", R.drawable.toast_err);
                    break;
                }
            // This tab needs only a login, not trialFlag.
            case R.id.rb_user_app:
                if (TextUtils.isEmpty(this.activity.prefs.getString("userName", null))) {
                    ToastUtils.show(this.activity,"请先登录账号", R.drawable.toast_err);
                    this.activity.showLoginPrompt();
                    break;
                }
                userActivity = this.activity;
                intent = new Intent(this.activity, EmpowerActivity.class);
                userActivity.startActivity(intent);
                // The fade transition is set right after startActivity so it applies to the
                // activity just started.
                this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.rb_user_collect:
                if (TextUtils.isEmpty(this.activity.prefs.getString("userName", null))) {
                    ToastUtils.show(this.activity,"请先登录账号", R.drawable.toast_err);
                    this.activity.showLoginPrompt();
                    break;
                } else if (this.activity.trialFlag == 1) {
                    this.activity.showingUserTab = false;
                    this.activity.filterType = 1;
                    this.activity.statusText.setText("小伙伴！你还没有收藏哦！！");
                    this.activity.albumList = this.activity.albumDao.queryByType(1);
                    break;
                } else {
                    userActivity = this.activity;
                    intent = new Intent(userActivity.context, EmpowerActivity.class);
                    userActivity.startActivity(intent);
                    ToastUtils.show(this.activity,"帐号已到期请续费!", R.drawable.toast_err);
                    break;
                }
            case R.id.rb_user_alert:
                if (TextUtils.isEmpty(this.activity.prefs.getString("userName", null))) {
                    ToastUtils.show(this.activity,"请先登录账号", R.drawable.toast_err);
                    this.activity.showLoginPrompt();
                    break;
                } else if (this.activity.trialFlag == 1) {
                    this.activity.showingUserTab = false;
                    this.activity.filterType = 0;
                    this.activity.statusText.setText("小伙伴！你还没有追剧哦！");
                    this.activity.albumList = this.activity.albumDao.queryByType(0);
                    break;
                } else {
                    userActivity = this.activity;
                    intent = new Intent(userActivity.context, EmpowerActivity.class);
                    userActivity.startActivity(intent);
                     ToastUtils.show(this.activity,"帐号已到期请续费!", R.drawable.toast_err);
                    break;
                }
            default:
                break;
        }
        // Runs only for the album tabs, using the albumList and statusText set by the branch
        // above.
        if (!this.activity.showingUserTab) {
            // With no albums, the branch's status text stays visible with a zero count, and the
            // old adapter is emptied rather than replaced.
            if (this.activity.albumList == null || this.activity.albumList.size() <= 0) {
                this.activity.statusText.setVisibility(View.VISIBLE);
                this.activity.countText.setText("共 0 部影片");
                this.activity.countText.setVisibility(View.VISIBLE);
                if (this.activity.albumAdapter != null) {
                    this.activity.albumAdapter.clearData();
                    this.activity.albumAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            // For example, 12 albums gives "共 12 部影片". The status text is then hidden and a new
            // ItemAdapter is built for each click.
            this.activity.countText.setText("共 " + this.activity.albumList.size() + " 部影片");
            this.activity.countText.setVisibility(View.VISIBLE);
            this.activity.statusText.setVisibility(View.GONE);
            this.activity.albumAdapter = new ItemAdapter<>( this.activity, this.activity.albumList, this.activity.displayMode, this.activity.showingUserTab);
            // The grid may have been hidden while the account tab was shown, so it is made visible
            // before the adapter is set.
            if (this.activity.albumGrid.getVisibility() != View.VISIBLE) {
                this.activity.albumGrid.setVisibility(View.VISIBLE);
            }
            this.activity.albumGrid.setAdapter(this.activity.albumAdapter);
        }
    }
}
