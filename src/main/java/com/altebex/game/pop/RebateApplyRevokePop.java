/*
 * Shows a centered popup where the user picks one of three rows, lin_yy1 to lin_yy3, and reports
 * the choice as the string "1", "2" or "3". onCreate binds the rows and makes them act like radio
 * buttons: a tap redraws all three icons and stores the row's id in rmk_id. It then preselects the
 * first row. The complete button dismisses the popup and passes rmk_id to the listener given to
 * the constructor, while the close button only dismisses.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;
import com.altebex.game.view.round.RoundLinearLayout;

/**
 * 返利申请撤回
 */
public class RebateApplyRevokePop extends CenterPopupView {

    private RoundLinearLayout mLinYy1;
    private ImageView mIvYy1;
    private RoundLinearLayout mLinYy2;
    private ImageView mIvYy2;
    private RoundLinearLayout mLinYy3;
    private ImageView mIvYy3;
    /**
     * Id of the selected row. It is set to "1" at the end of onCreate, so it is never null once
     * the popup has been built.
     */
    private String rmk_id;
    private OnCompleteListener onCompleteListener;

    public RebateApplyRevokePop(@NonNull Context context, OnCompleteListener listener) {
        super(context);
        onCompleteListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mLinYy1 = findViewById(R.id.lin_yy1);
        mIvYy1 = findViewById(R.id.iv_yy1);
        mLinYy2 = findViewById(R.id.lin_yy2);
        mIvYy2 = findViewById(R.id.iv_yy2);
        mLinYy3 = findViewById(R.id.lin_yy3);
        mIvYy3 = findViewById(R.id.iv_yy3);

        // Each row handler sets all three icons, not just its own, so after any tap exactly one
        // row shows the selected icon.
        mLinYy1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvYy1.setImageResource(R.mipmap.icon_server_selected);
                mIvYy2.setImageResource(R.mipmap.icon_server_unselect);
                mIvYy3.setImageResource(R.mipmap.icon_server_unselect);
                rmk_id = "1";
            }
        });
        mLinYy2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvYy1.setImageResource(R.mipmap.icon_server_unselect);
                mIvYy2.setImageResource(R.mipmap.icon_server_selected);
                mIvYy3.setImageResource(R.mipmap.icon_server_unselect);
                rmk_id = "2";
            }
        });
        mLinYy3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIvYy1.setImageResource(R.mipmap.icon_server_unselect);
                mIvYy2.setImageResource(R.mipmap.icon_server_unselect);
                mIvYy3.setImageResource(R.mipmap.icon_server_selected);
                rmk_id = "3";
            }
        });

        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The popup is dismissed before the callback runs. With no listener, the choice is
        // dropped.
        findViewById(R.id.tv_complete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete(rmk_id);
                }
            }
        });

        // Default selection: tapping complete without touching a row reports "1".
        mIvYy1.setImageResource(R.mipmap.icon_server_selected);
        mIvYy2.setImageResource(R.mipmap.icon_server_unselect);
        mIvYy3.setImageResource(R.mipmap.icon_server_unselect);
        rmk_id = "1";
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_rebate_apply_revoke;
    }

    public interface OnCompleteListener {
        void onComplete(String revoke_id);
    }
}
