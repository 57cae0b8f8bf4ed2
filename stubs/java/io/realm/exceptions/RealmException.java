// Stand-in for Realm (io.realm:realm-android): the unchecked exception Realm throws when it cannot
// map data, e.g. JSON that does not fit a model.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
