/*
 * Keeps one shared PublishSubject: Bus.f pushes an event to every current subscriber, and
 * toObservable hands out a stream of it filtered by runtime type, so a subscriber sees only events
 * posted after it subscribed.
 */
package com.tool.file.filemanager.asynchronous.handlers;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

/**
 * App-wide event bus: search text (String) and list-empty flags (Boolean) are posted on the
 * subject and picked up by type.
 */
public final class RxBus {
    /**
     * instance and INSTANCE are the same object, and the constructor is private, so there is only
     * this one bus.
     */
    public static final RxBus instance = new RxBus();
    public static final RxBus INSTANCE = instance;

    /** The subject events are posted to; bus is the same one. */
    public final Bus subject = new Bus();
    public final Bus bus = subject;

    private RxBus() {
    }

    /** The posted events of this type. */
    public androidx.arch.core.executor.d_2 toObservable(final Class<?> type) {
        return new androidx.arch.core.executor.d_2(0) {
            @Override
            protected void subscribeActual(Observer<? super Object> observer) {
                // Each subscriber gets its own filter on the one shared subject, keeping only
                // events for which type.isInstance holds, so a Boolean listener never sees the
                // String search text.
                subject.events.filter(type::isInstance).subscribe(observer);
            }
        };
    }

    public androidx.arch.core.executor.d_2 listen(Class<?> type) {
        return toObservable(type);
    }

    /** A publish subject; f posts an event. */
    public static final class Bus {
        final PublishSubject<Object> events = PublishSubject.create();

        public void f(Object event) {
            events.onNext(event);
        }
    }
}
