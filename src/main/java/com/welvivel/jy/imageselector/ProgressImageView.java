/*
 * Layers a centered ProgressBar over a full-size zoomable PhotoView inside a RelativeLayout, so
 * one view can show an image and a loading indicator. The constructor builds both children in
 * code, with the bar hidden and its range set to 0–100. Callers turn the bar on with
 * isNeedShowProgress, then feed values through setProgress, and reach the image itself through
 * getImageView. The bar hides itself once progress reaches exactly 100, or whenever hideProgress
 * is called.
 */
package com.welvivel.jy.imageselector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lxj.xpopup.photoview.PhotoView;
import com.welvivel.jy.R;

/**
 * Zoomable image view with a centered progress bar on top
 */
public class ProgressImageView extends RelativeLayout {

    private PhotoView mImageView;

    /**
     * Gates setProgress: while false, progress values are stored but never reach the bar.
     */
    private boolean isShowProgress;

    private ProgressBar mProgressBar;

    private int mProgress;

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mImageView = new PhotoView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImageView.setLayoutParams(layoutParams);
        // The image is added before the bar because RelativeLayout draws children in the order
        // they were added, which keeps the bar on top.
        addView(mImageView);

        mProgressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mProgressBar.setLayoutParams(params);
        //关键代码 设置ProgressBar 自定义progressDrawable
        Drawable drawable = context.getResources().getDrawable(R.drawable.progressbar_color);
        mProgressBar.setProgressDrawable(drawable);

        // Fixes the scale so setProgress takes percentages, and 100 means finished.
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar);
    }

    public void isNeedShowProgress(boolean show) {
        isShowProgress = show;
        if (show) {
            // Making the bar visible again also works after a value of 100 has hidden it, so the
            // view can be reused for another load.
            mProgressBar.setVisibility(VISIBLE);
        } else {
            mProgressBar.setVisibility(GONE);
        }
    }

    public void setAdjustViewBounds(boolean setAdjustViewBounds) {
        mImageView.setAdjustViewBounds(setAdjustViewBounds);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        if (isShowProgress) {
            mProgressBar.setProgress(progress);
            // Only the exact value 100 hides the bar; a value like 99 keeps it visible.
            if (progress == 100) {
                mProgressBar.setVisibility(GONE);
            }
        }
    }

    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    public PhotoView getImageView() {
        return mImageView;
    }

}
