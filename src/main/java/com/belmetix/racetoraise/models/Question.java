/*
 * Maps one JSON record of a team's attempt at a question in a zone to fields that Gson fills by
 * each SerializedName key. Besides the attempt's own keys (answer, hint use, completion,
 * timestamps), it carries the team totals, the team name, a zone image and a list of GetHint
 * entries. Most values are Strings, so callers parse any number they need themselves.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Question {

    /**
     * This is the only numeric field. A JSON id that is absent or null leaves it null, so unboxing
     * it without a check throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("team_id")
    @Expose
    private String teamId;
    @SerializedName("zone_id")
    @Expose
    private String zoneId;
    /**
     * Kept as a String. Gson's String reading also accepts a bare JSON number, so both 10 and "10"
     * arrive here as the text 10.
     */
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("ques_id")
    @Expose
    private String quesId;
    @SerializedName("user_answer")
    @Expose
    private String userAnswer;
    @SerializedName("hint_id")
    @Expose
    private String hintId;
    /**
     * hint_used and task_completed are held as text, so a caller tests them by string comparison,
     * not as booleans.
     */
    @SerializedName("hint_used")
    @Expose
    private String hintUsed;
    @SerializedName("task_completed")
    @Expose
    private String taskCompleted;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * This stays null, not empty, when the response has no get_hints key, so callers that iterate
     * it must check for null first.
     */
    @SerializedName("get_hints")
    @Expose
    private List<GetHint> getHints = null;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * These four snake-case fields have accessors spelled with the same underscores, such as
     * getTotal_tokens, unlike the camel-case accessors above. Code calling them must use those
     * exact names.
     */
    @SerializedName("total_tokens")
    @Expose
    private String total_tokens;

    @SerializedName("total_points")
    @Expose
    private String total_points;

    @SerializedName("team_name")
    @Expose
    private String team_name;

    @SerializedName("zone_image")
    @Expose
    private String zone_image;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getHintId() {
        return hintId;
    }

    public void setHintId(String hintId) {
        this.hintId = hintId;
    }

    public String getHintUsed() {
        return hintUsed;
    }

    public void setHintUsed(String hintUsed) {
        this.hintUsed = hintUsed;
    }

    public String getTaskCompleted() {
        return taskCompleted;
    }

    public void setTaskCompleted(String taskCompleted) {
        this.taskCompleted = taskCompleted;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Because the field name itself begins with get, its getter reads getGetHints.
     */
    public List<GetHint> getGetHints() {
        return getHints;
    }

    public void setGetHints(List<GetHint> getHints) {
        this.getHints = getHints;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTotal_tokens() {
        return total_tokens;
    }

    public void setTotal_tokens(String total_tokens) {
        this.total_tokens = total_tokens;
    }

    public String getTotal_points() {
        return total_points;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getZone_image() {
        return zone_image;
    }

    public void setZone_image(String zone_image) {
        this.zone_image = zone_image;
    }
}
