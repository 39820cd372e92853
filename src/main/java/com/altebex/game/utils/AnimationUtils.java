/*
 * Shows or hides a view with an alpha fade, and does nothing when the view is already in the
 * wanted state.
 */
package com.altebex.game.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {
    public static void fadeIn(View view, float fromAlpha, float toAlpha, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        Animation tip = new AlphaAnimation(fromAlpha, toAlpha);
        tip.setDuration(duration);
        view.startAnimation(tip);
    }
    public static void fadeIn(View view) {
        // The default fades from transparent to opaque over 400 ms, and the view is enabled even
        // when the early return skipped the fade.
        fadeIn(view,0f,1.0f,400L);
        view.setEnabled(true);
    }
    public static void fadeOut(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation tip = new AlphaAnimation(1.0f,0.0f);
        tip.setDuration(400L);
        view.startAnimation(tip);
        // The view becomes GONE as soon as the fade starts, not when it finishes.
        view.setVisibility(View.GONE);
    }
}
