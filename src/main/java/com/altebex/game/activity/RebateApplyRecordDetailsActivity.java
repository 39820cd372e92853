/*
 * Shows one rebate application's details and lets the user act on it according to its status.
 * toActivity starts it for a result with an application id and a rebate type. initData reads both,
 * loadData asks the presenter for the record, and the observer registered in initView fills the
 * views and keeps the bean. The second button reads that stored bean to choose between revoking
 * through a cause popup, reopening the apply screen, or opening customer service. When a revoke or
 * a resubmission succeeds, the activity sets RESULT_OK so the opener can reload its own list.
 */
package com.altebex.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.base.BaseActivity;
import com.altebex.game.bean.RebateApplyInfoBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.pop.RebateApplyRevokePop;
import com.altebex.game.presenter.RebateApplyDetailsPresenter;
import com.altebex.game.utils.StateBarUtils;
import com.altebex.game.utils.TimeUtils;
import com.altebex.game.view.round.RoundTextView;

public class RebateApplyRecordDetailsActivity extends BaseActivity<RebateApplyDetailsPresenter> {

    private TextView mTvGamename;
    private TextView mTvXhShowname;
    private TextView mTvDayTime;
    private TextView mTvUsableTotal;
    private TextView mTvServername;
    private TextView mTvRoleName;
    private TextView mTvRoleId;
    private TextView mTvPropBeizhu;
    private TextView mTvAddtime;
    private TextView mTvState;
    private TextView mTvStateTip;
    private TextView mTvTitle;
    private TextView mTvStateStr;
    private LinearLayout mLinBtn;
    private RoundTextView mTvBtn1;
    private RoundTextView mTvBtn2;
    /**
     * Record id sent to the presenter; it is replaced by the id returned from a resubmission in
     * onActivityResult.
     */
    private String apply_id;
    /**
     * Rebate type: 1, 2 or 3 picks the title in initData, and the value is forwarded to
     * RebateApplyActivity on resubmission; it stays 1 when the extra is absent.
     */
    private int type = 1;
    /**
     * Last loaded record; it is null until the first successful load, so button 2 ignores clicks
     * before then.
     */
    private RebateApplyInfoBean infoBean;


