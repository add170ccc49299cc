/*
 * Maps a hint object from the keys hint_id and hint, both kept as strings, each null when absent.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetHint {

    @SerializedName("hint_id")
    @Expose
    private String hintId;
    @SerializedName("hint")
    @Expose
    private String hint;

    public String getHintId() {
        return hintId;
    }

    public String getHint() {
        return hint;
    }

}
