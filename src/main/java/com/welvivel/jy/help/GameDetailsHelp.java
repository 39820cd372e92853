/*
 * Builds a full game-detail page into a caller-supplied LinearLayout from a GameDetailsBean.
 * setView stores the layout, activity, bean and callbacks, then appends sections in a fixed order:
 * banner, title with integral price and tips, account info, fuli text, up to four display
 * pictures, description, gift list and liucheng text, most of them only when their data is
 * present. Long texts use ExpandableTextView, collapsed to three lines and given a width derived
 * from the screen. Gift taps go to the OnClickListener, picture taps open PreviewActivity, and the
 * returned lifecycle listener pauses the video player created here or releases players.
 */
package com.welvivel.jy.help;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.ResCompat;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.MyGameCardActivity;
import com.welvivel.jy.adapter.BannerAdapter;
import com.welvivel.jy.adapter.DiaplayChartAdapter;
import com.welvivel.jy.adapter.GiftAdapter;
import com.welvivel.jy.base.AttrUtils;
import com.welvivel.jy.bean.GameDetailsBean;
import com.welvivel.jy.imageselector.Image;
import com.welvivel.jy.imageselector.PreviewActivity;
import com.welvivel.jy.utils.DpUtils;
import com.welvivel.jy.utils.GlideUtils;
import com.welvivel.jy.utils.TimeUtils;
import com.welvivel.jy.view.ExpandableTextView;
import com.welvivel.jy.view.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class GameDetailsHelp {
    private LinearLayout linContent;
    private Activity activity;
    private GameDetailsBean data;
    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Public, and null until gameGift runs.
     */
    public View giftView;
    /**
     * Public, and null until liucheng runs.
     */
    public View lcView;

    public OnClickListener onClickListener;

    public interface OnClickListener{
        void showCardInfo(String cardcontent);
        void getCard(String youxiaoqi,String cardid);
        void showCardTip();
    }

    /**
     * Adds nothing to CardDetailsHelp's listener, so the returned object can also be used where
     * that type is expected.
     */
    public interface OnLifecycleListener extends CardDetailsHelp.OnLifecycleListener {
    }

    /**
     * A single instance that reads videoPlayer when invoked, so calls are safe to make before any
     * video exists because each one checks for null.
     */
    private OnLifecycleListener onLifecycleListener = new OnLifecycleListener() {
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
                videoPlayer.setVideoAllCallBack(null);
            }
        }
    };

    /**
     * Never returns null: gives "" when setView has not stored data, when gameinfo is null, or
     * when the name is empty.
     */
    public String getGamename(){
        if( data!=null&&data.getGameinfo()!=null&&!TextUtils.isEmpty(data.getGameinfo().getGamename())) {
            return data.getGameinfo().getGamename();
        }else {
            return "";
        }
    }

    /**
     * Null until setView has been called with non-null data.
     */
    public GameDetailsBean getData(){
        return data;
    }

    /**
     * Returns null and adds nothing when data is null, otherwise returns the lifecycle listener.
     * Calling it twice appends every section again.
     */
    public OnLifecycleListener setView(LinearLayout linContent, Activity activity , GameDetailsBean data, OnClickListener onClickListener){

        if (data == null){
            return null;
        }
        this.linContent = linContent;
        this.activity = activity;
        this.onClickListener = onClickListener;
        this.data = data;
        // A video banner needs both a URL and a cover, otherwise the picture banner is shown.
        if (!TextUtils.isEmpty(data.getGameinfo().getVideo_url()) && !TextUtils.isEmpty(data.getGameinfo().getVideo_pic())){
            setVideoBanner(data.getGameinfo().getVideo_pic(),data.getGameinfo().getVideo_url());
        }else {
            setImagevBanner(data.getGameinfo().getPics());
        }

        // Prefers Unkzinfo's title with its logtime; if that title is empty, it uses gameinfo's
        // title with no time. With neither present, no title or tips view is added.
        if (data.getUnkzinfo() != null && !TextUtils.isEmpty(data.getUnkzinfo().getTitle())){
            setTitleView(data.getUnkzinfo().getTitle(),data.getUnkzinfo().getLogtime());
        }else if (data.getGameinfo() !=null){
            setTitleView(data.getGameinfo().getTitle(),"");
        }




        // With Unkzinfo, the server name comes from it; without it, the fixed literal "全区全服" and
        // an empty paytotal are passed instead.
        if (data.getGameinfo() != null && data.getUnkzinfo() != null){
            setAccountInfo(data.getGameinfo().getGamename(),data.getGameinfo().getGenre(),data.getUnkzinfo().getServername(),
                    data.getUnkzinfo().getPaytotal(),data.getGameinfo().getPlatname());
        }else if (data.getGameinfo() !=null){
            setAccountInfo(data.getGameinfo().getGamename(),data.getGameinfo().getGenre(),"全区全服","",data.getGameinfo().getPlatname());
        }

        if (data.getFlinfo()!=null && !TextUtils.isEmpty(data.getFlinfo().getFldes())){
            fuli(data.getFlinfo().getFldes());

        }

        // displayChart returns on its own for a null or empty picture list.
        if (data.getUnkzinfo() != null){
            displayChart(data.getUnkzinfo().getPics());
        }


        if(data.getGameinfo()!=null && data.getGameinfo().getGamedes()!=null) {
            gameDec(data.getGameinfo().getGamedes());
        }
        // Gifts are skipped when plat_id equals "3", even if cards exist. A null plat_id does not
        // equal "3", so the gifts are shown.
        if (data.getCardlist()!=null && data.getCardlist().size()>0 && !"3".equals(data.getGameinfo().getPlat_id())) {
            gameGift(data.getCardlist());
        }
        if(data.getGameinfo()!=null &&!TextUtils.isEmpty(data.getGameinfo().getLinghaoliucheng())) {
            liucheng(data.getGameinfo().getLinghaoliucheng());
        }

        if(data.getList()!=null ) {
            recomment(data.getList());
        }

        return onLifecycleListener;
    }

    private void setVideoBanner(String img, String video){
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_video,null,false);
        videoPlayer = view.findViewById(R.id.videoPlayer);
        videoPlayer.setUp(video, true, "");
        //增加封面
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.trade588_ic_place_holder);
        GlideUtils.loadImg(img,imageView,R.drawable.trade588_ic_place_holder);
        videoPlayer.setThumbImageView(imageView);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // A static call on PlayerFactory, so the Exo2 manager choice is not tied to this player
        // instance.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        linContent.addView(view);
    }

    private void setImagevBanner(List<String> list){
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_banner,null,false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        BannerAdapter adapter = new BannerAdapter(R.layout.trade588_item_game_details_banner);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The for loop below requires list to be non-null.
        adapter.setList(list);

        // Built in the same order as the adapter, so the tapped position opens the same picture in
        // the preview.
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
     * Returns before adding anything, including the tips view, when both title and logTime are
     * empty.
     */
    private void setTitleView(String title,String logTime) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(logTime)){
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_titleview,null,false);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_time = view.findViewById(R.id.tv_time);
        tv_title.setText(title);
        if (TextUtils.isEmpty(logTime)){
            tv_time.setVisibility(View.GONE);
        }else {
            // logTime must be a decimal long, or Long.parseLong throws NumberFormatException. The
            // formatted time is prefixed with "发布于".
            tv_time.setText("发布于"+TimeUtils.getDateToString(Long.parseLong(logTime),"yyyy-MM-dd HH:mm:ss"));
        }
        View lin_integral = view.findViewById(R.id.lin_integral);
        TextView tv_integral = view.findViewById(R.id.tv_integral);
        TextView tv_free_integral = view.findViewById(R.id.tv_free_integral);

        // An empty need_integral hides the price row. With free == 1 and need_integral "50", the
        // row shows "0积分" beside a struck-through "50积分"; otherwise it shows "50积分" and hides the
        // struck view.
        if (TextUtils.isEmpty(data.getNeed_integral())){
            lin_integral.setVisibility(View.GONE);
        }else {
            if (data.getFree() == 1){
                tv_integral.setText("0积分");
                // setFlags replaces every existing paint flag, so anti-aliasing is added back
                // together with the strike-through.
                tv_free_integral.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_free_integral.setText(data.getNeed_integral()+"积分");
            }else {
                tv_integral.setText(data.getNeed_integral()+"积分");
                tv_free_integral.setVisibility(View.GONE);
            }
        }
        linContent.addView(view);


       // The tips view always follows the title, so it appears only when the title section was
       // built.
       View tipsView = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_tips,null,false);
        linContent.addView(tipsView);
    }

    private void setAccountInfo(String gamename,String genre,String servername,String paytotal,String platname) {
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_account_info,null,false);
        TextView tv_gamename = view.findViewById(R.id.tv_gamename);
        TextView tv_genre = view.findViewById(R.id.tv_genre);
        TextView tv_servername = view.findViewById(R.id.tv_servername);
        TextView tv_platname = view.findViewById(R.id.tv_platname);
        tv_gamename.setText(gamename);
        tv_genre.setText(genre);
        tv_servername.setText(servername);
        // The platform name is shown after the literal prefix "安卓-".
        tv_platname.setText("安卓-"+platname);
        linContent.addView(view);
    }

    private void fuli(String flde){
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_fuli,null,false);
        ExpandableTextView tv_fldes = view.findViewById(R.id.tv_fldes);
        // The width passed in is the screen width less 60dp converted by DpUtils, and it is set
        // before the text.
        tv_fldes.initWidth(activity.getWindowManager().getDefaultDisplay().getWidth() - DpUtils.dip2px(activity,60));
        tv_fldes.setMaxLines(3);//设置最大行数
        tv_fldes.setHasAnimation(true);//设置是否开启动画
        tv_fldes.setCloseInNewLine(true);//设置“全文”是否新起一行
        tv_fldes.setOpenSuffixColor(ResCompat.getColor(R.color.c_20B5FF));
        tv_fldes.setCloseSuffixColor(ResCompat.getColor(R.color.c_20B5FF));
        // The text is set last, after the width, line limit and suffix colors are in place.
        tv_fldes.setOriginalText(flde);
        linContent.addView(view);
    }

    private void displayChart(List<String> picList){
        if(picList==null || picList.size()==0) {
            return;
        }

        // Keeps at most four pictures, so six pictures become the first four and fill two rows of
        // the two-column grid below.
        if(picList.size()>=4) {
            picList = picList.subList(0, 4);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_display_chart,null,false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        DiaplayChartAdapter adapter = new DiaplayChartAdapter(R.layout.trade588_item_game_details_diaplay_chart);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(adapter);
        adapter.setList(picList);
        linContent.addView(view);

        // Built from the trimmed list, so preview positions match the grid positions.
        ArrayList<Image> images_array = new ArrayList<>();
        for (String e: picList) {
            Image image = new Image();
            image.setType(1);
            image.setHigh_path(e);
            image.setPath(e);
            images_array.add(image);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tap event is recorded before the preview opens.
                AttrUtils.pushEventObject(activity,AttrUtils.eventGameImgId);
                PreviewActivity.openActivity(activity, images_array, true, position, true);
            }
        });
    }



    /**
     * Unlike CardDetailsHelp, the description here is an ExpandableTextView collapsed to three
     * lines.
     */
    private void gameDec(String gamedes){
        View view = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_game_dec,null,false);

        ExpandableTextView tv_dec = view.findViewById(R.id.tv_dec);

        // The same width rule as fuli: the screen width less 60dp converted by DpUtils.
        tv_dec.initWidth(activity.getWindowManager().getDefaultDisplay().getWidth() - DpUtils.dip2px(activity,60));

        tv_dec.setMaxLines(3);//设置最大行数
        tv_dec.setHasAnimation(true);//设置是否开启动画
        tv_dec.setCloseInNewLine(true);//设置“全文”是否新起一行
        tv_dec.setOpenSuffixColor(ResCompat.getColor(R.color.c_20B5FF));
        tv_dec.setCloseSuffixColor(ResCompat.getColor(R.color.c_20B5FF));

        tv_dec.setOriginalText(gamedes);
        linContent.addView(view);
    }

    /**
     * Only called with a non-empty list and a plat_id other than "3", and it stores the section in
     * giftView.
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

    private void recomment(List<GameDetailsBean.ListDTO> list){
    }

    /**
     * Called only for non-empty text, and it keeps the inflated section in lcView for the host.
     */
    private void liucheng(String liuchengDec){
        lcView = LayoutInflater.from(activity).inflate(R.layout.trade588_layout_game_details_liucheng_dec,null,false);
        ExpandableTextView tv_dec = lcView.findViewById(R.id.tv_liucheng);

        // The same width rule as fuli and gameDec, which keeps all three collapsed texts wrapping
        // alike.
        tv_dec.initWidth(activity.getWindowManager().getDefaultDisplay().getWidth() - DpUtils.dip2px(activity,60));

        tv_dec.setMaxLines(3);//设置最大行数
        tv_dec.setHasAnimation(true);//设置是否开启动画
        tv_dec.setCloseInNewLine(true);//设置“全文”是否新起一行
        tv_dec.setOpenSuffixColor(ResCompat.getColor(R.color.c_20B5FF));
        tv_dec.setCloseSuffixColor(ResCompat.getColor(R.color.c_20B5FF));

        tv_dec.setOriginalText(liuchengDec);
        linContent.addView(lcView);
    }

    private void coupontxt(String coupontxt){
    }

}
