package com.cyvitec.tiku.lib.util.rxbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: events posted here reach every subscriber of their class.
 * The last event of each class is also kept, so a sticky subscriber that comes later still
 * receives it until it is removed.
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    private final Subject<Object> bus;
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    private RxBus() {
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

    /**
     * Sends the event to the current subscribers of its class and keeps it as that class's sticky
     * event.
     */
    public void post(Object event) {
        stickyEvents.put(event.getClass(), event);
        bus.onNext(event);
    }

    /**
     * Events of eventType posted from now on.
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Like toObserverable, but first delivers the kept event of eventType, if there is one.
     */
    public <T> Observable<T> toStickObserverable(Class<T> eventType) {
        Observable<T> observable = bus.ofType(eventType);
        Object event = stickyEvents.get(eventType);
        if (event != null) {
            return observable.mergeWith(Observable.just(eventType.cast(event)));
        }
        return observable;
    }

    public void removeStickyEvent(Class<?> eventType) {
        stickyEvents.remove(eventType);
    }

    public void removeAllStickyEvents() {
        stickyEvents.clear();
    }
}
