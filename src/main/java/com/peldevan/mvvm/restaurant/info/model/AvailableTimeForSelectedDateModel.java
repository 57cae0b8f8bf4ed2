/*
 * Plain holder for one available time, kept as a string, and whether it is currently selected; it
 * is read and written only through its getters and setters.
 */
package com.peldevan.mvvm.restaurant.info.model;

public class AvailableTimeForSelectedDateModel {

    //region ====================Variable Declaration==========================================
    private String availableTime;
    /**
     * Starts false; setSelected changes only this instance, so keeping a single selected slot
     * across a list is up to the caller.
     */
    private boolean isSelected;
    //endregion


    //region ====================Getter/Setter=================================================

    public String getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(String availableTime) {
        this.availableTime = availableTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    //endregion
}
