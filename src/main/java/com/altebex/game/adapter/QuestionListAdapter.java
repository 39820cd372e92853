/*
 * Binds each nested question entry of KefuQuestionBean to a row that shows only its question text,
 * and no child views are registered for clicks.
 */
package com.altebex.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.KefuQuestionBean;

public class QuestionListAdapter extends BaseQuickAdapter<KefuQuestionBean.ListBeanX.ListBean, BaseViewHolder> {


    public QuestionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, KefuQuestionBean.ListBeanX.ListBean item) {

        helper.setText(R.id.tv_question, item.getQuestion());
    }

}
