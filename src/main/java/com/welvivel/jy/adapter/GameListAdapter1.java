/*
 * Binds a GameListBean row with a rounded icon, title, game name, a points block and a row of
 * genre tags. The points block R.id.lin_jf is hidden when need_integral is null; otherwise free
 * items show 0 with the original amount struck through, and other items show need_integral. Genre
 * is split on the bullet character, and each piece becomes a newly built RoundTextView added to
 * R.id.lin_tag on every bind.
 */
package com.welvivel.jy.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.GameListBean;
import com.welvivel.jy.utils.DpUtils;
import com.welvivel.jy.utils.GlideUtils;
import com.welvivel.jy.view.round.RoundTextView;

public class GameListAdapter1 extends BaseQuickAdapter<GameListBean, BaseViewHolder> implements LoadMoreModule {
    public GameListAdapter1(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListBean item) {
        ImageView iv_img=helper.getView(R.id.iv_img);
        GlideUtils.loadCirleImg(item.getPic(), iv_img, R.drawable.trade588_ic_place_holder_game, 10);
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_servername,item.getGamename());


        //积分
        if (item.getNeed_integral()==null){
            // A null need_integral hides the whole block, so the free flag is not consulted for
            // that item.
            helper.getView(R.id.lin_jf).setVisibility(View.GONE);
        }else {
            // Visibility is restored here since the recycled holder may have been hidden by an
            // earlier item whose points were null.
            helper.getView(R.id.lin_jf).setVisibility(View.VISIBLE);
            if (item.getFree()==1){
                helper.getView(R.id.tv_free_integral).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_integral,"0积分");
                TextView tv_free_integral=helper.getView(R.id.tv_free_integral);
                tv_free_integral.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_free_integral.setText(item.getNeed_integral()+"积分");//原价
            } else{
                helper.setText(R.id.tv_integral,item.getNeed_integral()+"积分");
                helper.getView(R.id.tv_free_integral).setVisibility(View.GONE);
            }
        }

        LinearLayout lin_tag=helper.getView(R.id.lin_tag);
        // Clearing first is required because holders are reused; without it the tags of earlier
        // items would pile up ahead of the new ones.
        lin_tag.removeAllViews();

        // Example: a genre of "RPG • Card" splits into "RPG " and " Card", which trim to two tags;
        // a genre with no bullet gives one tag holding the whole string.
        String [] tags=item.getGenre().split("•");
        for (String tag:tags){
            RoundTextView roundTextView = new RoundTextView(getContext());
            roundTextView.setText(tag.trim());
            roundTextView.setTextSize(11);
            roundTextView.setTextColor(Color.parseColor("#808080"));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dp values are converted to pixels for each tag, leaving a 5dp gap to the right
            // of every tag.
            lineParams.setMargins(0,0, DpUtils.dip2px(getContext(),5F),0);
            roundTextView.setLayoutParams(lineParams);
            roundTextView.setBackgroungColor(Color.parseColor("#F6F6F6"));

            roundTextView.setCornerRadius(DpUtils.dip2px(getContext(),4F));
            roundTextView.setPadding(DpUtils.dip2px(getContext(),6F),DpUtils.dip2px(getContext(),1F),DpUtils.dip2px(getContext(),6F),DpUtils.dip2px(getContext(),1F));
            lin_tag.addView(roundTextView);
        }


    }
}
