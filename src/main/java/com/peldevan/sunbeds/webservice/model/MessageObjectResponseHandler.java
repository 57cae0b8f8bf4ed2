/*
 * Maps a JSON reply whose "message" key can hold either plain text or an object, along with
 * status, action, error, token and user-message strings. Jackson fills the fields from the keys
 * named in the annotations, skips keys the class does not declare, and leaves out null fields when
 * writing. The private setMessage inspects the raw node: a text message goes to stringMessage and
 * an object is converted into a MessageObject. Callers then read whichever of getString or
 * getBookingMapMessage is non-null.
 */
package com.peldevan.sunbeds.webservice.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessageObjectResponseHandler {


    @JsonProperty("message")
    private MessageObject bookingMapMessage;

    @JsonProperty("action")
    private String action;

    /**
     * Excluded from JSON output; it is filled only by setMessage for textual nodes or by
     * setString.
     */
    @JsonIgnore
    private String stringMessage;

    @JsonProperty("status_code")
    private String status_code;

    public String getStatus_code() {
        return status_code;
    }

    public String getString() {
        return stringMessage;
    }

    public void setString(String message) {
        this.stringMessage = message;
    }

    @JsonProperty("message")
    private void setMessage(JsonNode message) throws JsonProcessingException {
        if (message.isTextual()) {
            this.stringMessage = message.asText();
        } else {
            this.bookingMapMessage = new ObjectMapper().treeToValue(message, MessageObject.class);
        }
    }

    public MessageObject getBookingMapMessage() {
        return bookingMapMessage;
    }

    public void setBookingMapMessage(MessageObject bookingMapMessage) {
        this.bookingMapMessage = bookingMapMessage;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @JsonProperty("usr_error")
    private String usr_error;

    public void setUsr_error(String usr_error) {
        this.usr_error = usr_error;
    }

    public String getUsr_error() {
        return usr_error;
    }

    @JsonProperty("dev_error")
    private String dev_error;

    public String getDev_error() {
        return dev_error;
    }

    public void setDev_error(String dev_error) {
        this.dev_error = dev_error;
    }

    @JsonProperty("auth_token")
    private String auth_token;

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    @JsonProperty("usr_msg")
    private String usrMsg;

    public String getUsrMsg() {
        return usrMsg;
    }

    public void setUsrMsg(String usrMsg) {
        this.usrMsg = usrMsg;
    }
}
