/*
 * Collects a feedback category and text and submits them through FeedBackPresenter. The four
 * category buttons act as a single-choice group: a click maps the view id to a number from 1 to 4,
 * and changeType stores it and repaints all four buttons so only the chosen one is highlighted.
 * Submitting checks the text locally, then sends the stored number as a string along with the
 * text. The presenter observer reports the server's answer.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.pop.FeedBackQuestionPop;
import com.altebex.game.presenter.FeedBackPresenter;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.view.round.RoundTextView;

/**
 * 建议反馈
 */
public class FeedBackActivity extends BaseTitleActivity<FeedBackPresenter> implements View.OnClickListener {
    /**
     * The four category buttons, in the same order as the values 1 to 4 that changeType accepts.
     */
    private RoundTextView mTvType1;
    private RoundTextView mTvType2;
    private RoundTextView mTvType3;
    private RoundTextView mTvType4;
    private EditText etContent;
    /**
     * Category sent with the feedback; only changeType writes it, with values 1 to 4. It starts at
     * 1 to match the button highlighted at the end of initView.
     */
    private int type = 1;


    /**
     * Requires a logged-in user; without one it opens the login screen instead.
     */
    public static void toActivity(Context context){
        if(MMkvUtils.isLogin()){
            context.startActivity(new Intent(context, FeedBackActivity.class));
        }else{
            LoginActivity.toActivity(context);
        }
    }

    @Override
    public FeedBackPresenter getPersenter() {
        return new FeedBackPresenter(mActivity);
    }

    @Override
    public String getTitleName() {
        return "建议反馈";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvType1 = findViewById(R.id.tv_type1);
        mTvType2 = findViewById(R.id.tv_type2);
        mTvType3 = findViewById(R.id.tv_type3);
        mTvType4 = findViewById(R.id.tv_type4);
        etContent = findViewById(R.id.et_content);
        mTvType1.setOnClickListener(this::onClick);
        mTvType2.setOnClickListener(this::onClick);
        mTvType3.setOnClickListener(this::onClick);
        mTvType4.setOnClickListener(this::onClick);
        // The question link only shows a popup; it does not change the form.
        findViewById(R.id.tv_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   new XPopup.Builder(mActivity)
                            .asCustom(new FeedBackQuestionPop(mActivity)).show();
            }
        });

        findViewById(R.id.tv_tj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text and text shorter than 15 characters are rejected with a toast before
                // any request is sent. For example, a 14-character message stops here while a
                // 15-character one is sent; length counts UTF-16 code units.
                String content = etContent.getText().toString();
                if(TextUtils.isEmpty(content)){
                    ToastUtils.show("请输入内容");
                    return;
                }
                if(content.length() < 15){
                    ToastUtils.show("亲，能否说的再详细一点呢~");
                    return;
                }
                // The category goes out as its decimal string, so type 3 is sent as "3".
                mPersenter.kefuFeedback(String.valueOf(type),content);
            }
        });
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // On success the input box is cleared and a thank-you toast is shown. On failure
                // the server's message is shown and the text is kept for another try.
                if(baseResult.isSuccess()){
                    etContent.setText("");
                    ToastUtils.show("提交成功，感谢您的宝贵建议");
                }else{
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        });
        // Runs the first-category selection once, so the buttons start with category 1
        // highlighted, matching the field's initial value.
        onClick(mTvType1);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    /**
     * Clicks on views other than the four category buttons fall through and change nothing.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_type1){
            changeType(1);
        }else  if(view.getId() == R.id.tv_type2){
            changeType(2);
        }else  if(view.getId() == R.id.tv_type3){
            changeType(3);
        }else  if(view.getId() == R.id.tv_type4){
            changeType(4);
        }
    }

    /**
     * Each branch paints the chosen button with the c_FE7E3E background and white text, and the
     * other three with a white background and c3 text. A value outside 1 to 4 still updates the
     * field but leaves the colors as they were.
     */
    private void changeType(int type){
        this.type = type;
        if(type == 1){
            mTvType1.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            mTvType1.setTextColor(ResCompat.getColor(R.color.white));
            mTvType2.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType2.setTextColor(ResCompat.getColor(R.color.c3));
            mTvType3.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType3.setTextColor(ResCompat.getColor(R.color.c3));
            mTvType4.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType4.setTextColor(ResCompat.getColor(R.color.c3));

        }else if(type == 2){
            mTvType1.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType1.setTextColor(ResCompat.getColor(R.color.c3));
            mTvType2.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            mTvType2.setTextColor(ResCompat.getColor(R.color.white));
            mTvType3.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType3.setTextColor(ResCompat.getColor(R.color.c3));
            mTvType4.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType4.setTextColor(ResCompat.getColor(R.color.c3));
        }else if(type == 3){
            mTvType1.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType1.setTextColor(ResCompat.getColor(R.color.c3));
            mTvType2.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType2.setTextColor(ResCompat.getColor(R.color.c3));
            mTvType3.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            mTvType3.setTextColor(ResCompat.getColor(R.color.white));
            mTvType4.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType4.setTextColor(ResCompat.getColor(R.color.c3));
        }else if(type == 4){
            mTvType1.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType1.setTextColor(ResCompat.getColor(R.color.c3));
            mTvType2.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType2.setTextColor(ResCompat.getColor(R.color.c3));
            mTvType3.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType3.setTextColor(ResCompat.getColor(R.color.c3));
            mTvType4.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            mTvType4.setTextColor(ResCompat.getColor(R.color.white));
        }
    }
}
