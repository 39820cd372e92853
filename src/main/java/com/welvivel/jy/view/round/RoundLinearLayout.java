/*
 * LinearLayout that draws its own background as a GradientDrawable with rounded corners, an
 * optional border and either a solid colour or a two-colour linear gradient. Styling is read once
 * from XML attributes into fields, then setDeawable builds a fresh drawable from those fields and
 * installs it as the background. Most setters update a field and rebuild through setDeawable;
 * setCornerRadius and the one-argument setBorderColor instead edit whatever background drawable is
 * currently installed.
 */
package com.welvivel.jy.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welvivel.jy.R;

public class RoundLinearLayout extends LinearLayout {

    /** 边框宽度 */
    private int rBorderWidth;
    /** 边框颜色 */
    private int rBorderColor;
    /** 圆角弧度 */
    private float rRadius;
    /** 背景颜色 */
    private int rBgColor;
    /** 是否开启渐变 */
    private boolean rGradientEnabled = false;
    /** 渐变开始颜色 */
    private int rGradientStartColor;
    /** 渐变结束颜色 */
    private int rGradientEndColor;
    /** 渐变方向【（0：从左到右，1：从右到左，2：从左上到右下，3：从上到下】*/
    private int rGradientType;

    /**
     * Reads no attributes, so no rounded background is installed until a setter that calls
     * setDeawable runs.
     */
    public RoundLinearLayout(Context context) {
        super(context);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        // Uses defStyleAttr for theme defaults and 0 for defStyleRes, so values come from the XML
        // attributes, then the theme style, then the fallbacks given in each getter below.
        TypedArray tagTypeArrays = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout, defStyleAttr,0);
        if(tagTypeArrays != null){
            // 边框宽度
            rBorderWidth = tagTypeArrays.getDimensionPixelSize(R.styleable.RoundLinearLayout_rBorderWidth , 0);
            // 边框颜色
            rBorderColor = tagTypeArrays.getColor(R.styleable.RoundLinearLayout_rBorderColor , Color.BLACK);
            // 圆角弧度
            rRadius = tagTypeArrays.getDimension(R.styleable.RoundLinearLayout_rRadius,0);
            // 背景色
            rBgColor = tagTypeArrays.getColor(R.styleable.RoundLinearLayout_rBgColor,Color.WHITE);
            // 是否开启渐变色
            rGradientEnabled = tagTypeArrays.getBoolean(R.styleable.RoundLinearLayout_rGradientEnabled,false);
            // 渐变色开始
            rGradientStartColor = tagTypeArrays.getColor(R.styleable.RoundLinearLayout_rGradientStart,Color.WHITE);
            // 渐变色结束
            rGradientEndColor = tagTypeArrays.getColor(R.styleable.RoundLinearLayout_rGradientEnd,Color.WHITE);
            // 渐变方向
            rGradientType = tagTypeArrays.getInteger(R.styleable.RoundLinearLayout_rGradientType,0);
            // All values are already copied into fields, so the array can be released before the
            // drawable is built from them.
            tagTypeArrays.recycle();
            setDeawable();
        }
    }

    /** 设置Drawable */
    private void setDeawable(){
        GradientDrawable gradientDrawable = new GradientDrawable();
        // With the gradient on, rBgColor is ignored; the two gradient colours replace the solid
        // fill.
        if(rGradientEnabled){
            gradientDrawable.setColors(new int[]{rGradientStartColor,rGradientEndColor});
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // Any rGradientType outside 0–3 sets no orientation, leaving the drawable's default.
            if(rGradientType == 0){
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }else if(rGradientType == 1){
                gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            }else if(rGradientType == 2){
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
            }else if(rGradientType == 3){
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
        }else{
            gradientDrawable.setColor(rBgColor);
        }
        gradientDrawable.setCornerRadius(rRadius);
        // A width of 0, the default, draws no border at all, so rBorderColor has no visible
        // effect.
        if(rBorderWidth > 0){
            gradientDrawable.setStroke(rBorderWidth,rBorderColor);
        }
        // Each call replaces the background with a new drawable instead of mutating the old one.
        this.setBackground(gradientDrawable);
    }

    /**
     * 修改背景颜色
     * @param color 颜色
     */
    public void setBackgroungColor(int color){
        // Throws ClassCastException if the current background is not a GradientDrawable, for
        // example after setBackground was called with another drawable type.
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        rBgColor = color;
        setDeawable();
    }

    /**
     * 修改渐变颜色
     * @param startColor 开始颜色
     * @param endColor 结束颜色
     */
    public void setGraColor(int startColor,int endColor){
        rGradientEnabled = true;
        rGradientStartColor = startColor;
        rGradientEndColor = endColor;
        setDeawable();
    }

    /**
     * 设置渐变是否开启
     * @param graEnable
     */
    public void setrGradientEnabled(boolean graEnable){
        // Only stores the flag; the background changes the next time a method that calls
        // setDeawable runs.
        rGradientEnabled = graEnable;
    }

    /**
     * 修改圆角弧度
     * @param radius 弧度
     */
    public void setCornerRadius(float radius) {
        // Edits the installed drawable in place rather than rebuilding it; if no background exists
        // a new plain drawable with just this radius is installed.
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        if(gradientDrawable == null){
            gradientDrawable = new GradientDrawable();
        }
        gradientDrawable.setCornerRadius(radius);
        this.setBackground(gradientDrawable);
    }

    /**
     * 修改边框颜色
     * @param borderColor 边框颜色
     */
    public void setBorderColor(int borderColor) {
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        if(gradientDrawable == null){
            gradientDrawable = new GradientDrawable();
        }
        gradientDrawable.setStroke(rBorderWidth,borderColor);
    }

    /**
     * 修改边框颜色和宽度
     * @param borderColor
     * @param width
     */
    public void setBorderColor(int borderColor,int width){
        // Both values are stored before the rebuild, so a width of 0 here removes the border,
        // while e.g. width 2 with red gives a 2-pixel red stroke.
        rBorderColor = borderColor;
        rBorderWidth = width;
        setDeawable();
    }
}
