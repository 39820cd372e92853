/*
 * Renders one points-ledger entry: the add_time value formatted by TimeUtils, the remark, and the
 * amount with its sign.
 */
package com.welvivel.jy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.IntegralDetaileBean;
import com.welvivel.jy.utils.TimeUtils;

public class IntegralDetaileAdapter extends BaseQuickAdapter<IntegralDetaileBean, BaseViewHolder> {
    public IntegralDetaileAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralDetaileBean integralDetaileBean) {
        // Long.parseLong throws NumberFormatException on a null or non-numeric add_time, and
        // Double.parseDouble below does the same for amount.
        holder.setText(R.id.tv_time, TimeUtils.getDateToString(Long.parseLong(integralDetaileBean.getAdd_time()), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_remark, integralDetaileBean.getRemark());
        // Only positive amounts gain a "+" prefix: "5" shows +5, while "-5" and "0" are shown
        // exactly as given.
        if (Double.parseDouble(integralDetaileBean.getAmount()) >0){
            holder.setText(R.id.amount, "+"+ integralDetaileBean.getAmount());
        }else {
            holder.setText(R.id.amount,  integralDetaileBean.getAmount());
        }
    }


}
