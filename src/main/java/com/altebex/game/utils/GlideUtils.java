/*
 * Static helpers that load any source Glide accepts into an ImageView, with an optional
 * placeholder and an optional circle or rounded-corner shape. Every request goes through the
 * BaseApplication instance, so it follows the application's lifecycle instead of a screen's.
 */
package com.altebex.game.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.altebex.game.base.BaseApplication;

public class GlideUtils {

    public static void loadImg(Object object, ImageView imageView) {
        Glide.with(BaseApplication.getInstance()).load(object).into(imageView);
    }

    public static void loadImg(Object object, ImageView imageView, int errorimg) {
        // The given drawable resource is shown in the view while the request is pending.
        Glide.with(BaseApplication.getInstance()).load(object).placeholder(errorimg).into(imageView);
    }

    public static void loadCirleImg(Object object, ImageView imageView) {
        // CircleCrop crops the image to a circle sized to its shorter side.
        Glide.with(BaseApplication.getInstance())
                .load(object)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }

    public static void loadCirleImg(Object object, ImageView imageView, int radius) {
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(radius));
        // The second transform call sets the chain: center crop fills the view first, then rounded
        // corners of radius pixels are cut on the cropped result.
        requestOptions.transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(BaseApplication.getInstance())
                .load(object)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadCirleImg(Object object, ImageView imageView, int errorimg, int radius) {
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(radius));
        requestOptions.transform(new CenterCrop(), new RoundedCorners(radius));
        // The placeholder is not shaped by the transforms; only the loaded image gets the crop and
        // the rounded corners.
        Glide.with(BaseApplication.getInstance())
                .load(object)
                .placeholder(errorimg)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadCirleFImg(Object object, ImageView imageView, int radius) {
        RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(radius));
        // FitCenter scales the whole image inside the view without cropping before the corners are
        // rounded, so the rounding follows the image's edges rather than the view's.
        requestOptions.transform(new FitCenter(), new RoundedCorners(radius));
        Glide.with(BaseApplication.getInstance())
                .load(object)
                .apply(requestOptions)
                .into(imageView);
    }


}
