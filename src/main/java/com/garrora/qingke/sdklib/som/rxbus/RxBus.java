/*
 * Process-wide event bus. getDefault lazily builds the single instance, post pushes any object
 * into one subject, and toObserverable filters that stream by class.
 */
package com.garrora.qingke.sdklib.som.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * sdk内的事件总线：post的事件发给当前订阅该事件类型的所有订阅者
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    private final Subject<Object> bus;

    private RxBus() {
        // toSerialized lets post be called from several threads at once. A PublishSubject replays
        // nothing, so a subscriber misses every earlier event.
        bus = PublishSubject.create().toSerialized();
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * 之后post的eventType类型事件
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
