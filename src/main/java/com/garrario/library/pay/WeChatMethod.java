/*
 * Starts a WeChat payment through a separate plugin app. startPay first requires WeChat itself,
 * then asks isZqSafePayInstalled whether the plugin package is present and at least as new as the
 * plugin APK bundled in assets, and only then launches it via ZqhyWXpay. When the plugin is absent
 * or older, saveApkZq copies the bundled APK into the plugin directory, installZqSafePay passes
 * that file to the installer, and startPay returns without paying. The shared singleton keeps
 * mContext from the last startPay and apk_path from the last saveApkZq, so installation reads a
 * path that a copy must have set first.
 */
package com.garrario.library.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.widget.Toast;

import com.garrario.library.base.BaseApp;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.PathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WeChatMethod {
	/**
	 * Created lazily by getMethod; one instance is kept so the fields below persist between calls.
	 */
	private static WeChatMethod mMethod;
	String sdcard;
	/**
	 * Plugin directory set by saveApkZq; copyApkFromAssetsZq and installZqSafePay build the APK
	 * path from it, so it is null until a save has run.
	 */
	String apk_path;
	/**
	 * Activity from the latest startPay; saveApkZq passes it on, and installPlugin does not set
	 * it.
	 */
	Context mContext;
	private WeChatMethod(){

	}
	public static WeChatMethod getMethod(){
		if (mMethod==null) {
			mMethod=new WeChatMethod();
		}
		return mMethod;
	}
	/**
	 * Copies the named asset into path/btgame_wechat_pay.apk in 1 KB chunks, creating the
	 * directory and file first; any IOException is swallowed and yields false, so true means the
	 * whole stream was written.
	 */
	private boolean copyApkFromAssets(Context mContext, String fileName, String path){
		boolean copyIsFinish = false;

		try {
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			File apkFile = new File(path, "btgame_wechat_pay.apk");
			if (!apkFile.exists()) {
				apkFile.createNewFile();
			}
			AssetManager assetsManager = mContext.getAssets();
			InputStream apkstream = assetsManager.open(fileName);
			FileOutputStream fos = new FileOutputStream(apkFile);
			byte[] buffer = new byte[1024];
			int count = 0;
			while ((count = apkstream.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			apkstream.close();
			copyIsFinish = true;
		} catch (IOException e) {
		}
		return copyIsFinish;
	}
	/**
	 * Gathers every installed package name and checks membership; a null or empty list gives
	 * false.
	 */
	private boolean isAvilible(Context context ,String pkg) {
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				pName.add(packName);
			}
		}
		return pName.contains(pkg);
	}

	/**
	 * Encodes each byte as two lowercase hex digits; {10, -1} becomes "0aff" because %02x prints a
	 * negative byte as its unsigned value.
	 */
	private String bytesToHexStr(byte[] bytes) {
		return this.bytesToHexStr(bytes, 0, bytes.length);
	}

	private String bytesToHexStr(byte[] bytes, int off, int len) {
		StringBuffer strBuf = new StringBuffer();
		for (int i = off; i < off + len; i++)
			strBuf.append(String.format("%02x", bytes[i]));
		return strBuf.toString();
	}

	public void startPay(final Activity mContext,String serial,String wx_url) {
		this.mContext=mContext;

		if(!isWeixinAvilible(mContext)){
			Toast.makeText(mContext, "您还未安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		// When the plugin is missing or older, isZqSafePayInstalled has already started its
		// installation and returns false, so no payment starts in this call.
		if (isZqSafePayInstalled(mContext)) {
			ZqhyWXpay.getWxpay(mContext).Start(serial,wx_url);
			return;
		}
	}
	
	
	/**
	 * 判断是否有专属的插件
	 * @param context
	 * @return
	 */
	private boolean isHasLehihiApp(Activity context) {
		// Finds the plugin package and returns false for versionCode 3 or versionName "1.0.2",
		// true for any other installed version, and false when it is absent.
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				if (packName.equals("com.zqhy.asia.wxplugin")) {
					int local_code = packageInfos.get(i).versionCode;
					String versionName = packageInfos.get(i).versionName;
					if(local_code==3||versionName.equals("1.0.2")) {
						return false;
					}
					return true;
				}
			}
		}
		return false;
	}

/**
	 * 是否需要安装插件
	 * @param context
	 * @return true安装了 false,需要安装
	 */
	public boolean isZqSafePayInstalled(Activity context) {
		// Counts as installed only when the package exists and isNeedUpdate finds the bundled APK
		// no newer; any other case triggers actionInstall before returning false.
		boolean isInstalled = false;
		if (isAvilible(context, "com.zqhy.asia.wxplugin")) {
			//判断是否需要更新
			if(isNeedUpdate(context,"com.zqhy.asia.wxplugin")) {
				//需要更新
				isInstalled = false;
			}else {
				//不需要更新
				isInstalled=true;
			}
		} else {
			//判断是否存在此包
			isInstalled=false;
			
		}
		
		if (!isInstalled) {
			actionInstall(context);
		}
		return isInstalled;
	}

	/**
	 * Public entry to the same copy-then-install steps as actionInstall; a failed copy or any
	 * exception shows a toast asking for the cashier app to be installed.
	 */
	public void installPlugin(final Activity context) {
		try {
			if (saveApkZq()) {
				installZqSafePay(context);
			}else {
				Toast.makeText(context, "请安装BTgame安全收银台", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "请安装BTgame安全收银台", Toast.LENGTH_SHORT).show();
		}
	}

	private void actionInstall(Activity context){
		try {
			if (saveApkZq()) {
				installZqSafePay(context);
			}else {
				Toast.makeText(context, "请安装BTgame安全收银台", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "请安装BTgame安全收银台", Toast.LENGTH_SHORT).show();
		}
	}

	private void installZqSafePay(Activity context) {
		// Relies on apk_path, which saveApkZq sets; here it is only reached after saveApkZq
		// returns true.
		AppUtils.installApp(new File(apk_path+"/btgame_wechat_pay.apk"));
	}

	/**
	 * Compares the versionCode of the bundled APK, copied first if missing, with the installed
	 * package; bundled 4 against installed 3 gives true. An unreadable archive counts as 0 and any
	 * exception returns false, so the installed plugin is then treated as current.
	 */
	private boolean isNeedUpdate(Context context, String pkgn) {
		try {
			String saveAPkDir=PathUtil.getPluginDirectorPath();
			File apkFile=new File(saveAPkDir, "btgame_wechat_pay.apk");
			if (!apkFile.exists()) {
				saveApkZq();
			}
			
			PackageManager pm = context.getPackageManager();
			String src = apkFile.getPath();
			PackageInfo pInfo = pm.getPackageArchiveInfo(src, PackageManager.GET_ACTIVITIES);
			int netVerCode = 0;
			int localVerCode = 0;
			if (pInfo != null) {
				netVerCode = pInfo.versionCode;
			}
			List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
			if (packageInfos != null) {
				for (int i = 0; i < packageInfos.size(); i++) {
					String packName = packageInfos.get(i).packageName;
					if (packName.equals(pkgn)) {
						localVerCode = packageInfos.get(i).versionCode;
						break;
					}
				}
			}
			return netVerCode > localVerCode;
		} catch (Exception e) {
			// 获取版本号报错了!!!!!
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @return true安装了 false没安装
	 */
	public boolean isWeixinAvilible(Context context) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * 
	 * @param context
	 *            上下文
	 * @return true安装了 false没安装
	 */
	public boolean isWeixinPluginAvilible(Context context) {
		// 获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.zqhy.")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Sets sdcard and apk_path to the plugin directory before copying; copyApkFromAssetsZq reads
	 * apk_path rather than its path argument, so this order matters.
	 */
	private boolean saveApkZq(){
		sdcard = PathUtil.getPluginDirectorPath();
		apk_path = this.sdcard ;
		return copyApkFromAssetsZq(mContext, "btgame_wechat_pay.apk", apk_path);
	}
	private boolean copyApkFromAssetsZq(Context mContext, String fileName, String path){
		boolean copyIsFinish = false;
		
		try {
			File file = new File(apk_path);
			if (!file.exists()) {
				file.mkdirs();
			}
			File apkFile = new File(apk_path, "btgame_wechat_pay.apk");
			if (!apkFile.exists()) {
				apkFile.createNewFile();
			}
			AssetManager assetsManager=null;
			InputStream apkstream=null;
			// Assets come from BaseApp.instance, not from the mContext argument.
			assetsManager = BaseApp.instance.getAssets();
			if (assetsManager != null) {
				apkstream = assetsManager.open(fileName);
			} else {
				apkstream = new FileInputStream("file:///android_asset/btgame_wechat_pay.apk");
			}
			FileOutputStream fos = new FileOutputStream(apkFile);
			byte[] buffer = new byte[1024];
			int count = 0;
			while ((count = apkstream.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			apkstream.close();
			copyIsFinish = true;
		} catch (IOException e) {
		}
		return copyIsFinish;
	}
}
