package com.cyvitec.tiku.lib.util.rxbus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for bus events: subclasses handle onNext and may keep the Disposable. An error is only
 * printed, so one failing handler does not take the app down.
 */
public abstract class RxBusObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
