/*
 * Puts an image carousel into a home-page container with the Banner view from the youth banner
 * library. init stores the context, container and SliderList data, then builds the banner with an
 * Adapter over that same list. Each slide is a full-size, centre-cropped ImageView loaded from the
 * item's pic, and a tap turns the matching item into JSON with Gson and passes it to
 * AppJumpAction.jumpAction.
 */
package com.altebex.game.help.home.h5;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.altebex.game.R;
import com.altebex.game.base.AppJumpAction;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.utils.GlideUtils;

import java.util.List;

public class HomeH5BannerHelp {


    private Context mContext;
    private ViewGroup mContentView;
    /**
     * Shared by the adapter and the click listener; the listener uses the clicked position as an
     * index into it.
     */
    private List<HomeBtFlBean.SliderList> list;

    public HomeH5BannerHelp() {

    }


    public void init(Context context, ViewGroup contentView, List<HomeBtFlBean.SliderList> list) {
        this.mContext = context;
        this.mContentView = contentView;
        this.list = list;
        initView();
    }

    private void initView() {
        // A null root drops the layout_* attributes of the inflated top element, so the
        // container's default params apply on addView.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_h5_banner, null);
        mContentView.addView(mView);
        Banner banner = mView.findViewById(R.id.banner);
        // The Adapter is given the same list instance that the click listener reads.
        banner.setAdapter(new Adapter(list));

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The Context passed to init must be an Activity for this cast; any other Context
                // throws ClassCastException on tap.
                AppJumpAction appJumpAction = new AppJumpAction((Activity) mContext);
                appJumpAction.jumpAction(new Gson().toJson(list.get(position)));
            }
        });



    }

    private class Adapter extends BannerAdapter<HomeBtFlBean.SliderList, Adapter.ViewHolder> {

        public Adapter(List<HomeBtFlBean.SliderList> datas) {
            super(datas);
        }

        /**
         * The holder's item view is the ImageView itself, so the cast in the constructor holds
         * only because onCreateHolder passes a bare ImageView.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView img;

            public ViewHolder(@NonNull View view) {
                super(view);
                this.img = (ImageView) view;
            }

        }

        @Override
        public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // MATCH_PARENT on both sides makes each slide fill the banner, and CENTER_CROP scales
            // the picture to cover it, cutting off what spills over.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ViewHolder(imageView);
        }

        @Override
        public void onBindView(ViewHolder holder, HomeBtFlBean.SliderList itemInfo, int position, int size) {
            // loadCirleImg is given the slide's pic URL, a placeholder drawable and the value 5.
            GlideUtils.loadCirleImg(itemInfo.getPic(), holder.img, R.drawable.ic_place_holder, 5);
        }
    }

}
