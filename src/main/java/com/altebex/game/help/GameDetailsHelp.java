/*
 * Builds the top of a game detail page inside a given LinearLayout: an optional video player, then
 * a block with icon, name, size and player count, genre tags and up to three labels. setView
 * stores the inputs that the private builders read. It adds the video first, so it sits above the
 * info block, and returns a lifecycle listener. The host screen is expected to forward its pause,
 * destroy and back events to that listener so the video player is paused and released.
 */
package com.altebex.game.help;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.altebex.game.R;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.round.RoundTextView;

public class GameDetailsHelp {
    private Activity activity;

    private GameInfoBean data;

    /**
     * Stays null when the game has no video URL, so every lifecycle callback checks it before use.
     */
    private StandardGSYVideoPlayer videoPlayer;

    public OnClickListener onClickListener;

    /**
     * A single listener instance, returned from setView, through which the host forwards its
     * lifecycle events.
     */
    private OnLifecycleListener onLifecycleListener = new OnLifecycleListener() {

        @Override
        public void onDestroy() {
            // Releases every GSY video globally, not only this page's player, and works even when
            // no player was created.
            GSYVideoManager.releaseAllVideos();
        }

        @Override
        public void onPause() {
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
            }
        }

        @Override
        public void onBackPressed() {
            if (videoPlayer != null) {
                // Detaches the player's callbacks on back press, so later player events reach no
                // callback.
                videoPlayer.setVideoAllCallBack(null);
            }
        }
    };

    private LinearLayout linContent;

    /**
     * Returns null and adds no views when data is null, so callers must handle a null listener.
     */
    public OnLifecycleListener setView(LinearLayout linContent, Activity activity, GameInfoBean data, OnClickListener onClickListener) {
        if (data == null) return null;
        this.linContent = linContent;
        this.activity = activity;
        this.onClickListener = onClickListener;
        this.data = data;

        if (!TextUtils.isEmpty(data.getVideo_url())) {
            setVideoBanner(data.getVideo_pic(), data.getVideo_url());
        }
        setAccountInfo();
        return onLifecycleListener;
    }


    private void setVideoBanner(String videoPic, String videoUrl) {
        View vVideo = LayoutInflater.from(activity).inflate(R.layout.layout_game_details_video, null, false);
        videoPlayer = vVideo.findViewById(R.id.videoPlayer);
        // Prepares the player with the video URL and an empty title.
        videoPlayer.setUp(videoUrl, true, "");
        //增加封面
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder is set first, so the cover shows something before Glide finishes loading
        // videoPic.
        imageView.setImageResource(R.drawable.ic_place_holder);
        GlideUtils.loadImg(videoPic, imageView, R.drawable.ic_place_holder);
        videoPlayer.setThumbImageView(imageView);
        // Hides the player's own back button.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        linContent.addView(vVideo);
    }

    private void setAccountInfo() {
        View vAccountInfo = LayoutInflater.from(activity).inflate(R.layout.layout_game_info_accpunt_info, null, false);

        ImageView ivGameicon = vAccountInfo.findViewById(R.id.iv_gameicon);
        TextView tvGamename = vAccountInfo.findViewById(R.id.tv_gamename);
        TextView tvPlayerCount = vAccountInfo.findViewById(R.id.tv_play_count);

        GlideUtils.loadImg(data.getGameicon(), ivGameicon, R.drawable.ic_place_holder_game);
        tvGamename.setText(data.getGamename());
        // Joins the values with no separator; for example, client_size "120" and play_count "5000"
        // give "120M5000人在玩".
        tvPlayerCount.setText(data.getClient_size() + "M" + data.getPlay_count() + "人在玩");

        LinearLayout linGenre = vAccountInfo.findViewById(R.id.lin_genre_str);

        // A fixed "官方变态版" tag is always added ahead of the genre tags.
        View vOfficialtag = LayoutInflater.from(activity).inflate(R.layout.layout_game_genre, null);
        TextView vOfficialName = vOfficialtag.findViewById(R.id.tv_name);
        vOfficialName.setText("官方变态版");
        linGenre.addView(vOfficialtag);

        // Splits on "•" and adds one tag per part; "角色•动作" gives two tags, and a string without
        // "•" gives one tag holding the whole string. getGenre_str must not be null here, since
        // split is called on it directly.
        String[] genreStr = data.getGenre_str().split("•");
        for (int i = 0; i < genreStr.length; i++) {
            View vGenre = LayoutInflater.from(activity).inflate(R.layout.layout_game_genre, null);
            TextView vName = vGenre.findViewById(R.id.tv_name);
            vName.setText(genreStr[i]);
            linGenre.addView(vGenre);
        }

        LinearLayout linLabels = vAccountInfo.findViewById(R.id.lin_labels);
        // Caps labels at three: a null list gives 0, two labels give 2, and five labels give 3.
        int sizeLabels;
        if (data.getGame_labels() == null) {
            sizeLabels = 0;
        } else if (data.getGame_labels().size() < 3) {
            sizeLabels = data.getGame_labels().size();
        } else {
            sizeLabels = 3;
        }

        for (int i = 0; i < sizeLabels; i++) {
            GameInfoBean.GameLabelsBean tagBean = data.getGame_labels().get(i);
            RoundTextView roundTextView = new RoundTextView(activity);
            roundTextView.setText(tagBean.getLabel_name());
            roundTextView.setTextSize(10);
            roundTextView.setTextColor(Color.parseColor("#FF5B1B"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds a 5dp right margin to space the labels apart.
            layoutParams.setMargins(0, 0, DpUtils.dip2px(activity, 5), 0);
            roundTextView.setLayoutParams(layoutParams);
            roundTextView.setBackgroungColor(Color.parseColor("#FFF5F1"));
            roundTextView.setCornerRadius(DpUtils.dip2px(activity, 4));
            roundTextView.setPadding(DpUtils.dip2px(activity, 8), DpUtils.dip2px(activity, 2), DpUtils.dip2px(activity, 8), DpUtils.dip2px(activity, 2));
            linLabels.addView(roundTextView);
        }

        linContent.addView(vAccountInfo);
    }

    /**
     * Callbacks the host screen calls from its own lifecycle methods; the implementation is the
     * field above.
     */
    public interface OnLifecycleListener {

        void onDestroy();

        void onPause();

        void onBackPressed();
    }

    /**
     * Card and coupon actions; setView stores the given listener in the public field for the host
     * to supply.
     */
    public interface OnClickListener {

        void showCardTip();

        void getCard(String gameId, String couponId);

        void getPlatCouponList();

        void getAllCard();

        void showCardInfo(String couponId);
    }
}
