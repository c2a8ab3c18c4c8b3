/*
 * Base RxJava observer for network calls. Each emitted value ends in onSuccess, in the abstract
 * onError(ResponeThrowable), or, for an expired session, in a re-login prompt. Stream errors go
 * through ResponseExceptionUtil first. For values of type Result, the observer also compares the
 * server's version with the installed one and can open a force-update screen through the shared
 * StaticContext.
 */
package com.cyvitec.tiku.lib.http.observer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.exception.ResponseExceptionUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseRxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T data) {
        // A null value becomes an error: the plain Throwable falls into the unknown branch and
        // gets code 1000.
        if (null == data) {
            ResponeThrowable throwable = ResponseExceptionUtil.handleException(new Throwable("服务器没有返回数据"));
            onError(throwable);
            Logger.printStackTrace(throwable);
        } else {
            if (data instanceof Result) {
                Result result = (Result) data;
                // A positive state means success, and -100000 starts the re-login prompt. Any
                // other state, including 0, goes to onError with that state as its code.
                if (result.state > 0) {
                    onSuccess(data);
                } else if (result.state == -100000) {
                    kickOutLogin();
                } else {
                    ResponeThrowable throwable = new ResponeThrowable(new Throwable(result.errmsg), result.state);
                    throwable.sMessage = result.errmsg;
                    onError(throwable);
                }
                // mVersion starts at 0, and getVersionCode returns 1 on failure, so the lookup
                // repeats on each Result until a real version code is read.
                if (mVersion <= 1){
                    mVersion = getVersionCode(StaticContext.getContext());
                }
                // This check runs for every Result, whatever its state. Any failure while
                // launching the screen is ignored.
                if(StaticContext.getContext() != null && result.version > mVersion) {
                    //打开强制升级页面
                    try {
                        Intent intent = new Intent("com.cyvitec.tiku.forceupdate");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        StaticContext.getContext().startActivity(intent);
                    } catch (Throwable e){}
                }
            } else {
                onSuccess(data);
            }
        }
    }

    int mVersion;

    @Override
    public void onError(Throwable e) {
        // The converted value has static type ResponeThrowable, so this call picks the abstract
        // overload and does not recurse.
        ResponeThrowable throwable = ResponseExceptionUtil.handleException(e);
        Logger.printStackTrace(throwable);
        onError(throwable);
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(ResponeThrowable throwable);

    public void kickOutLogin() {
        // The shared expiry flag is set before posting, so several failing calls show the prompt
        // only once until something clears the flag.
        if(!StaticContext.getCookieIsExpire()) {
            StaticContext.setCookieIsExpire(true);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // 弹出框提示cookie过期，
                    Intent intent = new Intent("com.cyvitec.tiku.cookie.expire");
                    intent.putExtra("requestCode", 101);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    StaticContext.getContext().startActivity(intent);
                }
            });
        }
    }

    public static int getVersionCode(Context context) {//获取版本号(内部识别号)
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }
}
