/*
 * Wraps the reply to a zone riddle request: the tiered questions in data, the number of riddles
 * the team has finished, the team and zone names and ids, a status code and the team's point and
 * token totals as text. Gson fills it by the SerializedName keys, and zoneRiddles in ApiInterface
 * returns it.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZoneRiddleResponse {

    @SerializedName("data")
    @Expose
    private ZoneRiddleData data;
    /**
     * A primitive int, so a missing or null completed_riddles value leaves it at 0 rather than
     * null. Callers cannot tell that case apart from a real zero.
     */
    @SerializedName("completed_riddles")
    @Expose
    private int completed_riddles;
    @SerializedName("team_name")
    @Expose
    private String teamName;
    @SerializedName("zone_name")
    @Expose
    private String zoneName;
    /**
     * Boxed, so unlike completed_riddles it is null when the key is absent. Comparing it with an
     * int unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("zone_id")
    @Expose
    private String zone_id;
    @SerializedName("team_id")
    @Expose
    private String team_id;

    @SerializedName("total_points")
    @Expose
    private String total_points;

    @SerializedName("total_tokens")
    @Expose
    private String total_tokens;

    public ZoneRiddleData getData() {
        return data;
    }

    public void setData(ZoneRiddleData data) {
        this.data = data;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getTotal_points() {
        return total_points;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
    }

    public String getTotal_tokens() {
        return total_tokens;
    }

    public void setTotal_tokens(String total_tokens) {
        this.total_tokens = total_tokens;
    }

    public int getCompleted_riddles() {
        return completed_riddles;
    }

    public void setCompleted_riddles(int completed_riddles) {
        this.completed_riddles = completed_riddles;
    }

}
