/*
 * Adapts Glide to the UnicornImageLoader interface so the SDK receives images as bitmaps through
 * its listener. The requested size is set from the caller's width and height, and Glide's success
 * or failure callback is passed on to that listener. The synchronous method returns null and does
 * no loading.
 */
package com.welvivel.jy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼客服 图片加载工具
 */
public class GlideImageLoaderC implements UnicornImageLoader {
    /**
     * The application context is taken in the constructor, so Glide ties each request to the app's
     * lifecycle rather than an Activity's, and this object never holds an Activity.
     */
    private Context context;

    public GlideImageLoaderC(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener imageLoaderListener) {
        // Both sides keep the source size unless both requested sides are positive. For example,
        // width 200 with height 0 loads at original size, while 200 by 150 asks Glide for a 200 by
        // 150 target.
        int overrideWidth = Target.SIZE_ORIGINAL;
        int overrideHeight = Target.SIZE_ORIGINAL;

        if (width > 0 && height > 0) {
            overrideWidth = width;
            overrideHeight = height;
        }

        Glide.with(context).asBitmap().load(uri)
                .into(new SimpleTarget<Bitmap>(overrideWidth, overrideHeight) {
                    @Override
                    public void onLoadStarted(Drawable placeHolderDrawable) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (imageLoaderListener != null) {
                            // Glide reports a failure only with an error drawable, so a generic
                            // Throwable is made for the listener. With a null listener the outcome
                            // is dropped.
                            imageLoaderListener.onLoadFailed(new Throwable("unknown load fail"));
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (imageLoaderListener != null) {
                            imageLoaderListener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }
}
