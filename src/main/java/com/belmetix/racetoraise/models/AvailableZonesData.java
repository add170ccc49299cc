/*
 * Holds one team's zone summary as Gson reads it from JSON: the team name, its point and token
 * totals, and the zones the team can enter, each held as a TeamZone.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableZonesData {

    @SerializedName("team_name")
    @Expose
    private String teamName;
    /**
     * Typed as Object so Gson accepts whatever JSON type arrives. With default Gson settings a
     * number becomes a Double and a quoted value a String, so callers must check the type before
     * using it.
     */
    @SerializedName("total_points")
    @Expose
    private Object totalPoints;
    @SerializedName("total_tokens")
    @Expose
    private String totalTokens;
    @SerializedName("team_zones")
    @Expose
    private List<TeamZone> teamZones = null;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Object getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Object totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getTotalTokens() {
        return totalTokens;
    }

    public void setTotalTokens(String totalTokens) {
        this.totalTokens = totalTokens;
    }

    public List<TeamZone> getTeamZones() {
        return teamZones;
    }

    public void setTeamZones(List<TeamZone> teamZones) {
        this.teamZones = teamZones;
    }

}
