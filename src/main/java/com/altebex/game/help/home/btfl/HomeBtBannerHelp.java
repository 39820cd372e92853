/*
 * Shows a swipeable image banner built from a SliderList list with the Banner library, and hands
 * taps to AppJumpAction. init stores the context, the container and the list, then initView
 * inflates the section, appends it and sets a private BannerAdapter. The same list backs both the
 * adapter and the click handler, so a page's position identifies its bean in either place.
 */
package com.altebex.game.help.home.btfl;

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

public class HomeBtBannerHelp {

    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeBtFlBean.SliderList> list;

    /**
     * The fields must be set before initView, because the click listener reads mContext and list
     * when a page is tapped.
     */
    public void init(Context mContext, ViewGroup mContentView, List<HomeBtFlBean.SliderList> list) {
        this.mContext = mContext;
        this.mContentView = mContentView;
        this.list = list;
        initView();

    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_btfl_banner, null);
        mContentView.addView(view);
        Banner banner = view.findViewById(R.id.banner);
        // setAdapter returns the banner, so the click listener chains onto it. A tap serializes
        // list.get(position) with Gson for jumpAction. mContext must be an Activity, or the cast
        // throws ClassCastException.
        banner.setAdapter(new Adapter(list)).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(list.get(position)));
            }
        });
    }

    private class Adapter extends BannerAdapter<HomeBtFlBean.SliderList, Adapter.ViewHolder> {

        public Adapter(List<HomeBtFlBean.SliderList> list) {
            super(list);
        }

        @Override
        public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Each page is a bare ImageView that fills the banner and is center-cropped, so no
            // layout is inflated per page.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ViewHolder(imageView);
        }

        @Override
        public void onBindView(ViewHolder holder, HomeBtFlBean.SliderList data, int position, int size) {
            // Loads pic through GlideUtils.loadCirleImg, with 5 as its last argument and the
            // generic placeholder drawable.
            GlideUtils.loadCirleImg(data.getPic(), holder.img, R.drawable.ic_place_holder, 5);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView img;

            public ViewHolder(@NonNull View view) {
                super(view);
                // The cast holds because onCreateHolder always passes an ImageView as the item
                // view.
                this.img = (ImageView) view;
            }
        }
    }

}
