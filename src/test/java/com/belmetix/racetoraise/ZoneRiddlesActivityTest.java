/*
 * Checks the zone screen after some riddles have been played through GameServer. It covers the
 * team totals the screen shows, the tile colour for each riddle status, and which screen or dialog
 * a tap on each tile leads to. Setup plays four riddles with the RiddlesActivityTest helpers
 * before opening the zone, so the server's state, not intent extras, decides how the tiles look.
 */
package com.belmetix.racetoraise;

import static com.belmetix.racetoraise.RiddlesActivityTest.answer;
import static com.belmetix.racetoraise.RiddlesActivityTest.riddle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmetix.racetoraise.activities.CompletedRiddlesActivity;
import com.belmetix.racetoraise.activities.RiddlesActivity;
import com.belmetix.racetoraise.activities.ZoneRiddlesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ZoneRiddlesActivityTest extends AppTest {

    private ZoneRiddlesActivity zone;

    /** 1.1 open, 1.2 solved, 1.3 answered wrongly, 1.4 abandoned, the rest unopened. */
    @Before
    public void playSomeRiddles() {
        // Four 10-point riddles cost one key each, leaving 12 − 4 = 8; the solved 102 gives the 10
        // points, and 1.2 and 1.4 are the only riddles that done() counts as completed.
        riddle("101", "10");
        answer("102", "10", "towel");
        answer("103", "10", "spoon");
        RiddlesActivity abandoned = riddle("104", "10");
        click(abandoned, R.id.btn_aband);
        confirm();
        zone = open(ZoneRiddlesActivity.class, "zone_id", "1", "team_id", "7");
        // Emptying the queue lets each later next(zone) see only what a tap started.
        while (next(zone) != null) {
            // drops the screens that the riddles above started
        }
    }

    /**
     * Reads the fill colour whether the tile's background is a plain colour or a shape; any other
     * drawable would fail the cast.
     */
    private int colour(int tile) {
        TextView view = zone.findViewById(tile);
        if (view.getBackground() instanceof ColorDrawable) {
            return ((ColorDrawable) view.getBackground()).getColor();
        }
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    /**
     * Gives null when the tap opens a dialog instead of a screen.
     */
    private Intent tap(int tile) {
        zone.findViewById(tile).performClick();
        return next(zone);
    }

    @Test
    public void tilesAreColouredByStatusUnderTheTeamsTotals() {
        assertEquals("Night Owls", text(zone, R.id.tv_teamName));
        assertEquals("Old Harbour", text(zone, R.id.tv_ZoneName));
        assertEquals("Points: 10", text(zone, R.id.tv_points));
        assertEquals("Keys: 8", text(zone, R.id.tv_tokens));
        assertEquals(20, ((ProgressBar) zone.findViewById(R.id.progressBar)).getProgress());
        assertEquals("20%", text(zone, R.id.tv_progress));
        int blue = colour(R.id.t11);
        assertEquals(blue, colour(R.id.tv13));
        int green = colour(R.id.tv12);
        int orange = colour(R.id.tv14);
        int plain = colour(R.id.tv21);
        assertEquals(plain, colour(R.id.tv41));
        // Four distinct values: opened and wrongly answered tiles share a colour, as do unopened
        // tiles.
        assertEquals(4, new java.util.HashSet<>(java.util.Arrays.asList(blue, green, orange, plain)).size());
    }

    @Test
    public void tilesRouteByStatus() {
        Intent open = tap(R.id.t11);
        assertEquals(RiddlesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("101", open.getStringExtra("ques_id"));
        assertEquals("1", open.getStringExtra("zone_id"));
        assertEquals("7", open.getStringExtra("team_id"));
        // A wrongly answered riddle reopens like an open one, since the server doesn't count it as
        // done.
        assertEquals("103", tap(R.id.tv13).getStringExtra("ques_id"));

        Intent solved = tap(R.id.tv12);
        assertEquals(CompletedRiddlesActivity.class.getName(), solved.getComponent().getClassName());
        assertEquals("Riddle 1.2", solved.getStringExtra("riddle_name"));
        assertEquals("Keys: 8", solved.getStringExtra("tokents"));
        assertFalse(solved.getBooleanExtra("isAbandon", false));
        Intent abandoned = tap(R.id.tv14);
        assertEquals(CompletedRiddlesActivity.class.getName(), abandoned.getComponent().getClassName());
        assertTrue(abandoned.getBooleanExtra("isAbandon", false));

        // An unopened 20-point tile asks first, quoting the 20 / 10 = 2 keys that get-riddle will
        // charge; declining starts nothing.
        assertNull(tap(R.id.tv21));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("This action will cost you 2 keys.", message.getText().toString());
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(next(zone));
        tap(R.id.tv21);
        confirm();
        Intent unopened = next(zone);
        assertEquals("201", unopened.getStringExtra("ques_id"));
        assertEquals("20", unopened.getStringExtra("ques_pt"));
    }

    @Test
    public void backOpensTheStartScreen() {
        click(zone, R.id.ivBack);
        assertEquals(MainActivity.class.getName(), next(zone).getComponent().getClassName());
    }
}
