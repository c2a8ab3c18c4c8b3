/*
 * Static helpers for an authorization SDK. They identify the device, falling back to a random UUID
 * kept in SharedPreferences. They parse key=value asset files, launch a fixed activity in a target
 * package with token extras, and check whether a package declares an expected activity. They also
 * deliver error strings to a Handler and start a data-report request. dataReport reads
 * Config.reportHost, so Config.initUri must run before it.
 */
package com.garrora.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garrora.bean.NetworkBean;
import com.garrora.bean.TALBean;
import com.garrora.net.NetWorkRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class Utils {
	/**
	 * getFromAssets builds and returns a local map of the same name and does not assign this
	 * field.
	 */
	public static HashMap<String, String> authConf;
	public static SDKLog slog;
	public static String brain = "AuthSDK - ";

	public final static int TIMEOUT = 10000;

	/**
	 * Returns the telephony device ID when it is usable, and otherwise the UUID persisted by
	 * getUUID.
	 */
	public static String getDeviceId(Context context) {
		String deviceId = null;

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Any exception here, for example a missing phone-state permission, switches to the
			// persisted UUID.
			deviceId = telephonyManager.getDeviceId();
		} catch (Exception e) {
			deviceId = getUUID(context);
			e.printStackTrace();
		}

		try {
			// A null ID or a string of fifteen zeros also falls back to the UUID.
			if (deviceId == null || deviceId.equals("000000000000000")) {
				deviceId = getUUID(context);
			}
		} catch (Exception e) {
		}

		return deviceId;
	}

	/**
	 * 获取DeviceID
	 * 
	 * @param context
	 * @return
	 */
	public static String getUUID(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(
				"DeviceID", android.content.Context.MODE_PRIVATE);
		// The UUID is generated only when none is stored, so later calls return the same value
		// until the app's data is cleared.
		String id = prefs.getString("uuid", "");
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("uuid", id).apply();
			editor.commit();
		}
		return id;
	}

	/**
	 * 读取配置文件
	 * 
	 * @param file
	 * @param context
	 * @param hashMap
	 * @return
	 */
	static public HashMap<String, String> getFromAssets(String file,
			Context context, HashMap<String, String> hashMap) {
		HashMap<String, String> authConf = new HashMap<String, String>();
		BufferedReader reader = null;
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(context
					.getResources().getAssets().open(file));
			reader = new BufferedReader(inputStreamReader);
			String line = "";
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("#"))
					continue;
				else if (line.equals(""))
					continue;
				else
					authConf.put(line.split("=", -1)[0], line.split("=", -1)[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
		return authConf;
	}

	/**
	 * 
	 * 跳转到目标应用
	 * 
	 * */
	static public final boolean startTargetApp(TALBean talBean, int mthodID) {
		Intent mIntent = new Intent();
		boolean bIsStartApp = false;
		try {
			mIntent.setClassName(talBean.getToPackageName(),
					"com.garrora.authsdk.AuthedActivity");
			mIntent.putExtra("accessToken", talBean.getAccessToken());
			mIntent.putExtra("openId", talBean.getOpenId());
			mIntent.putExtra("flag", mthodID);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			talBean.getmContext().startActivity(mIntent);
			bIsStartApp = true;
		} catch (Exception e) {
			bIsStartApp = false;
		}
		return bIsStartApp;
	}

	/**
	 * 判读接收activity是否存在且对应
	 * 
	 * @param fromPackageName
	 * @param context
	 * @return
	 */
	public static boolean isInstalled(String fromPackageName, Context context) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if (!pinfo.get(i).packageName.equals(fromPackageName))
				continue;
			try {
				PackageInfo info = pm.getPackageInfo(fromPackageName,
						PackageManager.GET_ACTIVITIES);
				// activities is null for a package with no activities. The resulting exception is
				// caught, so the result is false.
				ActivityInfo[] activityInfos = info.activities;
				for (int j = 0; j < activityInfos.length; j++) {
					if (activityInfos[j].name
							.equals("com.garrora.authsdk.AuthActivity"))
						return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	static public String getSdkVersion(Context mContext) {
		// Returned unchanged when the package lookup fails. Otherwise the versionCode is returned
		// as a string, for example 12 becomes "12".
		String mVer = "1.0.7";
		try {
			mVer = mContext.getPackageManager().getPackageInfo(
					"com.garrora.authsdk", PackageManager.GET_CONFIGURATIONS).versionCode
					+ "";
		} catch (Exception e) {

		}
		return mVer;
	}

	/**
	 * 
	 * 发送网络返回错误信息
	 * 
	 * @param callBack
	 * @param string
	 * @param methodId
	 */
	static public void sendErrorMessage(Handler callBack, String string,
			int methodId) {
		Message msg = Message.obtain();
		msg.what = methodId;
		Bundle mBundle = new Bundle();
		mBundle.putString("Error", string);
		msg.setData(mBundle);
		callBack.sendMessage(msg);

	}

	static public boolean isApkDebugable(Context context) {
		boolean isDebug = false;
		try {
			ApplicationInfo info = context.getApplicationInfo();
			isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
		}
		return isDebug;
	}

	/**
	 * 
	 * 上报数据
	 * 
	 * @param string
	 * @param handler
	 */
	public static void dataReport(String string, Handler handler) {
		NetworkBean mNet = new NetworkBean();
		mNet.setHandler(handler);
		mNet.setHost(Config.reportHost);
		mNet.setPara(string);
		mNet.setNetRequestMethod(Config.NETWORK_TO_DATAREPORT);
		mNet.setNetRequestError(Config.MSG_DEFAULT_ERROR);
		mNet.setFlag(Config.NETWORK_TO_DATAREPORT);
		NetWorkRequest aNetWorkRequest = new NetWorkRequest(mNet);
		aNetWorkRequest.start();
	}

}
