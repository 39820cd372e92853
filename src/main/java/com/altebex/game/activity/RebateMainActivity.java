/*
 * Opens the rebate section as a stand-alone screen by hosting RebateFragment with its back control
 * shown, after checking login.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altebex.game.R;
import com.altebex.game.base.BaseActivity;
import com.altebex.game.fragment.main.RebateFragment;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.utils.StateBarUtils;

public class RebateMainActivity extends BaseActivity {

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, RebateMainActivity.class);
        // The intent is built first but only started when logged in; otherwise the login screen
        // opens and no extras are passed.
        if (MMkvUtils.isLogin()) {
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_rebate;
    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StateBarUtils.setImmersive(mActivity, true);
        if (findViewById(R.id.fragment_container) != null) {
            // After recreation the FragmentManager restores the fragment added earlier, so adding
            // another would stack a duplicate.
            if (savedInstanceState != null) {
                return;
            }
            RebateFragment rebateFragment = new RebateFragment();
            rebateFragment.setBackView(View.VISIBLE);
            // Forwards all launch extras as the fragment's arguments.
            rebateFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, rebateFragment).commit();


        }
    }

    @Override
    public void loadData() {
        // Nothing is loaded here, so the page is marked loaded at once.
        loadSuccess();

    }
}
