/*
 * Runs the in-app update flow for a FragmentActivity. showVersion compares the server version code
 * with the installed one and shows an update prompt, depending on the mandatory flag, the caller's
 * isForce flag and a one-day throttle. Tapping update fetches download metadata from the address
 * in appdirjson. showDialog then either installs an already downloaded APK whose MD5 matches, or
 * opens a progress dialog, starts DownloadUtil and installs the file when the download finishes.
 * The download dialog and its views are built once per helper and reused, and its cancel button
 * stops the download and notifies the OnVersionListener.
 */
package com.welvivel.jy.utils.down.dialog;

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
import com.welvivel.jy.R;
import com.welvivel.jy.http.ApiService;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpHelp;
import com.welvivel.jy.utils.DpUtils;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.utils.down.core.DownloadListener;
import com.welvivel.jy.utils.down.core.DownloadUtil;
import com.welvivel.jy.utils.down.core.InputParameter;
import com.welvivel.jy.utils.down.dialog.bean.VersionData;
import com.welvivel.jy.utils.down.dialog.bean.VersionVo;
import com.welvivel.jy.utils.sdcard.SdCardManager;
import com.welvivel.jy.view.dlg.CustomDialog;
import com.welvivel.jy.view.numberprogressbar.NumberProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.ScreenUtils;

public class VersionDialogHelper {

    private FragmentActivity mContext;



    private String SP_VERSION = "SP_VERSION";
    /**
     * Storage key for the time in milliseconds when the update prompt was last shown;
     * showVersionDialog writes it and showVersion reads it.
     */
    private String TIME_VERSION = "TIME_VERSION";
    /**
     * One day: 1000 × 60 × 60 × 24 = 86,400,000 ms, the minimum gap between prompts for an
     * optional update unless isForce is set.
     */
    private long versionLimitTime = 1000 * 60 * 60 * 24;

    public VersionDialogHelper(FragmentActivity context) {
        this.mContext = context;
    }
    private OnVersionListener onVersionListener;

    public VersionDialogHelper(FragmentActivity context , OnVersionListener onVersionListener) {
        this.mContext = context;
        this.onVersionListener = onVersionListener;
    }

    public void showVersion(VersionVo versionVo) {
        showVersion(false, versionVo);
    }

    /**
     * isForce marks a check the user asked for: it skips the daily throttle, shows a toast when
     * the app is already up to date and lets the prompt be dismissed by back or outside touch. A
     * null versionVo is ignored.
     */
    public void showVersion(boolean isForce, VersionVo versionVo) {
        if (versionVo == null) {
            return;

        }
        int vercode = versionVo.getVercode();
        int isforce = versionVo.getIsforce();
        // Only a strictly higher server code counts as an update; an equal or lower one goes to
        // the up-to-date branch.
        if (vercode > AppUtils.getAppInfo(mContext).getVersionCode()) {
            try {
                // A mandatory update (isforce 1) is prompted every time, ignoring the throttle.
                if (isforce == 1) {
                    showVersionDialog(isForce, versionVo);
                } else {
                    long sp_time = MMkvUtils.decodeLong(TIME_VERSION);
                    long diffTime = System.currentTimeMillis() - sp_time;
                    // Example: a prompt shown 3 hours ago gives diffTime 10,800,000, below
                    // 86,400,000, so nothing shows unless isForce is true.
                    if (isForce || diffTime > versionLimitTime) {
                        showVersionDialog(isForce, versionVo);
                    }

                }
            } catch (Exception e) {
                // Failures while building or showing the prompt are printed and swallowed, so they
                // never reach the caller.
                e.printStackTrace();
            }
        } else {
            if (isForce) {
                ToastUtils.show("已是最新版本");
            }
        }

    }

