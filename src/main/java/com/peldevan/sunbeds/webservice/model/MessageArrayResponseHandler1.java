/*
 * Parcelable counterpart of MessageArrayResponseHandler, with the same keys mapped through Gson
 * SerializedName annotations so an instance can be passed between Android components.
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * that same order, with the two nullable booleans packed as single bytes. CREATOR is how Android
 * rebuilds an instance.
 */
package com.peldevan.sunbeds.webservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessageArrayResponseHandler1 implements Parcelable {

    @Expose
    @SerializedName("auth_token")
    private String authToken;

    @Expose
    @SerializedName("message")
    private ArrayList<MessageArray> message;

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

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public ArrayList<MessageArray> getMessage() {
        return message;
    }

    public void setMessage(ArrayList<MessageArray> message) {
        this.message = message;
    }

    @Expose
    @SerializedName("usr_error")
    private String usrError;

    /**
     * The key user_msg goes here and usr_msg goes to userMessage, so each key keeps its own field.
     */
    @Expose
    @SerializedName("user_msg")
    private String usrMsg;

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("dev_error")
    private String dev_error;

    /**
     * Uses the wrapper type so an absent is_booked stays null; the parcel byte encoding preserves
     * that null.
     */
    @Expose
    @SerializedName("is_booked")
    private Boolean isBbooked;


    @Expose
    @SerializedName("is_reviewed")
    private Boolean isReviewed;

    @Expose
    @SerializedName("usr_msg")
    private String userMessage;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later value.
     */
    protected MessageArrayResponseHandler1(Parcel in) {
        authToken = in.readString();
        // Pairs with writeTypedList and needs MessageArray's CREATOR to rebuild each element.
        message = in.createTypedArrayList(MessageArray.CREATOR);
        usrError = in.readString();
        usrMsg = in.readString();
        dev_error = in.readString();
        action = in.readString();
        byte tmpIsBbooked = in.readByte();
        // Decodes the byte: 0 gives null, 1 gives true, and any other value gives false, so a
        // written 2 comes back as false.
        isBbooked = tmpIsBbooked == 0 ? null : tmpIsBbooked == 1;
        byte tmpIsReviewed = in.readByte();
        isReviewed = tmpIsReviewed == 0 ? null : tmpIsReviewed == 1;
        userMessage = in.readString();
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel;
     * newArray creates arrays of them.
     */
    public static final Creator<MessageArrayResponseHandler1> CREATOR = new Creator<MessageArrayResponseHandler1>() {
        @Override
        public MessageArrayResponseHandler1 createFromParcel(Parcel in) {
            return new MessageArrayResponseHandler1(in);
        }

        @Override
        public MessageArrayResponseHandler1[] newArray(int size) {
            return new MessageArrayResponseHandler1[size];
        }
    };

    public String getDev_error() {
        return dev_error;
    }

    public void setDev_error(String dev_error) {
        this.dev_error = dev_error;
    }

    public Boolean getIsBbooked() {
        return isBbooked;
    }

    public void setIsBbooked(Boolean isBbooked) {
        this.isBbooked = isBbooked;
    }

    public Boolean getIsReviewed() {
        return isReviewed;
    }

    public void setIsReviewed(Boolean isReviewed) {
        this.isReviewed = isReviewed;
    }


    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authToken);
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(message);
        dest.writeString(usrError);
        dest.writeString(usrMsg);
        dest.writeString(dev_error);
        dest.writeString(action);
        // Nullable booleans: 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isBbooked == null ? 0 : isBbooked ? 1 : 2));
        dest.writeByte((byte) (isReviewed == null ? 0 : isReviewed ? 1 : 2));
        dest.writeString(userMessage);
    }
}
