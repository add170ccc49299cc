/*
 * Adds the User under data; MainActivity passes it on to the password screen.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private User data;

    public User getData() {
        return data;
    }

}
