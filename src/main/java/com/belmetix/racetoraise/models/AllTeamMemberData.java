/*
 * Maps one member of the member-list reply, keeping only the full_name key.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllTeamMemberData {

    @SerializedName("full_name")
    @Expose
    private String fullName;

    public String getFullName() {
        return fullName;
    }

}
