/*
 * Upgrades a stored Realm schema one version at a time, with one guarded block per old version
 * number. Realm calls migrate with the version on disk and the target version. Each block checks
 * the running oldVersion and changes fields and classes through the one RealmSchema. It then
 * raises oldVersion, so the next block runs in the same call; a file at version 3 passes through
 * blocks 3, 4, 5 and onward in order. Later blocks rely on classes that earlier blocks create,
 * such as RORentalDetails, ROFavourites and ROBookedItemModel, so the blocks must stay in
 * ascending order.
 */
package com.peldevan.sunbeds.realm.helper;

import com.peldevan.sunbeds.utility.Debug;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm invokes this through the RealmMigration interface when the stored schema version is lower
 * than the configured one; the class does no work outside migrate.
 */
public class Migration implements RealmMigration {
    /**
     * Log tag used by every message in migrate except the first, which passes the literal string
     * instead.
     */
    public final String TAG = Migration.class.getSimpleName();
    /**
     * Holds the version given to the constructor; inside migrate the parameter of the same name
     * shadows it, so the steps below never read this field.
     */
    int newVersion;
    /**
     * Stores the given version only; it triggers no schema work.
     */
    public Migration(int version) {
        newVersion = version;
    }
    /**
     * Gets its result by letting the if-blocks cascade: each success increments the local
     * oldVersion, so a single call starting at 0 runs blocks 0 through 10 in turn, while a call
     * starting at 9 runs only blocks 9 and 10.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

            // Logs the stored and target versions joined by a dash, for example "4-11", before any
            // schema change.
            Debug.e("TAG", oldVersion+"-"+newVersion);
            // Every block edits this same schema object, so a class created in an earlier block
            // can be fetched by name in a later one during the same call.
            RealmSchema schema = realm.getSchema();
            // A failure in any block is logged and rethrown, so no later block runs and the
            // upgrade stops at the step that threw.
            if(oldVersion==0){
                // Logs the step about to run; the number shown is the version being upgraded from.
                Debug.e(TAG, "Inside Migration::"+oldVersion);
            try {

                /*
                * ROUserBookedItems
                 * */
                RealmObjectSchema userBookings = schema.get("ROUserBookedItems");
                // Realm's addField rejects a name that already exists on the class, so this
                // unguarded call assumes a version-0 schema without services_count.
                userBookings.addField("services_count", String.class);
                /*
                * Pending service model
                * */
                schema.create("ROUserPendingServices").addField("service_id", String.class)
                        .addField("service_name", String.class).addField("price", String.class);
                /*
                * ROGetUserBookings
                 * */
                RealmObjectSchema userPropertyList = schema.get("ROGetUserBookings");
                // The list can point to ROUserPendingServices only because that class was created
                // just above; reversing the two statements would make schema.get return no class
                // to link.
                userPropertyList.addRealmListField("pending_services", schema.get("ROUserPendingServices"));
                /*
                * ROWaterSportsPropertyMessage
                 * */
                RealmObjectSchema waterSportsDesc = schema.get("ROWaterSportsPropertyMessage");
                waterSportsDesc.addField("total_ratings", String.class);
                waterSportsDesc.addField("average_rating", String.class);
                waterSportsDesc.addField("total_reviews", String.class);
                // Raising the counter here is what lets the version-1 block run next in the same
                // call.
                oldVersion++;
            }catch(Exception e){
                // The message begins with the version that failed, so a failure in step 0 logs
                // "0Realm Migration Exception".
                Debug.e(TAG, oldVersion+"Realm Migration Exception");
                // Wrapping in RuntimeException lets any exception leave migrate, whose signature
                // declares no checked exceptions, and Realm then stops opening the file.
                throw new RuntimeException(e);
            }
            }
            if(oldVersion==1){
                Debug.e(TAG, "Inside Migration::"+oldVersion);
                try {
                    /*
                    * ROWaterSportsPropertyMessage
                     * */
                    RealmObjectSchema waterSportsDesc = schema.get("ROWaterSportsPropertyMessage");
                    // These two fields and is_active on ROGetPropertyMessage below are all stored
                    // as strings, like the other flags in this migration.
                    waterSportsDesc.addField("is_active", String.class);
                    waterSportsDesc.addField("property_description", String.class);

                    /*ROGetPropertyMessage
                    * */
                    RealmObjectSchema propertyDescription = schema.get("ROGetPropertyMessage");
                    // Only is_active is added to ROGetPropertyMessage in this step.
                    propertyDescription.addField("is_active", String.class);


                    /*
                    * Rental details model
                    * */

                    schema.create("RORentalDetails")
                            .addField("rental_id", String.class)
                            .addField("name", String.class)
                            .addField("quantity", String.class)
                            .addField("rental_price", String.class);

                    /*
                    * ROUserOrderBookings
                     * */
                    RealmObjectSchema rOUserOrderBookings = schema.get("ROUserOrderBookings");
                    // ROUserOrderBookings gains two string fields and a list of rental details.
                    rOUserOrderBookings.addField("service_count", String.class);
                    rOUserOrderBookings.addField("property_image", String.class);
                    // Links to RORentalDetails, which must already exist, so the class creation
                    // above has to come first.
                    rOUserOrderBookings.addRealmListField("rental_details", schema.get("RORentalDetails"));
                    // Hands control to the version-2 block.
                    oldVersion++;
                }catch(Exception e){
                    Debug.e(TAG, oldVersion+"Realm Migration Exception");
                    throw new RuntimeException(e);
                }
            }
            if(oldVersion==2) {
                Debug.e(TAG, "Inside Migration::" + oldVersion);
                try {
                    /*
                    * ROWaterSportActivities
                     * */
                    RealmObjectSchema waterSportActivities = schema.get("ROWaterSportActivities");
                    // Adds end_date as a string, like the other date fields in this migration.
                    waterSportActivities.addField("end_date", String.class);

                    /*
                    * ROGetPropertyMessage
                     * */
                    RealmObjectSchema getPropertyMessage = schema.get("ROGetPropertyMessage");
                    // Both policy fields are added to ROGetPropertyMessage as plain strings.
                    getPropertyMessage.addField("policy", String.class);
                    getPropertyMessage.addField("policy_label", String.class);
                    /*
                    * ROWaterSportsPropertyMessage
                     * */
                    RealmObjectSchema waterSportsPropertyMessage = schema.get("ROWaterSportsPropertyMessage");
                    // ROWaterSportsPropertyMessage receives policy_label here as well, so by the
                    // end of this step both message classes carry that field.
                    waterSportsPropertyMessage.addField("policy_label", String.class);
                    waterSportsPropertyMessage.addField("policy_description", String.class);

                    /*
                    * ROFavourites
                    * */
                    schema.create("ROFavourites")
                            .addField("user_id", String.class)
                            .addField("property_id", String.class)
                            .addField("is_favourite", Boolean.class)
                            .addField("category", int.class);

                    // ROFavourites now exists, and the version-3 block relies on fetching it by
                    // name.
                    oldVersion++;
                } catch (Exception e) {
                    Debug.e(TAG, oldVersion + "Realm Migration Exception");
                    throw new RuntimeException(e);
                }
            }
            if(oldVersion==3) {
                Debug.e(TAG, "Inside Migration::" + oldVersion);
                try {
                    /*
                    * ROWaterSportsPropertyMessage
                     * */
                    RealmObjectSchema waterSportsPropertyMessage = schema.get("ROWaterSportsPropertyMessage");
                    // Renaming only when a "policy" field is present keeps renameField from
                    // throwing on schemas that never had it.
                    if(waterSportsPropertyMessage.hasField("policy")) {
                        waterSportsPropertyMessage.renameField("policy", "policy_label");
                    }

                    /*
                   * ROFavourites
                   * category changes from int to String
                   * */
                    RealmObjectSchema rOFavourites = schema.get("ROFavourites");
                    // Changing category from int to String is done by dropping the column and
                    // adding a new one, so stored category values are discarded rather than
                    // converted, and the new column starts out empty.
                    rOFavourites.removeField("category");
                    rOFavourites.addField("category", String.class);


                    // Moves on to the version-4 block.
                    oldVersion++;
                } catch (Exception e) {
                    Debug.e(TAG, oldVersion + "Realm Migration Exception");
                    throw new RuntimeException(e);
                }
            }
            if(oldVersion==4) {
                Debug.e(TAG, "Inside Migration::" + oldVersion);
                try {
                    /*
                    * ROGetPropertyMessage
                     * */
                    RealmObjectSchema rOGetPropertyMessage = schema.get("ROGetPropertyMessage");
                    // The same can_book_from_date field goes on both message classes so that they
                    // stay parallel.
                    rOGetPropertyMessage.addField("can_book_from_date", String.class);
                    /*
                    * ROWaterSportsPropertyMessage
                     * */
                    RealmObjectSchema rOWaterSportsPropertyMessage = schema.get("ROWaterSportsPropertyMessage");
                    rOWaterSportsPropertyMessage.addField("can_book_from_date", String.class);

                    // Hands control to the version-5 block.
                    oldVersion++;
                } catch (Exception e) {
                    Debug.e(TAG, oldVersion + "Realm Migration Exception");
                    throw new RuntimeException(e);
                }
            }
            if(oldVersion==5) {
                Debug.e(TAG, "Inside Migration::" + oldVersion);
                try {
                    /*ROGetPropertyMessage
                    * */
                    RealmObjectSchema propertyDescription = schema.get("ROGetPropertyMessage");
                    /*
                    * Add user vip and ban status
                    * */
                    propertyDescription.addField("is_vip", String.class);
                    // ROGetPropertyMessage gains five string fields in this step, including
                    // country_name, which the water sports class below does not receive.
                    propertyDescription.addField("vip_code", String.class);
                    propertyDescription.addField("country_name", String.class);
                    propertyDescription.addField("package_id", String.class);
                    propertyDescription.addField("is_ban", String.class);

                    /*
                    * ROWaterSportsPropertyMessage
                     * */
                    RealmObjectSchema waterSportsDesc = schema.get("ROWaterSportsPropertyMessage");
                    // The water sports message gets four of the five fields added above;
                    // country_name is not among them.
                    waterSportsDesc.addField("is_vip", String.class);
                    waterSportsDesc.addField("vip_code", String.class);
                    waterSportsDesc.addField("package_id", String.class);
                    waterSportsDesc.addField("is_ban", String.class);
                    /*
                    * PeldevanItem
                    * */

                    schema.create("PeldevanItem")
                            .addField("bb_sb_item_id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("type", String.class)
                            .addField("type_count", String.class)
                            .addField("property_id", String.class)
                            .addField("date_availability_id", String.class)
                            .addField("days", String.class)
                            .addField("price", String.class)
                            .addField("is_enabled", String.class)
                            .addField("created", String.class)
                            .addField("is_deleted", String.class)
                            .addField("qty", Integer.class, FieldAttribute.REQUIRED)
                            .addField("is_checked", Boolean.class, FieldAttribute.REQUIRED);

                    // package_id is also added to ROGetUserBookings, matching the package_id key
                    // created on PeldevanItem just above.
                    RealmObjectSchema rOGetUserBookings = schema.get("ROGetUserBookings");
                    rOGetUserBookings.addField("package_id", String.class);
                    // Moves on to the version-6 block.
                    oldVersion++;
                } catch (Exception e) {
                    Debug.e(TAG, oldVersion + "Realm Migration Exception");
                    throw new RuntimeException(e);
                }
            }
            if(oldVersion==6) {
                Debug.e(TAG, "Inside Migration::" + oldVersion);
                try {
                    /*
                    * ROPropertiesImages
                     * */
                    if (!schema.get("ROPropertiesImages").hasField("remote")) {
                        schema.get("ROPropertiesImages").addField("remote", String.class);
                    }
                    /*
                    * ROWaterSportsImages
                     * */
                    if(!schema.get("ROWaterSportsImages").hasField("remote")) {
                        schema.get("ROWaterSportsImages").addField("remote", String.class);
                    }

                    /*ROGetPropertyMessage
                    * Added table relation with ROPropertiesImages*/
                    RealmObjectSchema propertyDetails = schema.get("ROGetPropertyMessage");
                    // Unlike the remote fields, this list is added without a hasField check, so
                    // the step assumes ROGetPropertyMessage has no properties_images field yet.
                    propertyDetails.addRealmListField("properties_images",
                            schema.get("ROPropertiesImages"));

                    /*
                    * ROWaterSportsPropertyMessage
                    * Added table relation with ROWaterSportsImages*/
                    RealmObjectSchema waterSportsPropertyMessage = schema.get("ROWaterSportsPropertyMessage");
                    // Links each water sports message to its images, again without a hasField
                    // check.
                    waterSportsPropertyMessage.addRealmListField("water_sports_images",
                            schema.get("ROWaterSportsImages"));
                    // Hands control to the version-7 block.
                    oldVersion++;
                } catch (Exception e) {
                    Debug.e(TAG, oldVersion + "Realm Migration Exception");
                    throw new RuntimeException(e);
                }
            }
            if(oldVersion==7) {
                Debug.e(TAG, "Inside Migration::" + oldVersion);
                try {
                    /*
                    * ROPropertiesImages
                     * */
                    if (!schema.get("ROPropertiesImages").hasField("remote")) {
                        schema.get("ROPropertiesImages").addField("remote", String.class);
                    }
                    /*
                    * ROWaterSportsImages
                     * */
                    if(!schema.get("ROWaterSportsImages").hasField("remote")) {
                        schema.get("ROWaterSportsImages").addField("remote", String.class);
                    }

                    /*ROGetPropertyMessage
                    * Added table relation with ROPropertiesImages*/
                    RealmObjectSchema propertyDetails = schema.get("ROGetPropertyMessage");
                    // With the guard, an existing properties_images list is left as it is instead
                    // of causing a duplicate-field error.
                    if (!propertyDetails.hasField("properties_images")) {
                        propertyDetails.addRealmListField("properties_images",
                                schema.get("ROPropertiesImages"));
                    }

                    /*
                    * ROWaterSportsPropertyMessage
                    * Added table relation with ROWaterSportsImages*/
                    RealmObjectSchema waterSportsPropertyMessage = schema.get("ROWaterSportsPropertyMessage");
                    // The same guard is applied to water_sports_images.
                    if (!waterSportsPropertyMessage.hasField("water_sports_images")) {
                        waterSportsPropertyMessage.addRealmListField("water_sports_images",
                                schema.get("ROWaterSportsImages"));
                    }
                    // Moves on to the version-8 block.
                    oldVersion++;
                } catch (Exception e) {
                    Debug.e(TAG, oldVersion + "Realm Migration Exception");
                    throw new RuntimeException(e);
                }
            }
            if(oldVersion==8) {
                Debug.e(TAG, "Inside Migration::" + oldVersion);
                try {
                    /*
                    * ROBookedItemModel
                     * */
                    schema.create("ROBookedItemModel")
                            .addField("item_count", int.class)
                            .addField("item_type", String.class);
                    // booked_items can link to ROBookedItemModel only because that class is
                    // created just above; the hasField check avoids adding the list twice.
                    if (!schema.get("ROGetUserBookings").hasField("booked_items")) {
                        schema.get("ROGetUserBookings").addRealmListField("booked_items", schema.get("ROBookedItemModel"));
                    }

                    // Hands control to the version-9 block.
                    oldVersion++;
                } catch (Exception e) {
                    Debug.e(TAG, oldVersion + "Realm Migration Exception");
                    throw new RuntimeException(e);
                }
            }
            if(oldVersion==9) {
                Debug.e(TAG, "Inside Migration::" + oldVersion);
                try {
                    RealmObjectSchema rogetUserBookings = schema.get("ROGetUserBookings");
                    // Adds services_count to ROGetUserBookings only when it is missing; step 0 put
                    // a field of this name on ROUserBookedItems, which is a different class.
                    if (!rogetUserBookings.hasField("services_count")) {
                        schema.get("ROGetUserBookings").addField("services_count", String.class);
                    }

                    // Moves on to the version-10 block.
                    oldVersion++;
                } catch (Exception e) {
                    Debug.e(TAG, oldVersion + "Realm Migration Exception");
                    throw new RuntimeException(e);
                }
            }


        // Last step: it creates ROPropertyMenu keyed by an int id and leaves oldVersion as it is,
        // since no block follows.
        if(oldVersion==10) {
            Debug.e(TAG, "Inside Migration::" + oldVersion);
            try {
                /*
                    * ROPropertyMenu
                     * */
                schema.create("ROPropertyMenu")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("property_id", int.class)
                        .addField("menu_name", String.class)
                        .addField("menu_url", String.class)
                        .addField("file_type", String.class)
                        .addField("created_at", String.class)
                        .addField("updated_at", String.class);


            } catch (Exception e) {
                // Logs and rethrows the same way as the earlier steps, stopping the open with a
                // RuntimeException.
                Debug.e(TAG, oldVersion + "Realm Migration Exception");
                throw new RuntimeException(e);
            }
        }



    }
}
