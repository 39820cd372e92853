/*
 * Static helpers that start a Glide load straight into an ImageView. Some also set a placeholder
 * resource or a shape transformation: a circle, or rounded corners after a center crop or a
 * fit-center. Every request is bound to the application instance from BaseApplication, so loads
 * follow the app's lifecycle rather than the hosting screen's. Each call builds and starts its own
 * request at once, and nothing is kept between calls.
 */
package com.welvivel.jy.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welvivel.jy.base.BaseApplication;

public class GlideUtils {
    /**
     * 加载图片
     * @param obj 支持 String、URL、Uri、File
     * @param imageView
     */
    public static void loadImg(Object obj, ImageView imageView){
        Glide.with(BaseApplication.getInstance()).
                load(obj).
                into(imageView);
    }

    /**
     * 加载图片   带有默认图片
     * @param obj 支持 String、URL、Uri、File
     * @param imageView
     */
    public static void loadImg(Object obj, ImageView imageView, int defRes){
        // defRes is a drawable resource id shown in the view until the load finishes.
        Glide.with(BaseApplication.getInstance()).
                load(obj).
                placeholder(defRes).
                into(imageView);
    }

    /**
     * 加载圆形图片
     * @param obj
     * @param imageView
     */
    public static void loadCirleImg(Object obj, ImageView imageView){
        Glide.with(BaseApplication.getInstance()).
                load(obj).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).
                into(imageView);
    }

    /**
     * 加载圆角图片 居中裁剪
     * @param obj
     * @param imageView
     * @param radius 圆角大小
     */
    public static void loadCirleImg(Object obj, ImageView imageView, int radius){
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(radius));
        // Transformations run in the order given: the image is first cropped to fill the view,
        // then its corners are rounded by radius pixels. For example, radius 16 gives 16-pixel
        // corners on the cropped result.
        RequestOptions center = requestOptions.transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(BaseApplication.getInstance()).
                load(obj).
                apply(center).
                into(imageView);
    }

    /**
     * 加载圆角图片 带默认图片
     * @param obj
     * @param imageView
     * @param radius 圆角大小
     */
    public static void loadCirleImg(Object obj, ImageView imageView,int defImg, int radius){
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(radius));
        // Same crop-then-round chain as the overload without a placeholder, with defImg shown
        // until the load ends.
        RequestOptions center = requestOptions.transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(BaseApplication.getInstance()).
                load(obj).
                placeholder(defImg).
                apply(center).
                into(imageView);
    }

    /**
     * 加载圆角图片
     * @param obj
     * @param imageView
     */
    public static void loadCirleFImg(Object obj,ImageView imageView, int radius){
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(radius));
        // FitCenter scales the whole image to fit inside the view without trimming it, so the
        // corners are rounded on the fitted image rather than on a filled crop.
        RequestOptions center = requestOptions.transform(new FitCenter(), new RoundedCorners(radius));
        Glide.with(BaseApplication.getInstance()).
                load(obj).apply(center).
                into(imageView);
    }
}
