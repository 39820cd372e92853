/*
 * Applies a typeface loaded from the app's assets at a given path and then sets the text;
 * setTextWithFont1 does this with one fixed bundled font file.
 */
package com.altebex.game.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextFontsUtils {

    public static void setTextWithFont(Context mContextBase, TextView textView, CharSequence text, String path) {
        // A new Typeface is created from the asset on every call; nothing is cached.
        textView.setTypeface(Typeface.createFromAsset(mContextBase.getAssets(), path));
        textView.setText(text);
    }


    public static void setTextWithFont1(Context mContextBase, TextView textView, CharSequence text) {
        setTextWithFont(mContextBase, textView, text, "fonts/tv_font_1.ttf");
    }
}
