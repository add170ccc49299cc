/*
 * Maps one zone of the zones reply. MainActivity makes a button per zone labelled with zoneName
 * and sends zoneId and teamId, both kept as strings, to ZoneRiddlesActivity.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamZone {

    @SerializedName("zone_id")
    @Expose
    private String zoneId;
    @SerializedName("team_id")
    @Expose
    private String teamId;
    @SerializedName("zone_name")
    @Expose
    private String zoneName;

    public String getZoneId() {
        return zoneId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getZoneName() {
        return zoneName;
    }

}
