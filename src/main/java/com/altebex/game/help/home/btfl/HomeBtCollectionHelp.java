/*
 * Shows one titled picture card from a TablePlaque bean and picks its slot by the position
 * argument. init stores the arguments, then initView inflates the card, appends it and fills the
 * title and picture from position_1 or position_2. It also sets a click that sends the same slot's
 * bean as JSON to AppJumpAction.
 */
package com.altebex.game.help.home.btfl;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.altebex.game.R;
import com.altebex.game.base.AppJumpAction;
import com.altebex.game.bean.HomeBtFlBean;

public class HomeBtCollectionHelp {
    private Context mContext;
    private ViewGroup mContentView;

    private HomeBtFlBean.TablePlaque data;
    private int position;

    /**
     * position selects the slot: 1 reads position_1 and 2 reads position_2. Any other value leaves
     * the title and picture unset, and clicks do nothing.
     */
    public void init(Context mContext, ViewGroup mContentView, HomeBtFlBean.TablePlaque data, int position) {
        this.mContext = mContext;
        this.mContentView = mContentView;
        this.data = data;
        this.position = position;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_collection, null);
        mContentView.addView(view);
        TextView tvTitle = view.findViewById(R.id.tv_title);

        ImageView imageView = view.findViewById(R.id.iv_pic);
        if (position == 1) {
            HomeBtFlBean.TablePlaque.Position1Bean position_1 = data.getPosition_1();
            tvTitle.setText(position_1.getTitle());
            // The picture loads straight through Glide bound to mContext, with no placeholder.
            Glide.with(mContext).load(position_1.getPic()).into(imageView);
        } else if (position == 2) {
            HomeBtFlBean.TablePlaque.Position2Bean position_2 = data.getPosition_2();
            tvTitle.setText(position_2.getTitle());
            Glide.with(mContext).load(position_2.getPic()).into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is read again from data on each tap, so the bean sent is the one shown.
                // mContext must be an Activity for the cast to succeed.
                if (position == 1) {
                    HomeBtFlBean.TablePlaque.Position1Bean position_1 = data.getPosition_1();
                    new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(position_1));
                } else if (position == 2) {
                    HomeBtFlBean.TablePlaque.Position2Bean position_2 = data.getPosition_2();
                    new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(position_2));
                } else {

                }
            }
        });
    }
}
