/*
 * Maps one seat-map row through Jackson: a row name plus the list of its cells, bound from the
 * row_details array.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * One row of the beach seat map (getMapLayout11): its name and its cells.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Rows {

    @JsonProperty("row_name")
    private String rowName;
    /**
     * Null, not an empty list, when a reply lacks row_details, so loops over it need a null check.
     */
    @JsonProperty("row_details")
    private ArrayList<RowDetails> rowDetails;

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public ArrayList<RowDetails> getRowDetails() {
        return rowDetails;
    }

    public void setRowDetails(ArrayList<RowDetails> rowDetails) {
        this.rowDetails = rowDetails;
    }
}
