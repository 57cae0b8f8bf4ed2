// Stand-in for Realm (io.realm:realm-android): the list type of a model's to-many fields. An
// unmanaged list is a plain list; a managed object's list holds managed objects, and objects
// deleted from the store drop out of it.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
