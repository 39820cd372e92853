/*
 * Compares a server version record with the installed version code and walks the user through
 * updating. showVersion decides whether to prompt, and showVersionDialog shows the prompt and
 * stores the prompt time through MMkvUtils. Its confirm button calls showDownloadDialog, which
 * fetches download details from the appdirjson address. showDialog then either installs an APK
 * already on disk whose MD5 matches, or opens a progress dialog and starts downloadApk. The
 * download dialog and its views are built once per helper and kept in fields so progress callbacks
 * can update them.
 */
package com.altebex.game.utils.down.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ILog;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.http.ApiService;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpHelp;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.utils.down.core.DownloadListener;
import com.altebex.game.utils.down.core.DownloadUtil;
import com.altebex.game.utils.down.core.InputParameter;
import com.altebex.game.utils.down.dialog.bean.VersionData;
import com.altebex.game.utils.down.dialog.bean.VersionVo;
import com.altebex.game.utils.sdcard.SdCardManager;
import com.altebex.game.view.dlg.CustomDialog;
import com.altebex.game.view.numberprogressbar.NumberProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 版本更新帮助类
 */
public class VersionDialogHelper {
    private String SP_VERSION = "SP_VERSION";
    private String TIME_VERSION = "TIME_VERSION";
    /**
     * Minimum gap between automatic prompts for optional updates: 24 × 60 × 60 × 1000 = 86,400,000
     * ms, one day.
     */
    private long versionLimitTime = 24 * 60 * 60 * 1000;//两次提示之间时间间隔

    private FragmentActivity mContext;
    private OnVersionListener onVersionListener;

    private Disposable disposable;

    public VersionDialogHelper(FragmentActivity context) {
        mContext = context;
    }

    public VersionDialogHelper(FragmentActivity context, OnVersionListener onVersionListener) {
        mContext = context;
        this.onVersionListener = onVersionListener;
    }

    /**
     * Automatic check, so no toast when already up to date, and optional updates respect the
     * one-day gap.
     */
    public void showVersion(VersionVo versionVo) {
        showVersion(false, versionVo);
    }

