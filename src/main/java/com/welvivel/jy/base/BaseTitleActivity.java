package com.welvivel.jy.base;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvivel.jy.R;

/**
 * 带返回键和标题栏的页面
 */
public abstract class BaseTitleActivity<T> extends BaseActivity<T> {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.trade588_activity_base_title);
        LayoutInflater.from(this).inflate(layoutResID, (FrameLayout) findViewById(R.id.fl_content), true);
        ((TextView) findViewById(R.id.tv_title_name)).setText(getTitleName());
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }

    public abstract String getTitleName();
}
