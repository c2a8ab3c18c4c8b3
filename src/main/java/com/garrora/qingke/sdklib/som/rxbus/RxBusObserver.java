/*
 * Observer whose callbacks do nothing by default, except onError, which prints the stack trace;
 * subclasses override only what they need.
 */
package com.garrora.qingke.sdklib.som.rxbus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 总线事件的订阅者：子类重写onNext处理事件，出错只打印，不影响其他订阅
 */
public abstract class RxBusObserver<T> implements Observer<T> {

    @Override
    public void onNext(T t) {

    }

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
