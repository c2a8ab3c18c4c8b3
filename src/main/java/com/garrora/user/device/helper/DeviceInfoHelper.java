/*
 * Collects device identifiers and hardware properties for an Application, keeping most of them in
 * shared preferences through TalDeviceStoreUtil so that later calls read the stored value instead
 * of asking the system again. getDeviceInfo gathers every value into one string map.
 * getTalDeviceId derives a lasting ID from the first source that is available: Android ID, the
 * in-memory OAID, a SHA-1 of hardware values, or a random UUID. The OAID lives in mOaid, which
 * only the asynchronous getOAID(callback, timeout) fills, so getOAID() returns "" until that has
 * finished. Several getters store "unknown" to mark a failed lookup so it is not retried, and turn
 * it back into "" on return.
 */
package com.garrora.user.device.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.garrora.user.device.utils.MD5Utils;
import com.garrora.user.device.utils.PermissionsUtil;
import com.garrora.user.device.utils.Sha1Utils;
import com.garrora.user.device.utils.TalDeviceLoggerFactory;
import com.garrora.user.device.utils.TalDeviceStoreUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceInfoHelper {

    /**
     * One helper per Application object, created on first request; entries are never removed.
     */
    private static Map<Application, DeviceInfoHelper> instances = new HashMap<>();

    private Application mApplication;
    private DisplayMetrics displayMetrics;
    /**
     * Every ID built by generateDeviceId starts with this text, so an OAID value carrying it is a
     * fallback device ID rather than a real OAID and is reported with isSuccess false.
     */
    private final String PREFIX = "TAL22";
    private String mOaid = "";
    /**
     * Filled lazily by initSdcardDevicePath; it stays empty when no block device reports type
     * "sd", so the scan then repeats on the next call.
     */
    private String sdcardDevicePath = "";//sdcard设备路径
    /**
     * Callback for getOAID: isSuccess is false when the delivered value is the TAL-prefixed
     * fallback instead of a library result.
     */
    public interface AppIdsUpdater {
        void onIdsAvalid(String oaid, boolean isSuccess);
    }

    /**
     * Returns the helper already mapped to this Application, or creates and registers a new one.
     */
    public static DeviceInfoHelper getInstance(Application application) {
        if (instances.containsKey(application)) {
            return instances.get(application);
        }
        DeviceInfoHelper deviceInfoHelper = new DeviceInfoHelper(application);
        instances.put(application, deviceInfoHelper);
        return deviceInfoHelper;
    }

    private DeviceInfoHelper(Application application) {
        mApplication = application;
        try {
            // If this throws, displayMetrics stays null and the resolution getters fall back to 0.
            displayMetrics = application.getResources().getDisplayMetrics();
        } catch (Exception e) {
            Log.e("TalDevice", "get displayMetrics failed");
        }
    }

    /**
     * Starts OAID collection with a one-second timeout and discards the result; its only effect is
     * filling mOaid and the stored OAID preference.
     */
    public void getOaidInit(){
        getOAID(new AppIdsUpdater() {
                    @Override
                    public void onIdsAvalid(String oaid, boolean isSuccess) {

                    }
                }, 1000);
    }

    public Map<String, String> getDeviceInfo(){
        Map<String, String> deviceInfos = new HashMap<>();
        // udid is computed before oaid is read, so the OAID route inside generateDeviceId only
        // applies if OAID collection finished earlier.
        deviceInfos.put("udid", getTalDeviceId());
        deviceInfos.put("anid", getAndroidId());
        deviceInfos.put("oaid", getOAID());
        deviceInfos.put("imei", getImei());
        deviceInfos.put("imei2", getImei2());
        deviceInfos.put("brand", getBrand());
        deviceInfos.put("model", getModel());
        deviceInfos.put("resolution_w", getResolutionWidth() + "");
        deviceInfos.put("resolution_h", getResolutionHeight() + "");
        deviceInfos.put("system", "android");
        // adid is always empty, and seno is too, because getSeno returns "".
        deviceInfos.put("adid", "");
        deviceInfos.put("sdid", getSdcardCid());
        deviceInfos.put("seno", getSeno());
        deviceInfos.put("dmnu", getDrmUid());
        deviceInfos.put("ram", getRAMTotalSize());
        deviceInfos.put("rom", getROMTotalSize());
        // Sensor list and CPU count are recomputed on every call; the other hardware values come
        // from the preference cache after their first lookup.
        deviceInfos.put("sensor_list", getSensorList());
        deviceInfos.put("cpu_num", getCPUCoresNum() + "");
        return deviceInfos;
    }

    /**
     * 获取TAL device_id，优先读取缓存，没有则生成并缓存
     */
    public String getTalDeviceId() {
        // A failed cache read is logged and treated like an empty cache, so a new ID is generated.
        String mDeviceId = "";
        try {
            mDeviceId = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_device_id_key", "");
            if (!TextUtils.isEmpty(mDeviceId)) {
                return mDeviceId;
            }
        } catch (Exception e) {
            Log.e("TalDevice", "get device id failed");
        }

        // The generated ID is stored so later calls return the same value until
        // judgeClearTalDeviceId clears the key.
        mDeviceId = generateDeviceId();
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_device_id_key", mDeviceId);
        return mDeviceId;
    }

    /**
     * 生成TAL device_id：前缀标识数据来源，后接 MD5(前缀+来源值) 转大写
     * 依次尝试 AndroidId(TAL2205)、OAID(TAL2207)、sha1设备信息(TAL2299)，都没有则用UUID(TAL2200)
     */
    private String generateDeviceId() {
        //android_id
        String androidId = getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            // Example: Android ID "abc" gives "TAL2205" followed by the upper-cased MD5Utils
            // digest of "TAL2205abc".
            return "TAL2205" + MD5Utils.disgest("TAL2205" + androidId).toUpperCase();
        }
        //oaid
        String oaid = getOAID();
        // The OAID is skipped when it is empty, when it is itself a TAL fallback (which would nest
        // one generated ID in another), or when it begins with six zeros.
        if (!TextUtils.isEmpty(oaid) && !oaid.startsWith("TAL22") && !oaid.startsWith("000000")) {
            return "TAL2207" + MD5Utils.disgest("TAL2207" + oaid).toUpperCase();
        }
        String sha1DeviceInfo = getSha1DeviceInfo();
        // getSha1DeviceInfo is non-empty only when an SD card CID or a DRM ID was found.
        if (!TextUtils.isEmpty(sha1DeviceInfo)) {
            return "TAL2299" + MD5Utils.disgest("TAL2299" + sha1DeviceInfo).toUpperCase();
        }
        //uuid
        return "TAL2200" + MD5Utils.disgest("TAL2200" + getUUID()).toUpperCase();
    }

    //机型变化时清除缓存的设备ID
    public boolean judgeClearTalDeviceId() {
        // Compares the model stored by getModel with the current Build.MODEL. If a stored model
        // exists and differs, it clears the cached device ID and records the new model. With no
        // stored model nothing is cleared. The result is true in every case. The Android ID cache
        // is left intact, so a regenerated ID from the Android ID route equals the earlier one.
        String model_value = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_model_key", "");
        String current_model = Build.MODEL == null ? "" : Build.MODEL;
        if (!TextUtils.isEmpty(model_value) && !current_model.equals(model_value)) {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_device_id_key", "");
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_model_key", current_model);
        }
        return true;
    }

    // 获取ANID
    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        String android_id_value = "";
        try {
            // An empty cached value triggers a fresh system query, so an absent or filtered ID is
            // queried again on every call.
            android_id_value = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_android_id_key", "");
            //采集数据
            if (TextUtils.isEmpty(android_id_value)) {
                android_id_value = Settings.Secure.getString(mApplication.getContentResolver(),
                                                             Settings.Secure.ANDROID_ID);
                //过滤ANID
                if (TextUtils.isEmpty(android_id_value) || android_id_value.equals("9774d56d682e549c")) {
                    android_id_value = "";
                }
                TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_android_id_key", android_id_value);
                //记录采集ANID
                TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集AndroidId");
            }
            return android_id_value;
        } catch (Exception e) {
            Log.e("TalDevice", "get android id failed");
            return "";
        }
    }


    // 获取内存中的OAID
    public String getOAID() {
        // Returns "" until getOAID(callback, timeout) has set mOaid; it may hold a TAL-prefixed
        // fallback rather than a real OAID.
        return mOaid;
    }

    //获取OAID，超时或失败时以TAL device_id代替
    public void getOAID(final AppIdsUpdater appIdsUpdater, final long timeout) {
        // With no callback nothing is collected at all.
        if (appIdsUpdater == null) {
            return;
        }
        //1.先获取内存中是否有，若有则返回
        if (!TextUtils.isEmpty(mOaid)) {
            // An in-memory value is answered at once, on the caller's thread.
            boolean isValid = !mOaid.startsWith(PREFIX);
            appIdsUpdater.onIdsAvalid(mOaid, isValid);
            return;
        }

        boolean isSuccess = false;

        //2.获取缓存中，若有则存入内存
        try {
            String oaid = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_oaid_id_key", "");
            if (!TextUtils.isEmpty(oaid)) {
                // A stored value, including an earlier fallback, is loaded into memory and
                // returned without asking the library again.
                setMiitIds(oaid);
                appIdsUpdater.onIdsAvalid(oaid, !oaid.startsWith(PREFIX));
                return;
            }
        } catch (Exception e) {
            Log.e("TalDevice", "get oaId failed");
        }

        // One-element array so the anonymous classes can flip the flag; whichever of timeout,
        // library result or failure sets it first delivers the only callback.
        final boolean[] hasFinish = new boolean[1];
        // The timeout and the library result both run through this main-looper handler, so for
        // those two paths the flag check happens on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!hasFinish[0]) {
                    hasFinish[0] = true;
                    // mOaid is still empty here, so getTalDeviceId cannot take its OAID route.
                    // Because the fallback is stored under the OAID key, every later call returns
                    // it from step 2 with isSuccess false.
                    setMiitIds(getTalDeviceId());
                    TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_oaid_id_key", mOaid);

                    boolean isSuccess = false;
                    if (!TextUtils.isEmpty(mOaid) && !mOaid.startsWith(PREFIX)) {
                        isSuccess = true;
                    }
                    appIdsUpdater.onIdsAvalid(mOaid, isSuccess);
                }
            }
        };
        // The timeout is in milliseconds; getOaidInit passes 1000, so the fallback fires after one
        // second if the library has not answered.
        handler.postDelayed(runnable, timeout);

        //使用第三方库采集
        try {
            MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {

                @Override
                public void OnIdsAvalid(final String oaid, String vaid, String aaid) {
                    // The library may answer on any thread, so its result is re-posted to the main
                    // handler to be ordered against the timeout runnable.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!hasFinish[0]) {
                                hasFinish[0] = true;
                                // Cancels the pending timeout so it cannot overwrite the library
                                // result.
                                handler.removeCallbacks(runnable);
                                if (!TextUtils.isEmpty(oaid)) {
                                    setMiitIds(oaid);
                                    TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_oaid_id_key", mOaid);
                                    appIdsUpdater.onIdsAvalid(oaid, true);
                                } else {
                                    // An empty library result is handled exactly like a timeout.
                                    setMiitIds(getTalDeviceId());
                                    TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_oaid_id_key", mOaid);
                                    boolean isSuccess = false;
                                    if (!TextUtils.isEmpty(mOaid) && !mOaid.startsWith(PREFIX)) {
                                        isSuccess = true;
                                    }
                                    appIdsUpdater.onIdsAvalid(mOaid, isSuccess);
                                }
                            }
                        }
                    });
                }
            });
            miitHelper.getDeviceIds(mApplication);
        } catch (Throwable e) {
            if (!hasFinish[0]) {
                hasFinish[0] = true;
                handler.removeCallbacks(runnable);
                setMiitIds(getTalDeviceId());
                TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_oaid_id_key", mOaid);

                if (!TextUtils.isEmpty(mOaid) && !mOaid.startsWith(PREFIX)) {
                    isSuccess = true;
                }
                appIdsUpdater.onIdsAvalid(mOaid, isSuccess);
            }
        }
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集OAID");
    }

    // 获取分辨率宽
    public int getResolutionWidth() {
        // A stored 0 counts as missing, so when displayMetrics is null the 0 written below leads
        // to a fresh lookup next time.
        int width = TalDeviceStoreUtil.getSharedPrefUtil(mApplication)
                .getValue("tal_device_resolution_w_key", 0);
        if (width != 0) {
            return width;
        }
        int wid = 0;
        if (displayMetrics != null) {
            // Taken from the metrics captured in the constructor, then kept in the cache, so the
            // value reflects the first read.
            wid = displayMetrics.widthPixels;
        }
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication)
                .setValue("tal_device_resolution_w_key", wid);
        return wid;
    }

    // 获取分辨率高
    public int getResolutionHeight() {
        // Same caching rule as getResolutionWidth: a stored 0 is looked up again.
        int height = TalDeviceStoreUtil.getSharedPrefUtil(mApplication)
                .getValue("tal_device_resolution_h_key", 0);
        if (height != 0) {
            return height;
        }
        int heg = 0;
        if (displayMetrics != null) {
            heg = displayMetrics.heightPixels;
        }
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication)
                .setValue("tal_device_resolution_h_key", heg);
        return heg;
    }

    // 获取Imei
    public String getImei() {
        String IMEI = "";
        IMEI = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_imei_id_key", "");
        // Lookups run only while nothing is stored. Without permission, or after an exception,
        // nothing is written and the lookup is retried on the next call.
        if (TextUtils.isEmpty(IMEI)) {
            try {
                if (PermissionsUtil.checkPermissions(mApplication, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager tm = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
                    IMEI = tm.getDeviceId();
                    if (!TextUtils.isEmpty(IMEI)) {
                        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_imei_id_key", IMEI);
                        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei");
                    } else {
                        // An empty result is stored as "unknown" so the device is not asked again;
                        // it is mapped back to "" below.
                        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_imei_id_key", "unknown");
                        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei-null");
                    }
                } else {
                    TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei-无权限");
                }

            } catch (SecurityException e) {
                Log.e("TalDevice", "get imei failed,SecurityException");
            } catch (Exception e) {
                Log.e("TalDevice", "get imei failed,Exception");
            }
        }
        if ("unknown".equals(IMEI)) {
            IMEI = "";
        }
        // getDeviceId may return null, so the result is normalised to "".
        return IMEI == null ? "" : IMEI;
    }

    // 获取Imei2
    public String getImei2() {
        // Same caching and "unknown" rules as getImei, but it reads slot index 1 and, below
        // Android M, stores nothing, so that case is retried on every call.
        String IMEI2 = "";
        IMEI2 = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_imei2_id_key", "");
        if (TextUtils.isEmpty(IMEI2)) {
            try {
                TelephonyManager tm = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
                if (PermissionsUtil.checkPermissions(mApplication, Manifest.permission.READ_PHONE_STATE)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 第二个卡槽
                        IMEI2 = tm.getDeviceId(1);
                        if (!TextUtils.isEmpty(IMEI2)) {
                            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_imei2_id_key", IMEI2);
                            TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei2");
                        } else {
                            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_imei2_id_key", "unknown");
                            TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei2-null");
                        }
                    }
                } else {
                    TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Imei2-无权限");
                }

            } catch (SecurityException e) {
                Log.e("TalDevice", "get imei failed,SecurityException");
            } catch (Exception e) {
                Log.e("TalDevice", "get imei failed,Exception");
            }
        }
        if ("unknown".equals(IMEI2)) {
            IMEI2 = "";
        }
        return IMEI2 == null ? "" : IMEI2;
    }

    //获取随机UUID
    public String getUUID() {
        // A new random value on every call; getTalDeviceId persists the result built from it.
        return UUID.randomUUID().toString();
    }

    // 获取品牌
    public String getBrand() {
        String brand = "";
        brand = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_brand_key", "");
        if (TextUtils.isEmpty(brand)) {
            // A stored "" would be looked up again on the next call.
            brand = Build.BRAND == null ? "" : Build.BRAND;
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_brand_key", brand);
            TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集Brand");
        }
        return brand;
    }

    // 获取型号
    public String getModel() {
        String model = "";
        // The value stored here is the one judgeClearTalDeviceId compares against, so it keeps the
        // first model seen until that method replaces it.
        model = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_model_key", "");
        if (TextUtils.isEmpty(model)) {
            try {
                model = Build.MODEL == null ? "" : Build.MODEL;
                TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_model_key", model);
            } catch (Exception e) {
                Log.e("TalDevice", "get model failed");
            }
        }
        return model;
    }

    // 获取Sha1DeviceInfo
    public String getSha1DeviceInfo() {
        // Returns "" only when both SD card CID and DRM ID are empty; otherwise it concatenates
        // them with model, width, height, RAM and ROM in that order. Example: sdid "X", empty
        // dmnu, model "M", 1080 by 2340, RAM "R", ROM "O" gives "XM10802340RO" before hashing.
        String sdid = getSdcardCid();
        String dmnu = getDrmUid();
        if (TextUtils.isEmpty(sdid) && TextUtils.isEmpty(dmnu)) {
            return "";
        } else {
            String info = sdid + dmnu
                    + getModel()
                    + getResolutionWidth()
                    + getResolutionHeight()
                    + getRAMTotalSize()
                    + getROMTotalSize();
            // 踢回车符号
            info = info.replaceAll("\n", "");
            return Sha1Utils.encryptToSHA(info);
        }
    }


    // 设置OAID
    private void setMiitIds(String oaidId) {
        mOaid = oaidId;
    }

    /**
     * 获取SD Card ID，读取失败时尝试 ufsid
     * Without root !
     *
     * @return SD Card ID or ""
     */
    public String getSdcardCid() {
        String sdcardCid = "";

        // A stored "unknown" marks an earlier failed read and is returned as "" without reading
        // again.
        sdcardCid = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_sdid_key", "");

        if (!TextUtils.isEmpty(sdcardCid)) {
            if ("unknown".equals(sdcardCid)) {
                sdcardCid = "";
            }
            return sdcardCid;
        }

        // When no SD device path was found, the path is just "cid" and opening it fails, so the
        // UFS file is tried next.
        try (FileReader reader = new FileReader(getSdcardDevicePath() + "cid");
             BufferedReader buf = new BufferedReader(reader)) {
            // readLine returns null on an empty file; the resulting exception is caught and leads
            // to the same fallback.
            sdcardCid = buf.readLine().trim();
        } catch (Exception e) {
            try (FileReader reader = new FileReader("/sys/ufs/ufsid");
                 BufferedReader buf = new BufferedReader(reader)) {
                sdcardCid = buf.readLine().trim();
            } catch (Exception err) {

            }
        }
        if (TextUtils.isEmpty(sdcardCid)) {
            sdcardCid = "";
            // The "unknown" marker stops later calls from reading the files again.
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_sdid_key", "unknown");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_sdid_key", sdcardCid);
        }
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集sdcardCid" + "+" + sdcardCid);
        return sdcardCid;
    }


    /**
     * 获取系统RAM大小：
     */
    public String getRAMTotalSize() {
        // Returns total RAM in bytes as a decimal string, computed once and then served from the
        // cache.
        String ramValue = "";
        ramValue = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_ram_key", "");

        if (!TextUtils.isEmpty(ramValue)) {
            return ramValue;
        }

        String str1 = "/proc/meminfo";
        String str2;
        long MemTotalKB = 0;
        try {
            FileReader fr = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            str2 = localBufferedReader.readLine();//读取meminfo第一行，系统总内存大小

            // Example: "MemTotal:  3823456 kB" splits into ["MemTotal:", "3823456", "kB"], and
            // index 1 times 1024 gives 3915218944 bytes.
            String[] arrayOfString = str2.split("\\s+");
            int length = arrayOfString.length;
            for (int i = 0; i < length; i++) {
                // Each token is logged, using the whole line as the log tag.
                Log.i(str2, arrayOfString[i] + "\t");
            }
            // Multiplying by 1024L promotes the product to long, so sizes above the int range do
            // not overflow.
            MemTotalKB = Integer.valueOf(arrayOfString[1]) * 1024L;//获得系统总内存,单位是KB，乘1024转换为Byte
            localBufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException the value stays 0, and "0" is cached as non-empty, so the read is
        // not repeated.
        ramValue = String.valueOf(MemTotalKB);

        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_ram_key", ramValue);
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集ram:" + ramValue);
        return ramValue;
    }

    /**
     * get drmID
     */
    public String getDrmUid() {
        String drmId = "";
        // A stored "unknown" marks an earlier failure and is returned as "".
        drmId = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_dmnu_key", "");

        if (!TextUtils.isEmpty(drmId)) {
            if ("unknown".equals(drmId)) {
                drmId = "";
            }
            return drmId;
        }

        StringBuilder sb = new StringBuilder();

        try {
            // MediaDrm exists only from API 18, so older devices skip the query and end up with
            // "unknown".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // A UUID built from two fixed longs selects the DRM scheme that is queried.
                UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
                if (MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID)) {
                    MediaDrm wvDrm = new MediaDrm(WIDEVINE_UUID);
                    try {
                        byte[] wideVineId = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                        if (wideVineId != null) {
                            // Base64.DEFAULT inserts line breaks, which are stripped below before
                            // the value is stored.
                            sb.append(Base64.encodeToString(wideVineId, Base64.DEFAULT));
                        }
                    } finally {
                        // A MediaDrm session holds native resources, so it is released once the
                        // lookup ends.
                        wvDrm.release();
                    }
                }
            }
        } catch (Exception e) {

        }
        // Every failure is swallowed above, so an empty builder here means no ID, which is cached
        // as "unknown".
        drmId = sb.toString().replaceAll("\n", "");

        if (TextUtils.isEmpty(drmId)) {
            drmId = "";
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_dmnu_key", "unknown");
        } else {
            TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_dmnu_key", drmId);
        }
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集DrmUid:" + drmId);
        return drmId;
    }


    /**
     * 获取系统ROM大小：
     */
    public String getROMTotalSize() {
        // Returns total bytes of external storage as reported by StatFs.
        String romValue = "";
        romValue = TalDeviceStoreUtil.getSharedPrefUtil(mApplication).getValue("tal_device_rom_key", "");
        if (!TextUtils.isEmpty(romValue)) {
            return romValue;
        }
        File sdcardDir = Environment.getExternalStorageDirectory();
        StatFs sf;
        try {
            if (sdcardDir.getPath() == null || !new File(sdcardDir.getPath()).exists()) {
                // A missing path or a StatFs failure returns "" without caching, so the lookup
                // runs again on the next call.
                return "";
            }
            sf = new StatFs(sdcardDir.getPath());
        } catch (Exception e) {
            return "";
        }
        romValue = String.valueOf(sf.getTotalBytes());
        TalDeviceStoreUtil.getSharedPrefUtil(mApplication).setValue("tal_device_rom_key", romValue);
        TalDeviceLoggerFactory.getLogger("TalDevice").i("系统采集rom:" + romValue);
        return romValue;
    }

    /**
     * Scans only while the path is empty, so a device with no "sd" block device is scanned on each
     * call.
     */
    private String getSdcardDevicePath() {
        if (sdcardDevicePath.isEmpty()) {
            initSdcardDevicePath();
        }
        return sdcardDevicePath;
    }

    private void initSdcardDevicePath() {
        String path = "";
        // Each later block device whose type file reads "sd" replaces the path chosen before, so
        // mmcblk2 takes precedence over mmcblk1, and mmcblk1 over mmcblk0.
        try (FileReader reader = new FileReader("/sys/block/mmcblk0/device/type");
             BufferedReader buf = new BufferedReader(reader)) {
            // readLine returns null for an empty file; the exception is swallowed and this device
            // is skipped. Matching is exact after lower-casing, so "SD" matches but "sd " does
            // not.
            String type = buf.readLine().toLowerCase();
            Boolean isSDcard = type.contentEquals("sd");
            if (isSDcard)
                path = "/sys/block/mmcblk0/device/";
        } catch (Exception e) {

        }
        try (FileReader reader = new FileReader("/sys/block/mmcblk1/device/type");
             BufferedReader buf = new BufferedReader(reader)) {
            String type = buf.readLine().toLowerCase();
            Boolean isSDcard = type.contentEquals("sd");
            if (isSDcard)
                path = "/sys/block/mmcblk1/device/";
        } catch (Exception e) {

        }
        try (FileReader reader = new FileReader("/sys/block/mmcblk2/device/type");
             BufferedReader buf = new BufferedReader(reader)) {
            String type = buf.readLine().toLowerCase();
            Boolean isSDcard = type.contentEquals("sd");
            if (isSDcard)
                path = "/sys/block/mmcblk2/device/";
        } catch (Exception e) {

        }
        sdcardDevicePath = path;
    }

    /**
     * Counts entries of /sys/devices/system/cpu whose whole name is "cpu" plus one digit, so names
     * like "cpufreq" are excluded and at most ten entries (cpu0 to cpu9) can be counted.
     */
    public int getCPUCoresNum() {
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                //Check if filename is "cpu", followed by a single digit number
                if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }
        try {
            //Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            //Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            //Return the number of cores (virtual CPU devices)
            Log.d("DeviceUtils", "CPU Count: " + files.length);
            // listFiles returns null when the directory cannot be listed; the resulting exception
            // leads to the default of 1.
            return files.length;
        } catch (Exception e) {
            //Print exception
            Log.d("DeviceUtils", "CPU Count: Failed.");
            e.printStackTrace();
            //Default to return 1 core
            return 1;
        }
    }

    @SuppressLint("NewApi")
    private String getSensorList() {
        try {
            SensorManager sm = (SensorManager) mApplication.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
            if (sensors != null && sensors.size() > 0) {
                List<String> sensorsName = new ArrayList<>(sensors.size());
                for (Sensor sensor : sensors) {
                    // Concatenating with "" turns a null name into "null" instead of adding a null
                    // element.
                    sensorsName.add("" + sensor.getName());
                }
                return sensorsName.toString();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    @SuppressLint({"NewApi", "MissingPermission"})
    public String getSeno() {
        return "";
    }
}
