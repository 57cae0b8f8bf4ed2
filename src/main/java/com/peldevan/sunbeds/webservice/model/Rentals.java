/*
 * Maps one gear rental line of a water-sports order onto three strings, read and written by
 * Jackson with unknown keys ignored and null fields omitted.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A gear rental line of a water-sports order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Rentals {

    @JsonProperty("rental_id")
    private String rental_id;
    @JsonProperty("price")
    private String price;
    /**
     * Quantity and price are text, so any total must be computed by parsing them elsewhere.
     */
    @JsonProperty("quantity")
    private String quantity;

    public String getRental_id() {
        return rental_id;
    }

    public void setRental_id(String rental_id) {
        this.rental_id = rental_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
