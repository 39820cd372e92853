/*
 * OverScroller whose scroll length can be pinned to a fixed duration: once setScrollDuration
 * stores a positive value, both startScroll overloads use it in place of the default or
 * caller-supplied duration, and a value of zero or less restores normal behaviour.
 */
package com.welvivel.jy.view.recyclerView;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * RecyclerView OverScroller 设置滚动时间
 */

public class UltraOverScroller extends OverScroller {

    /**
     * -1 means "not set"; only values above zero take effect.
     */
    private int mDuration = -1;

    public UltraOverScroller(Context context) {
        super(context);
    }

    public UltraOverScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if(mDuration > 0){
            super.startScroll(startX, startY, dx, dy, mDuration);
        }else{
            super.startScroll(startX, startY, dx, dy);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A positive stored duration wins even over the duration the caller passes, e.g. 800
        // stored and 250 passed scrolls for 800 ms.
        if(mDuration > 0){
            super.startScroll(startX, startY, dx, dy, mDuration);
        }else{
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    public void setScrollDuration(int duration){
        mDuration = duration;
    }
}
