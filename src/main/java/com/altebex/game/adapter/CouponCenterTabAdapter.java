/*
 * Renders genre tabs for the coupon center and highlights the one at the stored selected position.
 */
package com.altebex.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.GameGenreBean;
import com.altebex.game.view.round.RoundTextView;

/**
 * @explain 优惠券中心
 */
public class CouponCenterTabAdapter extends BaseQuickAdapter<GameGenreBean, BaseViewHolder> {
    /**
     * Starts at -1, so no tab is highlighted until setSelectedPosition is called.
     */
    private int sp = -1;

    public CouponCenterTabAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int sp) {
        this.sp = sp;
        // Redraws every row so the previously highlighted tab loses its colors.
        notifyDataSetChanged();
    }

    /**
     * 选中的 position
     *
     * @return 选中的位置（默认为-1）
     */
    public int getSelectedPosition() {
        return sp;
    }

    @Override
    protected void convert(BaseViewHolder holder, GameGenreBean item) {
        RoundTextView roundTextView = holder.getView(R.id.tv_title);
        holder.setText(R.id.tv_title, item.getGenre_name());
        // Matching uses the holder's layout position, so the selection follows positions, not
        // items. A highlighted tab gets cFF5C6A with white text, and the others get c_F5F5F7 with
        // c_80838C.
        if (sp == (holder.getLayoutPosition())) {
            roundTextView.setBackgroungColor(ResCompat.getColor(R.color.cFF5C6A));
            roundTextView.setTextColor(ResCompat.getColor(R.color.white));
        } else {
            roundTextView.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            roundTextView.setTextColor(ResCompat.getColor(R.color.c_80838C));
        }

    }
}
