/*
 * Rotating one-line text switcher: setTextList replaces the strings, and startAutoScroll shows the
 * next string and reposts itself on the main thread every stillTime milliseconds. Detaching from
 * the window stops the cycle. The two TextViews come from the factory set in the constructor, and
 * setText with size, padding and color restyles both after creation.
 */
package com.welvivel.jy.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 垂直滚动的公告：setTextList 后 startAutoScroll，每条停留 setTextStillTime 毫秒
 */
public class VerticalTextview extends TextSwitcher {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<String> textList = new ArrayList<>();
    /**
     * Index of the string on screen; starts at -1 so the first run shows index 0.
     */
    private int currentId = -1;
    private long stillTime = 3000;
    private float textSize = 12;
    private int padding;
    private int textColor = 0xFF333333;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // An empty list ends the cycle without reposting; after a new setTextList,
            // startAutoScroll must be called again.
            if (textList.isEmpty()) {
                return;
            }
            // Wraps around: with three strings the index runs 0, 1, 2, 0.
            currentId = (currentId + 1) % textList.size();
            setText(textList.get(currentId));
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switcher builds its children from this factory right away, reading the style fields
        // at that moment, so they get the defaults; later style changes go through the
        // three-argument setText.
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            t.setMaxLines(1);
            t.setEllipsize(TextUtils.TruncateAt.END);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            return t;
        });
    }

    /** textColor 为颜色资源 id */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = ContextCompat.getColor(getContext(), textColor);
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(this.textColor);
        }
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        currentId = -1;
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        // Incoming text slides up from one view height below; outgoing text slides up out of view.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        // Removing a pending run first keeps a single repost chain when this is called repeatedly.
        handler.removeCallbacks(scrollTask);
        scrollTask.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops scrolling; startAutoScroll must be called again after reattaching.
        handler.removeCallbacks(scrollTask);
    }
}
