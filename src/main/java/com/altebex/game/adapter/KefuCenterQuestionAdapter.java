/*
 * Binds help-centre question categories as rounded buttons and highlights the one at the selected
 * position held in spo.
 */
package com.altebex.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.KefuQuestionBean;
import com.altebex.game.view.round.RoundTextView;

public class KefuCenterQuestionAdapter extends BaseQuickAdapter<KefuQuestionBean.ListBeanX, BaseViewHolder> {
    /**
     * Selected row position; the initial -1 matches no row, so nothing is highlighted.
     */
    private int spo = -1;

    public KefuCenterQuestionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getSpo() {
        return spo;
    }

    /**
     * Redraws every row so the old selection loses its highlight and the new one gains it; e.g.
     * moving from 2 to 4 restyles both rows.
     */
    public void setSpo(int spo) {
        this.spo = spo;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, KefuQuestionBean.ListBeanX listBeanX) {
        RoundTextView roundTextView=holder.getView(R.id.tv_name);
        roundTextView.setText(listBeanX.getName());
        // Both branches set background and text colour, so a recycled row never keeps another
        // position's highlight.
        if(spo==holder.getLayoutPosition()){
            roundTextView.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            roundTextView.setTextColor(ResCompat.getColor(R.color.white));
        }else{
            roundTextView.setBackgroungColor(ResCompat.getColor(R.color.c_f8));
            roundTextView.setTextColor(ResCompat.getColor(R.color.c3));
        }
    }

}
