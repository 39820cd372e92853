/*
 * A confirm dialog for deleting a download task. Cancel only closes it, while confirm closes it
 * and then calls the listener given to the constructor. The dialog itself deletes nothing; the
 * caller's listener does the work.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;

/**
 * 删除下载任务确认
 */
public class DownLoadDeletePop extends CenterPopupView {
    /**
     * May be null; in that case confirm only closes the dialog.
     */
    private OnDeleteListener onDeleteListener;

    public DownLoadDeletePop(@NonNull Context context, OnDeleteListener listener) {
        super(context);
        onDeleteListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_download_delete;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Called after dismiss, so the listener runs with the dialog already closing.
                if (onDeleteListener != null) onDeleteListener.onDelete();
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
