/*
 * Banner-library adapter that builds a full-size ImageView for each page and binds it.
 * onCreateHolder makes the view in code at match-parent size with center crop, and the nested
 * ViewHolder casts that root view to ImageView. onBindView passes the bundled
 * R.mipmap.icon_588_banner resource id to GlideUtils for each page, with the general placeholder.
 */
package com.welvivel.jy.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivel.jy.R;
import com.welvivel.jy.bean.HomeBean;
import com.welvivel.jy.utils.GlideUtils;

import java.util.List;

public class ImageAdapter extends com.youth.banner.adapter.BannerAdapter<HomeBean.SliderListDTO, ImageAdapter.ViewHolder> {

    public ImageAdapter(List<HomeBean.SliderListDTO> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindView(ViewHolder holder, HomeBean.SliderListDTO data, int position, int size) {

        GlideUtils.loadImg(Integer.valueOf(R.mipmap.icon_588_banner),holder.img,R.drawable.trade588_ic_place_holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public ViewHolder(@NonNull View view) {
            super(view);
            // The cast holds because onCreateHolder always hands an ImageView to this holder as
            // its root view.
            img = (ImageView) view;
        }
    }
}
