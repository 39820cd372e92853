/*
 * Collects a free-text prop reward description and returns it to the caller under "djtext" with
 * RESULT_OK, where RebateApplyActivity reads it for request 1001. No presenter is created and
 * nothing is fetched.
 */
package com.altebex.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.view.round.RoundTextView;

public class RebateApplyDjActivity extends BaseTitleActivity {

    private EditText mEtText;

    private RoundTextView mTvComplete;

    @Override
    public String getTitleName() {
        return "道具奖励";
    }

    @Override
    public BasePresenter getPersenter() {
        // The screen makes no presenter calls, so none is created.
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtText = findViewById(R.id.et_text);
        mTvComplete = findViewById(R.id.tv_complete);

        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is rejected because the check trims. The returned text is
                // the input as typed, without trimming.
                if (!TextUtils.isEmpty(mEtText.getText().toString().trim())){
                    Intent intent = new Intent();
                    intent.putExtra("djtext",mEtText.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    ToastUtils.show("请输入内容");
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_rebate_apply_dj;
    }
}
