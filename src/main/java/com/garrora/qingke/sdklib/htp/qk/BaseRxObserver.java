/*
 * Sorts each value an Rx stream delivers into three outcomes for subclasses: onSuccess, onError
 * with a ResponeThrowable, or a logout request when the server reports an expired login. A Result
 * is judged by its state. Any other non-null value counts as success, and raw stream errors are
 * wrapped before they reach the subclass.
 */
package com.garrora.qingke.sdklib.htp.qk;

import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.exception.ResponseExceptionUtil;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把Result结果分为成功、登录失效和错误三种回调
 */
public abstract class BaseRxObserver<T> implements Observer<T> {

    /**
     * 服务端返回的登录失效状态
     */
    public static final int STATE_LOGIN_EXPIRE = -100000;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T data) {
        if (null == data) {
            ResponeThrowable throwable = ResponseExceptionUtil.handleException(new Throwable("服务器没有返回数据"));
            onError(throwable);
            Logger.printStackTrace(throwable);
        } else if (data instanceof Result) {
            Result result = (Result) data;
            // A positive state is success. Zero, and any negative state other than
            // STATE_LOGIN_EXPIRE, goes to onError with the server's errmsg and state.
            if (result.state > 0) {
                onSuccess(data);
            } else if (result.state == STATE_LOGIN_EXPIRE) {
                // Neither onSuccess nor onError runs for an expired login.
                kickOutLogin(result.errmsg, result.state);
            } else {
                ResponeThrowable throwable = new ResponeThrowable(new Throwable(result.errmsg), result.state);
                throwable.sMessage = result.errmsg;
                onError(throwable);
            }
        } else {
            onSuccess(data);
        }
    }

    /**
     * 包装原始异常后交给onError(ResponeThrowable)，子类覆盖那一个
     */
    @Override
    public void onError(Throwable e) {
        ResponeThrowable throwable = ResponseExceptionUtil.handleException(e);
        Logger.printStackTrace(throwable);
        // The argument's static type selects the abstract overload, so this method does not call
        // itself.
        onError(throwable);
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(ResponeThrowable throwable);

    /**
     * 登录失效，通知宿主App退出登录
     */
    protected void kickOutLogin(String msg, int code) {
        QkSdkNoticeUp.requestLogout(msg, code);
    }
}
