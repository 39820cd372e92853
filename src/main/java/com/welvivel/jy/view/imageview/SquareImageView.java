/*
 * Image view measured with the width constraint used for both dimensions.
 */
package com.welvivel.jy.view.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 正方形图片：高度等于宽度
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width, the height gets the same exact size, giving a square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
