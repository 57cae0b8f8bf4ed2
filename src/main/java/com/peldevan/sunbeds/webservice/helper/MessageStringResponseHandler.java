/*
 * Jackson reply model for calls whose "message" is a plain string; unknown keys are ignored on
 * reading and null fields are left out on writing.
 */
package com.peldevan.sunbeds.webservice.helper;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply whose "message" is a plain string (forgotPassword), with the usual error keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessageStringResponseHandler {

    /**
     * Kept as String, unlike the array and object handler models; WebserviceWrapper maps
     * API_FORGOTPASSWORD to this class.
     */
    @JsonProperty("message")
    private String message;

    @JsonProperty("usr_error")
    private String usrError;

    @JsonProperty("dev_error")
    private String devError;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUsrError() {
        return usrError;
    }

    public void setUsrError(String usrError) {
        this.usrError = usrError;
    }

    public String getDevError() {
        return devError;
    }

    public void setDevError(String devError) {
        this.devError = devError;
    }
}
