/*
 * A subclass of the library RoundLinearLayout under this package name. Each of its three
 * constructors forwards its arguments to the matching parent constructor.
 */
package com.altebex.game.view.round;

import android.content.Context;
import android.util.AttributeSet;

public class RoundLinearLayout extends com.welvivel.jy.view.round.RoundLinearLayout {

    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
