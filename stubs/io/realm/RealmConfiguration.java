/*
 * Stand-in for Realm's io.realm.RealmConfiguration: the settings of the default Realm. The in-memory
 * store starts empty in each process, so there is never an older schema to migrate or delete: the
 * builder takes the settings the app gives and nothing acts on them.
 */
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
