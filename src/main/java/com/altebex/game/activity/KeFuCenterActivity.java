/*
 * Runs a scripted help chat. loadData fetches question categories and a service status, and the
 * observer fills a horizontal category strip, keeps the status and adds a greeting bubble. Tapping
 * a category echoes its name as a right bubble and keeps its questions in nowList. After 200 ms a
 * prompt and a tappable question list appear. Tapping a question stores it in nowItem, echoes it
 * 200 ms later, and shows its answer 300 ms after that. Every added bubble also queues a scroll to
 * the bottom, so all timing runs through one Handler and the shared fields nowList, nowItem and
 * status.
 */
package com.altebex.game.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altebex.game.R;
import com.altebex.game.adapter.KefuCenterQuestionAdapter;
import com.altebex.game.adapter.QuestionListAdapter;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.bean.KefuQuestionBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.KeFuCenterPresenter;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class KeFuCenterActivity extends BaseTitleActivity<KeFuCenterPresenter> {
    private RecyclerView mQuestionRecyclerView;
    private KefuCenterQuestionAdapter questionAdapter;
    private LinearLayout mLinContent;
    private NestedScrollView mScrollView;
    /**
     * This inner Handler is created in initView on the thread that runs it. Its message codes are
     * listed on the class below.
     */
    private Handler handler;
    /**
     * This list is read when message 1 is delivered, not when it is sent. If two categories are
     * tapped within 200 ms, both prompts show the second category's questions.
     */
    private List<KefuQuestionBean.ListBeanX.ListBean> nowList;
    private KefuQuestionBean.ListBeanX.ListBean nowItem;
    /**
     * Holds the value from the latest response and is read only when an answer bubble is built.
     * The values 0, 1 and 2 pick the three availability labels; any other value leaves the
     * layout's own text.
     */
    private int status;

    @Override
    public KeFuCenterPresenter getPersenter() {
        return new KeFuCenterPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mQuestionRecyclerView = findViewById(R.id.question_recyclerView);
        mLinContent = findViewById(R.id.lin_content);
        mScrollView = findViewById(R.id.scroll_view);
        questionAdapter = new KefuCenterQuestionAdapter(R.layout.item_kefu_center_question);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mQuestionRecyclerView.setLayoutManager(linearLayoutManager);
        mQuestionRecyclerView.setAdapter(questionAdapter);

        handler = new Handler();
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // setSpo marks the tapped position in the category adapter before the chat bubbles
                // are added.
                questionAdapter.setSpo(position);
                KefuQuestionBean.ListBeanX item = (KefuQuestionBean.ListBeanX) adapter.getItem(position);
                addRight(item.getName());
                nowList = item.getList();
                handler.sendEmptyMessageDelayed(1,200);
            }
        });

        mPersenter.observe(new LiveObserver<KefuQuestionBean>() {
            @Override
            public void onSuccess(BaseResult<KefuQuestionBean> data) {
                if (data.isOk()){
                    questionAdapter.setList(data.getData().getList());
                    status = data.getData().getStatus();
                    addLeft("HI，你好，请在底部选择你要咨询的问题！",false);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // The page is shown at once instead of waiting for the response. A response that is not ok
        // adds no greeting and leaves the category strip empty.
        loadSuccess();
        mPersenter.kefuQuestionInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_kefu_center;
    }

    @Override
    public String getTitleName() {
        return "客服中心";
    }

    // 0: scroll to bottom, 1: show question list, 2: echo the chosen question, 3: show its answer
    private class Handler extends android.os.Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                // This message is sent 200 ms after each added view, so the scroll runs after the
                // new child has been laid out and the full height is known.
                mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }else if (msg.what==1){
                addLeft("您是想问以下问题吗？可以直接点击查看哦！",false);
                addList(nowList);
            }else if (msg.what==2){
                // The check skips the echo when no question has been chosen yet.
                if (nowItem!=null){
                    addRight(nowItem.getQuestion());
                    handler.sendEmptyMessageDelayed(3,300);
                }
            }else if (msg.what==3){
                // nowItem is read when the message is delivered. If two questions are tapped
                // quickly, both echoes and both answers show the later question.
                addLeft(nowItem.getAnswer(),true);
            }
        }
    }


    private void addLeft(String content,boolean hasAction){
        // The view is inflated with no parent, so the root layout parameters in the XML are not
        // applied and mLinContent gives it default ones.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_question_left, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        mLinContent.addView(view);
        handler.sendEmptyMessageDelayed(0,200);
        if (hasAction){
            LinearLayout mLinRgKefu = view.findViewById(R.id.lin_rg_kefu);
            mLinRgKefu.setVisibility(View.VISIBLE);
            TextView tvRg = view.findViewById(R.id.tv_rg);
            // setFlags replaces every paint flag with underline plus anti-aliasing.
            tvRg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            tvRg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(KeFuActivity.class);
                }
            });
            TextView tvStatus = view.findViewById(R.id.tv_status);
            if (status==0){
                tvStatus.setText("休息中");
            }else if (status==1){
                tvStatus.setText("空闲");
            }else if (status==2){
                tvStatus.setText("繁忙");
            }
        }
    }

    private void addRight(String content){
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_question_right, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        mLinContent.addView(view);
        handler.sendEmptyMessageDelayed(0,200);
    }

    private void addList(List<KefuQuestionBean.ListBeanX.ListBean> list){
        // Each call builds a new RecyclerView and adapter, so earlier question lists stay in the
        // chat and can still be tapped.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_question_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        QuestionListAdapter adapter = new QuestionListAdapter(R.layout.item_quesition_list);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        mLinContent.addView(view);
        handler.sendEmptyMessageDelayed(0,200);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                nowItem = (KefuQuestionBean.ListBeanX.ListBean) adapter.getItem(position);
                handler.sendEmptyMessageDelayed(2,200);
            }
        });
    }
}
