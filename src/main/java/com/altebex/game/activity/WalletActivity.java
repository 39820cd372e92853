/*
 * Shows the platform-coin wallet, where the user picks a preset amount from a three-column grid or
 * types one, chooses Alipay or WeChat, and asks the presenter to place the order. The server's
 * PayBean answer comes back through the presenter's observer. Based on the stored type, it either
 * opens a pay URL in H5Activity, runs the Alipay SDK on a worker thread whose result returns
 * through mHandler, or hands off to WeChatPayInstance. WeChat outcomes arrive as a LiveDataBus
 * event, and a successful payment on either path calls getUserInfo. The grid selection and the
 * typed amount are kept mutually exclusive through the adapter's selected position.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.adapter.WalletMoneyAdapter;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.base.WeChatPayInstance;
import com.altebex.game.bean.PayBean;
import com.altebex.game.bean.PayResult;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.h5.H5Activity;
import com.altebex.game.h5.PayEnvnt;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.WalletPresenter;
import com.altebex.game.utils.KeybordUtil;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @explain 钱包  ---》平台币
 */
public class WalletActivity extends BaseTitleActivity<WalletPresenter> {
    private RecyclerView mRecyclerView;
    private WalletMoneyAdapter moneyAdapter;//支付金额列表

    private EditText mEtMoney;//自定义金额控制器
    private TextView mTvShowMoney;//显示当前选择或输入的支付金额

    private RoundLinearLayout mLinAiliPay;
    private RoundLinearLayout mLinWxPay;//选择支付方式控制器的父类容器

    private TextView mTvUserName;//用户名
    private TextView tvPtb;//平台币余额

    private static final int SDK_PAY_ALI = 1;//阿里支付的handler的码值解析
    /**
     * Read again when the order answer arrives, so the branch taken depends on the method selected
     * at that moment; changePayType is the only writer.
     */
    private int type = 1;  //支付的方式标识  默认1  支付宝   2 微信


