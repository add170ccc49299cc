/*
 * Requests a set of runtime permissions for an Activity, asking only for those not yet granted.
 * The caller passes a map from a readable label to a permission name. Labels of permissions that
 * need a rationale are joined into an OK/Cancel dialog shown before the request. The context given
 * to checkPermission is kept in a field that addPermission and the dialog read, so checkPermission
 * must run first. Results arrive in the Activity's onRequestPermissionsResult with code 124.
 */
package com.belmetix.racetoraise.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtilityUpdated {

    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private Context context;

    /**
     * Returns true only when the SDK is below 23 or every permission is already granted. False
     * means a request or dialog is under way and the answer arrives later. The context must be an
     * Activity, as the casts require.
     */
    public boolean checkPermission(final Context context, HashMap<String, String> permissions) {
        List<String> permissionsNeeded = new ArrayList<String>();
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final List<String> permissionsList = new ArrayList<String>();
            for (Map.Entry<String, String> entry : permissions.entrySet()) {
                System.out.println(entry.getKey() + " = " + entry.getValue());
                if (addPermission(permissionsList, entry.getValue()))
                    permissionsNeeded.add(entry.getKey());
            }


            // Example: with the map {Camera: granted, Storage: denied with a rationale due},
            // permissionsList holds only the storage permission, and the dialog reads "You need to
            // grant access to Storage".
            if (permissionsList.size() > 0) {
                if (permissionsNeeded.size() > 0) {
                    // Need Rationale
                    String message = "You need to grant access to " + permissionsNeeded.get(0);
                    for (int i = 1; i < permissionsNeeded.size(); i++)
                        message = message + ", " + permissionsNeeded.get(i);
                    showMessageOKCancel(message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions((Activity) context, permissionsList.toArray(new String[permissionsList.size()]),
                                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                                }
                            });
                    return false;
                }

                ActivityCompat.requestPermissions((Activity) context, permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the permission to the list when it is not granted. It returns true only if the system
     * also says a rationale should be shown; with a null context it adds nothing.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (context != null) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);

                // Check for Rationale Option
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission))
                    return true;
            }
        }
        return false;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
