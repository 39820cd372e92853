/*
 * Shows a HomeBean.BplistDTO as a compact row: a rounded icon, the game name, and the genre
 * flattened into one line of text rather than separate tag views.
 */
package com.welvivel.jy.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.HomeBean;
import com.welvivel.jy.utils.GlideUtils;

public class HotMoneyAdapter extends BaseQuickAdapter<HomeBean.BplistDTO, BaseViewHolder> {
    public HotMoneyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.BplistDTO item) {
        ImageView iv_img=helper.getView(R.id.iv_img);
        GlideUtils.loadCirleImg(item.getGameicon(),iv_img,R.drawable.trade588_ic_place_holder_game,35);
        helper.setText(R.id.tv_gamename,item.getGamename());

        String [] tags=item.getGenre().split("•");
        StringBuffer stringBuffer=new StringBuffer();
        // Each trimmed piece gets a leading space, so "RPG • Card" becomes " RPG Card", which
        // starts with one space.
        for (String tag:tags){
            stringBuffer.append(" "+tag.trim());
        }
        helper.setText(R.id.tv_genre,stringBuffer);

    }
}
