/*
 * Builds its pager pages in code: each page is a FrameLayout of tiles placed by absolute margins.
 * The tab RadioGroup and the pager drive each other, since checking a tab turns the pager and
 * focusing a tab checks it. Tile clicks open other screens, except category tiles, which first
 * post a signed vod_auth request behind a progress dialog. Network replies reach callback classes
 * given this activity, and the main-looper handler shows results by message number, reading fields
 * such as updateNotes, forceUpdate and homeQr. Preferences are read in onCreate, so later changes
 * apply only on recreation, except the wallpaper, which a preference listener follows.
 */
package com.cyrano.tvlauncher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrano.tvlauncher.dao.bean.TVSCollect;
import com.cyrano.tvlauncher.database.CollectDao;
import com.cyrano.tvlauncher.utils.HttpUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;
import com.cyrano.tvlauncher.utils.SignUtils;
import com.cyrano.tvlauncher.utils.TextCodec;
import com.cyrano.tvlauncher.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: a pager of tile rows (the categories; topic, TV stations and history; the account and
 * settings screens) under tabs. On start it signs the device's account in, checks the version and loads the
 * home URL; its background is the wallpaper that the wallpaper screen saved.
 */
public class HomeActivity extends BaseActivity {
    /** The category keys of type codes -1 to -8, as VodTypeResponseListener maps them. */
    static final String[] TYPES = {"TVPLAY", "MOVIE", "TVSHOW", "COMIC", "TEACH", "DOCUMENTARY", "MOVIE_4K", "MOVIE_ZB"};
    /**
     * Parallel to TYPES: index i holds the fallback label of TYPES[i], shown when the stored
     * category list gives no name for it.
     */
    private static final int[] TYPE_NAMES = {R.string.tvplay, R.string.movie, R.string.tv_show, R.string.comic, R.string.teach, R.string.documentary, R.string.MOVIE_4K, R.string.MOVIE_ZB};
    /** The home slot of the TV station tile, handed to the picker as its "index". */
    static final int TV_INDEX = 1;
    /** The x of slots 0–7 where HomeFocusListener puts the focus frame, on screens up to 1000 and on larger ones. */
    private static final int[] SLOT_X = {53, 204, 354, 502, 651, 799, 950, 1100}, LARGE_SLOT_X = {115, 341, 566, 788, 1011, 1234, 1460, 1685};

