/*
 * Stand-in for Realm's io.realm.RealmMigration: the hook a configuration names for upgrading an
 * older schema. The in-memory store starts empty in each process, so there is never an older schema
 * and the hook is not called.
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
