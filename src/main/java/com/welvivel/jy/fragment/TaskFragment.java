/*
 * Inflates `trade588_fragment_home`, wires no views in `initView` and supplies no presenter, so it
 * shows only that layout as inflated.
 */
package com.welvivel.jy.fragment;

import com.welvivel.jy.R;
import com.welvivel.jy.base.BaseFragment;
import com.welvivel.jy.lifecycle.BasePresenter;

public class TaskFragment extends BaseFragment {
    @Override
    protected int setContentView() {
        return R.layout.trade588_fragment_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }
}
