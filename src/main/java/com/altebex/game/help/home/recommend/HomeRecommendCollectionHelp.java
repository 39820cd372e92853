/*
 * Shows one promotional plaque, a title over an image, for one of three slots of a TablePlaque,
 * and makes the image open that slot's target. init takes the slot number (1, 2 or 3) together
 * with the TablePlaque. initView picks the matching PositionN bean both for display and for the
 * click. The slot is chosen twice, once when binding and again in the click handler, so a tap uses
 * whatever the getter returns at that moment. Any other number leaves the title and image as
 * inflated, and taps do nothing.
 */
package com.altebex.game.help.home.recommend;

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
import com.altebex.game.bean.HomeRecommendBean;

public class HomeRecommendCollectionHelp {

    private Context mContext;
    private ViewGroup mContentView;
    private HomeRecommendBean.TablePlaque data;
    private int position;


    /**
     * position is 1-based and selects getPosition_1, _2 or _3. One TablePlaque can be passed to
     * three instances, one per slot.
     */
    public void init(Context mContext, ViewGroup mContentView, HomeRecommendBean.TablePlaque data, int position) {
        this.mContext = mContext;
        this.mContentView = mContentView;
        this.data = data;
        this.position = position;
        initView();
    }

    private void initView() {
        // inflate view
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_collection, null);
        // add view
        mContentView.addView(view);

        // find view
        TextView tv_title = view.findViewById(R.id.tv_title);
        ImageView iv_pic = view.findViewById(R.id.iv_pic);

        if (position == 1) {
            HomeRecommendBean.TablePlaque.Position1Bean bean = data.getPosition_1();
            tv_title.setText(bean.getTitle());
            // Loaded with Glide directly and no placeholder, unlike the GlideUtils calls in the
            // list helpers.
            Glide.with(mContext).load(bean.getPic()).into(iv_pic);

        } else if (position == 2) {
            HomeRecommendBean.TablePlaque.Position2Bean bean = data.getPosition_2();
            tv_title.setText(bean.getTitle());
            Glide.with(mContext).load(bean.getPic()).into(iv_pic);

        } else if (position == 3) {
            HomeRecommendBean.TablePlaque.Position3Bean bean = data.getPosition_3();
            tv_title.setText(bean.getTitle());
            Glide.with(mContext).load(bean.getPic()).into(iv_pic);
        }


        // Only the image takes taps; the title has no listener.
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 1) {
                    HomeRecommendBean.TablePlaque.Position1Bean bean = data.getPosition_1();
                    // The slot bean goes to AppJumpAction as JSON, and mContext must be an
                    // Activity for the cast.
                    new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(bean));
                } else if (position == 2) {
                    HomeRecommendBean.TablePlaque.Position2Bean bean = data.getPosition_2();
                    new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(bean));
                } else if (position == 3) {
                    HomeRecommendBean.TablePlaque.Position3Bean bean = data.getPosition_3();
                    new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(bean));
                }
            }
        });
    }

}
