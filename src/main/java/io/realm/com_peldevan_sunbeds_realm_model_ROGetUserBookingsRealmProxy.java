/*
 * Gives the ROGetUserBookings model its storage in a Realm table: one object maps to one row, with
 * twenty nullable string columns keyed by confirmation_number, one single link (items) and three
 * link lists (booked_items, pending, pending_services). Instance accessors read and write that row
 * through the column indices held in ROGetUserBookingsColumnInfo, and both proxyState and
 * columnInfo must be injected from the thread-local BaseRealm.objectContext before any accessor
 * runs. Static methods bring data in from JSON objects or streams, from unmanaged objects
 * (copyOrUpdate, copy, update) or by direct native writes (insert, insertOrUpdate), and
 * createDetachedCopy takes a depth-limited unmanaged copy back out. Across a graph, the cache maps
 * passed in keep each source object written once and let cyclic references resolve to the same
 * row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.peldevan.sunbeds.realm.model.ROBookedItemModel;
import com.peldevan.sunbeds.realm.model.ROGetUserBookings;
import com.peldevan.sunbeds.realm.model.ROUserBookedItems;
import com.peldevan.sunbeds.realm.model.ROUserPendingItems;
import com.peldevan.sunbeds.realm.model.ROUserPendingServices;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass of ROGetUserBookings. Once it is attached to a row, every realmGet$ and realmSet$
 * call reads or writes that row instead of Java fields. The static methods below are the entry
 * points the Realm runtime uses to create, copy and serialise rows of this type.
 */
