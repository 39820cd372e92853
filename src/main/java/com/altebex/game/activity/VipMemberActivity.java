/*
 * Runs the member center. loadData asks for member info and membership types, and the user picks a
 * type from a three-column grid and a payment method. buyVipMember then returns order data, which
 * pay() hands to a web page, WeChat or Alipay. All presenter replies come through one observer
 * that branches on num: 0 member info, 1 voucher claim, 2 type list, 3 order. WeChat results come
 * back on the LiveDataBus pay event and Alipay results from a worker thread posted to the UI
 * thread. Both success paths end in paySuccess, which reloads info.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.base.WeChatPayInstance;
import com.altebex.game.bean.PayBean;
import com.altebex.game.bean.PayResult;
import com.altebex.game.bean.VipMemberInfoBean;
import com.altebex.game.bean.VipTypeBean;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.h5.H5Activity;
import com.altebex.game.h5.PayEnvnt;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.VipMemberPresenter;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.utils.TimeUtils;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundLinearLayout;

import java.util.List;
import java.util.Map;

/**
 * 会员中心：会员信息、领取会员礼券、开通会员
 */
public class VipMemberActivity extends BaseTitleActivity<VipMemberPresenter> {
    private TextView mTvVipState;
    private TextView mTvVoucher;
    private RoundLinearLayout mLinAiliPay;
    private RoundLinearLayout mLinWxPay;
    private BaseQuickAdapter<VipTypeBean, BaseViewHolder> typeAdapter;
    /**
     * Last member info shown. It stays null until the first info reply, and the voucher button
     * treats null as not a member.
     */
    private VipMemberInfoBean infoBean;
    /**
     * Selected type position. It starts at 0, so the first type is preselected once the list
     * arrives.
     */
    private int po = 0;
    private int payType = 1;  //1 支付宝   2 微信

