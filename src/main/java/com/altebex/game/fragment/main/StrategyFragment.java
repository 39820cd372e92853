/*
 * Placeholder tab that only inflates fragment_strategy; it binds no views, sets no listeners and
 * has no presenter or data loading.
 */
package com.altebex.game.fragment.main;

import com.altebex.game.R;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.lifecycle.BasePresenter;

public class StrategyFragment extends BaseFragment {

    @Override
    protected void initView() {
    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_strategy;
    }
}
