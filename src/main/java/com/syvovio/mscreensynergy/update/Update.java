package com.syvovio.mscreensynergy.update;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.mscreensynergy.widget.ICHDialog;
import com.syvovio.scmscreensynergy.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 升级模块类
 */
@SuppressLint("HandlerLeak")
public class Update {

	/**
	 * Public message codes, which other classes can post through the static updateHandler; all
	 * codes, public and private, share the one switch in handler, so their values must stay
	 * distinct.
	 */
	public static final int INNER_DOWNLOAD_SERVER_HIGHEST_VERSION = 4; // 内部处理下载服务器上的最新版本
	public static final int MANUAL_CHECK_NEW_VERSION = 16; // 手动检查新版本是否存在，如果存在，开始内部下载处理逻辑
	public static final int INNER_NETWORK_OFF = 7; // 网络断开
	public static final int INNER_RECEIVE_LOGIN_SUCCESS = 8; // 接受登录成功的消息
	public static final int EXIT_APP_SURE = 14; // 退出应用
	static final int INSTALL_NEWEST_VERSION = 1; // 安装最高版本
	/**
	 * Queried for the version descriptor unless update_config.txt in appDir defines a jsonURL, in
	 * which case that address is fetched instead (see isTestUrlExist).
	 */
	private static final String UPDATE_CHECK_URL = "https://as.appstore3.huan.tv/service/appstore/getChPhoneUpdateApp?packagename=com.syvovio.scmscreensynergy"; // 线上升级信息地址
	/**
	 * Relative to the external storage root; this directory holds both the downloaded package and
	 * the optional update_config.txt.
	 */
	private String appDir = "/emscreensynergy/"; // 应用根目录
	private String localSaveApk = Config.localSaveName;// 当前下载的apk名称
	/**
	 * Set from the descriptor's verCode; set to -1 when the descriptor fields cannot be read.
	 */
	private int newVerCode = 0; // 新版本号
	/**
	 * Static so that dialogs built by any Update instance show the values of the last successful
	 * check; an empty name keeps checkNewVersion out of its new-version branch.
	 */
	static String newVerName = ""; // 新版本名称
	static String versionDes = ""; // 版本描述
	String localmd5Value = ""; // 本地文件md5值
	/**
	 * Expected package digest from the descriptor, compared case-insensitively with the digest
	 * FileDownloadThread computes for the downloaded file.
	 */
	static String md5Value = ""; // 服务器上md5值
	int currentCode = 0; // 当前版本号
	/**
	 * Copied from upgradePath by getServerVersion and handed to downloadTask as the download URL.
	 */
	private static String downPath = ""; // 下载路径
	String upgradePath = ""; 	// 当前文件升级路径
	String localConfigUrl = ""; // 本地配置的升级地址

	Intent newVersion_Intent;
	PendingIntent newVersion_PendingIntent;
	private Notification newVersion_Notification;
	/**
	 * Set by NewVersionNotify and reset to null by the methods that cancel the new-version notice.
	 */
	public static NotificationManager newVersion_NotificationManager = null; // 通知栏notification管理类
	/**
	 * Content length reported by the download connection; it is the divisor of the progress
	 * percentage.
	 */
	public static int fileSize = 0; // 文件大小
	public static NotificationManager downLoadNotificationManager; // 下载进度通知管理类
	public static NotificationManager md5CheckFailedNotificationManager; // md5校验失败通知管理类
	/**
	 * Assigned just before the install notification is posted and set back to null right after it.
	 */
	static NotificationManager installNotificationManager = null;

	/**
	 * Private codes posted by this class's own threads and dialogs.
	 */
	final int INNER_LOCAL_VERSION_HIGHEST = 0; // 内部升级逻辑,本地客户端版本已经是最新版,提示安装AlertDialog
	final int INNER_SERVER_VERSION_HIGHEST = 2; // 内部升级逻辑,服务发现有新版本提示升级更新AlertDialog
	final int INNER_CURRENT_VERSION_ALREADY_HIGHEST = 3; // 内部升级逻辑,当前已经是最新版本,无需更新AlertDialog
	final int INNER_CANNT_ACCESS_SERVER_NETWORK = 5; // 内部升级逻辑,无法升级检测,请重新检查网络
	final int INNER_CHECK_UPDATE_SECOND = 6; /* [再次检查更新]====再次检查更新 */
	final int INNER_ACCESS_LOGINACTIVITY = 9; // 内部升级逻辑,手机升级程序,直接页面跳转到登录界面,无提示信息
	private final int INNER_CANNT_DOWNLOAD_SERVER_NETWORK = 11; // 内部升级网络出错,请使用外部下载,并安装
	private final int INNER_UPDATE_DOWNLOAD_PROGRESS = 13; // 内部升级,下载进度
	private final int DOWN_LOAD_TIMEOUT = 15; /* [超时] 下载超时 */
	/**
	 * Static alias of a handler, set only by the Context constructor, so it points at the most
	 * recently constructed Update that had a Context.
	 */
	public static Handler updateHandler;
	  
	Context ucontext; //上下文对象
	/**
	 * Updated after each one-second sleep in downloadTask, so it holds the previous poll's
	 * percentage when the next one is compared.
	 */
	private int progressMark; // 上一次记录的进度值,用于判断下载是否停滞

	/**
	 * Written by downloadTask and read by the polling threads and updateDownloadProgress; reaching
	 * 100 ends the polling loops.
	 */
	private int downProgress; // 当前进度值
	RemoteViews downloadingContentView;
	Notification downloadingNotification;
	private Thread downloadingThread; // 下载的线程
	/**
	 * Recomputed on each poll as the division remainder plus each worker's count.
	 */
	private int downloadedSize = 0; // 记录已下载的大小
	/**
	 * Also used as a whichOne value meaning the last check or download failed; downloadFailed and
	 * the downloadTask loop both stop on it.
	 */
	public static String canntaccess = "can not access the server now, please try again"; // 无法升级原因,请重新尝试
	/**
	 * Null before any result, otherwise one of local, current, server or canntaccess;
	 * ManualCheckNewVersion chooses its dialog from it.
	 */
	public static String whichOne = null; // 选择哪个类型,本地？服务器？

