/*
 * Turns app events into analytics hits and sends each one as an HTTP GET from an IntentService
 * worker thread. Each event helper fills a Statistics object, adds shared user fields through
 * setCommStatis, and passes it to sendStatis. sendStatis flattens the object's fields into a query
 * string on the log-hit base URL and hands that URL to the service in a "url" extra. IntentService
 * queues these intents and onHandleIntent passes them one at a time, in arrival order, to
 * sendHttp. Results are only logged, and a failed hit is dropped with no retry.
 */
package com.cyvitec.tiku.core.api;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.util.ReflectionUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Statistics;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class StatisticsIntentService extends IntentService {

    private static final String TAG = "StatisticsIntentService";

    /**
     * 统计方法
     *
     * @param n 事件类型
     */
    public static void startIntentService(Context context, String n, Statistics statistics) {
        // A null context or Statistics drops the event without any report. Any exception from
        // serialising the object or starting the service is caught and printed, so the caller
        // never sees a failure.
        if (context == null || statistics == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, StatisticsIntentService.class);
            // The event type becomes the intent action, and the Statistics object travels as a
            // JSON string in the "static" extra.
            intent.setAction(n);
            intent.putExtra("static", GsonUtil.GsonString(statistics));
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送网络请求
     *
     * @param url
     */
    public static void startIntentService(String url) {
        try {
            // Uses the application context, so static helpers can call this without a Context from
            // the caller. A failure to start the service is caught and printed.
            Intent intent = new Intent(QkBaseApplication.getContext(), StatisticsIntentService.class);
            intent.putExtra("url", url);
            QkBaseApplication.getContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both constructors pass a name to IntentService, which uses it to name its single worker
     * thread.
     */
    public StatisticsIntentService() {
        super("StatisticsIntentService");
    }

    public StatisticsIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "StatisticsIntentService -> onCreate, Thread: " + Thread.currentThread().getName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "StatisticsIntentService -> onStartCommand, Thread: " + Thread.currentThread().getName() + " , startId: " + startId);
        // The call to the superclass is required, because IntentService queues the intent there
        // for onHandleIntent and stops the service once the queue is empty.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the worker thread, so the blocking network call in sendHttp is allowed here. A
        // null intent, or one without a "url" extra, is ignored.
        if (intent != null && intent.hasExtra("url")) {
            String url = intent.getStringExtra("url");
            sendHttp(url);
        }
    }

    /**
     * 启动时候统计
     */
    public static void startAppStatis() {
        Statistics statistics = new Statistics();
        statistics.ct = "start";// 启动
        // setCommStatis must run before sendStatis, because sendStatis reads the fields once when
        // it builds the URL. A field set after that point is not sent.
        setCommStatis(statistics);
        sendStatis(statistics);
    }

    /**
     * 推送消息记录
     *
     * @param sid
     * @param type
     * @param id
     */
    public static void pushStatis(int sid, int type, int id) {
        Statistics statistics = new Statistics();
        statistics.ct = "push";// push
        statistics.sid = String.valueOf(sid);
        setCommStatis(statistics);
        statistics.id = String.valueOf(id);
        statistics.type = String.valueOf(type);
        setCommStatis(statistics);
        sendStatis(statistics);
    }

    /**
     * app退出日志记录
     *
     * @param time
     */
    public static void appExitStatis(int time) {
        Statistics statistics = new Statistics();
        statistics.ct = "stop";//stop退出
        statistics.time = String.valueOf(time);
        setCommStatis(statistics);
        sendStatis(statistics);
    }

    /**
     * app异常日志
     *
     * @param statistics
     */
    public static void appCrashStatis(Statistics statistics) {
        // Sends the caller's object as it is, without setCommStatis, so only the fields the caller
        // filled in are reported.
        sendStatis(statistics);
    }

    /**
     * 广告统计
     *
     * @param id
     */
    public static void adStatis(String id) {
        Statistics statistics = new Statistics();
        statistics.ct = "ad";
        statistics.id = id;
        setCommStatis(statistics);
        sendStatis(statistics);
    }

    public static void pageBrowseStatic(String page) {
        Statistics statistics = new Statistics();
        statistics.ct = "visit";// 访问页面
        // Reads the cached user directly; utype is left unset when no user is cached.
        if (UserInfoCache.getInstance().getUser() != null) {
            statistics.utype = UserInfoCache.getInstance().getUser().identype;
        }
        statistics.page = page;
        setCommStatis(statistics);
        sendStatis(statistics);
    }

    private static void sendStatis(Statistics statistics) {
        Map<String, Object> result = ReflectionUtil.getKeyAndNotNullValue(statistics);
        StringBuffer sb = new StringBuffer();
        // Builds the log-hit base followed by "t.gif?" and key=value pairs joined with "&". For
        // example, {ct=start, tid=42} gives "<base>t.gif?ct=start&tid=42". Values are appended
        // with their toString, URL-encoded as UTF-8.
        sb.append(((QkBaseApplication) QkBaseApplication.getContext()).getLogHitUrl()).append("t.gif").append("?");
        for (Map.Entry<String, Object> entry : result.entrySet()) {
            sb.append(entry.getKey()).append("=").append(encodeValue(entry.getValue())).append("&");
        }
        // Removes the trailing "&" left by the loop. When the map is empty, this removes the "?"
        // instead, giving "<base>t.gif".
        sb.deleteCharAt(sb.length() - 1);
        startIntentService(sb.toString());
    }

    private static String encodeValue(Object value) {
        try {
            // URL-encoding keeps a value from breaking the query string. For example, a space
            // becomes "+" and "&" becomes "%26".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the unencoded text if the charset is refused.
            return String.valueOf(value);
        }
    }

    private static void setCommStatis(Statistics statistics) {
        // ispay and grade are copied only when a user is cached. Otherwise they keep whatever
        // value they already had.
        if (UserInfoCache.getInstance().getUser() != null) {
            statistics.ispay = UserInfoCache.getInstance().getUser().ispay;
        }
        // tid and vers are fixed literals, written on every call, and they overwrite anything the
        // caller set.
        statistics.tid = "42";
        // TextUtils.isEmpty treats null and "" alike, so a missing current uid is reported as "0".
        statistics.uid = TextUtils.isEmpty(UserInfoCache.getInstance().getCurrUid()) ? "0" : UserInfoCache.getInstance().getCurrUid();// 用户id
        if (UserInfoCache.getInstance().getUser() != null) {
            statistics.grade = UserInfoCache.getInstance().getUser().grade;
        }
        statistics.vers = "9.0.8";
    }

    private void sendHttp(String url) {
        HttpURLConnection conn = null;
        Logger.d(TAG, "url ==" + url + " isUithread=" + Thread.currentThread().getName());
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Only the connect timeout is set. The response body is never read, and any status
            // other than 200 produces no log. Exceptions are printed, and disconnect in the
            // finally block releases the connection on both paths.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            conn.connect();
            if (conn.getResponseCode() == 200) {
                Logger.d(TAG, "请求和响应都成功了 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }


}
