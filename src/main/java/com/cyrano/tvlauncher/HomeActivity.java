package com.cyrano.tvlauncher;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/** Not written yet: the members its files use. */
public class HomeActivity extends BaseActivity {
    Handler handler;
    SharedPreferences sharedPreferences;
    String registerUserName, registerPassWord, loginUserName, loginPassWord, remoteUrl, updateNotes, updateUrl, authState;
    int forceUpdate;
    View focusView;
    Animation focusAnimation;
    int screenHeight, screenWidth;
    ViewGroup tabGroup;
    static boolean suppressTabCheck;
    static int currentPage;
    Page firstPage, middlePage, lastPage;
    AnimationSet tabAnimationSet;
    TranslateAnimation tabTranslateAnimation;
    float tabIndicatorX;
    View tabIndicator;
    String tvplayTypeName, movieTypeName, tvShowTypeName, comicTypeName, teachTypeName, documentaryTypeName, movie4kTypeName, movieZbTypeName;
    Dialog authDialog;

    void login(String user, String pwd) {
        throw new UnsupportedOperationException("not written yet");
    }

    void handleUrl(String url) {
        throw new UnsupportedOperationException("not written yet");
    }

    void moveFocusView(int w, int h, float x, float y) {
        throw new UnsupportedOperationException("not written yet");
    }

    void addTabAnimation(AnimationSet set, TranslateAnimation animation) {
        throw new UnsupportedOperationException("not written yet");
    }

    /** A pager page's tile views. */
    static class Page {
        View[] firstPageViews, middlePageViews, lastPageViews;
    }
}
