// Stand-in for the NIM SDK (internal): the observers of one event, each called on the main thread.
package com.netease.nimlib.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverList<T> {
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public void observe(Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void fire(T event) {
        for (Observer<T> observer : observers) {
            // an observer removed before the main thread runs does not get the event
            NIMClient.post(() -> {
                if (observers.contains(observer)) {
                    observer.onEvent(event);
                }
            });
        }
    }
}
