/*
 * Subscribers are the keys of a concurrent map used as a set; post scans each one's public methods
 * by reflection for one-argument Subscribe methods whose parameter accepts the event. MAIN methods
 * posted off the main thread are queued to a main-looper handler; the rest run at once on the
 * posting thread.
 */
package com.xyz.sdk.e.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's event bus: {@link #post} hands an event to every registered {@link Subscribe} method that takes it. */
public class EventBus {
    public static final int POSTING = 0;
    public static final int MAIN = 1;

    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, Boolean> subscribers = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        subscribers.put(subscriber, Boolean.TRUE);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Object subscriber : subscribers.keySet()) {
            // getMethods returns public methods only, inherited ones included, so a non-public
            // Subscribe method is never called.
            for (Method method : subscriber.getClass().getMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // isInstance accepts subtypes, so a method taking Object receives every event.
                if (subscribe != null && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    if (subscribe.threadMode() == MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                        main.post(() -> deliver(method, subscriber, event));
                    } else {
                        deliver(method, subscriber, event);
                    }
                }
            }
        }
    }

    private void deliver(Method method, Object subscriber, Object event) {
        // Rechecked at delivery, so a subscriber unregistered before its queued main-thread call
        // runs receives nothing.
        if (!subscribers.containsKey(subscriber)) {
            return;
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // The subscriber's own exception is rethrown as the cause; in a synchronous delivery
            // this ends the remaining deliveries of that post.
            throw new RuntimeException(e.getCause());
        }
    }
}
