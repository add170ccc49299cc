/*
 * Checks three helpers of the app under Robolectric, without the game server: the member spinner
 * adapter, the shared preference store and the permission check.
 */
package com.belmetix.racetoraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belmetix.racetoraise.models.TeamMemberData;
import com.belmetix.racetoraise.utils.IdValueSpinnerAdapter;
import com.belmetix.racetoraise.utils.PermissionUtilityUpdated;
import com.belmetix.racetoraise.utils.PreferenceManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void spinnerShowsNamesWithAGreyDisabledFirstRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Gson fills only full_name, the field the adapter shows; the first member acts as a
        // prompt row.
        ArrayList<TeamMemberData> members = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"full_name\":\"Select a member\"},{\"full_name\":\"Ben Ito\"}]", TeamMemberData[].class)));
        IdValueSpinnerAdapter adapter = new IdValueSpinnerAdapter(activity, R.layout.spinner_text, members);
        FrameLayout parent = new FrameLayout(activity);
        assertEquals("Ben Ito", ((TextView) adapter.getView(1, null, parent)).getText().toString());
        // In the drop-down the prompt row is grey and disabled so it can't be picked, while real
        // members show black.
        TextView first = (TextView) adapter.getDropDownView(0, null, parent);
        TextView second = (TextView) adapter.getDropDownView(1, null, parent);
        assertEquals("Select a member", first.getText().toString());
        assertEquals(Color.GRAY, first.getCurrentTextColor());
        assertEquals(Color.BLACK, second.getCurrentTextColor());
        assertFalse(adapter.isEnabled(0));
        assertTrue(adapter.isEnabled(1));
    }

    @Test
    public void preferencesSavedByOneScreenAreReadByAnother() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Saved through the activity and read through the application, so both contexts must reach
        // the same store; a key never saved reads as an empty string, not null.
        new PreferenceManager(activity).saveString("token", "abc");
        assertEquals("abc", new PreferenceManager(activity.getApplication()).getString("token"));
        assertEquals("", new PreferenceManager(activity).getString("token_type"));
    }

    @Test
    public void permissionsGrantedPassAndMissingOnesAreAskedFor() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        HashMap<String, String> permissions = new HashMap<>();
        permissions.put("Camera", Manifest.permission.CAMERA);
        // Robolectric grants nothing by default, so the check fails and asks for the map's
        // permission values, not its labels.
        assertFalse(new PermissionUtilityUpdated().checkPermission(activity, permissions));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Once the permission is granted, the same map passes.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(new PermissionUtilityUpdated().checkPermission(activity, permissions));
    }
}
