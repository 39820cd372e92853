/*
 * Stacks a zoomable PhotoView that fills the layout with a centred ProgressBar added after it, so
 * the bar draws on top. The bar stays hidden until isNeedShowProgress(true); setProgress then
 * moves it on a 0–100 scale and hides it at 100, while hideProgress hides it at any time.
 * getImageView exposes the PhotoView to callers.
 */
package com.altebex.game.imageselector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lxj.xpopup.photoview.PhotoView;
import com.altebex.game.R;

/**
 * 带加载进度的View
 * 支持查看大图
 */

public class ProgressImageView extends RelativeLayout {
    private PhotoView mImageView;
    private ProgressBar mProgressBar;
    private int mProgress;
    private boolean isShowProgress;

    public ProgressImageView(Context context) {
        this(context,null);
    }

    public ProgressImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        //初始化子View
        mImageView = new PhotoView(context);
        LayoutParams lParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.addRule(CENTER_IN_PARENT);
        mImageView.setLayoutParams(lParams);
        addView(mImageView);
        //初始化子View
        mProgressBar = new ProgressBar(context);
        LayoutParams parames = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parames.addRule(CENTER_IN_PARENT);
        mProgressBar.setLayoutParams(parames);
        Drawable progressBg = context.getResources().getDrawable(R.drawable.progressbar_color);
        mProgressBar.setProgressDrawable(progressBg);
        // A max of 100 makes setProgress take a percentage, e.g. 50 fills half the bar.
        mProgressBar.setMax(100);
        // Hidden by default; only isNeedShowProgress(true) makes it visible.
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar);
    }

    public void isNeedShowProgress(boolean show){
        isShowProgress = show;
        if(isShowProgress){
            mProgressBar.setVisibility(VISIBLE);
        }else{
            mProgressBar.setVisibility(GONE);
        }
    }

    /**
     * Forwards to the PhotoView so its bounds follow the image's aspect ratio.
     */
    public void setAdjustViewBounds(boolean show) {
        mImageView.setAdjustViewBounds(show);
    }

    /**
     * 更新进度
     * @param progress
     */
    public void setProgress(int progress){
        mProgress = progress;
        // With progress display off the value is only stored and the bar is untouched; only a
        // value of exactly 100 hides the bar.
        if(isShowProgress) {
            mProgressBar.setProgress(progress);
            if (progress == 100) {
                mProgressBar.setVisibility(GONE);
            }
        }
    }

    /**
     * 隐藏进度
     */
    public void hideProgress(){
        mProgressBar.setVisibility(GONE);
    }


    /**
     * 获得显示大图的ImageView
     * @return
     */
    public PhotoView getImageView() {
        return mImageView;
    }
}
