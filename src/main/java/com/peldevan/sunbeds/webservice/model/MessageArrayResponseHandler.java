/*
 * Jackson model for responses whose message key holds an array of MessageArray entries, alongside
 * token, action, message text, error and flag fields. Each field has a getter and a setter, and
 * unknown keys are ignored.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/***
 * This is a base ArrayMessage response Model class that used for get global action, showing messages , auth token and error.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessageArrayResponseHandler {


    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    @JsonProperty("auth_token")
    private String authToken;
    /**
     * Null when the response has no message key.
     */
    @JsonProperty("message")
    private ArrayList<MessageArray> message;

    public ArrayList<MessageArray> getMessage() {
        return message;
    }

    public void setMessage(ArrayList<MessageArray> message) {
        this.message = message;
    }

    public String getUsrError() {
        return usrError;
    }

    public void setUsrError(String usrError) {
        this.usrError = usrError;
    }

    public String getUsrMsg() {
        return usrMsg;
    }

    public void setUsrMsg(String usrMsg) {
        this.usrMsg = usrMsg;
    }

    @JsonProperty("usr_error")
    private String usrError;
    /**
     * Maps the key user_msg; the similar key usr_msg goes to userMessage, so the two are read
     * independently.
     */
    @JsonProperty("user_msg")
    private String usrMsg;
    @JsonProperty("action")
    private String action;

    public String getDev_error() {
        return dev_error;
    }

    public void setDev_error(String dev_error) {
        this.dev_error = dev_error;
    }

    @JsonProperty("dev_error")
    private String dev_error;

    public Boolean getIsBbooked() {
        return isBbooked;
    }

    public void setIsBbooked(Boolean isBbooked) {
        this.isBbooked = isBbooked;
    }

    /**
     * Uses the Boolean wrapper rather than boolean, so an absent is_booked stays null and can be
     * told apart from false.
     */
    @JsonProperty("is_booked")
    private Boolean isBbooked;

    public Boolean getIsReviewed() {
        return isReviewed;
    }

    public void setIsReviewed(Boolean isReviewed) {
        this.isReviewed = isReviewed;
    }

    /**
     * Null when is_reviewed is absent, as with isBbooked.
     */
    @JsonProperty("is_reviewed")
    private Boolean isReviewed;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    /**
     * Separate from usrMsg: read getUserMessage for usr_msg and getUsrMsg for user_msg.
     */
    @JsonProperty("usr_msg")
    private String userMessage;

}
