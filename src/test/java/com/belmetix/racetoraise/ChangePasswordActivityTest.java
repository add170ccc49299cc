/*
 * Tests the change-password screen against the game server that AppTest starts: how it shows the
 * profile handed to it, the order of its local checks, and how the server answers old passwords.
 * Each screen gets a User parsed from JSON, as MainActivity passes one after the profile reply,
 * and server state carries across screens within one test.
 */
package com.belmetix.racetoraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.belmetix.racetoraise.activities.ChangePasswordActivity;
import com.belmetix.racetoraise.models.User;
import com.belmetix.racetoraise.utils.RetrofitManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends AppTest {

    /**
     * Gson returns null for null JSON, so screen(null) opens with a null user extra.
     */
    private ChangePasswordActivity screen(String userJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)
                .putExtra("user", new Gson().fromJson(userJson, User.class));
        return open(ChangePasswordActivity.class, intent);
    }

    private void submit(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.et_oldpass)).setText(old);
        ((EditText) screen.findViewById(R.id.et_newPass)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_conPass)).setText(confirm);
        // click also waits until any request it starts is answered, so the toast checked next
        // belongs to this submit.
        click(screen, R.id.btn_submit);
    }

    @Test
    public void missingTotalsShowAsZero() {
        ChangePasswordActivity screen = screen("{\"full_name\":\"Asha Rao\"}");
        assertEquals("Asha Rao", text(screen, R.id.tv_name));
        // The test expects 0 on screen when the JSON has no total_points or total_tokens keys.
        assertEquals("Points 0", text(screen, R.id.tv_points));
        assertEquals("Keys 0", text(screen, R.id.tv_tokens));
    }

    @Test
    public void fieldsAreCheckedInOrderBeforeAnythingIsSent() {
        ChangePasswordActivity screen = screen("{}");
        // Each case leaves one field empty or unequal, so the expected toast shows which check
        // runs first; the last differs only by a trailing space, so the comparison must be exact.
        String[][] cases = {
                {"", "new1", "new1", "Enter Old Password"},
                {"secret1", "", "new1", "Enter new Password"},
                {"secret1", "new1", "", "Enter Confirm Password"},
                {"secret1", "new1", "new1 ", "Password and Confirm Password must be same"}};
        for (String[] c : cases) {
            submit(screen, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // An empty request log proves all four rejections stayed on the device.
        assertTrue(server.log.isEmpty());
    }

    @Test
    public void theServerRefusesAWrongOldPasswordAndAcceptsTheRightOne() {
        ChangePasswordActivity screen = screen("{}");
        submit(screen, "guess", "new1", "new1");
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        // A refused old password keeps the screen open for another try.
        assertFalse(screen.isFinishing());
        submit(screen, "secret1", "new1", "new1");
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // A new screen sends secret1 again, but the server now holds new1, so it is refused.
        submit(screen(null), "secret1", "new2", "new2");
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoSettingPasswordsGoOverHttps() {
        // With the property cleared, RetrofitManager sees a different base URL and rebuilds; the
        // test expects that default to use https.
        System.clearProperty("racetoraise.server");
        assertTrue(RetrofitManager.getInstance().baseUrl().isHttps());
    }
}
