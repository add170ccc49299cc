/*
 * Holds the status and message that every reply subclass shares; MainActivity treats status 1 as
 * success. The plain Gson that RetrofitManager builds ignores @Expose, so the @SerializedName keys
 * alone decide the mapping.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
