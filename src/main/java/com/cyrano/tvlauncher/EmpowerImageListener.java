/*
 * Volley image listener that puts a loaded bitmap into the imageView of the SettingActivity
 * reached through SettingHandler, and only logs errors.
 */
package com.cyrano.tvlauncher;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

class EmpowerImageListener implements ImageLoader.ImageListener {
    final SettingHandler handler;

    EmpowerImageListener(SettingHandler settingHandler) {
        this.handler = settingHandler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.i("EmpowerActivity", "onErrorResponse: " + error.getMessage());
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // ImageLoader may call onResponse at once with a null bitmap while the request is still
        // pending, and this check skips that call.
        if (response.getBitmap() != null) {
            this.handler.settingActivity.imageView.setImageBitmap(response.getBitmap());
        }
    }
}
