/*
 * Collects analytics events of three kinds ("show", "interactive", "system"), turns each into a
 * JSON record with device, app and time fields, and posts it to that kind's URL with signed
 * headers. Every post runs on one shared executor, and a record whose post fails or throws is
 * appended to a per-kind, per-day file under the log directory. Creating the singleton queues one
 * replay task per kind. Each replay task gathers that kind's saved files, deletes them, posts
 * their records as one array and writes them back on failure. sessionId is cached on first use and
 * reused by later records.
 */
package com.garrora.user.fusion.ums;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.FileUtils;
import com.garrora.user.fusion.util.MD5Utils;
import com.garrora.user.fusion.util.TalAccLoggerFactory;
import com.garrora.user.fusion.util.TalAccSecurityUtil;
import com.garrora.user.fusion.util.TalAccStoreUtil;
import com.garrora.user.fusion.util.TalDeviceUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *UMS数据管理类
 */
public class TalAccUmsManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    private static volatile TalAccUmsManager instance;
    private ExecutorService  mExecutorService;
    private String           talId;
    private String            sessionId;
    /**
     * Double-checked lazy singleton; the first call also builds the executor and queues the three
     * replay tasks.
     */
    public static TalAccUmsManager getInstance(){
        if(instance==null){
            synchronized (TalAccUmsManager.class){
                if(instance==null){
                    instance=new TalAccUmsManager();
                }
            }
        }
        return instance;
    }
    private  TalAccUmsManager(){
        // With zero core threads and an unbounded queue, ThreadPoolExecutor starts a single worker
        // and never grows past it. Tasks therefore run one at a time in submit order, so the three
        // replay tasks run before any event queued later; the worker exits after 10 idle seconds.
        mExecutorService = new ThreadPoolExecutor(0, 10, 10L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        uploadHistoryLog("system",TalAccUmsConstans.GET_URL_UMS_SYSTEM());//添加上传log任务
        uploadHistoryLog("show",TalAccUmsConstans.GET_URL_UMS_SHOW());//添加上传log任务
        uploadHistoryLog("interactive",TalAccUmsConstans.GET_URL_UMS_INTERACTIVE());//添加上传log任务
    }


    /**
     * 展示
     */
    public void onShow(final Map<String,String> attachment,final String eventId,final String label){
        // Building, posting and saving all happen on the worker, so the caller never blocks on the
        // network.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Built outside the try so the catch block can still save the same record.
                JSONObject params =  getUmsData("show",attachment,eventId,label);
                try {
                    Map<String, String> header= getUmsHeader();
                    // Post reports failure either by returning false or by throwing; both branches
                    // persist the record to today's "show" file.
                    boolean isUploadSuccess= NetworkNewUtil.Post(TalAccUmsConstans.GET_URL_UMS_SHOW(),params.toString(),header);
                    if (!isUploadSuccess){//上传失败将log写入本地
                        TalAccSaveInfo.saveData(params,getLogPath("show"));
                    }
                }catch (Exception e){//上传异常将log写入本地
                    TalAccSaveInfo.saveData(params, getLogPath("show"));
                    TalAccLoggerFactory.getLogger("TalFusion").i("onShow"+e);
                }
            }
        });

    }

    public void onInterActive(final Map<String,String> attachment,final String eventId,final String label){
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Same flow as onShow, but the URL and log file use "interactive".
                JSONObject params = getUmsData("interactive",attachment,eventId,label);
                try {
                    Map<String, String> header= getUmsHeader();
                    boolean isUploadSuccess= NetworkNewUtil.Post(TalAccUmsConstans.GET_URL_UMS_INTERACTIVE(),params.toString(),header);
                    if (!isUploadSuccess){//上传失败将log写入本地
                        TalAccSaveInfo.saveData(params,getLogPath("interactive"));
                    }
                }catch (Exception e){//上传异常将log写入本地
                    TalAccSaveInfo.saveData(params, getLogPath("interactive"));
                    TalAccLoggerFactory.getLogger("TalFusion").i("onInterActive"+e);
                }
            }
        });


    }

    public void onSystem(final Map<String,String> attachment,final String eventId,final String label){
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Same flow as onShow, but the URL and log file use "system".
                JSONObject params = getUmsData("system",attachment,eventId,label);
                try {
                    Map<String, String> header= getUmsHeader();
                    boolean isUploadSuccess= NetworkNewUtil.Post(TalAccUmsConstans.GET_URL_UMS_SYSTEM(),params.toString(),header);
                    if (!isUploadSuccess){//上传失败将log写入本地
                        TalAccSaveInfo.saveData(params,getLogPath("system"));
                    }
                }catch (Exception e){//上传异常将log写入本地
                    TalAccSaveInfo.saveData(params, getLogPath("system"));
                    TalAccLoggerFactory.getLogger("TalFusion").i("onSystem"+e);
                }
            }
        });


    }


    /**
     * Flattens every field into one String map, serializes it with fastjson and reparses that text
     * into an org.json object. If the reparse throws, an empty object is logged and returned, and
     * callers still post or save it.
     */
    private JSONObject getUmsData(String type,Map<String,String> attachment, String eventId, String label){
        // Read from shared preferences only while the cached value is empty, so a stored empty
        // value is re-read for every record.
        if(TextUtils.isEmpty(sessionId)){//懒加载
            sessionId=  TalAccStoreUtil.getSharedPrefUtil(TalAccSdk.getInstance().getApplication()).getValue("sp_tal_umsagemt_session","");
        }
        if(TextUtils.isEmpty(talId)){//懒加载
            talId= TalAccApiFactory.getTalAccSession().getTalId();
        }
        Map<String,String> params = new HashMap<>();
        params.put("sessid", sessionId);
        params.put("d_id", TalDeviceUtils.getOnlyDeviceId());
        params.put("package_name", TalAccSdk.getInstance().getPackageName());
        params.put("client_id", TalAccSdk.getInstance().getClienId()); // client
        params.put("app_version", TalDeviceUtils.getVersionName(TalAccSdk.getInstance().getApplication()));
        params.put("sdk_version", "1.26.01");
        // Model, OS name and OS version are sent as "aes_" followed by the Base64 result of
        // encryptBase64; the other fields are plain text.
        params.put("model_name", "aes_"+ TalAccSecurityUtil.encryptBase64(TalDeviceSdk.getInstance().getDeviceInfoHelper().getModel(),"YOUR_UMS_AES_KEY"));
        params.put("system_name","aes_"+ TalAccSecurityUtil.encryptBase64("Android","YOUR_UMS_AES_KEY"));
        params.put("system_version", "aes_"+TalAccSecurityUtil.encryptBase64(Build.VERSION.RELEASE,"YOUR_UMS_AES_KEY"));
        long timeStamp = System.currentTimeMillis();
        Date date = new Date(timeStamp);
        // Formatted in the device's default time zone; "timestamp" carries the same instant as
        // epoch milliseconds, e.g. 1000 ms becomes "1000".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        String dateStr = dateFormat.format(date);
        params.put("date", dateStr);
        params.put("timestamp", timeStamp+"");
        params.put("talId", TalAccApiFactory.getTalAccSession().getTalId());
        Map<String,String> data = new HashMap<>();
        data.put("eventId",eventId);
        data.put("label",label);
        if(attachment!=null) {
            data.put("attachment", JSON.toJSONString(attachment));
        }
        // Event fields are nested as a JSON string rather than an object, and attachment is a
        // string inside that string, e.g. data holds
        // {"eventId":"e","label":"l","attachment":"{\"k\":\"v\"}"} with keys in any order.
        params.put("data", JSON.toJSONString(data));
        JSONObject logObject;
        try {
            logObject = new JSONObject(JSON.toJSONString(params));
        }catch (Exception e){
            logObject = new JSONObject();
            TalAccLoggerFactory.getLogger("TalFusion").i("getUmsData"+e);
        }
        return logObject;
    }


    /**
     * The app id and key are picked first by business type 1 versus any other value, then by the
     * debug flag, giving four pairs.
     */
    private  Map<String,String> getUmsHeader(){
        Map<String,String> headers=new HashMap<>();
        headers.put("Content-Type", "binary/octet-stream;charset=utf-8");
        headers.put("client", "android");
        String ukzAppid;
        String ukzKey;
        if (TalAccSdk.getInstance().getConfig().getBusinessType()== 1) {
            if(TalAccSdk.getInstance().getConfig().isDebug()) {
                ukzAppid = "YOUR_BUSINESS1_DEBUG_APP_ID";
                ukzKey = "YOUR_BUSINESS1_DEBUG_APP_KEY";
            }else{
                ukzAppid = "YOUR_BUSINESS1_RELEASE_APP_ID";
                ukzKey = "YOUR_BUSINESS1_RELEASE_APP_KEY";
            }
        }else{
            if(TalAccSdk.getInstance().getConfig().isDebug()) {
                ukzAppid = "YOUR_DEFAULT_DEBUG_APP_ID";
                ukzKey = "YOUR_DEFAULT_DEBUG_APP_KEY";
            } else {
                ukzAppid = "YOUR_DEFAULT_RELEASE_APP_ID";
                ukzKey = "YOUR_DEFAULT_RELEASE_APP_KEY";
            }

        }

        long currentTimeMillis=System.currentTimeMillis();
        // Trace: app id "A", time 1000 and key "K" give the digest of "A&1000K"; the same time
        // value goes into X-Log-TimeStamp, so both must come from this one read.
        String sign=MD5Utils.disgest(ukzAppid+"&"+currentTimeMillis+ukzKey);//X-Log-Sign = MD5(X-Log-Appid&X-Log-TimeStamp拼接appKey)，注意不要包含多余空格,不要进行urlencode
        headers.put("X-Log-TimeStamp",currentTimeMillis+"");
        headers.put("X-Log-Sign",sign);
        headers.put("X-Log-Appid",ukzAppid);
        return headers;
    }

    /**
     * One file per type per day, named type_yyyy_MM_dd.txt in the default time zone;
     * uploadHistoryLog finds these files by the type prefix.
     */
    private  String getLogPath(String type){
        //如果 log 文件夹不存在，则创建
        FileUtils.createOrExistsDir(TalAccUmsConstans.LOG_PARENT);
        //Log 文件路径
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd");
        String dateStr = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        return TalAccUmsConstans.LOG_PARENT + "/" + type + "_" + dateStr + ".txt";
    }

    /**
     * Runs on the shared executor and uploads all saved records of one type as a single JSON array
     * to urlUms.
     */
    public void uploadHistoryLog(final String type,final String urlUms){
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                //上传旧log
                JSONArray logTotalArray = new JSONArray();
                try {
                    File path = new File(TalAccUmsConstans.LOG_PARENT);
                    // listFiles returns null when the directory does not exist or cannot be read,
                    // and then nothing is sent.
                    final File[] list = path.listFiles();
                    if (list != null) {
                        for (int i = 0; i < list.length; i++) {
                            File f = list[i];
                            // Prefix match on the file name; files are skipped while
                            // isNetAvailable is false, so they stay on disk for a later replay.
                            if(f.getName().startsWith(type)&& TalAccSdk.getInstance().isNetAvailable()) {
                                String logFileString = FileUtils.readFile2String(f, "utf-8");
                                if (!TextUtils.isEmpty(logFileString)) {
                                    // The file is removed before its contents are parsed and
                                    // posted, so from here the records live only in logTotalArray
                                    // until the post or the write-back below.
                                    f.delete();
                                    // Each file is expected to hold a JSON array of record
                                    // objects; optJSONObject yields null for entries that are not
                                    // objects.
                                    JSONArray logArray = new JSONArray(logFileString);
                                    for (int j = 0; j < logArray.length(); j++) {
                                        logTotalArray.put(logArray.optJSONObject(j));
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    TalAccLoggerFactory.getLogger("TalFusion").i("upLogHistory"+e);
                }
                // An empty total (no files, no network, or only empty files) skips the post
                // entirely.
                if (logTotalArray.length() > 0) {
                    Map<String, String> header= getUmsHeader();
                    boolean isUploadSuccess = false;
                    try {
                        isUploadSuccess = NetworkNewUtil.Post(urlUms, logTotalArray.toString(),header);
                    } catch (Exception e) {
                        TalAccLoggerFactory.getLogger("TalFusion").i("upLogHistory"+e);
                    }
                    // On failure each record is appended one by one to today's file for this type,
                    // so records from several days merge into one file; null entries are skipped.
                    if (!isUploadSuccess) {//上传失败将log写回本地
                        for (int k = 0; k < logTotalArray.length(); k++) {
                            JSONObject logObject = logTotalArray.optJSONObject(k);
                            if (logObject != null) {
                                TalAccSaveInfo.saveData(logObject, getLogPath(type));
                            }
                        }
                    }
                }
            }
        });



    }
}
