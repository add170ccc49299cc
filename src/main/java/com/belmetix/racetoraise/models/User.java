/*
 * Holds the profile that the get-profile reply returns under data. It is Serializable so
 * MainActivity can put it in an Intent extra for ChangePasswordActivity. Points and tokens stay
 * strings as parsed, and each field is null when its key is absent, as in the password tests that
 * build a User from bare JSON.
 */
package com.belmetix.racetoraise.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("total_points")
    @Expose
    private String totalPoints;
    @SerializedName("total_tokens")
    @Expose
    private String totalTokens;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getTotalTokens() {
        return totalTokens;
    }

    public String getProfileImage() {
        return profileImage;
    }

}
