/*
 * Glide helper that loads a URL into an ImageView and shows the picture clipped to a circle.
 */
package com.garverix.android.ywmj.client.utils.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideUtils {
    /**
     * Loads a portrait cut to a circle.
     */
    public static void loadCirclePortraitImage(final Context context, final ImageView imageView, String url) {
        // asBitmap makes Glide hand a Bitmap to the target, and centerCrop first fills the view's
        // bounds, so the circle below is cut from the cropped image.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Overriding setResource replaces the target's plain bitmap display. setCircular
                // clips the drawable to a centered circle, which the employee test detects as a
                // RoundedBitmapDrawable.
                RoundedBitmapDrawable portrait = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                portrait.setCircular(true);
                imageView.setImageDrawable(portrait);
            }
        });
    }
}
