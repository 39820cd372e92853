/*
 * A form that submits a rebate application for one game account and returns the new apply_id to
 * the activity that started it. The form is opened for a result with either a RebateGameBean under
 * "data" or a RebateApplyInfoBean under "redata". initData prefills the fields from whichever bean
 * is present, and gameBean wins wherever both are checked. Two observers on the same presenter
 * separate results by getNum: 1 is the server-history list, shown in a popup that fills the server
 * and role fields, and 2 is the submit result. The prop text arrives from RebateApplyDjActivity
 * under request code 1001.
 */
package com.altebex.game.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.bean.RebateApplyBean;
import com.altebex.game.bean.RebateApplyInfoBean;
import com.altebex.game.bean.RebateGameBean;
import com.altebex.game.bean.RebateServerHisBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.pop.RebateApplySelecteServerHisPop;
import com.altebex.game.presenter.RebateApplyPresenter;

import java.util.List;

public class RebateApplyActivity extends BaseTitleActivity<RebateApplyPresenter> {

    private TextView mTvGamename;
    private TextView mTvXhShowname;
    private TextView mTvDayTime;
    private EditText mEtUsableTotal;
    private EditText mEtServername;
    private EditText mEtRoleName;
    private EditText mEtRoleId;
    private TextView mTvDj;
    private EditText mEtUserBeizhu;
    private ImageView mIvClean;
    private TextView mTvUsableTotal;

    /**
     * Filled only from the "data" extra. It supplies gameid, sid, xh_username, the usable total
     * and the game name, and it is checked before infoBean in each branch that reads them.
     */
    private RebateGameBean gameBean;
    /**
     * Selects the title and defaults to 1 when the extra is absent.
     */
    private int type;
    /**
     * Filled only from the "redata" extra. It is used only when gameBean is null.
     */
    private RebateApplyInfoBean infoBean;

    /**
     * Puts the bean under "data", so initData fills gameBean.
     */
    public static void toActivity(Activity activity, int requestCode, RebateGameBean dataBean, int type) {
        Intent intent = new Intent(activity, RebateApplyActivity.class);
        intent.putExtra("data", dataBean);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts the bean under "redata", so initData fills infoBean and the form also restores server,
     * role, remark and prop text.
     */
    public static void toActivity(Activity activity, int requestCode, RebateApplyInfoBean dataBean, int type) {
        Intent intent = new Intent(activity, RebateApplyActivity.class);
        intent.putExtra("redata", dataBean);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getTitleName() {
        // Type 1 gives the BT title, 2 the discount title and 3 the H5 title. Any other value
        // falls back to the type 1 title.
        if (type == 1) {
            return "BT自助申请";
        } else if (type == 2) {
            return "折扣自助申请";
        } else if (type == 3) {
            return "H5自助申请";
        }
        return "BT自助申请";
    }

    @Override
    public RebateApplyPresenter getPersenter() {
        return new RebateApplyPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvGamename = findViewById(R.id.tv_gamename);
        mTvXhShowname = findViewById(R.id.tv_xh_showname);
        mTvDayTime = findViewById(R.id.tv_day_time);
        mEtUsableTotal = findViewById(R.id.et_usable_total);
        mTvUsableTotal = findViewById(R.id.tv_usable_total);
        mEtServername = findViewById(R.id.et_servername);
        mEtRoleName = findViewById(R.id.et_role_name);
        mEtRoleId = findViewById(R.id.et_role_id);
        mTvDj = findViewById(R.id.tv_dj);
        mEtUserBeizhu = findViewById(R.id.et_user_beizhu);
        mIvClean = findViewById(R.id.iv_clean);

        //答疑
        findViewById(R.id.tv_tw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RebateHelpActivity.class);
            }
        });

