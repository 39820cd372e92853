/*
 * Binds a SearchBean to a compact name-only search row: game name, discount badge and a colored
 * type tag. Unlike SearchCountAdapter, the discount badge here does not depend on the game type.
 */
package com.altebex.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.SearchBean;
import com.altebex.game.view.round.RoundTextView;

public class SearchNameAdapter   extends BaseQuickAdapter<SearchBean, BaseViewHolder> implements LoadMoreModule {
    public SearchNameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchBean item) {
        RoundTextView tv_type=helper.getView(R.id.tv_type);
        TextView tv_zk=helper.getView(R.id.tv_zk);
        //显示折扣
        if(TextUtils.isEmpty(item.getDiscount())||"10".equals(item.getDiscount())){
            // A null or empty discount, or "10", hides the badge. Any other value is shown with
            // "折" appended, such as "6.5" giving "6.5折".
            tv_zk.setVisibility(View.GONE);
        }else{
            tv_zk.setVisibility(View.VISIBLE);
            tv_zk.setText(item.getDiscount()+"折");
        }
        helper.setText(R.id.tv_gamename,item.getGamename());
        //显示类型
        tv_type.setVisibility(View.VISIBLE);
        // The tag is made visible first, then game_type picks its text and colors: "1" gives BT,
        // "2" gives 折扣, "3" gives H5, each with its own background and text color. Any other type
        // hides it again.
        if("1".equals(item.getGame_type())){
            tv_type.setBackgroungColor(ResCompat.getColor(R.color.c_FFE9DE));
            tv_type.setTextColor(ResCompat.getColor(R.color.c_FF6E25));
            tv_type.setText("BT");
        }else if("2".equals(item.getGame_type())){
            tv_type.setBackgroungColor(ResCompat.getColor(R.color.c_FFE5EF));
            tv_type.setTextColor(ResCompat.getColor(R.color.c_FF2B7C));
            tv_type.setText("折扣");
        }else if("3".equals(item.getGame_type())){
            tv_type.setBackgroungColor(ResCompat.getColor(R.color.c_E8ECFF));
            tv_type.setTextColor(ResCompat.getColor(R.color.c_2B30FF));
            tv_type.setText("H5");
        }else{
            tv_type.setVisibility(View.GONE);
        }
    }
}
