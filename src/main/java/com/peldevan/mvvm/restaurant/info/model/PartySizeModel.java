/*
 * Plain holder for one party size, kept as a string, and whether it is currently selected; it is
 * read and written through its getters and setters.
 */
package com.peldevan.mvvm.restaurant.info.model;

public class PartySizeModel {

    //region ====================Variable Declaration==========================================
    public static int x = 10;
    private String partySizeCount;
    /**
     * Starts false; setSelected changes only this instance, so keeping a single selected size
     * across a list is up to the caller.
     */
    private boolean isSelected;
    //endregion

    //region ====================Getter/Setter=================================================

    public String getPartySizeCount() {
        return partySizeCount;
    }

    public void setPartySizeCount(String partySizeCount) {
        this.partySizeCount = partySizeCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    //endregion
}
