/*
 * Holds the endpoint URLs and the integer codes that the SDK's request and message handling share.
 * The URL fields stay null until initUri runs, so it has to be called before anything reads them;
 * Utils.dataReport, for one, reads reportHost. initUri fills every URL from one of two sets,
 * chosen by whether the running app is debuggable. The constants serve as Message.what values and
 * as request-method selectors, and they are grouped by leading hex digit: 0x1xxx for messages,
 * 0x2xxx for failures and 0x3xxx for network operations.
 */
package com.garrora.utils;

import android.content.Context;

public class Config {

	/**
	 * Every URL field below is written only by initUri.
	 */
	public static String implicitHost;
	public static String host;
	public static String longinHost;
	public static String accessHost;
	public static String reportHost;

	public static String errorHost;

	// 打开第三方应用
	public final static int IMPLICIT_TO_STARTAPP = 1;
	public final static int EXPLICIT_TO_STARTAPP = 16385;
	public final static int EXPLICIT_TO_STARTWEB = 16386;
	public final static int EXPLICIT_TO_WEBMSG = 16387;

	/**
	 * dataReport passes this as its request error code.
	 */
	public final static int MSG_DEFAULT_ERROR = 4104;
	public final static int NETWORK_ERROR_TO_HANDLER = 12292;
	public final static int NETWORK_ERROR_CODE_TO_HANDLER = 12293;
	public final static int NETWORK_TO_IMPLICIT_AUTH = 12288;
	public final static int NETWORK_TO_GET_METHOD = 12290;

	public final static int MSG_EXPLICIT_GETAUTH_LIST = 4097;
	public final static int MSG_IMPLICIT_AUTH = 4096;
	public final static int MSG_REQUESTE_ACCESS_TOKEN = 4099;
	public final static int MSG_REDIRECTURL_USERINFO = 4098;

	public final static int MSG_EXPLICIT_AUTH_ERROR = 4102;
	public final static int MSG_IMPLICIT_AUTH_ERROR = 4103;
	public final static int MSG_GET_ACCESS_TOKEN = 4100;

	public final static int MSG_GET_AUTHLIST_FAILED = 4101;

	public final static int APP_NO_INSTALL_ERROR = 8193;
	public final static int NETWORK_ERROR = 8192;
	public final static int START_APP_ERROR = 8194;
	public final static int ACCOUNT_NO_LOGIN = 8195;

	public final static int NETWORK_TO_POST_METHOD = 12289;

	/**
	 * dataReport uses this value as both the request method and the flag.
	 */
	public final static int NETWORK_TO_DATAREPORT = 12291;

	/**
	 * 
	 * 根据不同的运营环境,切换不同的URI
	 * 
	 */
	public static void initUri(Context context) {
		// If the debuggable check throws, isApkDebugable returns false, so the release set is
		// used.
		if (Utils.isApkDebugable(context)) {

			implicitHost = "http://gamma.reg.staging-host.example/oauth2/hide/login";
			errorHost = "http://gamma.reg.staging-host.example/oauth2/errorDefine";

			host = "http://gamma.reg.staging-host.example/oauth2/authorize";
			longinHost = "http://gamma.reg.staging-host.example/login.html";
			accessHost = "http://gamma.reg.staging-host.example/oauth2/access_token";
			reportHost = "http://203.0.113.10:443/report";

		} else {

			implicitHost = "https://reg.production-host.example/oauth2/hide/login";
			errorHost = "https://reg.production-host.example/oauth2/errorDefine";

			host = "https://reg.production-host.example/oauth2/authorize";
			longinHost = "https://reg.production-host.example/login.html";
			accessHost = "https://reg.production-host.example/oauth2/access_token";
			reportHost = "https://reg.production-host.example/report";

		}

	}

}
