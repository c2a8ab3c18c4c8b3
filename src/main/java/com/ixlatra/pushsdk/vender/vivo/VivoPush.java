/*
 * Exposes the vivo push client through the SDK's push interface via a lazily created singleton.
 * register stores the context and callback and hands the callback to PushMessageReceiverImpl. It
 * then initializes the vivo client and turns push on from a new thread. On success the
 * registration id is saved under "key_vivo_token" and reported to the callback. unregister
 * detaches the receiver callback, notifies the callback and then clears it, while pause and resume
 * do nothing.
 */
package com.ixlatra.pushsdk.vender.vivo;

import android.content.Context;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.method.IPushBase;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.PushLogUtils;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class VivoPush implements IPushBase {

    private static final String TAG = "VivoPush";
    //volatile核心作用：1.缓存可见性，避免从寄存器取值；2、指令重排序的禁止，保证对象不为空；
    private static volatile VivoPush instance;
    private Context mContext;
    private IInternalPushCallback mCallback = null;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static VivoPush getInstance() {
        if (instance == null) {
            synchronized (VivoPush.class) {
                if (instance == null) {
                    instance = new VivoPush();
                }
            }
        }
        return instance;
    }

    @Override
    public void register(final Context context, final boolean debuggable, IInternalPushCallback callback) {
        PushLogUtils.i(TAG, "vivo->register");
        mContext = context;
        mCallback = callback;
        if (mCallback!=null){
            PushMessageReceiverImpl.registerCallback(mCallback);
        }
        // The registration id arrives later through the listener, so register returns before any
        // id is known.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //需要先初始化才能打开push开关
                PushClient.getInstance(context).initialize();
                //打开push开关
                PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {

                        // Any nonzero state is only logged; the callback is not told of the
                        // failure.
                        if (state != 0) {
                            PushLogUtils.e(TAG, "start vivo push failed ,state:" + state);
                        } else {
                            //成功
                            PushLogUtils.i(TAG, "start vivo push success, state:" + state);
                            String regId = PushClient.getInstance(context).getRegId();
                            if (regId!=null){
                                PushLogUtils.i(TAG, "register --> vivo pushId: " + regId);
                                // The id is persisted even when no callback was given.
                                SharedPreferencesUtils.setParam(context, "key_vivo_token", regId);
                                if (mCallback!=null){
                                    mCallback.onRegister(context, regId, PushVendor.VIVO);
                                }
                            } else {
                                PushLogUtils.e(TAG, "register --> vivo pushId is null");
                            }
                        }

                    }
                });

            }
        }).start();

    }

    @Override
    public void unregister(Context context) {
        PushLogUtils.i(TAG, "vivo->unregister");
        PushMessageReceiverImpl.unregisterCallback();
        if (mCallback != null) {
            mCallback.onUnRegister(context, PushVendor.VIVO);
        }
        // After this, a still pending register listener reads a null callback and reports nothing.
        mCallback = null;
    }

    @Override
    public PushVendor getPushVendor() {
        return PushVendor.VIVO;
    }

    @Override
    public void pause(Context context) {

    }

    @Override
    public void resume(Context context) {

    }
}
