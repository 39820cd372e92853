/*
 * A subclass of the library RoundTextView under this package name. Each of its three constructors
 * forwards its arguments to the matching parent constructor.
 */
package com.altebex.game.view.round;

import android.content.Context;
import android.util.AttributeSet;

public class RoundTextView extends com.welvivel.jy.view.round.RoundTextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
