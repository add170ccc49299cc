/*
 * Cuts the network off and checks that each screen's first request, and the password submit, stop
 * at the connectivity check. Every one shows UtilsManager's alert, and the game server logs
 * nothing.
 */
package com.belmetix.racetoraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belmetix.racetoraise.activities.ChangePasswordActivity;
import com.belmetix.racetoraise.activities.GetAllTeamMembersActivity;
import com.belmetix.racetoraise.activities.RiddlesActivity;
import com.belmetix.racetoraise.activities.ZoneRiddlesActivity;
import com.belmetix.racetoraise.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class OfflineTest extends AppTest {

    /**
     * Dismissing each alert after the check means the next isShowing check passes only on a new
     * alert from the next screen.
     */
    private static void assertConnectionAlert() {
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(Constants.ERROR_ALERT,
                ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(Constants.ERROR_MESSAGE,
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();
    }

    @Test
    public void everyRequestShowsTheConnectionAlertAndSendsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isNetworkConnected return false for every screen opened
        // after this.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        open(MainActivity.class);
        assertConnectionAlert();
        open(ZoneRiddlesActivity.class, "zone_id", "1", "team_id", "7");
        assertConnectionAlert();
        open(RiddlesActivity.class, "ques_id", "101", "ques_pt", "10", "zone_id", "1", "team_id", "7");
        assertConnectionAlert();
        open(GetAllTeamMembersActivity.class, "team_id", "7");
        assertConnectionAlert();
        // Opened with no user extra, since only the submit is under test.
        ChangePasswordActivity password = open(ChangePasswordActivity.class);
        // The same value in all three fields passes the local checks, so the submit reaches the
        // network check.
        for (int field : new int[]{R.id.et_oldpass, R.id.et_newPass, R.id.et_conPass}) {
            ((EditText) password.findViewById(field)).setText("secret1");
        }
        click(password, R.id.btn_submit);
        assertConnectionAlert();
        // No screen reached the server, the submit included.
        assertTrue(server.log.isEmpty());
    }
}
