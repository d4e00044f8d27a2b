/*
 * App-wide event bus: post scans each subscriber's public methods for ones marked OnEvent that
 * take one parameter the event fits, and queues each match to run on the main thread. Delivery is
 * deferred even when posting from the main thread, and a subscriber with two matching methods gets
 * the event twice.
 */
package com.lorretec;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    /**
     * Copy-on-write, so post can iterate while other threads register or unregister.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventDispatcher getDefault() {
        return instance;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Object subscriber : subscribers) {
            // getMethods lists public methods only, inherited ones included, so a private OnEvent
            // method is never called.
            for (Method method : subscriber.getClass().getMethods()) {
                // isInstance lets a supertype parameter match, e.g. a method taking Object
                // receives every event.
                if (method.isAnnotationPresent(OnEvent.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            // An exception thrown by the method arrives wrapped in
                            // InvocationTargetException and is only logged.
                            method.invoke(subscriber, event);
                        } catch (ReflectiveOperationException e) {
                            ErrorHandler.handle(e);
                        }
                    });
                }
            }
        }
    }
}