    //showMessage 是否显示最新版本的toast提示,用于显示不同的提示文本(用户点击检测版本,和应形象启动时自动检测)
    public void showVersion(boolean showMessage, VersionVo versionVo) {
        if (versionVo == null) {
            return;
        }
        int vercode = versionVo.getVercode();
        int isforce = versionVo.getIsforce();
        int versionCode = AppUtils.getAppInfo(mContext).getVersionCode();
        // Prompts only when the server's code is strictly higher; an equal code counts as up to
        // date.
        if (vercode > versionCode) {
            try {
                // Forced updates (isforce 1) prompt on every call, ignoring the stored prompt
                // time.
                if (isforce == 1) {
                    showVersionDialog(showMessage, versionVo);
                } else {
                    //获取上次提示的时间
                    long saveTime = MMkvUtils.decodeLong(TIME_VERSION);
                    // A user-triggered check always prompts; an automatic one waits more than a
                    // day, e.g. a last prompt 90,000,000 ms ago exceeds 86,400,000 and shows,
                    // while 80,000,000 ms does not.
                    if (showMessage || (System.currentTimeMillis() - saveTime) > versionLimitTime) {//大于一天显示提示
                        showVersionDialog(showMessage, versionVo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (showMessage) {
                ToastUtils.show("已是最新版本");
            }
        }
    }

    private void showVersionDialog(boolean showMessage, VersionVo versionVo) {
        int[] size = ScreenUtils.getScreenSize(mContext);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_update, null);
        CustomDialog dialog = new CustomDialog(mContext, layout, size[0], ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView mTextMessage = dialog.findViewById(R.id.tv_update_message);
        TextView mCancel = dialog.findViewById(R.id.btn_cancel);
        TextView mConfirm = dialog.findViewById(R.id.btn_update);

        mCancel.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // Forced updates hide the cancel button, so the prompt can only lead to the download.
        mCancel.setVisibility(versionVo.getIsforce() == 1 ? View.GONE : View.VISIBLE);
        mConfirm.setOnClickListener(v -> {
            showDownloadDialog(versionVo);
        });
        // The back key and outside touches dismiss the prompt only for user-triggered checks;
        // automatic prompts must be answered with a button.
        dialog.setCanceledOnTouchOutside(showMessage);
        dialog.setCancelable(showMessage);
        mTextMessage.setText(versionVo.getUpdateContent());
        dialog.show();
        //更新提示的时间
        MMkvUtils.encode(TIME_VERSION, System.currentTimeMillis());
    }

    private void showDownloadDialog(VersionVo versionVo) {
        if (TextUtils.isEmpty(versionVo.appdirjson)) {
            ToastUtils.show("获取更新地址失败");
            return;
        }
        // Splits at each '?': text before the first becomes the base URL with a trailing '/', and
        // the second piece is sent with '?' restored, e.g. 'x?k=1' gives base 'x/' and query
        // '?k=1'; pieces after a second '?' are dropped.
        String[] split = versionVo.appdirjson.split("\\?");
        // An address ending in '?' or without one yields a single piece and is rejected.
        if (split.length < 2) {
            ToastUtils.show("获取更新地址失败");
            return;
        }
        // The request runs on an IO thread and results arrive on the main thread, so the handlers
        // below can show toasts and dialogs.
        HttpHelp.getInstance(split[0] + "/").create(ApiService.class)
                .upApp("?" + split[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<BaseResult<VersionData>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<VersionData> baseResult) {
                        // Only an OK result carries download details; otherwise the server message
                        // is shown and nothing is downloaded.
                        if (baseResult.isOk()) {
                            showDialog(versionVo, baseResult.getData());
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    CustomDialog downloadDialog;

    private void showDialog(VersionVo versionVo, VersionData data) {
        // The name encodes version code and force flag, e.g. vercode 12 with isforce 1 gives app
        // name + '_v12_1'; downloadApk builds the same name, so a finished download is found here
        // next time.
        String appName = ResCompat.getString(R.string.app_name) + "_v" + versionVo.getVercode() + "_" + versionVo.getIsforce();
        File file = new File(SdCardManager.getInstance().getDownloadApkDir().getPath(), appName);
        // An existing file is installed without downloading only when the server sent an MD5 and
        // it matches the file's, ignoring case; otherwise the file is downloaded again to the same
        // path.
        if (file.exists() && !TextUtils.isEmpty(data.apk_filemd5) && data.apk_filemd5.equalsIgnoreCase(MD5Utils.encode(file))) {
            AppUtils.install(mContext, file);
            return;
        }

        // The dialog and its views are created on first use and reused afterwards, so its
        // cancelable setting comes from the first version record seen.
        if (downloadDialog == null) {
            int[] size = ScreenUtils.getScreenSize(mContext);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_download, null);
            downloadDialog = new CustomDialog(
                    mContext, layout,
                    size[0] - DpUtils.dip2px(mContext, 40),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            );
            downloadDialog.setCanceledOnTouchOutside(false);
            if (versionVo.getIsforce() == 1) {
                downloadDialog.setCancelable(false);
            }

            mTvTitle = downloadDialog.findViewById(R.id.tv_title);
            mCount = downloadDialog.findViewById(R.id.count);
            mTextSize = downloadDialog.findViewById(R.id.text_size);
            mTvNetSpeed = downloadDialog.findViewById(R.id.tvNetSpeed);
            mProgress = downloadDialog.findViewById(R.id.progress);
            mCancel = downloadDialog.findViewById(R.id.cancel);
            // Cancelling stops the shared DownloadUtil instance, closes the dialog and tells the
            // listener, if one was given.
            mCancel.setOnClickListener(v -> {
                DownloadUtil.getInstance().cancel();
                downloadDialog.dismiss();
                if (onVersionListener != null) {
                    onVersionListener.onCancel();
                }
            });
        }
        // Reset on every show because the reused dialog may still hold the previous run's figures.
        mTextSize.setText("已完成：" + "0.00M/0.00M");
        downloadDialog.show();
        downloadApk(versionVo, data);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private TextView mTvTitle, mCount, mTextSize, mTvNetSpeed;
    private NumberProgressBar mProgress;
    private Button mCancel;

    private void downloadApk(VersionVo versionVo, VersionData data) {
        String appName = ResCompat.getString(R.string.app_name) + "_v" + versionVo.getVercode() + "_" + versionVo.getIsforce();
        String[] split = data.apk_httpurl.split("com");
        if (split.length < 2) {
            ToastUtils.show("获取更新地址失败");
            return;
        }
        // Callbacks are requested on the UI thread, which the listener relies on to touch views
        // directly; the target path matches the one checked in showDialog.
        DownloadUtil.getInstance().downloadFile(new InputParameter.Builder(split[0] + "com", split[1], SdCardManager.getInstance().getDownloadApkDir().getPath() + File.separator + appName).setCallbackOnUiThread(true).build(), new DownloadListener() {
            @Override
            public void onFinish(File tempFile) {
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                if (tempFile.exists()) {
                    AppUtils.install(mContext, tempFile);
                }
            }

            // progress is treated as a percentage, since the bar's maximum is set to 100 on every
            // update; the size text shows the two raw lengths.
            @Override
            public void onProgress(int progress, long downloadedLength, long totalLength) {
                // 已经完成 已经下载多少KB/Kb
                mTextSize.setText(downloadedLength + "kb" + "/" + totalLength + "kb");
                // 最大值
                mProgress.setMax(100);
                // 已经下载
                mProgress.setProgress(progress);
            }

            @Override
            public void onFailed(String errMsg) {
                // Failures are only logged, and the dialog stays open with nothing shown to the
                // user.
                ILog.d("DownloadUtil", errMsg);
            }
        });
    }

    /**
     * Parses the text after the first '?' into a map, e.g. 'x?a=1&b=2' gives {a=1, b=2}. Pairs
     * without '=' or with an empty value are skipped, 'k=v=w' keeps only 'v', and a repeated key
     * keeps its last value. Input without '?' gives an empty map.
     */
    private Map<String, String> createData(String jsonStr) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(jsonStr) && jsonStr.contains("?")) {
            String[] split = jsonStr.split("\\?");
            if (split.length >= 2) {
                String params = split[1];
                String[] pam = params.split("&");
                for (String s : pam) {
                    String[] split1 = s.split("=");
                    if (split1.length >= 2) {
                        map.put(split1[0], split1[1]);
                    }
                }
            }
        }
        return map;
    }
}
