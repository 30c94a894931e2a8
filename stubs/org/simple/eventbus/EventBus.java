// Stand-in for AndroidEventBus's EventBus (org.simple:androideventbus, not on Maven Central).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers an event to every registered object's @Subscriber method whose tag is the posted tag
 * and whose parameter type accepts the event (an int parameter accepts an Integer, and so on).
 * Subscribers are held weakly: one that is dropped without unregistering stops receiving.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();
    private static final Map<Class<?>, Class<?>> BOXED = new HashMap<>();

    static {
        BOXED.put(int.class, Integer.class);
        BOXED.put(long.class, Long.class);
        BOXED.put(boolean.class, Boolean.class);
        BOXED.put(double.class, Double.class);
        BOXED.put(float.class, Float.class);
        BOXED.put(short.class, Short.class);
        BOXED.put(byte.class, Byte.class);
        BOXED.put(char.class, Character.class);
    }

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Registers the @Subscriber methods of subscriber and of its superclasses, private ones too. */
    public synchronized void register(Object subscriber) {
        unregister(subscriber);
        for (Class<?> type = subscriber.getClass(); type != null && !type.getName().startsWith("android."); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, annotation));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            Object registered = subscriptions.get(i).subscriber.get();
            if (registered == null || registered == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    /**
     * This stub keeps no sticky events: a post reaches only the subscribers registered at that
     * moment, unlike AndroidEventBus, whose postSticky and registerSticky hand the last sticky
     * event to subscribers that register later.
     */
    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        List<Subscription> matching = new ArrayList<>();
        synchronized (this) {
            for (Subscription subscription : subscriptions) {
                if (subscription.accepts(event, tag)) {
                    matching.add(subscription);
                }
            }
        }
        for (final Subscription subscription : matching) {
            final Object delivered = event;
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    subscription.deliver(delivered);
                }
            };
            switch (subscription.annotation.mode()) {
                case POST:
                    delivery.run();
                    break;
                case ASYNC:
                    async.execute(delivery);
                    break;
                default:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        delivery.run();
                    } else {
                        new Handler(Looper.getMainLooper()).post(delivery);
                    }
            }
        }
    }

    private static final class Subscription {
        final WeakReference<Object> subscriber;
        final Method method;
        final Subscriber annotation;

        Subscription(Object subscriber, Method method, Subscriber annotation) {
            this.subscriber = new WeakReference<>(subscriber);
            this.method = method;
            this.annotation = annotation;
        }

        boolean accepts(Object event, String tag) {
            if (!annotation.tag().equals(tag) || subscriber.get() == null) {
                return false;
            }
            Class<?> parameter = method.getParameterTypes()[0];
            if (event == null) {
                return !parameter.isPrimitive();
            }
            Class<?> boxed = BOXED.containsKey(parameter) ? BOXED.get(parameter) : parameter;
            return boxed.isInstance(event);
        }

        void deliver(Object event) {
            Object target = subscriber.get();
            if (target == null) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                Log.e("EventBus", "cannot call " + method, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}
