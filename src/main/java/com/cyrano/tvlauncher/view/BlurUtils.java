package com.cyrano.tvlauncher.view;

import android.graphics.Bitmap;

/** A box blur of a bitmap, the radius in pixels. */
public class BlurUtils {

    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = pass(pass(pixels, w, h, radius, 1, w), w, h, radius, w, 1);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Averages each pixel with its neighbours within radius along one axis (step) of lines (lineStep), by a sliding window. */
    private static int[] pass(int[] in, int w, int h, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        int lines = step == 1 ? h : w, length = step == 1 ? w : h;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int[] sum = new int[4];
            for (int k = 0; k < Math.min(length, radius); k++) {
                add(sum, in[base + k * step], 1);
            }
            for (int i = 0; i < length; i++) {
                if (i + radius < length) {
                    add(sum, in[base + (i + radius) * step], 1);
                }
                if (i > radius) {
                    add(sum, in[base + (i - radius - 1) * step], -1);
                }
                int n = Math.min(length - 1, i + radius) - Math.max(0, i - radius) + 1;
                out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
            }
        }
        return out;
    }

    /** Adds (sign 1) or removes (sign -1) a pixel's channels to or from the window's sums. */
    private static void add(int[] sum, int p, int sign) {
        sum[0] += sign * (p >>> 24);
        sum[1] += sign * (p >> 16 & 0xff);
        sum[2] += sign * (p >> 8 & 0xff);
        sum[3] += sign * (p & 0xff);
    }
}
