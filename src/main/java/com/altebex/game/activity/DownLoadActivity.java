/*
 * Lists the user's downloads and lets each row's state button drive that download: open or install
 * a finished package, pause or resume a transfer, or delete it in manage mode. The list is loaded
 * from DownHelp in initView. After that, Aria callbacks come in through the listener proxy while
 * the DownHelp registration holds, from initData to onDestroy, and push each task's new state into
 * the adapter. The title bar's right button switches the adapter between normal mode (type 1) and
 * manage mode (type 2).
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ILog;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.adapter.DownLaodAdapter;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.download.DownHelp;
import com.altebex.game.download.DownloadExtendBean;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.pop.DownLoadDeletePop;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.view.RecyclerView;

import java.io.File;
import java.util.List;

public class DownLoadActivity extends BaseTitleActivity {
    private RecyclerView mRecyclerView;
    private DownLaodAdapter adapter;

    /**
     * Opens the download list only for a logged-in user; otherwise it routes to the login screen.
     */
    public static void toActivity(Context context) {
        if(MMkvUtils.isLogin()){
            context.startActivity(new Intent(context, DownLoadActivity.class));
        }else{
            LoginActivity.toActivity(context);
        }
    }

    @Override
    public String getTitleName() {
        // The right-button listener is installed while the title is supplied. Each press toggles
        // type 1 to 2 (label becomes cancel) and type 2 back to 1 (label becomes manage). It does
        // nothing while the adapter is still null.
        setOnRightClickListener(new OnRightClickListener() {
            @Override
            public void onClick() {
                if(adapter != null){
                    if(adapter.getType() == 1){
                        setTvRightText("取消");
                        adapter.setType(2);
                    }else{
                        setTvRightText("管理");
                        adapter.setType(1);
                    }
                }
            }
        });
        return "我的下载";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.recyclerView);
        adapter = new DownLaodAdapter(R.layout.item_download);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // The first contents come straight from DownHelp's task list; later changes arrive through
        // the task handlers below.
        List<DownloadEntity> entityList = DownHelp.getTaskList(mContext);
        adapter.setList(entityList);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.tv_state) {
                    DownloadEntity item = (DownloadEntity) adapter.getItem(position);
                    // The row's extra string is parsed as JSON into a DownloadExtendBean. Only the
                    // completed-state branch reads it, for the package name.
                    DownloadExtendBean bean = new Gson().fromJson(item.getStr(), DownloadExtendBean.class);
                    // In manage mode a tap never changes the download; it only opens a delete
                    // confirmation. Confirming cancels the task by id with the flag set to true.
                    if(((DownLaodAdapter)adapter).getType() == 2){
                        new XPopup.Builder(mContext)
                                .asCustom(new DownLoadDeletePop(mContext, new DownLoadDeletePop.OnDeleteListener() {
                                    @Override
                                    public void onDelete() {
                                        DownHelp.cancel(mContext, item.getId(), true);
                                    }
                                }))
                                .show();
                        return;
                    }
                    // Otherwise the action follows the current state. Complete opens the installed
                    // app or installs the saved file. Stopped or failed resumes. Running, pre,
                    // post-pre or waiting stops. Any other state is ignored.
                    if (item.getState() == IEntity.STATE_COMPLETE) {
                        if (AppUtils.isAppInstalled(bean.getPackage_name())) {
                            AppUtils.openApp(mContext, bean.getPackage_name());
                        }else{
                            AppUtils.install(mContext, new File(item.getFilePath()));
                        }
                    } else if (item.getState() == IEntity.STATE_STOP) {
                        DownHelp.resumeDownload(mContext, item.getId());
                    } else if (item.getState() == IEntity.STATE_RUNNING || item.getState() == IEntity.STATE_PRE || item.getState() == IEntity.STATE_POST_PRE) {
                        DownHelp.stopDownload(mContext, item.getId());
                    } else if (item.getState() == IEntity.STATE_FAIL) {
                        DownHelp.resumeDownload(mContext, item.getId());
                    } else if (item.getState() == IEntity.STATE_WAIT) {
                        DownHelp.stopDownload(mContext, item.getId());
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row on return, so rows reflect anything that changed while the activity
        // was in the background.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_download;
    }

    @Override
    public void initData() {
        // Registration here is paired with unRegister in onDestroy.
        DownHelp.registerAria(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownHelp.unRegister(mContext);
    }


    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public String getRightText() {
        return "管理";
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    /**
     * These handlers are package-private so the listener proxy in the same package can call them.
     * Each one logs the event and hands the task's entity to the adapter.
     */
    void taskStart(DownloadTask task) {
        ILog.d("DownloadTask","开始");
        notifData(task.getEntity());
    }

    void running(DownloadTask task) {
        ILog.d("DownloadTask","执行中...");
        notifData(task.getEntity());
    }

    void taskStop(DownloadTask task) {
        ILog.d("DownloadTask","停止");
        notifData(task.getEntity());
    }

    /**
     * A cancelled task is not updated in place. The whole list is reloaded from DownHelp, so the
     * cancelled entry drops out if DownHelp no longer returns it.
     */
    void taskCancel(DownloadTask task) {
        ILog.d("DownloadTask","删除");
        List<DownloadEntity> entityList = DownHelp.getTaskList(mContext);
        adapter.setList(entityList);
    }

    void taskFail(DownloadTask task) {
        ILog.d("DownloadTask","失败");
        notifData(task.getEntity());
    }

    void taskComplete(DownloadTask task) {
        ILog.d("DownloadTask","完成");
        notifData(task.getEntity());
    }

    void onPre(DownloadTask task) {
        ILog.d("DownloadTask","预处理");
        notifData(task.getEntity());
    }

    private void notifData(DownloadEntity entity){
        adapter.updateState(entity);
    }

}
