/*
 * Process-wide static settings: the host writes them through the setters, other code reads them
 * through the getters, and each keeps its default until set.
 */
package com.garrora.qingke.sdklib.sfg;

/**
 * sdk打包及运行环境配置，由宿主在初始化时设置
 */
public class ExtraConfig {

    /**
     * 运行环境 1：测试环境，2：预发布环境，其他：正式环境
     */
    private static int runEnv = 3;

    /**
     * 是否是教师版
     */
    private static boolean isTeacherVersion = false;

    /**
     * 文件是否存放在应用私有data目录
     */
    private static boolean isStoreDirInData = false;

    /**
     * 是否显示视频进度等调试信息
     */
    private static boolean isVisVideoPro = false;

    /**
     * 神策是否是debug模式，正式包会关闭
     */
    private static boolean sensorIsDebug = true;

    /**
     * Any value other than 1 or 2, including the default 3, means production.
     */
    public static void setRunEnv(int env) {
        runEnv = env;
    }

    public static int getEnviron() {
        return runEnv;
    }

    /**
     * One-way: no method clears the teacher flag once it is set.
     */
    public static void setPackTeacherVer() {
        isTeacherVersion = true;
    }

    public static boolean isIsTeacherVersion() {
        return isTeacherVersion;
    }

    public static void setStoreDirInData(boolean storeDirInData) {
        isStoreDirInData = storeDirInData;
    }

    public static boolean isIsStoreDirInData() {
        return isStoreDirInData;
    }

    public static void setVisVideoPro(boolean visVideoPro) {
        isVisVideoPro = visVideoPro;
    }

    public static boolean isIsVisVideoPro() {
        return isVisVideoPro;
    }

    public static void setSensorIsDebug(boolean isDebug) {
        sensorIsDebug = isDebug;
    }

    public static boolean isSensorIsDebug() {
        return sensorIsDebug;
    }
}
