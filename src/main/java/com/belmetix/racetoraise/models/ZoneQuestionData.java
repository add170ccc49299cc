/*
 * Describes one question slot in a zone tier as Gson reads it: the question id, whether the task
 * is completed and whether the answer was correct, all kept as text.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZoneQuestionData {

    @SerializedName("ques_id")
    @Expose
    private String quesId;
    @SerializedName("task_completed")
    @Expose
    private String taskCompleted;
    /**
     * Its accessors keep the underscore, as getIs_correct and setIs_correct, matching the field
     * name.
     */
    @SerializedName("is_correct")
    @Expose
    private String is_correct;

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public String getTaskCompleted() {
        return taskCompleted;
    }

    public void setTaskCompleted(String taskCompleted) {
        this.taskCompleted = taskCompleted;
    }

    public String getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(String is_correct) {
        this.is_correct = is_correct;
    }

}
