/*
 * Centered popup that shows a game name with its account and password, offers a button to copy
 * each one, and has a confirm button that closes it. The constructor stores the three strings, and
 * onCreate binds them to the views.
 */
package com.welvivel.jy.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrario.library.utils.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.welvivel.jy.R;
import com.welvivel.jy.view.round.RoundTextView;

public class MessageAccountInfoPop extends CenterPopupView {

    private String gameName;
    private String account;
    private String pass;
    private TextView mTvGameName;
    private TextView mTvAccount;
    private TextView mTvCopyAccount;
    private TextView mTvPass;
    private TextView mTvCopyPass;
    private RoundTextView mTvConfirm;

    public MessageAccountInfoPop(Context context, String gameName, String account, String pass) {
        super(context);
        this.gameName = gameName;
        this.account = account;
        this.pass = pass;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.trade588_pop_message_account_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvGameName = findViewById(R.id.tv_game_name);
        mTvAccount = findViewById(R.id.tv_account);
        mTvCopyAccount = findViewById(R.id.tv_copy_account);
        mTvPass = findViewById(R.id.tv_pass);
        mTvCopyPass = findViewById(R.id.tv_copy_pass);
        mTvConfirm = findViewById(R.id.tv_confirm);

        mTvGameName.setText(gameName);
        // The labels are added only to the displayed text, and a null account or pass shows as the
        // text null after its label.
        mTvAccount.setText("账号：" + account);
        mTvPass.setText("密码：" + pass);

        mTvCopyAccount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bare value goes to the clipboard. Copying does not dismiss the popup, so the
                // user can copy the account and then the password.
                AppUtils.putTextIntoClip(getContext(), account);
            }
        });
        mTvCopyPass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.putTextIntoClip(getContext(), pass);
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
