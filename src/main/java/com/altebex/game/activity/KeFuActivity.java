/*
 * Shows a fixed customer-service menu with no presenter and no network call. Its four tap targets
 * open a custom popup through XPopup, open the feedback page, open the question-and-answer center,
 * or copy a fixed contact address to the clipboard.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrario.library.utils.AppUtils;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.pop.QQkefuPop;

public class KeFuActivity extends BaseTitleActivity {
    public static void toActivity(Context context){
        context.startActivity(new Intent(context,KeFuActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.tv_lx_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mActivity).asCustom(new QQkefuPop(mActivity)).show();
            }
        });
        findViewById(R.id.rl_feed_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.toActivity(mContext);
            }
        });

        findViewById(R.id.rl_common_prolem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leads to the scripted question-and-answer chat in KeFuCenterActivity.
                startActivity(KeFuCenterActivity.class);
            }
        });

        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the literal address text into the clipboard through AppUtils.
                AppUtils.putTextIntoClip(mActivity,"service@contact.example");
            }
        });
    }

    @Override
    public void loadData() {
        // There is nothing to fetch, so the loading state is cleared at once.
        loadSuccess();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_kefu;
    }

    @Override
    public BasePresenter getPersenter() {
        // No presenter is created, and nothing in this class uses one.
        return null;
    }

    @Override
    public String getTitleName() {
        return "联系客服";
    }
}
