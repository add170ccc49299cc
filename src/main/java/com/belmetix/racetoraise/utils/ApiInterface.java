/*
 * Declares the app's HTTP calls for Retrofit, which builds an implementation at runtime from these
 * annotations. Each method returns a Call that the caller runs with execute or enqueue. Paths are
 * the relative names in Constants, resolved against the base URL Retrofit was built with. Signup,
 * login, the OTP check, change-password and forgot-password send no header. The other calls take
 * the session token as an Authorization value passed through exactly as given. Replies are parsed
 * into the model classes, such as ZoneRiddleResponse for a zone's riddles.
 */
package com.belmetix.racetoraise.utils;

import com.belmetix.racetoraise.models.AvailableZonesResponse;
import com.belmetix.racetoraise.models.CommonResponse;
import com.belmetix.racetoraise.models.ForgotPasswardResponse;
import com.belmetix.racetoraise.models.GetAllTeamMemberResponse;
import com.belmetix.racetoraise.models.GetRiddleResponse;
import com.belmetix.racetoraise.models.HintResponse;
import com.belmetix.racetoraise.models.LeaderboardResponse;
import com.belmetix.racetoraise.models.LoginResponse;
import com.belmetix.racetoraise.models.ProfileResponse;
import com.belmetix.racetoraise.models.TeamMemberResponse;
import com.belmetix.racetoraise.models.UpdateProfileResponse;
import com.belmetix.racetoraise.models.ZoneRiddleResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    // Signup Api
    @FormUrlEncoded
    @POST(Constants.API_SIGNUP)
    Call<LoginResponse> register(@Field("full_name") String full_name,
                                 @Field("email") String email,
                                 @Field("password") String password);

    // Login Api
    @FormUrlEncoded
    @POST(Constants.API_LOGIN)
    Call<LoginResponse> login(@Field("email") String email,
                              @Field("password") String password,
                              @Field("device_type") String device_type,
                              @Field("device_id") String device_id);

    /**
     * Sends the OTP with the user's numeric id; Retrofit writes the int into the form body as its
     * decimal text.
     */
    @FormUrlEncoded
    @POST(Constants.API_VERIFY_OTP)
    Call<CommonResponse> verifyOtp(@Field("otp") String otp,
                                   @Field("id") int id);

    /**
     * Takes no token, only the user id and the new password. This differs from updatePassword,
     * which needs the token and the old password as well.
     */
    @FormUrlEncoded
    @POST(Constants.API_CHANGE_PASSWORD)
    Call<CommonResponse> changePassword(@Field("password") String password,
                                   @Field("id") int user_id);


    @FormUrlEncoded
    @POST(Constants.API_FORGOT_PASS)
    Call<ForgotPasswardResponse> forgotpassword(@Field("email") String email);


    /**
     * Sent as multipart. The full name must be wrapped in a RequestBody. The image part has no
     * name here, so the MultipartBody.Part must be built with its own form name and file name.
     */
    @Multipart
    @POST(Constants.API_GET_UPDATE_PROFILE)
    Call<UpdateProfileResponse> updateProfile(@Header("Authorization") String token,
                                              @Part("full_name") RequestBody full_name,

                                              @Part MultipartBody.Part image);

    @GET(Constants.API_GET_USER_PROFILE)
    Call<ProfileResponse> getUserProfile(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST(Constants.API_UPDATE_PASSWORD)
    Call<CommonResponse> updatePassword(@Header("Authorization") String token,
                                        @Field("old_password") String old_password,
                                        @Field("new_password") String new_password);


    /**
     * A GET whose only input is the token header.
     */
    @GET(Constants.API_AVAILAVLE_ZONES)
    Call<AvailableZonesResponse> availableZones(@Header("Authorization") String auth_token);


    /**
     * Returns the tiered riddles for one zone and team, read into ZoneRiddleResponse.
     */
    @FormUrlEncoded
    @POST(Constants.API_ZONE_RIDDLE)
    Call<ZoneRiddleResponse> zoneRiddles(@Header("Authorization") String auth_token,
                                 @Field("zone_id") String zone_id,
                                 @Field("team_id") String team_id);

    /**
     * Arguments are positional. Here zone_id comes before team_id, while submitRiddle,
     * submitAbandoned and getHint take team_id before zone_id. Swapping them at a call site still
     * compiles but sends the wrong values.
     */
    @FormUrlEncoded
    @POST(Constants.API_GET_RIDDLE)
    Call<GetRiddleResponse> getRiddle(@Header("Authorization") String auth_token,
                                 @Field("ques_id") String ques_id,
                                 @Field("zone_id") String zone_id,
                                 @Field("team_id") String team_id,
                                 @Field("points") String points,
                                 @Field("task_completed") String task_completed);


    /**
     * Carries the same ques_id, team_id, zone_id and points fields as submitAbandoned, plus the
     * answer text.
     */
    @FormUrlEncoded
    @POST(Constants.API_SUBMIT_RIDDLE)
    Call<CommonResponse> submitRiddle(@Header("Authorization") String auth_token,
                              @Field("ques_id") String ques_id,
                              @Field("team_id") String team_id,
                              @Field("zone_id") String zone_id,
                              @Field("points") String points,
                              @Field("answer") String answer);



    @FormUrlEncoded
    @POST(Constants.API_SUBMIT_ABANDONED)
    Call<CommonResponse> submitAbandoned(@Header("Authorization") String auth_token,
                               @Field("ques_id") String ques_id,
                               @Field("team_id") String team_id,
                               @Field("zone_id") String zone_id,
                               @Field("points") String points);



    /**
     * Names the hint by hint_id together with the question, team and zone it belongs to.
     */
    @FormUrlEncoded
    @POST(Constants.API_GET_HINT)
    Call<HintResponse> getHint(@Header("Authorization") String auth_token,
                               @Field("hint_id") String hint_id,
                               @Field("ques_id") String ques_id,
                               @Field("team_id") String team_id,
                               @Field("zone_id") String zone_id);


    @FormUrlEncoded
    @POST(Constants.API_SUBMIT_FEEDBACK)
    Call<CommonResponse> submitFeedback(@Header("Authorization") String auth_token,
                               @Field("ques_id") String ques_id,
                               @Field("feedback") String feedback);

    @FormUrlEncoded
    @POST(Constants.API_SUBMIT_TAUNT)
    Call<CommonResponse> sendTaunts(@Header("Authorization") String auth_token,
                               @Field("team_id") String team_id,
                               @Field("message") String message);


    /**
     * Takes only the token, while getTeammembers below also posts an explicit team_id.
     */
    @GET(Constants.API_GET_TEAM)
    Call<TeamMemberResponse> getTeammate(@Header("Authorization") String auth_token);

    @FormUrlEncoded
    @POST(Constants.API_GET_TEAM_MEMBERS)
    Call<GetAllTeamMemberResponse> getTeammembers(@Header("Authorization") String auth_token,
                                      @Field("team_id") String team_id);


    /**
     * This only sends the request. Locally saved values, such as the token kept through
     * PreferenceManager, are not touched by it.
     */
    @GET(Constants.API_LOGOUT)
    Call<CommonResponse> logout(@Header("Authorization") String auth_token);


    @GET(Constants.API_LEADERBOARD)
    Call<LeaderboardResponse> getleaderboard(@Header("Authorization") String auth_token);





}
