/*
 * Serves image requests from the imported UnicornImageLoader interface through Glide. Each request
 * is decoded as a Bitmap at the requested size, and the Bitmap or a failure goes back through the
 * caller's ImageLoaderListener.
 */
package com.altebex.game.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoaderC implements UnicornImageLoader {

    private Context context;

    public GlideImageLoaderC(Context context) {
        // Only the application context is kept, so requests follow the app's lifetime and no
        // Activity is held.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String s, int i, int i1) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // A zero or negative size on either side makes both sides SIZE_ORIGINAL. For example,
        // width 0 and height 300 loads at the source dimensions.
        if (width <= 0 || height <= 0) {
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }
        // asBitmap makes the target receive a Bitmap, which is the type the listener expects.
        Glide.with(context)
                .asBitmap() // 指定返回Bitmap
                .load(uri)
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (listener != null) { // 图片加载失败回调
                            // Glide gives only an error drawable here, so a generic Throwable is
                            // built for the listener.
                            listener.onLoadFailed(new Throwable("unknown load fail"));
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (listener != null) { // 图片加载完成回调
                            // The listener is optional, so results are dropped when it is null.
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

}
