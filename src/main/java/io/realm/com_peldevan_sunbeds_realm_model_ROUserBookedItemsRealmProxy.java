/*
 * Maps ROUserBookedItems, a record of seven nullable text counts, onto a Realm table and back. A
 * schema description and a column-index cache define the table. Proxy getters and setters read and
 * write the current row, and static helpers fill rows from JSON, from plain objects, or in bulk.
 * Each proxy takes its Realm, row and column indexes from the thread-local object context, which
 * newProxyInstance fills before constructing it and clears right after. The copy and insert
 * helpers share an identity cache keyed by source object, so each source maps to one row, and
 * createDetachedCopy turns a managed row back into a plain object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.peldevan.sunbeds.realm.model.ROUserBookedItems;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass used for managed ROUserBookedItems objects. Its realmGet$/realmSet$ accessors read and
 * write a table row through proxyState, and its static helpers are called with the model class to
 * create, copy, insert and detach objects.
 */
@SuppressWarnings("all")
public class com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy extends ROUserBookedItems
        implements RealmObjectProxy, com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface {

    /**
     * Built once when the class loads. It describes the seven persisted columns this class expects
     * the table to have, and getExpectedObjectSchemaInfo hands out the same instance every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indexes for the current Realm's table. realm$injectObjectContext sets it from the
     * object context, and every accessor reads it to find the column for its field.
     */
    private ROUserBookedItemsColumnInfo columnInfo;

    /**
     * Links this proxy to its Realm instance and row. It stays null until
     * realm$injectObjectContext runs, and that method returns early once it is set, so the first
     * context seen is the one kept.
     */
    @SuppressWarnings("unchecked")
    private ProxyState<ROUserBookedItems> proxyState;

    /**
     * Package-private; in this file only newProxyInstance creates instances, after filling the
     * thread-local context. Marking construction finished moves the setters off their
     * under-construction branch, where writes are dropped unless defaults are accepted, and onto
     * the checked write path.
     */
    com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Declares table ROUserBookedItems with room for 7 persisted and 0 computed properties; the 7
     * matches the seven addPersistedProperty calls below. All columns are STRING, and the three
     * false flags mean none is a primary key, none is indexed and none is required. Each column
     * may therefore hold null, which the setters rely on when they call setNull.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ROUserBookedItems", 7, 0);
        builder.addPersistedProperty("chair_count", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("table_count", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("peldevan_count", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("bed_count", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("kingbed_count", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("umbrella_count", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("services_count", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new index cache by looking up this class's columns in the given schema, so the
     * indexes are those of the table in that Realm.
     */
    public static ROUserBookedItemsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ROUserBookedItemsColumnInfo(schemaInfo);
    }

    /**
     * The same text is used by the schema builder, ClassNameHelper and
     * ROUserBookedItemsColumnInfo. The column info lookup finds the table only if it matches the
     * name the builder declared, so keep all copies in step when renaming.
     */
    public static String getSimpleClassName() {
        return "ROUserBookedItems";
    }

    /**
     * Holds the table name as a compile-time constant, equal to what getSimpleClassName returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ROUserBookedItems";
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the
     * thread-local object context into a new ProxyState. The early return stops a second call from
     * replacing that state, so a proxy stays bound to the row it was first given. The context must
     * be filled before the first call, or the proxy takes whatever the context holds at that
     * moment.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ROUserBookedItemsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ROUserBookedItems>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws when the Realm is closed or used from the wrong thread, so that case
     * fails before any read. The value then comes straight from the row at chair_countIndex and
     * may be null, since the column is nullable.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$chair_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chair_countIndex);
    }

    /**
     * Has two paths. While the proxy is under construction, the value is written only if default
     * values are accepted, and then through the table with the default flag set. After
     * construction, the Realm is validated and the row is written directly. On either path a Java
     * null goes to setNull, and any other string, including "", is stored as is.
     */
    public void realmSet$chair_count(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table at this row's index; the trailing true marks the value as a
            // default.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chair_countIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.chair_countIndex, row.getIndex(), value, true);
            }
            // Returning here skips checkIfValid, which runs only once construction has finished.
            return;
        }

        // After construction every write validates the Realm first. Writing a managed row also
        // needs an open write transaction, which this method does not start.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chair_countIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.chair_countIndex, value);
        }
    }

    /**
     * Same read path as chair_count but at table_countIndex; returns null when the column holds
     * null.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$table_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.table_countIndex);
    }

    /**
     * Works like realmSet$chair_count but at table_countIndex. During construction the value is
     * dropped when defaults are refused and written as a default when they are accepted; otherwise
     * the Realm is checked and the row written, with null going to setNull.
     */
    public void realmSet$table_count(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.table_countIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.table_countIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.table_countIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.table_countIndex, value);
        }
    }

    /**
     * Reads peldevan_countIndex after validating the Realm. The column is text, so callers get the
     * stored string, or null, and do any conversion themselves.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$peldevan_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.peldevan_countIndex);
    }

    /**
     * Same two-path write as the other setters but at peldevan_countIndex. For example, passing
     * "0" stores the text "0", and only a Java null clears the column.
     */
    public void realmSet$peldevan_count(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.peldevan_countIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.peldevan_countIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.peldevan_countIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.peldevan_countIndex, value);
        }
    }

    /**
     * Reads bed_countIndex after the usual validity check; a never-written column of a fresh row
     * reads as null.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$bed_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bed_countIndex);
    }

    /**
     * Writes bed_countIndex using the same construction and null rules as realmSet$chair_count.
     */
    public void realmSet$bed_count(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bed_countIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.bed_countIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bed_countIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.bed_countIndex, value);
        }
    }

    /**
     * Reads kingbed_countIndex after validating the Realm.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$kingbed_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.kingbed_countIndex);
    }

    /**
     * Writes kingbed_countIndex. During construction with defaults refused the call has no effect;
     * otherwise null clears the column and any other string is stored.
     */
    public void realmSet$kingbed_count(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.kingbed_countIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.kingbed_countIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.kingbed_countIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.kingbed_countIndex, value);
        }
    }

    /**
     * Reads umbrella_countIndex after validating the Realm; may return null.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$umbrella_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.umbrella_countIndex);
    }

    /**
     * Writes umbrella_countIndex under the same rules as the other setters; an empty string is
     * stored as "" and not treated as null.
     */
    public void realmSet$umbrella_count(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.umbrella_countIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.umbrella_countIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.umbrella_countIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.umbrella_countIndex, value);
        }
    }

    /**
     * Reads services_countIndex, the last of the seven columns, after validating the Realm.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$services_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.services_countIndex);
    }

    /**
     * Writes services_countIndex. The under-construction branch writes through the table as a
     * default value, and the later branch validates the Realm and writes the row.
     */
    public void realmSet$services_count(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.services_countIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.services_countIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.services_countIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.services_countIndex, value);
        }
    }

    /**
     * Creates a new managed row first, then copies in each of the seven keys the JSON object has.
     * A missing key leaves that column as created, a JSON null stores null, and any other value
     * goes through json.getString, which returns its text form, so {"bed_count": 3} stores "3".
     * Keys that match no column are ignored.
     */
    public static ROUserBookedItems createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // The row exists before any key is read, so a JSONException raised by a later key comes
        // after the row was already created. The true flag accepts default values, and the empty
        // list excludes no fields.
        final ROUserBookedItems obj = realm.createObjectInternal(ROUserBookedItems.class, true, Collections.<String> emptyList());

        final com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface objProxy = (com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface) obj;
        // has and isNull are tested separately: a key present with null clears the column, while
        // an absent key is skipped entirely.
        if (json.has("chair_count")) {
            if (json.isNull("chair_count")) {
                objProxy.realmSet$chair_count((java.lang.String) null);
            } else {
                objProxy.realmSet$chair_count((java.lang.String) json.getString("chair_count"));
            }
        }
        if (json.has("table_count")) {
            if (json.isNull("table_count")) {
                objProxy.realmSet$table_count((java.lang.String) null);
            } else {
                objProxy.realmSet$table_count((java.lang.String) json.getString("table_count"));
            }
        }
        if (json.has("peldevan_count")) {
            if (json.isNull("peldevan_count")) {
                objProxy.realmSet$peldevan_count((java.lang.String) null);
            } else {
                objProxy.realmSet$peldevan_count((java.lang.String) json.getString("peldevan_count"));
            }
        }
        if (json.has("bed_count")) {
            if (json.isNull("bed_count")) {
                objProxy.realmSet$bed_count((java.lang.String) null);
            } else {
                objProxy.realmSet$bed_count((java.lang.String) json.getString("bed_count"));
            }
        }
        if (json.has("kingbed_count")) {
            if (json.isNull("kingbed_count")) {
                objProxy.realmSet$kingbed_count((java.lang.String) null);
            } else {
                objProxy.realmSet$kingbed_count((java.lang.String) json.getString("kingbed_count"));
            }
        }
        if (json.has("umbrella_count")) {
            if (json.isNull("umbrella_count")) {
                objProxy.realmSet$umbrella_count((java.lang.String) null);
            } else {
                objProxy.realmSet$umbrella_count((java.lang.String) json.getString("umbrella_count"));
            }
        }
        if (json.has("services_count")) {
            if (json.isNull("services_count")) {
                objProxy.realmSet$services_count((java.lang.String) null);
            } else {
                objProxy.realmSet$services_count((java.lang.String) json.getString("services_count"));
            }
        }
        return obj;
    }

    /**
     * Builds a plain ROUserBookedItems from the stream first and copies it into the Realm only at
     * the end, so nothing is written unless the whole object parses. Numbers are accepted because
     * nextString returns their text form, while booleans or nested values make nextString throw.
     */
    @SuppressWarnings("cast")
    public static ROUserBookedItems createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Unmanaged at this point, so no Realm or row is involved until copyToRealm at the end.
        final ROUserBookedItems obj = new ROUserBookedItems();
        final com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface objProxy = (com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("chair_count")) {
                // peek leaves the token in place, so a null can be consumed with skipValue before
                // null is stored; nextString is only called on a non-null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$chair_count((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$chair_count((java.lang.String) null);
                }
            } else if (name.equals("table_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$table_count((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$table_count((java.lang.String) null);
                }
            } else if (name.equals("peldevan_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$peldevan_count((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$peldevan_count((java.lang.String) null);
                }
            } else if (name.equals("bed_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$bed_count((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$bed_count((java.lang.String) null);
                }
            } else if (name.equals("kingbed_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$kingbed_count((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$kingbed_count((java.lang.String) null);
                }
            } else if (name.equals("umbrella_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$umbrella_count((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$umbrella_count((java.lang.String) null);
                }
            } else if (name.equals("services_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$services_count((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$services_count((java.lang.String) null);
                }
            } else {
                // Any other name has its value skipped, whatever its shape, so extra keys in the
                // stream do not stop parsing.
                reader.skipValue();
            }
        }
        // endObject must consume the closing brace before the reader is handed back; it fails if
        // the object is malformed.
        reader.endObject();
        // copyToRealm turns the finished plain object into a managed one, and that managed copy is
        // what the caller gets.
        return realm.copyToRealm(obj);
    }

    /**
     * Puts this Realm, the row and its column info into the thread-local context, then constructs
     * the proxy so that realm$injectObjectContext picks them up. The context is set and cleared
     * around that one constructor call.
     */
    private static com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy newProxyInstance(
            BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from this Realm's schema for the model class, so the proxy uses the
        // indexes of that Realm's table.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ROUserBookedItems.class), false,
                Collections.<String> emptyList());
        final com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy obj = new com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy();
        // Clearing after construction stops the next proxy built on this thread from being bound
        // to this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given source. A proxy already in a Realm with the same path
     * is returned unchanged, and one belonging to a Realm on another thread is rejected. Anything
     * else is looked up in the cache and, if not found, copied into a new row.
     */
    public static ROUserBookedItems copyOrUpdate(Realm realm, ROUserBookedItemsColumnInfo columnInfo,
            ROUserBookedItems object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Thread id is checked before the path, so an object from the same file opened on
                // another thread still throws IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the same Realm file, so no copy is made. A managed object from a
                // different file falls through and is copied like a plain one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source to the managed object already made for it in this operation,
        // so a source reached twice yields one row.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ROUserBookedItems) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Reads all seven values through the source's accessors, stages them in an OsObjectBuilder,
     * creates one new row and wraps it in a new proxy. The cache is checked again at the start so
     * direct callers also get reuse, and the new proxy is stored under the source before it is
     * returned.
     */
    public static ROUserBookedItems copy(Realm realm, ROUserBookedItemsColumnInfo columnInfo,
            ROUserBookedItems newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ROUserBookedItems) cachedRealmObject;
        }

        final com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface realmObjectSource = (com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface) newObject;

        Table table = realm.getTable(ROUserBookedItems.class);
        // maxColumnIndexValue sizes the builder to the table's column indexes, and the caller's
        // import flags pass through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.chair_countIndex, realmObjectSource.realmGet$chair_count());
        // A null from a getter is handed to addString as is, and the staged values become the new
        // row's columns when it is created.
        builder.addString(columnInfo.table_countIndex, realmObjectSource.realmGet$table_count());
        builder.addString(columnInfo.peldevan_countIndex, realmObjectSource.realmGet$peldevan_count());
        builder.addString(columnInfo.bed_countIndex, realmObjectSource.realmGet$bed_count());
        builder.addString(columnInfo.kingbed_countIndex, realmObjectSource.realmGet$kingbed_count());
        builder.addString(columnInfo.umbrella_countIndex, realmObjectSource.realmGet$umbrella_count());
        builder.addString(columnInfo.services_countIndex, realmObjectSource.realmGet$services_count());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The proxy is made only after the row exists, because newProxyInstance binds it to that
        // row.
        com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so a later copy or copyOrUpdate with the same source and
        // cache returns this proxy instead of adding a row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object into a new row and returns its row index without building a proxy. An
     * object already managed by a Realm with this path is not written again; its current row index
     * is returned. Null fields are skipped, so those columns keep the null a fresh nullable row
     * starts with.
     */
    public static long insert(Realm realm, ROUserBookedItems object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ROUserBookedItems.class);
        long tableNativePtr = table.getNativePtr();
        ROUserBookedItemsColumnInfo columnInfo = (ROUserBookedItemsColumnInfo) realm.getSchema().getColumnInfo(ROUserBookedItems.class);
        // The row is created and its index cached before any field is written, so callers sharing
        // the cache see this index from here on.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Each getter runs once and its result is kept, so the null test and the write use the
        // same value; the trailing false on nativeSetString marks a regular, not default, value.
        String realmGet$chair_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$chair_count();
        if (realmGet$chair_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chair_countIndex, rowIndex, realmGet$chair_count, false);
        }
        String realmGet$table_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$table_count();
        if (realmGet$table_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.table_countIndex, rowIndex, realmGet$table_count, false);
        }
        String realmGet$peldevan_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$peldevan_count();
        if (realmGet$peldevan_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.peldevan_countIndex, rowIndex, realmGet$peldevan_count, false);
        }
        String realmGet$bed_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$bed_count();
        if (realmGet$bed_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bed_countIndex, rowIndex, realmGet$bed_count, false);
        }
        String realmGet$kingbed_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$kingbed_count();
        if (realmGet$kingbed_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kingbed_countIndex, rowIndex, realmGet$kingbed_count, false);
        }
        String realmGet$umbrella_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$umbrella_count();
        if (realmGet$umbrella_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.umbrella_countIndex, rowIndex, realmGet$umbrella_count, false);
        }
        String realmGet$services_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$services_count();
        if (realmGet$services_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.services_countIndex, rowIndex, realmGet$services_count, false);
        }
        return rowIndex;
    }

    /**
     * Looks up the table, its native pointer and its column info once for all objects. Objects
     * already in the cache are skipped, so a source repeated in the iterator gets one row. Managed
     * objects of this Realm path are cached with their current index rather than written, and each
     * other object gets a new row filled as in the single insert. Every element must be an
     * ROUserBookedItems, or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ROUserBookedItems.class);
        long tableNativePtr = table.getNativePtr();
        ROUserBookedItemsColumnInfo columnInfo = (ROUserBookedItemsColumnInfo) realm.getSchema().getColumnInfo(ROUserBookedItems.class);
        ROUserBookedItems object = null;
        while (objects.hasNext()) {
            object = (ROUserBookedItems) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // Records the existing row index for an object already in this Realm, so later lookups
            // in the shared cache resolve to that row.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            // Null fields are left unwritten, as in the single-object insert.
            String realmGet$chair_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$chair_count();
            if (realmGet$chair_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.chair_countIndex, rowIndex, realmGet$chair_count, false);
            }
            String realmGet$table_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$table_count();
            if (realmGet$table_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.table_countIndex, rowIndex, realmGet$table_count, false);
            }
            String realmGet$peldevan_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$peldevan_count();
            if (realmGet$peldevan_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.peldevan_countIndex, rowIndex, realmGet$peldevan_count, false);
            }
            String realmGet$bed_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$bed_count();
            if (realmGet$bed_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bed_countIndex, rowIndex, realmGet$bed_count, false);
            }
            String realmGet$kingbed_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$kingbed_count();
            if (realmGet$kingbed_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.kingbed_countIndex, rowIndex, realmGet$kingbed_count, false);
            }
            String realmGet$umbrella_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$umbrella_count();
            if (realmGet$umbrella_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.umbrella_countIndex, rowIndex, realmGet$umbrella_count, false);
            }
            String realmGet$services_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$services_count();
            if (realmGet$services_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.services_countIndex, rowIndex, realmGet$services_count, false);
            }
        }
    }

    /**
     * Same as the single insert, except that a null field is written as an explicit null with
     * nativeSetNull instead of being skipped. Already-managed objects of this Realm path return
     * their row index untouched. Every other object gets a new row, since no column is a primary
     * key and there is no existing row to look up.
     */
    public static long insertOrUpdate(Realm realm, ROUserBookedItems object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ROUserBookedItems.class);
        long tableNativePtr = table.getNativePtr();
        ROUserBookedItemsColumnInfo columnInfo = (ROUserBookedItemsColumnInfo) realm.getSchema().getColumnInfo(ROUserBookedItems.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$chair_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$chair_count();
        if (realmGet$chair_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chair_countIndex, rowIndex, realmGet$chair_count, false);
        } else {
            // Null is written outright with the same non-default flag, so every column of the row
            // is set by this method.
            Table.nativeSetNull(tableNativePtr, columnInfo.chair_countIndex, rowIndex, false);
        }
        String realmGet$table_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$table_count();
        if (realmGet$table_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.table_countIndex, rowIndex, realmGet$table_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.table_countIndex, rowIndex, false);
        }
        String realmGet$peldevan_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$peldevan_count();
        if (realmGet$peldevan_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.peldevan_countIndex, rowIndex, realmGet$peldevan_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.peldevan_countIndex, rowIndex, false);
        }
        String realmGet$bed_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$bed_count();
        if (realmGet$bed_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bed_countIndex, rowIndex, realmGet$bed_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bed_countIndex, rowIndex, false);
        }
        String realmGet$kingbed_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$kingbed_count();
        if (realmGet$kingbed_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kingbed_countIndex, rowIndex, realmGet$kingbed_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kingbed_countIndex, rowIndex, false);
        }
        String realmGet$umbrella_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$umbrella_count();
        if (realmGet$umbrella_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.umbrella_countIndex, rowIndex, realmGet$umbrella_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.umbrella_countIndex, rowIndex, false);
        }
        String realmGet$services_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$services_count();
        if (realmGet$services_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.services_countIndex, rowIndex, realmGet$services_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.services_countIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same cache rules as the bulk insert. Cached objects are
     * skipped, and managed objects of this path only record their row index. Each remaining object
     * gets a new row in which all seven columns are written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ROUserBookedItems.class);
        long tableNativePtr = table.getNativePtr();
        ROUserBookedItemsColumnInfo columnInfo = (ROUserBookedItemsColumnInfo) realm.getSchema().getColumnInfo(ROUserBookedItems.class);
        ROUserBookedItems object = null;
        while (objects.hasNext()) {
            object = (ROUserBookedItems) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // An object already in this Realm is not written again; only its row index goes into
            // the cache.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$chair_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$chair_count();
            if (realmGet$chair_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.chair_countIndex, rowIndex, realmGet$chair_count, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.chair_countIndex, rowIndex, false);
            }
            String realmGet$table_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$table_count();
            if (realmGet$table_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.table_countIndex, rowIndex, realmGet$table_count, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.table_countIndex, rowIndex, false);
            }
            String realmGet$peldevan_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$peldevan_count();
            if (realmGet$peldevan_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.peldevan_countIndex, rowIndex, realmGet$peldevan_count, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.peldevan_countIndex, rowIndex, false);
            }
            String realmGet$bed_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$bed_count();
            if (realmGet$bed_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bed_countIndex, rowIndex, realmGet$bed_count, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.bed_countIndex, rowIndex, false);
            }
            String realmGet$kingbed_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$kingbed_count();
            if (realmGet$kingbed_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.kingbed_countIndex, rowIndex, realmGet$kingbed_count, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.kingbed_countIndex, rowIndex, false);
            }
            String realmGet$umbrella_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$umbrella_count();
            if (realmGet$umbrella_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.umbrella_countIndex, rowIndex, realmGet$umbrella_count, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.umbrella_countIndex, rowIndex, false);
            }
            String realmGet$services_count = ((com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface)object).realmGet$services_count();
            if (realmGet$services_count != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.services_countIndex, rowIndex, realmGet$services_count, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.services_countIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds a plain ROUserBookedItems holding the managed object's seven values, reusing copies
     * through the cache. Returns null for a null object or when currentDepth is above maxDepth:
     * with maxDepth 0, depth 0 is copied and depth 1 gives null. The cache keeps the smallest
     * depth at which each object was seen, so a later visit at a shallower depth refills the copy
     * instead of returning it early.
     */
    public static ROUserBookedItems createDetachedCopy(ROUserBookedItems realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ROUserBookedItems unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ROUserBookedItems();
            // New entries record the depth at which the object was first met, and this copy is
            // what later calls with the same cache get back.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ROUserBookedItems)cachedObject.object;
            }
            // The existing copy is reused and overwritten, not replaced, so anything already
            // holding it sees the refreshed values.
            unmanagedObject = (ROUserBookedItems)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface unmanagedCopy = (com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface) unmanagedObject;
        com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface realmSource = (com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxyInterface) realmObject;
        // Each getter runs on the managed source and validates its Realm, so this throws if that
        // Realm is closed or on another thread.
        unmanagedCopy.realmSet$chair_count(realmSource.realmGet$chair_count());
        unmanagedCopy.realmSet$table_count(realmSource.realmGet$table_count());
        unmanagedCopy.realmSet$peldevan_count(realmSource.realmGet$peldevan_count());
        unmanagedCopy.realmSet$bed_count(realmSource.realmGet$bed_count());
        unmanagedCopy.realmSet$kingbed_count(realmSource.realmGet$kingbed_count());
        unmanagedCopy.realmSet$umbrella_count(realmSource.realmGet$umbrella_count());
        unmanagedCopy.realmSet$services_count(realmSource.realmGet$services_count());

        return unmanagedObject;
    }

    /**
     * Formats all seven fields as {name:value} pairs joined by commas between "ROUserBookedItems =
     * proxy[" and "]", with "null" for missing values. For example: ROUserBookedItems =
     * proxy[{chair_count:2},{table_count:null},...]. An object that is no longer valid prints
     * "Invalid object" rather than reaching the getters, which would throw.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ROUserBookedItems = proxy[");
        stringBuilder.append("{chair_count:");
        // The getter runs twice, once for the null test and once for the value, and each call
        // validates the Realm.
        stringBuilder.append(realmGet$chair_count() != null ? realmGet$chair_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{table_count:");
        stringBuilder.append(realmGet$table_count() != null ? realmGet$table_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{peldevan_count:");
        stringBuilder.append(realmGet$peldevan_count() != null ? realmGet$peldevan_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bed_count:");
        stringBuilder.append(realmGet$bed_count() != null ? realmGet$bed_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kingbed_count:");
        stringBuilder.append(realmGet$kingbed_count() != null ? realmGet$kingbed_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{umbrella_count:");
        stringBuilder.append(realmGet$umbrella_count() != null ? realmGet$umbrella_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{services_count:");
        stringBuilder.append(realmGet$services_count() != null ? realmGet$services_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other Realm code access to this object's Realm and row through the RealmObjectProxy
     * interface; it is null until the context has been injected.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, not its values: Realm path, table name and row index,
     * combined with the 17/31 scheme so that objects equal under equals share a hash. Two proxies
     * for the same row hash alike even if one was read before a field changed.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. For rowIndex 2^32 + 3, rowIndex >>> 32 is 1, the
        // xor gives 2^32 + 2, and the int cast keeps 2. Small indexes pass through unchanged, so
        // index 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row: same Realm
     * path, same table name and same row index. Field values are not compared, and this method
     * returns false for a plain ROUserBookedItems because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass rather than using instanceof, so only another instance of exactly this
        // proxy class can match.
        if (o == null || getClass() != o.getClass()) return false;

        com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy aROUserBookedItems = (com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aROUserBookedItems.proxyState.getRealm$realm().getPath();
        // Null-aware test: two null paths count as equal, while one null and one non-null path do
        // not; the table name check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aROUserBookedItems.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last and is the only numeric part of the identity, matching the
        // index mixed into hashCode.
        if (proxyState.getRow$realm().getIndex() != aROUserBookedItems.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Caches each of the seven fields' column indexes in one Realm's table, plus the table's
     * largest column index, so accessors can pick columns by stored index. Copies are made through
     * copy(boolean), which builds a new instance and then copies every index field across.
     */
    static final class ROUserBookedItemsColumnInfo extends ColumnInfo {
        long chair_countIndex;
        long table_countIndex;
        long peldevan_countIndex;
        long bed_countIndex;
        long kingbed_countIndex;
        long umbrella_countIndex;
        long services_countIndex;
        /**
         * Largest column index of the table, read from the schema; copy passes it to
         * OsObjectBuilder.
         */
        long maxColumnIndexValue;

        ROUserBookedItemsColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the seven columns registered below, one per addColumnDetails call.
            super(7);
            // Looks up the table by the same name the schema builder declared. The field name and
            // the column name passed to addColumnDetails are identical for every column here, and
            // each call returns the index stored in the matching field.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ROUserBookedItems");
            this.chair_countIndex = addColumnDetails("chair_count", "chair_count", objectSchemaInfo);
            this.table_countIndex = addColumnDetails("table_count", "table_count", objectSchemaInfo);
            this.peldevan_countIndex = addColumnDetails("peldevan_count", "peldevan_count", objectSchemaInfo);
            this.bed_countIndex = addColumnDetails("bed_count", "bed_count", objectSchemaInfo);
            this.kingbed_countIndex = addColumnDetails("kingbed_count", "kingbed_count", objectSchemaInfo);
            this.umbrella_countIndex = addColumnDetails("umbrella_count", "umbrella_count", objectSchemaInfo);
            this.services_countIndex = addColumnDetails("services_count", "services_count", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor: super receives the source and the mutable flag, then copy(src, this)
         * fills the seven indexes and maxColumnIndexValue.
         */
        ROUserBookedItemsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ROUserBookedItemsColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments to this class, so each must be an ROUserBookedItemsColumnInfo or a
         * ClassCastException is thrown. Every index field, maxColumnIndexValue included, has to be
         * listed here, or a copy made through the copy constructor keeps the default 0 for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ROUserBookedItemsColumnInfo src = (ROUserBookedItemsColumnInfo) rawSrc;
            final ROUserBookedItemsColumnInfo dst = (ROUserBookedItemsColumnInfo) rawDst;
            dst.chair_countIndex = src.chair_countIndex;
            dst.table_countIndex = src.table_countIndex;
            dst.peldevan_countIndex = src.peldevan_countIndex;
            dst.bed_countIndex = src.bed_countIndex;
            dst.kingbed_countIndex = src.kingbed_countIndex;
            dst.umbrella_countIndex = src.umbrella_countIndex;
            dst.services_countIndex = src.services_countIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }
}
