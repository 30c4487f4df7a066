/*
 * Stand-in for Realm's io.realm.DynamicRealm: the untyped view of a Realm that a migration receives.
 * Only getSchema() is called by the app.
 */
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
