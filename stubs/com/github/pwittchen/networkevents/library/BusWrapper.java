/*
 * Stand-in for networkevents' BusWrapper: the event bus that NetworkEvents posts to, supplied by
 * the app.
 */
package com.github.pwittchen.networkevents.library;

public interface BusWrapper {
    void register(Object object);

    void unregister(Object object);

    void post(Object event);
}
