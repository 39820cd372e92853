/*
 * Centred white text over a rounded background that the view paints itself. In state 1 it draws a
 * faded full-width track and then an opaque fill whose width follows progress divided by max.
 * Every setter stores its value and calls invalidate, so the next onDraw uses the new values;
 * callers only need to set state, max and progress.
 */
package com.altebex.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.altebex.game.R;

/**
 * 下载按钮：圆角背景，下载中（state 1）按进度填充
 */
public class DownloadProgressButton extends AppCompatTextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mBackgroundColor;
    /**
     * Only the value 1 selects the progress drawing. Any other value draws a plain solid
     * background.
     */
    private int mState;
    /**
     * Kept as a long, but setMaxProgress accepts only an int.
     */
    private long mMaxProgress = 100;
    private long mProgress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        mBackgroundColor = ContextCompat.getColor(context, R.color.c_FF5B1B);
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public void setmBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
    }

    /** 0 普通，1 下载中（显示进度） */
    public void setState(int state) {
        mState = state;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(long progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes the short ends fully round, so the shape is a pill.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mBackgroundColor);
        // The paint is shared between draws, so alpha is set explicitly in each branch's path
        // rather than assumed.
        if (mState == 1) {
            // setColor above has just reset alpha from the colour. This lowers it so the whole
            // track shows as a faded version of the background.
            mPaint.setAlpha(0x66);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            // Restores full opacity before the fill, so the progress part is drawn solid.
            mPaint.setAlpha(0xFF);
            // A max of zero or less gives a ratio of 0, which avoids division by zero. Progress
            // above max is capped at 1. Example: progress 30, max 100 and width 200 give a ratio
            // of 0.3, so the fill is clipped to 60 px.
            float ratio = mMaxProgress > 0 ? Math.min(1f, (float) mProgress / mMaxProgress) : 0;
            canvas.save();
            // Clipping the full rounded rect, instead of drawing a narrower one, keeps the left
            // end round and the right edge straight while filling.
            canvas.clipRect(0, 0, getWidth() * ratio, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            canvas.restore();
        } else {
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        // Called last so the text from the superclass is drawn on top of the painted background.
        super.onDraw(canvas);
    }
}