@SuppressWarnings("all")
public class com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy extends ROGetUserBookings
    implements RealmObjectProxy, com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface {

    /**
     * Holds the runtime column index of each persisted property of the "ROGetUserBookings" table.
     * Each index is resolved by name from the schema, so accessors stay correct whatever order the
     * columns have in the file. One instance is shared by all proxies of a Realm, so it holds no
     * per-object state, only plain longs.
     */
    static final class ROGetUserBookingsColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field is set only by the schema constructor or by copy(ColumnInfo,
         * ColumnInfo). A field left at 0 would silently address the first column, so any new
         * property needs a line in both places.
         */
        long confirmation_numberIndex;
        long checked_inIndex;
        long transaction_idIndex;
        long payment_typeIndex;
        long service_idIndex;
        long total_costIndex;
        long property_idIndex;
        long property_nameIndex;
        long property_descriptionIndex;
        long property_phone_numIndex;
        long property_addressIndex;
        long property_latitudeIndex;
        long property_longitudeIndex;
        long expected_dateIndex;
        long expired_dateIndex;
        long item_countIndex;
        long package_idIndex;
        long booking_statusIndex;
        long services_countIndex;
        long policyStrIndex;
        long booked_itemsIndex;
        long itemsIndex;
        long pendingIndex;
        long pending_servicesIndex;
        /**
         * Highest column index in the table schema. It is passed to OsObjectBuilder in copy and
         * update so that the builder's value buffer covers every column.
         */
        long maxColumnIndexValue;

        /**
         * Builds the mapping from the live schema; createColumnInfo calls it when the Realm sets
         * up its schema.
         */
        ROGetUserBookingsColumnInfo(OsSchemaInfo schemaInfo) {
            // 24 is the number of properties registered below: 20 string columns and 4 link
            // columns. It is the same count passed to the schema builder in
            // createExpectedObjectSchemaInfo.
            super(24);
            // The lookup uses the internal class name, which must match getSimpleClassName,
            // ClassNameHelper.INTERNAL_CLASS_NAME and the builder name. A mismatch fails here,
            // when the Realm opens.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ROGetUserBookings");
            // addColumnDetails takes the Java field name and the internal column name, which are
            // identical for every property here, and returns the index stored in the field.
            this.confirmation_numberIndex = addColumnDetails("confirmation_number", "confirmation_number", objectSchemaInfo);
            this.checked_inIndex = addColumnDetails("checked_in", "checked_in", objectSchemaInfo);
            this.transaction_idIndex = addColumnDetails("transaction_id", "transaction_id", objectSchemaInfo);
            this.payment_typeIndex = addColumnDetails("payment_type", "payment_type", objectSchemaInfo);
            this.service_idIndex = addColumnDetails("service_id", "service_id", objectSchemaInfo);
            this.total_costIndex = addColumnDetails("total_cost", "total_cost", objectSchemaInfo);
            this.property_idIndex = addColumnDetails("property_id", "property_id", objectSchemaInfo);
            this.property_nameIndex = addColumnDetails("property_name", "property_name", objectSchemaInfo);
            this.property_descriptionIndex = addColumnDetails("property_description", "property_description", objectSchemaInfo);
            this.property_phone_numIndex = addColumnDetails("property_phone_num", "property_phone_num", objectSchemaInfo);
            this.property_addressIndex = addColumnDetails("property_address", "property_address", objectSchemaInfo);
            this.property_latitudeIndex = addColumnDetails("property_latitude", "property_latitude", objectSchemaInfo);
            this.property_longitudeIndex = addColumnDetails("property_longitude", "property_longitude", objectSchemaInfo);
            this.expected_dateIndex = addColumnDetails("expected_date", "expected_date", objectSchemaInfo);
            this.expired_dateIndex = addColumnDetails("expired_date", "expired_date", objectSchemaInfo);
            this.item_countIndex = addColumnDetails("item_count", "item_count", objectSchemaInfo);
            this.package_idIndex = addColumnDetails("package_id", "package_id", objectSchemaInfo);
            this.booking_statusIndex = addColumnDetails("booking_status", "booking_status", objectSchemaInfo);
            this.services_countIndex = addColumnDetails("services_count", "services_count", objectSchemaInfo);
            this.policyStrIndex = addColumnDetails("policyStr", "policyStr", objectSchemaInfo);
            this.booked_itemsIndex = addColumnDetails("booked_items", "booked_items", objectSchemaInfo);
            this.itemsIndex = addColumnDetails("items", "items", objectSchemaInfo);
            this.pendingIndex = addColumnDetails("pending", "pending", objectSchemaInfo);
            this.pending_servicesIndex = addColumnDetails("pending_services", "pending_services", objectSchemaInfo);
            // Read after all columns are added, so it covers every column the schema holds,
            // including any that are not mapped here.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean). The base class copies its shared state, then
         * copy(src, this) duplicates every index field.
         */
        ROGetUserBookingsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ROGetUserBookingsColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ROGetUserBookingsColumnInfo src = (ROGetUserBookingsColumnInfo) rawSrc;
            final ROGetUserBookingsColumnInfo dst = (ROGetUserBookingsColumnInfo) rawDst;
            dst.confirmation_numberIndex = src.confirmation_numberIndex;
            dst.checked_inIndex = src.checked_inIndex;
            dst.transaction_idIndex = src.transaction_idIndex;
            dst.payment_typeIndex = src.payment_typeIndex;
            dst.service_idIndex = src.service_idIndex;
            dst.total_costIndex = src.total_costIndex;
            dst.property_idIndex = src.property_idIndex;
            dst.property_nameIndex = src.property_nameIndex;
            dst.property_descriptionIndex = src.property_descriptionIndex;
            dst.property_phone_numIndex = src.property_phone_numIndex;
            dst.property_addressIndex = src.property_addressIndex;
            dst.property_latitudeIndex = src.property_latitudeIndex;
            dst.property_longitudeIndex = src.property_longitudeIndex;
            dst.expected_dateIndex = src.expected_dateIndex;
            dst.expired_dateIndex = src.expired_dateIndex;
            dst.item_countIndex = src.item_countIndex;
            dst.package_idIndex = src.package_idIndex;
            dst.booking_statusIndex = src.booking_statusIndex;
            dst.services_countIndex = src.services_countIndex;
            dst.policyStrIndex = src.policyStrIndex;
            dst.booked_itemsIndex = src.booked_itemsIndex;
            dst.itemsIndex = src.itemsIndex;
            dst.pendingIndex = src.pendingIndex;
            dst.pending_servicesIndex = src.pending_servicesIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once, when the class loads; getExpectedObjectSchemaInfo hands out this same instance
     * to every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState both start null and are set together by realm$injectObjectContext.
     * Every accessor dereferences them without a null check.
     */
    private ROGetUserBookingsColumnInfo columnInfo;
    private ProxyState<ROGetUserBookings> proxyState;
    /**
     * Lazily filled caches for the three link-list wrappers, so repeated getter calls on this
     * proxy return the same RealmList instance.
     */
    private RealmList<ROBookedItemModel> booked_itemsRealmList;
    private RealmList<ROUserPendingItems> pendingRealmList;
    private RealmList<ROUserPendingServices> pending_servicesRealmList;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have filled it
     * from BaseRealm.objectContext; otherwise this line throws NullPointerException. Until this
     * call returns, isUnderConstruction() is true and the setters take their construction branch.
     */
    com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local, so it must be filled on the same thread that constructs the
        // proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ROGetUserBookingsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ROGetUserBookings>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setter calls made during construction are written at
        // all. Callers that bind to an existing row pass false, so the row's stored values
        // survive.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the stored string, or null. checkIfValid throws if the Realm is closed or used from
     * another thread, before the row is touched.
     */
    @SuppressWarnings("cast")
    public String realmGet$confirmation_number() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.confirmation_numberIndex);
    }

    /**
     * Primary key setter. During construction the call is dropped, because the key is fixed when
     * the row is created (by createObjectInternal, createRowWithPrimaryKey or OsObjectBuilder).
     * After construction it checks validity and then throws RealmException for any value, even the
     * same one. A different key therefore means creating a new object.
     */
    public void realmSet$confirmation_number(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is ignored.
            return;
        }

        // This is a primary key property. It can only be changed if object is unmanaged.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'confirmation_number' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$checked_in() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.checked_inIndex);
    }

    /**
     * Pattern shared by every plain string setter below. During construction the value is written
     * only when acceptDefaultValue is true, through the table with the default flag set.
     * Otherwise, after checkIfValid, it goes straight to the row. The column is nullable, so null
     * is stored as null, not as an empty string.
     */
    public void realmSet$checked_in(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as when wrapping an existing row, the field's initial
            // value is discarded and the stored data is not overwritten.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks this write as a default value rather than an ordinary
                // write.
                row.getTable().setNull(columnInfo.checked_inIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.checked_inIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction, a closed Realm or a wrong thread makes this throw before any
        // write. Realm also requires an open write transaction for the write below.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.checked_inIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.checked_inIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$transaction_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.transaction_idIndex);
    }

    /**
     * Same two-phase logic as realmSet$checked_in, on transaction_idIndex; a null argument clears
     * the column.
     */
    public void realmSet$transaction_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.transaction_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.transaction_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.transaction_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.transaction_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$payment_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.payment_typeIndex);
    }

    /**
     * Same two-phase logic, on payment_typeIndex. The value is stored as given, with no check
     * against a fixed set of values.
     */
    public void realmSet$payment_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.payment_typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.payment_typeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payment_typeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.payment_typeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$service_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.service_idIndex);
    }

    /**
     * Same two-phase logic, on service_idIndex. The string is stored as given, and nothing here
     * relates it to another table.
     */
    public void realmSet$service_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.service_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.service_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.service_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.service_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$total_cost() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.total_costIndex);
    }

    /**
     * Stored as text, so no numeric parsing or rounding happens: "12.50" stays "12.50", and "abc"
     * is accepted too. Same two-phase logic as realmSet$checked_in.
     */
    public void realmSet$total_cost(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.total_costIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.total_costIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.total_costIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.total_costIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$property_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.property_idIndex);
    }

    /**
     * Same two-phase logic, on property_idIndex. The column is neither indexed nor unique, so many
     * rows may hold the same value.
     */
    public void realmSet$property_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.property_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.property_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.property_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.property_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$property_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.property_nameIndex);
    }

    /**
     * Same two-phase logic, on property_nameIndex.
     */
    public void realmSet$property_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.property_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.property_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.property_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.property_nameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$property_description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.property_descriptionIndex);
    }

    /**
     * Same two-phase logic, on property_descriptionIndex; this code sets no length limit.
     */
    public void realmSet$property_description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.property_descriptionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.property_descriptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.property_descriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.property_descriptionIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$property_phone_num() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.property_phone_numIndex);
    }

    /**
     * Same two-phase logic, on property_phone_numIndex; the text is stored without any format
     * check.
     */
    public void realmSet$property_phone_num(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.property_phone_numIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.property_phone_numIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.property_phone_numIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.property_phone_numIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$property_address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.property_addressIndex);
    }

    /**
     * Same two-phase logic, on property_addressIndex.
     */
    public void realmSet$property_address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.property_addressIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.property_addressIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.property_addressIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.property_addressIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$property_latitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.property_latitudeIndex);
    }

    /**
     * Kept as a string, so a coordinate such as "41.0" is neither parsed nor range-checked.
     * property_longitude is handled the same way.
     */
    public void realmSet$property_latitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.property_latitudeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.property_latitudeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.property_latitudeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.property_latitudeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$property_longitude() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.property_longitudeIndex);
    }

    /**
     * Same two-phase logic, on property_longitudeIndex.
     */
    public void realmSet$property_longitude(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.property_longitudeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.property_longitudeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.property_longitudeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.property_longitudeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$expected_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.expected_dateIndex);
    }

    /**
     * Dates are plain strings here. No date format is parsed or enforced, so sorting on this
     * column sorts the text.
     */
    public void realmSet$expected_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.expected_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.expected_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.expected_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.expected_dateIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$expired_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.expired_dateIndex);
    }

    /**
     * Same two-phase logic, on expired_dateIndex; nothing compares this value with expected_date.
     */
    public void realmSet$expired_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.expired_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.expired_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.expired_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.expired_dateIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$item_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.item_countIndex);
    }

    /**
     * A count held as text. Nothing here checks it against the size of any link list.
     */
    public void realmSet$item_count(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.item_countIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.item_countIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.item_countIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.item_countIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$package_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.package_idIndex);
    }

    /**
     * Same two-phase logic, on package_idIndex.
     */
    public void realmSet$package_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.package_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.package_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.package_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.package_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$booking_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.booking_statusIndex);
    }

    /**
     * Same two-phase logic, on booking_statusIndex; any string is accepted.
     */
    public void realmSet$booking_status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.booking_statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.booking_statusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.booking_statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.booking_statusIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$services_count() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.services_countIndex);
    }

    /**
     * Held as text, like item_count; it is not derived from pending_services or any other list.
     */
    public void realmSet$services_count(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.services_countIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.services_countIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.services_countIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.services_countIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$policyStr() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.policyStrIndex);
    }

    /**
     * Same two-phase logic, on policyStrIndex.
     */
    public void realmSet$policyStr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.policyStrIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.policyStrIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.policyStrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.policyStrIndex, value);
    }

    /**
     * Returns a live list backed by the row's link list, so changes to the row show through it.
     * The wrapper is built on the first call and cached in booked_itemsRealmList, so later calls
     * reuse the same instance without creating a new OsList.
     */
    public RealmList<ROBookedItemModel> realmGet$booked_items() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (booked_itemsRealmList != null) {
            return booked_itemsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.booked_itemsIndex);
            // The wrapper is bound to this proxy's Realm, so it can be used only while that Realm
            // is open.
            booked_itemsRealmList = new RealmList<ROBookedItemModel>(ROBookedItemModel.class, osList, proxyState.getRealm$realm());
            return booked_itemsRealmList;
        }
    }

    /**
     * Replaces the contents of the booked_items link list. During construction the call is skipped
     * when defaults are refused or the field is excluded, because JSON import fills it later. An
     * unmanaged list is rebuilt with each unmanaged element copied into the Realm. A null value
     * empties the list.
     */
    public void realmSet$booked_items(RealmList<ROBookedItemModel> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields are the link keys present in the JSON object, collected in
            // createOrUpdateUsingJsonObject, so any initial value here would be replaced anyway.
            if (proxyState.getExcludeFields$realm().contains("booked_items")) {
                return;
            }
            // A managed list passes through unchanged. For an unmanaged list, null and
            // already-managed elements are kept and every other element is copied with
            // copyToRealm, so the loop below sees only managed rows.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ROBookedItemModel> original = value;
                value = new RealmList<ROBookedItemModel>();
                for (ROBookedItemModel item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Outside construction no copying happens, so an unmanaged element reaches
        // checkValidObject below and is rejected there.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.booked_itemsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            // Example: the stored list has 3 rows and value has 3 elements, so positions 0 to 2
            // are overwritten with setRow and the list keeps its size; nothing is removed.
            for (int i = 0; i < objects; i++) {
                ROBookedItemModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // checkValidObject throws for an unmanaged object or one from another Realm, so
                // only row indices of this Realm are linked.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The sizes differ or value is null, so the whole list is cleared first. For example,
            // 3 stored and 2 given means removeAll and then two addRow calls. A null value stops
            // right after the clear, leaving the list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ROBookedItemModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * The link column holds at most one ROUserBookedItems row. An unset link reads as null;
     * otherwise a managed object is built for the linked row index, with default values refused
     * and no excluded fields.
     */
    public ROUserBookedItems realmGet$items() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.itemsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ROUserBookedItems.class, proxyState.getRow$realm().getLink(columnInfo.itemsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single items link. During construction the same skip rules as the list
     * setters apply, an unmanaged value is copied into the Realm first, and the link is written
     * with the default flag. After construction the value must already be a managed object of this
     * Realm.
     */
    public void realmSet$items(ROUserBookedItems value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("items")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.itemsIndex);
                return;
            }
            // The value was copied into this Realm just above when it was unmanaged, so this check
            // passes for it.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.itemsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.itemsIndex);
            return;
        }
        // checkValidObject throws for an unmanaged or foreign object, so a newly created
        // ROUserBookedItems must go through copyToRealm before it is assigned here.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.itemsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Live, cached view of the pending link list: built on the first call and returned unchanged
     * afterwards.
     */
    public RealmList<ROUserPendingItems> realmGet$pending() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (pendingRealmList != null) {
            return pendingRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pendingIndex);
            pendingRealmList = new RealmList<ROUserPendingItems>(ROUserPendingItems.class, osList, proxyState.getRealm$realm());
            return pendingRealmList;
        }
    }

    /**
     * Same replacement rules as realmSet$booked_items, for the pending list of ROUserPendingItems.
     * During construction it is skipped when excluded or when defaults are refused, and unmanaged
     * elements are copied. Positions are overwritten when the sizes match; otherwise the list is
     * cleared and rebuilt. Null empties it.
     */
    public void realmSet$pending(RealmList<ROUserPendingItems> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("pending")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ROUserPendingItems> original = value;
                value = new RealmList<ROUserPendingItems>();
                for (ROUserPendingItems item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pendingIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ROUserPendingItems linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            // Example: the stored list holds 0 rows and value holds 2. The sizes differ, so
            // removeAll runs on the empty list and two addRow calls append the rows in order.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ROUserPendingItems linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Live, cached view of the pending_services link list.
     */
    public RealmList<ROUserPendingServices> realmGet$pending_services() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (pending_servicesRealmList != null) {
            return pending_servicesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pending_servicesIndex);
            pending_servicesRealmList = new RealmList<ROUserPendingServices>(ROUserPendingServices.class, osList, proxyState.getRealm$realm());
            return pending_servicesRealmList;
        }
    }

    /**
     * Same replacement rules as realmSet$booked_items, for the pending_services list of
     * ROUserPendingServices.
     */
    public void realmSet$pending_services(RealmList<ROUserPendingServices> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("pending_services")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ROUserPendingServices> original = value;
                value = new RealmList<ROUserPendingServices>();
                for (ROUserPendingServices item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pending_servicesIndex);
        // A value of equal size never shrinks or grows the list. Link lists allow duplicates, so
        // the same row may appear at several positions.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ROUserPendingServices linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ROUserPendingServices linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the table layout Realm expects for this class: its name, 24 persisted properties
     * and 0 computed ones. The property set here must agree with ROGetUserBookingsColumnInfo. If
     * it disagrees with an existing file, opening the Realm reports a schema mismatch or needs a
     * migration.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ROGetUserBookings", 24, 0);
        // Only confirmation_number is the primary key and indexed, which keeps the findFirstString
        // lookups in the import paths fast. It is not required, so one row may hold a null key.
        builder.addPersistedProperty("confirmation_number", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        // The remaining string columns are plain nullable strings, with no index, key or required
        // constraint.
        builder.addPersistedProperty("checked_in", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("transaction_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("payment_type", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("service_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("total_cost", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("property_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("property_name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("property_description", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("property_phone_num", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("property_address", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("property_latitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("property_longitude", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("expected_date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("expired_date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("item_count", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("package_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("booking_status", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("services_count", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("policyStr", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Link properties name their target class by internal name. LIST means an ordered list of
        // links; OBJECT means a single link.
        builder.addPersistedLinkProperty("booked_items", RealmFieldType.LIST, "ROBookedItemModel");
        builder.addPersistedLinkProperty("items", RealmFieldType.OBJECT, "ROUserBookedItems");
        builder.addPersistedLinkProperty("pending", RealmFieldType.LIST, "ROUserPendingItems");
        builder.addPersistedLinkProperty("pending_services", RealmFieldType.LIST, "ROUserPendingServices");
        return builder.build();
    }

    /**
     * Returns the shared static schema. Every caller gets the same object, so a change to it would
     * affect all of them.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds the per-Realm column mapping that every proxy of this type then reads.
     */
    public static ROGetUserBookingsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ROGetUserBookingsColumnInfo(schemaInfo);
    }

    /**
     * Must equal the name used in the schema builder and in ROGetUserBookingsColumnInfo.
     */
    public static String getSimpleClassName() {
        return "ROGetUserBookings";
    }

    /**
     * Exposes the internal table name as a constant, for code that needs it without a proxy
     * instance.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ROGetUserBookings";
    }

    /**
     * Creates or updates a managed object from a JSONObject. With update true, an existing row
     * with the same key is reused; otherwise, or when no row matches, a new row is created with
     * the key from the JSON, and an object without that key throws IllegalArgumentException. Only
     * keys present in the JSON are applied, so absent keys leave stored values untouched, and a
     * JSON null clears a column. Nested objects and arrays are imported recursively through the
     * sibling proxies with the same update flag.
     */
    @SuppressWarnings("cast")
    public static ROGetUserBookings createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 4 matches the number of link fields, the only names ever added to this
        // list.
        final List<String> excludeFields = new ArrayList<String>(4);
        ROGetUserBookings obj = null;
        if (update) {
            Table table = realm.getTable(ROGetUserBookings.class);
            ROGetUserBookingsColumnInfo columnInfo = (ROGetUserBookingsColumnInfo) realm.getSchema().getColumnInfo(ROGetUserBookings.class);
            long pkColumnIndex = columnInfo.confirmation_numberIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key is looked up as a null key, so {"confirmation_number":null} can
            // match the one row whose key is null.
            if (json.isNull("confirmation_number")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("confirmation_number"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false keeps the field initialisers of ROGetUserBookings
                    // from overwriting the stored row while the proxy is built. The finally block
                    // clears the thread-local so the next construction on this thread does not
                    // inherit this context.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ROGetUserBookings.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update is false or when no row had the key; both cases create a
        // new row.
        if (obj == null) {
            // Link fields present in the JSON are excluded from default values. Creating the
            // object therefore does not first build linked objects that the JSON data would
            // replace below.
            if (json.has("booked_items")) {
                excludeFields.add("booked_items");
            }
            if (json.has("items")) {
                excludeFields.add("items");
            }
            if (json.has("pending")) {
                excludeFields.add("pending");
            }
            if (json.has("pending_services")) {
                excludeFields.add("pending_services");
            }
            // has() is checked before isNull(). A missing key throws below, while a key that is
            // present but null creates a row with a null key.
            if (json.has("confirmation_number")) {
                if (json.isNull("confirmation_number")) {
                    obj = (io.realm.com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy) realm.createObjectInternal(ROGetUserBookings.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy) realm.createObjectInternal(ROGetUserBookings.class, json.getString("confirmation_number"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'confirmation_number'.");
            }
        }

        // From here on the same setters serve both a reused row and a new one. Construction has
        // finished, so each call writes directly to the row.
        final com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface objProxy = (com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) obj;
        // Two guards per field: an absent key leaves the column as it is, and an explicit null
        // clears it.
        if (json.has("checked_in")) {
            if (json.isNull("checked_in")) {
                objProxy.realmSet$checked_in(null);
            } else {
                // getString coerces non-string JSON values to text, so the number 3 becomes "3". A
                // nested object or array would be stored as its JSON text.
                objProxy.realmSet$checked_in((String) json.getString("checked_in"));
            }
        }
        // transaction_id follows the same absent/null/string rule. Each field is applied on its
        // own, so a JSON object with only some keys updates only those columns.
        if (json.has("transaction_id")) {
            if (json.isNull("transaction_id")) {
                objProxy.realmSet$transaction_id(null);
            } else {
                objProxy.realmSet$transaction_id((String) json.getString("transaction_id"));
            }
        }
        if (json.has("payment_type")) {
            if (json.isNull("payment_type")) {
                objProxy.realmSet$payment_type(null);
            } else {
                objProxy.realmSet$payment_type((String) json.getString("payment_type"));
            }
        }
        if (json.has("service_id")) {
            if (json.isNull("service_id")) {
                objProxy.realmSet$service_id(null);
            } else {
                objProxy.realmSet$service_id((String) json.getString("service_id"));
            }
        }
        // total_cost is read with getString, so a JSON number such as 12.5 is stored as the text
        // "12.5".
        if (json.has("total_cost")) {
            if (json.isNull("total_cost")) {
                objProxy.realmSet$total_cost(null);
            } else {
                objProxy.realmSet$total_cost((String) json.getString("total_cost"));
            }
        }
        if (json.has("property_id")) {
            if (json.isNull("property_id")) {
                objProxy.realmSet$property_id(null);
            } else {
                objProxy.realmSet$property_id((String) json.getString("property_id"));
            }
        }
        if (json.has("property_name")) {
            if (json.isNull("property_name")) {
                objProxy.realmSet$property_name(null);
            } else {
                objProxy.realmSet$property_name((String) json.getString("property_name"));
            }
        }
        if (json.has("property_description")) {
            if (json.isNull("property_description")) {
                objProxy.realmSet$property_description(null);
            } else {
                objProxy.realmSet$property_description((String) json.getString("property_description"));
            }
        }
        if (json.has("property_phone_num")) {
            if (json.isNull("property_phone_num")) {
                objProxy.realmSet$property_phone_num(null);
            } else {
                objProxy.realmSet$property_phone_num((String) json.getString("property_phone_num"));
            }
        }
        if (json.has("property_address")) {
            if (json.isNull("property_address")) {
                objProxy.realmSet$property_address(null);
            } else {
                objProxy.realmSet$property_address((String) json.getString("property_address"));
            }
        }
        // Coordinates arrive as text too; a numeric JSON value is stored in its string form with
        // no range check.
        if (json.has("property_latitude")) {
            if (json.isNull("property_latitude")) {
                objProxy.realmSet$property_latitude(null);
            } else {
                objProxy.realmSet$property_latitude((String) json.getString("property_latitude"));
            }
        }
        if (json.has("property_longitude")) {
            if (json.isNull("property_longitude")) {
                objProxy.realmSet$property_longitude(null);
            } else {
                objProxy.realmSet$property_longitude((String) json.getString("property_longitude"));
            }
        }
        if (json.has("expected_date")) {
            if (json.isNull("expected_date")) {
                objProxy.realmSet$expected_date(null);
            } else {
                objProxy.realmSet$expected_date((String) json.getString("expected_date"));
            }
        }
        if (json.has("expired_date")) {
            if (json.isNull("expired_date")) {
                objProxy.realmSet$expired_date(null);
            } else {
                objProxy.realmSet$expired_date((String) json.getString("expired_date"));
            }
        }
        if (json.has("item_count")) {
            if (json.isNull("item_count")) {
                objProxy.realmSet$item_count(null);
            } else {
                objProxy.realmSet$item_count((String) json.getString("item_count"));
            }
        }
        if (json.has("package_id")) {
            if (json.isNull("package_id")) {
                objProxy.realmSet$package_id(null);
            } else {
                objProxy.realmSet$package_id((String) json.getString("package_id"));
            }
        }
        if (json.has("booking_status")) {
            if (json.isNull("booking_status")) {
                objProxy.realmSet$booking_status(null);
            } else {
                objProxy.realmSet$booking_status((String) json.getString("booking_status"));
            }
        }
        if (json.has("services_count")) {
            if (json.isNull("services_count")) {
                objProxy.realmSet$services_count(null);
            } else {
                objProxy.realmSet$services_count((String) json.getString("services_count"));
            }
        }
        if (json.has("policyStr")) {
            if (json.isNull("policyStr")) {
                objProxy.realmSet$policyStr(null);
            } else {
                objProxy.realmSet$policyStr((String) json.getString("policyStr"));
            }
        }
        // A JSON array replaces the whole list: the managed list is cleared, then each element is
        // created or updated through the sibling proxy and appended in array order. An empty array
        // leaves the list empty; a JSON null clears it through the setter.
        if (json.has("booked_items")) {
            if (json.isNull("booked_items")) {
                objProxy.realmSet$booked_items(null);
            } else {
                // Clearing first means elements missing from the JSON no longer appear in this
                // list. Clearing removes only the links; the linked rows themselves stay in their
                // tables.
                objProxy.realmGet$booked_items().clear();
                JSONArray array = json.getJSONArray("booked_items");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException if an array element is not an object;
                    // elements appended before it stay in the list.
                    ROBookedItemModel item = com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$booked_items().add(item);
                }
            }
        }
        // items takes one nested JSON object. Null clears the link; an object is imported first
        // and then linked.
        if (json.has("items")) {
            if (json.isNull("items")) {
                objProxy.realmSet$items(null);
            } else {
                // The nested object is imported first with the same update flag, and the managed
                // object it returns is then linked.
                ROUserBookedItems itemsObj = com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("items"), update);
                objProxy.realmSet$items(itemsObj);
            }
        }
        if (json.has("pending")) {
            if (json.isNull("pending")) {
                objProxy.realmSet$pending(null);
            } else {
                // Same clear-then-append handling as booked_items, for ROUserPendingItems.
                objProxy.realmGet$pending().clear();
                JSONArray array = json.getJSONArray("pending");
                for (int i = 0; i < array.length(); i++) {
                    ROUserPendingItems item = com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$pending().add(item);
                }
            }
        }
        // pending_services uses the same array handling as pending.
        if (json.has("pending_services")) {
            if (json.isNull("pending_services")) {
                objProxy.realmSet$pending_services(null);
            } else {
                // Same clear-then-append handling, for ROUserPendingServices.
                objProxy.realmGet$pending_services().clear();
                JSONArray array = json.getJSONArray("pending_services");
                for (int i = 0; i < array.length(); i++) {
                    ROUserPendingServices item = com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$pending_services().add(item);
                }
            }
        }
        // Returns the proxy, whether it was reused or newly created.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged ROGetUserBookings, then copies it into the
     * Realm in one step at the end. Values come from the reader in document order, unknown names
     * are skipped, and nested lists and objects are read from the same reader by the sibling
     * proxies. Unlike the JSONObject path, this one never looks up an existing row.
     */
    @SuppressWarnings("cast")
    public static ROGetUserBookings createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The instance is unmanaged, so nothing touches the Realm until the final copyToRealm.
        ROGetUserBookings obj = new ROGetUserBookings();
        // The cast relies on ROGetUserBookings implementing the proxy interface; on this unmanaged
        // instance the setters just fill its fields.
        final com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface objProxy = (com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) obj;
        reader.beginObject();
        // Records only whether the key is present, so a null key still counts, as in
        // createOrUpdateUsingJsonObject.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("confirmation_number")) {
                // peek tells null apart from a string without consuming the token. On null,
                // skipValue consumes it so the reader stays in step for the next name.
                if (reader.peek() != JsonToken.NULL) {
                    // nextString also accepts a number token and returns its text, so 7 becomes
                    // "7"; a boolean or an object here makes JsonReader throw.
                    objProxy.realmSet$confirmation_number((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$confirmation_number(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("checked_in")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$checked_in((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$checked_in(null);
                }
            } else if (name.equals("transaction_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$transaction_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$transaction_id(null);
                }
            } else if (name.equals("payment_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$payment_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$payment_type(null);
                }
            } else if (name.equals("service_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$service_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$service_id(null);
                }
            } else if (name.equals("total_cost")) {
                // total_cost accepts a JSON number here, because nextString returns the number's
                // text.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$total_cost((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$total_cost(null);
                }
            } else if (name.equals("property_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$property_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$property_id(null);
                }
            } else if (name.equals("property_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$property_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$property_name(null);
                }
            } else if (name.equals("property_description")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$property_description((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$property_description(null);
                }
            } else if (name.equals("property_phone_num")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$property_phone_num((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$property_phone_num(null);
                }
            } else if (name.equals("property_address")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$property_address((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$property_address(null);
                }
            } else if (name.equals("property_latitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$property_latitude((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$property_latitude(null);
                }
            } else if (name.equals("property_longitude")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$property_longitude((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$property_longitude(null);
                }
            } else if (name.equals("expected_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$expected_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$expected_date(null);
                }
            } else if (name.equals("expired_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$expired_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$expired_date(null);
                }
            } else if (name.equals("item_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$item_count((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$item_count(null);
                }
            } else if (name.equals("package_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$package_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$package_id(null);
                }
            } else if (name.equals("booking_status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$booking_status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$booking_status(null);
                }
            } else if (name.equals("services_count")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$services_count((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$services_count(null);
                }
            } else if (name.equals("policyStr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$policyStr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$policyStr(null);
                }
            } else if (name.equals("booked_items")) {
                // A JSON null is consumed and the field is set to null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$booked_items(null);
                } else {
                    // A fresh unmanaged list is set first, so realmGet$booked_items returns it for
                    // the appends in the loop. An array in the stream therefore replaces any
                    // earlier value of the field.
                    objProxy.realmSet$booked_items(new RealmList<ROBookedItemModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each child call consumes one whole element, braces included, before
                        // hasNext is checked again.
                        ROBookedItemModel item = com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$booked_items().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("items")) {
                // A null items value clears the unmanaged object's link before the final copy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$items(null);
                } else {
                    // The child call consumes the whole nested object, so no beginObject or
                    // endObject is needed here.
                    ROUserBookedItems itemsObj = com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$items(itemsObj);
                }
            } else if (name.equals("pending")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pending(null);
                } else {
                    objProxy.realmSet$pending(new RealmList<ROUserPendingItems>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ROUserPendingItems item = com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$pending().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("pending_services")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pending_services(null);
                } else {
                    objProxy.realmSet$pending_services(new RealmList<ROUserPendingServices>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ROUserPendingServices item = com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$pending_services().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are consumed together with their whole value, nested or not,
                // without any effect.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, so a caller reading an enclosing array stays in
        // step.
        reader.endObject();
        // The check runs after the whole object has been read, so a missing key is reported only
        // once the reader is past the closing brace.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'confirmation_number'.");
        }
        // copyToRealm writes the whole unmanaged graph and returns the managed copy; the unmanaged
        // obj stays detached from the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy. Defaults are refused so the field initialisers do not
     * overwrite the row's data, and the context is cleared right after construction so it does not
     * leak to the next proxy built on this thread.
     */
    private static com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ROGetUserBookings.class), false, Collections.<String>emptyList());
        io.realm.com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy obj = new io.realm.com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Turns any ROGetUserBookings into a managed object of this Realm. A managed object from the
     * same file is returned as is, and one from another thread throws IllegalArgumentException.
     * Otherwise the cache is checked first; then, with update true, the key is looked up: a match
     * reuses that row through update, and no match falls back to copy. Example: an unmanaged
     * object with key "A1", update true and an existing "A1" row ends in update, which writes all
     * its fields over that row.
     */
    public static ROGetUserBookings copyOrUpdate(Realm realm, ROGetUserBookingsColumnInfo columnInfo, ROGetUserBookings object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An unmanaged object, or a proxy with no Realm, skips these checks and is copied by
            // value.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the same file, so the object is already where it belongs and
                // nothing is written. A different path on the same thread falls through and is
                // copied into this Realm.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already handled in this call tree to their managed
        // proxies, so an object reached twice, or through a cycle, maps to the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A cache hit means this source was already handled in the current call tree, so it is
        // returned without any new write.
        if (cachedRealmObject != null) {
            return (ROGetUserBookings) cachedRealmObject;
        } else {
            ROGetUserBookings realmObject = null;
            boolean canUpdate = update;
            // canUpdate starts as the caller's flag and becomes false when no row holds the key.
            if (canUpdate) {
                Table table = realm.getTable(ROGetUserBookings.class);
                long pkColumnIndex = columnInfo.confirmation_numberIndex;
                long rowIndex = Table.NO_MATCH;
                String value = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$confirmation_number();
                // A null key finds the single row whose key is null, if there is one.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy();
                        // Cached before update runs, so children that point back to this object
                        // resolve to this proxy instead of recursing again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // With no existing row, copy creates one. The original update flag is still
                    // passed on, so linked children may be updated.
                    canUpdate = false;
                }
            }

            // update writes every field over the matched row; copy creates a new row.
            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from an unmanaged object. All string columns, the key included, are
     * collected in an OsObjectBuilder and written by one createNewObject call. The new proxy is
     * cached before any link is followed, and the links are then filled through each child proxy's
     * copyOrUpdate, using the same cache, update flag and import flags.
     */
    public static ROGetUserBookings copy(Realm realm, ROGetUserBookingsColumnInfo columnInfo, ROGetUserBookings newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ROGetUserBookings) cachedRealmObject;
        } else {
            com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface realmObjectSource = (com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) newObject;
            Table table = realm.getTable(ROGetUserBookings.class);
            // The builder collects values by column index, up to maxColumnIndexValue; flags carry
            // the caller's ImportFlag settings into the native write.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

            // Add all non-"object reference" fields
            builder.addString(columnInfo.confirmation_numberIndex, realmObjectSource.realmGet$confirmation_number());
            // Null strings are added as nulls, so those columns are null in the new row just as in
            // the source.
            builder.addString(columnInfo.checked_inIndex, realmObjectSource.realmGet$checked_in());
            builder.addString(columnInfo.transaction_idIndex, realmObjectSource.realmGet$transaction_id());
            builder.addString(columnInfo.payment_typeIndex, realmObjectSource.realmGet$payment_type());
            builder.addString(columnInfo.service_idIndex, realmObjectSource.realmGet$service_id());
            builder.addString(columnInfo.total_costIndex, realmObjectSource.realmGet$total_cost());
            builder.addString(columnInfo.property_idIndex, realmObjectSource.realmGet$property_id());
            builder.addString(columnInfo.property_nameIndex, realmObjectSource.realmGet$property_name());
            builder.addString(columnInfo.property_descriptionIndex, realmObjectSource.realmGet$property_description());
            builder.addString(columnInfo.property_phone_numIndex, realmObjectSource.realmGet$property_phone_num());
            builder.addString(columnInfo.property_addressIndex, realmObjectSource.realmGet$property_address());
            builder.addString(columnInfo.property_latitudeIndex, realmObjectSource.realmGet$property_latitude());
            builder.addString(columnInfo.property_longitudeIndex, realmObjectSource.realmGet$property_longitude());
            builder.addString(columnInfo.expected_dateIndex, realmObjectSource.realmGet$expected_date());
            builder.addString(columnInfo.expired_dateIndex, realmObjectSource.realmGet$expired_date());
            builder.addString(columnInfo.item_countIndex, realmObjectSource.realmGet$item_count());
            builder.addString(columnInfo.package_idIndex, realmObjectSource.realmGet$package_id());
            builder.addString(columnInfo.booking_statusIndex, realmObjectSource.realmGet$booking_status());
            builder.addString(columnInfo.services_countIndex, realmObjectSource.realmGet$services_count());
            builder.addString(columnInfo.policyStrIndex, realmObjectSource.realmGet$policyStr());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // newProxyInstance refuses defaults, so binding the proxy does not touch the values
            // just written.
            com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            RealmList<ROBookedItemModel> booked_itemsList = realmObjectSource.realmGet$booked_items();
            // A null source list leaves the new row's list empty. Calling clear on a new row just
            // makes sure of that before appending.
            if (booked_itemsList != null) {
                RealmList<ROBookedItemModel> booked_itemsRealmList = realmObjectCopy.realmGet$booked_items();
                booked_itemsRealmList.clear();
                for (int i = 0; i < booked_itemsList.size(); i++) {
                    ROBookedItemModel booked_itemsItem = booked_itemsList.get(i);
                    // A child already copied in this call tree is taken from the cache instead of
                    // being copied again.
                    ROBookedItemModel cachebooked_items = (ROBookedItemModel) cache.get(booked_itemsItem);
                    if (cachebooked_items != null) {
                        booked_itemsRealmList.add(cachebooked_items);
                    } else {
                        // The child's column info is fetched from the schema for each element.
                        // copyOrUpdate then decides, per child, between returning it as is,
                        // updating a row or copying it.
                        booked_itemsRealmList.add(com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.ROBookedItemModelColumnInfo) realm.getSchema().getColumnInfo(ROBookedItemModel.class), booked_itemsItem, update, cache, flags));
                    }
                }
            }

            // items follows the same rule as the lists: null clears the link, a cached child is
            // reused, and any other child is copied or updated through copyOrUpdate.
            ROUserBookedItems itemsObj = realmObjectSource.realmGet$items();
            if (itemsObj == null) {
                realmObjectCopy.realmSet$items(null);
            } else {
                // The cache is checked first, so a child shared with another branch links to one
                // row.
                ROUserBookedItems cacheitems = (ROUserBookedItems) cache.get(itemsObj);
                if (cacheitems != null) {
                    realmObjectCopy.realmSet$items(cacheitems);
                } else {
                    realmObjectCopy.realmSet$items(com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.ROUserBookedItemsColumnInfo) realm.getSchema().getColumnInfo(ROUserBookedItems.class), itemsObj, update, cache, flags));
                }
            }

            // The pending list is rebuilt element by element, in the source's order.
            RealmList<ROUserPendingItems> pendingList = realmObjectSource.realmGet$pending();
            if (pendingList != null) {
                RealmList<ROUserPendingItems> pendingRealmList = realmObjectCopy.realmGet$pending();
                pendingRealmList.clear();
                for (int i = 0; i < pendingList.size(); i++) {
                    ROUserPendingItems pendingItem = pendingList.get(i);
                    ROUserPendingItems cachepending = (ROUserPendingItems) cache.get(pendingItem);
                    if (cachepending != null) {
                        pendingRealmList.add(cachepending);
                    } else {
                        pendingRealmList.add(com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.ROUserPendingItemsColumnInfo) realm.getSchema().getColumnInfo(ROUserPendingItems.class), pendingItem, update, cache, flags));
                    }
                }
            }

            // pending_services uses the same per-element cache-or-copy logic.
            RealmList<ROUserPendingServices> pending_servicesList = realmObjectSource.realmGet$pending_services();
            if (pending_servicesList != null) {
                RealmList<ROUserPendingServices> pending_servicesRealmList = realmObjectCopy.realmGet$pending_services();
                pending_servicesRealmList.clear();
                for (int i = 0; i < pending_servicesList.size(); i++) {
                    ROUserPendingServices pending_servicesItem = pending_servicesList.get(i);
                    ROUserPendingServices cachepending_services = (ROUserPendingServices) cache.get(pending_servicesItem);
                    if (cachepending_services != null) {
                        pending_servicesRealmList.add(cachepending_services);
                    } else {
                        pending_servicesRealmList.add(com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.ROUserPendingServicesColumnInfo) realm.getSchema().getColumnInfo(ROUserPendingServices.class), pending_servicesItem, update, cache, flags));
                    }
                }
            }

            // Returns the managed proxy bound to the new row.
            return realmObjectCopy;
        }
    }

    /**
     * Writes one object directly through native table calls, without creating proxies, and returns
     * its row index. A managed object from this Realm file returns its own row index and nothing
     * is written. A new row is created only when no row has the key; an existing key throws
     * through throwDuplicatePrimaryKeyException. Null strings are not written, so those columns
     * keep the new row's initial value.
     */
    public static long insert(Realm realm, ROGetUserBookings object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // The object is already stored in this file, so its row index is returned and nothing
            // is written.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The lookups are resolved once per call; the native pointer is used for the raw writes
        // below.
        Table table = realm.getTable(ROGetUserBookings.class);
        long tableNativePtr = table.getNativePtr();
        ROGetUserBookingsColumnInfo columnInfo = (ROGetUserBookingsColumnInfo) realm.getSchema().getColumnInfo(ROGetUserBookings.class);
        long pkColumnIndex = columnInfo.confirmation_numberIndex;
        long rowIndex = Table.NO_MATCH;
        // The key is read as an Object so the same value can feed the null lookup, the string
        // lookup or row creation.
        Object primaryKeyValue = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$confirmation_number();
        if (primaryKeyValue == null) {
            // A null key is looked up with the null search; the key is unique, so at most one row
            // can hold it.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Example: key "A1" is not in the table, so the lookup gives NO_MATCH and a row is created
        // with that key. If "A1" already exists, the duplicate-key exception is raised instead.
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row already holding the key, so the key column
            // is not written again below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Registered before any link is written, so a child that refers back to this object finds
        // its row index in the cache and does not insert it again.
        cache.put(object, rowIndex);
        String realmGet$checked_in = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$checked_in();
        if (realmGet$checked_in != null) {
            // The final false marks an ordinary write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.checked_inIndex, rowIndex, realmGet$checked_in, false);
        }
        String realmGet$transaction_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$transaction_id();
        if (realmGet$transaction_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transaction_idIndex, rowIndex, realmGet$transaction_id, false);
        }
        String realmGet$payment_type = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$payment_type();
        if (realmGet$payment_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, realmGet$payment_type, false);
        }
        String realmGet$service_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$service_id();
        if (realmGet$service_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.service_idIndex, rowIndex, realmGet$service_id, false);
        }
        String realmGet$total_cost = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$total_cost();
        if (realmGet$total_cost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.total_costIndex, rowIndex, realmGet$total_cost, false);
        }
        String realmGet$property_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_id();
        if (realmGet$property_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_idIndex, rowIndex, realmGet$property_id, false);
        }
        String realmGet$property_name = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_name();
        if (realmGet$property_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_nameIndex, rowIndex, realmGet$property_name, false);
        }
        String realmGet$property_description = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_description();
        if (realmGet$property_description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_descriptionIndex, rowIndex, realmGet$property_description, false);
        }
        String realmGet$property_phone_num = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_phone_num();
        if (realmGet$property_phone_num != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_phone_numIndex, rowIndex, realmGet$property_phone_num, false);
        }
        String realmGet$property_address = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_address();
        if (realmGet$property_address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_addressIndex, rowIndex, realmGet$property_address, false);
        }
        String realmGet$property_latitude = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_latitude();
        if (realmGet$property_latitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_latitudeIndex, rowIndex, realmGet$property_latitude, false);
        }
        String realmGet$property_longitude = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_longitude();
        if (realmGet$property_longitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_longitudeIndex, rowIndex, realmGet$property_longitude, false);
        }
        String realmGet$expected_date = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$expected_date();
        if (realmGet$expected_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expected_dateIndex, rowIndex, realmGet$expected_date, false);
        }
        String realmGet$expired_date = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$expired_date();
        if (realmGet$expired_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expired_dateIndex, rowIndex, realmGet$expired_date, false);
        }
        String realmGet$item_count = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$item_count();
        if (realmGet$item_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.item_countIndex, rowIndex, realmGet$item_count, false);
        }
        String realmGet$package_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$package_id();
        if (realmGet$package_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.package_idIndex, rowIndex, realmGet$package_id, false);
        }
        String realmGet$booking_status = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$booking_status();
        if (realmGet$booking_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.booking_statusIndex, rowIndex, realmGet$booking_status, false);
        }
        String realmGet$services_count = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$services_count();
        if (realmGet$services_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.services_countIndex, rowIndex, realmGet$services_count, false);
        }
        String realmGet$policyStr = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$policyStr();
        if (realmGet$policyStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.policyStrIndex, rowIndex, realmGet$policyStr, false);
        }

        RealmList<ROBookedItemModel> booked_itemsList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$booked_items();
        if (booked_itemsList != null) {
            // The OsList wraps the new row's list. Items are only appended, since the list of a
            // new row starts empty.
            OsList booked_itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.booked_itemsIndex);
            for (ROBookedItemModel booked_itemsItem : booked_itemsList) {
                // The cache holds the row indices (as Long) of objects already inserted in this
                // batch. A missing entry means the child is inserted now, through its own proxy
                // class.
                Long cacheItemIndexbooked_items = cache.get(booked_itemsItem);
                if (cacheItemIndexbooked_items == null) {
                    cacheItemIndexbooked_items = com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insert(realm, booked_itemsItem, cache);
                }
                booked_itemsOsList.addRow(cacheItemIndexbooked_items);
            }
        }

        ROUserBookedItems itemsObj = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$items();
        // A null items object is not written, so the new row's link stays unset.
        if (itemsObj != null) {
            Long cacheitems = cache.get(itemsObj);
            if (cacheitems == null) {
                cacheitems = com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.insert(realm, itemsObj, cache);
            }
            // Links by row index; the child row already exists at this point.
            Table.nativeSetLink(tableNativePtr, columnInfo.itemsIndex, rowIndex, cacheitems, false);
        }

        RealmList<ROUserPendingItems> pendingList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$pending();
        if (pendingList != null) {
            OsList pendingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pendingIndex);
            for (ROUserPendingItems pendingItem : pendingList) {
                Long cacheItemIndexpending = cache.get(pendingItem);
                if (cacheItemIndexpending == null) {
                    cacheItemIndexpending = com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insert(realm, pendingItem, cache);
                }
                pendingOsList.addRow(cacheItemIndexpending);
            }
        }

        RealmList<ROUserPendingServices> pending_servicesList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$pending_services();
        if (pending_servicesList != null) {
            OsList pending_servicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pending_servicesIndex);
            for (ROUserPendingServices pending_servicesItem : pending_servicesList) {
                Long cacheItemIndexpending_services = cache.get(pending_servicesItem);
                if (cacheItemIndexpending_services == null) {
                    cacheItemIndexpending_services = com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insert(realm, pending_servicesItem, cache);
                }
                pending_servicesOsList.addRow(cacheItemIndexpending_services);
            }
        }
        // Row index of the written row, which callers use as a link target.
        return rowIndex;
    }

    /**
     * Batch form of insert; the table, column info and key column are read once, before the loop.
     * Objects already in the cache are skipped, so a model repeated in the iterator, or already
     * inserted as a child of an earlier one, is written only once. A managed object from this file
     * just records its row index. Each remaining object is inserted exactly as in the
     * single-object insert, including the duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ROGetUserBookings.class);
        long tableNativePtr = table.getNativePtr();
        ROGetUserBookingsColumnInfo columnInfo = (ROGetUserBookingsColumnInfo) realm.getSchema().getColumnInfo(ROGetUserBookings.class);
        long pkColumnIndex = columnInfo.confirmation_numberIndex;
        ROGetUserBookings object = null;
        while (objects.hasNext()) {
            object = (ROGetUserBookings) objects.next();
            // containsKey is used, so any object cached by an earlier step, whether as a top-level
            // object or as a child, is skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // continue skips the field writes; the managed row is only recorded so later
                    // links can find it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$confirmation_number();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A key collision aborts the batch here, and objects handled earlier in the
                    // loop stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$checked_in = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$checked_in();
                if (realmGet$checked_in != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.checked_inIndex, rowIndex, realmGet$checked_in, false);
                }
                String realmGet$transaction_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$transaction_id();
                if (realmGet$transaction_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transaction_idIndex, rowIndex, realmGet$transaction_id, false);
                }
                String realmGet$payment_type = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$payment_type();
                if (realmGet$payment_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, realmGet$payment_type, false);
                }
                String realmGet$service_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$service_id();
                if (realmGet$service_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.service_idIndex, rowIndex, realmGet$service_id, false);
                }
                String realmGet$total_cost = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$total_cost();
                if (realmGet$total_cost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.total_costIndex, rowIndex, realmGet$total_cost, false);
                }
                String realmGet$property_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_id();
                if (realmGet$property_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_idIndex, rowIndex, realmGet$property_id, false);
                }
                String realmGet$property_name = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_name();
                if (realmGet$property_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_nameIndex, rowIndex, realmGet$property_name, false);
                }
                String realmGet$property_description = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_description();
                if (realmGet$property_description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_descriptionIndex, rowIndex, realmGet$property_description, false);
                }
                String realmGet$property_phone_num = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_phone_num();
                if (realmGet$property_phone_num != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_phone_numIndex, rowIndex, realmGet$property_phone_num, false);
                }
                String realmGet$property_address = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_address();
                if (realmGet$property_address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_addressIndex, rowIndex, realmGet$property_address, false);
                }
                String realmGet$property_latitude = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_latitude();
                if (realmGet$property_latitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_latitudeIndex, rowIndex, realmGet$property_latitude, false);
                }
                String realmGet$property_longitude = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_longitude();
                if (realmGet$property_longitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_longitudeIndex, rowIndex, realmGet$property_longitude, false);
                }
                String realmGet$expected_date = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$expected_date();
                if (realmGet$expected_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expected_dateIndex, rowIndex, realmGet$expected_date, false);
                }
                String realmGet$expired_date = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$expired_date();
                if (realmGet$expired_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expired_dateIndex, rowIndex, realmGet$expired_date, false);
                }
                String realmGet$item_count = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$item_count();
                if (realmGet$item_count != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.item_countIndex, rowIndex, realmGet$item_count, false);
                }
                String realmGet$package_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$package_id();
                if (realmGet$package_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.package_idIndex, rowIndex, realmGet$package_id, false);
                }
                String realmGet$booking_status = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$booking_status();
                if (realmGet$booking_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.booking_statusIndex, rowIndex, realmGet$booking_status, false);
                }
                String realmGet$services_count = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$services_count();
                if (realmGet$services_count != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.services_countIndex, rowIndex, realmGet$services_count, false);
                }
                String realmGet$policyStr = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$policyStr();
                if (realmGet$policyStr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.policyStrIndex, rowIndex, realmGet$policyStr, false);
                }

                RealmList<ROBookedItemModel> booked_itemsList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$booked_items();
                if (booked_itemsList != null) {
                    OsList booked_itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.booked_itemsIndex);
                    for (ROBookedItemModel booked_itemsItem : booked_itemsList) {
                        Long cacheItemIndexbooked_items = cache.get(booked_itemsItem);
                        if (cacheItemIndexbooked_items == null) {
                            cacheItemIndexbooked_items = com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insert(realm, booked_itemsItem, cache);
                        }
                        booked_itemsOsList.addRow(cacheItemIndexbooked_items);
                    }
                }

                ROUserBookedItems itemsObj = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$items();
                if (itemsObj != null) {
                    Long cacheitems = cache.get(itemsObj);
                    if (cacheitems == null) {
                        cacheitems = com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.insert(realm, itemsObj, cache);
                    }
                    // Same link write as in the single-object insert, made through the Table
                    // instance.
                    table.setLink(columnInfo.itemsIndex, rowIndex, cacheitems, false);
                }

                RealmList<ROUserPendingItems> pendingList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$pending();
                if (pendingList != null) {
                    OsList pendingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pendingIndex);
                    for (ROUserPendingItems pendingItem : pendingList) {
                        Long cacheItemIndexpending = cache.get(pendingItem);
                        if (cacheItemIndexpending == null) {
                            cacheItemIndexpending = com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insert(realm, pendingItem, cache);
                        }
                        pendingOsList.addRow(cacheItemIndexpending);
                    }
                }

                RealmList<ROUserPendingServices> pending_servicesList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$pending_services();
                if (pending_servicesList != null) {
                    OsList pending_servicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pending_servicesIndex);
                    for (ROUserPendingServices pending_servicesItem : pending_servicesList) {
                        Long cacheItemIndexpending_services = cache.get(pending_servicesItem);
                        if (cacheItemIndexpending_services == null) {
                            cacheItemIndexpending_services = com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insert(realm, pending_servicesItem, cache);
                        }
                        pending_servicesOsList.addRow(cacheItemIndexpending_services);
                    }
                }
            }
        }
    }

    /**
     * Inserts or overwrites by key, through native calls. A matching key reuses that row instead
     * of throwing, and every string column is written, nulls included, so the row ends up matching
     * the object. Link lists are overwritten position by position when the sizes match, and
     * cleared and rebuilt otherwise; a null list or a null items clears the stored links. Children
     * go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, ROGetUserBookings object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ROGetUserBookings.class);
        long tableNativePtr = table.getNativePtr();
        ROGetUserBookingsColumnInfo columnInfo = (ROGetUserBookingsColumnInfo) realm.getSchema().getColumnInfo(ROGetUserBookings.class);
        long pkColumnIndex = columnInfo.confirmation_numberIndex;
        long rowIndex = Table.NO_MATCH;
        // Same key lookup as in insert; only the handling of a match differs.
        Object primaryKeyValue = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$confirmation_number();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // With no match, a new row is created with the key; a match keeps the old row index.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$checked_in = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$checked_in();
        if (realmGet$checked_in != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checked_inIndex, rowIndex, realmGet$checked_in, false);
        } else {
            // Unlike insert, a null clears any value stored earlier, because the row may be an
            // existing one.
            Table.nativeSetNull(tableNativePtr, columnInfo.checked_inIndex, rowIndex, false);
        }
        String realmGet$transaction_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$transaction_id();
        if (realmGet$transaction_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transaction_idIndex, rowIndex, realmGet$transaction_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transaction_idIndex, rowIndex, false);
        }
        String realmGet$payment_type = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$payment_type();
        if (realmGet$payment_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, realmGet$payment_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, false);
        }
        String realmGet$service_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$service_id();
        if (realmGet$service_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.service_idIndex, rowIndex, realmGet$service_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.service_idIndex, rowIndex, false);
        }
        String realmGet$total_cost = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$total_cost();
        if (realmGet$total_cost != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.total_costIndex, rowIndex, realmGet$total_cost, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.total_costIndex, rowIndex, false);
        }
        String realmGet$property_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_id();
        if (realmGet$property_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_idIndex, rowIndex, realmGet$property_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.property_idIndex, rowIndex, false);
        }
        String realmGet$property_name = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_name();
        if (realmGet$property_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_nameIndex, rowIndex, realmGet$property_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.property_nameIndex, rowIndex, false);
        }
        String realmGet$property_description = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_description();
        if (realmGet$property_description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_descriptionIndex, rowIndex, realmGet$property_description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.property_descriptionIndex, rowIndex, false);
        }
        String realmGet$property_phone_num = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_phone_num();
        if (realmGet$property_phone_num != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_phone_numIndex, rowIndex, realmGet$property_phone_num, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.property_phone_numIndex, rowIndex, false);
        }
        String realmGet$property_address = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_address();
        if (realmGet$property_address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_addressIndex, rowIndex, realmGet$property_address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.property_addressIndex, rowIndex, false);
        }
        String realmGet$property_latitude = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_latitude();
        if (realmGet$property_latitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_latitudeIndex, rowIndex, realmGet$property_latitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.property_latitudeIndex, rowIndex, false);
        }
        String realmGet$property_longitude = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_longitude();
        if (realmGet$property_longitude != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_longitudeIndex, rowIndex, realmGet$property_longitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.property_longitudeIndex, rowIndex, false);
        }
        String realmGet$expected_date = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$expected_date();
        if (realmGet$expected_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expected_dateIndex, rowIndex, realmGet$expected_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expected_dateIndex, rowIndex, false);
        }
        String realmGet$expired_date = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$expired_date();
        if (realmGet$expired_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expired_dateIndex, rowIndex, realmGet$expired_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expired_dateIndex, rowIndex, false);
        }
        String realmGet$item_count = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$item_count();
        if (realmGet$item_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.item_countIndex, rowIndex, realmGet$item_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.item_countIndex, rowIndex, false);
        }
        String realmGet$package_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$package_id();
        if (realmGet$package_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.package_idIndex, rowIndex, realmGet$package_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.package_idIndex, rowIndex, false);
        }
        String realmGet$booking_status = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$booking_status();
        if (realmGet$booking_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.booking_statusIndex, rowIndex, realmGet$booking_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.booking_statusIndex, rowIndex, false);
        }
        String realmGet$services_count = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$services_count();
        if (realmGet$services_count != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.services_countIndex, rowIndex, realmGet$services_count, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.services_countIndex, rowIndex, false);
        }
        String realmGet$policyStr = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$policyStr();
        if (realmGet$policyStr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.policyStrIndex, rowIndex, realmGet$policyStr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.policyStrIndex, rowIndex, false);
        }

        // The list wrapper is created before the source list is read, so its current size can
        // choose the strategy below.
        OsList booked_itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.booked_itemsIndex);
        RealmList<ROBookedItemModel> booked_itemsList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$booked_items();
        // Example: the stored list has 2 rows and the source has 2 items, so both slots are
        // rewritten with setRow. With 3 items instead, removeAll runs and all 3 are appended.
        if (booked_itemsList != null && booked_itemsList.size() == booked_itemsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = booked_itemsList.size();
            for (int i = 0; i < objects; i++) {
                ROBookedItemModel booked_itemsItem = booked_itemsList.get(i);
                Long cacheItemIndexbooked_items = cache.get(booked_itemsItem);
                if (cacheItemIndexbooked_items == null) {
                    cacheItemIndexbooked_items = com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insertOrUpdate(realm, booked_itemsItem, cache);
                }
                booked_itemsOsList.setRow(i, cacheItemIndexbooked_items);
            }
        } else {
            booked_itemsOsList.removeAll();
            // A null source list leaves the stored list empty after removeAll.
            if (booked_itemsList != null) {
                for (ROBookedItemModel booked_itemsItem : booked_itemsList) {
                    Long cacheItemIndexbooked_items = cache.get(booked_itemsItem);
                    if (cacheItemIndexbooked_items == null) {
                        cacheItemIndexbooked_items = com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insertOrUpdate(realm, booked_itemsItem, cache);
                    }
                    booked_itemsOsList.addRow(cacheItemIndexbooked_items);
                }
            }
        }

        // A non-null items object is linked after its own insertOrUpdate; a null one clears the
        // link.
        ROUserBookedItems itemsObj = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$items();
        if (itemsObj != null) {
            Long cacheitems = cache.get(itemsObj);
            if (cacheitems == null) {
                cacheitems = com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.insertOrUpdate(realm, itemsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.itemsIndex, rowIndex, cacheitems, false);
        } else {
            // With no source object, the link is cleared rather than left pointing at an older
            // row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.itemsIndex, rowIndex);
        }

        // pending follows the same setRow-or-rebuild rule as booked_items.
        OsList pendingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pendingIndex);
        RealmList<ROUserPendingItems> pendingList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$pending();
        // When the source is non-null and the sizes match, positions are rewritten. Otherwise the
        // list is cleared and, for a non-null source, rebuilt.
        if (pendingList != null && pendingList.size() == pendingOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = pendingList.size();
            for (int i = 0; i < objects; i++) {
                ROUserPendingItems pendingItem = pendingList.get(i);
                Long cacheItemIndexpending = cache.get(pendingItem);
                if (cacheItemIndexpending == null) {
                    cacheItemIndexpending = com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insertOrUpdate(realm, pendingItem, cache);
                }
                pendingOsList.setRow(i, cacheItemIndexpending);
            }
        } else {
            pendingOsList.removeAll();
            if (pendingList != null) {
                for (ROUserPendingItems pendingItem : pendingList) {
                    Long cacheItemIndexpending = cache.get(pendingItem);
                    if (cacheItemIndexpending == null) {
                        cacheItemIndexpending = com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insertOrUpdate(realm, pendingItem, cache);
                    }
                    pendingOsList.addRow(cacheItemIndexpending);
                }
            }
        }

        // pending_services follows the same setRow-or-rebuild rule.
        OsList pending_servicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pending_servicesIndex);
        RealmList<ROUserPendingServices> pending_servicesList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$pending_services();
        if (pending_servicesList != null && pending_servicesList.size() == pending_servicesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly
            int objects = pending_servicesList.size();
            for (int i = 0; i < objects; i++) {
                ROUserPendingServices pending_servicesItem = pending_servicesList.get(i);
                Long cacheItemIndexpending_services = cache.get(pending_servicesItem);
                if (cacheItemIndexpending_services == null) {
                    cacheItemIndexpending_services = com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insertOrUpdate(realm, pending_servicesItem, cache);
                }
                pending_servicesOsList.setRow(i, cacheItemIndexpending_services);
            }
        } else {
            pending_servicesOsList.removeAll();
            if (pending_servicesList != null) {
                for (ROUserPendingServices pending_servicesItem : pending_servicesList) {
                    Long cacheItemIndexpending_services = cache.get(pending_servicesItem);
                    if (cacheItemIndexpending_services == null) {
                        cacheItemIndexpending_services = com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insertOrUpdate(realm, pending_servicesItem, cache);
                    }
                    pending_servicesOsList.addRow(cacheItemIndexpending_services);
                }
            }
        }
        // Row index of the updated or newly created row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Shared lookups are read once, outside the loop, and cached
     * objects are skipped so each is written once. Every other object gets the same key lookup,
     * full column overwrite and list rebuild as in the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ROGetUserBookings.class);
        long tableNativePtr = table.getNativePtr();
        ROGetUserBookingsColumnInfo columnInfo = (ROGetUserBookingsColumnInfo) realm.getSchema().getColumnInfo(ROGetUserBookings.class);
        long pkColumnIndex = columnInfo.confirmation_numberIndex;
        ROGetUserBookings object = null;
        while (objects.hasNext()) {
            object = (ROGetUserBookings) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this file is only recorded; its row is not rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$confirmation_number();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A missing key creates a new row, and an existing key reuses its row, so this
                    // path never raises a duplicate-key error.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$checked_in = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$checked_in();
                if (realmGet$checked_in != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.checked_inIndex, rowIndex, realmGet$checked_in, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checked_inIndex, rowIndex, false);
                }
                String realmGet$transaction_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$transaction_id();
                if (realmGet$transaction_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transaction_idIndex, rowIndex, realmGet$transaction_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transaction_idIndex, rowIndex, false);
                }
                String realmGet$payment_type = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$payment_type();
                if (realmGet$payment_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, realmGet$payment_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.payment_typeIndex, rowIndex, false);
                }
                String realmGet$service_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$service_id();
                if (realmGet$service_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.service_idIndex, rowIndex, realmGet$service_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.service_idIndex, rowIndex, false);
                }
                String realmGet$total_cost = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$total_cost();
                if (realmGet$total_cost != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.total_costIndex, rowIndex, realmGet$total_cost, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.total_costIndex, rowIndex, false);
                }
                String realmGet$property_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_id();
                if (realmGet$property_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_idIndex, rowIndex, realmGet$property_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.property_idIndex, rowIndex, false);
                }
                String realmGet$property_name = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_name();
                if (realmGet$property_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_nameIndex, rowIndex, realmGet$property_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.property_nameIndex, rowIndex, false);
                }
                String realmGet$property_description = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_description();
                if (realmGet$property_description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_descriptionIndex, rowIndex, realmGet$property_description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.property_descriptionIndex, rowIndex, false);
                }
                String realmGet$property_phone_num = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_phone_num();
                if (realmGet$property_phone_num != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_phone_numIndex, rowIndex, realmGet$property_phone_num, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.property_phone_numIndex, rowIndex, false);
                }
                String realmGet$property_address = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_address();
                if (realmGet$property_address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_addressIndex, rowIndex, realmGet$property_address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.property_addressIndex, rowIndex, false);
                }
                String realmGet$property_latitude = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_latitude();
                if (realmGet$property_latitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_latitudeIndex, rowIndex, realmGet$property_latitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.property_latitudeIndex, rowIndex, false);
                }
                String realmGet$property_longitude = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$property_longitude();
                if (realmGet$property_longitude != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.property_longitudeIndex, rowIndex, realmGet$property_longitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.property_longitudeIndex, rowIndex, false);
                }
                String realmGet$expected_date = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$expected_date();
                if (realmGet$expected_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expected_dateIndex, rowIndex, realmGet$expected_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.expected_dateIndex, rowIndex, false);
                }
                String realmGet$expired_date = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$expired_date();
                if (realmGet$expired_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.expired_dateIndex, rowIndex, realmGet$expired_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.expired_dateIndex, rowIndex, false);
                }
                String realmGet$item_count = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$item_count();
                if (realmGet$item_count != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.item_countIndex, rowIndex, realmGet$item_count, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.item_countIndex, rowIndex, false);
                }
                String realmGet$package_id = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$package_id();
                if (realmGet$package_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.package_idIndex, rowIndex, realmGet$package_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.package_idIndex, rowIndex, false);
                }
                String realmGet$booking_status = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$booking_status();
                if (realmGet$booking_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.booking_statusIndex, rowIndex, realmGet$booking_status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.booking_statusIndex, rowIndex, false);
                }
                String realmGet$services_count = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$services_count();
                if (realmGet$services_count != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.services_countIndex, rowIndex, realmGet$services_count, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.services_countIndex, rowIndex, false);
                }
                String realmGet$policyStr = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$policyStr();
                if (realmGet$policyStr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.policyStrIndex, rowIndex, realmGet$policyStr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.policyStrIndex, rowIndex, false);
                }

                // The lists follow the same rule as in the single-object insertOrUpdate; the
                // counter is named objectCount because objects is already the iterator parameter.
                OsList booked_itemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.booked_itemsIndex);
                RealmList<ROBookedItemModel> booked_itemsList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$booked_items();
                if (booked_itemsList != null && booked_itemsList.size() == booked_itemsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = booked_itemsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ROBookedItemModel booked_itemsItem = booked_itemsList.get(i);
                        Long cacheItemIndexbooked_items = cache.get(booked_itemsItem);
                        if (cacheItemIndexbooked_items == null) {
                            cacheItemIndexbooked_items = com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insertOrUpdate(realm, booked_itemsItem, cache);
                        }
                        booked_itemsOsList.setRow(i, cacheItemIndexbooked_items);
                    }
                } else {
                    booked_itemsOsList.removeAll();
                    if (booked_itemsList != null) {
                        for (ROBookedItemModel booked_itemsItem : booked_itemsList) {
                            Long cacheItemIndexbooked_items = cache.get(booked_itemsItem);
                            if (cacheItemIndexbooked_items == null) {
                                cacheItemIndexbooked_items = com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.insertOrUpdate(realm, booked_itemsItem, cache);
                            }
                            booked_itemsOsList.addRow(cacheItemIndexbooked_items);
                        }
                    }
                }

                // items is handled as in the single-object insertOrUpdate: linked after its own
                // insertOrUpdate, or cleared when null.
                ROUserBookedItems itemsObj = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$items();
                if (itemsObj != null) {
                    Long cacheitems = cache.get(itemsObj);
                    if (cacheitems == null) {
                        cacheitems = com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.insertOrUpdate(realm, itemsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.itemsIndex, rowIndex, cacheitems, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.itemsIndex, rowIndex);
                }

                OsList pendingOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pendingIndex);
                RealmList<ROUserPendingItems> pendingList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$pending();
                if (pendingList != null && pendingList.size() == pendingOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = pendingList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ROUserPendingItems pendingItem = pendingList.get(i);
                        Long cacheItemIndexpending = cache.get(pendingItem);
                        if (cacheItemIndexpending == null) {
                            cacheItemIndexpending = com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insertOrUpdate(realm, pendingItem, cache);
                        }
                        pendingOsList.setRow(i, cacheItemIndexpending);
                    }
                } else {
                    pendingOsList.removeAll();
                    if (pendingList != null) {
                        for (ROUserPendingItems pendingItem : pendingList) {
                            Long cacheItemIndexpending = cache.get(pendingItem);
                            if (cacheItemIndexpending == null) {
                                cacheItemIndexpending = com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.insertOrUpdate(realm, pendingItem, cache);
                            }
                            pendingOsList.addRow(cacheItemIndexpending);
                        }
                    }
                }

                OsList pending_servicesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pending_servicesIndex);
                RealmList<ROUserPendingServices> pending_servicesList = ((com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) object).realmGet$pending_services();
                if (pending_servicesList != null && pending_servicesList.size() == pending_servicesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly
                    int objectCount = pending_servicesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        ROUserPendingServices pending_servicesItem = pending_servicesList.get(i);
                        Long cacheItemIndexpending_services = cache.get(pending_servicesItem);
                        if (cacheItemIndexpending_services == null) {
                            cacheItemIndexpending_services = com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insertOrUpdate(realm, pending_servicesItem, cache);
                        }
                        pending_servicesOsList.setRow(i, cacheItemIndexpending_services);
                    }
                } else {
                    pending_servicesOsList.removeAll();
                    if (pending_servicesList != null) {
                        for (ROUserPendingServices pending_servicesItem : pending_servicesList) {
                            Long cacheItemIndexpending_services = cache.get(pending_servicesItem);
                            if (cacheItemIndexpending_services == null) {
                                cacheItemIndexpending_services = com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.insertOrUpdate(realm, pending_servicesItem, cache);
                            }
                            pending_servicesOsList.addRow(cacheItemIndexpending_services);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. It returns
     * null for a null object or when currentDepth is past maxDepth. The cache maps each managed
     * object to its copy and to the shallowest depth it was copied at, so shared or cyclic
     * references map to one unmanaged instance. Example: maxDepth 0 copies all strings and sets
     * the three lists to null, and items becomes null because the nested call at depth 1 exceeds
     * maxDepth.
     */
    public static ROGetUserBookings createDetachedCopy(ROGetUserBookings realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is shared across the whole detach call tree, including the sibling proxies'
        // calls.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ROGetUserBookings unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ROGetUserBookings();
            // Registered before any field is copied, so a cycle back to this object returns this
            // same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ROGetUserBookings)cachedObject.object;
            }
            // The object was seen before, but only at a greater depth. The same instance is reused
            // and refilled from this shallower depth, so links cut off earlier are now copied
            // further. Example: first met at depth 2 with maxDepth 2, its lists were null; met
            // again at depth 1, they get filled.
            unmanagedObject = (ROGetUserBookings)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface unmanagedCopy = (com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) unmanagedObject;
        com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface realmSource = (com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) realmObject;
        // The copy is a plain ROGetUserBookings, so its own setter takes the key here, even though
        // the managed setter refuses it.
        unmanagedCopy.realmSet$confirmation_number(realmSource.realmGet$confirmation_number());
        unmanagedCopy.realmSet$checked_in(realmSource.realmGet$checked_in());
        unmanagedCopy.realmSet$transaction_id(realmSource.realmGet$transaction_id());
        unmanagedCopy.realmSet$payment_type(realmSource.realmGet$payment_type());
        unmanagedCopy.realmSet$service_id(realmSource.realmGet$service_id());
        unmanagedCopy.realmSet$total_cost(realmSource.realmGet$total_cost());
        unmanagedCopy.realmSet$property_id(realmSource.realmGet$property_id());
        unmanagedCopy.realmSet$property_name(realmSource.realmGet$property_name());
        unmanagedCopy.realmSet$property_description(realmSource.realmGet$property_description());
        unmanagedCopy.realmSet$property_phone_num(realmSource.realmGet$property_phone_num());
        unmanagedCopy.realmSet$property_address(realmSource.realmGet$property_address());
        unmanagedCopy.realmSet$property_latitude(realmSource.realmGet$property_latitude());
        unmanagedCopy.realmSet$property_longitude(realmSource.realmGet$property_longitude());
        unmanagedCopy.realmSet$expected_date(realmSource.realmGet$expected_date());
        unmanagedCopy.realmSet$expired_date(realmSource.realmGet$expired_date());
        unmanagedCopy.realmSet$item_count(realmSource.realmGet$item_count());
        unmanagedCopy.realmSet$package_id(realmSource.realmGet$package_id());
        unmanagedCopy.realmSet$booking_status(realmSource.realmGet$booking_status());
        unmanagedCopy.realmSet$services_count(realmSource.realmGet$services_count());
        unmanagedCopy.realmSet$policyStr(realmSource.realmGet$policyStr());

        // Deep copy of booked_items
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$booked_items(null);
        } else {
            // Read from the managed source; its size decides how many children are copied.
            RealmList<ROBookedItemModel> managedbooked_itemsList = realmSource.realmGet$booked_items();
            RealmList<ROBookedItemModel> unmanagedbooked_itemsList = new RealmList<ROBookedItemModel>();
            unmanagedCopy.realmSet$booked_items(unmanagedbooked_itemsList);
            // Children are copied one level deeper, and each child stops at maxDepth the same way.
            int nextDepth = currentDepth + 1;
            int size = managedbooked_itemsList.size();
            for (int i = 0; i < size; i++) {
                ROBookedItemModel item = com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.createDetachedCopy(managedbooked_itemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedbooked_itemsList.add(item);
            }
        }

        // Deep copy of items
        unmanagedCopy.realmSet$items(com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.createDetachedCopy(realmSource.realmGet$items(), currentDepth + 1, maxDepth, cache));

        // Deep copy of pending
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$pending(null);
        } else {
            // Each element of the managed pending list becomes an unmanaged copy, appended in
            // order.
            RealmList<ROUserPendingItems> manageedpendingList = realmSource.realmGet$pending();
            RealmList<ROUserPendingItems> unmanagedpendingList = new RealmList<ROUserPendingItems>();
            unmanagedCopy.realmSet$pending(unmanagedpendingList);
            int nextDepth = currentDepth + 1;
            int size = manageedpendingList.size();
            for (int i = 0; i < size; i++) {
                ROUserPendingItems item = com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.createDetachedCopy(manageedpendingList.get(i), nextDepth, maxDepth, cache);
                unmanagedpendingList.add(item);
            }
        }

        // Deep copy of pending_services
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$pending_services(null);
        } else {
            // pending_services follows the same depth rule and element-by-element copy.
            RealmList<ROUserPendingServices> manageedpending_servicesList = realmSource.realmGet$pending_services();
            RealmList<ROUserPendingServices> unmanagedpending_servicesList = new RealmList<ROUserPendingServices>();
            unmanagedCopy.realmSet$pending_services(unmanagedpending_servicesList);
            int nextDepth = currentDepth + 1;
            int size = manageedpending_servicesList.size();
            for (int i = 0; i < size; i++) {
                ROUserPendingServices item = com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.createDetachedCopy(manageedpending_servicesList.get(i), nextDepth, maxDepth, cache);
                unmanagedpending_servicesList.add(item);
            }
        }

        // Returns the cached instance, so every reference to the same managed object shares it.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject in one builder write. Strings go in
     * as they are, nulls included. Each link list is rebuilt from managed copies made through
     * copyOrUpdate with update true, and a null list is written as empty; a null items clears the
     * link. updateExistingObject then applies all the values, and the same realmObject proxy is
     * returned.
     */
    static ROGetUserBookings update(Realm realm, ROGetUserBookingsColumnInfo columnInfo, ROGetUserBookings realmObject, ROGetUserBookings newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface realmObjectTarget = (com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) realmObject;
        com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface realmObjectSource = (com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxyInterface) newObject;
        Table table = realm.getTable(ROGetUserBookings.class);
        // Values are collected first and written together by updateExistingObject at the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // Adds the key again, with the same value that located the row, so the builder addresses
        // the same object.
        builder.addString(columnInfo.confirmation_numberIndex, realmObjectSource.realmGet$confirmation_number());

        builder.addString(columnInfo.checked_inIndex, realmObjectSource.realmGet$checked_in());
        builder.addString(columnInfo.transaction_idIndex, realmObjectSource.realmGet$transaction_id());
        builder.addString(columnInfo.payment_typeIndex, realmObjectSource.realmGet$payment_type());
        builder.addString(columnInfo.service_idIndex, realmObjectSource.realmGet$service_id());
        builder.addString(columnInfo.total_costIndex, realmObjectSource.realmGet$total_cost());
        builder.addString(columnInfo.property_idIndex, realmObjectSource.realmGet$property_id());
        builder.addString(columnInfo.property_nameIndex, realmObjectSource.realmGet$property_name());
        builder.addString(columnInfo.property_descriptionIndex, realmObjectSource.realmGet$property_description());
        builder.addString(columnInfo.property_phone_numIndex, realmObjectSource.realmGet$property_phone_num());
        builder.addString(columnInfo.property_addressIndex, realmObjectSource.realmGet$property_address());
        builder.addString(columnInfo.property_latitudeIndex, realmObjectSource.realmGet$property_latitude());
        builder.addString(columnInfo.property_longitudeIndex, realmObjectSource.realmGet$property_longitude());
        builder.addString(columnInfo.expected_dateIndex, realmObjectSource.realmGet$expected_date());
        builder.addString(columnInfo.expired_dateIndex, realmObjectSource.realmGet$expired_date());
        builder.addString(columnInfo.item_countIndex, realmObjectSource.realmGet$item_count());
        builder.addString(columnInfo.package_idIndex, realmObjectSource.realmGet$package_id());
        builder.addString(columnInfo.booking_statusIndex, realmObjectSource.realmGet$booking_status());
        builder.addString(columnInfo.services_countIndex, realmObjectSource.realmGet$services_count());
        builder.addString(columnInfo.policyStrIndex, realmObjectSource.realmGet$policyStr());

        RealmList<ROBookedItemModel> booked_itemsList = realmObjectSource.realmGet$booked_items();
        if (booked_itemsList != null) {
            // A fresh list of managed children is built and given to the builder, which replaces
            // the stored list with it as a whole.
            RealmList<ROBookedItemModel> booked_itemsManagedCopy = new RealmList<ROBookedItemModel>();
            for (int i = 0; i < booked_itemsList.size(); i++) {
                ROBookedItemModel booked_itemsItem = booked_itemsList.get(i);
                ROBookedItemModel cachebooked_items = (ROBookedItemModel) cache.get(booked_itemsItem);
                if (cachebooked_items != null) {
                    booked_itemsManagedCopy.add(cachebooked_items);
                } else {
                    // update true is passed for every child, whatever flag the original caller
                    // used.
                    booked_itemsManagedCopy.add(com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROBookedItemModelRealmProxy.ROBookedItemModelColumnInfo) realm.getSchema().getColumnInfo(ROBookedItemModel.class), booked_itemsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.booked_itemsIndex, booked_itemsManagedCopy);
        } else {
            // A null source list is written as an empty list, so the stored links are removed.
            builder.addObjectList(columnInfo.booked_itemsIndex, new RealmList<ROBookedItemModel>());
        }

        // items: null clears the link, a cached child is reused, and any other child goes through
        // copyOrUpdate with update true.
        ROUserBookedItems itemsObj = realmObjectSource.realmGet$items();
        if (itemsObj == null) {
            // A null source clears the link column.
            builder.addNull(columnInfo.itemsIndex);
        } else {
            ROUserBookedItems cacheitems = (ROUserBookedItems) cache.get(itemsObj);
            if (cacheitems != null) {
                builder.addObject(columnInfo.itemsIndex, cacheitems);
            } else {
                builder.addObject(columnInfo.itemsIndex, com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROUserBookedItemsRealmProxy.ROUserBookedItemsColumnInfo) realm.getSchema().getColumnInfo(ROUserBookedItems.class), itemsObj, true, cache, flags));
            }
        }

        // pending is rebuilt the same way as booked_items.
        RealmList<ROUserPendingItems> pendingList = realmObjectSource.realmGet$pending();
        if (pendingList != null) {
            RealmList<ROUserPendingItems> pendingManagedCopy = new RealmList<ROUserPendingItems>();
            for (int i = 0; i < pendingList.size(); i++) {
                ROUserPendingItems pendingItem = pendingList.get(i);
                ROUserPendingItems cachepending = (ROUserPendingItems) cache.get(pendingItem);
                if (cachepending != null) {
                    pendingManagedCopy.add(cachepending);
                } else {
                    pendingManagedCopy.add(com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROUserPendingItemsRealmProxy.ROUserPendingItemsColumnInfo) realm.getSchema().getColumnInfo(ROUserPendingItems.class), pendingItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.pendingIndex, pendingManagedCopy);
        } else {
            builder.addObjectList(columnInfo.pendingIndex, new RealmList<ROUserPendingItems>());
        }

        RealmList<ROUserPendingServices> pending_servicesList = realmObjectSource.realmGet$pending_services();
        if (pending_servicesList != null) {
            RealmList<ROUserPendingServices> pending_servicesManagedCopy = new RealmList<ROUserPendingServices>();
            for (int i = 0; i < pending_servicesList.size(); i++) {
                ROUserPendingServices pending_servicesItem = pending_servicesList.get(i);
                ROUserPendingServices cachepending_services = (ROUserPendingServices) cache.get(pending_servicesItem);
                if (cachepending_services != null) {
                    pending_servicesManagedCopy.add(cachepending_services);
                } else {
                    pending_servicesManagedCopy.add(com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.copyOrUpdate(realm, (com_peldevan_sunbeds_realm_model_ROUserPendingServicesRealmProxy.ROUserPendingServicesColumnInfo) realm.getSchema().getColumnInfo(ROUserPendingServices.class), pending_servicesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.pending_servicesIndex, pending_servicesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.pending_servicesIndex, new RealmList<ROUserPendingServices>());
        }

        // One native call applies every value collected above to the existing row; nothing reaches
        // the row before this line.
        builder.updateExistingObject();
        // Returns the proxy bound to the matched row, not newObject.
        return realmObject;
    }

    /**
     * Lists each string field in declaration order as "{name:value}", joined by commas inside
     * "ROGetUserBookings = proxy[...]", with null shown as "null". Lists show only their element
     * type and size, such as "RealmList<ROUserPendingItems>[2]", and items shows only its class
     * name or null. A deleted or closed object yields "Invalid object".
     */
    @Override
    public String toString() {
        // Checked first, because every getter below throws on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ROGetUserBookings = proxy[");
        stringBuilder.append("{confirmation_number:");
        // Each getter is called twice per field: once for the null test and once to append the
        // value.
        stringBuilder.append(realmGet$confirmation_number() != null ? realmGet$confirmation_number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checked_in:");
        stringBuilder.append(realmGet$checked_in() != null ? realmGet$checked_in() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transaction_id:");
        stringBuilder.append(realmGet$transaction_id() != null ? realmGet$transaction_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payment_type:");
        stringBuilder.append(realmGet$payment_type() != null ? realmGet$payment_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{service_id:");
        stringBuilder.append(realmGet$service_id() != null ? realmGet$service_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{total_cost:");
        stringBuilder.append(realmGet$total_cost() != null ? realmGet$total_cost() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property_id:");
        stringBuilder.append(realmGet$property_id() != null ? realmGet$property_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property_name:");
        stringBuilder.append(realmGet$property_name() != null ? realmGet$property_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property_description:");
        stringBuilder.append(realmGet$property_description() != null ? realmGet$property_description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property_phone_num:");
        stringBuilder.append(realmGet$property_phone_num() != null ? realmGet$property_phone_num() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property_address:");
        stringBuilder.append(realmGet$property_address() != null ? realmGet$property_address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property_latitude:");
        stringBuilder.append(realmGet$property_latitude() != null ? realmGet$property_latitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{property_longitude:");
        stringBuilder.append(realmGet$property_longitude() != null ? realmGet$property_longitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expected_date:");
        stringBuilder.append(realmGet$expected_date() != null ? realmGet$expected_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expired_date:");
        stringBuilder.append(realmGet$expired_date() != null ? realmGet$expired_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{item_count:");
        stringBuilder.append(realmGet$item_count() != null ? realmGet$item_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{package_id:");
        stringBuilder.append(realmGet$package_id() != null ? realmGet$package_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{booking_status:");
        stringBuilder.append(realmGet$booking_status() != null ? realmGet$booking_status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{services_count:");
        stringBuilder.append(realmGet$services_count() != null ? realmGet$services_count() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{policyStr:");
        stringBuilder.append(realmGet$policyStr() != null ? realmGet$policyStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{booked_items:");
        // Calls realmGet$booked_items, so the list wrapper is also created and cached.
        stringBuilder.append("RealmList<ROBookedItemModel>[").append(realmGet$booked_items().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{items:");
        // Only the presence of the link is shown; the linked object itself is not printed.
        stringBuilder.append(realmGet$items() != null ? "ROUserBookedItems" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pending:");
        stringBuilder.append("RealmList<ROUserPendingItems>[").append(realmGet$pending().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pending_services:");
        stringBuilder.append("RealmList<ROUserPendingServices>[").append(realmGet$pending_services().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding, so other proxies and the runtime can read this object's Realm and
     * row, as the link setters and insert methods above do.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from the Realm file path, the table name and the row index, never from field values,
     * so two proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        // Path of the Realm file; proxies from different files differ in this part.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // 17 and 31 seed a common multiply-and-add mix: each step multiplies the running result by
        // 31 before adding the next part's hash.
        int result = 17;
        // A null path or name adds 0 instead of failing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index's upper and lower 32 bits are XORed before the int cast; for example, row
        // 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality means the same row: same proxy class, same Realm file path, same table name and
     * same row index. Field contents are not compared, and an unmanaged ROGetUserBookings never
     * equals a proxy because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact same class is required, so a subclass or the plain model class is never equal.
        if (o == null || getClass() != o.getClass()) return false;

        com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy aROGetUserBookings = (com_peldevan_sunbeds_realm_model_ROGetUserBookingsRealmProxy)o;

        String realmName = proxyState.getRealm$realm().getPath();
        String otherRealmName = aROGetUserBookings.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and one null with one non-null
        // counts as different.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aROGetUserBookings.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table but a different row index means a different object.
        if (proxyState.getRow$realm().getIndex() != aROGetUserBookings.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