	/**
	 * Starts true, is cleared by the downloadTask constructor and set again if the download
	 * throws; while true, downloadFailed ends the progress loops.
	 */
	boolean notFoundApk = true; // Apk存在标识
	/**
	 * Set true by the confirm button of the mobile-data dialog and back to false by its cancel
	 * button; while true, later downloads skip the prompt.
	 */
	private boolean downLoadWithoutWifi = false;// downLoadWithoutWifi:是否没有wifi情况下下载更新
	String local = "local"; // 安装本地
	String current = "current"; // 当前是最新版
	String server = "server"; // 服务器有最新版
	private String canntfoundapk = ""; // 提示下载
	/**
	 * Set by isNetworkAvailable to GPRS, 3G or wifi and kept as last set for other network types;
	 * any non-null value other than wifi triggers the mobile-data confirmation.
	 */
	private static String netType = null; // 当前网络类型
	public static NotificationManager downTimeoutNotificationManager; // 下载超时通知

	/**
	 * Reset to 0 after each timeout post and whenever the percentage changes, so a timeout is
	 * posted once per 30 unchanged polls of about one second each.
	 */
	int sameDownProgressCount = 0; // 相同进度值的累计数,累计到30次时发送下载超时
	
	/**
	 * 当前Context
	 * @param context
	 */
	public Update(Context context){		
		ucontext = context;
		// Publishes this instance's handler statically, so messages sent to updateHandler reach
		// the most recently constructed Update.
		updateHandler = handler;
	}
	/**
	 * 
	 * 默认构造方法
	 */
	public Update(){		
	}

	/**
	 * UI上下文是否为空
	 * @return true 已赋值 false 没赋值
	 */
	public boolean getUpdateContext() {
		System.out.println("rex ====ucontext====="+ucontext);
		// The no-argument constructor leaves ucontext null, and the dialog and notification paths
		// dereference it, so callers can test it here first.
		return ucontext != null;
	}

	/**
	 * 升级入口
	 * 
	 */
	public void doCheckNewVersion() {
		// Runs on a new thread because checkNewVersion does network and file I/O; with no network
		// nothing is posted and whichOne keeps its previous value.
		new Thread() {
			public void run() {
				if (isNetworkAvailable(ucontext)) {
					checkNewVersion();
				}
			}
		}.start();
	}

	/**
	 * 手动升级回调入口
	 * 
	 */
	private void ManualCheckNewVersion() {
		// Checked in this order: a pending install comes before a running download, and only when
		// neither manager is set does the stored whichOne pick the dialog.
		if (installNotificationManager != null) {
			// 安装等待状态
			openLocalVersionHighestDialog();
		} else if (downLoadNotificationManager != null) {
			// 下载中状态
			// 唤醒升级页面显示下载进度，如果有升级页面的话
			if (AboutAppActivity.abHandler != null) {
				// Hands off to AboutAppActivity's handler with code 1; when that handler is null,
				// nothing is shown for a running download.
				AboutAppActivity.abHandler
						.sendEmptyMessage(1);
			}

		} else {
			/**
			 * 这里分三种情况,网络没问题，网络出错，本地存在最新APK
			 */
			if (whichOne == null || whichOne.equals(canntaccess)) {
				// With no result yet or a failed one, a fresh background check starts; the dialog
				// below still reflects the old whichOne, since the new result arrives later as a
				// message.
				handler.sendEmptyMessage(INNER_CHECK_UPDATE_SECOND);
			} else if (whichOne.equals(local)) {
				// A local result whose package file is gone starts a recheck, and this call still
				// continues to the local dialog below.
				if (!isLocalApkExist()) {
					handler.sendEmptyMessage(INNER_CHECK_UPDATE_SECOND);
				}
			}
			// Null here means no check has reported yet; that case shows the cannot-access dialog
			// in the outer else.
			if (whichOne != null) {

				if (whichOne.equals(local)) {
					openLocalVersionHighestDialog(); // 打开本地最高版本对话框
				} else if (whichOne.equals(server)) {
					openServerVersionHighestDialog(); // 打开服务器最高版本对话框
				} else if (whichOne.equals(current)) {
					ICHDialog.Builder builder = new ICHDialog.Builder(ucontext)
							.setTitle(ucontext.getResources().getString(R.string.update_note),
									ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
									ucontext.getResources().getColor(R.color.dialog_title_color))
							.setMessage(ucontext.getResources().getString(R.string.update_noneedtoupdate),
									ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_middle_size),
									ucontext.getResources().getColor(R.color.black_text));
					builder.setPositiveButton(ucontext.getResources().getString(R.string.ok),
							ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
							ucontext.getResources().getColor(R.color.dialog_button_color),
							new DialogInterface.OnClickListener() {
								// Empty listener: the button only dismisses the dialog.
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					builder.create().show();

				} else if (whichOne.equals(canntaccess)) { // 网络出错提示
					ICHDialog.Builder builder = new ICHDialog.Builder(ucontext)
					.setTitle(ucontext.getResources().getString(R.string.update_note),
							ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
							ucontext.getResources().getColor(R.color.dialog_title_color))
					.setMessage(ucontext.getResources().getString(R.string.update_canntaccess),
							ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_middle_size),
							ucontext.getResources().getColor(R.color.black_text));
					builder.setPositiveButton(ucontext.getResources().getString(R.string.ok),
							ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
							ucontext.getResources().getColor(R.color.dialog_button_color),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					builder.create().show();
				}else{
					// 正在检查中,提示信息
					T.showCenterMessage(ucontext, ucontext.getResources().getString(R.string.update_checking));
				}
			} else {
				
				// Reached only when whichOne is null, that is, no background check has reported a
				// result yet, even though one was started just above.
				ICHDialog.Builder builder = new ICHDialog.Builder(ucontext)
				.setTitle(
						ucontext.getResources()
								.getString(R.string.update_note),
						ucontext.getResources()
								.getDimensionPixelSize(
										R.dimen.dialog_font_big_size),
						ucontext.getResources().getColor(
								R.color.dialog_title_color))
				.setMessage(
						ucontext.getResources()
                        .getString(
                                R.string.update_canntaccess),
								ucontext.getResources()
								.getDimensionPixelSize(
										R.dimen.dialog_font_middle_size),
								ucontext.getResources().getColor(
										R.color.black_text));
		builder.setPositiveButton(ucontext.getResources()	
				.getString(R.string.ok),
				ucontext.getResources()
								.getDimensionPixelSize(
										R.dimen.dialog_font_big_size),
								ucontext.getResources().getColor(
										R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
					}
				});
		builder.create().show();
			}
		}
	}

