// Stand-in for Realm (io.realm:realm-android): base class of the models. An object is managed
// while it sits in a store; queries hand out those same instances, so a setter called on them
// (inside a transaction, as Realm requires) changes the stored data.
package io.realm;

import java.util.Collections;

public abstract class RealmObject {
    /** The store holding this object, or null for an unmanaged (or deleted) object. */
    transient RealmStore store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.checkInTransaction();
        store.delete(Collections.singletonList(this));
    }
}
