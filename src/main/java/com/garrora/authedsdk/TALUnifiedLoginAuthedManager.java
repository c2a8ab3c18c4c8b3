/*
 * Runs authorization for the host app through one lazily created manager. Its constructor fills
 * the static talBean and authedHandler that AuthActivity and the reports read. The constructor
 * installs a logger, then loads appId, secret, redirect URL and target package into the bean from
 * a debug or release asset config. requestAuthrize opens the target package's activity when that
 * package is installed; otherwise, or if that launch throws, it starts the local web login,
 * sending report events before each launch. Results come back through implicitAuthSuccess, which
 * forwards them to the registered ImplicitAuthCallBack.
 */
package com.garrora.authedsdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.garrora.bean.TALBean;
import com.garrora.handler.AuthedHandler;
import com.garrora.net.URLParam;
import com.garrora.utils.Config;
import com.garrora.utils.SDKLog;
import com.garrora.utils.Utils;

public class TALUnifiedLoginAuthedManager {
	public static String TAG = Utils.brain + "TALUnifiedLoginAuthedManager";
	/**
	 * Static and assigned only in the constructor, so it stays null until getInstance first runs;
	 * AuthActivity finishes immediately in that case.
	 */
	public static TALBean talBean;
	private ImplicitAuthCallBack implicitAuthCallBack;
	public static AuthedHandler authedHandler;
	private Resources.Theme theme = null;

	/**
	 * Double-checked locking on the volatile instance; the arguments of later calls are ignored,
	 * so the first caller's context and logger are the ones kept.
	 */
	public static TALUnifiedLoginAuthedManager getInstance(Context context,
                                                           SDKLog slog) {
		if (null == instance) {
			synchronized (TALUnifiedLoginAuthedManager.class) {
				if (null == instance) {
					instance = new TALUnifiedLoginAuthedManager(context, slog);
				}
			}
		}
		return instance;
	}

	private static volatile TALUnifiedLoginAuthedManager instance = null;

	private TALUnifiedLoginAuthedManager(Context context, SDKLog slog) {
		talBean = TALBean.getInstance();
		talBean.setmContext(context);
		authedHandler = AuthedHandler.getInstance(context);

		// A null logger is replaced by one whose methods do nothing, so Utils.slog is non-null
		// after construction.
		if (null != slog) {
			Utils.slog = slog;
		} else {
			Utils.slog = new SDKLog() {
				@Override
				public void debug(Object obj) {
				}

				@Override
				public void error(Object obj) {
				}

				@Override
				public void info(Object obj) {
				}

				@Override
				public void warn(Object obj) {
				}
			};
		}

		initConfig();
	}

	/**
	 * The config asset is chosen by whether the app is debuggable; any exception is printed and
	 * leaves the bean fields as they were, so later reads may get null ids.
	 */
	private void initConfig() {
		Config.initUri(talBean.getmContext());
		try {
			if (Utils.isApkDebugable(talBean.getmContext())) {
				Utils.authConf = Utils.getFromAssets("authedSDK_debug.conf",
						talBean.getmContext(), Utils.authConf);
			} else {
				Utils.authConf = Utils.getFromAssets("authedSDK_release.conf",
						talBean.getmContext(), Utils.authConf);
			}
			talBean.setAppId(Utils.authConf.get("appId"));
			talBean.setToAppId(Utils.authConf.get("tappId"));
			talBean.setAppName(Utils.authConf.get("appName"));
			talBean.setPackageName(Utils.authConf.get("packageName"));
			talBean.setSecret(Utils.authConf.get("secret"));
			talBean.setToPackageName(Utils.authConf.get("tpackageName"));
			talBean.setRedirectUrl(Utils.authConf.get("redirectUrl"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports "clicklogin" and then "verify" with pyInstalled "0" before opening AuthActivity. No
	 * "flag" extra is set, so AuthActivity takes its 0x4002 default and shows the web page.
	 * FLAG_ACTIVITY_NEW_TASK is needed because the stored context need not be an Activity.
	 */
	private void startWebviewAuth() {
		talBean.setLoginStyle("nwexplicit");
		talBean.setAction("clicklogin");
		Utils.dataReport(URLParam.postDataReportParams(talBean), authedHandler);

		talBean.setLoginStyle("nwexplicit");
		talBean.setAction("verify");
		talBean.setPyInstalled("0");
		Utils.dataReport(URLParam.postDataReportParams(talBean), authedHandler);

		Intent intent = new Intent(talBean.getmContext(), AuthActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		talBean.getmContext().startActivity(intent);
	}

	public void requestAuthrize() {
		Utils.slog.info(TAG + ": requestAuthrize start");
		Intent intent = new Intent();
		intent.putExtra("appId", talBean.getAppId());
		intent.putExtra("appName", talBean.getAppName());
		intent.putExtra("packageName", talBean.getPackageName());
		intent.putExtra("secret", talBean.getSecret());
		intent.putExtra("redirectUrl", talBean.getRedirectUrl());
		// Any exception while starting the other package's activity, such as
		// ActivityNotFoundException when that component is absent, falls back to the web login.
		if (Utils.isInstalled(talBean.getToPackageName(), talBean.getmContext())) {
			try {
				talBean.setLoginStyle("nnexplicit");
				talBean.setAction("clicklogin");
				Utils.dataReport(URLParam.postDataReportParams(talBean), authedHandler);

				intent.setClassName(talBean.getToPackageName(), "com.garrora.authsdk.AuthActivity");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				talBean.getmContext().startActivity(intent);
			} catch (Exception e) {
				startWebviewAuth();
			}
		} else {
			startWebviewAuth();
		}
	}

	/**
	 * Expects a callback to have been registered through registerImplicitAuthCallBack first.
	 */
	public void implicitAuthSuccess(String accessToken, String openId,
			String expiresIn, String refreshToken) {
		Utils.slog.info(TAG + ": implicitAuthSuccess start");
		implicitAuthCallBack.AuthSuccess(accessToken, openId, expiresIn,
				refreshToken);
	}

	public void registerImplicitAuthCallBack(
			ImplicitAuthCallBack implicitAuthCallBack) {
		this.implicitAuthCallBack = implicitAuthCallBack;
	}


	public Resources.Theme getTheme() {
		return theme;
	}

	public void setTheme(Resources.Theme theme) {
		this.theme = theme;
	}
}
