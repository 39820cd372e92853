/*
 * Shows a carousel of slider images inside a BaseHelp section. On a tap, it turns the tapped
 * slider entry into JSON and passes it to AppJumpAction, which decides where to go. Both title
 * methods return null.
 */
package com.welvivel.jy.help;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.welvivel.jy.R;
import com.welvivel.jy.adapter.ImageAdapter;
import com.welvivel.jy.base.BaseHelp;
import com.welvivel.jy.bean.HomeBean;
import com.welvivel.jy.h5.AppJumpAction;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class ImageBannerHelp extends BaseHelp {

    private ImageAdapter adapter;
    private Banner banner;
    private List<HomeBean.SliderListDTO> lists;
    public ImageBannerHelp(ViewGroup mRootView,List<HomeBean.SliderListDTO> lists) {
        super(mRootView);
        this.lists = lists;
    }

    @Override
    protected int setContentView() {
        return R.layout.trade588_layout_main_banner;
    }

    @Override
    protected void onCreate() {
        banner = findViewById(R.id.banner);
         adapter= new ImageAdapter(lists);
        banner.setAdapter(adapter);



        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The cast needs the section's context to be an Activity. Gson turns the tapped
                // entry into the JSON text that jumpAction receives.
                new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(lists.get(position)));
            }
        });



    }

    @Override
    protected void loadData() {





    }

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public String setTitle2() {
        return null;
    }

}
