/*
 * Horizontal progress bar drawn by hand: onDraw places a whole-percent label at the progress
 * point, with a reached-colour line before it and an unreached-colour line after it, both 2dp
 * thick. setMax and setProgress keep max positive and progress within 0 to max, then redraw.
 */
package com.welvivel.jy.view.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welvivel.jy.R;

/**
 * 带百分比数字的水平进度条：已完成部分 + "xx%" + 未完成部分
 */
public class NumberProgressBar extends View {

    private int max = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int reachedColor;
    private final int unreachedColor;
    private final float barHeight;
    private final float textOffset;

    /**
     * Only the XML inflation constructor exists.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 3 * density;
        reachedColor = ContextCompat.getColor(context, R.color.trade588_bottom_select_color);
        unreachedColor = ContextCompat.getColor(context, R.color.c_dc);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // Non-positive values are ignored, keeping max above zero for the divisions in onDraw.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the larger of the text height and the bar height, plus vertical padding.
        int height = (int) (Math.max(paint.descent() - paint.ascent(), barHeight) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer math: progress 45 of max 200 shows 22%.
        String text = progress * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The label starts at the progress point but no further than right minus its width, so at
        // 100% it ends at the right edge.
        float textStart = Math.min(left + (right - left) * progress / max, right - textWidth);

        paint.setStrokeWidth(barHeight);
        // Each line is skipped when the label leaves no room for it, keeping a textOffset gap
        // around the label.
        if (textStart - textOffset > left) {
            paint.setColor(reachedColor);
            canvas.drawLine(left, centerY, textStart - textOffset, centerY, paint);
        }
        float unreachedStart = textStart + textWidth + textOffset;
        if (unreachedStart < right) {
            paint.setColor(unreachedColor);
            canvas.drawLine(unreachedStart, centerY, right, centerY, paint);
        }
        paint.setColor(reachedColor);
        // Shifting the baseline by half of descent plus ascent centres the text glyphs on centerY.
        canvas.drawText(text, textStart, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
