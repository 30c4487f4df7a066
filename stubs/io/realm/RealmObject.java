/*
 * Stand-in for Realm's io.realm.RealmObject: the base class of stored models. The in-memory Realm
 * stores the model objects themselves, so their plain fields are the stored values.
 */
package io.realm;

public abstract class RealmObject {

    /**
     * Removes this stored object from the default Realm. Must run inside a write transaction.
     */
    public void deleteFromRealm() {
        Realm.remove(this);
    }
}