    /**
     * Users who are not logged in are sent to LoginActivity instead, so the wallet only opens with
     * a session.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, WalletActivity.class));
        } else {
            LoginActivity.toActivity(context);
        }
    }

    @Override
    public WalletPresenter getPersenter() {
        return new WalletPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.recyclerView);
        mEtMoney = findViewById(R.id.et_money);
        mLinAiliPay = findViewById(R.id.lin_aili_pay);
        mLinWxPay = findViewById(R.id.lin_wx_pay);
        tvPtb = findViewById(R.id.tv_ptb);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvShowMoney = findViewById(R.id.tv_show_money);
        moneyAdapter = new WalletMoneyAdapter(R.layout.item_wallet_money);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(moneyAdapter);
        // Six preset amounts in a grid of three columns give two rows; adapter position 2 maps to
        // "100".
        moneyAdapter.setList(getMoney());
        moneyAdapter.setOnItemClickListener(new OnItemClickListener() {
            //支付金额列表点击的监听
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Order matters here: clearing the text fires afterTextChanged, which writes
                // "支付金额:0元". The next line then overwrites it with the picked amount, for example
                // position 3 gives "支付金额:500元".
                moneyAdapter.setPo(position);
                KeybordUtil.closeKeybord(mActivity);
                mEtMoney.setCursorVisible(false);
                mEtMoney.setText("");
                mTvShowMoney.setText("支付金额:" + moneyAdapter.getItem(moneyAdapter.getPo()) + "元");
            }
        });
        //支付宝控制器
        mLinAiliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePayType(1);
            }
        });
        //微信控制器
        mLinWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePayType(2);
            }
        });
        //自定义金额编辑框的触摸监听 为了处理点击自定义金额和编辑框互斥   当选中自定义支付金额的时候 支付金额列表的选中状态要取消
        mEtMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mEtMoney.setCursorVisible(true);
                    // Tapping the field drops the grid selection to -1, so the pay button falls
                    // back to the typed amount.
                    moneyAdapter.setPo(-1);

                }
                // Returning false leaves the touch unconsumed, so the EditText still takes focus,
                // shows the cursor and opens the keyboard.
                return false;
            }
        });
        //自定义支付金额变化监听器  编辑框 输入变化 要在顶部显示 支付金额
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field shows zero rather than a blank amount.
                if (TextUtils.isEmpty(editable.toString())) {
                    mTvShowMoney.setText("支付金额:0元");
                } else {
                    mTvShowMoney.setText("支付金额:" + editable.toString() + "元");
                }
            }
        });
        //立即支付
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid selection wins over typed text. For example, with position 1 selected
                // and Alipay chosen, the presenter gets ("50", 1). The type is passed along, so
                // the same presenter call serves both methods.
                if (moneyAdapter.getPo() >= 0 || !TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    if (moneyAdapter.getPo() >= 0) {
                        mPersenter.aliPay(moneyAdapter.getItem(moneyAdapter.getPo()), type);
                    } else if (!TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                        mPersenter.aliPay(mEtMoney.getText().toString().trim(), type);
                    } else {
                        ToastUtils.show("请选择充值金额");
                    }
                } else {
                    ToastUtils.show("请输入充值钱包数量");
                }

            }
        });
        //充值明细
        findViewById(R.id.tv_recharge_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RechargeDetailsActivity.class);
            }
        });
        //下单后服务器返回的支付信息
        mPersenter.observe(new LiveObserver<PayBean>() {
            @Override
            public void onSuccess(BaseResult<PayBean> data) {
                // A response that is not ok shows the server message and starts no payment.
                if (data.isOk()) {
                    if (type == 1) {//支付宝
                        // The "jump" act opens pay_url in H5Activity. Otherwise Alipay runs the
                        // SDK only when the version is "v2", using pay_str, while WeChat passes
                        // the whole PayBean to WeChatPayInstance.
                        if ("jump".equals(data.getData().getAct())) {
                            H5Activity.ToActivity(mContext, data.getData().getPay_url(), "");
                        } else if ("v2".equals(data.getData().getVersion())) {
                            aliPay(data.getData().getPay_str());
                        }
                    } else if (type == 2) {//微信
                        if ("jump".equals(data.getData().getAct())) {
                            H5Activity.ToActivity(mContext, data.getData().getPay_url(), "");
                        } else {
                            WeChatPayInstance.getInstance().startPay(mContext, data.getData());
                        }
                    }
                } else {
                    ToastUtils.show(data.getMsg());
                }
            }
        });
        //微信支付结果的回调
        LiveDataBus.get().with(PayEnvnt.WX_PAY_EVENT, PayEnvnt.WxBean.class).observe(this, new Observer<PayEnvnt.WxBean>() {
            @Override
            public void onChanged(PayEnvnt.WxBean wxBean) {
                if ("SUCCESS".equalsIgnoreCase(wxBean.getReturn_code())) {//微信支付成功
                    ToastUtils.show("支付成功");
                    mPersenter.getUserInfo();//拉取平台币信息
                } else if ("FAIL".equalsIgnoreCase(wxBean.getReturn_code())) {
                    ToastUtils.show("支付失败");
                } else if ("CANCEL".equalsIgnoreCase(wxBean.getReturn_code())) {
                    ToastUtils.show("支付取消");
                }
            }
        });
        //平台币信息变化通知
        LiveDataBus.get().with("up_data_center_info", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The event payload is not used; name and balance are reread from the cached user
                // center in MMkvUtils.
                mTvUserName.setText(MMkvUtils.getUserCenter().getUsername());
                tvPtb.setText(MMkvUtils.getUserCenter().getPingtaibi());
            }
        });
        //默认支付宝支付
        changePayType(1);
    }

    @Override
    public void initData() {
        tvPtb.setText(MMkvUtils.getUserCenter().getPingtaibi());
    }

    @Override
    public void loadData() {
        // Marks the page loaded first, then fetches fresh user info so the balance shown by
        // initData can be updated.
        loadSuccess();
        mPersenter.getUserInfo();
    }


    @Override
    public int getContentView() {
        return R.layout.activity_wallet;
    }

    @Override
    public String getTitleName() {
        return "平台钱包";
    }

    /**
     * 获取默认的支付列表
     *
     * @return 默认的支付金额
     */
    private List<String> getMoney() {
        List<String> money = new ArrayList<>();
        money.add("10");
        money.add("50");
        money.add("100");
        money.add("500");
        money.add("1000");
        money.add("3000");
        return money;
    }

    /**
     * 改变支付的方式
     *
     * @param type 1  支付宝 2 微信
     */
    private void changePayType(int type) {
        // Any value other than 1 highlights the WeChat row. The chosen row gets c_FFEEE6 and the
        // other gets c_fa.
        this.type = type;
        if (type == 1) {
            mLinAiliPay.setBackgroungColor(ResCompat.getColor(R.color.c_FFEEE6));
            mLinWxPay.setBackgroungColor(ResCompat.getColor(R.color.c_fa));
        } else {
            mLinAiliPay.setBackgroungColor(ResCompat.getColor(R.color.c_fa));
            mLinWxPay.setBackgroungColor(ResCompat.getColor(R.color.c_FFEEE6));
        }

    }

    /**
     * 调用支付宝
     */
    private void aliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its
                // result map is posted to mHandler for handling on the handler's looper.
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_ALI;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 支付宝支付  结果解析走这里面
     */
    private Handler mHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // mHandler is bound to the looper of the thread that constructs the activity, so the
            // pay result is shown there and not on the pay thread.
            switch (msg.what) {
                case SDK_PAY_ALI: {
                    // Message.obj is an Object, so the map posted by aliPay needs an unchecked
                    // cast.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.show("充值成功");
                        // After a reported success, the user info is fetched again so the coin
                        // balance can refresh.
                        mPersenter.getUserInfo();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.show(payResult.getMemo());
                    }
                    Log.d("payresult", payResult.toString());
                    break;
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}
