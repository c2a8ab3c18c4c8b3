package com.garrora.net;

import com.garrora.bean.TALBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the sister-app authorisation SDK's parameter builder: the query of the web
 * authorisation page and the body of a usage report, both URL-encoded.
 */
public class URLParam {

	public static String webViewParams(String host, TALBean bean) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("app_id", bean.getAppId());
		params.put("package_name", bean.getPackageName());
		params.put("redirect_uri", bean.getRedirectUrl());
		params.put("response_type", "code");
		return host + "?" + encode(params);
	}

	public static String postDataReportParams(TALBean bean) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("app_id", bean.getAppId());
		params.put("to_app_id", bean.getToAppId());
		params.put("package_name", bean.getPackageName());
		params.put("login_style", bean.getLoginStyle());
		params.put("action", bean.getAction());
		params.put("status", bean.getStatus());
		params.put("error_code", bean.getErrorCode());
		params.put("py_installed", bean.getPyInstalled());
		params.put("user_name", bean.getUserName());
		return encode(params);
	}

	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			try {
				sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				sb.append(entry.getKey()).append('=').append(entry.getValue());
			}
		}
		return sb.toString();
	}
}
