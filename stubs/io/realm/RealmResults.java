/*
 * Stand-in for Realm's io.realm.RealmResults: the live list a query returns. It reads the matching
 * rows again after every change to the store, and its change listeners are called after each write
 * transaction that touched its class.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    final Class<E> clazz;
    private final List<Field> fields;
    private final List<Object> values;

    private List<E> rows;
    private long rowsVersion;

    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private final List<Looper> loopers = new ArrayList<>();

    RealmResults(Class<E> clazz, List<Field> fields, List<Object> values) {
        this.clazz = clazz;
        this.fields = fields;
        this.values = values;
    }

    private List<E> rows() {
        synchronized (Realm.LOCK) {
            if (rows == null || rowsVersion != Realm.version) {
                rows = Realm.find(clazz, fields, values);
                rowsVersion = Realm.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * The listener is called on the looper of the thread that adds it, so that thread needs one.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        synchronized (Realm.LOCK) {
            if (listeners.isEmpty()) {
                Realm.observed.add(this);
            }
            listeners.add(listener);
            loopers.add(Looper.myLooper());
        }
    }

    public void removeAllChangeListeners() {
        synchronized (Realm.LOCK) {
            listeners.clear();
            loopers.clear();
            Realm.observed.remove(this);
        }
    }

    /**
     * Called after a committed transaction: directly when on a listener's looper thread, otherwise
     * posted to that looper.
     */
    void notifyListeners() {
        List<RealmChangeListener<RealmResults<E>>> listeners;
        List<Looper> loopers;
        synchronized (Realm.LOCK) {
            listeners = new ArrayList<>(this.listeners);
            loopers = new ArrayList<>(this.loopers);
        }
        for (int i = 0; i < listeners.size(); i++) {
            RealmChangeListener<RealmResults<E>> listener = listeners.get(i);
            if (loopers.get(i) == Looper.myLooper()) {
                listener.onChange(this);
            } else {
                new Handler(loopers.get(i)).post(() -> listener.onChange(this));
            }
        }
    }
}
