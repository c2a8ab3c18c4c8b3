/*
 * Stand-in for the app's two native libraries, libqing_ke.so (com.cyvitec.tiku.util.NativeMethod)
 * and libqingkesdk.so (com.garrora.qingke.sdk.sign.NativeMethod), which hold the app's keys and
 * ids. The build compiles this file under both names so that the classes load on the JVM. It holds
 * no key: every method answers an empty string, the value SignUtil starts with.
 */
#include <jni.h>

static jstring empty(JNIEnv *env)
{
    return (*env)->NewStringUTF(env, "");
}

#define STANDIN(cls, name) \
    JNIEXPORT jstring JNICALL Java_##cls##_##name(JNIEnv *env, jclass clazz, jobject context) \
    { \
        return empty(env); \
    }

STANDIN(com_cyvitec_tiku_util_NativeMethod, abccode)
STANDIN(com_cyvitec_tiku_util_NativeMethod, aliyunch)
STANDIN(com_cyvitec_tiku_util_NativeMethod, aliyunen)
STANDIN(com_cyvitec_tiku_util_NativeMethod, cyvitec)
STANDIN(com_cyvitec_tiku_util_NativeMethod, weixinAppId)
STANDIN(com_cyvitec_tiku_util_NativeMethod, weixinAppSecret)
STANDIN(com_cyvitec_tiku_util_NativeMethod, qqAppId)
STANDIN(com_cyvitec_tiku_util_NativeMethod, talClentId)

STANDIN(com_garrora_qingke_sdk_sign_NativeMethod, cyvitec)
STANDIN(com_garrora_qingke_sdk_sign_NativeMethod, abccode)
STANDIN(com_garrora_qingke_sdk_sign_NativeMethod, aliyunch)
STANDIN(com_garrora_qingke_sdk_sign_NativeMethod, aliyunen)
