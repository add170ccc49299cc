/*
 * Drives MainActivity against the game server from AppTest and follows each of its three ways out:
 * a zone button to that zone's riddles, the team button to the member list, and the password
 * button to the change-password screen. It also checks that the scheduled worker is queued once
 * and that WorkManager runs it. Each next screen is opened from the Intent MainActivity started,
 * so the extras MainActivity set are exactly what that screen receives.
 */
package com.belmetix.racetoraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.belmetix.racetoraise.activities.ChangePasswordActivity;
import com.belmetix.racetoraise.activities.GetAllTeamMembersActivity;
import com.belmetix.racetoraise.activities.ZoneRiddlesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsTheTeamAndItsZones() {
        MainActivity main = open(MainActivity.class);
        assertEquals("Night Owls", text(main, R.id.tv_teamName));
        assertEquals("Points: 0", text(main, R.id.tv_points));
        assertEquals("Keys: 12", text(main, R.id.tv_tokens));
        // The first child of ll_zones is the first zone in the reply.
        Button zone = (Button) ((LinearLayout) main.findViewById(R.id.ll_zones)).getChildAt(0);
        assertEquals("Old Harbour", zone.getText().toString());
        // This click goes through onClick's default branch, which reads the TeamZone tag.
        zone.performClick();
        Intent intent = next(main);
        assertEquals(ZoneRiddlesActivity.class.getName(), intent.getComponent().getClassName());
        // Both ids travel as strings.
        assertEquals("1", intent.getStringExtra("zone_id"));
        assertEquals("7", intent.getStringExtra("team_id"));
    }

    @Test
    public void startSchedulesMyWorkerOnceAndWorkManagerRunsItToSuccess() throws Exception {
        open(MainActivity.class);
        // The second start meets the KEEP policy, so only one unique work item exists.
        open(MainActivity.class);
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("MyWorker").get();
        assertEquals(1, work.size());
        // WorkManager logs each result with its work id, so matching both ties the log line to
        // this queued item.
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Worker result SUCCESS")
                && log.msg.contains(work.get(0).getId().toString())));
    }

    @Test
    public void teamMembersListsTheTeamAndAnUnknownTeamFindsNothing() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_team);
        // The team button's Intent carries the team id taken from the zones reply.
        GetAllTeamMembersActivity members = open(GetAllTeamMembersActivity.class, next(main));
        assertEquals("Night Owls", text(members, R.id.tvHeader));
        RecyclerView list = members.findViewById(R.id.rv_teamMembers);
        assertEquals(3, list.getAdapter().getItemCount());
        // The test casts each row's root view to TextView; position 1 is the second member.
        assertEquals("Ben Ito", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        // A team id the server does not know is expected to give the No data found toast.
        open(GetAllTeamMembersActivity.class, "team_id", "99", "team_name", "Strangers");
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordOpensWithTheProfileAndItsImage() {
        MainActivity main = open(MainActivity.class);
        // The profile request must finish before next can see the started screen, and click waits
        // for it.
        click(main, R.id.btn_password);
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, next(main));
        assertEquals("Asha Rao", text(screen, R.id.tv_name));
        assertEquals("asha@example.com", text(screen, R.id.tv_email));
        assertEquals("Points 0", text(screen, R.id.tv_points));
        assertEquals("Keys 12", text(screen, R.id.tv_tokens));
        // The image request is awaited on its own, since it can arrive after the screen has
        // settled on its text.
        await(() -> server.log.contains("public/images/profile/asha.png"));
        assertTrue(server.log.contains("api/get-user-profile"));
    }
}
