/*
 * Wraps one ProgressDialog per screen that cannot be cancelled by the user, so it stays until a
 * reply callback closes it. dismissDialog checks isShowing first, so calling it twice or without a
 * show does nothing.
 */
package com.belmetix.racetoraise.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressManager {

    private ProgressDialog progressDialog;

    public ProgressManager(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
    }

    public void showProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
