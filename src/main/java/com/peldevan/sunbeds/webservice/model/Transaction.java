/*
 * Maps the card charge result through Jackson into two strings and ignores any other keys the
 * charge reply holds.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Result of the card charge inside a MessageObject ("transaction"), with Viva's error code and
 * text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Transaction {

    /**
     * Keys are matched with their capital letters, ErrorCode and ErrorText, so a reply using
     * lowercase keys leaves both fields null.
     */
    @JsonProperty("ErrorCode")
    private String errorCode;
    @JsonProperty("ErrorText")
    private String errorText;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
