/*
 * Holds the app's shared fixed values: preference keys, permission request codes and messages,
 * user-facing error texts, the preference file name, the live API root and the relative endpoint
 * paths used by the ApiInterface annotations. The package-private fields are visible only inside
 * utils, to classes such as ApiInterface and PreferenceManager. serverUrl is the only method, and
 * it reads a system property on each call.
 */
package com.belmetix.racetoraise.utils;

public class Constants {

    public static final String KEY_ACCESS_TOKEN = "token";
    public static final String KEY_TOKEN_TYPE = "token_type";
    public static final String KEY_USER_PIN = "user_pin";
    public static final String KEY_IS_PIN_ENTERED = "is_pin_entered";
    public static final String KEY_CHECK_LOGIN = "check_login";
    public static final String KEY_SEARCH = "search";
    public static final String IN_APP_PERMISSION = "Need Permissions";
    /**
     * Request codes 1, 2 and 3 must stay distinct so a result callback can tell which request it
     * is answering.
     */
    public static final int KEY_ALL_PERMISSIONS_ACCESS = 3;
    public static final int KEY_STORAGE_ACCESS = 1;
    public static final int KEY_SETTINGS_ACCESS = 2;
    public static final String PERMISSIONS_ACCESS_MESSAGE = "This app requires permissions to access your location and storage";
    public static final int PARENT = 0;
    public static final int CHILD = 1;
    public static final String DEVICE_TYPE = "android";
    public static final String PERMISSION_ACCESS_STORAGE = "permission_storageaccess";
    static final String IMAGE_BASE_URL = "http://images.example/gse/";

    public static final String ERROR_MESSAGE_INVALID_TOKEN = "Please Login and Try Again";
    public static final String ERROR_INVALID_TOKEN = "Invalid Token";
    public static final String ERROR_ALERT_INVALID_TOKEN = "Invalid Token";
    public static final String ERROR_ALERT = "No Internet Connection";
    public static final String ERROR_MESSAGE = "Please Check your Internet Connection and Try Again.";
    public static final String SOMETHING_WENT_WRONG_ERROR = "Oops! Something went wrong";

    /**
     * PreferenceManager opens this file by name. Renaming it starts from an empty store and leaves
     * the old values unread.
     */
    static final String SHARED_PREFERENCE_FILE_NAME = "rr_app";

    static final String LIVE_URL = "https://203.0.113.10/race-to-raise/api/";

    // The server setting: the "racetoraise.server" system property, by default the server of LIVE_URL.
    public static String serverUrl() {
        // String.replace drops every occurrence of api/, so the default is LIVE_URL cut back to
        // end at race-to-raise/. A property set at runtime replaces this default on the next call.
        return System.getProperty("racetoraise.server", LIVE_URL.replace("api/", ""));
    }

    /**
     * These paths have no leading slash, so Retrofit appends each one after the base URL's final
     * segment. A leading slash would make it resolve from the host root instead.
     */
    static final String API_SIGNUP = "register";
    static final String API_LOGIN = "login";
    static final String API_ZONE_RIDDLE = "zone-riddles";
    static final String API_GET_RIDDLE = "get-riddle";
    static final String API_SUBMIT_ABANDONED = "submit-abandoned";
    static final String API_SUBMIT_RIDDLE = "submit-riddle";
    static final String API_VERIFY_OTP = "verify-otp";
    static final String API_FORGOT_PASS = "forgot-password";
    static final String API_GET_UPDATE_PROFILE = "update-user-profile";
    static final String API_UPDATE_PASSWORD = "update-password";
    static final String API_GET_USER_PROFILE = "get-user-profile";
    static final String API_AVAILAVLE_ZONES = "available-zones";
    static final String API_GET_HINT = "get-hint";
    static final String API_SUBMIT_FEEDBACK = "submit-feedback";
    static final String API_SUBMIT_TAUNT = "submit-taunt";
    static final String API_GET_TEAM = "get-team";
    static final String API_GET_TEAM_MEMBERS = "get-team-members";
    static final String API_LOGOUT = "logout";
    static final String API_LEADERBOARD = "get-leaderboard";
    static final String API_CHANGE_PASSWORD = "change-password";
    static final String API_TEAMMATE = "get-teammate";


}
