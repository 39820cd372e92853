/*
 * A static page: it inflates only its layout, and initView does no view setup or data loading.
 */
package com.altebex.game.fragment.recharge;

import com.altebex.game.R;
import com.altebex.game.base.BaseFragment;

/**
 * 返利帮助》图文教学
 */
public class HelpIamgeFragment extends BaseFragment {

    @Override
    protected int setContentView() {
        return R.layout.fragment_help_image;
    }

    @Override
    protected void initView() {
    }
}
