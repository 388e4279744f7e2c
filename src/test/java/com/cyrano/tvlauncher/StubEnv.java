package com.cyrano.tvlauncher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cyrano.tvlauncher.utils.Constant;
import com.cyrano.tvlauncher.utils.CryptUtils;
import com.cyrano.tvlauncher.utils.PrefUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The tests' stub server, and the config prefs that the splash's config step stores, pointing at it. */
public class StubEnv {
    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    /** Stores what the config step stores for the screens behind the splash's check. */
    public static void config(Context context) {
        String url = server().url();
        for (String key : new String[]{"yryUrl", "pgUrl", "HOST"}) {
            PrefUtils.putString(context, key, CryptUtils.encrypt(url, Constant.numberkey));
        }
        PrefUtils.putString(context, "Y", CryptUtils.encrypt(server().data.yry, Constant.numberkey));
        PrefUtils.putString(context, "P", CryptUtils.encrypt(server().data.pg, Constant.numberkey));
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on other threads), 10 s at most;
     * its clock moves on as the wait does, so delayed deliveries (Volley's image batches) run.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
