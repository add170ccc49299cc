/*
 * Tests the screen that reports a finished riddle, which is built only from its Intent extras, so
 * it runs under plain Robolectric without AppTest's server or WorkManager set-up. The helper
 * builds the same extras for both tests and adds isAbandon only when asked, so the plain case
 * checks the screen's behaviour with the flag missing.
 */
package com.belmetix.racetoraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmetix.racetoraise.activities.CompletedRiddlesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompletedRiddlesActivityTest {

    private CompletedRiddlesActivity open(boolean abandoned) {
        // Points and keys arrive as ready-made text and progress as an int; the keys extra is
        // named tokents.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompletedRiddlesActivity.class)
                .putExtra("riddle_name", "Riddle 2.1").putExtra("team_name", "Owls")
                .putExtra("zone_name", "Harbour").putExtra("points", "Points: 30")
                .putExtra("tokents", "Keys: 4").putExtra("progress", 70);
        if (abandoned) {
            intent.putExtra("isAbandon", true);
        }
        return Robolectric.buildActivity(CompletedRiddlesActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCompletedRiddleFromItsExtras() {
        CompletedRiddlesActivity activity = open(false);
        Button riddle = activity.findViewById(R.id.btn_riddle);
        // Exact text, including the line break and the spaces around the suffix.
        assertEquals("Riddle 2.1\n   completed!! ", riddle.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, and a completed riddle has none.
        assertNull(riddle.getCompoundDrawables()[0]);
        assertEquals("Owls", ((TextView) activity.findViewById(R.id.tv_team)).getText().toString());
        assertEquals("Harbour", ((TextView) activity.findViewById(R.id.tv_ZoneName)).getText().toString());
        assertEquals("Points: 30", ((TextView) activity.findViewById(R.id.tv_points)).getText().toString());
        assertEquals("Keys: 4", ((TextView) activity.findViewById(R.id.tv_tokens)).getText().toString());
        assertEquals(70, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        // The single int 70 drives both the bar and the percent label.
        assertEquals("70%", ((TextView) activity.findViewById(R.id.tv_progess)).getText().toString());
    }

    @Test
    public void marksAnAbandonedRiddleWithTheCross() {
        Button riddle = open(true).findViewById(R.id.btn_riddle);
        assertEquals("Riddle 2.1\n   abandoned!! ", riddle.getText().toString());
        // Setting isAbandon swaps the suffix and adds a left drawable.
        assertNotNull(riddle.getCompoundDrawables()[0]);
    }
}
