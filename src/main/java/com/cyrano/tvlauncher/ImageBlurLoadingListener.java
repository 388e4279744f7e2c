/*
 * Universal Image Loader listener for TopicActivity. When a load fails, completes or is cancelled,
 * it blurs the drawable that backgroundImage currently shows and sets the blurred bitmap back on
 * it. The three outcomes run identical steps, so a change to one should be made to all of them.
 */
package com.cyrano.tvlauncher;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.cyrano.tvlauncher.utils.DrawableUtils;
import com.cyrano.tvlauncher.view.BlurUtils;

class ImageBlurLoadingListener implements ImageLoadingListener {
    final TopicActivity activity;

    ImageBlurLoadingListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A null drawable means nothing is shown yet, so the blur is skipped.
        Drawable drawable = activity.backgroundImage.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = DrawableUtils.toBitmap(drawable);
            bitmap = BlurUtils.blur(bitmap, 60);
            activity.backgroundImage.setImageBitmap(bitmap);
        }

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Same steps as the failure path; the loadedImage argument is not read, and the image
        // comes from the view's drawable instead.
        Drawable drawable = activity.backgroundImage.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = DrawableUtils.toBitmap(drawable);
            bitmap = BlurUtils.blur(bitmap, 60);
            activity.backgroundImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        Drawable drawable = activity.backgroundImage.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = DrawableUtils.toBitmap(drawable);
            bitmap = BlurUtils.blur(bitmap, 60);
            activity.backgroundImage.setImageBitmap(bitmap);
        }
    }
}
