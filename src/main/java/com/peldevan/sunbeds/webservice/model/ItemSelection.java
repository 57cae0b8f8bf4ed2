/*
 * Holds one chosen seat-map item as four strings set and read through plain accessors; nothing is
 * checked or converted, and every field stays null until its setter runs.
 */
package com.peldevan.sunbeds.webservice.model;

/**
 * A chosen item as listed under the seat map: row, item name and type, persons.
 */
public class ItemSelection {

    private String rowNo;
    private String itemName;
    private String itemType;
    /**
     * Person count is kept as text; parsing it, and handling null or non-numeric values, is left
     * to callers.
     */
    private String persons;

    public String getRowNo() {
        return rowNo;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getPersons() {
        return persons;
    }

    public void setPersons(String persons) {
        this.persons = persons;
    }
}
