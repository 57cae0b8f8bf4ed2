/*
 * Represents one row of a booking layout. It holds row, item, availability, currency, type and
 * property ids, a name, an availability count, VIP and persons values, and a list of TimeSlot
 * entries. Jackson binds the annotated snake-case keys, skips keys the class does not declare and
 * leaves null fields out of its output. isUserBooked has no key of its own: it starts false and is
 * visible to Jackson only through its accessors, under the name userBooked.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RowDetails {

    @JsonProperty("row_id")
    private String rowId;

    @JsonProperty("item_id")
    private String item_id;

    @JsonProperty("time_availability_id")
    private String timeAvailabilityId;

    @JsonProperty("date_availability_id")
    private String dateAvailabilityId;

    @JsonProperty("currency_id")
    private String currencyId;

    @JsonProperty("type_id")
    private String typeId;

    /**
     * A string like the other counts here, so any arithmetic on it needs parsing first.
     */
    @JsonProperty("current_availability")
    private String currentAvailability;

    @JsonProperty("type")
    private String type;

    @JsonProperty("property_id")
    private String propertyId;

    @JsonProperty("name")
    private String name;

    /**
     * Null when the reply has no "time_slot" key, and an empty list when the reply sends an empty
     * array, so callers see these two cases differently.
     */
    @JsonProperty("time_slot")
    private ArrayList<TimeSlot> timeSlot;

    /**
     * Boxed Boolean initialised to false. setUserBooked(null) is accepted, after which unboxing
     * the result of getUserBooked() would throw NullPointerException.
     */
    private Boolean isUserBooked = false;

    @JsonProperty("vip")
    private String vip;

    @JsonProperty("persons")
    private String persons;

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getTimeAvailabilityId() {
        return timeAvailabilityId;
    }

    public void setTimeAvailabilityId(String timeAvailabilityId) {
        this.timeAvailabilityId = timeAvailabilityId;
    }

    public String getDateAvailabilityId() {
        return dateAvailabilityId;
    }

    public void setDateAvailabilityId(String dateAvailabilityId) {
        this.dateAvailabilityId = dateAvailabilityId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCurrentAvailability() {
        return currentAvailability;
    }

    public void setCurrentAvailability(String currentAvailability) {
        this.currentAvailability = currentAvailability;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<TimeSlot> getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(ArrayList<TimeSlot> timeSlot) {
        this.timeSlot = timeSlot;
    }


    /**
     * Because it is named getUserBooked, Jackson treats this property as "userBooked" when writing
     * JSON.
     */
    public Boolean getUserBooked() {
        return isUserBooked;
    }

    public void setUserBooked(Boolean userBooked) {
        isUserBooked = userBooked;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPersons() {
        return persons;
    }

    public void setPersons(String persons) {
        this.persons = persons;
    }
}