    private void showVersionDialog(boolean isForce, VersionVo versionVo) {
        CustomDialog dialog = new CustomDialog(mContext, LayoutInflater.from(mContext).inflate(R.layout.trade588_layout_dialog_update, null), ScreenUtils.getScreenSize(mContext)[0], ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        TextView tvMessage = dialog.findViewById(R.id.tv_update_message);
        TextView tv_cancel = dialog.findViewById(R.id.btn_cancel);
        TextView tv_update = dialog.findViewById(R.id.btn_update);


        tv_cancel.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // A mandatory update hides cancel, leaving update as the only button.
        tv_cancel.setVisibility(versionVo.getIsforce() == 1 ? View.GONE : View.VISIBLE);
        // The prompt stays open after the tap, so each tap sends a new metadata request.
        tv_update.setOnClickListener(v -> {
            showDownloadDialog(versionVo);
        });
        // Back and outside-touch dismissal follow isForce, not the server's mandatory flag.
        dialog.setCanceledOnTouchOutside(isForce);
        dialog.setCancelable(isForce);
        tvMessage.setText(versionVo.getUpdateContent());
        dialog.show();

        // The time is saved after show, so the daily throttle counts from this display, forced
        // ones included.
        MMkvUtils.encode(TIME_VERSION, System.currentTimeMillis());
    }

    /**
     * appdirjson must hold a base address and a query separated by '?'; any text after a second
     * '?' is dropped. The base gets a trailing slash, and the query is passed to upApp with its
     * '?' restored.
     */
    private void showDownloadDialog(VersionVo versionVo) {
        if (TextUtils.isEmpty(versionVo.appdirjson)) {
            ToastUtils.show("获取更新地址失败");
            return;
        }
        String[] dirArray = versionVo.appdirjson.split("\\?");
        if (dirArray.length < 2) {
            ToastUtils.show("获取更新地址失败");
            return;
        }
        String url = dirArray[0];
        String param = dirArray[1];
        HttpHelp.getInstance(url + "/").create(ApiService.class)
                .upApp("?" +param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<BaseResult<VersionData>>(mContext) {
                    @Override
                    public void onSucceedListener(BaseResult<VersionData> t) {
                        if (t.isOk()) {
                            showDialog(versionVo,t.getData());
                        } else {
                            ToastUtils.show(t.getMsg());
                        }
                    }

                    @Override
                    public void onErrorListener(String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * The file name joins the app name, server version code and mandatory flag. For example, app
     * name X, vercode 25 and isforce 1 give X_v25_1, the same path downloadApk writes to.
     */
    private void showDialog(VersionVo versionVo,VersionData data) {
        String appNameVercode = ResCompat.getString(R.string.app_name) + "_v" + versionVo.getVercode() + "_" + versionVo.getIsforce();
        File targetFile = new File(SdCardManager.getInstance().getDownloadApkDir().getPath(), appNameVercode);
        if (targetFile.exists()) {
            // An existing file is installed without downloading only if its MD5 matches the server
            // value, ignoring case; an empty server MD5 always leads to a new download.
            if (!TextUtils.isEmpty(data.apk_filemd5) && data.apk_filemd5.equalsIgnoreCase(MD5Utils.encode(targetFile))){
                AppUtils.install(mContext,targetFile);
                return;
            }
        }

        // The dialog is created on first use and kept for this helper's lifetime, so its
        // cancelable setting is fixed by the mandatory flag of the first call.
        if (downloadDialog == null) {
            downloadDialog = new CustomDialog(mContext, LayoutInflater.from(mContext).inflate(R.layout.trade588_layout_dialog_download, null), ScreenUtils.getScreenSize(mContext)[0] - DpUtils.dip2px(mContext, 40), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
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
            // Stops the download held by the DownloadUtil singleton, closes the dialog and
            // notifies the listener.
            mCancel.setOnClickListener(v -> {
                DownloadUtil.getInstance().cancel();
                downloadDialog.dismiss();
                if (onVersionListener != null){
                    onVersionListener.onCancel();
                }
            });
        }
        // Reset on each showing because the dialog and its text views are reused.
        mTextSize.setText("已完成：0.00M/0.00M");
        downloadDialog.show();
        downloadApk(versionVo,data);
        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * Writes to the same file name showDialog checks, so a finished file can be reused on the next
     * attempt.
     */
    private void downloadApk(VersionVo versionVo,VersionData data) {
        String appNameVercode = ResCompat.getString(R.string.app_name) + "_v" + versionVo.getVercode() + "_" + versionVo.getIsforce();
        String url = data.apk_httpurl;
        // The base address is the text before the first "com" with "com" appended, and the path is
        // the next piece; fewer than two pieces aborts with a toast.
        String [] urlArray = url.split("com");
        if (urlArray.length < 2) {
            ToastUtils.show("获取更新地址失败");
            return;
        }
        String baseUrl = urlArray[0] + "com";
        String interfaceName = urlArray[1];

        // Callbacks are delivered on the UI thread, which lets the listener below update views
        // directly.
        InputParameter parameter = new InputParameter.Builder(baseUrl, interfaceName, SdCardManager.getInstance().getDownloadApkDir().getPath() + File.separator + appNameVercode)
                .setCallbackOnUiThread(true)
                .build();

        DownloadUtil.getInstance().downloadFile(parameter,
                new DownloadListener() {
                    @Override
                    public void onFinish(File file) {
                        // The dialog is closed before the installer starts, and install runs only
                        // if the file exists.
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }

                        if (file.exists()) {
                            AppUtils.install(mContext,file);
                        }
                    }

                    @Override
                    public void onProgress(int progress, long downloadedLength, long totalLength) {
                        mTextSize.setText(downloadedLength + "kb" + "/" + totalLength + "kb");
                        // progress is a percentage, so the bar's maximum is fixed at 100.
                        mProgress.setMax(100);
                        mProgress.setProgress(progress);
                    }

                    @Override
                    public void onFailed(String errorInfo) {
                        ILog.d("DownloadUtil", errorInfo);
                    }
                });
    }



    private CustomDialog downloadDialog;

    private TextView mTvTitle;
    private TextView mCount;
    private TextView mTextSize;
    private TextView mTvNetSpeed;
    private NumberProgressBar mProgress;
    private Button mCancel;

    private Disposable disposable;


    private Map<String, String> createData(String url) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            String [] dirArray = url.split("\\?");
            if (dirArray.length < 2) {
                return map;
            }
            String param = dirArray[1];

            String[] business = param.split("&");
            for (String item : business) {
                String[] business_data = item.split("=");
                if (business_data.length >= 2){
                    map.put(business_data[0], business_data[1]);
                }
            }
        }
        return map;
    }


}
