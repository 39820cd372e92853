/*
 * Page that hosts a HomeCardFragment in fl_card.
 */
package com.welvivel.jy.fragment;

import com.welvivel.jy.R;
import com.welvivel.jy.base.BaseFragment;
import com.welvivel.jy.persenter.HomeCardFragment;

/**
 * 礼包页：游戏礼包列表（HomeCardFragment）
 */
public class CardFragment extends BaseFragment {

    @Override
    protected int setContentView() {
        return R.layout.trade588_fragment_card;
    }

    @Override
    protected void initView() {
        // Checking first stops a second copy from being added when the view is recreated and the
        // child fragment has already been restored.
        if (getChildFragmentManager().findFragmentById(R.id.fl_card) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_card, new HomeCardFragment()).commit();
        }
    }
}
