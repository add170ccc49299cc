/*
 * Adds the list under data to the common fields; a missing data key leaves the list null.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllTeamMemberResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<AllTeamMemberData> data;

    public List<AllTeamMemberData> getData() {
        return data;
    }

}