        //选择历史区服信息
        findViewById(R.id.tv_sele_his).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history lookup uses the game id and account from whichever bean is present.
                // With neither bean, the tap does nothing.
                if (gameBean != null) {
                    mPersenter.rebateServerHistory(gameBean.getGameid(), gameBean.getXh_username());
                } else if (infoBean != null) {
                    mPersenter.rebateServerHistory(infoBean.getGameid(), infoBean.getXh_username());
                }
            }
        });

        //一键清空
        findViewById(R.id.iv_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged below, which hides this clean icon
                // again.
                mEtUsableTotal.setText("");
            }
        });
        mEtUsableTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clean icon is visible only while the amount field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    mIvClean.setVisibility(View.GONE);
                } else {
                    mIvClean.setVisibility(View.VISIBLE);
                }
            }
        });

        //道具福利
        findViewById(R.id.tv_dj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 1001 is matched in onActivityResult, which copies the returned text
                // into mTvDj.
                startActivity(RebateApplyDjActivity.class, 1001);
            }
        });

        //完成
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These defaults stay in place when neither bean is set. With num at 0, any
                // positive amount fails the limit check below.
                String sid = "";
                String xh_username = "";
                int num = 0;
                if (gameBean != null) {
                    sid = gameBean.getSid();
                    xh_username = gameBean.getXh_username();
                    num = gameBean.getUsable_total();
                } else if (infoBean != null) {
                    sid = infoBean.getSid();
                    xh_username = infoBean.getXh_username();
                    // infoBean carries usable_total as a string, so it is parsed here to compare
                    // against the entered amount.
                    num = Integer.parseInt(infoBean.getUsable_total());
                }

                String applyText = mEtUsableTotal.getText().toString();
                String svname = mEtServername.getText().toString();
                String rname = mEtRoleName.getText().toString();
                String rid = mEtRoleId.getText().toString();
                String ubz = mEtUserBeizhu.getText().toString();
                // The prop text is sent exactly as shown. It comes from infoBean or from the 1001
                // result, whichever set it last.
                String dj = mTvDj.getText().toString();


                // Checks run in order: amount empty, amount over the limit, server name, role
                // name. The first failure shows a toast and stops. Role id, remark and prop text
                // are optional.
                if (TextUtils.isEmpty(applyText)) {
                    ToastUtils.show("申请金额不能为空");
                    return;
                }
                // The comparison is done as a double, so decimal input is allowed. With num 100,
                // "100" passes because it is not greater, while "100.5" is rejected.
                if (Double.parseDouble(applyText) > num) {
                    ToastUtils.show("申请金额不能超过" + num);
                    return;
                }

                if (TextUtils.isEmpty(svname)) {
                    ToastUtils.show("请填写区服信息");
                    return;
                }

                if (TextUtils.isEmpty(rname)) {
                    ToastUtils.show("请填写角色名");
                    return;
                }


                // The amount goes to the presenter as the entered string, not as the parsed
                // number.
                mPersenter.rebateApply(sid, xh_username, applyText, svname, rname, rid, ubz, dj);

            }
        });


        mPersenter.observe(new LiveObserver<List<RebateServerHisBean>>() {
            @Override
            public void onSuccess(BaseResult<List<RebateServerHisBean>> t) {
                // A num of 1 restricts this observer to server-history results; the submit
                // observer below checks for 2. A failed history response shows nothing.
                if (t.getNum() == 1) {
                    if (t.isSuccess()) {
                        String gamename = "";
                        if (gameBean != null) {
                            gamename = gameBean.getGamename();
                        } else if (infoBean != null) {
                            gamename = infoBean.getGamename();
                        }
                        // The popup lists past entries for this game. Choosing one overwrites
                        // whatever was typed into the server, role name and role id fields.
                        new XPopup.Builder(mContext).asCustom(new RebateApplySelecteServerHisPop(mContext, gamename, t.getData(), new RebateApplySelecteServerHisPop.OnSelectedListener() {
                            @Override
                            public void onSelected(RebateServerHisBean sel) {
                                mEtServername.setText(sel.getServername());
                                mEtRoleName.setText(sel.getRole_name());
                                mEtRoleId.setText(sel.getRole_id());
                            }
                        })).show();
                    }
                }
            }
        });


        mPersenter.observe(new LiveObserver<RebateApplyBean>() {
            @Override
            public void onSuccess(BaseResult<RebateApplyBean> t) {
                // A num of 2 marks a submit result. On success the caller gets apply_id with
                // RESULT_OK and the form closes; on failure the server message is shown and the
                // form stays open for correction.
                if (t.getNum() == 2) {
                    if (t.isSuccess()) {
                        ToastUtils.show("提交成功");
                        Intent intent = new Intent();
                        intent.putExtra("apply_id",t.getData().getApply_id());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        ToastUtils.show(t.getMsg());
                    }

                }
            }
        });


    }

    @Override
    public void initData() {
        gameBean = (RebateGameBean) getIntent().getSerializableExtra("data");
        // Without a "type" extra, the title falls back to the type 1 text.
        type = getIntent().getIntExtra("type", 1);
        infoBean = (RebateApplyInfoBean) getIntent().getSerializableExtra("redata");
        if (gameBean != null) {
            mTvGamename.setText(gameBean.getGamename());
            mTvDayTime.setText(gameBean.getDay_time());
            mTvXhShowname.setText(gameBean.getXh_showname());
            mTvUsableTotal.setText(String.valueOf(gameBean.getUsable_total()));
            // The amount field starts at the full usable total, which passes the limit check
            // because the two are equal.
            mEtUsableTotal.setText(String.valueOf(gameBean.getUsable_total()));
        } else if (infoBean != null) {
            mTvGamename.setText(infoBean.getGamename());
            mTvDayTime.setText(infoBean.getDay_time());
            mTvXhShowname.setText(infoBean.getXh_showname());
            mTvUsableTotal.setText(String.valueOf(infoBean.getUsable_total()));
            mEtUsableTotal.setText(String.valueOf(infoBean.getUsable_total()));
            mEtServername.setText(infoBean.getServername());
            mEtRoleName.setText(infoBean.getRole_name());
            mEtRoleId.setText(infoBean.getRole_id());
            mEtUserBeizhu.setText(infoBean.getUser_beizhu());
            mTvDj.setText(infoBean.getProp_beizhu());
        }


    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The prop text changes only when the helper returned RESULT_OK for request 1001. A
        // cancelled helper leaves the current text as it was.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            mTvDj.setText(data.getStringExtra("djtext"));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_rebate_apply;
    }
}
