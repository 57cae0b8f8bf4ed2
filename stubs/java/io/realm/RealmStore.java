// Stand-in for Realm (io.realm:realm-android): the in-memory store behind every Realm instance of
// one name, shared by all threads of the process. Rows are the model objects themselves, kept per
// model class; fields are read and written by reflection. One thread at a time may hold the write
// transaction, as with Realm. There is no undo log, so a transaction cannot be rolled back.
package io.realm;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    /** Bumped on every change, so live RealmResults know when to look again. */
    long version;

    static synchronized RealmStore forName(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    /* ---------- transactions ---------- */

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    void commit() {
        checkInTransaction();
        synchronized (this) {
            version++;
        }
        writeLock.unlock();
    }

    /** Ends the transaction without committing; what it changed stays changed. */
    void abort() {
        if (inTransaction()) {
            writeLock.unlock();
        }
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /* ---------- rows ---------- */

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
    }

    private void add(RealmObject object) {
        object.store = this;
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
    }

    private RealmObject find(Class<?> clazz, Field field, Object value) {
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject row : table) {
                if (Objects.equals(get(field, row), value)) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Removes the objects from their tables and from every field and list that links to them, as
     * Realm does; the objects themselves become unmanaged.
     */
    synchronized void delete(Collection<? extends RealmObject> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject object : objects) {
            if (object.store == this) {
                gone.add(object);
                tables.get(object.getClass()).removeIf(row -> row == object);
                object.store = null;
            }
        }
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject row : table) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(gone::contains);
                    } else if (value != null && gone.contains(value)) {
                        set(field, row, null);
                    }
                }
            }
        }
        version++;
    }

    /* ---------- copyToRealm / copyToRealmOrUpdate ---------- */

    /**
     * Stores a copy of an unmanaged object, and of the objects it links to. A row with the same
     * primary key is updated in place when {@code update} is set; otherwise it is an error. A
     * managed object is returned as it is.
     */
    synchronized RealmObject copy(RealmObject object, boolean update, Map<Object, RealmObject> done) {
        if (object == null || object.store == this) {
            return object;
        }
        if (done.containsKey(object)) {
            return done.get(object);
        }
        Class<?> clazz = object.getClass();
        Field primaryKey = primaryKey(clazz);
        RealmObject target = null;
        if (primaryKey != null) {
            target = find(clazz, primaryKey, get(primaryKey, object));
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + get(primaryKey, object));
            }
        }
        if (target == null) {
            target = newInstance(clazz);
            add(target);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = copy((RealmObject) value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmObject ? copy((RealmObject) element, update, done) : element);
                }
                value = list;
            }
            set(field, target, value);
        }
        emptyLists(target);
        version++;
        return target;
    }

    /** As with Realm, a managed object's list is never null: an unset one reads as empty. */
    private static void emptyLists(RealmObject object) {
        for (Field field : fields(object.getClass())) {
            if (field.getType() == RealmList.class && get(field, object) == null) {
                set(field, object, new RealmList<>());
            }
        }
    }

    /** An unmanaged deep copy of a stored object (copyFromRealm). */
    @SuppressWarnings("unchecked")
    static <E> E detach(E object, Map<Object, Object> done) {
        if (!(object instanceof RealmObject)) {
            return object;
        }
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        RealmObject copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(detach(element, done));
                }
                value = list;
            } else {
                value = detach(value, done);
            }
            set(field, copy, value);
        }
        return (E) copy;
    }

    /* ---------- createOrUpdateObjectFromJson ---------- */

    /**
     * Maps the JSON keys that name fields of the model onto a new object, or onto the stored one
     * with the same primary key; fields whose key is absent keep their value. Objects and arrays go
     * into linked objects and RealmLists, which are stored the same way.
     */
    synchronized RealmObject fromJson(Class<?> clazz, JSONObject json) throws JSONException {
        Field primaryKey = primaryKey(clazz);
        RealmObject target = null;
        if (primaryKey != null) {
            if (!json.has(primaryKey.getName())) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + primaryKey.getName() + "'.");
            }
            Object key = jsonValue(primaryKey, json);
            target = find(clazz, primaryKey, key);
            if (target == null) {
                target = newInstance(clazz);
                set(primaryKey, target, key);
                add(target);
            }
        } else {
            target = newInstance(clazz);
            add(target);
        }
        for (Field field : fields(clazz)) {
            if (field != primaryKey && json.has(field.getName())) {
                set(field, target, jsonValue(field, json));
            }
        }
        emptyLists(target);
        version++;
        return target;
    }

    private Object jsonValue(Field field, JSONObject json) throws JSONException {
        String name = field.getName();
        Class<?> type = field.getType();
        if (json.isNull(name)) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
            }
            return type == RealmList.class ? new RealmList<>() : null;
        }
        if (type == String.class) {
            return json.getString(name);
        } else if (type == int.class || type == Integer.class) {
            return json.getInt(name);
        } else if (type == long.class || type == Long.class) {
            return json.getLong(name);
        } else if (type == double.class || type == Double.class) {
            return json.getDouble(name);
        } else if (type == float.class || type == Float.class) {
            return (float) json.getDouble(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(name);
        } else if (RealmObject.class.isAssignableFrom(type)) {
            return fromJson(type, json.getJSONObject(name));
        } else if (type == RealmList.class) {
            Class<?> elementType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            JSONArray array = json.getJSONArray(name);
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(elementType, array.getJSONObject(i)));
            }
            return list;
        }
        throw new IllegalArgumentException("Unsupported field type " + type.getName() + " for '" + name + "'.");
    }

    /* ---------- reflection ---------- */

    /** The stored fields of a model: every instance field declared below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }
}
