package com.peldevan.sunbeds.webservice.model;

/**
 * The chosen value of one property filter, kept by the host so the filter screen can show it
 * again and the lists can be filtered.
 */
public class FilterStatusModel {

    private String filterId;
    private String digitsSelection;
    private String rating;
    private boolean checked;
    private String timeSelection;

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getDigitsSelection() {
        return digitsSelection;
    }

    public void setDigitsSelection(String digitsSelection) {
        this.digitsSelection = digitsSelection;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTimeSelection() {
        return timeSelection;
    }

    public void setTimeSelection(String timeSelection) {
        this.timeSelection = timeSelection;
    }
}