	/**
	 * 检查升级信息
	 */
	public void checkNewVersion() {
		// 创建目录
		File rootFile = new File(Environment.getExternalStorageDirectory()
				+ appDir);
		// Only the last path segment is created with mkdir; a failure is only logged and the check
		// continues either way.
		if (!rootFile.exists()) {
			String rootstring = Environment.getExternalStorageDirectory()
					+ appDir;
			if (rootFile.mkdir()) {
				Log.v("LeftFragment", "mkdir ok" + rootstring);
			} else {
				Log.v("LeftFragment", "mkdir fail");
			}
		}
		// 查找SDcard根目录下是否有可以安装的APK
		File downLoadApk = new File(Environment.getExternalStorageDirectory(),
				appDir + localSaveApk);
		// With a downloaded package whose MD5 matches the server's, the archive's own versionCode
		// decides between offering install and the normal comparison; in all other cases the
		// server's version is compared with the installed one.
		if (downLoadApk.exists()) { // 本地已有下载的APK,进行MD5校验和版本号判断
			if (getServerVersion()) { // 获取服务器版本信息
				try {
					// 计算本地已下载APK文件的MD5值
					localmd5Value = FileDownloadThread
							.getFileMD5String(downLoadApk);
					System.out.println("rex 本地文件md5值是：" + localmd5Value);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// If hashing throws, localmd5Value keeps whatever it held before, so the
				// comparison uses that earlier value.
				if (localmd5Value.equalsIgnoreCase(md5Value)) { // 校验MD5值
					String downnPath = downLoadApk.getAbsolutePath();
					PackageInfo packageInfo = ucontext.getPackageManager()
							.getPackageArchiveInfo(downnPath,
									PackageManager.GET_ACTIVITIES);
					// Reads the versionCode from the archive file itself rather than from its
					// name.
					int localVerCode = packageInfo.versionCode;
					if (localVerCode == newVerCode) { // 本地APK与服务器版本一致,比当前版本高就提示安装
						try {
							currentCode = CurrentVersion.getVerCode(ucontext);
							// Example: archive and server both at 12 and installed at 11 posts
							// INNER_LOCAL_VERSION_HIGHEST and the install notification; installed
							// at 12 posts already-highest.
							if (localVerCode > currentCode) {
								handler.sendEmptyMessage(INNER_LOCAL_VERSION_HIGHEST); // 服务器版本与本地APK
															// 一致,可以安装
								showInstallNotification();
							} else {
								handler.sendEmptyMessage(INNER_CURRENT_VERSION_ALREADY_HIGHEST); // 本地版本已最新
							}  } catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					} else { // 本地APK与服务器版本不一致,判断服务器版本是否最高
						try {
							currentCode = CurrentVersion.getVerCode(ucontext);
							// Example: server 13, installed 12 and a non-empty name posts
							// INNER_SERVER_VERSION_HIGHEST and the notification; an empty verName
							// always falls to the already-highest branch.
							if (newVerCode > currentCode && !newVerName.equals("")) { // 可以考虑只验证版本号
								handler.sendEmptyMessage(INNER_SERVER_VERSION_HIGHEST); // 服务器有新版升级
								NewVersionNotify(); // 发现新版本，发送通知
							} else {
								handler.sendEmptyMessage(INNER_CURRENT_VERSION_ALREADY_HIGHEST); // 本地版本已最新
							}
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}	
				} else { //  本地已有下载MD5的校验值不匹配,需要重新下载
					// The mismatching file is left in place here; it is removed when a new
					// download starts or after a failed MD5 check.
					try {
						System.out.println("rex MD5 不一样 ");
						currentCode = CurrentVersion.getVerCode(ucontext);
						if (newVerCode > currentCode && !newVerName.equals("")) {
							handler.sendEmptyMessage(INNER_SERVER_VERSION_HIGHEST); // 服务器有新版升级
							NewVersionNotify(); // 发现新版本，发送通知
						} else {
							handler.sendEmptyMessage(INNER_CURRENT_VERSION_ALREADY_HIGHEST); // 本地版本已最新
						}
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
				}
			} else { // 服务器当前为无法更新状态
				handler.sendEmptyMessage(INNER_CANNT_ACCESS_SERVER_NETWORK); // 无法访问服务器
			}
		} else { // 本地无下载的APK文件存在，升级获取当前服务器版本信息
			// Same comparison as in the mismatch branch, with no local file to offer.
			if (getServerVersion()) { // 获取服务器版本信息
				try {
					System.out.println("rex 本地没有apk ");
					currentCode = CurrentVersion.getVerCode(ucontext);// 本地版本信息
					System.out.println("current=" + newVerName + "/"
							+ newVerCode);
					if (newVerCode > currentCode && !newVerName.equals("")) { // 可以考虑只验证版本号
						handler.sendEmptyMessage(INNER_SERVER_VERSION_HIGHEST); // 服务器有新版升级
						NewVersionNotify(); // 发现新版本，发送通知
					} else {
						handler.sendEmptyMessage(INNER_CURRENT_VERSION_ALREADY_HIGHEST); // 本地版本已最新
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			} else { // 服务器当前为无法更新状态
				handler.sendEmptyMessage(INNER_CANNT_ACCESS_SERVER_NETWORK); // 无法访问服务器
			}
		}
	}

	/**
	 * 再次检查更新
	 */
	private void doSecondCheckVersion() {
		System.out.println("rex ======[再次检查更新]======");
		// Same body as doCheckNewVersion; it is reached through INNER_CHECK_UPDATE_SECOND posted
		// by ManualCheckNewVersion.
		new Thread() {
			public void run() {
				// 网络状态为可用
				if (isNetworkAvailable(ucontext)) {
					checkNewVersion();
				}
			}
		}.start();
	}

	/**
	 * 网络是否可用
	 * 
	 * @param context 上下文
	 * @return 网络是否可用
	 */
	private static boolean isNetworkAvailable(Context context) {
		try {
			// Any exception, such as one from a null context, is reported as no network.
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();

			if (netWorkInfo != null) {
				/**
				 * [升级]网络已连接 到底走的是网络还是wifi
				 */
				System.out.println("rex [升级]网络已连接=========");
				// netType is recorded before the availability test, so an active but unavailable
				// network still updates it.
				if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					/**
					 * [升级]判断移动网络走的是否是cmnet
					 */
					if ("cmnet".equalsIgnoreCase(netWorkInfo.getExtraInfo())) {
						netType = "GPRS";
					} else {
						netType = "3G";
					}
				} else if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					netType = "wifi";
				}
			}
			// Both a missing active network and an unavailable one count as no network.
			if (netWorkInfo == null || !netWorkInfo.isAvailable()) {
				return false;
			}
		} catch (Exception e) {
			System.out.println("rex 错误是：" + e);
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 获取服务器版本文件相关信息
	 * 
	 * @return 是否返回正确
	 */
	private boolean getServerVersion() {
		// Both branches parse the same descriptor fields and differ only in the URL fetched: the
		// jsonURL from update_config.txt when present, otherwise UPDATE_CHECK_URL.
		if (isTestUrlExist()) { // 本地存在升级配置，那么就用本地测试的升级文件地址
			System.out.println("rex 发现本地测试升级配置文件，地址："+localConfigUrl);
			try {
				// A fetch or JSON parse failure lands in the outer catch and returns false without
				// touching the stored version fields.
				String newVerJSON = GetUpdateInfo.getUpdataVerJSON(localConfigUrl);
				String updateOnlineUrl=UPDATE_CHECK_URL;
				System.out.println("rex VerJSON dizhi:==="+updateOnlineUrl);
				System.out.println("rex pppppppnewVerJSON=" + newVerJSON);
				JSONObject obj = new JSONObject(newVerJSON);
				try {
					// verCode arrives as a string and is parsed; a missing key or non-numeric
					// value resets code, name, description and MD5 and returns false, while
					// upgradePath and downPath are not reset there.
					int currentVer = Integer.parseInt(obj
							.getString("verCode")); // 版本号
					newVerCode = currentVer;
					newVerName = obj.getString("verName"); // 版本名称
					versionDes = obj.getString("description");
					upgradePath = obj.getString("upgradePath");
					md5Value = obj.getString("md5Value"); // 获取MD5校验值
					downPath = upgradePath;
				} catch (Exception e) {
					newVerCode = -1;
					newVerName = "";
					versionDes = "";
					md5Value = "";
					return false;
				}
			} catch (Exception e) {
				System.out.println("rex 找不到升级文件");
				System.out.println("rex 升级文件地址是："+UPDATE_CHECK_URL);
				e.printStackTrace();
				return false;
			}
		} else { // 未发现升级文件配置
			System.out.println("rex 未发现本地升级配置文件");
			try {
				String updateOnlineUrl=UPDATE_CHECK_URL;
				String newVerJSON = GetUpdateInfo.getUpdataVerJSON(updateOnlineUrl);
				System.out.println("rex VerJSON dizhi:==="+updateOnlineUrl);
				System.out.println("rex pppppppnewVerJSON=" + newVerJSON);
				JSONObject obj = new JSONObject(newVerJSON);
				try {
					int currentVer = Integer.parseInt(obj
							.getString("verCode")); // 版本号
					newVerCode = currentVer;
					newVerName = obj.getString("verName"); // 版本名称
					versionDes = obj.getString("description");
					upgradePath = obj.getString("upgradePath");
					md5Value = obj.getString("md5Value"); // 获取MD5校验值
					downPath = upgradePath;
				} catch (Exception e) {
					newVerCode = -1;
					newVerName = "";
					versionDes = "";
					md5Value = "";
					return false;
				}
			} catch (Exception e) {
				System.out.println("rex 找不到升级文件");
				System.out.println("rex 升级文件地址是："+UPDATE_CHECK_URL);
				e.printStackTrace();
				return false;
			}
		}
		// Reached only after all five descriptor fields were read.
		return true;
	}

	
	/**
	 * 版本信息提示方式，Notification提示
	 */
	private void NewVersionNotify() {
		System.out.println("rex ---------------发送发现新版本的通知");
		// Name and description reach UpdateTipActivity, which the notification opens, through its
		// static fields.
		UpdateTipActivity.updateTipNewVerName = newVerName;
		UpdateTipActivity.updateTipNewVersionDes = versionDes;
		newVersion_NotificationManager = (NotificationManager) ucontext
				.getSystemService(ucontext.NOTIFICATION_SERVICE);
		newVersion_Intent = new Intent(ucontext, UpdateTipActivity.class);
		try {
			// Request code 0 and flags 0; a failure is only logged and the notification is still
			// built with whatever the PendingIntent field held.
			newVersion_PendingIntent = PendingIntent.getActivity(ucontext, 0, newVersion_Intent, 0);
		} catch (Exception e) {
			System.out.println("rex ====[dora]发现设备错误：" + e);
		}		
		newVersion_Notification = new Notification();
		newVersion_Notification.tickerText = ucontext.getResources().getString(R.string.app_name) + " " + ucontext
						.getResources().getString(R.string.update_updatenote);
		// 展开后图标
		newVersion_Notification.icon = R.drawable.ic_launcher;
		// 点击后自动取消
		newVersion_Notification.flags = newVersion_Notification.flags | Notification.FLAG_AUTO_CANCEL;
		// Assigns rather than ORs the defaults, so only the default sound is used.
		newVersion_Notification.defaults = Notification.DEFAULT_SOUND;
		// The legacy setLatestEventInfo call supplies the expanded title, text and tap action.
		newVersion_Notification.setLatestEventInfo(
				ucontext,
				(ucontext.getResources()
						.getString(R.string.app_name) + " " + ucontext
						.getResources().getString(R.string.message_alerts)),
				(ucontext.getResources().getString(R.string.discover_new_version)),
				newVersion_PendingIntent); // 显示在状态行的消息
		// VERSION_TIP_FLAG is the id the other methods cancel to remove this notice.
		newVersion_NotificationManager.notify(Config.VERSION_TIP_FLAG,
				newVersion_Notification);
	}

	/**
	 * 是否存在升级用的配置文件,存在则记录其中的地址
	 * 
	 * @return 是否存在升级用的配置文件
	 */
	private boolean isTestUrlExist() {
		// Returns true only when the file exists and defines jsonURL, storing it in
		// localConfigUrl; read errors are logged and leave serverPrefix null, so the result is
		// false.
		String serverPrefix = null;
		String testPath = Environment.getExternalStorageDirectory()
				+ appDir + "update_config.txt";
		File file = new File(testPath);
		if (file.exists()) {
			Properties downProp = new Properties();
			try {
				downProp.load(new FileInputStream(file));
				serverPrefix = downProp.getProperty("jsonURL");
				System.out.println("rex 读取的地址："+serverPrefix);
				if (serverPrefix == null) {
					return false;
				} else {
					localConfigUrl = serverPrefix;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Log.e("chiq_update",
						"read serverPrefix from sdcard  catch FileNotFoundException");
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("chiq_update",
						"read serverPrefix from sdcard  catch IOException");
			}
		}
		return (serverPrefix != null);
	}

	/**
	 * 下载进度提示
	 */
	private void showDownloadNotification() {
		// 取消所有已有的新版本提示
		if (newVersion_NotificationManager != null) {
			// Each cleared manager is set to null so later checks see that notice as gone.
			newVersion_NotificationManager.cancel(Config.VERSION_TIP_FLAG);
			newVersion_NotificationManager = null;
		}
		// 如果还得取消校验错误的Notification
		if (md5CheckFailedNotificationManager != null) {
			md5CheckFailedNotificationManager.cancel(Config.MD5_CHECKFAILED_FLAG);
			md5CheckFailedNotificationManager = null;
		}
		// 超时的也得取消
		if (downTimeoutNotificationManager != null) {
			downTimeoutNotificationManager.cancel(Config.DOWNLOAD_TIME_OUT);
			downTimeoutNotificationManager = null;
		}
		// Setting this manager is what makes ManualCheckNewVersion treat the state as downloading.
		downLoadNotificationManager = (NotificationManager) ucontext.getSystemService(ucontext.NOTIFICATION_SERVICE);
		
		// 指定notification信息提示view
		downloadingContentView = new RemoteViews(ucontext.getPackageName(),
				R.layout.jindu);
		downloadingContentView.setTextViewText(
				R.id.notificationTitle,
				(ucontext.getResources().getString(R.string.app_name) + " " + ucontext.getResources().getString(
						R.string.update_latest_downloading)));
		downloadingContentView.setTextViewText(R.id.notificationPercent,
				(downProgress + "%"));
		// Maximum 100 with determinate progress, matching the percentage computed in downloadTask.
		downloadingContentView.setProgressBar(R.id.notificationProgress, 100,
				downProgress, false);
		downloadingNotification = new Notification(R.drawable.ic_launcher,
				(ucontext.getResources().getString(R.string.app_name) + " "
						+ ucontext.getResources().getString(
						R.string.update_updating)),
				System.currentTimeMillis());
		// A custom RemoteViews layout supplies the content; updateDownloadProgress changes this
		// same view and re-posts it under the same id.
		downloadingNotification.contentView = downloadingContentView;
		System.out.println("rex ======显示进度========");
		downLoadNotificationManager.notify(Config.DOWNLOADING_FLAG,
				downloadingNotification);

	}

	/**
	 * 更新下载进度值及提示显示
	 * 
	 * @param progress 升级进度
	 */
	private void updateDownloadProgress(int progress) {
		// Shows the downProgress field; once a cancel path has set the manager to null, late
		// progress messages from the polling thread change nothing.
		if (downloadingContentView != null && downLoadNotificationManager!=null) {
			downloadingContentView.setTextViewText(R.id.notificationPercent,
					(downProgress + "%"));
			downloadingContentView.setProgressBar(R.id.notificationProgress,
					100, downProgress, false);
			downLoadNotificationManager.notify(Config.DOWNLOADING_FLAG,
					downloadingNotification);
		}
	}

	/**
	 * 安装等待状态提示
	 */
	private void showInstallNotification() {
		//取消下载的
		if (downLoadNotificationManager != null) {
			downLoadNotificationManager.cancel(Config.DOWNLOADING_FLAG);
			downLoadNotificationManager = null;
		}
		// 取消新版本提示
		if (newVersion_NotificationManager != null) {
			newVersion_NotificationManager.cancel(Config.VERSION_TIP_FLAG);
			newVersion_NotificationManager = null;
		}
		// 如果还得取消校验错误的Notification
		if (md5CheckFailedNotificationManager != null) {
			md5CheckFailedNotificationManager.cancel(Config.MD5_CHECKFAILED_FLAG);
			md5CheckFailedNotificationManager = null;
		}

		// 指定安装程序的intent
		Intent installIntent = new Intent();
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// ACTION_VIEW with the package-archive MIME type hands the file to the system installer
		// when the notice is tapped.
		installIntent.setAction(Intent.ACTION_VIEW);
		installIntent.setDataAndType(Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), appDir + localSaveApk)),
				"application/vnd.android.package-archive");

		// 创建通知的notificationManager
		installNotificationManager = (NotificationManager) ucontext.getSystemService(ucontext.NOTIFICATION_SERVICE);
		PendingIntent contentIntent = PendingIntent.getActivity(ucontext, 0,
				installIntent, 0);

		// 下载完成后点击安装的通知
		RemoteViews contentView = new RemoteViews(ucontext.getPackageName(),
				R.layout.installnotification);
		contentView.setTextViewText(R.id.notificationTitle, (ucontext
				.getResources().getString(R.string.app_name)
				+ " " + ucontext.getResources().getString(R.string.update)));
		contentView.setTextViewText(R.id.notificationInstall,
				(ucontext.getResources().getString(R.string.update_finish_downloadlatest)));
		Notification notification = new Notification(R.drawable.ic_launcher,
				ucontext.getResources().getString(R.string.update_finishdownload),
				System.currentTimeMillis());
		notification.contentView = contentView;
		// 点击后自动取消
		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
		notification.contentIntent = contentIntent;
		// Posted under DOWNLOADED_FLAG, a different id from the progress notice cancelled above,
		// so the progress bar is replaced by this notice.
		installNotificationManager.notify(Config.DOWNLOADED_FLAG, notification);

		installNotificationManager = null;
	}

	/**
	 * mD5校验失败Notification提示,告知可以重新下载
	 */
	private void MD5CheckFailedNotification() {		
		// 取消下载进度提示
		if (downLoadNotificationManager != null) {
			downLoadNotificationManager.cancel(Config.DOWNLOADING_FLAG);
			downLoadNotificationManager = null;
		}
		// 取消新版本提示
		if (newVersion_NotificationManager != null) {
			newVersion_NotificationManager.cancel(Config.VERSION_TIP_FLAG);
			newVersion_NotificationManager = null;
		}
		//重置各种状态值
		downloadedSize = 0;
		// Marking the state as failed lets the next manual check start a fresh check, and the
		// counters are zeroed so a new download starts from 0%.
		whichOne = canntaccess;
		FileDownloadThread.downloadSize = 0;
		downProgress=0;
		
		// Posted only when not already set, so repeated failures do not stack; the manager stays
		// set until a later download or install notice clears it.
		if (md5CheckFailedNotificationManager == null) {
			Intent md5Intent = new Intent();
			System.out.println("rex ---------MD5检验失败");
			md5CheckFailedNotificationManager = (NotificationManager) ucontext
					.getSystemService(ucontext.NOTIFICATION_SERVICE);
			RemoteViews contentView = new RemoteViews(ucontext.getPackageName(),
					R.layout.md5checkfailednotification);
			contentView.setTextViewText(
					R.id.md5notificationTitle,
					(ucontext.getResources().getString(R.string.app_name)
							+ ucontext.getResources().getString(
									R.string.update_jiaoyaninfo)));
			contentView.setTextViewText(
					R.id.md5notificationContent,
					(ucontext.getResources()
							.getString(R.string.update_jiaoyanfail_reload)));
			Notification notification = new Notification(
					R.drawable.ic_launcher,
					ucontext.getResources()
							.getString(R.string.update_jiaoyanfail),
					System.currentTimeMillis());
			notification.contentView = contentView;
			// 点击后自动取消
			notification.flags = notification.flags
					| Notification.FLAG_AUTO_CANCEL;
			PendingIntent contentIntent = PendingIntent.getActivity(ucontext,
					0, md5Intent, 0);
			notification.contentIntent = contentIntent;
			md5CheckFailedNotificationManager.notify(
					Config.MD5_CHECKFAILED_FLAG, notification);
		}
		// 删除下载错误的文件
		File failApk = new File(Environment.getExternalStorageDirectory(),
				appDir + localSaveApk);
		// Deletes the bad file so the next check does not treat it as a downloaded package.
		if (failApk != null && failApk.exists()) {
			System.out.println("rex =======校验失败，删除apk=========");
			try{
				failApk.delete();
			}catch(Exception e){
				System.out.println("rex =======校验失败，删除apk,原因：========="+e);
			}
		}
	}

	/**
	 * 使用流量使用提示框
	 * 
	 * @param networkType 网络类型
	 */
	private void makeSureDownLoadWithoutWifi(String networkType) {
		ICHDialog.Builder builder = new ICHDialog.Builder(ucontext)
				.setTitle(ucontext.getResources().getString(R.string.update_loadnote),
						ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
						ucontext.getResources().getColor(R.color.dialog_title_color))
				.setMessage(ucontext.getResources().getString(R.string.update_current) + networkType
						+ ucontext.getResources().getString(R.string.update_suretoload),
						ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_middle_size),
						ucontext.getResources().getColor(R.color.black));
		builder.setPositiveButton(ucontext.getResources().getString(R.string.ok),
						ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
						ucontext.getResources().getColor(R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Setting the flag before re-posting the download message lets the
						// response methods pass the network-type check on this second pass.
						downLoadWithoutWifi = true;
						handler.sendEmptyMessage(INNER_DOWNLOAD_SERVER_HIGHEST_VERSION);
					}
				});
		builder.setNegativeButton(ucontext.getResources().getString(R.string.cancel),
						ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
						ucontext.getResources().getColor(R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						downLoadWithoutWifi = false;
					}
				});
		builder.create().show();
	}

