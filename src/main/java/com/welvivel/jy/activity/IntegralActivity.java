/*
 * Shows the logged-in user's points screen: the current points, a seven-column sign-in calendar, a
 * scrolling notice of point messages and a newbie task list. Data comes from the user centre
 * cached in MMkvUtils and from IntegralPresenter, whose results are told apart by getNum(): 1
 * carries the user centre, 2 a sign-in, 3 the task list and 4 a task reward. A user-centre result
 * is saved to the cache and posted on the LiveDataBus key "up_data_center_info", whose observer
 * here reruns iniViewData so the header follows the cache. Sign-in and reward results each end by
 * requesting the user centre again, so that chain refreshes the screen.
 */
package com.welvivel.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.adapter.SigninAdapter;
import com.welvivel.jy.adapter.TaskAdapter;
import com.welvivel.jy.base.BaseActivity;
import com.welvivel.jy.bean.SiginBean;
import com.welvivel.jy.bean.TaskBean;
import com.welvivel.jy.bean.UserCenter;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.h5.H5Activity;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.IntegralPresenter;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.utils.StateBarUtils;
import com.welvivel.jy.view.RecyclerView;
import com.welvivel.jy.view.VerticalTextview;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends BaseActivity<IntegralPresenter> {

    private RecyclerView mRecyclerView;
    private VerticalTextview mTvBc;//公告
    private TextView mTvIntegral;//积分
    private TextView mTvSignin;
    private RecyclerView mTaskRecyclerView;

    private SigninAdapter signinAdapter;
    private TaskAdapter taskAdapter;

    /**
     * Users who are not logged in are sent to LoginActivity instead, so this screen only opens
     * while the login flag is set.
     */
    public static void toActivity(Context mActivity) {
        if (MMkvUtils.isLogin()){
            Intent intent = new Intent(mActivity, IntegralActivity.class);
            mActivity.startActivity(intent);
        }else {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_integral;
    }

    @Override
    public IntegralPresenter getPersenter() {
        return new IntegralPresenter(mActivity);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StateBarUtils.setImmersive(mActivity,true);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvBc = findViewById(R.id.tv_bc);
        mTvIntegral = findViewById(R.id.tv_integral);
        mTvSignin = findViewById(R.id.tv_signin);
        mTaskRecyclerView = findViewById(R.id.task_recyclerView);
        // The sign-in adapter is only created when a cached user centre exists. It is seeded with
        // the cached sign days, the sign status and the per-day point amounts, laid out seven
        // cells per row.
        if (MMkvUtils.getUserCenter() != null) {
            signinAdapter = new SigninAdapter(R.layout.trade588_item_integral_sigin, MMkvUtils.getUserCenter().getSign_days(), MMkvUtils.getUserCenter().getSign_status());
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
            mRecyclerView.setAdapter(signinAdapter);
            signinAdapter.setList(MMkvUtils.getUserCenter().getIntegral_amount_arr());

        }

        mTaskRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        taskAdapter = new TaskAdapter(R.layout.trade588_item_task);
        mTaskRecyclerView.setAdapter(taskAdapter);

        findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.ToActivity(mContext, H5Url.jfrule, "积分规则", true);

            }
        });
        findViewById(R.id.lin_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntegralDetailedActivity.class);
            }
        });
        findViewById(R.id.iv_yq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.ToActivity(mContext, H5Url.share, "邀请好友", true);
            }
        });
        mTvSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPersenter.communitySign();
            }
        });
        // Only taps on the tv_state child act. Task status 1 claims the reward for that tid.
        // Status 0 opens the page for doing the task: tid 1 opens certification, 3 the invite web
        // page and 4 the questionnaire web page. tid 2 and other statuses do nothing.
        taskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_state){
                TaskBean item = (TaskBean) adapter.getItem(position);
                    if (item.getTask_status()==1){
                        mPersenter.communityTaskReward(String.valueOf(item.getTid()));
                    }else
                        if (item.getTask_status()==0){
                        if (item.getTid()==1){
                            //实名验证
                            startActivity(CertificationActivity.class);
                        }else if (item.getTid()==2){
                            //无跳转
                        }else if (item.getTid()==3){
                            //邀请好友
                            H5Activity.ToActivity(mContext, H5Url.share, "邀请好友", true);
                        }else if (item.getTid()==4){
                            //完成问卷
                            H5Activity.ToActivity(mContext, H5Url.wenjuan, "问卷调查", true);
                        }
                        }
            }
        });
        mPersenter.observe(new LiveObserver<UserCenter>() {
            @Override
            public void onSuccess(BaseResult<UserCenter> result) {
                // The sign-in list is reloaded from the cached copy right after saving, so it
                // reflects the new data; the bus event then updates the points text, the sign-in
                // button and the notice through iniViewData.
                if (result.getNum() == 1){
                    if (result.isOk()){
                        MMkvUtils.saveUserCenter(result.getData());
                        LiveDataBus.get().with("up_data_center_info").setValue("");
                        mTvIntegral.setText(""+result.getData().getIntegral());
                        signinAdapter.setSigninData(result.getData().getSign_days(),result.getData().getSign_status());
                        signinAdapter.setList(MMkvUtils.getUserCenter().getIntegral_amount_arr());
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<SiginBean>() {
            @Override
            public void onSuccess(BaseResult<SiginBean> result) {
                // The user centre is requested again whether or not the sign-in succeeded, so the
                // button state is recomputed either way. For example, a tap calls communitySign,
                // which returns result 2, then userCenter returns result 1, which triggers the
                // cache save, the bus event and iniViewData disabling the button.
                if (result.getNum() == 2) {
                    if (result.isOk()){
                        ToastUtils.show("签到成功");
                    }
                    mPersenter.userCenter();
                }
            }
        });
        mPersenter.observe(new LiveObserver<List<TaskBean>>() {
            @Override
            public void onSuccess(BaseResult<List<TaskBean>> result) {
                if (result.getNum() == 3) {
                    if (result.isOk()) {
                        taskAdapter.setList(result.getData());
                    }
                }
            }
        });
        // Raw observer for the reward claim, result 4; a successful claim reloads both the task
        // list and the user centre, so the claimed task and the new point total appear.
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getNum() == 4) {
                    if (result.isOk()) {
                        mPersenter.communityNewbieTasklist();
                        mPersenter.userCenter();
                    }
                }
            }
        });
    // Registered with this activity as the lifecycle owner; this is the path by which saved
    // user-centre data reaches the header.
    LiveDataBus.get().with("up_data_center_info",String.class).observe(this,new Observer<String>() {
        @Override
        public void onChanged(String s) {
            iniViewData();
        }
    });
    }

    @Override
    public void loadData() {
        loadSuccess();
        // Starts the task and user-centre requests, then fills the header at once from the cached
        // user centre without waiting for either response.
        mPersenter.communityNewbieTasklist();
        mPersenter.userCenter();
        iniViewData();
    }

    /**
     * Fills the points, sign-in button and notice marquee from the cached user centre. When the
     * user is logged out the list stays null, so the points and button keep their current state
     * and the notice is hidden.
     */
    private void iniViewData() {
        List<String> user_integral_list =null;
        if (MMkvUtils.isLogin()){
            user_integral_list =MMkvUtils.getUserCenter().getUser_integral_list();
            mTvIntegral.setText(""+MMkvUtils.getUserCenter().getIntegral());
            // Sign status 1 shows the signed label and disables the button so communitySign cannot
            // be sent again; any other value re-enables it.
            if (MMkvUtils.getUserCenter().getSign_status()==1){
                mTvSignin.setText("已签到");
                mTvSignin.setEnabled(false);
            }else {
                mTvSignin.setText("点击签到");
                mTvSignin.setEnabled(true);
            }
        }
        // A missing or empty list hides the notice and returns before any marquee setup.
        if (user_integral_list == null||user_integral_list.size()==0){
            mTvBc.setVisibility(View.GONE);
            return;
        }else {
            if (mTvBc.getVisibility()!=View.VISIBLE){
                mTvBc.setVisibility(View.VISIBLE);
            }

        }
        // The cast requires the cached list to actually be an ArrayList; any other List type
        // throws ClassCastException here.
        mTvBc.setTextList((ArrayList<String>) user_integral_list);
        //设置属性
        mTvBc.setText(12, 0, R.color.trade588_teal_200);
        mTvBc.setTextStillTime(3000);
        mTvBc.setAnimTime(300);
        //开始自动滚动
        mTvBc.startAutoScroll();
    }


}
