/*
 * Mutable holder for one key and its value; WebserviceConnector.executeGetToken reads a list of
 * these into its parameter map, with fileKey as the key.
 */
package com.peldevan.sunbeds.webservice.helper;

/**
 * Model class use for passing the file parameters.
 */
public class FilesModel {
    private String fileKey;
    private String valuesParameters;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getValuesParameters() {
        return valuesParameters;
    }

    public void setValuesParameters(String valuesParameters) {
        this.valuesParameters = valuesParameters;
    }
}