	/**
	 * 下载超时Notification提示,告知可以重新下载
	 */
	private void DownloadTimeoutNotification() {		
		// 取消下载进度提示
		if (downLoadNotificationManager != null) {
			downLoadNotificationManager.cancel(Config.DOWNLOADING_FLAG);
			downLoadNotificationManager = null;
		}
		// 取消新版本提示
		if (newVersion_NotificationManager != null) {
			newVersion_NotificationManager.cancel(Config.VERSION_TIP_FLAG);
			newVersion_NotificationManager = null;
		}
		System.out.println("rex ---------下载超时");
		Intent downTintoutIntent = new Intent();
		// Posted on every timeout; the progress counters are reset by the DOWN_LOAD_TIMEOUT case
		// of handler, which calls this.
		downTimeoutNotificationManager = (NotificationManager) ucontext
				.getSystemService(ucontext.NOTIFICATION_SERVICE);
		RemoteViews contentView = new RemoteViews(ucontext.getPackageName(),
				R.layout.downtimeoutnotification);
		contentView.setTextViewText(
				R.id.downTimeoutNotificationTitle,
				(ucontext.getResources().getString(R.string.app_name)
						+ " " + ucontext.getResources().getString(
						R.string.update_loadnote)));
		contentView.setTextViewText(
				R.id.downTimeoutNotificationContent,
				(ucontext.getResources()
						.getString(R.string.update_loadovertime_reload)));
		Notification notification = new Notification(R.drawable.ic_launcher,
				ucontext.getResources()
						.getString(R.string.update_loadovertime),
				System.currentTimeMillis());
		notification.contentView = contentView;
		// 点击后自动取消
		notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
		PendingIntent contentIntent = PendingIntent.getActivity(ucontext, 0,
				downTintoutIntent, 0);
		notification.contentIntent = contentIntent;
		downTimeoutNotificationManager.notify(Config.DOWNLOAD_TIME_OUT,
				notification);
		// 删除下载错误的文件
		File failApk = new File(Environment.getExternalStorageDirectory(),
				appDir + localSaveApk);
		if (failApk != null && failApk.exists()) {
			// Removes the partial file so a later check does not test it.
			failApk.delete();
		}
	}

