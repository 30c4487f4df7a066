/*
 * Stand-in for Realm's io.realm.RealmChangeListener: called with the live results after a write
 * transaction changed the rows of their class.
 */
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
