/*
 * Hosts GameFragment with an immersive status bar. It makes the fragment's back view visible and
 * hands the fragment this activity's intent extras as its arguments.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altebex.game.R;
import com.altebex.game.base.BaseActivity;
import com.altebex.game.fragment.main.GameFragment;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.StateBarUtils;

/**
 * 游戏页面
 */
public class GameActivity extends BaseActivity {

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, GameActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_game;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StateBarUtils.setImmersive(mActivity,true);
        // The fragment is added only when the layout has the container and the activity starts
        // fresh. After a recreation, savedInstanceState is non-null and the fragment manager
        // restores the fragment already there, so adding it again would stack a second copy.
        if (findViewById(R.id.fragment_container) != null) {
            if (savedInstanceState != null) {
                return;
            }
            GameFragment gameFragment = new GameFragment();
            gameFragment.setBackView(View.VISIBLE);
            gameFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,gameFragment).commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public void loadData() {
        loadSuccess();
    }
}
