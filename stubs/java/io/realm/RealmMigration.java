// Stand-in for Realm (io.realm:realm-android): upgrades a stored schema from one version to another.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
