/*
 * Gathers helpers the screens share: a custom toast that moves itself to the main thread when
 * needed, one loading dialog at a time, input and connectivity checks, checks for a proxy, a VPN
 * and hooking frameworks, the app's signing hash and version, and QR code rendering. The toast and
 * the dialog live in static fields so a later call can cancel or dismiss the one showing.
 */
package com.cyrano.tvlauncher.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/** Toasts, the loading dialog and the checks of the device that the screens share. */
public class ToastUtils {
    /**
     * Last toast shown, kept only so cancelToast can cancel it.
     */
    private static Toast toast;
    /**
     * The single loading dialog; showLoading replaces it and hideLoading clears it.
     */
    private static ProgressDialog loading;

    /** Shows msg with the drawable at its start, on the main thread (callbacks call it from the client's). */
    public static void show(Context context, String msg, int drawableRes) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // When called off the main thread, the same call is posted to the main looper and runs
            // again there.
            new Handler(Looper.getMainLooper()).post(() -> show(context, msg, drawableRes));
            return;
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        TextView view = new TextView(context);
        view.setText(msg);
        // The icon goes at the start of the text; a drawableRes of 0 shows no icon.
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        toast.setView(view);
        toast.show();
    }

    /** Shows the loading dialog with the text. */
    public static void showLoading(Context context, int stringRes) {
        // Any dialog still showing is dismissed first, so repeated calls never stack dialogs or
        // lose track of one.
        hideLoading();
        // Indeterminate and cancelable with back; a user cancel leaves loading set until
        // hideLoading runs.
        loading = ProgressDialog.show(context, null, context.getString(stringRes), true, true);
    }

    public static void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, info is null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isProxyActive() {
        // Reads only the JVM-wide http.proxyHost property, and any non-empty host counts as a
        // proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static boolean isVpnActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        // True only when the active network carries the VPN transport; no active network or no
        // capabilities gives false.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static boolean isXposedPresent() {
        return classExists("de.robv.android.xposed.XposedBridge");
    }

    public static boolean isHookFrameworkPresent() {
        return classExists("com.saurik.substrate.MS");
    }

    private static boolean classExists(String name) {
        try {
            // Class.forName searches with this class's loader and also runs the found class's
            // static initialiser.
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The MD5 of the app's first signing certificate, "" when it has none. */
    public static String getAppSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // The first certificate's character form is hashed by SignUtils into 32 hex digits; a
            // package with no signatures gives an empty string.
            return info.signatures == null || info.signatures.length == 0 ? "" : SignUtils.sign(info.signatures[0].toCharsString());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /** A QR code of content, null when it cannot be encoded. */
    public static Bitmap createQrCode(String content, int width, int height, String charset, String errorLevel, String margin, int colorBlack, int colorWhite) {
        // errorLevel and margin go in as strings, which the QR writer reads as a level name and a
        // number.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        hints.put(EncodeHintType.ERROR_CORRECTION, errorLevel);
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major ARGB buffer: pixel (x, y) sits at y * width + x, so (3, 2) in a 200-wide
            // code is index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // Encoding failures and invalid arguments give null rather than an exception.
            return null;
        }
    }
}
