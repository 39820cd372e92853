/*
 * AppCompatTextView that draws its background as a rounded GradientDrawable with an optional
 * border and either a solid colour or a two-colour linear gradient. XML attributes are read once
 * into fields, and setDeawable builds and installs a new drawable from them. Every public setter
 * updates one or more fields and then calls setDeawable, so the background always reflects the
 * current field values.
 */
package com.welvivel.jy.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welvivel.jy.R;

public class RoundTextView extends AppCompatTextView {

    /** 边框宽度 */
    private int rtvBorderWidth;
    /** 边框颜色 */
    private int rtvBorderColor;
    /** 圆角弧度 */
    private float rtvRadius;
    /** 背景颜色 */
    private int rtvBgColor;
    /** 是否开启渐变 */
    private boolean rtvGradientEnabled = false;
    /** 渐变开始颜色 */
    private int rtvGradientStartColor;
    /** 渐变结束颜色 */
    private int rtvGradientEndColor;
    /** 渐变方向【（0：从左到右，1：从右到左，2：从左上到右下，3：从上到下】*/
    private int rtvGradientType;

    /**
     * No attributes are read here, so the view has no rounded background until a setter triggers
     * setDeawable.
     */
    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        // Attribute lookup order is XML attributes, then the theme style named by defStyleAttr,
        // then the defaults passed to each getter; defStyleRes is 0.
        TypedArray tagTypeArrays = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyleAttr,0);
        if(tagTypeArrays != null){
            // 边框宽度
            rtvBorderWidth = tagTypeArrays.getDimensionPixelSize(R.styleable.RoundTextView_rtvBorderWidth , 0);
            // 边框颜色
            rtvBorderColor = tagTypeArrays.getColor(R.styleable.RoundTextView_rtvBorderColor , Color.BLACK);
            // 圆角弧度
            rtvRadius = tagTypeArrays.getDimension(R.styleable.RoundTextView_rtvRadius,0);
            // 背景色
            rtvBgColor = tagTypeArrays.getColor(R.styleable.RoundTextView_rtvBgColor,Color.WHITE);
            // 是否开启渐变色
            rtvGradientEnabled = tagTypeArrays.getBoolean(R.styleable.RoundTextView_rtvGradientEnabled,false);
            // 渐变色开始
            rtvGradientStartColor = tagTypeArrays.getColor(R.styleable.RoundTextView_rtvGradientStart,Color.WHITE);
            // 渐变色结束
            rtvGradientEndColor = tagTypeArrays.getColor(R.styleable.RoundTextView_rtvGradientEnd,Color.WHITE);
            // 渐变方向
            rtvGradientType = tagTypeArrays.getInteger(R.styleable.RoundTextView_rtvGradientType,0);
            // Fields already hold the values, so the array is recycled before the drawable is
            // built.
            tagTypeArrays.recycle();
            setDeawable();
        }
    }

    /** 设置Drawable */
    private void setDeawable(){
        GradientDrawable gradientDrawable = new GradientDrawable();
        // When enabled, the gradient colours fully replace rtvBgColor as the fill.
        if(rtvGradientEnabled){
            gradientDrawable.setColors(new int[]{rtvGradientStartColor,rtvGradientEndColor});
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // rtvGradientType values other than 0–3 leave the drawable's default orientation
            // untouched.
            if(rtvGradientType == 0){
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            }else if(rtvGradientType == 1){
                gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            }else if(rtvGradientType == 2){
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
            }else if(rtvGradientType == 3){
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
        }else{
            gradientDrawable.setColor(rtvBgColor);
        }
        gradientDrawable.setCornerRadius(rtvRadius);
        // A border is drawn only for a positive width; 0, the default, means no stroke.
        if(rtvBorderWidth > 0){
            gradientDrawable.setStroke(rtvBorderWidth, rtvBorderColor);
        }
        this.setBackground(gradientDrawable);
    }

    /**
     * 设置渐变是否开启
     * @param enable
     */
    public void setGraEnable(boolean enable){
        // Turning the flag off falls back to the solid rtvBgColor kept from XML or an earlier
        // setBackgroungColor call.
        rtvGradientEnabled = enable;
        setDeawable();
    }

    /**
     * 修改渐变颜色
     * @param startColor 开始颜色
     * @param endColor 结束颜色
     */
    public void setGraColor(int startColor,int endColor){
        rtvGradientEnabled = true;
        rtvGradientStartColor = startColor;
        rtvGradientEndColor = endColor;
        setDeawable();
    }

    /**
     * 修改背景颜色
     * @param color 颜色
     */
    public void setBackgroungColor(int color){
        // Setting a solid colour also turns the gradient off and drops the border: a view with a
        // 3-pixel border and a gradient becomes a plain filled shape with only its corner radius
        // kept.
        rtvBgColor = color;
        rtvGradientEnabled = false;
        rtvBorderWidth = 0;
        setDeawable();
    }

    /**
     * 修改圆角弧度
     * @param radius 弧度
     */
    public void setCornerRadius(float radius) {
        // The radius is stored in the field, so later rebuilds by other setters keep it.
        rtvRadius = radius;
        setDeawable();
    }

    /**
     * 修改边框颜色
     * @param borderColor 边框颜色
     */
    public void setBorderColor(int borderColor) {
        // Only the colour changes; if rtvBorderWidth is 0 the rebuild still draws no border.
        rtvBorderColor = borderColor;
        setDeawable();
    }

    /**
     * 修改边框颜色和宽度
     * @param borderColor
     * @param width
     */
    public void setBorderColor(int borderColor,int width){
        // Both fields are stored before the rebuild, so passing width 0 removes the border, while
        // a positive width draws it in the given colour.
        rtvBorderColor = borderColor;
        rtvBorderWidth = width;
        setDeawable();
    }
}
