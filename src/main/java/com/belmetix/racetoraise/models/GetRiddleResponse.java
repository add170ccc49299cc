/*
 * Adds the Question under the question key, not data, to the common status and message.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRiddleResponse extends CommonResponse {

    @SerializedName("question")
    @Expose
    private Question question;

    public Question getQuestion() {
        return question;
    }

}
