// Stand-in for Realm (io.realm:realm-android): sort order of RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
