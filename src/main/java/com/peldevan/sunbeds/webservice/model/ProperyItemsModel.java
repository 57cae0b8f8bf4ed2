/*
 * Gson model for a reply that carries a numeric status, a message, a background image string and a
 * list of ResponseItems. The @Expose marks matter only when Gson is built to exclude unexposed
 * fields; otherwise every field is bound by its SerializedName key.
 */
package com.peldevan.sunbeds.webservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProperyItemsModel {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("backgrpound_img")
    @Expose
    private  String backgrpound_img;

    /**
     * Stays null when the reply has no "response" key, so callers must check it before iterating.
     */
    @SerializedName("response")
    @Expose
    private ArrayList<ResponseItems> response = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ResponseItems> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<ResponseItems> response) {
        this.response = response;
    }

    public String getBackgrpound_img() {
        return backgrpound_img;
    }

    public void setBackgrpound_img(String backgrpound_img) {
        this.backgrpound_img = backgrpound_img;
    }
}
