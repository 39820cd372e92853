/*
 * Gives bottom-bar RadioButton tabs a state-dependent top icon and text color, so a tab's look
 * follows its checked state without extra code.
 */
package com.altebex.game.help;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.widget.RadioButton;

/**
 * 底部Tab帮助类
 */
public class BottomTabHelp {

    /**
     * StateListDrawable uses the first entry whose state set matches. The checked/unchecked pair
     * is listed first, so it decides the icon before the selected entries are looked at.
     */
    public void setDefaultBottomTabSelector(Context mContext, RadioButton tab, int icon_default, int icon_selected) {
        StateListDrawable drawable = new StateListDrawable();
        // 选中
        drawable.addState(new int[]{android.R.attr.state_checked}, mContext.getResources().getDrawable(icon_selected));
        drawable.addState(new int[]{-android.R.attr.state_checked}, mContext.getResources().getDrawable(icon_default));
        // 选中
        drawable.addState(new int[]{android.R.attr.state_selected}, mContext.getResources().getDrawable(icon_selected));
        // 未选中
        drawable.addState(new int[]{-android.R.attr.state_selected}, mContext.getResources().getDrawable(icon_default));
        // Converts 3dp to pixels using the screen density; for example, density 2.0 gives 6px
        // between icon and text.
        tab.setCompoundDrawablePadding((int) (3 * mContext.getResources().getDisplayMetrics().density));
        tab.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);//顺序，左、上、右、下
    }

    public void setBottomTabColor(RadioButton tb, int title_default, int title_selected) {
        try {
            // ColorStateList also takes the first matching row. The empty row 4 matches every
            // state and so acts as the default. Rows 1 to 3 all require state_enabled, so a
            // disabled but checked tab shows title_default.
            ColorStateList csl = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, //1
                            new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, //2
                            new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, //3
                            new int[]{}, //4
            },
                    new int[]{
                            title_selected, //1
                            title_selected, //2
                            title_selected, //3
                            title_default, //4
                    }
            );
            tb.setTextColor(csl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
