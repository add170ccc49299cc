/*
 * Wraps one private SharedPreferences file for simple key-value storage. Every save goes through a
 * single Editor created in the constructor and is written with apply, which updates memory at once
 * and disk in the background.
 */
package com.belmetix.racetoraise.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public PreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(Constants.SHARED_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();
    }

    public void saveString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key) {
        // A missing key yields an empty string, not null.
        return sharedPreferences.getString(key, "");
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void clearPreferences() {
        editor.clear();
        editor.apply();
    }

    /**
     * Takes a boxed Integer, so passing null throws NullPointerException when it unboxes for
     * putInt.
     */
    public void saveInt(String key, Integer value)
    {
        editor.putInt(key, value);
        editor.apply();
    }
}
