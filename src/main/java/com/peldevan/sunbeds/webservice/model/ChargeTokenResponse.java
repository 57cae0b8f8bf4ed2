/*
 * Jackson model holding the two strings of a charge response, redirectToACSForm and chargeToken,
 * each with a getter and a setter.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped on read, and null fields are left out when the object is written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)

public class ChargeTokenResponse {

    public String getRedirectToACSForm() {
        return redirectToACSForm;
    }

    public void setRedirectToACSForm(String redirectToACSForm) {
        this.redirectToACSForm = redirectToACSForm;
    }

    @JsonProperty("redirectToACSForm")
    private String redirectToACSForm;

    public String getChargeToken() {
        return chargeToken;
    }

    public void setChargeToken(String chargeToken) {
        this.chargeToken = chargeToken;
    }

    @JsonProperty("chargeToken")
    private String chargeToken;
}
