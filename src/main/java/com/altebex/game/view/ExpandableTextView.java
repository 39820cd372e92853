/*
 * A subclass of the library ExpandableTextView, so layouts can use it under this package name.
 * Both constructors pass straight through.
 */
package com.altebex.game.view;

import android.content.Context;
import android.util.AttributeSet;

public class ExpandableTextView extends com.welvivel.jy.view.ExpandableTextView {

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
