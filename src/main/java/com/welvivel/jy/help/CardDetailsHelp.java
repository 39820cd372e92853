/*
 * Fills a caller-supplied LinearLayout with the sections of a game card-detail page taken from a
 * GameDetailsBean, appending each inflated section in turn: a video or image banner, a title, a
 * description and a gift list. setView must be called first, because it stores the layout,
 * activity, bean and callbacks in fields that the private builders then read. Taps on gift rows
 * are forwarded to the OnClickListener. setView returns a lifecycle listener that the host calls
 * to pause the video player created here or to release players.
 */
package com.welvivel.jy.help;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.MyGameCardActivity;
import com.welvivel.jy.adapter.BannerAdapter;
import com.welvivel.jy.adapter.GiftAdapter;
import com.welvivel.jy.bean.GameDetailsBean;
import com.welvivel.jy.imageselector.Image;
import com.welvivel.jy.imageselector.PreviewActivity;
import com.welvivel.jy.utils.GlideUtils;
import com.welvivel.jy.view.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CardDetailsHelp {
    private LinearLayout linContent;
    private Activity activity;
    private GameDetailsBean data;
    /**
     * Set only when the video banner is built, and null for the image banner, which is why every
     * lifecycle callback checks it first.
     */
    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Public so the host can reach the gift section; it stays null when the card list is empty.
     */
    public View giftView;

    /**
     * May be null, in which case gift row taps are ignored.
     */
    public OnClickListener onClickListener;

    /**
     * Implemented by the host; gameGift calls getCard and showCardInfo from the buttons on a gift
     * row.
     */
    public interface OnClickListener{
        void showCardInfo(String cardcontent);
        void getCard(String youxiaoqi,String cardid);
        void showCardTip();
    }

    /**
     * A single instance per helper that reads videoPlayer when it is invoked, so it acts on
     * whichever player setVideoBanner last created.
     */
    private  OnLifecycleListener onLifecycleListener = new OnLifecycleListener() {
        @Override
        public void onDestroy() {
            // Releases all GSY videos, not only this page's player.
            GSYVideoManager.releaseAllVideos();
        }

        @Override
        public void onPause() {
            if (videoPlayer != null){
                videoPlayer.onVideoPause();
            }
        }

        @Override
        public void onBackPressed() {
            if (videoPlayer != null){
                // Clears the player's callbacks when back is pressed, before the page goes away.
                videoPlayer.setVideoAllCallBack(null);
            }
        }
    };

    public interface OnLifecycleListener{
        void onDestroy();
        void onPause();
        void onBackPressed();
    }

    /**
     * Returns null and builds nothing when data is null, otherwise returns the lifecycle listener.
     * Sections are appended in call order, so calling it twice adds a second copy of every
     * section.
     */
    public OnLifecycleListener setView(LinearLayout linContent, Activity activity , GameDetailsBean data,OnClickListener onClickListener){
        if (data == null){
            return null;
        }
        this.linContent = linContent;
        this.activity = activity;
        this.onClickListener = onClickListener;
        this.data = data;
        // The video banner needs both a URL and a cover, and if either is empty the picture banner
        // is used.
        if (!TextUtils.isEmpty(data.getGameinfo().getVideo_url()) && !TextUtils.isEmpty(data.getGameinfo().getVideo_pic())){
            setVideoBanner(data.getGameinfo().getVideo_pic(),data.getGameinfo().getVideo_url());
        }else {
            setImagevBanner(data.getGameinfo().getPics());
        }
        // Joins game name and platform name with a hyphen, so "A" and "B" give "A-B".
        setTitleView(data.getGameinfo().getGamename()+"-"+data.getGameinfo().getPlatname());
        if(data.getGameinfo()!=null && data.getGameinfo().getGamedes()!=null) {
            gameDec(data.getGameinfo().getGamedes());
        }

        // The gift section is added only for a non-empty card list, so giftView stays null
        // otherwise.
        if (data.getCardlist()!=null && data.getCardlist().size()>0) {
            gameGift(data.getCardlist());
        }

        return onLifecycleListener;
    }

    private void setVideoBanner(String img,String video){
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_video,null,false);
        videoPlayer = view.findViewById(R.id.videoPlayer);
        // The title argument is left empty.
        videoPlayer.setUp(video, true, "");
        //增加封面
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder is set directly so the cover has an image before GlideUtils.loadImg is
        // called.
        imageView.setImageResource(R.drawable.trade588_ic_place_holder);
        GlideUtils.loadImg(img,imageView,R.drawable.trade588_ic_place_holder);
        videoPlayer.setThumbImageView(imageView);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);

        linContent.addView(view);
    }

    /**
     * Shows the pictures in a horizontal list, and the for loop below requires list to be
     * non-null.
     */
    private void setImagevBanner(List<String> list){
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_banner,null,false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        BannerAdapter adapter = new BannerAdapter(R.layout.trade588_item_game_details_banner);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);

        // Built in the same order as the adapter's list, so the tapped position picks the same
        // picture in the preview. Both path and high path take the URL.
        ArrayList<Image> images_array = new ArrayList<>();
        for (String e:list) {
            Image image = new Image();
            image.setType(1);
            image.setHigh_path(e);
            image.setPath(e);
            images_array.add(image);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PreviewActivity.openActivity(activity, images_array, true, position, true);
            }
        });
        linContent.addView(view);
    }


    /**
     * Reuses the shared title layout but hides its time and integral parts, leaving only the
     * title.
     */
    private void setTitleView(String title) {
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_titleview,null,false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        View tv_time = view.findViewById(R.id.tv_time);
        View lin_integral = view.findViewById(R.id.lin_integral);
        lin_integral.setVisibility(View.GONE);
        tv_time.setVisibility(View.GONE);

        tv_title.setText(title);

        linContent.addView(view);
    }





    private void gameDec(String gamedes){
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_game_dec,null,false);
        TextView tv_dec = view.findViewById(R.id.tv_dec);
        tv_dec.setText(gamedes);
        linContent.addView(view);
    }

    /**
     * Only called with a non-empty list, and stores the inflated section in giftView.
     */
    private void gameGift(List<GameDetailsBean.Card> list){
        giftView = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_game_gift,null,false);
        RecyclerView recyclerView = giftView.findViewById(R.id.recyclerView);
        GiftAdapter adapter = new GiftAdapter(R.layout.trade588_item_game_details_gift);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setList(list);

        giftView.findViewById(R.id.tv_my_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the layout's context to open MyGameCardActivity.
                MyGameCardActivity.toActivity(linContent.getContext());
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (onClickListener != null){
                    // The cast relies on the adapter holding the Card list set above.
                    GameDetailsBean.Card bean = (GameDetailsBean.Card) adapter.getItem(position);
                    // tv_lq passes youxiaoqi and cardid to getCard, info passes cardcontent to
                    // showCardInfo, and any other child view does nothing.
                    if (view.getId() == R.id.tv_lq){
                        onClickListener.getCard(bean.getYouxiaoqi(),bean.getCardid());
                    }else if (view.getId() == R.id.info){
                        onClickListener.showCardInfo(bean.getCardcontent());

                    }
                }
            }
        });
        linContent.addView(giftView);
    }
}
