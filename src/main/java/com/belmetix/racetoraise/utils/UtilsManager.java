/*
 * Checks for a network before each request and shows the alert used when there is none.
 * isNetworkConnected is false when no active network exists, which OfflineTest forces by clearing
 * it. showAlertConnectionError builds a new alert on each call, with an OK button that only closes
 * it.
 */
package com.belmetix.racetoraise.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

public class UtilsManager {

    private Context context;

    public UtilsManager(Context context) {
        this.context = context;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showAlertConnectionError() {
        new AlertDialog.Builder(context)
                .setTitle(Constants.ERROR_ALERT)
                .setMessage(Constants.ERROR_MESSAGE)
                .setPositiveButton("OK", null)
                .show();
    }
}
