/*
 * Binds each claimed card into a pageable row with game icon, name, claim date and card code. The
 * tv_copy view is registered for child clicks so the host screen handles its taps.
 */
package com.altebex.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.MyCardBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.TimeUtils;

public class MyCardAdapter extends BaseQuickAdapter<MyCardBean, BaseViewHolder> implements LoadMoreModule {
    public MyCardAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_copy);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCardBean cardlistBean) {
        ImageView imageView = holder.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(cardlistBean.getGameicon(), imageView, R.drawable.ic_place_holder_game);
        // Long.parseLong throws on a null or non-numeric gettime; the parsed value is formatted as
        // yyyy-MM-dd after a fixed prefix.
        holder.setText(R.id.tv_gamename, cardlistBean.getGamename()).setText(R.id.tv_gettime, "领取时间：" + TimeUtils.getDateToString(Long.parseLong(cardlistBean.getGettime()), "yyyy-MM-dd")).setText(R.id.tv_card, cardlistBean.getCard());

    }

}
