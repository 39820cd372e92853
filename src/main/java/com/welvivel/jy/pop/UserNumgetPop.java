/*
 * Centered popup that presents account details for a named game, with copyable account and
 * password rows and a close button. The type passed in decides which parts of the layout stay
 * visible. The name, account and password texts are filled whatever the type.
 */
package com.welvivel.jy.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrario.library.utils.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.welvivel.jy.R;
import com.welvivel.jy.view.round.RoundLinearLayout;
import com.welvivel.jy.view.round.RoundTextView;

public class UserNumgetPop extends CenterPopupView {

    /**
     * With type 1, iv_ep and the second tip are hidden. With type 2, both credential rows and the
     * first tip are hidden. Any other value leaves all of them visible.
     */
    private int type;
    private String name;
    private String account;
    private String pass;
    private TextView tvGamename;
    private TextView mTvAccount;
    private TextView mTvPass;
    private ImageView mIvEp;
    private TextView mTvTip1;
    private TextView mTvTip2;
    private RoundLinearLayout mLinAccount;
    private RoundLinearLayout mLinPass;
    private TextView mTvCopyC;
    private TextView mTvCopyP;
    private RoundTextView mTvClose;

    public UserNumgetPop(Context context, int type, String name, String account, String pass) {
        super(context);
        this.type = type;
        this.name = name;
        this.account = account;
        this.pass = pass;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.trade588_pop_usernumget;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLinAccount = findViewById(R.id.lin_account);
        mTvAccount = findViewById(R.id.tv_account);
        mTvCopyC = findViewById(R.id.tv_copy_c);
        mLinPass = findViewById(R.id.lin_pass);
        mTvPass = findViewById(R.id.tv_pass);
        mTvCopyP = findViewById(R.id.tv_copy_p);
        mIvEp = findViewById(R.id.iv_ep);
        mTvTip1 = findViewById(R.id.tv_tip1);
        mTvTip2 = findViewById(R.id.tv_tip2);
        mTvClose = findViewById(R.id.tv_close);
        tvGamename = findViewById(R.id.tv_gamename);
        if (type == 1) {
            mTvPass.setText("密码：" + pass);
            mIvEp.setVisibility(View.GONE);
            mTvTip2.setVisibility(View.GONE);
        } else if (type == 2) {
            mLinAccount.setVisibility(View.GONE);
            mLinPass.setVisibility(View.GONE);
            mTvTip1.setVisibility(View.GONE);
        }
        tvGamename.setText(name);
        // A null account or pass displays as the text null after its label.
        mTvAccount.setText("账号：" + account);
        mTvPass.setText("密码：" + pass);
        mTvCopyC.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the raw account without the 账号： label; neither copy button closes the
                // popup.
                AppUtils.putTextIntoClip(getContext(), account);
            }
        });
        mTvCopyP.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.putTextIntoClip(getContext(), pass);
            }
        });
        mTvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only tv_close dismisses this popup.
                dialog.dismiss();
            }
        });
    }
}
