// Stand-in for Realm (io.realm:realm-android), whose engine is a native Android-only library. A
// Realm is a handle on an in-memory store named by its configuration; every handle with that name
// in the process sees the same data. As with Realm, getInstance hands the same thread the same
// handle, counted, and close() releases one count.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsyncTransaction");
        thread.setDaemon(true);
        return thread;
    });
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private int references;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forName(configuration.name);
    }

    /** Nothing to set up: the store needs no files or native library. */
    public static void init(Context context) {
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.name);
        if (realm == null) {
            realm = new Realm(configuration);
            open.put(configuration.name, realm);
        }
        realm.references++;
        return realm;
    }

    public long getVersion() {
        checkIfValid();
        return configuration.schemaVersion;
    }

    /**
     * Releases one getInstance of this thread; the last one closes the handle. A write transaction
     * still open then ends uncommitted.
     */
    public void close() {
        if (references > 0 && --references == 0) {
            OPEN.get().remove(configuration.name);
            store.abort();
        }
    }

    public boolean isClosed() {
        return references == 0;
    }

    private void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /* ---------- transactions ---------- */

    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    /** Ends the transaction; as the store keeps no undo log, what it changed stays changed. */
    public void cancelTransaction() {
        checkIfValid();
        store.abort();
    }

    public boolean isInTransaction() {
        checkIfValid();
        return store.inTransaction();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the transaction on a background thread, with that thread's own Realm. */
    public void executeTransactionAsync(final Transaction transaction) {
        checkIfValid();
        final RealmConfiguration config = configuration;
        ASYNC.execute(() -> {
            Realm realm = Realm.getInstance(config);
            try {
                realm.beginTransaction();
                transaction.execute(realm);
                realm.commitTransaction();
            } finally {
                realm.close();
            }
        });
    }

    /* ---------- queries ---------- */

    public <E extends RealmObject> RealmQuery<E> where(final Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(store, clazz, () -> store.rows(clazz));
    }

    /* ---------- writes ---------- */

    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update) {
        checkIfValid();
        store.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) store.copy(object, update, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        checkIfValid();
        store.checkInTransaction();
        if (json == null) {
            return null;
        }
        try {
            return (E) store.fromJson(clazz, json);
        } catch (JSONException e) {
            throw new RealmException("Could not map Json", e);
        }
    }

    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        checkIfValid();
        store.checkInTransaction();
        if (json == null) {
            return;
        }
        try {
            for (int i = 0; i < json.length(); i++) {
                store.fromJson(clazz, json.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new RealmException("Could not map Json", e);
        }
    }

    /** Unmanaged deep copies of stored objects; changing them does not change the store. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            copies.add(RealmStore.detach(object, done));
        }
        return copies;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkIfValid();
        store.checkInTransaction();
        store.delete(store.rows(clazz));
    }
}