    /**
     * Built on the main looper, so messages sent from network threads run here and may touch
     * views.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    /**
     * Account and update state shared with the callback classes. startAccount fills the register
     * fields or the login fields. updateNotes, updateUrl and forceUpdate are read when message 4
     * builds the update dialog.
     */
    String registerUserName, registerPassWord, loginUserName, loginPassWord, remoteUrl, updateNotes, updateUrl, authState;
    /**
     * A value of 1 makes the update dialog non-cancellable and drops its later button; any other
     * value allows both.
     */
    int forceUpdate;
    View focusView;
    Animation focusAnimation;
    /**
     * Read once in onCreate, before buildPages, because tile() uses them to choose between the
     * large and small layout.
     */
    int screenHeight, screenWidth;
    RadioGroup tabGroup;
    /**
     * Static, so these two outlive this activity and are shared by every HomeActivity instance.
     */
    static boolean suppressTabCheck;
    static int currentPage;
    /**
     * Each Page fills only one of its arrays. firstPage holds the category tiles and lastPage
     * holds the settings tiles. middlePage holds the topic, TV and history tiles, and keeps null
     * when tpic is nonzero.
     */
    Page firstPage = new Page(), middlePage = new Page(), lastPage = new Page();
    AnimationSet tabAnimationSet;
    TranslateAnimation tabTranslateAnimation;
    float tabIndicatorX;
    View tabIndicator;
    String tvplayTypeName, movieTypeName, tvShowTypeName, comicTypeName, teachTypeName, documentaryTypeName, movie4kTypeName, movieZbTypeName;
    /**
     * A single ProgressDialog reused for every category tap; checkAccess shows it and message 7
     * dismisses it.
     */
    Dialog authDialog;
    ViewPager pager;
    /** The TV station tile's text: the favourite channel saved by the TV station picker. */
    TextView tvFavouriteText;
    ImageView qrView;
    /**
     * Set by handleUrl and put on screen by message 5; it is null until handleUrl has run.
     */
    Bitmap homeQr;
    /**
     * Page roots in tab order. The adapter indexes this list by pager position, and newPage is the
     * only place that adds to it.
     */
    private final List<View> pages = new ArrayList<>();
    /** Shows the wallpaper that the wallpaper screen saves, also when its download ends after home resumed. */
    private final SharedPreferences.OnSharedPreferenceChangeListener wallpaperListener = (preferences, key) -> {
        // The listener is called for every changed key of this preferences file; only the
        // wallpaper key triggers a repaint.
        if ("wallpaper".equals(key)) {
            showWallpaper();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must run before buildPages, which reads these names for the first page's tile labels.
        readCategoryNames();
        showWallpaper();
        // Paired with the unregister in onDestroy. SharedPreferences keeps only a weak reference
        // to listeners, so this field is what keeps the listener alive.
        prefs.registerOnSharedPreferenceChangeListener(wallpaperListener);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        focusView = findViewById(R.id.home_focus);
        // Shrinks from 110% to normal size around the view's centre, over 200 ms.
        focusAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        focusAnimation.setDuration(200);
        tabGroup = findViewById(R.id.home_tabs);
        tabIndicator = findViewById(R.id.home_tab_indicator);
        qrView = findViewById(R.id.home_qr);
        pager = findViewById(R.id.home_pager);
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.is_loading));
        authDialog = dialog;
        // Must run before the adapter is set, because getCount reads pages. Also, when tpic is
        // nonzero, buildPages removes the second tab, which keeps the tab count equal to the page
        // count.
        buildPages();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages live in the list for the whole activity, so a view that destroyItem
                // removed can simply be added back. The view itself is the key that
                // isViewFromObject compares.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setOnPageChangeListener(new HomePageChangeListener(this));
        // Tab index equals page index only because buildPages drops the tab of the page it skips;
        // reordering either one breaks this mapping.
        tabGroup.setOnCheckedChangeListener((group, id) -> pager.setCurrentItem(group.indexOfChild(group.findViewById(id))));
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            // With the D-pad, moving onto a tab checks it, and the listener above then turns the
            // pager; the selected state mirrors focus.
            tabGroup.getChildAt(i).setOnFocusChangeListener((tab, hasFocus) -> {
                tab.setSelected(hasFocus);
                if (hasFocus) {
                    ((RadioButton) tab).setChecked(true);
                }
            });
        }
        ((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
        // The first tile took focus before the pages were laid out: once they are, the frame is placed over it.
        pager.post(() -> {
            // findFocus returns null when nothing inside the pager holds focus; no frame is placed
            // in that case.
            View tile = pager.findFocus();
            if (tile != null) {
                tile.getOnFocusChangeListener().onFocusChange(tile, true);
            }
        });
        // Runs after the pages exist. Its reply, the version check and the home URL request run
        // concurrently, and their messages may arrive in any order.
        startAccount();
        HttpUtils.get(apiUrl("app_version"), new VersionCheckCallback(this));
        HttpUtils.get(apiUrl("home_url"), new HomeUrlCallback(this));
    }

    /**
     * The category names of the server's list that the splash stored ("Category": type to name). A
     * category the list does not name keeps null, so its string resource is shown.
     */
    private void readCategoryNames() {
        try {
            // A missing preference parses as "{}", so every name stays null. A malformed value
            // throws before any assignment, which also leaves all of them null.
            JSONObject names = new JSONObject(prefs.getString("Category", "{}"));
            // The null fallback keeps absent keys null, whereas the one-argument optString would
            // return an empty string; buildPages tests for null.
            tvplayTypeName = names.optString("TVPLAY", null);
            movieTypeName = names.optString("MOVIE", null);
            tvShowTypeName = names.optString("TVSHOW", null);
            comicTypeName = names.optString("COMIC", null);
            teachTypeName = names.optString("TEACH", null);
            documentaryTypeName = names.optString("DOCUMENTARY", null);
            movie4kTypeName = names.optString("MOVIE_4K", null);
            movieZbTypeName = names.optString("MOVIE_ZB", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The background is the wallpaper file that the wallpaper screen saved, when there is one. */
    private void showWallpaper() {
        String wallpaper = prefs.getString("wallpaper", null);
        // The preference holds a file name relative to the app's files directory; a missing name
        // or file leaves the layout's own background.
        File file = wallpaper == null ? null : new File(getFilesDir(), wallpaper);
        if (file != null && file.exists()) {
            findViewById(R.id.home_root).setBackground(Drawable.createFromPath(file.getPath()));
        }
    }

    @Override
    protected void onDestroy() {
        prefs.unregisterOnSharedPreferenceChangeListener(wallpaperListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when tpic is nonzero, because the TV tile is then not built. Otherwise the
        // favourite is read again on each resume, so a choice made in the picker shows on return.
        if (tvFavouriteText != null) {
            TVSCollect favourite = CollectDao.getInstance(this).query(TV_INDEX);
            tvFavouriteText.setText(favourite == null ? "" : favourite.getChannelname());
        }
    }

    /** The pages: the eight categories; topic, TV stations and history (only when "tpic" is 0); the other screens. */
    private void buildPages() {
        // Page order fixes tab order: categories first, then the optional middle page, then the
        // settings page.
        ViewGroup row = newPage();
        firstPage.firstPageViews = new View[TYPES.length];
        String[] names = {tvplayTypeName, movieTypeName, tvShowTypeName, comicTypeName, teachTypeName, documentaryTypeName, movie4kTypeName, movieZbTypeName};
        for (int i = 0; i < TYPES.length; i++) {
            // Slot i gets code -1-i. For example, slot 0 is -1 (TVPLAY) and slot 7 is -8
            // (MOVIE_ZB); checkAccess maps the code back with TYPES[-1 - code].
            final int typeCode = -1 - i;
            firstPage.firstPageViews[i] = tile(row, i, names[i] != null ? names[i] : getText(TYPE_NAMES[i]), v -> checkAccess(typeCode));
        }
        // tpic is read only here. A value of 0, or no value, builds the middle page. Any other
        // value removes tab child 1 instead, so the remaining tabs still line up with the pages.
        if (PrefUtils.getInt(this, "tpic", 0) == 0) {
            row = newPage();
            middlePage.middlePageViews = new View[]{
                    tile(row, 0, R.string.home_topic, v -> openActivity(TopicActivity.class)),
                    tile(row, TV_INDEX, R.string.home_tv, v -> startActivity(new Intent(this, TvStationActivity.class)
                            .putExtra("index", TV_INDEX).putExtra("isUpdate", tvFavouriteText.length() > 0))),
                    tile(row, 2, R.string.home_history, v -> openActivity(HistoryActivity.class))};
            // The TV tile's click lambda reads this field only when clicked, by which time it
            // exists. isUpdate tells the picker whether a favourite name is already shown.
            tvFavouriteText = new TextView(this);
            ((ViewGroup) middlePage.middlePageViews[TV_INDEX]).addView(tvFavouriteText);
        } else {
            tabGroup.removeViewAt(1);
        }
        // Seven tiles in slots 0–6; slot 7 stays empty on this page.
        row = newPage();
        lastPage.lastPageViews = new View[]{
                tile(row, 0, R.string.home_user, v -> openActivity(UserActivity.class)),
                tile(row, 1, R.string.home_empower, v -> openActivity(EmpowerActivity.class)),
                tile(row, 2, R.string.home_vip, v -> openActivity(SettingActActvity.class)),
                tile(row, 3, R.string.home_play, v -> openActivity(SettingPlayActivity.class)),
                tile(row, 4, R.string.home_wallpaper, v -> openActivity(SettingWallpaperActivity.class)),
                tile(row, 5, R.string.home_remote, v -> openActivity(SettingRemoteActivity.class)),
                tile(row, 6, R.string.home_about, v -> openActivity(AboutActivity.class))};
    }

    private ViewGroup newPage() {
        // A FrameLayout, so tiles are positioned by their left and top margins alone.
        ViewGroup page = new FrameLayout(this);
        pages.add(page);
        return page;
    }

    private LinearLayout tile(ViewGroup page, int slot, int label, View.OnClickListener click) {
        return tile(page, slot, getText(label), click);
    }

    /** A tile at slot 0–7 of its page, where HomeFocusListener puts the focus frame (the frame is 25 by 20 smaller). */
    private LinearLayout tile(ViewGroup page, int slot, CharSequence label, View.OnClickListener click) {
        LinearLayout tile = new LinearLayout(this);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER);
        tile.setFocusable(true);
        tile.setBackgroundResource(R.drawable.home_tile);
        // Each tile carries its own slot, so the shared focus frame knows which x position to use.
        tile.setOnFocusChangeListener(new HomeFocusListener(this, slot));
        tile.setOnClickListener(click);
        TextView text = new TextView(this);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        tile.addView(text);
        // Large means both dimensions are over 1000 px. For example, 1920×1080 gets 220×128 tiles
        // at LARGE_SLOT_X with top 947, while 1280×720 gets 146×96 tiles at SLOT_X.
        boolean large = screenHeight > 1000 && screenWidth > 1000;
        FrameLayout.LayoutParams params = large ? new FrameLayout.LayoutParams(220, 128) : new FrameLayout.LayoutParams(146, 96);
        // slot must be 0–7, or the array access throws.
        params.leftMargin = (large ? LARGE_SLOT_X : SLOT_X)[slot];
        // On small screens the top margin depends on the exact height: 800 or 752 gives 643, 736
        // gives 627, and any other height gives 611. For example, a height of 720 gives 611.
        params.topMargin = large ? 947 : screenHeight == 800 || screenHeight == 752 ? 643 : screenHeight == 736 ? 627 : 611;
        page.addView(tile, params);
        return tile;
    }

    /** Signs in the saved account, or registers the device's own account first. */
    private void startAccount() {
        // A saved userName means an account already exists; without one, the device registers its
        // own account.
        loginUserName = prefs.getString("userName", null);
        if (loginUserName != null) {
            loginPassWord = setting("passWord");
            // Name and password are URL-encoded here, unlike the registration branch below, which
            // sends its derived values unencoded.
            post("user_logon", "user=" + Uri.encode(loginUserName) + "&pwd=" + Uri.encode(loginPassWord), new LoginCallback2(this, setting("Y")));
        } else {
            // Derived from ANDROID_ID as "tv" plus the first 10 characters of its signature, so
            // the same ID always yields the same name. String.valueOf turns a null ID into "null"
            // before signing.
            registerUserName = "tv" + SignUtils.sign(String.valueOf(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))).substring(0, 10);
            // The password is the first 8 characters of the signature of that name.
            registerPassWord = SignUtils.sign(registerUserName).substring(0, 8);
            post("user_regs", "user=" + registerUserName + "&pwd=" + registerPassWord, new ServerFeedbackCallback(this));
        }
    }

    /**
     * Same request as the startup login, but its reply goes to AutoLoginCallback instead of
     * LoginCallback2.
     */
    void login(String user, String pwd) {
        post("user_logon", "user=" + Uri.encode(user) + "&pwd=" + Uri.encode(pwd), new AutoLoginCallback(this, setting("Y")));
    }

    /** The access check of a category tile (type code -1 to -8). */
    void checkAccess(int typeCode) {
        authDialog.show();
        // Reverses the tile's code: -1 gives TYPES[0] (TVPLAY) and -8 gives TYPES[7]; any code
        // outside that range throws. A missing ckinfo is concatenated as the text "null".
        post("vod_auth", "token=" + prefs.getString("ckinfo", null) + "&type=" + TYPES[-1 - typeCode], new VodTypeResponseListener(this, typeCode));
    }

    /** The home URL is shown as a QR code to scan with a phone. */
    void handleUrl(String url) {
        // Only builds the bitmap and touches no view; message 5 is what shows it in qrView.
        homeQr = ToastUtils.createQrCode(url, 240, 240, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
    }

    void moveFocusView(int w, int h, float x, float y) {
        // Resizes the single shared focus frame and moves it to x and y.
        ViewGroup.LayoutParams params = focusView.getLayoutParams();
        params.width = w;
        params.height = h;
        focusView.setLayoutParams(params);
        focusView.setX(x);
        focusView.setY(y);
    }

    void addTabAnimation(AnimationSet set, TranslateAnimation animation) {
        // fillAfter keeps the indicator at the animation's end position after the 300 ms run,
        // instead of snapping back.
        set.addAnimation(animation);
        set.setFillAfter(true);
        set.setDuration(300);
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtils.show(this, "糟糕,服务器请求没成功", R.drawable.toast_shut);
                break;
            case 2:
            case 6:
                // Messages 2 and 6 both report a successful login.
                ToastUtils.show(this, getString(R.string.home_login_ok), R.drawable.toast_smile);
                break;
            case 3:
                ToastUtils.show(this, getString(R.string.home_login_failed), R.drawable.toast_err);
                break;
            case 4:
                // With forceUpdate 1, the back key cannot dismiss the dialog and its only button
                // opens updateUrl.
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.home_update).setMessage(updateNotes)
                        .setCancelable(forceUpdate != 1)
                        .setPositiveButton(R.string.home_update_now, (d, w) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))));
                if (forceUpdate != 1) {
                    builder.setNegativeButton(R.string.home_update_later, null);
                }
                builder.show();
                break;
            case 5:
                qrView.setImageBitmap(homeQr);
                break;
            case 7:
                authDialog.dismiss();
                ToastUtils.show(this, getString(R.string.home_no_access), R.drawable.toast_err);
                break;
        }
        return true;
    }

    /** Posts to the server's api.php as the app's signed requests do: data encrypted with Y, signed with P. */
    private void post(String act, String data, okhttp3.Callback callback) {
        // The current time is appended as t before signing, so the signature covers it.
        HttpUtils.post(apiUrl(act), callback, signed(data + "&t=" + TextCodec.currentTime()));
    }

    private String apiUrl(String act) {
        // yryUrl is decrypted from preferences again on every call.
        return setting("yryUrl") + "/api.php?app=" + Api.appId + "&act=" + act;
    }



    /** A pager page's tile views. */
    static class Page {
        View[] firstPageViews, middlePageViews, lastPageViews;
    }
}
