/*
 * Sends one analytics GET request for each queued intent, on the worker thread that IntentService
 * provides. onHandleIntent reads the action and a JSON "static" extra, then parses the extra into
 * Statistics. It picks one of four URL builders by action, and each builder passes its finished
 * query URL to requestUrl. No state is kept between intents.
 */
package com.cyvitec.tiku.api;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.entity.Statistics;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;

import java.net.HttpURLConnection;
import java.net.URL;

public class StatisticsIntentService extends IntentService {

	public StatisticsIntentService() {
		// The name given to the superclass names the worker thread that runs onHandleIntent.
		super("StatisticsIntentService");
	}

	public StatisticsIntentService(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.info("StatisticsIntentService", "StatisticsIntentService -> onCreate, Thread: " + Thread.currentThread().getName());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.info("StatisticsIntentService", "StatisticsIntentService -> onStartCommand, Thread: " + Thread.currentThread().getName() + " , startId: " + startId);
		// The superclass queues the intent, and onHandleIntent later handles it off the main
		// thread.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Nothing is sent unless there is an intent, it has an action, and it has a non-empty
		// "static" JSON extra.
		if (intent != null && intent.getAction() != null && !TextUtils.isEmpty(intent.getStringExtra("static"))) {
			Statistics statistics = JsonUtil.fromJson(intent.getStringExtra("static"), Statistics.class);
			// A parsed record with an empty url is only logged, so no request is built from a
			// missing base address.
			if (TextUtils.isEmpty(statistics.url)) {
				LogUtil.debug("StatisticsIntentService", "onStartCommand ==" + statistics.url);
				return;
			}

			// An action other than these four matches no case and sends nothing.
			switch (intent.getAction()){
				case "app_start":
					buildStartStatisticsUrl(statistics);
					break;
				case "app_stop":
					buildStopStatisticsUrl(statistics);
					break;
				case "app_push":
					buildPushStatisticsUrl(statistics);
					break;
				case "app_ad":
					buildAdStatisticsUrl(statistics);
					break;
			}
		}
	}

	/**
	 * 启动的统计url
	 */
	private void buildStartStatisticsUrl(Statistics statistics){
		LogUtil.debug("StatisticsIntentService", "buildStatisticsStart 启动统计");
		StringBuilder url = new StringBuilder();
		// Each parameter is appended with a trailing '&'. Because uid and tid are always present,
		// the string always ends in '&', and the final substring removes it. For example,
		// "B?uid=0&tid=7&" becomes "B?uid=0&tid=7".
		url.append(statistics.url).append("?");

		if (!TextUtils.isEmpty(statistics.ct)) {
			url.append("ct=").append(statistics.ct).append("&");
		}
		// An empty or missing uid is sent as "0", so the uid parameter is always present.
		url.append("uid=").append(TextUtils.isEmpty(statistics.uid) ? "0" : statistics.uid).append("&");
		url.append("tid=").append(statistics.tid).append("&");
		if (!TextUtils.isEmpty(statistics.grade)) {
			url.append("grade=").append(statistics.grade).append("&");
		}
		requestUrl(url.toString().substring(0, url.toString().length() - 1));
	}

	/**
	 * stop的统计url
	 */
	private void buildStopStatisticsUrl(Statistics statistics){
		StringBuilder url = new StringBuilder();
		// Builds the same query as the start request, plus an optional time parameter.
		url.append(statistics.url).append("?");
		if (!TextUtils.isEmpty(statistics.ct)) {
			url.append("ct=").append(statistics.ct).append("&");
		}
		url.append("uid=").append(TextUtils.isEmpty(statistics.uid) ? "0" : statistics.uid).append("&");
		url.append("tid=").append(statistics.tid).append("&");
		if (!TextUtils.isEmpty(statistics.grade)) {
			url.append("grade=").append(statistics.grade).append("&");
		}
		if (!TextUtils.isEmpty(statistics.time)) {
			url.append("time=").append(statistics.time).append("&");
		}
		requestUrl(url.toString().substring(0, url.toString().length() - 1));
	}

	/**
	 * push的统计url
	 */
	private void buildPushStatisticsUrl(Statistics statistics){
		StringBuilder url = new StringBuilder();
		// Adds optional sid, type and id parameters to the common ct, uid, tid and grade set.
		url.append(statistics.url).append("?");
		if (!TextUtils.isEmpty(statistics.ct)) {
			url.append("ct=").append(statistics.ct).append("&");
		}
		if (!TextUtils.isEmpty(statistics.sid)) {
			url.append("sid=").append(statistics.sid).append("&");
		}
		url.append("uid=").append(TextUtils.isEmpty(statistics.uid) ? "0" : statistics.uid).append("&");
		url.append("tid=").append(statistics.tid).append("&");
		if (!TextUtils.isEmpty(statistics.grade)) {
			url.append("grade=").append(statistics.grade).append("&");
		}
		if (!TextUtils.isEmpty(statistics.type)) {
			url.append("type=").append(statistics.type).append("&");
		}
		if (!TextUtils.isEmpty(statistics.id)) {
			url.append("id=").append(statistics.id).append("&");
		}
		requestUrl(url.toString().substring(0, url.toString().length() - 1));
	}

	/**
	 * ad的统计url
	 */
	private void buildAdStatisticsUrl(Statistics statistics){
		LogUtil.debug("StatisticsIntentService", "buildStatisticsStart 启动统计");
		StringBuilder url = new StringBuilder();
		// Builds the same query as the start request, plus an optional id parameter.
		url.append(statistics.url).append("?");

		if (!TextUtils.isEmpty(statistics.ct)) {
			url.append("ct=").append(statistics.ct).append("&");
		}
		url.append("uid=").append(TextUtils.isEmpty(statistics.uid) ? "0" : statistics.uid).append("&");
		url.append("tid=").append(statistics.tid).append("&");
		if (!TextUtils.isEmpty(statistics.grade)) {
			url.append("grade=").append(statistics.grade).append("&");
		}
		if (!TextUtils.isEmpty(statistics.id)) {
			url.append("id=").append(statistics.id).append("&");
		}
		requestUrl(url.toString().substring(0, url.toString().length() - 1));
	}

	/**
	 * 发送请求
	 */
	private void requestUrl(String url) {
		LogUtil.debug("StatisticsIntentService", "url ==" + url);
		// Declared outside the try so that finally can disconnect whatever was opened.
		HttpURLConnection conn = null;
		try {
			URL url1 = new URL(url);
			conn = (HttpURLConnection) url1.openConnection();
			// The connect and read timeouts are both set to 5 seconds.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestMethod("GET");
			conn.connect();
			// Reading the response code makes the request actually run. A 200 response is only
			// logged, and any other code is ignored.
			int response = conn.getResponseCode();
			if (response == 200) {//请求和响应都成功
				LogUtil.debug("StatisticsIntentService", "请求和响应都成功了 ");
			}
		} catch (Exception e) {
		} finally {
			// Runs on success and on any exception, so a connection that was opened is always
			// released. Any failure ends this single attempt, and there is no retry.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
