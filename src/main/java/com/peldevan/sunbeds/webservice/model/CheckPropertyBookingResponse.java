/*
 * Jackson model of a property booking check response: auth token, action, status code, error
 * strings, and a list of PropertyDetail entries read from the JSON key message.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CheckPropertyBookingResponse {

    @JsonProperty("auth_token")
    private String authToken;
    @JsonProperty("action")
    private String action;

    @JsonProperty("status_code")
    private String status_code;

    /**
     * Starts as an empty list, so getPropertyList returns an empty list rather than null when the
     * response has no message key.
     */
    @JsonProperty("message")
    private ArrayList<PropertyDetail> propertyList = new ArrayList<>();

    @JsonProperty("usr_error")
    private String usr_error;

    @JsonProperty("dev_error")
    private String dev_error;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this response.
     */
    public ArrayList<PropertyDetail> getPropertyList() {
        return propertyList;
    }

    /**
     * The error fields have getters only; Jackson fills them through their annotated fields.
     */
    public String getUsr_error() {
        return usr_error;
    }

    public String getDev_error() {
        return dev_error;
    }
}
