/*
 * Polls the main looper in 100 ms steps of its clock, at most 200 of them, with a 50 ms real sleep
 * after each so replies from the stub server's threads can land. Whenever the current screen
 * starts another activity, that activity is built and becomes the screen that is printed and
 * followed. A recursive walk over the decor view collects the texts.
 */
package com.cyrano.tvlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrano.tvlauncher.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The README's start: starts the stub server, launches the manifest's launcher activity and prints each
 * screen reached, the text it shows and its toasts, until a toast ends the start (the signature check's refusal). */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("stub server at " + StubEnv.server().url());
        PrefUtils.putString(app, "server", StubEnv.server().url());
        // The launch intent resolves to the manifest's launcher activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(intent);
        String shown = "";
        for (int tenths = 0; tenths < 200; tenths++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes the intent, so each started screen is built only
            // once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = launch(next);
            }
            // Printed only on change, so the output lists each distinct state once.
            String texts = texts(screen.getWindow().getDecorView(), new ArrayList<>()).toString();
            if (!texts.equals(shown)) {
                System.out.println("  shows: " + texts);
                shown = texts;
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            Thread.sleep(50);
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // Built with the intent itself, so any extras the previous screen set reach it.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + cls.getSimpleName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static List<String> texts(View view, List<String> texts) {
        // Depth first. A TextView adds its text only when shown and not empty; other groups are
        // searched through their children.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
