/*
 * Sends the SDK's log entries to a log server and keeps a persisted backlog of delivery failures
 * so they can be sent once the server is reachable again. A report first goes to the configured
 * domain. If that fails, it goes to the backup IP, and if that also fails, failure counters are
 * merged into a JSON list in SharedPreferences under "key_log_report_failure". A successful domain
 * report triggers checkLastLogReportError, which sends that list and clears it. Separately,
 * reportTraceRoute resolves the domain and pings the resulting IP on a background task, records
 * the IP and uploads the parsed ping summary through the backup IP.
 */
package com.ixlatra.pushsdk.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixlatra.pushsdk.MixPush;
import com.ixlatra.pushsdk.PushConfig;
import com.ixlatra.pushsdk.api.ApiClient;
import com.ixlatra.pushsdk.api.LogServerApi;
import com.ixlatra.pushsdk.api.RestResult;
import com.ixlatra.pushsdk.model.LogCommonPriData;
import com.ixlatra.pushsdk.model.LogFailurePriData;
import com.ixlatra.pushsdk.model.LogInfoEntity;
import com.ixlatra.pushsdk.model.TraceRouteData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogReportUtils {

    private static final String TAG = "LogReportUtils";
    /**
     * Endpoint settings are read from PushConfig once, when the class loads, so later PushConfig
     * changes are not seen here.
     */
    private static String sLogServerHostname=PushConfig.getLogServerDomain();//服务器域名
    private static String sLogServerPort=PushConfig.getLogServerPort();//服务器端口
    private static boolean isHttpsEnabled = PushConfig.isLogServerHttps();//是否开启https
    private static String sLogServerBackupIp=PushConfig.getLogServerBackupIp();//域名解析失败备份ip地址
    private static String sLogServerBackupIpPort=PushConfig.getLogServerBackupIpPort();//域名解析失败备份ip端口
    private static boolean isBackupIpHttpEnabled = PushConfig.isLogServerBackupIpHttps();//备份ip是否开启https协议
    /**
     * Stays empty until GetTraceRouteTask resolves the domain. It is sent as sip in reports and
     * backlog entries.
     */
    private static volatile String sLogServerResolvedIp="";//log域名访问时的解析ip地址
    /**
     * These identity fields are read, not set, by this class (only sCip gets a default of empty).
     * Callers must fill them before uploadTraceRouteLog or a backlog flush, and sContext is also
     * passed to LogInfoEntity.build.
     */
    public static volatile String sTraceId;//记录traceId
    public static volatile String sCip;//记录客户端ip
    public static String sAppId;
    public static String sUserId;
    public static Context sContext;

    /**
     * 发送正常日志
     */
    public static void reportLogByDomain(final LogInfoEntity logInfoEntity) {

        // Domain path, using the hostname, port and https flag read at class load.
        LogServerApi logApi = ApiClient.getLogApi(sLogServerHostname, sLogServerPort, isHttpsEnabled);
        Callback<RestResult> cb = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, final Response<RestResult> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so only a
                // successful status counts as a working domain path and triggers sending of the
                // stored backlog.
                if (!response.isSuccessful()) {
                    PushLogUtils.e(TAG, "reportLogByDomain restapi failed, will retry by backup ip!");
                    // The same entity is resent unchanged, so a backlog report keeps its pridata
                    // list on the fallback.
                    reportLogByBackupIp(logInfoEntity);
                    return;
                }
                PushLogUtils.i(TAG, "reportLogByDomain restapi successful!");
                // The domain path works again, so any stored failures are sent now.
                checkLastLogReportError();
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                PushLogUtils.e(TAG, "reportLogByDomain restapi failed, will retry by backup ip!");
                //域名访问失败，再尝试固定ip访问
                reportLogByBackupIp(logInfoEntity);
            }
        };
        // The call is queued asynchronously with an empty header map, and this method returns
        // before either callback runs.
        logApi.reportPushLog(new HashMap<>(),logInfoEntity).enqueue(cb);
    }

    /**
     * 通过固定的ip地址进行上报
     */
    public static void reportLogByBackupIp(final LogInfoEntity logInfoEntity) {
        LogServerApi logApiByIpAddr = ApiClient.getLogApiByIpAddr(sLogServerBackupIp, sLogServerBackupIpPort, isBackupIpHttpEnabled);

        Callback<RestResult> callback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, final Response<RestResult> response) {
                PushLogUtils.i(TAG, "reportLogByBackupIp restapi successful!");
                //通过备份ip上报成功，再上报域名访问失败的信息
                reportLogApiFailure(logInfoEntity.getAppId(), logInfoEntity.getPsId(), logInfoEntity.getCip(), logInfoEntity.getTid(), 0, sContext);
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                PushLogUtils.e(TAG, "reportLogByBackupIp restapi failed!");
                //缓存上报失败信息
                if (logInfoEntity.getPridata() instanceof List) {
                    // A backlog report failed on both addresses: its entries are stored again.
                    SharedPreferencesUtils.setParam(MixPush.getInstance().getmContext(), "key_log_report_failure", GsonUtils.GsonString(logInfoEntity.getPridata()));
                }
                // This runs after the write-back above, so the new counters are merged into the
                // restored backlog rather than replacing it.
                saveLogReportFailInfo(sLogServerResolvedIp, logInfoEntity.getCip(), NetworkUtils.getIpAddressString());
            }
        };

        logApiByIpAddr.reportPushLog(new HashMap<>(),logInfoEntity).enqueue(callback);
    }

    /**
     * 上报访问域名log服务器请求失败日志，请求延迟dns解析失败为0
     */
    private static void reportLogApiFailure(String appId, String sp, final String cip, String tid, long time, Context context) {
        //使用固定ip上报
        LogServerApi logApiByIpAddr = ApiClient.getLogApiByIpAddr(sLogServerBackupIp, sLogServerBackupIpPort, isBackupIpHttpEnabled);
        Callback<RestResult> callback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, final Response<RestResult> response) {
                PushLogUtils.i(TAG,  "reportLogApiFailure restapi successful!");
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                PushLogUtils.e(TAG,  "reportLogApiFailure restapi failed!");
                //上报失败，缓存上报
                saveLogReportFailInfo(sLogServerBackupIp, cip, NetworkUtils.getIpAddressString());
            }
        };

        // Describes the failed domain call: code 1, the caller's delay (0 from
        // reportLogByBackupIp), DNS time 0 and an empty message.
        LogCommonPriData data = new LogCommonPriData();
        data.setUrl("https://log.example:443/log");
        data.setCode(1);
        data.setDelay(time);
        data.setDns(0L);
        data.setMsg("");

        // pri 0 marks this as a common request log. The server IP sent is the last resolved domain
        // IP.
        LogInfoEntity logInfo = createApiRequestLogInfo(appId, sp, 0, cip, sLogServerResolvedIp, tid, data, context);
        logApiByIpAddr.reportPushLog(new HashMap<>(),logInfo).enqueue(callback);
    }

    /**
     * 通过固定的ip地址进行上报ping命令的日志文件
     */
    public static void uploadTraceRouteLog(TraceRouteData data) {
        LogServerApi logApiByIpAddr = ApiClient.getLogApiByIpAddr(sLogServerBackupIp, sLogServerBackupIpPort, isBackupIpHttpEnabled);

        Callback<RestResult> callback = new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, final Response<RestResult> response) {
                PushLogUtils.i(TAG,  "uploadTraceRouteLog restapi successful!");
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                PushLogUtils.e(TAG,  "uploadTraceRouteLog restapi failed!");
                //上报失败，缓存上报
                if(TextUtils.isEmpty(sCip)) {
                    sCip = "";
                }
                saveLogReportFailInfo(sLogServerBackupIp, sCip, NetworkUtils.getIpAddressString());
            }
        };

        // The trace data carries the log URL, replacing the IP that GetTraceRouteTask put there;
        // that IP was already stored in sLogServerResolvedIp.
        data.setUrl("https://log.example:443/log");

        // sCip is normalised to empty here and in onFailure, so the failure entry never gets a
        // null client IP.
        if(TextUtils.isEmpty(sCip)) {
            sCip = "";
        }
        // pri 1 marks a trace-route log. Identity comes entirely from the static fields.
        LogInfoEntity logInfo = createApiRequestLogInfo(sAppId, sUserId, 1, sCip, sLogServerResolvedIp, sTraceId, data, sContext);

        logApiByIpAddr.reportPushLog(new HashMap<>(),logInfo).enqueue(callback);
    }

    /**
     * 返回log上报日志类
     */
    public static LogInfoEntity createApiRequestLogInfo(String appId, String userId, int pri, String cip, String sip, String traceId, Object pridata, Context context)
    {
        // Null cip and sip become empty strings. appId, userId and traceId are passed through as
        // given.
        LogInfoEntity logInfo = LogInfoEntity.build(context);
        logInfo.setServ(520);
        logInfo.setPri(pri);
        logInfo.setAppId(appId);
        logInfo.setPsId(userId);
        logInfo.setCip(cip == null ? "" : cip);
        logInfo.setSip(sip == null ? "" : sip);
        logInfo.setTid(traceId);
        logInfo.setPridata(pridata);

        return logInfo;
    }

    /**
     * 返回检查上报日志类
     */
    public static LogInfoEntity createLogReportFailInfo(String appId, String userId, String cip, Context context)
    {
        // A new random trace id is generated for every backlog flush.
        LogInfoEntity logInfo = LogInfoEntity.build(context);
        logInfo.setServ(920);
        logInfo.setPri(920);
        logInfo.setAppId(appId);
        logInfo.setPsId(userId);
        logInfo.setCip(cip == null ? "" : cip);
        logInfo.setSip(sLogServerResolvedIp);
        logInfo.setTid(UUID.randomUUID().toString());

        // The backlog is read and cleared before sending. When this report succeeds,
        // checkLastLogReportError runs again, finds nothing and the loop ends. If the report
        // fails on both addresses, reportLogByBackupIp writes these entries back.
        String data = (String) SharedPreferencesUtils.getParam(MixPush.getInstance().getmContext(), "key_log_report_failure", "");
        SharedPreferencesUtils.setParam(MixPush.getInstance().getmContext(), "key_log_report_failure", "");
        // The stored JSON array is parsed into a list, which becomes the report's pridata.
        logInfo.setPridata(GsonUtils.GsonToList(data, LogFailurePriData[].class));

        return logInfo;
    }

    /**
     * 保存本地日志上报失败信息
     */
    private static synchronized void saveLogReportFailInfo(String sip, String cip, String lip) {
        //读取本地缓存的上报失败信息
        String res = (String) SharedPreferencesUtils.getParam(MixPush.getInstance().getmContext(),"key_log_report_failure", "");
        // Each failure records two counters with the same client, server and local IPs: one for
        // the domain URL and one for the IP URL. Both start with cnt 1 and first/last timestamps
        // set to now.
        LogFailurePriData data = new LogFailurePriData();
        data.setCip(cip == null ? "" : cip);
        data.setSip(sip);
        data.setLip(lip);
        data.setUrl("https://log.example:443/log");
        data.setCnt(1);
        data.setFts(System.currentTimeMillis());
        data.setLts(System.currentTimeMillis());

        //同时将ip通路的数据统计
        LogFailurePriData ipData = new LogFailurePriData();
        ipData.setCip(cip == null ? "" : cip);
        ipData.setSip(sip);
        ipData.setLip(lip);
        ipData.setUrl("https://203.0.113.10:80/log");
        ipData.setCnt(1);
        ipData.setFts(System.currentTimeMillis());
        ipData.setLts(System.currentTimeMillis());

        List<LogFailurePriData> list;
        boolean isSave = false;
        boolean isIpSave = false;
        // With no backlog, the list is simply the two new entries.
        if (TextUtils.isEmpty(res)) {
            list = new ArrayList<>();
            list.add(data);
            list.add(ipData);
        } else {
            // Merging relies on LogFailurePriData.equals. For example, a stored entry with cnt 2
            // that equals data becomes cnt 3 with a fresh lts, and ipData, if unmatched, is
            // appended with cnt 1. Every matching item is incremented, not just the first.
            list = GsonUtils.GsonToList(res, LogFailurePriData[].class);
            for (LogFailurePriData item : list) {
                if(item.equals(data)) {
                    item.setCnt(item.getCnt()+1);
                    item.setLts(System.currentTimeMillis());
                    isSave=true;
                }

                if (item.equals(ipData)) {
                    item.setCnt(item.getCnt()+1);
                    item.setLts(System.currentTimeMillis());
                    isIpSave=true;
                }
            }
            if(!isSave) {
                list.add(data);
            }
            if (!isIpSave) {
                list.add(ipData);
            }
        }
        //保存信息
        String saveS = GsonUtils.GsonString(list);
        SharedPreferencesUtils.setParam(MixPush.getInstance().getmContext(),"key_log_report_failure", saveS);
    }

    /**
     * 发送 ping traceroute 命令日志
     */
    public static void reportTraceRoute() {
        // The hostname is resolved inside the task because DNS lookups block and must stay off the
        // main thread.
        new GetTraceRouteTask().execute(sLogServerHostname); //通过域名获取ip信息
    }

    public static class GetTraceRouteTask extends AsyncTask<String,Void,TraceRouteData> {
        private Exception exception;

        @Override
        protected TraceRouteData doInBackground(String...  url) {
            InetAddress address;
            try {
                // On a lookup failure the exception is kept on the task and null is returned, so
                // onPostExecute does nothing.
                address = InetAddress.getByName(url[0]);
            }catch(Exception e){
                this.exception = e;
                return null;
            }
            String ip = address.getHostAddress();
            // The resolved IP is pinged, not the hostname, so the ping itself needs no DNS.
            TraceRouteData data = getTraceRoute(ip);
            if (data == null) {
                return null;
            }
            // The IP is put in url only to hand it to onPostExecute.
            data.setUrl(ip);
            return data;
        }

        @Override
        protected void onPostExecute(TraceRouteData data) {
            if (data != null) {
                String url = data.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Runs on the main thread after the background work. An empty url leaves the
                    // previous resolved IP in place.
                    sLogServerResolvedIp = url;
                }
                // A trace with no entries is not uploaded.
                if (data.getTrace() == null || data.getTrace().isEmpty()) {
                    return;
                }
                uploadTraceRouteLog(data);
            }
        }
    }

    public static TraceRouteData getTraceRoute(String hostname){
        String stringNaa ="";
        Process pingProcess = null;
        BufferedReader reader = null;

        try {
            // Output lines are joined without separators, so resolvePingResp searches across one
            // continuous string.
            pingProcess = Runtime.getRuntime().exec("ping -c 4 " + hostname);
            reader = new BufferedReader(new InputStreamReader(pingProcess.getInputStream()));

            String line = "";
            while ((line = reader.readLine())!= null) {
                stringNaa+= line ;
            }
            reader.close();
            // The process is awaited only after all output has been read, so a full output pipe
            // cannot block it.
            pingProcess.waitFor();

        } catch (IOException e) {
            e.printStackTrace();
        }catch (InterruptedException e) {
            e.printStackTrace();
        }finally {
            try {
                if (reader !=  null) {
                    reader.close();
                }
                if (pingProcess != null) {
                    pingProcess.destroy();
                }
            } catch (Exception e) {
            }
        }

        // A parse failure yields null, and the task then skips the upload.
        try {
            return resolvePingResp(stringNaa);
        }catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static TraceRouteData resolvePingResp(String resp) throws Exception{
        TraceRouteData tr = new TraceRouteData();
        List<TraceRouteData.DataElement> list = new ArrayList<>();
        TraceRouteData.DataElement e = tr.new DataElement();
        try {

            String sip = resp.substring(resp.indexOf("from") + 4, resp.indexOf(":")); // 正常应答包ip地址
            e.setSip(sip.trim());

            String ttl = resp.substring(resp.indexOf("ttl=") + 4, resp.indexOf("time"));
            e.setTtl(Integer.parseInt(ttl.trim()));

            String send = resp.substring(resp.lastIndexOf("---") + 3, resp.indexOf("packet"));
            e.setSend(Integer.parseInt(send.trim()));

            String recv = resp.substring(resp.lastIndexOf("transmitted,") + 12, resp.lastIndexOf("received"));
            e.setRecv(Integer.parseInt(recv.trim()));

            String loss = resp.substring(resp.indexOf("received,") + 9, resp.indexOf("%")); // 返回的是一个百分比
            e.setLoss(Float.parseFloat(loss));

            String times = resp.substring(resp.lastIndexOf("=") + 1, resp.lastIndexOf("ms"));
            String[] timer = times.trim().split("/");//返回的最优（best）、平均（avrg）、最差（worst）
            e.setBest(Float.parseFloat(timer[0]));
            e.setAvrg(Float.parseFloat(timer[1]));
            e.setWorst(Float.parseFloat(timer[2]));

            list.add(e);
        } catch (Exception exception){
            // Any parse error is rethrown as a plain Exception carrying only the message.
            throw new Exception(exception.getMessage());
        }
        tr.setTrace(list);
        return tr;
    }

    /**
     * 检查上一次是否失败
     */
    private static synchronized void checkLastLogReportError() {
        // Reads through sContext, so sContext must be set before a domain report succeeds.
        String res = (String) SharedPreferencesUtils.getParam(sContext, "key_log_report_failure", "");
        if(TextUtils.isEmpty(res)) {
            return;
        }

        //上一次上报失败，目前恢复通路，使用域名上报
        reportLogByDomain(createLogReportFailInfo(sAppId, sUserId, sCip, sContext));
    }

}
