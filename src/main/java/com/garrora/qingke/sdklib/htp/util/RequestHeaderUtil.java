package com.garrora.qingke.sdklib.htp.util;

import android.os.Build;

import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.qk.HttpNeedRequestInfo;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.string.MD5;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 公共请求对象处理的工具类。只能对公共参数进行处理并返回，业务逻辑不要放到这里
 * <p>
 */
public class RequestHeaderUtil {
    /**
     * 为post，生成参数的签名认证
     * 将post的参数以，分隔符连接后先计算出MD5值，再拼接上uuid，通过MD5计算出最后的签名
     *
     * @param signContent TreeMap的参数键常听是参数的名字，值是参数的值，通过此方法生成待签名的字符串
     * @return 计算出的签名
     */
    public static String postSign(Map<String, String> signContent) {
        if (signContent == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signContent.entrySet()) {
            sb.append(entry.getValue() + ",");
        }
        sb.deleteCharAt(sb.length() - 1);
        HttpNeedRequestInfo httpNeedRequestInfo = QkOkhttp.getInstance().getHttpNeedRequestInfo();
        if (httpNeedRequestInfo == null) {
            throw new NullPointerException("签名的必要信息没有，不能签名");
        }
        String s1 = MD5.getStringMD5(sb.toString());
        String valueBuild = httpNeedRequestInfo.getDeviceUUid();
        String unSign = valueBuild + s1 + httpNeedRequestInfo.getSignKey();
        String sign = MD5.getStringMD5(unSign);
        return sign;
    }

    /***
     * 构建公共部分的参数
     * 注意：使用 treemap 进行存储， 因为 treemap 会保证键值的顺序
     * @return
     */
    public static TreeMap<String, String> getPostCommParm() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("sysver", Build.VERSION.RELEASE);
        treeMap.put("sysdev", Build.MANUFACTURER);
        treeMap.put("appver", AppUtil.getVersionName(ApplicationContextProvider.getApplicationContext()));
        HttpNeedRequestInfo httpNeedRequestInfo = QkOkhttp.getInstance().getHttpNeedRequestInfo();
        if (httpNeedRequestInfo == null) {
            return treeMap;
        }
        treeMap.put("apptype", httpNeedRequestInfo.getAppType());
        treeMap.put("appchg", httpNeedRequestInfo.getChannel());
        treeMap.put("uuid", httpNeedRequestInfo.getDeviceUUid());
        return treeMap;
    }

    /**
     * header中只能包括ascii码字符。对于不是ascii码，需要将其转成对应的unicode串
     * 用于将字符串转换成Unicode编码，编码格式\u0000这样
     *
     * @param headerTxt 要转换的字符串
     * @return
     */
    public static String encodeHeadInfo(String headerTxt) {
        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < headerTxt.length(); i++) {
            // 取出每一个字符
            char c = headerTxt.charAt(i);
            // 转换为unicode
            if (c > 31 && c < 127) {
                unicode.append(c);
            } else {
                unicode.append(String.format("\\u%04x", (int) c));
            }
        }

        return unicode.toString();
    }
}
