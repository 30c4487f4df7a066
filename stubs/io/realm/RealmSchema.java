/*
 * Stand-in for Realm's io.realm.RealmSchema: the schema a DynamicRealm hands to a migration. The app
 * only asks for it and calls nothing on it, so it has no members.
 */
package io.realm;

public class RealmSchema {
}
