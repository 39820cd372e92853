/*
 * Shows a list of amount strings and highlights the one row whose layout position equals po, using
 * orange text on a light fill. Every other row gets the default colors.
 */
package com.altebex.game.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.view.round.RoundTextView;

public class WalletMoneyAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to position 2, so the third amount starts selected.
     */
    private int po=2;

    public WalletMoneyAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getPo() {
        return po;
    }

    /**
     * Rebinding every row after a change is what moves the highlight off the old row as well as
     * onto the new one.
     */
    public void setPo(int po) {
        this.po = po;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_money,item);
        RoundTextView tv_money=helper.getView(R.id.tv_money);
        if(helper.getLayoutPosition()==po){
            tv_money.setTextColor(ResCompat.getColor(R.color.c_FE7E3E));
            tv_money.setBackgroungColor(ResCompat.getColor(R.color.c_FFEEE6));
        }else{
            tv_money.setTextColor(ResCompat.getColor(R.color.c3));
            tv_money.setBackgroungColor(ResCompat.getColor(R.color.c_f6));
        }
    }
}
