/*
 * Supplies the pages of a banner carousel, one full-size image per slider entry, loading each
 * picture from the entry's pic URL.
 */
package com.altebex.game.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.altebex.game.R;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.utils.GlideUtils;

import java.util.List;

public class ImageAdapter extends BannerAdapter<HomeRecommendBean.SliderList, ImageAdapter.ViewHolder> {

    public ImageAdapter(List<HomeRecommendBean.SliderList> mDatas) {
        super(mDatas);
    }

    //创建ViewHolder
    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is built in code rather than inflated; it fills the banner and
        // centre-crops, so images of any aspect ratio cover the whole page.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return new ViewHolder(imageView);

    }

    @Override
    public void onBindView(ViewHolder holder, HomeRecommendBean.SliderList data, int position, int size) {
      GlideUtils.loadCirleImg(data.getPic(), holder.img, R.drawable.ic_place_holder,5);
    }

    /**
     * Holds the page's image; the constructor casts the root view to ImageView, so it needs the
     * ImageView built by onCreateHolder, and any other view would throw ClassCastException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public ViewHolder(View view) {
            super(view);
            img  = (ImageView)view;

        }
    }
}