    /**
     * Opens the member center only when logged in; otherwise it opens the login screen instead.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, VipMemberActivity.class));
        } else {
            LoginActivity.toActivity(context);
        }
    }

    @Override
    public VipMemberPresenter getPersenter() {
        return new VipMemberPresenter(mActivity);
    }

    @Override
    public String getTitleName() {
        return "会员中心";
    }

    @Override
    public int getContentView() {
        return R.layout.activity_vip_member;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvVipState = findViewById(R.id.tv_vip_state);
        mTvVoucher = findViewById(R.id.tv_voucher);
        mLinAiliPay = findViewById(R.id.lin_aili_pay);
        mLinWxPay = findViewById(R.id.lin_wx_pay);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        typeAdapter = new BaseQuickAdapter<VipTypeBean, BaseViewHolder>(R.layout.item_vip_type) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VipTypeBean item) {
                holder.setText(R.id.tv_name, item.getName()).setText(R.id.tv_price, item.getPrice() + "元");
                RoundLinearLayout linItem = holder.getView(R.id.lin_item);
                // Highlights only the row whose position equals po.
                linItem.setBackgroungColor(ResCompat.getColor(holder.getLayoutPosition() == po ? R.color.c_FFEEE6 : R.color.c_f6));
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A full refresh repaints every row, so the old highlight is cleared while the new
                // one is drawn.
                po = position;
                typeAdapter.notifyDataSetChanged();
            }
        });
        mLinAiliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePayType(1);
            }
        });
        mLinWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePayType(2);
            }
        });
        //领取会员礼券
        mTvVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null info counts as not a member. An already-claimed voucher is reported
                // locally, and only the remaining case calls the server.
                if (infoBean == null || infoBean.getIs_vip() != 1) {
                    ToastUtils.show("开通会员后才可领取");
                } else if (infoBean.getIs_get_voucher() == 1) {
                    ToastUtils.show("本期礼券已领取");
                } else {
                    mPersenter.getVipMemberVoucher();
                }
            }
        });
        //立即开通
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against paying before the types load: with an empty list, even the
                // default po of 0 fails this check.
                if (po < 0 || po >= typeAdapter.getData().size()) {
                    ToastUtils.show("请选择会员类型");
                    return;
                }
                mPersenter.buyVipMember(typeAdapter.getItem(po).getType(), payType);
            }
        });
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                switch (result.getNum()) {
                    case 0:
                        if (result.isOk()) {
                            showInfo((VipMemberInfoBean) result.getData());
                        }
                        break;
                    case 1:
                        // A successful claim reloads member info so the voucher label and flag
                        // switch to claimed.
                        ToastUtils.show(result.isSuccess() ? "领取成功" : result.getMsg());
                        if (result.isSuccess()) {
                            mPersenter.getVipMemberInfo();
                        }
                        break;
                    case 2:
                        if (result.isOk()) {
                            typeAdapter.setList((List<VipTypeBean>) result.getData());
                        }
                        break;
                    case 3:
                        if (result.isOk()) {
                            pay((PayBean) result.getData());
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                        break;
                }
            }
        });
        //微信支付结果的回调
        LiveDataBus.get().with(PayEnvnt.WX_PAY_EVENT, PayEnvnt.WxBean.class).observe(this, new Observer<PayEnvnt.WxBean>() {
            @Override
            public void onChanged(PayEnvnt.WxBean wxBean) {
                // Return codes are matched without regard to case. Any code other than these three
                // is ignored.
                if ("SUCCESS".equalsIgnoreCase(wxBean.getReturn_code())) {
                    paySuccess();
                } else if ("FAIL".equalsIgnoreCase(wxBean.getReturn_code())) {
                    ToastUtils.show("支付失败");
                } else if ("CANCEL".equalsIgnoreCase(wxBean.getReturn_code())) {
                    ToastUtils.show("支付取消");
                }
            }
        });
        // Applies the default method so the highlight matches payType's starting value of 1.
        changePayType(1);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        loadSuccess();
        mPersenter.getVipMemberInfo();
        mPersenter.getVipTypes();
    }

    private void showInfo(VipMemberInfoBean bean) {
        infoBean = bean;
        if (bean.getIs_vip() == 1) {
            // A non-empty vip_endtime must hold a numeric timestamp for Long.parseLong. An empty
            // value shows no date.
            String end = TextUtils.isEmpty(bean.getVip_endtime()) ? "" : TimeUtils.getDateToString(Long.parseLong(bean.getVip_endtime()), "yyyy-MM-dd");
            mTvVipState.setText("会员有效期至：" + end);
            mTvVoucher.setText(bean.getIs_get_voucher() == 1 ? "礼券已领取" : "领取会员礼券");
        } else {
            mTvVipState.setText("您还不是会员");
            mTvVoucher.setText("开通会员领取礼券");
        }
    }

    private void changePayType(int type) {
        payType = type;
        mLinAiliPay.setBackgroungColor(ResCompat.getColor(type == 1 ? R.color.c_FFEEE6 : R.color.c_fa));
        mLinWxPay.setBackgroungColor(ResCompat.getColor(type == 2 ? R.color.c_FFEEE6 : R.color.c_fa));
    }

    /**
     * 下单后服务器返回的支付信息，处理方式与平台钱包相同
     */
    private void pay(PayBean bean) {
        // A "jump" action takes precedence over the chosen method and opens pay_url in the web
        // screen. Otherwise WeChat is used when payType is 2, and Alipay only when the order's
        // version is "v2".
        if ("jump".equals(bean.getAct())) {
            H5Activity.ToActivity(mContext, bean.getPay_url(), "");
        } else if (payType == 2) {
            WeChatPayInstance.getInstance().startPay(mContext, bean);
        } else if ("v2".equals(bean.getVersion())) {
            // payV2 blocks until the Alipay flow ends, so it runs off the main thread, and its
            // result is handled back on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> result = new PayTask(mActivity).payV2(bean.getPay_str(), true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PayResult payResult = new PayResult(result);
                            // Alipay status 9000 means payment succeeded; any other status shows
                            // the memo text.
                            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                                paySuccess();
                            } else {
                                ToastUtils.show(payResult.getMemo());
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Reloads member info and user info after payment so the new membership state is shown.
     */
    private void paySuccess() {
        ToastUtils.show("支付成功");
        mPersenter.getVipMemberInfo();
        mPersenter.getUserInfo();
    }
}
