/*
 * A subclass of the library NumberProgressBar. It has only the attribute constructor, so it is
 * built from XML layouts.
 */
package com.altebex.game.view.numberprogressbar;

import android.content.Context;
import android.util.AttributeSet;

public class NumberProgressBar extends com.welvivel.jy.view.numberprogressbar.NumberProgressBar {

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
