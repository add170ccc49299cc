/*
 * Plays riddles through RiddlesActivity against the GameServer that AppTest provides. It checks
 * how keys are charged for riddles and hints, how answers, abandonment and feedback reach the
 * server, and which screen follows. The server keeps its state for the whole test, so a reopened
 * riddle shows earlier purchases and answers. ZoneRiddlesActivityTest reuses the static helpers
 * riddle and answer to play riddles before opening its zone.
 */
package com.belmetix.racetoraise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belmetix.racetoraise.activities.RiddlesActivity;
import com.belmetix.racetoraise.activities.ZoneRiddlesActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RiddlesActivityTest extends AppTest {

    /** Opens a riddle of zone 1 as a tile of the zone screen does. */
    static RiddlesActivity riddle(String quesId, String points) {
        // Team 7 and zone 1 must match the seed, or GameServer's get-riddle replies "Riddle not
        // found".
        return open(RiddlesActivity.class, "ques_id", quesId, "ques_pt", points, "task_completed", "0",
                "zone_id", "1", "team_id", "7", "riddle_name", "Riddle " + quesId);
    }

    /**
     * Reopens the riddle, so keys are charged only on its first opening, then submits the typed
     * answer.
     */
    static RiddlesActivity answer(String quesId, String points, String answer) {
        RiddlesActivity riddle = riddle(quesId, points);
        ((EditText) riddle.findViewById(R.id.ed_ans)).setText(answer);
        click(riddle, R.id.btn_submit);
        return riddle;
    }

    static void assertBackInZone(RiddlesActivity riddle) {
        Intent intent = next(riddle);
        assertEquals(ZoneRiddlesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("zone_id"));
        assertEquals("7", intent.getStringExtra("team_id"));
    }

    @Test
    public void showsTheRiddleAndChargesItsKeysOnce() {
        // Keys: 9 is the seeded 12 less 30 / 10 = 3 keys; the second open below charges nothing,
        // as the server charges only while the riddle's task is 0.
        RiddlesActivity riddle = riddle("301", "30");
        assertEquals("What is full of holes but still holds water?", text(riddle, R.id.tv_question));
        assertEquals("Riddle 301", text(riddle, R.id.tv_riddle));
        assertEquals("Night Owls", text(riddle, R.id.tv_teamNme));
        assertEquals("Points: 0", text(riddle, R.id.tv_points));
        assertEquals("Keys: 9", text(riddle, R.id.tv_tokens));
        assertEquals(View.VISIBLE, riddle.findViewById(R.id.tv_hint2).getVisibility());
        assertEquals(View.GONE, riddle.findViewById(R.id.tv_hint3).getVisibility());
        // Awaited rather than asserted at once, since the server logs paths on its own threads.
        await(() -> server.log.contains("public/images/zone/harbour.png"));
        assertEquals("Keys: 9", text(riddle("301", "30"), R.id.tv_tokens));
    }

    @Test
    public void tooFewKeysClosesTheRiddle() {
        // These cost 4 + 3 + 3 + 2 = 12 keys, all the team has, leaving none for the 1-key riddle
        // 101.
        for (String[] opened : new String[][]{{"401", "40"}, {"301", "30"}, {"302", "30"}, {"201", "20"}}) {
            riddle(opened[0], opened[1]);
        }
        RiddlesActivity refused = riddle("101", "10");
        assertEquals("You don't have enough keys to perform this task", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void hintsAreBoughtInOrderForOneKeyEach() {
        RiddlesActivity riddle = riddle("301", "30");
        // Out of order the app must not offer the purchase; the server would also refuse hint 2
        // while no hint is used.
        click(riddle, R.id.tv_hint2);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(riddle, R.id.tv_hint1);
        confirm();
        assertEquals("In the kitchen", text(riddle, R.id.tv_token1));
        assertEquals("Keys: 8", text(riddle, R.id.tv_tokens));
        assertFalse(riddle.findViewById(R.id.tv_hint1).isEnabled());
        click(riddle, R.id.tv_hint2);
        confirm();
        assertEquals("Squeeze it", text(riddle, R.id.tv_token2));
        assertEquals("Keys: 7", text(riddle, R.id.tv_tokens));

        // The server sends the text of each hint below hint_used, so both bought hints come back
        // without another charge.
        RiddlesActivity again = riddle("301", "30");
        assertEquals("In the kitchen", text(again, R.id.tv_token1));
        assertEquals("Squeeze it", text(again, R.id.tv_token2));
        assertFalse(again.findViewById(R.id.tv_hint2).isEnabled());
    }

    @Test
    public void answersAreRefusedEmptyAndJudgedByTheServer() {
        // Stopped in the app: no request is sent and no screen starts.
        RiddlesActivity empty = answer("101", "10", "");
        assertEquals("Enter answer", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.contains("api/submit-riddle"));
        assertNull(next(empty));

        // A wrong answer leaves task 2 with correct false, which done() doesn't count as finished,
        // so 101 can be answered again.
        assertBackInZone(answer("101", "10", "spoon"));
        assertEquals("Incorrect Answer", ShadowToast.getTextOfLatestToast());
        // The server trims the answer and ignores case, so " Piano " earns the riddle's 10 points;
        // the third answer then gets status 3.
        assertBackInZone(answer("101", "10", " Piano "));
        assertEquals("Congratulations!", ShadowToast.getTextOfLatestToast());
        assertEquals("Points: 10", text(riddle("101", "10"), R.id.tv_points));
        assertBackInZone(answer("101", "10", "piano"));
        assertEquals("This riddle is already completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void abandonsAfterConfirming() {
        RiddlesActivity riddle = riddle("102", "10");
        click(riddle, R.id.btn_aband);
        confirm();
        assertEquals("Riddle abandoned", ShadowToast.getTextOfLatestToast());
        assertBackInZone(riddle);
    }

    @Test
    public void feedbackIsSentFromTheSheetAndAnEmptyOneRefused() {
        RiddlesActivity riddle = riddle("101", "10");
        click(riddle, R.id.iv_feedback);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        sheet.findViewById(R.id.continueBtn).performClick();
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.contains("api/submit-feedback"));
        ((EditText) sheet.findViewById(R.id.et_message)).setText("Lovely riddle");
        sheet.findViewById(R.id.continueBtn).performClick();
        // The log is read only after settle(), as GameServer handles requests on its own thread
        // pool.
        settle();
        assertTrue(server.log.contains("api/submit-feedback"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void backOpensTheZone() {
        RiddlesActivity riddle = riddle("101", "10");
        riddle.onBackPressed();
        assertBackInZone(riddle);
    }
}