    /**
     * Uses startActivityForResult so the caller receives the RESULT_OK this screen sets after a
     * revoke or a resubmission; requestCode goes back to the caller unchanged.
     */
    public static void toActivity(Activity activity, String apply_id, int type, int requestCode) {
        Intent intent = new Intent(activity, RebateApplyRecordDetailsActivity.class);
        intent.putExtra("apply_id", apply_id);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public RebateApplyDetailsPresenter getPersenter() {
        return new RebateApplyDetailsPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StateBarUtils.setImmersive(mActivity, true);
        mTvGamename = findViewById(R.id.tv_gamename);
        mTvXhShowname = findViewById(R.id.tv_xh_showname);
        mTvDayTime = findViewById(R.id.tv_day_time);
        mTvUsableTotal = findViewById(R.id.tv_usable_total);
        mTvServername = findViewById(R.id.tv_servername);
        mTvRoleName = findViewById(R.id.tv_role_name);
        mTvRoleId = findViewById(R.id.tv_role_id);
        mTvPropBeizhu = findViewById(R.id.tv_prop_beizhu);
        mTvAddtime = findViewById(R.id.tv_addtime);
        mTvState = findViewById(R.id.tv_state);
        mTvStateTip = findViewById(R.id.tv_state_tip);
        mTvStateStr = findViewById(R.id.tv_state_str);
        mLinBtn = findViewById(R.id.lin_btn);
        mTvBtn1 = findViewById(R.id.tv_btn1);
        mTvBtn2 = findViewById(R.id.tv_btn2);
        mTvTitle = findViewById(R.id.tv_rebate_title);

        // Button 1 always opens customer service; the status branches below only hide it or leave
        // it visible.
        mTvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KeFuCenterActivity.class);
            }
        });
        mTvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the status of the stored record, not on the button text. For
                // example, status -1 with type 2 reopens the apply form, prefilled from infoBean,
                // under request code 1001.
                if (infoBean != null) {
                    if (infoBean.getStatus() == 1) {
                        new XPopup.Builder(mActivity).asCustom(new RebateApplyRevokePop(mActivity, new RebateApplyRevokePop.OnCompleteListener() {
                            @Override
                            public void onComplete(String cause) {
                                // Revokes by the bean's own apply id with the cause typed in the
                                // popup; the outcome arrives in case 2 of the observer.
                                mPersenter.rebateApplyRevoke(infoBean.getApply_id(), cause);
                            }
                        })).show();
                    } else if (infoBean.getStatus() == -2 || infoBean.getStatus() == -1) {
                        RebateApplyActivity.toActivity(mActivity, 1001, infoBean, type);
                    } else {
                        startActivity(KeFuCenterActivity.class);
                    }
                }
            }
        });

        mPersenter.observe(new LiveObserver<RebateApplyInfoBean>() {
            @Override
            public void onSuccess(BaseResult<RebateApplyInfoBean> data) {
                // getNum() separates the two results this observer handles: case 1 fills the
                // detail views and case 2 reports a revoke. Any other value is ignored.
                switch (data.getNum()) {
                    case 1:
                        if (data.isOk()) {
                            loadSuccess();
                            // Stored before the views are filled, so button 2 acts on the same
                            // record that is shown.
                            infoBean = data.getData();
                            mTvGamename.setText(data.getData().getGamename());
                            mTvXhShowname.setText(data.getData().getXh_showname());
                            mTvDayTime.setText(data.getData().getDay_time());
                            // Appends the yuan sign to the amount as text, so 30 becomes "30元".
                            mTvUsableTotal.setText(data.getData().getUsable_total() + "元");
                            mTvServername.setText(data.getData().getServername());
                            mTvRoleName.setText(data.getData().getRole_name());
                            mTvRoleId.setText(data.getData().getRole_id());
                            mTvPropBeizhu.setText(data.getData().getProp_beizhu());
                            // addtime arrives as a numeric string; Long.parseLong throws
                            // NumberFormatException if it is empty or not a number, and the parsed
                            // value is formatted by TimeUtils.
                            mTvAddtime.setText(TimeUtils.getDateToString(Long.parseLong(data.getData().getAddtime()), "yyyy-MM-dd HH:mm:ss"));
                            // Status codes as the labels show them: 1 is waiting for acceptance
                            // and can be revoked; 2 is being processed and hides the whole button
                            // row; -2 is failed and -1 is revoked, where button 2 resubmits; any
                            // other value is issued, where button 2 asks customer service.
                            if (data.getData().getStatus() == 1) {
                                mTvState.setText("等待受理");
                                mTvStateTip.setText("即将提交游戏商处理，期间请勿改名");
                                mTvStateStr.setVisibility(View.VISIBLE);
                                mTvStateStr.setText("① 信息若核实无误，将在申请后24小时内返还完毕；\n② 节假日期间返利发放可能有延迟，若延迟则工作日会进行补发，请耐心等待！");
                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setText("如需重新申请，点击撤回");
                            } else if (data.getData().getStatus() == 2) {
                                mTvState.setText("受理中");
                                mTvStateTip.setText("游戏商正在受理核实中，期间请勿改名");
                                mTvStateStr.setVisibility(View.VISIBLE);
                                mTvStateStr.setText("① 信息若核实无误，将在申请后24小时内返还完毕；\n② 节假日期间返利发放可能有延迟，若延迟则工作日会进行补发，请耐心等待！");
                                mLinBtn.setVisibility(View.GONE);
                            } else if (data.getData().getStatus() == -2) {
                                mTvState.setText("申请失败");
                                mTvStateTip.setText("失败原因：申请的道具没有备注要什么，另外角色信息\n不对请仔细检查您提供的角色名 / 角色ID / 区服信息");
                                mTvStateStr.setVisibility(View.VISIBLE);
                                mTvStateStr.setText("① 请您核对失败原因，修改并重新提交；\n② 如对失败原因有疑问，请联系客服咨询。");
                            } else if (data.getData().getStatus() == -1) {
                                mTvState.setText("已撤回");
                                mTvStateTip.setText("可重新提交此笔返利申请哦！");
                                mTvStateStr.setVisibility(View.GONE);
                            } else {
                                mTvState.setText("已发放");
                                mTvStateTip.setText("如有疑问请查看常见问题，或联系客服咨询");
                                mTvStateStr.setVisibility(View.GONE);
                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setText("有疑问，咨询客服");

                            }
                        } else {
                            // loadFailure shows the page's failure state, and infoBean keeps
                            // whatever value it had before.
                            loadFailure();
                        }
                        break;
                    case 2:
                        if (data.isSuccess()) {
                            ToastUtils.show("撤回成功");
                            // Setting RESULT_OK before finish tells the opener that a record
                            // changed.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void initData() {
        apply_id = getIntent().getStringExtra("apply_id");
        type = getIntent().getIntExtra("type", 1);
        // A type other than 1, 2 or 3 leaves the title text from the layout unchanged.
        if (type == 1) {
            mTvTitle.setText("BT返利申请记录");
        } else if (type == 2) {
            mTvTitle.setText("折扣返利申请记录");
        } else if (type == 3) {
            mTvTitle.setText("H5返利申请记录");
        }
    }

    @Override
    public void loadData() {
        // statLoad shows the loading state, which loadSuccess or loadFailure in the case 1 branch
        // ends later.
        statLoad();
        mPersenter.rebateApplyInfo(apply_id);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // Request 1001 is the resubmission started from button 2; the returned Intent
                    // carries the new record's apply_id, which is loaded in place of the old one.
                    this.apply_id = data.getStringExtra("apply_id");
                    mPersenter.rebateApplyInfo(apply_id);
                    // Passes the change on, so this screen's own opener also refreshes when it
                    // closes.
                    setResult(RESULT_OK);
                    break;
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_rebate_apply_record_details;
    }
}
