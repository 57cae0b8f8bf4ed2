/*
 * Reads one payment-method reply item into six strings and lets the result move between screens as
 * a Parcelable. The Parcel constructor and writeToParcel must keep the same six-field order,
 * because Parcel values carry no names. What f1 to f4 mean depends on paymentType, so readers
 * check that field before using them.
 */
package com.peldevan.sunbeds.webservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A payment method configured for a property (getOrderPaymentType / getPaymentType). For PAYPAL
 * f1..f3 are email, client id and secret; for CREDIT CARD f1..f4 are the Viva public key,
 * merchant id, API key and source code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Payment implements Parcelable {

    @JsonProperty("payment_type")
    private String paymentType;
    /**
     * is_main is kept as the server's text, not a boolean; compare it as a string and expect null
     * if the key is absent.
     */
    @JsonProperty("is_main")
    private String is_main;
    @JsonProperty("f1")
    private String f1;
    @JsonProperty("f2")
    private String f2;
    @JsonProperty("f3")
    private String f3;
    @JsonProperty("f4")
    private String f4;

    public Payment() {
    }

    /**
     * Reads paymentType, is_main, then f1 to f4, the exact order of writeToParcel; a field added
     * on one side only shifts every later value into the wrong field.
     */
    protected Payment(Parcel in) {
        paymentType = in.readString();
        is_main = in.readString();
        f1 = in.readString();
        f2 = in.readString();
        f3 = in.readString();
        f4 = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild Payment objects from a
     * Parcel.
     */
    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel in) {
            return new Payment(in);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentType);
        dest.writeString(is_main);
        dest.writeString(f1);
        dest.writeString(f2);
        dest.writeString(f3);
        dest.writeString(f4);
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public String getF1() {
        return f1;
    }

    public void setF1(String f1) {
        this.f1 = f1;
    }

    public String getF2() {
        return f2;
    }

    public void setF2(String f2) {
        this.f2 = f2;
    }

    public String getF3() {
        return f3;
    }

    public void setF3(String f3) {
        this.f3 = f3;
    }

    public String getF4() {
        return f4;
    }

    public void setF4(String f4) {
        this.f4 = f4;
    }
}
