/*
 * Adds the zones reply's data object to the common status and message; MainActivity reads it only
 * when status is 1.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailableZonesResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private AvailableZonesData data;

    public AvailableZonesData getData() {
        return data;
    }

}
