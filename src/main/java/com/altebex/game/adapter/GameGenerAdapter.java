/*
 * Renders game genre tags and highlights the tag whose layout position equals the stored
 * selection.
 */
package com.altebex.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.GameGenreBean;
import com.altebex.game.view.round.RoundTextView;

/**
 * @explain 游戏分类标签
 */
public class GameGenerAdapter extends BaseQuickAdapter<GameGenreBean, BaseViewHolder> {
    /**
     * An int field defaults to 0, so the first tag is highlighted until setSpo is called.
     */
    private int spo;

    public int getSpo() {
        return spo;
    }

    public void setSpo(int spo) {
        this.spo = spo;
        // Redraws all rows so the old and new tags both change colors.
        notifyDataSetChanged();
    }

    public GameGenerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameGenreBean item) {
        helper.setText(R.id.tv_genre_name, item.getGenre_name());
        RoundTextView textView = helper.getView(R.id.tv_genre_name);
        // A selected tag gets c_FE7E3E with white text, and the others get c_F5F5F7 with c_9b.
        if (spo == helper.getLayoutPosition()) {
            textView.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            textView.setTextColor(ResCompat.getColor(R.color.white));
        } else {
            textView.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            textView.setTextColor(ResCompat.getColor(R.color.c_9b));
        }

    }
}
