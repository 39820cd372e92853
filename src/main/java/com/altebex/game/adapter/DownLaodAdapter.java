/*
 * Lists download entities and shows the icon and name decoded from each entity's JSON extension,
 * plus progress, a size text and a state line. The action button's label depends on both the
 * entity state and the adapter's mode: in mode 2 every row shows "删除" in red, otherwise the label
 * follows the state in orange. updateState replaces rows by entity id, and byteToMB formats byte
 * counts for display.
 */
package com.altebex.game.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.download.DownloadExtendBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.round.RoundTextView;

import java.util.List;

/**
 * @explain 下载管理
 */
public class DownLaodAdapter extends BaseQuickAdapter<DownloadEntity, BaseViewHolder> {
    /**
     * Read on every bind, so changing it through setType redraws all rows.
     */
    private int type = 1;//1 下载中   2  已完成


    /**
     * 下载中  或者  已完成的状态切换
     *
     * @return 1 下载中   2  已完成
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public DownLaodAdapter(int layoutResId) {
        super(layoutResId);
        // Taps on the state button reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadEntity item) {
        // The entity's str field carries JSON that is parsed into DownloadExtendBean for the icon,
        // name and package name on each bind.
        DownloadExtendBean downloadExtendBean = new Gson().fromJson(item.getStr(), DownloadExtendBean.class);
        ImageView view = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(downloadExtendBean.getGame_icon(), view, R.drawable.ic_place_holder_game);
        helper.setText(R.id.tv_gamename, downloadExtendBean.getGame_name());
        ProgressBar progressBar = helper.getView(R.id.progress);
        progressBar.setProgress(item.getPercent());
        // Shows downloaded and total bytes, for example 1,572,864 of 10,485,760 bytes gives "1.5
        // M/10.0 M".
        helper.setText(R.id.tv_size, byteToMB(item.getCurrentProgress()) + "/" + byteToMB(item.getFileSize()));
        RoundTextView textView = helper.getView(R.id.tv_state);
        if (item.getState() == IEntity.STATE_COMPLETE) {//下载完成

            helper.setText(R.id.tv_speed, "下载完成");
            if (type == 2) {
                textView.setText("删除");
            } else {
                // In mode 1, a finished download offers "打开" when its package is installed and
                // "安装" otherwise.
                if (AppUtils.isAppInstalled(downloadExtendBean.getPackage_name())) {
                    textView.setText("打开");
                } else {
                    textView.setText("安装");
                }
            }
        } else if (item.getState() == IEntity.STATE_RUNNING || item.getState() == IEntity.STATE_PRE || item.getState() == IEntity.STATE_POST_PRE) {
            //下载中
            helper.setText(R.id.tv_speed, item.getConvertSpeed());
            if (type == 2) {
                textView.setText("删除");
            } else {
                textView.setText("暂停");
            }
        } else if (item.getState() == IEntity.STATE_STOP) {
            //暂停中
            helper.setText(R.id.tv_speed, "暂停中");
            if (type == 2) {
                textView.setText("删除");
            } else {
                textView.setText("继续");
            }

        } else if (item.getState() == IEntity.STATE_WAIT) {
            //等待中
            helper.setText(R.id.tv_speed, "等待中");
            if (type == 2) {
                textView.setText("删除");
            } else {
                textView.setText("等待");
            }

        } else if (item.getState() == IEntity.STATE_FAIL) {
            //下载失败
            helper.setText(R.id.tv_speed, "下载失败");
            if (type == 2) {
                textView.setText("删除");
            } else {
                textView.setText("重试");
            }

        }
        //更改文字颜色
        if (type == 2) {//已完成
            textView.setBorderColor(ResCompat.getColor(R.color.c_FF0000));
            textView.setTextColor(ResCompat.getColor(R.color.c_FF0000));
        } else {//下载中
            textView.setBorderColor(ResCompat.getColor(R.color.c_F99225));
            textView.setTextColor(ResCompat.getColor(R.color.c_F99225));
        }

    }

    //局部更新
    public void updateState(DownloadEntity entity) {
        // Every row whose id matches is replaced through setData, not only the first match.
        List<DownloadEntity> ts = getData();
        for (int i = 0; i < ts.size(); i++) {
            if (ts.get(i).getId() == entity.getId()) {
                setData(i, entity);
            }
        }
    }


    /**
     * Picks the largest unit the size reaches. For example, 3,221,225,472 gives "3.0 GB",
     * 209,715,200 gives "200 MB", 5,242,880 gives "5.0 M", 153,600 gives "150 KB" and 1,536 gives
     * "1.5 K". Exactly 1024 falls to bytes and gives "1024 B" because the KB test is strict.
     */
    private String byteToMB(long size) {
        String fl;
        if (size >= 1024 * 1024 * 1024) {

            fl = String.format("%.1f GB", size / (1024f * 1024f * 1024f));

        } else if (size >= 1024 * 1024) {

            float byteToM = size / (1024f * 1024f);

            boolean isM = byteToM > 100;

            fl = String.format(isM ? "%.0f MB" : "%.1f M", byteToM);

        } else if (size > 1024) {
            float byteToK = size / (1024f);
            fl = String.format(byteToK > 100 ? "%.0f KB" : "%.1f K", byteToK);

        } else {
            fl = String.format("%d B", size);
        }
        return fl;
    }

    public void reMove() {

    }
}
