/*
 * Builds request metadata in four ways: it reads the distribution channel or manifest meta-data,
 * fills fixed parameter maps with app and device fields, signs a parameter map with MD5, and
 * escapes header values. getPostCommParm returns a key-sorted TreeMap, and postSign hashes values
 * in the map's iteration order, so signing such a map hashes its values in key order.
 */
package com.cyvitec.tiku.core.util.req;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.lib.util.string.MD5;
import com.cyvitec.tiku.util.SignUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RequestHeaderUtil {

    public static String getAppMetaData(Context context, String key) {
        // The channel is read from the Walle channel info in the APK, not from manifest meta-data.
        // It falls back to "tx_cyvitec", so this branch never returns null or empty. It runs
        // before the null-context check.
        if (TextUtils.equals(key, "UMENG_CHANNEL")) {
            String channel = WalleChannelReader.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                return "tx_cyvitec";
            } else {
                return channel;
            }
        }
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Stays null when the package lookup fails, the app has no meta-data, or the key is
        // absent.
        String resultData = null;
        try {
            PackageManager packageManager = null;
            ApplicationInfo applicationInfo = null;
            packageManager = context.getApplicationContext().getPackageManager();
            if (packageManager != null) {
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return resultData;
    }

    /**
     * Joins the values with commas and hashes that string, then hashes device UUID + that hash +
     * sign key; keys themselves never enter the hash. For a TreeMap {appver:"9.0.8", apptype:"42"}
     * the joined string is "42,9.0.8". A null map returns "" without hashing.
     */
    public static String postSign(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            String value = iterator.next().getValue();
            builder.append(value + ",");
        }
        // Drops the trailing comma. An empty map leaves an empty builder, and its MD5 is still
        // taken.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return MD5.getStringMD5(((QkBaseApplication) QkBaseApplication.getContext()).getDeivceUUid()
                + MD5.getStringMD5(builder.toString()) + SignUtil.getSignKey());
    }

    public static TreeMap<String, String> getPostCommParm() {
        // The TreeMap keeps keys sorted, which fixes the value order postSign sees.
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("apptype", "42");
        treeMap.put("appchg", ((QkBaseApplication) QkBaseApplication.getContext()).getChannel());
        treeMap.put("appver", "9.0.8");
        treeMap.put("uuid", ((QkBaseApplication) QkBaseApplication.getContext()).getDeivceUUid());
        treeMap.put("sysver", Build.VERSION.RELEASE);
        treeMap.put("sysdev", Build.MANUFACTURER);
        return treeMap;
    }

    public static TreeMap<String, String> getPostFeedbackParm() {
        // Shares apptype and appver with the common map but carries no channel or uuid.
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("sysver", Build.VERSION.RELEASE);
        treeMap.put("sysdev",Build.MANUFACTURER);
        treeMap.put("syslan", NetWorkUtils.getNetworkType(QkBaseApplication.getContext()));
        treeMap.put("apptype", "42");
        treeMap.put("appver", "9.0.8");
        treeMap.put("apptype", "42");
        return treeMap;
    }

    /**
     * 处理请求头中不支持的字符
     */
    public static String encodeHeadInfo(String oldValue) {
        StringBuffer sb = new StringBuffer();
        char c;
        // A null oldValue throws here.
        int len = oldValue.length();

        for (int i = 0; i < len; i++) {
            c = oldValue.charAt(i);
            //只过滤不支持的字符
            // 正常字符的ASCII码是32-126
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                // Each char outside 32 to 126, including each half of a surrogate pair, becomes
                // backslash-u followed by four lowercase hex digits. For example, é (0xE9) becomes
                // backslash-u00e9.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }

        return sb.toString();
    }
}
