/*
 * Activity base that wraps every subclass layout in a shared title-bar layout. setContentView
 * installs the frame layout, inflates the requested layout into fl_content, and wires the back
 * button and an optional right-hand text button. The title is set at that point and set again in
 * onPostCreate, after onCreate has finished.
 */
package com.welvivel.jy.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvivel.jy.R;

/**
 * 带返回键和标题栏的页面，getRightText() 不为空时标题栏右侧显示文字
 */
public abstract class BaseTitleActivity<T> extends BaseActivity<T> {

    private TextView mTvRight;
    private OnRightClickListener onRightClickListener;

    @Override
    public void setContentView(int layoutResID) {
        // The requested id is not passed up; the frame layout becomes the content, and the
        // subclass layout goes inside fl_content.
        super.setContentView(R.layout.trade588_activity_base_title);
        LayoutInflater.from(this).inflate(layoutResID, (FrameLayout) findViewById(R.id.fl_content), true);
        ((TextView) findViewById(R.id.tv_title_name)).setText(getTitleName());
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        mTvRight = findViewById(R.id.tv_title_right);
        // The right text stays hidden unless getRightText() returns non-empty text.
        if (!TextUtils.isEmpty(getRightText())) {
            mTvRight.setText(getRightText());
            mTvRight.setVisibility(View.VISIBLE);
        }
        // The listener is set even while the view is hidden and is read at click time, so
        // setOnRightClickListener may be called later.
        mTvRight.setOnClickListener(v -> {
            if (onRightClickListener != null) {
                onRightClickListener.onClick();
            }
        });
    }

    /** getTitleName() may read fields that initData() sets (e.g. a type): set the title again after it. */
    @Override
    protected void onPostCreate(android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title_name)).setText(getTitleName());
    }

    public abstract String getTitleName();

    public String getRightText() {
        return null;
    }

    /**
     * Changes only the text, not the visibility, so a hidden right view stays hidden;
     * setContentView must have run first.
     */
    public void setTvRightText(String text) {
        mTvRight.setText(text);
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        onRightClickListener = listener;
    }

    public interface OnRightClickListener {
        void onClick();
    }
}
