/*
 * Maps one service line of a water-sports order onto three strings through Jackson, dropping
 * unknown keys on read and leaving out null fields on write.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A service line of a water-sports order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PeldeVanServices {

    @JsonProperty("service_id")
    private String serviceId;
    @JsonProperty("price")
    private String price;
    /**
     * Quantity and price stay text, so a line total needs the caller to parse both.
     */
    @JsonProperty("quantity")
    private String quantity;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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
