// Stand-in for Realm (io.realm:realm-android): the schema-level view of a realm that a
// RealmMigration receives. The in-memory store keeps no file, so nothing is ever migrated.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
