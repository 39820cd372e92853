/*
 * Shows the rebate tab. Three entries each open RebateListActivity with a fixed list code (1, 2 or
 * 3), an icon opens the support screen, and an optional back arrow finishes the host activity.
 */
package com.altebex.game.fragment.main;

import android.view.View;

import com.altebex.game.R;
import com.altebex.game.activity.KeFuActivity;
import com.altebex.game.activity.RebateListActivity;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.lifecycle.BasePresenter;

public class RebateFragment extends BaseFragment {
    /**
     * Back-arrow visibility, hidden by default. initView reads it once, so setBackView must be
     * called before the view is built; calls after that change nothing on screen.
     */
    private int visibility = View.GONE;
    public void setBackView(int visibility){
        this.visibility = visibility;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_game_back).setVisibility(visibility);
        // Finishes the whole host activity, not just this fragment.
        findViewById(R.id.iv_game_back).setOnClickListener(view -> mActivity.finish());
        findViewById(R.id.tv_bt).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes 1, 2 and 3 are the only thing that tells RebateListActivity which list
                // to show.
                RebateListActivity.toActivity(mActivity,1);
            }
        });
        findViewById(R.id.tv_zk).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RebateListActivity.toActivity(mActivity,2);
            }
        });
        findViewById(R.id.tv_h5).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RebateListActivity.toActivity(mActivity,3);
            }
        });
        findViewById(R.id.iv_kefu).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeFuActivity.toActivity(mContext);
            }
        });
    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_rebate;
    }
}
