package com.peldevan.sunbeds.webservice.model;

/**
 * A country of the phone-verification picker: name and dialling code.
 */
public class CountryModel {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
