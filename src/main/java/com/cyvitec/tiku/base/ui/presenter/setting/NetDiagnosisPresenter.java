/*
 * Builds a plain-text diagnosis report and hands it to the view. getNetDiagnosisReport creates a
 * Diagnosiser, whose constructor collects app name, version, device brand, model, OS version,
 * current time in milliseconds, IMEI and connectivity into an ordered label-to-value map.
 * buildNetDiagnosisMessage then writes one line per entry. Keys starting with SPACE become blank
 * lines; their numeric suffixes only keep the keys distinct.
 */
package com.cyvitec.tiku.base.ui.presenter.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyvitec.tiku.base.ui.activity.tools.NetDiagnosisActivity;
import com.cyvitec.tiku.base.ui.contract.setting.NetDiagnosisContract;
import com.cyvitec.tiku.base.util.net.IDiagnosis;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.SystemUtil;
import com.cyvitec.tiku.lib.StaticContext;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class NetDiagnosisPresenter extends BaseQkPresenter<NetDiagnosisContract.View, NetDiagnosisActivity> implements NetDiagnosisContract.Presenter {
    @Inject
    public NetDiagnosisPresenter() {

    }

    @Override
    public void getNetDiagnosisReport() {
        // A new Diagnosiser is built on every call, so all values are read at the moment of the
        // request.
        Diagnosiser diagnosiser = new Diagnosiser();
        getView().onCreateNetDiagnosisReport(diagnosiser.buildNetDiagnosisMessage());
    }

    /**
     * Non-static inner class, so each instance also holds a reference to the enclosing presenter.
     */
    public class Diagnosiser {
        public static final String mSpaceAffix = "SPACE";
        /**
         * Label then code in parentheses. For example, versionName "2.1" with code 21 gives
         * "2.1(21)".
         */
        public static final String mVersionAffix = "%s(%d)";

        private Context appContext = StaticContext.getContext();

        /**
         * LinkedHashMap keeps insertion order, which becomes the report's line order. A repeated
         * key would replace the earlier value in its original position, so every spacer key
         * carries a different number.
         */
        private Map<String, String> mReportMsg = new LinkedHashMap<>();

        public Diagnosiser() {
            /*
             *配置报告内容
             * SPACE为换行
             */
            mReportMsg.put("开始诊断：", "");
            // Produces the key "SPACE0：". Only its prefix matters when the report is built.
            mReportMsg.put(mSpaceAffix + 0 + "：", "");

            mReportMsg.put("应用名称：", getAppName());
            mReportMsg.put("应用版本：", getAppVersion());
            mReportMsg.put("生产商：", getDeviceBrand());
            mReportMsg.put("手机型号：", getDeviceModel());
            mReportMsg.put("系统版本：", getDeviceVersion());
            mReportMsg.put("时间：", getCurrentDateTime());
            mReportMsg.put("IMEI：", getIMEI());


            mReportMsg.put(mSpaceAffix + 1 + "：", "");
            // String concatenation turns the boolean into "true" or "false".
            mReportMsg.put("当前是否联网：", getNetLinkStatus() + "");

            mReportMsg.put(mSpaceAffix + 2 + "：", "");
            mReportMsg.put("正在使用" + "%s" + "推送：", "");
            // Concatenates to "SPACE3：", the same form as the other spacer keys.
            mReportMsg.put(mSpaceAffix + "3：", "");

            mReportMsg.put("发生错误在：[%s]页面", "");
            mReportMsg.put(mSpaceAffix + 4 + "：", "");

            mReportMsg.put("错误的堆栈信息：", "%s");
            mReportMsg.put("诊断出错：", "%s");
            mReportMsg.put("完成诊断：", "");
        }

        public String buildNetDiagnosisMessage() {
            StringBuilder messageBuilder = new StringBuilder();
            for (String key : mReportMsg.keySet()) {
                // A spacer key writes nothing but the separator below, which leaves an empty line.
                // For example, "开始诊断：" followed by "SPACE0：" gives the label, a separator, then a
                // second separator.
                if (!key.startsWith(mSpaceAffix)) {
                    messageBuilder.append(key);
                    String value = mReportMsg.get(key);
                    // Empty or null values append nothing, so the line holds just the label.
                    if (!TextUtils.isEmpty(value)) {
                        messageBuilder.append(value);
                    }
                }
                // Appended after every entry, including the last one.
                messageBuilder.append(IDiagnosis._R_N);
            }
            return messageBuilder.toString();
        }


        private String getAppName() {
            try {
                String PACKAGE_NAME = appContext.getPackageName();
                PackageManager pm = appContext.getApplicationContext().getPackageManager();
                PackageInfo pi = pm.getPackageInfo(PACKAGE_NAME, 0);
                // Resolves the label resource id from the package info against this app's
                // resources.
                return appContext.getResources().getString(pi.applicationInfo.labelRes);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Returns fixed fallback text instead of throwing, so the report still gets built.
                return "应用名称获取失败";
            }

        }


        private String getAppVersion() {
            try {
                //获取包管理者
                PackageManager pm = appContext.getPackageManager();
                //获取包信息
                PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(), 0);

                String versionName = pi.versionName;
                // From API 28 the long version code is read; older releases read the int
                // versionCode. Either way the value is a long for the %d format.
                long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode;
                return String.format(Locale.getDefault(), mVersionAffix, versionName, versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                //没有找到包名的时候会走此异常
                e.printStackTrace();
                return "应用版本获取失败";
            }
        }


        private String getDeviceBrand() {
            return SystemUtil.getDeviceBrand();
        }

        private String getDeviceModel() {
            return SystemUtil.getSystemModel();
        }

        private String getDeviceVersion() {
            return SystemUtil.getSystemVersion();
        }

        private String getCurrentDateTime() {
            // Raw epoch milliseconds as text, not a formatted date.
            return String.valueOf(System.currentTimeMillis());
        }

        @SuppressLint("MissingPermission")
        private String getIMEI() {
            // Starts empty so that any thrown exception, such as a SecurityException when the
            // phone permission is not granted, returns "".
            String imei = "";
            try {
                TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
                return imei;
            }

            // getDeviceId can return null. This normalises it to "" so the report shows an empty
            // value.
            if (imei == null) {
                imei = "";
            }
            return imei;
        }

        @SuppressLint("MissingPermission")
        private boolean getNetLinkStatus() {
            boolean isLink = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Scans every network and stops at the first one in CONNECTED state. An empty array
            // leaves the result false.
            NetworkInfo[] allNetworkInfos = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo networkInfo : allNetworkInfos) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    isLink = true;
                    break;
                }
            }
            return isLink;
        }
    }
}
