/*
 * Groups a zone's questions into four point tiers. Each tier is a list of ZoneQuestionData that
 * Gson fills from the JSON keys 10_points, 20_points, 30_points and 40_points.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneRiddleData {

    /**
     * A Java name cannot start with a digit, so SerializedName maps the key 10_points to
     * _10Points. The getter drops the underscore, as get10Points, and the other three tiers follow
     * the same pattern.
     */
    @SerializedName("10_points")
    @Expose
    private List<ZoneQuestionData> _10Points = null;
    @SerializedName("20_points")
    @Expose
    private List<ZoneQuestionData> _20Points = null;
    @SerializedName("30_points")
    @Expose
    private List<ZoneQuestionData> _30Points = null;
    @SerializedName("40_points")
    @Expose
    private List<ZoneQuestionData> _40Points = null;

    /**
     * Returns null, not an empty list, when this tier's key is missing from the JSON.
     */
    public List<ZoneQuestionData> get10Points() {
        return _10Points;
    }

    public void set10Points(List<ZoneQuestionData> _10Points) {
        this._10Points = _10Points;
    }

    public List<ZoneQuestionData> get20Points() {
        return _20Points;
    }

    public void set20Points(List<ZoneQuestionData> _20Points) {
        this._20Points = _20Points;
    }

    public List<ZoneQuestionData> get30Points() {
        return _30Points;
    }

    public void set30Points(List<ZoneQuestionData> _30Points) {
        this._30Points = _30Points;
    }

    public List<ZoneQuestionData> get40Points() {
        return _40Points;
    }

    public void set40Points(List<ZoneQuestionData> _40Points) {
        this._40Points = _40Points;
    }

}
