/*
 * Maps the ROWaterSportActivities model onto a Realm table of twenty nullable string columns,
 * keyed by the string activity_id. Each proxy instance wraps one row. realm$injectObjectContext
 * takes the realm, row and column indexes from a thread-local context, which the static creators
 * here fill just before constructing a proxy and clear right after; the realmGet$ and realmSet$
 * accessors then read and write that row by column index. The static side turns outside data into
 * rows: JSON objects and streams, unmanaged objects copied through an OsObjectBuilder, and bulk
 * insert and insertOrUpdate paths that use native table calls and record each row index in a cache
 * the caller supplies. createDetachedCopy turns a managed row back into a plain object, and equals
 * and hashCode identify a proxy by realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.peldevan.sunbeds.realm.model.ROWaterSportActivities;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy extends ROWaterSportActivities implements com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface, RealmObjectProxy {
  /**
   * Returns the model's name as text. It is the same string given to the schema builder and to
   * getObjectSchemaInfo in the column info constructor.
   */
  public static String getSimpleClassName() {
    return "ROWaterSportActivities";
  }

  /**
   * Holds the same class name as a compile-time constant, so it can be used where Java requires a
   * constant expression.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "ROWaterSportActivities";
  }

  /**
   * Caches the column index that the open file gives each of the twenty properties, so accessors
   * never look up a column by name. One instance is built from the schema and copies come from
   * copy(boolean). Each proxy reads every column through these fields, so they must match the
   * table that the proxy's row belongs to.
   */
  static final class ROWaterSportActivitiesColumnInfo extends ColumnInfo {
    /**
     * Highest column index in the object schema. copy and update pass it to OsObjectBuilder along
     * with the table.
     */
    long maxColumnIndexValue;
    long activity_idIndex;
    long property_idIndex;
    long activity_nameIndex;
    long activity_descriptionIndex;
    long weekday_priceIndex;
    long weekend_priceIndex;
    long round_timeIndex;
    long idle_timeIndex;
    long max_peopleIndex;
    long start_dateIndex;
    long end_dateIndex;
    long start_timeIndex;
    long end_timeIndex;
    long created_dateIndex;
    long last_updateIndex;
    long is_deletedIndex;
    long activity_exclude_time_idIndex;
    long activity_exclude_time_slotIndex;
    long excluded_week_dayIndex;
    long activity_imageIndex;

    /**
     * super(20) sizes the column map for the twenty properties added below. Each addColumnDetails
     * call maps the Java field name to the stored property name (here always the same text) and
     * returns that column's index in this file. A new property needs a field here, a call here, a
     * line in copy(ColumnInfo, ColumnInfo), and the count of twenty raised both here and in the
     * schema builder.
     */
    ROWaterSportActivitiesColumnInfo(OsSchemaInfo schemaInfo) {
      super(20);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ROWaterSportActivities");
      this.activity_idIndex = addColumnDetails("activity_id", "activity_id", objectSchemaInfo);
      this.property_idIndex = addColumnDetails("property_id", "property_id", objectSchemaInfo);
      this.activity_nameIndex = addColumnDetails("activity_name", "activity_name", objectSchemaInfo);
      this.activity_descriptionIndex = addColumnDetails("activity_description", "activity_description", objectSchemaInfo);
      this.weekday_priceIndex = addColumnDetails("weekday_price", "weekday_price", objectSchemaInfo);
      this.weekend_priceIndex = addColumnDetails("weekend_price", "weekend_price", objectSchemaInfo);
      this.round_timeIndex = addColumnDetails("round_time", "round_time", objectSchemaInfo);
      this.idle_timeIndex = addColumnDetails("idle_time", "idle_time", objectSchemaInfo);
      this.max_peopleIndex = addColumnDetails("max_people", "max_people", objectSchemaInfo);
      this.start_dateIndex = addColumnDetails("start_date", "start_date", objectSchemaInfo);
      this.end_dateIndex = addColumnDetails("end_date", "end_date", objectSchemaInfo);
      this.start_timeIndex = addColumnDetails("start_time", "start_time", objectSchemaInfo);
      this.end_timeIndex = addColumnDetails("end_time", "end_time", objectSchemaInfo);
      this.created_dateIndex = addColumnDetails("created_date", "created_date", objectSchemaInfo);
      this.last_updateIndex = addColumnDetails("last_update", "last_update", objectSchemaInfo);
      this.is_deletedIndex = addColumnDetails("is_deleted", "is_deleted", objectSchemaInfo);
      this.activity_exclude_time_idIndex = addColumnDetails("activity_exclude_time_id", "activity_exclude_time_id", objectSchemaInfo);
      this.activity_exclude_time_slotIndex = addColumnDetails("activity_exclude_time_slot", "activity_exclude_time_slot", objectSchemaInfo);
      this.excluded_week_dayIndex = addColumnDetails("excluded_week_day", "excluded_week_day", objectSchemaInfo);
      this.activity_imageIndex = addColumnDetails("activity_image", "activity_image", objectSchemaInfo);
      // Taken from the object schema rather than worked out from the twenty indexes above, and
      // read only after every column has been added.
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Builds a copy of src with the given mutability. super handles the shared column details, and
     * copy(src, this) then brings over the twenty index fields and maxColumnIndexValue, which
     * exist only in this subclass.
     */
    ROWaterSportActivitiesColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a new instance of this subclass rather than of the base type, so a copied ColumnInfo
     * still passes the casts in realm$injectObjectContext and the static methods.
     */
    protected final ColumnInfo copy(boolean mutable) {
      return new ROWaterSportActivitiesColumnInfo(this, mutable);
    }

    /**
     * Both arguments must be instances of this subclass, or the casts throw ClassCastException.
     * Every index field and maxColumnIndexValue is assigned, so after the call dst resolves the
     * same columns as src.
     */
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      ROWaterSportActivitiesColumnInfo src = (ROWaterSportActivitiesColumnInfo)rawSrc;
      ROWaterSportActivitiesColumnInfo dst = (ROWaterSportActivitiesColumnInfo)rawDst;
      dst.activity_idIndex = src.activity_idIndex;
      dst.property_idIndex = src.property_idIndex;
      dst.activity_nameIndex = src.activity_nameIndex;
      dst.activity_descriptionIndex = src.activity_descriptionIndex;
      dst.weekday_priceIndex = src.weekday_priceIndex;
      dst.weekend_priceIndex = src.weekend_priceIndex;
      dst.round_timeIndex = src.round_timeIndex;
      dst.idle_timeIndex = src.idle_timeIndex;
      dst.max_peopleIndex = src.max_peopleIndex;
      dst.start_dateIndex = src.start_dateIndex;
      dst.end_dateIndex = src.end_dateIndex;
      dst.start_timeIndex = src.start_timeIndex;
      dst.end_timeIndex = src.end_timeIndex;
      dst.created_dateIndex = src.created_dateIndex;
      dst.last_updateIndex = src.last_updateIndex;
      dst.is_deletedIndex = src.is_deletedIndex;
      dst.activity_exclude_time_idIndex = src.activity_exclude_time_idIndex;
      dst.activity_exclude_time_slotIndex = src.activity_exclude_time_slotIndex;
      dst.excluded_week_dayIndex = src.excluded_week_dayIndex;
      dst.activity_imageIndex = src.activity_imageIndex;
      dst.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once by the static initializer and returned unchanged by every call to
   * getExpectedObjectSchemaInfo; it describes the table layout this proxy expects.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo;

  /**
   * Assigned only in realm$injectObjectContext, from the thread's object context; every accessor
   * takes its column index from here.
   */
  private ROWaterSportActivitiesColumnInfo columnInfo;

  /**
   * Holds the realm, row and construction flags for this proxy. It stays null until
   * realm$injectObjectContext runs, and later calls to that method leave it unchanged.
   */
  private ProxyState<ROWaterSportActivities> proxyState;

  static {
    // Runs when the class loads, so the schema description exists before any static method uses
    // it.
    expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  }

  /**
   * proxyState must already be set when this body runs, so realm$injectObjectContext must have
   * been called with a filled object context. The creators here fill that context right before
   * calling new and clear it afterwards. Marking construction finished moves the setters off their
   * construction branch and onto the checked write path.
   */
  com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy() {
    this.proxyState.setConstructionFinished();
  }

  /**
   * Copies the realm, row, column info, default-value flag and excluded field list from the
   * thread's context into a new ProxyState. The early return makes repeated calls harmless and
   * keeps the first binding.
   */
  public void realm$injectObjectContext() {
    if (this.proxyState != null)
      return;
    // BaseRealm.objectContext is per thread, so only a context filled on this same thread is seen
    // here.
    BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
    this.columnInfo = (ROWaterSportActivitiesColumnInfo)realmObjectContext.getColumnInfo();
    this.proxyState = new ProxyState<>(this);
    this.proxyState.setRealm$realm(realmObjectContext.getRealm());
    this.proxyState.setRow$realm(realmObjectContext.getRow());
    this.proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
    this.proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
  }

  /**
   * checkIfValid throws if the realm is closed or used on a thread it does not belong to, so the
   * read below happens only on a usable realm. The value is read from the row on every call and is
   * never held in the proxy.
   */
  public String realmGet$activity_id() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.activity_idIndex);
  }

  /**
   * While the proxy is under construction the call returns without writing, because the row
   * already received its key when it was created through createObjectInternal or the builder.
   * After construction, any call throws RealmException once checkIfValid passes, even if the value
   * equals the stored key.
   */
  public void realmSet$activity_id(String value) {
    // The primary key may only be set while the object is being built.
    if (this.proxyState.isUnderConstruction()) {
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'activity_id' cannot be changed after object was created.");
  }

  public String realmGet$property_id() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.property_idIndex);
  }

  /**
   * Has two paths. Under construction, the write goes through the table with the default flag set,
   * and is skipped unless the context accepts default values. After construction, the realm is
   * checked and the row is written directly. Null clears the column, which the schema allows
   * because property_id is not marked required.
   */
  public void realmSet$property_id(String value) {
    if (this.proxyState.isUnderConstruction()) {
      // Every context filled in this class passes false for acceptDefaultValue, so setter calls
      // made while such a proxy is being constructed are dropped and the stored row keeps its
      // value.
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        // The trailing true marks this as a default-value write. The row index comes from the row
        // bound during injection.
        row.getTable().setNull(this.columnInfo.property_idIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.property_idIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    // Outside construction the realm must be valid, and Realm also requires an open write
    // transaction before a managed row can change.
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.property_idIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.property_idIndex, value);
  }

  public String realmGet$activity_name() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.activity_nameIndex);
  }

  public void realmSet$activity_name(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      // A null argument goes through setNull rather than setString, which keeps null apart from an
      // empty string in the stored column.
      if (value == null) {
        row.getTable().setNull(this.columnInfo.activity_nameIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.activity_nameIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.activity_nameIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.activity_nameIndex, value);
  }

  public String realmGet$activity_description() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.activity_descriptionIndex);
  }

  public void realmSet$activity_description(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.activity_descriptionIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.activity_descriptionIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.activity_descriptionIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.activity_descriptionIndex, value);
  }

  /**
   * Returns the price column as it was stored, as a string or null; no number conversion happens
   * here or in the setter.
   */
  public String realmGet$weekday_price() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.weekday_priceIndex);
  }

  /**
   * The price text is stored exactly as given, so no numeric format is checked; an empty string is
   * kept as empty text, unlike null.
   */
  public void realmSet$weekday_price(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.weekday_priceIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.weekday_priceIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.weekday_priceIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.weekday_priceIndex, value);
  }

  public String realmGet$weekend_price() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.weekend_priceIndex);
  }

  public void realmSet$weekend_price(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.weekend_priceIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.weekend_priceIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.weekend_priceIndex);
      return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.weekend_priceIndex, value);
  }

  public String realmGet$round_time() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.round_timeIndex);
  }

  public void realmSet$round_time(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.round_timeIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.round_timeIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.round_timeIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.round_timeIndex, value);
  }

  public String realmGet$idle_time() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.idle_timeIndex);
  }

  public void realmSet$idle_time(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.idle_timeIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.idle_timeIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.idle_timeIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.idle_timeIndex, value);
  }

  /**
   * Held as a string column, so a count comes back as text and any parsing is left to the caller.
   */
  public String realmGet$max_people() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.max_peopleIndex);
  }

  public void realmSet$max_people(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.max_peopleIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.max_peopleIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.max_peopleIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.max_peopleIndex, value);
  }

  /**
   * Dates are plain strings here. Nothing checks their format on write or read, so ordering and
   * parsing depend on whatever text callers store.
   */
  public String realmGet$start_date() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.start_dateIndex);
  }

  public void realmSet$start_date(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.start_dateIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.start_dateIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.start_dateIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.start_dateIndex, value);
  }

  public String realmGet$end_date() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.end_dateIndex);
  }

  public void realmSet$end_date(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.end_dateIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.end_dateIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.end_dateIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.end_dateIndex, value);
  }

  public String realmGet$start_time() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.start_timeIndex);
  }

  public void realmSet$start_time(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.start_timeIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.start_timeIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.start_timeIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.start_timeIndex, value);
  }

  public String realmGet$end_time() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.end_timeIndex);
  }

  public void realmSet$end_time(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.end_timeIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.end_timeIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.end_timeIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.end_timeIndex, value);
  }

  public String realmGet$created_date() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.created_dateIndex);
  }

  public void realmSet$created_date(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.created_dateIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.created_dateIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.created_dateIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.created_dateIndex, value);
  }

  public String realmGet$last_update() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.last_updateIndex);
  }

  public void realmSet$last_update(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.last_updateIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.last_updateIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.last_updateIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.last_updateIndex, value);
  }

  /**
   * A string column, not a boolean: any text, or null, can be stored and comes back unchanged.
   */
  public String realmGet$is_deleted() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.is_deletedIndex);
  }

  public void realmSet$is_deleted(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.is_deletedIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.is_deletedIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.is_deletedIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.is_deletedIndex, value);
  }

  public String realmGet$activity_exclude_time_id() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.activity_exclude_time_idIndex);
  }

  public void realmSet$activity_exclude_time_id(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.activity_exclude_time_idIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.activity_exclude_time_idIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.activity_exclude_time_idIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.activity_exclude_time_idIndex, value);
  }

  public String realmGet$activity_exclude_time_slot() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.activity_exclude_time_slotIndex);
  }

  public void realmSet$activity_exclude_time_slot(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.activity_exclude_time_slotIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.activity_exclude_time_slotIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.activity_exclude_time_slotIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.activity_exclude_time_slotIndex, value);
  }

  public String realmGet$excluded_week_day() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.excluded_week_dayIndex);
  }

  public void realmSet$excluded_week_day(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.excluded_week_dayIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.excluded_week_dayIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.excluded_week_dayIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.excluded_week_dayIndex, value);
  }

  public String realmGet$activity_image() {
    this.proxyState.getRealm$realm().checkIfValid();
    return this.proxyState.getRow$realm().getString(this.columnInfo.activity_imageIndex);
  }

  public void realmSet$activity_image(String value) {
    if (this.proxyState.isUnderConstruction()) {
      if (!this.proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = this.proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(this.columnInfo.activity_imageIndex, row.getIndex(), true); return;
      }
      row.getTable().setString(this.columnInfo.activity_imageIndex, row.getIndex(), value, true);
      return;
    }
    this.proxyState.getRealm$realm().checkIfValid();
    if (value == null) { this.proxyState.getRow$realm().setNull(this.columnInfo.activity_imageIndex); return; }
    this.proxyState.getRow$realm().setString(this.columnInfo.activity_imageIndex, value);
  }

  /**
   * Describes the expected table: 20 persisted properties and 0 computed ones, all of type STRING.
   * The three flags after the type are primary key, indexed and required. Only activity_id has the
   * first two set, and no property is required, so every column, including the key, accepts null.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ROWaterSportActivities", 20, 0);
    builder.addPersistedProperty("activity_id", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("property_id", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("activity_name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("activity_description", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("weekday_price", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("weekend_price", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("round_time", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("idle_time", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("max_people", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("start_date", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("end_date", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("start_time", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("end_time", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("created_date", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("last_update", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("is_deleted", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("activity_exclude_time_id", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("activity_exclude_time_slot", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("excluded_week_day", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("activity_image", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  /**
   * Returns the single instance built when the class loaded; callers all receive the same object.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves this model's column indexes against the given schema, which must contain the
   * ROWaterSportActivities class.
   */
  public static ROWaterSportActivitiesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ROWaterSportActivitiesColumnInfo(schemaInfo);
  }

  /**
   * With update true, it first looks for a row whose activity_id matches the JSON key and wraps
   * that row. Otherwise, or if no row matches, it creates a row carrying the key. Only properties
   * present in the JSON are written afterwards, so absent keys keep the row's value and explicit
   * nulls clear it. Example: with update true, a stored row for "A1" and input
   * {"activity_id":"A1","activity_name":null}, the row is reused, activity_name becomes null and
   * the other eighteen columns stay as they were.
   */
  public static ROWaterSportActivities createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy proxy = null;
    // Empty, so no property is excluded when createObjectInternal builds a new row.
    List<String> excludeFields = Collections.emptyList();
    if (update) {
      Table table = realm.getTable(ROWaterSportActivities.class);
      // The key column index is read from the realm's own schema, so it matches the file that is
      // open.
      long pkColumnIndex = ((ROWaterSportActivitiesColumnInfo)realm.getSchema().getColumnInfo(ROWaterSportActivities.class)).activity_idIndex;
      long rowIndex = -1L;
      // isNull is true both for an explicit JSON null and for a missing key. An object without
      // activity_id therefore searches for the null-key row here, and it reaches the exception
      // below only if no such row exists.
      if (json.isNull("activity_id")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("activity_id"));
      }
      // -1 is the not-found result of both find calls.
      if (rowIndex != -1L) {
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        try {
          // The context holds this row only long enough for the constructor to pick it up.
          // acceptDefaultValue false means setter calls made during construction leave the stored
          // row alone.
          realmObjectContext.set((BaseRealm)realm, table.getUncheckedRow(rowIndex), realm
              .getSchema().getColumnInfo(ROWaterSportActivities.class), false,
              Collections.emptyList());
          proxy = new com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy();
        } finally {
          // Cleared in finally, so a failed construction cannot leave this row bound for the next
          // proxy built on this thread.
          realmObjectContext.clear();
        }
      }
    }
    if (proxy == null) {
      if (json.has("activity_id")) {
        if (json.isNull("activity_id")) {
          // A null key is passed on as the primary key value, which the schema permits because
          // activity_id is not required; only one row can hold that key. With update false and an
          // existing row for the key, creating it again fails as a duplicate primary key.
          proxy = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy)realm.createObjectInternal(ROWaterSportActivities.class, null, true, excludeFields);
        } else {
          proxy = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy)realm.createObjectInternal(ROWaterSportActivities.class, json
              .getString("activity_id"), true, excludeFields);
        }
      } else {
        // Reached only when no existing row was reused and the JSON has no activity_id entry at
        // all.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'activity_id'.");
      }
    }
    // From here on, each property follows one rule: it is written only if its key is present, and
    // a JSON null becomes a null column. These writes go through the managed setters, so the realm
    // must be inside a write transaction.
    if (json.has("property_id")) {
      if (json.isNull("property_id")) {
        proxy.realmSet$property_id(null);
      } else {
        proxy.realmSet$property_id(json.getString("property_id"));
      }
    }
    if (json.has("activity_name")) {
      if (json.isNull("activity_name")) {
        proxy.realmSet$activity_name(null);
      } else {
        proxy.realmSet$activity_name(json.getString("activity_name"));
      }
    }
    if (json.has("activity_description")) {
      if (json.isNull("activity_description")) {
        proxy.realmSet$activity_description(null);
      } else {
        proxy.realmSet$activity_description(json.getString("activity_description"));
      }
    }
    if (json.has("weekday_price")) {
      if (json.isNull("weekday_price")) {
        proxy.realmSet$weekday_price(null);
      } else {
        proxy.realmSet$weekday_price(json.getString("weekday_price"));
      }
    }
    if (json.has("weekend_price")) {
      if (json.isNull("weekend_price")) {
        proxy.realmSet$weekend_price(null);
      } else {
        proxy.realmSet$weekend_price(json.getString("weekend_price"));
      }
    }
    if (json.has("round_time")) {
      if (json.isNull("round_time")) {
        proxy.realmSet$round_time(null);
      } else {
        proxy.realmSet$round_time(json.getString("round_time"));
      }
    }
    if (json.has("idle_time")) {
      if (json.isNull("idle_time")) {
        proxy.realmSet$idle_time(null);
      } else {
        proxy.realmSet$idle_time(json.getString("idle_time"));
      }
    }
    if (json.has("max_people")) {
      if (json.isNull("max_people")) {
        proxy.realmSet$max_people(null);
      } else {
        proxy.realmSet$max_people(json.getString("max_people"));
      }
    }
    if (json.has("start_date")) {
      if (json.isNull("start_date")) {
        proxy.realmSet$start_date(null);
      } else {
        proxy.realmSet$start_date(json.getString("start_date"));
      }
    }
    if (json.has("end_date")) {
      if (json.isNull("end_date")) {
        proxy.realmSet$end_date(null);
      } else {
        proxy.realmSet$end_date(json.getString("end_date"));
      }
    }
    if (json.has("start_time")) {
      if (json.isNull("start_time")) {
        proxy.realmSet$start_time(null);
      } else {
        proxy.realmSet$start_time(json.getString("start_time"));
      }
    }
    if (json.has("end_time")) {
      if (json.isNull("end_time")) {
        proxy.realmSet$end_time(null);
      } else {
        proxy.realmSet$end_time(json.getString("end_time"));
      }
    }
    if (json.has("created_date")) {
      if (json.isNull("created_date")) {
        proxy.realmSet$created_date(null);
      } else {
        proxy.realmSet$created_date(json.getString("created_date"));
      }
    }
    if (json.has("last_update")) {
      if (json.isNull("last_update")) {
        proxy.realmSet$last_update(null);
      } else {
        proxy.realmSet$last_update(json.getString("last_update"));
      }
    }
    if (json.has("is_deleted")) {
      if (json.isNull("is_deleted")) {
        proxy.realmSet$is_deleted(null);
      } else {
        proxy.realmSet$is_deleted(json.getString("is_deleted"));
      }
    }
    if (json.has("activity_exclude_time_id")) {
      if (json.isNull("activity_exclude_time_id")) {
        proxy.realmSet$activity_exclude_time_id(null);
      } else {
        proxy.realmSet$activity_exclude_time_id(json.getString("activity_exclude_time_id"));
      }
    }
    if (json.has("activity_exclude_time_slot")) {
      if (json.isNull("activity_exclude_time_slot")) {
        proxy.realmSet$activity_exclude_time_slot(null);
      } else {
        proxy.realmSet$activity_exclude_time_slot(json.getString("activity_exclude_time_slot"));
      }
    }
    if (json.has("excluded_week_day")) {
      if (json.isNull("excluded_week_day")) {
        proxy.realmSet$excluded_week_day(null);
      } else {
        proxy.realmSet$excluded_week_day(json.getString("excluded_week_day"));
      }
    }
    if (json.has("activity_image")) {
      if (json.isNull("activity_image")) {
        proxy.realmSet$activity_image(null);
      } else {
        proxy.realmSet$activity_image(json.getString("activity_image"));
      }
    }
    // The managed proxy is returned whether it wraps a reused row or a newly created one.
    return proxy;
  }

  /**
   * Reads one JSON object from the stream into a fresh unmanaged ROWaterSportActivities, then
   * copies it in with copyToRealm, so this path always creates and never updates. Unknown keys are
   * skipped. A repeated key is applied again, so its last value is the one kept. The primary key
   * check waits until the whole object has been read.
   */
  public static ROWaterSportActivities createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
    ROWaterSportActivities unmanagedObject = new ROWaterSportActivities();
    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface objectProxy = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)unmanagedObject;
    boolean jsonHasPrimaryKey = false;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("activity_id")) {
        // peek comes first because nextString throws on a JSON null. The null token is consumed
        // with skipValue before the null is stored.
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$activity_id(reader.nextString());
        } else {
          reader.skipValue();
          objectProxy.realmSet$activity_id(null);
        }
        // The flag is set for a null value as well, so {"activity_id":null} passes the check below
        // and is copied with a null key.
        jsonHasPrimaryKey = true; continue;
      }  if (name.equals("property_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$property_id(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$property_id(null); continue;
      }
      if (name.equals("activity_name")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$activity_name(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$activity_name(null); continue;
      }
      if (name.equals("activity_description")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$activity_description(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$activity_description(null); continue;
      }
      if (name.equals("weekday_price")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$weekday_price(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$weekday_price(null); continue;
      }
      if (name.equals("weekend_price")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$weekend_price(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$weekend_price(null); continue;
      }
      if (name.equals("round_time")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$round_time(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$round_time(null); continue;
      }
      if (name.equals("idle_time")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$idle_time(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$idle_time(null); continue;
      }
      if (name.equals("max_people")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$max_people(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$max_people(null); continue;
      }
      if (name.equals("start_date")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$start_date(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$start_date(null); continue;
      }
      if (name.equals("end_date")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$end_date(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$end_date(null); continue;
      }
      if (name.equals("start_time")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$start_time(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$start_time(null); continue;
      }
      if (name.equals("end_time")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$end_time(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$end_time(null); continue;
      }
      if (name.equals("created_date")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$created_date(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$created_date(null); continue;
      }
      if (name.equals("last_update")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$last_update(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$last_update(null); continue;
      }
      if (name.equals("is_deleted")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$is_deleted(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$is_deleted(null); continue;
      }
      if (name.equals("activity_exclude_time_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$activity_exclude_time_id(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$activity_exclude_time_id(null); continue;
      }
      if (name.equals("activity_exclude_time_slot")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$activity_exclude_time_slot(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$activity_exclude_time_slot(null); continue;
      }
      if (name.equals("excluded_week_day")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$excluded_week_day(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$excluded_week_day(null); continue;
      }
      if (name.equals("activity_image")) {
        if (reader.peek() != JsonToken.NULL) {
          objectProxy.realmSet$activity_image(reader.nextString()); continue;
        }
        reader.skipValue();
        objectProxy.realmSet$activity_image(null); continue;
      }
      // Any name not matched above has its value consumed and ignored, however deeply nested,
      // which keeps the reader positioned at the next name.
      reader.skipValue();
    }

    reader.endObject();
    // Checked only after the whole object has been read, so a missing key fails at the end, before
    // anything has been written to the realm.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'activity_id'.");
    }
    // copyToRealm builds the managed row from the unmanaged values; an activity_id that already
    // exists in the table fails here as a duplicate key.
    return (ROWaterSportActivities)realm.copyToRealm(unmanagedObject);
  }

  /**
   * Wraps a row that already exists in a new proxy by filling the thread's context, constructing,
   * and clearing the context again. acceptDefaultValue false means construction leaves the row's
   * values untouched.
   */
  private static com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
    realmObjectContext.set(realm, row, realm
        .getSchema().getColumnInfo(ROWaterSportActivities.class), false,
        Collections.emptyList());
    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy proxy = new com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy();
    realmObjectContext.clear();
    return proxy;
  }

  /**
   * Chooses among four outcomes: return the object as is, return an earlier copy from the cache,
   * update the row with the same key, or copy into a new row. Example: with update true and an
   * unmanaged object keyed "A1", a stored "A1" row leads to update on that row; with no such row,
   * or with update false, it goes to copy.
   */
  public static ROWaterSportActivities copyOrUpdate(Realm realm, ROWaterSportActivitiesColumnInfo columnInfo, ROWaterSportActivities object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
      // An object already managed by a realm at the same path needs no copy. One managed by a
      // realm on another thread is refused, because Realm objects are confined to their own
      // thread.
      if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }

    BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
    // The cache maps each source object to the managed proxy made for it during this operation, so
    // an object met twice becomes one row.
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
    if (cachedRealmObject != null) {
      return (ROWaterSportActivities)cachedRealmObject;
    }

    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ROWaterSportActivities.class);
      long pkColumnIndex = columnInfo.activity_idIndex;
      String value = ((com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)object).realmGet$activity_id();
      // A null key is looked up with findFirstNull, which matches the null-key row if there is
      // one.
      long rowIndex = (value == null) ? table.findFirstNull(pkColumnIndex) : table.findFirstString(pkColumnIndex, value);
      if (rowIndex == -1L) {
        // No existing row with this primary key, so a new copy is made instead.
        canUpdate = false;
      } else {
        try {
          realmObjectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false,
              Collections.emptyList());
          realmObject = new com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy();
          // Cached before update runs, so if the same source is reached again it resolves to this
          // row.
          cache.put(object, realmObject);
        } finally {
          realmObjectContext.clear();
        }
      }
    }

    // canUpdate stays true only when update was requested and a row with the key was found, which
    // also guarantees realmObject is non-null on the update branch.
    return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) :
      copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from all twenty values of newObject, read through its accessors, so the
   * source can be unmanaged or managed by another realm. The values are gathered in the builder
   * and the row is made by createNewObject, then wrapped by newProxyInstance and recorded in the
   * cache.
   */
  public static ROWaterSportActivities copy(Realm realm, ROWaterSportActivitiesColumnInfo columnInfo, ROWaterSportActivities newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ROWaterSportActivities)cachedRealmObject;
    }

    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface realmObjectSource = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)newObject;
    Table table = realm.getTable(ROWaterSportActivities.class);
    // flags are passed to the builder unchanged, together with the table and the highest column
    // index from the column info.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // The primary key is added along with the other values, and createNewObject rejects it if a
    // row with the same key already exists.
    builder.addString(columnInfo.activity_idIndex, realmObjectSource.realmGet$activity_id());
    builder.addString(columnInfo.property_idIndex, realmObjectSource.realmGet$property_id());
    builder.addString(columnInfo.activity_nameIndex, realmObjectSource.realmGet$activity_name());
    builder.addString(columnInfo.activity_descriptionIndex, realmObjectSource.realmGet$activity_description());
    builder.addString(columnInfo.weekday_priceIndex, realmObjectSource.realmGet$weekday_price());
    builder.addString(columnInfo.weekend_priceIndex, realmObjectSource.realmGet$weekend_price());
    builder.addString(columnInfo.round_timeIndex, realmObjectSource.realmGet$round_time());
    builder.addString(columnInfo.idle_timeIndex, realmObjectSource.realmGet$idle_time());
    builder.addString(columnInfo.max_peopleIndex, realmObjectSource.realmGet$max_people());
    builder.addString(columnInfo.start_dateIndex, realmObjectSource.realmGet$start_date());
    builder.addString(columnInfo.end_dateIndex, realmObjectSource.realmGet$end_date());
    builder.addString(columnInfo.start_timeIndex, realmObjectSource.realmGet$start_time());
    builder.addString(columnInfo.end_timeIndex, realmObjectSource.realmGet$end_time());
    builder.addString(columnInfo.created_dateIndex, realmObjectSource.realmGet$created_date());
    builder.addString(columnInfo.last_updateIndex, realmObjectSource.realmGet$last_update());
    builder.addString(columnInfo.is_deletedIndex, realmObjectSource.realmGet$is_deleted());
    builder.addString(columnInfo.activity_exclude_time_idIndex, realmObjectSource.realmGet$activity_exclude_time_id());
    builder.addString(columnInfo.activity_exclude_time_slotIndex, realmObjectSource.realmGet$activity_exclude_time_slot());
    builder.addString(columnInfo.excluded_week_dayIndex, realmObjectSource.realmGet$excluded_week_day());
    builder.addString(columnInfo.activity_imageIndex, realmObjectSource.realmGet$activity_image());

    UncheckedRow row = builder.createNewObject();
    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy managedCopy = newProxyInstance(realm, (Row)row);
    // Caching after creation lets later lookups for the same source return this proxy instead of
    // making a second row.
    cache.put(newObject, managedCopy);

    return (ROWaterSportActivities)managedCopy;
  }

  /**
   * Writes one object straight into the table with native calls, creates no proxy, and returns the
   * row index. An object already managed by this realm's file is answered with its own row index
   * and nothing is written. A key that is already present raises a duplicate primary key
   * exception, so this path only ever adds rows.
   */
  public static long insert(Realm realm, ROWaterSportActivities object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object)
      .realmGet$proxyState().getRealm$realm() != null && (
      (RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(ROWaterSportActivities.class);
    // The native table pointer is read once and reused for every set call below.
    long tableNativePtr = table.getNativePtr();
    ROWaterSportActivitiesColumnInfo columnInfo = (ROWaterSportActivitiesColumnInfo)realm.getSchema().getColumnInfo(ROWaterSportActivities.class);
    long pkColumnIndex = columnInfo.activity_idIndex;
    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface source = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)object;
    String primaryKeyValue = source.realmGet$activity_id();
    long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    if (rowIndex == -1L) {
      // The row is created already holding its key, so the key column is never written separately
      // afterwards.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // Throws for an existing key before any other column is written, so the code after this
      // branch runs only for a new row.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Records the row index for this source object; later lookups in the same cache resolve it
    // without another search.
    cache.put(object, Long.valueOf(rowIndex));
    // Null values are skipped because a fresh row already holds null in these nullable columns.
    // The final false marks each write as an ordinary value rather than a default.
    String propertyId = source.realmGet$property_id();
    if (propertyId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.property_idIndex, rowIndex, propertyId, false);
    }
    String activityName = source.realmGet$activity_name();
    if (activityName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activity_nameIndex, rowIndex, activityName, false);
    }
    String activityDescription = source.realmGet$activity_description();
    if (activityDescription != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activity_descriptionIndex, rowIndex, activityDescription, false);
    }
    String weekdayPrice = source.realmGet$weekday_price();
    if (weekdayPrice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.weekday_priceIndex, rowIndex, weekdayPrice, false);
    }
    String weekendPrice = source.realmGet$weekend_price();
    if (weekendPrice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.weekend_priceIndex, rowIndex, weekendPrice, false);
    }
    String roundTime = source.realmGet$round_time();
    if (roundTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.round_timeIndex, rowIndex, roundTime, false);
    }
    String idleTime = source.realmGet$idle_time();
    if (idleTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idle_timeIndex, rowIndex, idleTime, false);
    }
    String maxPeople = source.realmGet$max_people();
    if (maxPeople != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.max_peopleIndex, rowIndex, maxPeople, false);
    }
    String startDate = source.realmGet$start_date();
    if (startDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.start_dateIndex, rowIndex, startDate, false);
    }
    String endDate = source.realmGet$end_date();
    if (endDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, endDate, false);
    }
    String startTime = source.realmGet$start_time();
    if (startTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.start_timeIndex, rowIndex, startTime, false);
    }
    String endTime = source.realmGet$end_time();
    if (endTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.end_timeIndex, rowIndex, endTime, false);
    }
    String createdDate = source.realmGet$created_date();
    if (createdDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, createdDate, false);
    }
    String lastUpdate = source.realmGet$last_update();
    if (lastUpdate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.last_updateIndex, rowIndex, lastUpdate, false);
    }
    String isDeleted = source.realmGet$is_deleted();
    if (isDeleted != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.is_deletedIndex, rowIndex, isDeleted, false);
    }
    String activityExcludeTimeId = source.realmGet$activity_exclude_time_id();
    if (activityExcludeTimeId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activity_exclude_time_idIndex, rowIndex, activityExcludeTimeId, false);
    }
    String activityExcludeTimeSlot = source.realmGet$activity_exclude_time_slot();
    if (activityExcludeTimeSlot != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activity_exclude_time_slotIndex, rowIndex, activityExcludeTimeSlot, false);
    }
    String excludedWeekDay = source.realmGet$excluded_week_day();
    if (excludedWeekDay != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.excluded_week_dayIndex, rowIndex, excludedWeekDay, false);
    }
    String activityImage = source.realmGet$activity_image();
    if (activityImage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activity_imageIndex, rowIndex, activityImage, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insert. The table, pointer and column info are resolved once, then each object
   * not already cached is handled as in the single-object insert. A duplicate key stops the loop
   * with an exception, and rows written for earlier objects remain in the open transaction.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(ROWaterSportActivities.class);
    long tableNativePtr = table.getNativePtr();
    ROWaterSportActivitiesColumnInfo columnInfo = (ROWaterSportActivitiesColumnInfo)realm.getSchema().getColumnInfo(ROWaterSportActivities.class);
    long pkColumnIndex = columnInfo.activity_idIndex;
    while (objects.hasNext()) {
      // The cast assumes every element is a ROWaterSportActivities; anything else throws
      // ClassCastException.
      ROWaterSportActivities object = (ROWaterSportActivities)objects.next();
      // Objects already cached, whether earlier in this batch or from the caller, are skipped, so
      // a source repeated in the iterator is written once.
      if (!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object)
          .realmGet$proxyState().getRealm$realm() != null && (
          (RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          // An object already managed by this file only has its row index cached; none of its
          // values are written.
          cache.put(object, Long.valueOf(((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex()));
        } else {
          com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface source = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)object;
          String primaryKeyValue = source.realmGet$activity_id();
          // The search uses the same table pointer the loop has been writing through, so a key
          // added earlier in this batch is found and rejected as a duplicate.
          long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
          if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
          } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
          }
          cache.put(object, Long.valueOf(rowIndex));
          String propertyId = source.realmGet$property_id();
          if (propertyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_idIndex, rowIndex, propertyId, false);
          }
          String activityName = source.realmGet$activity_name();
          if (activityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_nameIndex, rowIndex, activityName, false);
          }
          String activityDescription = source.realmGet$activity_description();
          if (activityDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_descriptionIndex, rowIndex, activityDescription, false);
          }
          String weekdayPrice = source.realmGet$weekday_price();
          if (weekdayPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weekday_priceIndex, rowIndex, weekdayPrice, false);
          }
          String weekendPrice = source.realmGet$weekend_price();
          if (weekendPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weekend_priceIndex, rowIndex, weekendPrice, false);
          }
          String roundTime = source.realmGet$round_time();
          if (roundTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.round_timeIndex, rowIndex, roundTime, false);
          }
          String idleTime = source.realmGet$idle_time();
          if (idleTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idle_timeIndex, rowIndex, idleTime, false);
          }
          String maxPeople = source.realmGet$max_people();
          if (maxPeople != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.max_peopleIndex, rowIndex, maxPeople, false);
          }
          String startDate = source.realmGet$start_date();
          if (startDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.start_dateIndex, rowIndex, startDate, false);
          }
          String endDate = source.realmGet$end_date();
          if (endDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, endDate, false);
          }
          String startTime = source.realmGet$start_time();
          if (startTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.start_timeIndex, rowIndex, startTime, false);
          }
          String endTime = source.realmGet$end_time();
          if (endTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.end_timeIndex, rowIndex, endTime, false);
          }
          String createdDate = source.realmGet$created_date();
          if (createdDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, createdDate, false);
          }
          String lastUpdate = source.realmGet$last_update();
          if (lastUpdate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_updateIndex, rowIndex, lastUpdate, false);
          }
          String isDeleted = source.realmGet$is_deleted();
          if (isDeleted != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_deletedIndex, rowIndex, isDeleted, false);
          }
          String activityExcludeTimeId = source.realmGet$activity_exclude_time_id();
          if (activityExcludeTimeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_exclude_time_idIndex, rowIndex, activityExcludeTimeId, false);
          }
          String activityExcludeTimeSlot = source.realmGet$activity_exclude_time_slot();
          if (activityExcludeTimeSlot != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_exclude_time_slotIndex, rowIndex, activityExcludeTimeSlot, false);
          }
          String excludedWeekDay = source.realmGet$excluded_week_day();
          if (excludedWeekDay != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.excluded_week_dayIndex, rowIndex, excludedWeekDay, false);
          }
          String activityImage = source.realmGet$activity_image();
          if (activityImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_imageIndex, rowIndex, activityImage, false);
          }
        }
      }
    }
  }

  /**
   * Like insert, except that an existing row with the same key is reused and overwritten instead
   * of rejected. Every non-key column is written, including nulls, so afterwards the row matches
   * the source. Example: a stored "A1" row with activity_name "Kayak" and a source keyed "A1"
   * whose activity_name is null ends with activity_name null.
   */
  public static long insertOrUpdate(Realm realm, ROWaterSportActivities object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object)
      .realmGet$proxyState().getRealm$realm() != null && (
      (RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(ROWaterSportActivities.class);
    long tableNativePtr = table.getNativePtr();
    ROWaterSportActivitiesColumnInfo columnInfo = (ROWaterSportActivitiesColumnInfo)realm.getSchema().getColumnInfo(ROWaterSportActivities.class);
    long pkColumnIndex = columnInfo.activity_idIndex;
    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface source = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)object;
    String primaryKeyValue = source.realmGet$activity_id();
    long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    // Only a missing key creates a row; otherwise the row index that was found is used as is.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, Long.valueOf(rowIndex));
    String propertyId = source.realmGet$property_id();
    if (propertyId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.property_idIndex, rowIndex, propertyId, false);
    } else {
      // Writing null matters for a reused row, which may still hold an older value. insert can
      // skip this step only because its rows are always new.
      Table.nativeSetNull(tableNativePtr, columnInfo.property_idIndex, rowIndex, false);
    }
    String activityName = source.realmGet$activity_name();
    if (activityName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activity_nameIndex, rowIndex, activityName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activity_nameIndex, rowIndex, false);
    }
    String activityDescription = source.realmGet$activity_description();
    if (activityDescription != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activity_descriptionIndex, rowIndex, activityDescription, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activity_descriptionIndex, rowIndex, false);
    }
    String weekdayPrice = source.realmGet$weekday_price();
    if (weekdayPrice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.weekday_priceIndex, rowIndex, weekdayPrice, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.weekday_priceIndex, rowIndex, false);
    }
    String weekendPrice = source.realmGet$weekend_price();
    if (weekendPrice != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.weekend_priceIndex, rowIndex, weekendPrice, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.weekend_priceIndex, rowIndex, false);
    }
    String roundTime = source.realmGet$round_time();
    if (roundTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.round_timeIndex, rowIndex, roundTime, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.round_timeIndex, rowIndex, false);
    }
    String idleTime = source.realmGet$idle_time();
    if (idleTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.idle_timeIndex, rowIndex, idleTime, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.idle_timeIndex, rowIndex, false);
    }
    String maxPeople = source.realmGet$max_people();
    if (maxPeople != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.max_peopleIndex, rowIndex, maxPeople, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.max_peopleIndex, rowIndex, false);
    }
    String startDate = source.realmGet$start_date();
    if (startDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.start_dateIndex, rowIndex, startDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.start_dateIndex, rowIndex, false);
    }
    String endDate = source.realmGet$end_date();
    if (endDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, endDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.end_dateIndex, rowIndex, false);
    }
    String startTime = source.realmGet$start_time();
    if (startTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.start_timeIndex, rowIndex, startTime, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.start_timeIndex, rowIndex, false);
    }
    String endTime = source.realmGet$end_time();
    if (endTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.end_timeIndex, rowIndex, endTime, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.end_timeIndex, rowIndex, false);
    }
    String createdDate = source.realmGet$created_date();
    if (createdDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, createdDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
    }
    String lastUpdate = source.realmGet$last_update();
    if (lastUpdate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.last_updateIndex, rowIndex, lastUpdate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.last_updateIndex, rowIndex, false);
    }
    String isDeleted = source.realmGet$is_deleted();
    if (isDeleted != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.is_deletedIndex, rowIndex, isDeleted, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.is_deletedIndex, rowIndex, false);
    }
    String activityExcludeTimeId = source.realmGet$activity_exclude_time_id();
    if (activityExcludeTimeId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activity_exclude_time_idIndex, rowIndex, activityExcludeTimeId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activity_exclude_time_idIndex, rowIndex, false);
    }
    String activityExcludeTimeSlot = source.realmGet$activity_exclude_time_slot();
    if (activityExcludeTimeSlot != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activity_exclude_time_slotIndex, rowIndex, activityExcludeTimeSlot, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activity_exclude_time_slotIndex, rowIndex, false);
    }
    String excludedWeekDay = source.realmGet$excluded_week_day();
    if (excludedWeekDay != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.excluded_week_dayIndex, rowIndex, excludedWeekDay, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.excluded_week_dayIndex, rowIndex, false);
    }
    String activityImage = source.realmGet$activity_image();
    if (activityImage != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activity_imageIndex, rowIndex, activityImage, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activity_imageIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, skipping cached objects just as the batch insert does. Each
   * object either becomes a new row or overwrites every column of the row with its key. If two
   * objects in one batch share a key, both write to the same row and the later object's values
   * remain.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(ROWaterSportActivities.class);
    long tableNativePtr = table.getNativePtr();
    ROWaterSportActivitiesColumnInfo columnInfo = (ROWaterSportActivitiesColumnInfo)realm.getSchema().getColumnInfo(ROWaterSportActivities.class);
    long pkColumnIndex = columnInfo.activity_idIndex;
    while (objects.hasNext()) {
      ROWaterSportActivities object = (ROWaterSportActivities)objects.next();
      if (!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object)
          .realmGet$proxyState().getRealm$realm() != null && (
          (RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, Long.valueOf(((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex()));
        } else {
          com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface source = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)object;
          String primaryKeyValue = source.realmGet$activity_id();
          long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
          // Unlike the batch insert, an existing key, even one added earlier in this batch, is not
          // an error.
          if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
          }
          cache.put(object, Long.valueOf(rowIndex));
          String propertyId = source.realmGet$property_id();
          if (propertyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.property_idIndex, rowIndex, propertyId, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.property_idIndex, rowIndex, false);
          }
          String activityName = source.realmGet$activity_name();
          if (activityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_nameIndex, rowIndex, activityName, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activity_nameIndex, rowIndex, false);
          }
          String activityDescription = source.realmGet$activity_description();
          if (activityDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_descriptionIndex, rowIndex, activityDescription, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activity_descriptionIndex, rowIndex, false);
          }
          String weekdayPrice = source.realmGet$weekday_price();
          if (weekdayPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weekday_priceIndex, rowIndex, weekdayPrice, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weekday_priceIndex, rowIndex, false);
          }
          String weekendPrice = source.realmGet$weekend_price();
          if (weekendPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weekend_priceIndex, rowIndex, weekendPrice, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weekend_priceIndex, rowIndex, false);
          }
          String roundTime = source.realmGet$round_time();
          if (roundTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.round_timeIndex, rowIndex, roundTime, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.round_timeIndex, rowIndex, false);
          }
          String idleTime = source.realmGet$idle_time();
          if (idleTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idle_timeIndex, rowIndex, idleTime, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idle_timeIndex, rowIndex, false);
          }
          String maxPeople = source.realmGet$max_people();
          if (maxPeople != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.max_peopleIndex, rowIndex, maxPeople, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.max_peopleIndex, rowIndex, false);
          }
          String startDate = source.realmGet$start_date();
          if (startDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.start_dateIndex, rowIndex, startDate, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.start_dateIndex, rowIndex, false);
          }
          String endDate = source.realmGet$end_date();
          if (endDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, endDate, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.end_dateIndex, rowIndex, false);
          }
          String startTime = source.realmGet$start_time();
          if (startTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.start_timeIndex, rowIndex, startTime, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.start_timeIndex, rowIndex, false);
          }
          String endTime = source.realmGet$end_time();
          if (endTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.end_timeIndex, rowIndex, endTime, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.end_timeIndex, rowIndex, false);
          }
          String createdDate = source.realmGet$created_date();
          if (createdDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, createdDate, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
          }
          String lastUpdate = source.realmGet$last_update();
          if (lastUpdate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_updateIndex, rowIndex, lastUpdate, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.last_updateIndex, rowIndex, false);
          }
          String isDeleted = source.realmGet$is_deleted();
          if (isDeleted != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_deletedIndex, rowIndex, isDeleted, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_deletedIndex, rowIndex, false);
          }
          String activityExcludeTimeId = source.realmGet$activity_exclude_time_id();
          if (activityExcludeTimeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_exclude_time_idIndex, rowIndex, activityExcludeTimeId, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activity_exclude_time_idIndex, rowIndex, false);
          }
          String activityExcludeTimeSlot = source.realmGet$activity_exclude_time_slot();
          if (activityExcludeTimeSlot != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_exclude_time_slotIndex, rowIndex, activityExcludeTimeSlot, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activity_exclude_time_slotIndex, rowIndex, false);
          }
          String excludedWeekDay = source.realmGet$excluded_week_day();
          if (excludedWeekDay != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.excluded_week_dayIndex, rowIndex, excludedWeekDay, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.excluded_week_dayIndex, rowIndex, false);
          }
          String activityImage = source.realmGet$activity_image();
          if (activityImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activity_imageIndex, rowIndex, activityImage, false);
          } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activity_imageIndex, rowIndex, false);
          }
        }
      }
    }
  }

  /**
   * Produces a plain unmanaged object holding the row's current values. It returns null when
   * currentDepth exceeds maxDepth or when realmObject is null. The cache, keyed by the managed
   * object, keeps one detached copy per source and records the smallest depth at which that copy
   * was filled. Example: with maxDepth 0, currentDepth 0 copies the fields, while currentDepth 1
   * gives null.
   */
  public static ROWaterSportActivities createDetachedCopy(ROWaterSportActivities realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    ROWaterSportActivities unmanagedObject;
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    if (cachedObject == null) {
      unmanagedObject = new ROWaterSportActivities();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy already made at the same or a shallower depth is returned as is. One made at a
      // deeper level is filled again and its recorded depth lowered to currentDepth; with no link
      // fields in this model, refilling repeats the same twenty string copies.
      if (currentDepth >= cachedObject.minDepth) {
        return (ROWaterSportActivities)cachedObject.object;
      }
      unmanagedObject = (ROWaterSportActivities)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }

    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface unmanagedCopy = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)unmanagedObject;
    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface realmSource = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)realmObject;
    // Each getter on the source reads the managed row, so the source's realm must be valid on this
    // thread for the whole copy.
    unmanagedCopy.realmSet$activity_id(realmSource.realmGet$activity_id());
    unmanagedCopy.realmSet$property_id(realmSource.realmGet$property_id());
    unmanagedCopy.realmSet$activity_name(realmSource.realmGet$activity_name());
    unmanagedCopy.realmSet$activity_description(realmSource.realmGet$activity_description());
    unmanagedCopy.realmSet$weekday_price(realmSource.realmGet$weekday_price());
    unmanagedCopy.realmSet$weekend_price(realmSource.realmGet$weekend_price());
    unmanagedCopy.realmSet$round_time(realmSource.realmGet$round_time());
    unmanagedCopy.realmSet$idle_time(realmSource.realmGet$idle_time());
    unmanagedCopy.realmSet$max_people(realmSource.realmGet$max_people());
    unmanagedCopy.realmSet$start_date(realmSource.realmGet$start_date());
    unmanagedCopy.realmSet$end_date(realmSource.realmGet$end_date());
    unmanagedCopy.realmSet$start_time(realmSource.realmGet$start_time());
    unmanagedCopy.realmSet$end_time(realmSource.realmGet$end_time());
    unmanagedCopy.realmSet$created_date(realmSource.realmGet$created_date());
    unmanagedCopy.realmSet$last_update(realmSource.realmGet$last_update());
    unmanagedCopy.realmSet$is_deleted(realmSource.realmGet$is_deleted());
    unmanagedCopy.realmSet$activity_exclude_time_id(realmSource.realmGet$activity_exclude_time_id());
    unmanagedCopy.realmSet$activity_exclude_time_slot(realmSource.realmGet$activity_exclude_time_slot());
    unmanagedCopy.realmSet$excluded_week_day(realmSource.realmGet$excluded_week_day());
    unmanagedCopy.realmSet$activity_image(realmSource.realmGet$activity_image());

    return unmanagedObject;
  }

  /**
   * Writes every value of newObject into the existing row through an OsObjectBuilder, including
   * nulls and activity_id, and returns the same managed realmObject that was passed in.
   * updateExistingObject applies the gathered values with update semantics, so the row holding
   * this activity_id receives them.
   */
  static ROWaterSportActivities update(Realm realm, ROWaterSportActivitiesColumnInfo columnInfo, ROWaterSportActivities realmObject, ROWaterSportActivities newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface realmObjectTarget = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)realmObject;
    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface realmObjectSource = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxyInterface)newObject;
    Table table = realm.getTable(ROWaterSportActivities.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
    builder.addString(columnInfo.activity_idIndex, realmObjectSource.realmGet$activity_id());
    builder.addString(columnInfo.property_idIndex, realmObjectSource.realmGet$property_id());
    builder.addString(columnInfo.activity_nameIndex, realmObjectSource.realmGet$activity_name());
    builder.addString(columnInfo.activity_descriptionIndex, realmObjectSource.realmGet$activity_description());
    builder.addString(columnInfo.weekday_priceIndex, realmObjectSource.realmGet$weekday_price());
    builder.addString(columnInfo.weekend_priceIndex, realmObjectSource.realmGet$weekend_price());
    builder.addString(columnInfo.round_timeIndex, realmObjectSource.realmGet$round_time());
    builder.addString(columnInfo.idle_timeIndex, realmObjectSource.realmGet$idle_time());
    builder.addString(columnInfo.max_peopleIndex, realmObjectSource.realmGet$max_people());
    builder.addString(columnInfo.start_dateIndex, realmObjectSource.realmGet$start_date());
    builder.addString(columnInfo.end_dateIndex, realmObjectSource.realmGet$end_date());
    builder.addString(columnInfo.start_timeIndex, realmObjectSource.realmGet$start_time());
    builder.addString(columnInfo.end_timeIndex, realmObjectSource.realmGet$end_time());
    builder.addString(columnInfo.created_dateIndex, realmObjectSource.realmGet$created_date());
    builder.addString(columnInfo.last_updateIndex, realmObjectSource.realmGet$last_update());
    builder.addString(columnInfo.is_deletedIndex, realmObjectSource.realmGet$is_deleted());
    builder.addString(columnInfo.activity_exclude_time_idIndex, realmObjectSource.realmGet$activity_exclude_time_id());
    builder.addString(columnInfo.activity_exclude_time_slotIndex, realmObjectSource.realmGet$activity_exclude_time_slot());
    builder.addString(columnInfo.excluded_week_dayIndex, realmObjectSource.realmGet$excluded_week_day());
    builder.addString(columnInfo.activity_imageIndex, realmObjectSource.realmGet$activity_image());
    builder.updateExistingObject();
    return realmObject;
  }

  /**
   * Returns "Invalid object" when the row is deleted or its realm is closed. Otherwise it lists
   * every property in schema order as {name:value} pairs separated by commas, with null shown as
   * the text null. Example: key "A1" with only activity_name "Kayak" set gives
   * ROWaterSportActivities = proxy[{activity_id:A1},{property_id:null},{activity_name:Kayak},...
   * ending with {activity_image:null}].
   */
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ROWaterSportActivities = proxy[");
    stringBuilder.append("{activity_id:");
    // Each getter is called twice, once for the null test and once for the value, and both calls
    // read the row.
    stringBuilder.append((realmGet$activity_id() != null) ? realmGet$activity_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{property_id:");
    stringBuilder.append((realmGet$property_id() != null) ? realmGet$property_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activity_name:");
    stringBuilder.append((realmGet$activity_name() != null) ? realmGet$activity_name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activity_description:");
    stringBuilder.append((realmGet$activity_description() != null) ? realmGet$activity_description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{weekday_price:");
    stringBuilder.append((realmGet$weekday_price() != null) ? realmGet$weekday_price() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{weekend_price:");
    stringBuilder.append((realmGet$weekend_price() != null) ? realmGet$weekend_price() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{round_time:");
    stringBuilder.append((realmGet$round_time() != null) ? realmGet$round_time() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{idle_time:");
    stringBuilder.append((realmGet$idle_time() != null) ? realmGet$idle_time() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{max_people:");
    stringBuilder.append((realmGet$max_people() != null) ? realmGet$max_people() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{start_date:");
    stringBuilder.append((realmGet$start_date() != null) ? realmGet$start_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{end_date:");
    stringBuilder.append((realmGet$end_date() != null) ? realmGet$end_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{start_time:");
    stringBuilder.append((realmGet$start_time() != null) ? realmGet$start_time() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{end_time:");
    stringBuilder.append((realmGet$end_time() != null) ? realmGet$end_time() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{created_date:");
    stringBuilder.append((realmGet$created_date() != null) ? realmGet$created_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{last_update:");
    stringBuilder.append((realmGet$last_update() != null) ? realmGet$last_update() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_deleted:");
    stringBuilder.append((realmGet$is_deleted() != null) ? realmGet$is_deleted() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activity_exclude_time_id:");
    stringBuilder.append((realmGet$activity_exclude_time_id() != null) ? realmGet$activity_exclude_time_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activity_exclude_time_slot:");
    stringBuilder.append((realmGet$activity_exclude_time_slot() != null) ? realmGet$activity_exclude_time_slot() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{excluded_week_day:");
    stringBuilder.append((realmGet$excluded_week_day() != null) ? realmGet$excluded_week_day() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activity_image:");
    stringBuilder.append((realmGet$activity_image() != null) ? realmGet$activity_image() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns the binding state that copyOrUpdate, insert and the other static methods inspect to
   * find an object's realm and row.
   */
  public ProxyState<?> realmGet$proxyState() {
    return this.proxyState;
  }

  /**
   * Combines realm path, table name and row index with the usual 17-and-31 scheme, the same three
   * values that equals compares, so equal proxies hash alike. A null path or table name adds 0.
   * Property values play no part, so editing a field leaves the hash unchanged.
   */
  public int hashCode() {
    String realmName = this.proxyState.getRealm$realm().getPath();
    String tableName = this.proxyState.getRow$realm().getTable().getName();
    long rowIndex = this.proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index by xoring its upper half into the lower half and truncating. rowIndex
    // 5 gives 5; rowIndex 4294967297 gives 4294967297 ^ 1 = 4294967296, which truncates to 0.
    result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32L);
    return result;
  }

  /**
   * Two proxies are equal when they have the same class and point at the same row index of a table
   * with the same name, in a realm file at the same path. Property values are never compared, so
   * two proxies built separately for one row are equal.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    // Because getClass is compared, a proxy never equals a plain unmanaged ROWaterSportActivities,
    // even one with identical values.
    if (getClass() != o.getClass()) {
      return false;
    }
    com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy other = (com_peldevan_sunbeds_realm_model_ROWaterSportActivitiesRealmProxy)o;

    String path = this.proxyState.getRealm$realm().getPath();
    String otherPath = other.proxyState.getRealm$realm().getPath();
    // Null-safe comparison: two null paths count as equal, while a null path against a non-null
    // one counts as different.
    if ((path != null) ? !path.equals(otherPath) : (otherPath != null)) {
      return false;
    }

    String tableName = this.proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if ((tableName != null) ? !tableName.equals(otherTableName) : (otherTableName != null)) {
      return false;
    }
    return (this.proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex());
  }
}
