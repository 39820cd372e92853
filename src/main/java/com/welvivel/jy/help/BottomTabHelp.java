/*
 * Builds state-dependent icons and text colors for bottom-tab RadioButtons, so a tab shows its
 * selected look while checked and its other look otherwise. Each method configures one button and
 * keeps no state.
 */
package com.welvivel.jy.help;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.widget.RadioButton;

public class BottomTabHelp {

    //设置默认底部图标
    public void setDefaultBottomTabSelector(Context context ,RadioButton button , int idotherDrawable,int idselectedDrawable){
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match, so the checked entry is
        // added first and any unchecked state falls through to the other drawable.
        drawable.addState(new int[]{android.R.attr.state_checked},context.getResources().getDrawable(idselectedDrawable));
        drawable.addState(new int[]{-android.R.attr.state_checked},context.getResources().getDrawable(idotherDrawable));
        drawable.addState(new int[]{android.R.attr.state_selected},context.getResources().getDrawable(idselectedDrawable));
        drawable.addState(new int[]{-android.R.attr.state_selected},context.getResources().getDrawable(idotherDrawable));
        // Converts 3dp to pixels and truncates, so density 1.5 gives 4.5, stored as 4.
        button.setCompoundDrawablePadding((int) (3*context.getResources().getDisplayMetrics().density));
        button.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
    }


    //设置底部Tab颜色
    public void setBottomTabColor(RadioButton button , int defaultColor , int selectedColor){
        try{
            // Rows are tried in order and the empty last row matches any state, so a disabled tab
            // gets defaultColor even when checked.
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_checked,android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_selected,android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_pressed,android.R.attr.state_enabled},
                    new int[]{}
            },new int[]{selectedColor,selectedColor,selectedColor,defaultColor});
            button.setTextColor(colorStateList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
