/*
 * Adds two strings to the common status and message: data, and usertoken, whose JSON key is one
 * lowercase word.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HintResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("usertoken")
    @Expose
    private String usertoken;

    public String getData() {
        return data;
    }

    public String getUsertoken() {
        return usertoken;
    }

}