	/**
	 * 响应手动更新
	 */
	private void responseInnerDownloadServerHightestVersion() {
		// A null netType downloads without asking; any other non-wifi type asks first unless
		// already confirmed.
		if (netType != null && !netType.equals("wifi")) {		
			if(!downLoadWithoutWifi){
				makeSureDownLoadWithoutWifi(netType); // 确定后再次下载
				return;
			}
		}
		final File loacalApk = new File(Environment.getExternalStorageDirectory(),
				appDir + localSaveApk);
		if (loacalApk.exists()) {
			// An old copy is deleted first so the MD5 check after the download reads only the new
			// data.
			loacalApk.delete();
		}
		// One download thread is requested; the downloadTask constructor clears notFoundApk before
		// the polling thread below starts, so downloadFailed does not end the loop at once.
		downloadTask dt = new downloadTask(downPath, 1, Environment
				.getExternalStorageDirectory() + appDir + localSaveApk);
		dt.start();
		// 进度显示的异步任务,下载完成后校验md5值
		new Thread() {
			public void run() {
				showDownloadNotification();
				// Polls every second and ends when progress reaches 100 or downloadFailed turns
				// true, which a thrown download error or the 30-poll timeout causes.
				while ((downProgress >= 0 && downProgress < 100) && !downloadFailed()) {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.sendEmptyMessage(INNER_UPDATE_DOWNLOAD_PROGRESS);
				}
				if (downloadFailed()) {
					return; // 下载失败或超时,已提示
				}
				// 出现100%进度的时候,在检查md5值
				try {
					System.out.println("rex 下载文件md5："
							+ FileDownloadThread.getFileMD5String(loacalApk));
					// A matching digest marks the state local and posts the install notice; a
					// mismatch or hashing error goes to MD5CheckFailedNotification, which also
					// deletes the file.
					if (md5Value != null
							&& md5Value.equalsIgnoreCase(FileDownloadThread
									.getFileMD5String(loacalApk))) {
						whichOne = local;
						showInstallNotification();
					} else {
						MD5CheckFailedNotification();
					}
				} catch (IOException e) {
					System.out.println("rex ====校验出错原因：" + e);
					MD5CheckFailedNotification();
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 下载失败(找不到APK)或超时
	 */
	private boolean downloadFailed() {
		// canntaccess is the receiver of equals, so a null whichOne yields false rather than an
		// exception.
		return notFoundApk || canntaccess.equals(whichOne);
	}

	/**
	 * 本地配置存在文件升级
	 */
	private void responseInnerDownloadFromLacalConifg() {

		if (netType != null && !netType.equals("wifi")) {
		
			if(!downLoadWithoutWifi){
				makeSureDownLoadWithoutWifi(netType); // 确定后再次下载
				return;
			}
		}
		final File loacalApk = new File(Environment.getExternalStorageDirectory(),
				appDir + localSaveApk);
		if (loacalApk.exists()) {
			loacalApk.delete();
		}
		System.out.println("rex ====本地配置下载路径："+downPath);
		downloadTask dt = new downloadTask(downPath, 1, Environment
				.getExternalStorageDirectory() + appDir + localSaveApk);
		dt.start();
		// 进度显示的异步任务,下载完成后校验md5值
		new Thread() {
			public void run() {
				showDownloadNotification();
				// Unlike the server variant, it checks notFoundApk once before polling and leaves
				// whichOne unchanged after a good MD5.
				if (!notFoundApk) {
					while (downProgress < 100 && !downloadFailed()) {
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(INNER_UPDATE_DOWNLOAD_PROGRESS);
					}
					if (downloadFailed()) {
						return; // 下载失败或超时,已提示
					}
					// 出现100%进度的时候,在检查md5值
					try {
						System.out.println("rex 下载文件md5："
								+ FileDownloadThread.getFileMD5String(loacalApk));
						System.out.println("rex 配置文件md5：" + md5Value);
						if (md5Value
								.equalsIgnoreCase(FileDownloadThread
										.getFileMD5String(loacalApk))) {
							showInstallNotification();
						} else {
							MD5CheckFailedNotification();
						}
					} catch (IOException e) {
						System.out.println("rex ====校验出错原因：" + e);
						MD5CheckFailedNotification();
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	// 安装升级包
	protected void installNewestVersionApk() {
		try {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), appDir + localSaveApk)),
					"application/vnd.android.package-archive");
			// The NEW_TASK flag lets startActivity run from a non-activity context; any failure,
			// for example no installer activity, shows an error toast instead.
			ucontext.startActivity(intent);
		} catch (Exception e) {
			T.showCenterMessage(ucontext , ucontext.getResources().getString(R.string.update_installerror));
			System.out.println("rex 安装出错,请检查包是否完整。" + e);
		}
	}

	/**
	 * openServerVersionHighestDialog提示开始升级
	 */
	private void openServerVersionHighestDialog() {
		ICHDialog.Builder builder = new ICHDialog.Builder(ucontext)
				.setTitle(ucontext.getResources().getString(R.string.app_name)+ "  Check for updates",
						ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
						ucontext.getResources().getColor(R.color.dialog_title_color))
				.setMessage("Current version: " + CurrentVersion.getVerName(ucontext)
						+ "\nThe latest version: " + newVerName + "\nUpdate details: " + "\n" + versionDes, 
				        ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_middle_size),
				        ucontext.getResources().getColor(R.color.black));
		builder.setPositiveButton(ucontext.getResources().getString(R.string.update_load_latestversion),
						ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
						ucontext.getResources().getColor(R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The download request goes through the handler, where the choice between
						// local-config and server download and the mobile-data prompt are made.
						handler.sendEmptyMessage(INNER_DOWNLOAD_SERVER_HIGHEST_VERSION);
					}
				});
		builder.setNegativeButton(ucontext.getResources().getString(R.string.update_notloadnow),
						ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
						ucontext.getResources().getColor(R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.create().show();
	}

	/**
	 * 对话框安装版本,提示是否安装
	 */
	private void openLocalVersionHighestDialog() {
		ICHDialog.Builder builder = new ICHDialog.Builder(ucontext)
				.setTitle("You have downloaded the latest version",
						ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
						ucontext.getResources().getColor(R.color.dialog_title_color))
				.setMessage("Current version: " + CurrentVersion.getVerName(ucontext)
						+ "\nThe latest version: " + newVerName + "\nUpdate details: " + "\n" + versionDes, 
				        ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_middle_size),
				        ucontext.getResources().getColor(R.color.black));
		builder.setPositiveButton(ucontext.getResources().getString(R.string.update_installnewversion),
						ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
						ucontext.getResources().getColor(R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Posts to the static updateHandler rather than this instance's handler,
						// so the install runs on whichever Update was last constructed with a
						// Context.
						updateHandler.sendEmptyMessage(INSTALL_NEWEST_VERSION);
					}
				});
		builder.setNegativeButton(ucontext.getResources().getString(R.string.update_cancelinstall),
						ucontext.getResources().getDimensionPixelSize(R.dimen.dialog_font_big_size),
						ucontext.getResources().getColor(R.color.dialog_button_color),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		builder.create().show();
	}

	/**
	 * 本地是否存在已下载的apk
	 * 
	 * @return 本地是否存在已下载的apk
	 */
	private boolean isLocalApkExist() {
		File apk = new File(Environment.getExternalStorageDirectory(), appDir
				+ localSaveApk);
		// Tests existence only; no MD5 or version check is done here.
		return apk.exists();
	}

	/**
	 * 开启多线程下载
	 */
	public class downloadTask extends Thread {

		private int threadNum = 1;
		String urlStr;
		String fileName;
		String threadNo;
		private int blockSize;
		private int downloadSizeMore;

		public downloadTask(String urlStr, int threadNum, String fileName) {
			System.out.println("rex 下载路径："+urlStr);
			System.out.println("rex 保存路径："+fileName);
			this.urlStr = urlStr;
			this.threadNum = threadNum;
			this.fileName = fileName;
			notFoundApk = false; // 在进度线程检查之前置位
		}

		public void run() {
			FileDownloadThread[] fds = new FileDownloadThread[threadNum];
			try {
				URL url = new URL(this.urlStr);
				URLConnection conn = url.openConnection();
				System.out.println("rex url is:" + url);
				// getContentLength returns -1 when the server sends no length.
				fileSize = conn.getContentLength();
				System.out.println("rex -===============fileSize is:" + fileSize);
				// Example: fileSize 1000 with one thread gives blockSize 1000 and remainder 0;
				// with three threads it would be 333 each and remainder 1.
				this.blockSize = (fileSize / this.threadNum); // 计算每条线程的下载的数据长度
				this.downloadSizeMore = (fileSize % this.threadNum); // 解决整除后的剩余文件大小
				File file = new File(this.fileName);
				for (int i = 0; i < this.threadNum; i++) { // 启动下载线程
					// Each worker receives the URL, the target file, a start of 0 and blockSize as
					// its range arguments.
					FileDownloadThread fdt = new FileDownloadThread(url, file, 0, this.blockSize);
					fdt.setName("Thread" + i);
					fdt.start();
					fds[i] = fdt;
				}

				boolean finished = false;
				// Polls once per second until every worker reports finished or whichOne becomes
				// canntaccess, for example after DOWN_LOAD_TIMEOUT.
				while (!finished && !whichOne.equals(canntaccess)) {
					downloadedSize = this.downloadSizeMore;
					finished = true;
					for (int i = 0; i < fds.length; i++) {
						downloadedSize += fds[i].getDownloadSize();
						if (!fds[i].isFinished()) {
							finished = false;
						}
					}
					System.out.println("rex ----FileDownloadThread.downloadSize:"
							+ FileDownloadThread.downloadSize + "----fileSize:"
							+ fileSize);
					// Taken from the static FileDownloadThread.downloadSize with a long multiply
					// so the product does not overflow int: 5,000,000 of 10,000,000 bytes gives
					// 50.
					downProgress = (int) (FileDownloadThread.downloadSize * 100L
							/ fileSize);
					
					System.out.println("rex =======进度："+downProgress);
					// Example: a percentage stuck at 42 for 30 consecutive polls posts
					// DOWN_LOAD_TIMEOUT and restarts the count; any change resets it.
					if (downProgress == progressMark) {
						sameDownProgressCount++;
						if (sameDownProgressCount == 30) {
							System.out.println("rex ======超时=====");
							handler.sendEmptyMessage(DOWN_LOAD_TIMEOUT);
							sameDownProgressCount = 0;
						}
					} else {
						sameDownProgressCount = 0;
					}
					sleep(1000);// 每秒统计一次进度
					// Recorded after the sleep, so the next poll compares against this poll's
					// value.
					progressMark = downProgress;
				}
			} catch (Exception e) {
				// Any failure, such as a bad URL, a connection error or an interrupted sleep,
				// marks the download failed, which ends the progress loop through downloadFailed,
				// and posts the cannot-download message.
				notFoundApk = true;
				handler.sendEmptyMessage(INNER_CANNT_DOWNLOAD_SERVER_NETWORK);
				Log.e("download", e.toString());
			}
		}
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * constructs Update; the dialogs and toasts shown from here run on that thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// When the handling thread is interrupted, the message skips the switch and is only
			// passed to super.
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				// Cancels the new-version notice but leaves the manager field set.
				case EXIT_APP_SURE: // 退出应用
					if (newVersion_NotificationManager != null) {
						newVersion_NotificationManager.cancel(Config.VERSION_TIP_FLAG);
					}
					break;
				case INSTALL_NEWEST_VERSION:
					installNewestVersionApk();
					break;
				case MANUAL_CHECK_NEW_VERSION: // 手动检查新版本
					ManualCheckNewVersion();
					break;
				// The three result codes from checkNewVersion only record the outcome; no dialog
				// appears until a manual check reads whichOne.
				case INNER_LOCAL_VERSION_HIGHEST:
					whichOne = local;
					break;
				case INNER_SERVER_VERSION_HIGHEST:
					whichOne = server;
					break;
				case INNER_CURRENT_VERSION_ALREADY_HIGHEST:
					whichOne = current;
					break;
				case INNER_ACCESS_LOGINACTIVITY:
					break;
				case INNER_CANNT_ACCESS_SERVER_NETWORK:
					whichOne = canntaccess;
					break;
				case INNER_CHECK_UPDATE_SECOND:

					doSecondCheckVersion();
					break;
				// Resets counters and marks failure so downloadTask's loop and the progress thread
				// stop, then shows the timeout notice and deletes the partial file.
				case DOWN_LOAD_TIMEOUT: // 下载超时
					downloadedSize = 0;
					whichOne = canntaccess;
					FileDownloadThread.downloadSize = 0;
					DownloadTimeoutNotification();
					break;
				case INNER_UPDATE_DOWNLOAD_PROGRESS:
					updateDownloadProgress(downProgress);
					break;
				// Posted by downloadTask on any exception; removes the progress and new-version
				// notices and shows a toast.
				case INNER_CANNT_DOWNLOAD_SERVER_NETWORK:
					// 清除所有已有的更新提示,下载进度显示等
					//取消下载的
					if (downLoadNotificationManager != null) {
						downLoadNotificationManager.cancel(Config.DOWNLOADING_FLAG);
						downLoadNotificationManager = null;
					}
					// 如果还得取消发现新版本
					if (newVersion_NotificationManager != null) {
						newVersion_NotificationManager.cancel(Config.VERSION_TIP_FLAG);
						newVersion_NotificationManager = null;
					}
					if (downloadingThread != null) {
						
					}
					T.showCenterMessage(ucontext , ucontext.getResources().getString(R.string.update_canntfoundapk));
					break;
				// Re-reads update_config.txt when the download starts, so the branch follows the
				// file's presence now rather than at check time; both branches download from
				// downPath as set by the last getServerVersion.
				case INNER_DOWNLOAD_SERVER_HIGHEST_VERSION:

					// 存在本地测试配置时按本地配置下载,否则从服务器下载
					if (isTestUrlExist()) {
						responseInnerDownloadFromLacalConifg();
					} else {
						responseInnerDownloadServerHightestVersion();
					}
					break;
				// Marks the network as gone, clears the notices and zeroes the shared byte counter
				// from which the progress percentage is computed.
				case INNER_NETWORK_OFF:
					whichOne = canntaccess; // 无网络提示
					//取消下载的
					if (downLoadNotificationManager != null) {
						downLoadNotificationManager.cancel(Config.DOWNLOADING_FLAG);
						downLoadNotificationManager = null;
					}
					// 如果还得取消发现新版本
					if (newVersion_NotificationManager != null) {
						newVersion_NotificationManager.cancel(Config.VERSION_TIP_FLAG);
						newVersion_NotificationManager = null;
					}
					FileDownloadThread.downloadSize = 0;
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
}
