/*
 * A subclass of the library RecyclerView under this package name. It has the three usual view
 * constructors, and each passes its arguments to the matching superclass constructor.
 */
package com.altebex.game.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class RecyclerView extends com.welvivel.jy.view.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
