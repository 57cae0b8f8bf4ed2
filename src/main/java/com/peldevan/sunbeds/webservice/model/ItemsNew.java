/*
 * Read-only Jackson model of one entry in MessageObject's items list, with item id, type and count
 * kept as strings.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ItemsNew {

    public String getItem_id() {
        return item_id;
    }

    @JsonProperty("item_id")
    private String item_id;

    public String getItem_type() {
        return item_type;
    }

    @JsonProperty("item_type")
    private String item_type;

    /**
     * The count is a string as received; parse it before doing arithmetic.
     */
    public String getItem_count() {
        return item_count;
    }

    @JsonProperty("item_count")
    private String item_count;

}
