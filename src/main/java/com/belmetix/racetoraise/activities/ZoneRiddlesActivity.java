/*
 * Shows one zone's riddle board for a team: ten riddle buttons in 10-, 20-, 30- and 40-point
 * tiers, loaded from the server once when the screen is created. The zone and team ids arrive as
 * intent extras. apiGetZoneRiddle sends them with the stored auth token, fills one list per tier,
 * colours each button by its attempt state, and fills the team, zone, points, keys and progress
 * header. onClick maps each button to a fixed index in its tier list and, from that entry's
 * task_completed and is_correct strings, opens either RiddlesActivity or CompletedRiddlesActivity;
 * state "0" first asks for confirmation with a key cost. The tier lists and the response's zone_id
 * and team_id are the state the fetch hands to the clicks, so every riddle button does nothing
 * until a successful response has filled its list.
 */
package com.belmetix.racetoraise.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belmetix.racetoraise.MainActivity;
import com.belmetix.racetoraise.R;
import com.belmetix.racetoraise.models.ZoneQuestionData;
import com.belmetix.racetoraise.models.ZoneRiddleData;
import com.belmetix.racetoraise.models.ZoneRiddleResponse;
import com.belmetix.racetoraise.utils.ApiInterface;
import com.belmetix.racetoraise.utils.PreferenceManager;
import com.belmetix.racetoraise.utils.ProgressManager;
import com.belmetix.racetoraise.utils.RetrofitManager;
import com.belmetix.racetoraise.utils.UtilsManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the back icon and all ten riddle buttons, and onClick
 * dispatches on the view id.
 */
public class ZoneRiddlesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Back icon in the shared header, made visible in initView because it is not shown by default
     * in this screen's state.
     */
    private ImageView ivBack;
    private TextView tvHeader;
    /**
     * Tier containers are bound in initView but get no click listener here; clicks are handled
     * only on the individual riddle views.
     */
    private LinearLayout ll_10pt, ll_20pt, ll_30pt, ll_40pt;
    /**
     * Header views written by the response callback; team, zone, points and keys are later copied
     * as text into the summary screen's extras, so what they display is what gets passed on.
     */
    private TextView tv_ZoneName, tv_teamName, tv_points, tv_tokens, tv_progress;
    private ProgressBar progressBar;
    /**
     * Riddle buttons named by tier and position: the first digit picks the tier list (1 for 10
     * points up to 4 for 40 points) and the second is the index plus one, so tv23 reads index 2 of
     * the 20-point list and t11 reads index 0 of the 10-point list.
     */
    private TextView t11, tv12, tv13, tv14;
    private TextView tv21, tv22, tv23;
    private TextView tv31, tv32;
    private TextView tv41;

    /**
     * Supplies the token_type and token strings that apiGetZoneRiddle joins into the authorization
     * value sent with the request.
     */
    private PreferenceManager preferenceManager;
    /**
     * Shows the blocking progress dialog while the request is in flight; the callback dismisses it
     * in both the response and failure paths.
     */
    private ProgressManager progressManager;
    /**
     * Provides the connectivity check that decides whether the request is sent at all, and the
     * alert shown when it is not.
     */
    private UtilsManager utilsManager;

    /**
     * teamID and zoneID come from the launching intent and are used only for the fetch; team_id
     * and zone_id are copied from the server response and are the values forwarded to
     * RiddlesActivity, so they stay null until a successful response arrives.
     */
    private String teamID, zoneID, team_id, zone_id, task_completed;

    /**
     * One list per point tier, filled in server order by the response callback; the index into
     * each list decides which button an entry belongs to, so the server's ordering within a tier
     * fixes the button-to-riddle mapping.
     */
    private List<ZoneQuestionData> zoneQuestionDataList10, zoneQuestionDataList20, zoneQuestionDataList30, zoneQuestionDataList40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, since every findViewById there looks up ids
        // inside activity_zone_riddles.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_riddles);

        // Extras are read before initView because initView starts the fetch that sends teamID and
        // zoneID; a missing extra leaves the field null, and that null is what the request
        // receives.
        if (getIntent() != null) {
            teamID = getIntent().getStringExtra("team_id");
            zoneID = getIntent().getStringExtra("zone_id");
        }

        // initClass must run before initView: the fetch started at the end of initView uses the
        // managers, and its callback and the click handlers use the lists, all created in
        // initClass.
        initClass();
        initView();
    }

    private void initClass() {
        // Lists start empty, and each click case checks the size before reading, so every riddle
        // button stays inert until the response fills its tier.
        zoneQuestionDataList10 = new ArrayList<>();
        zoneQuestionDataList20 = new ArrayList<>();
        zoneQuestionDataList30 = new ArrayList<>();
        zoneQuestionDataList40 = new ArrayList<>();
        // All three helpers take this activity as their context, so they are tied to this
        // instance's lifetime.
        utilsManager = new UtilsManager(this);
        progressManager = new ProgressManager(this);
        preferenceManager = new PreferenceManager(this);
    }

    private void initView() {
        // Views are bound in one pass before any listener is set or any request is made; each id
        // must exist in the layout or the later calls on the field fail.
        ivBack = findViewById(R.id.ivBack);
        tvHeader = findViewById(R.id.tvHeader);
        ll_10pt = findViewById(R.id.ll_10pt);
        ll_20pt = findViewById(R.id.ll_20pt);
        ll_30pt = findViewById(R.id.ll_30pt);
        ll_40pt = findViewById(R.id.ll_40pt);
        tv_ZoneName = findViewById(R.id.tv_ZoneName);
        tv_teamName = findViewById(R.id.tv_teamName);
        tv_points = findViewById(R.id.tv_points);
        tv_tokens = findViewById(R.id.tv_tokens);
        progressBar = findViewById(R.id.progressBar);
        tv_progress = findViewById(R.id.tv_progress);
        t11 = findViewById(R.id.t11);
        tv12 = findViewById(R.id.tv12);
        tv13 = findViewById(R.id.tv13);
        tv14 = findViewById(R.id.tv14);
        tv21 = findViewById(R.id.tv21);
        tv22 = findViewById(R.id.tv22);
        tv23 = findViewById(R.id.tv23);
        tv31 = findViewById(R.id.tv31);
        tv32 = findViewById(R.id.tv32);
        tv41 = findViewById(R.id.tv41);

        ivBack.setVisibility(View.VISIBLE);
        // Header title is fixed text; the zone's own name goes into tv_ZoneName once the response
        // arrives.
        tvHeader.setText("Zone Riddles");

        // Only the back icon and the ten riddle buttons get this listener; any other id reaching
        // onClick matches no case and has no effect.
        ivBack.setOnClickListener(this);
        t11.setOnClickListener(this);
        tv12.setOnClickListener(this);
        tv13.setOnClickListener(this);
        tv14.setOnClickListener(this);
        tv21.setOnClickListener(this);
        tv22.setOnClickListener(this);
        tv23.setOnClickListener(this);
        tv31.setOnClickListener(this);
        tv32.setOnClickListener(this);
        tv41.setOnClickListener(this);

        // The fetch runs last, so every view and list the callback writes to already exists when
        // it fires.
        apiGetZoneRiddle();

    }

    /**
     * When a new intent reaches this existing instance, the screen is finished and relaunched with
     * that intent, so onCreate reads the new team and zone extras and fetches again; the old
     * lists, which are only ever appended to, go away with the old instance instead of mixing two
     * zones' riddles.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    /**
     * Each riddle case applies the same decision to its entry's task_completed string: "2" goes to
     * the summary if is_correct is "1" and back to the riddle otherwise, "3" goes to the summary
     * flagged isAbandon, "0" asks for confirmation first, and any other value, such as "1", opens
     * the riddle directly. Example: an entry with task_completed "2" and is_correct "0" reopens
     * RiddlesActivity with no dialog.
     */
    @Override
    public void onClick(View view) {
        // Shared by the branches that launch immediately; the dialog callbacks declare their own
        // local Intent because this variable is reassigned and so cannot be captured by an
        // anonymous listener.
        Intent intent;
        switch (view.getId()) {
            // Goes through the overridden onBackPressed, so the back icon opens MainActivity in
            // the same way as the system back action.
            case R.id.ivBack:
                onBackPressed();
                break;


            // Entry 0 of the 10-point list; the size check turns a click before the response, or
            // on a shorter list, into a no-op instead of an IndexOutOfBoundsException.
            case R.id.t11:
                if (zoneQuestionDataList10.size() > 0) {
                    // matches("2") is a whole-string regex match, so it behaves like an exact,
                    // case-sensitive equals; values such as "02" or "2 " skip this branch, match
                    // neither "3" nor "0", and land in the final else that opens the riddle.
                    if (zoneQuestionDataList10.get(0).getTaskCompleted().matches("2")) {
                        // Only this branch reads is_correct, so it must be non-null whenever
                        // task_completed is "2"; any value other than "1" counts as not correct.
                        if (zoneQuestionDataList10.get(0).getIs_correct().equalsIgnoreCase("1")) {
                            intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                            // The summary receives display text copied from the header views
                            // rather than raw numbers, so it shows whatever the header currently
                            // reads, e.g. "Points: 120"; the "tokents" key must match the key the
                            // summary screen reads.
                            intent.putExtra("task_completed", zoneQuestionDataList10.get(0).getTaskCompleted());
                            intent.putExtra("riddle_name", "Riddle 1.1");
                            intent.putExtra("team_name", tv_teamName.getText().toString());
                            intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                            intent.putExtra("points", tv_points.getText().toString());
                            intent.putExtra("tokents", tv_tokens.getText().toString());
                            // Progress is sent as the bar's int value, e.g. 70 after seven
                            // completed riddles, not as the "70%" label text.
                            intent.putExtra("progress", progressBar.getProgress());
                            startActivity(intent);
                        } else {
                            // The riddle screen gets the question id, the tier value as a string
                            // and the response's zone_id and team_id, not the intent's teamID and
                            // zoneID.
                            intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                            intent.putExtra("ques_id", zoneQuestionDataList10.get(0).getQuesId());
                            intent.putExtra("task_completed", zoneQuestionDataList10.get(0).getTaskCompleted());
                            // Tier value is a string literal per case, not read from the entry, so
                            // moving a button to another tier means changing this literal and the
                            // dialog's key count together.
                            intent.putExtra("ques_pt", "10");
                            intent.putExtra("zone_id", zone_id);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("riddle_name", "Riddle 1.1");
                            startActivity(intent);
                        }

                    } else if (zoneQuestionDataList10.get(0).getTaskCompleted().equalsIgnoreCase("3")) {
                        intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                        intent.putExtra("task_completed", zoneQuestionDataList10.get(0).getTaskCompleted());
                        intent.putExtra("riddle_name", "Riddle 1.1");
                        intent.putExtra("team_name", tv_teamName.getText().toString());
                        intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                        intent.putExtra("points", tv_points.getText().toString());
                        intent.putExtra("tokents", tv_tokens.getText().toString());
                        intent.putExtra("progress", progressBar.getProgress());
                        intent.putExtra("isAbandon", true);
                        startActivity(intent);
                    } else if (zoneQuestionDataList10.get(0).getTaskCompleted().equalsIgnoreCase("0")) {
                        // The dialog only confirms; this screen itself does not change the key
                        // count or refetch after the riddle opens.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("This action will cost you 1 key.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Reads entry 0 again when Yes is pressed; the lists are
                                        // filled only once per instance, so it is the same entry
                                        // that opened the dialog.
                                        Intent intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                                        intent.putExtra("ques_id", zoneQuestionDataList10.get(0).getQuesId());
                                        intent.putExtra("task_completed", zoneQuestionDataList10.get(0).getTaskCompleted());
                                        intent.putExtra("ques_pt", "10");
                                        intent.putExtra("zone_id", zone_id);
                                        intent.putExtra("team_id", team_id);
                                        intent.putExtra("riddle_name", "Riddle 1.1");
                                        startActivity(intent);

                                    }


                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    // No simply lets the dialog close; nothing is sent and no
                                    // screen is opened.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        // Any remaining state, including "1" and values the other branches do not
                        // recognise, opens the riddle directly with no confirmation.
                        intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                        intent.putExtra("ques_id", zoneQuestionDataList10.get(0).getQuesId());
                        intent.putExtra("task_completed", zoneQuestionDataList10.get(0).getTaskCompleted());
                        intent.putExtra("ques_pt", "10");
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("riddle_name", "Riddle 1.1");
                        startActivity(intent);
                    }

                }
                // Without this break control would fall into the tv12 case and could launch a
                // second screen for the wrong riddle.
                break;


            // Entry 1 of the 10-point list; the guard size > 1 is exactly the minimum size that
            // makes get(1) valid.
            case R.id.tv12:
                if (zoneQuestionDataList10.size() > 1) {
                    if (zoneQuestionDataList10.get(1).getTaskCompleted().matches("2")) {
                        if (zoneQuestionDataList10.get(1).getIs_correct().equalsIgnoreCase("1")) {
                            intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                            intent.putExtra("task_completed", zoneQuestionDataList10.get(1).getTaskCompleted());
                            // The riddle_name label is a fixed string per button, so the summary's
                            // title follows the button's position, not anything in the entry
                            // itself.
                            intent.putExtra("riddle_name", "Riddle 1.2");
                            intent.putExtra("team_name", tv_teamName.getText().toString());
                            intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                            intent.putExtra("points", tv_points.getText().toString());
                            intent.putExtra("tokents", tv_tokens.getText().toString());
                            intent.putExtra("progress", progressBar.getProgress());
                            startActivity(intent);


                        } else {
                            intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                            intent.putExtra("ques_id", zoneQuestionDataList10.get(1).getQuesId());
                            intent.putExtra("task_completed", zoneQuestionDataList10.get(1).getTaskCompleted());
                            intent.putExtra("ques_pt", "10");
                            intent.putExtra("zone_id", zone_id);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("riddle_name", "Riddle 1.2");
                            startActivity(intent);
                        }

                    } else if (zoneQuestionDataList10.get(1).getTaskCompleted().equalsIgnoreCase("3")) {
                        intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                        intent.putExtra("task_completed", zoneQuestionDataList10.get(1).getTaskCompleted());
                        intent.putExtra("riddle_name", "Riddle 1.2");
                        intent.putExtra("team_name", tv_teamName.getText().toString());
                        intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                        intent.putExtra("points", tv_points.getText().toString());
                        intent.putExtra("tokents", tv_tokens.getText().toString());
                        intent.putExtra("progress", progressBar.getProgress());
                        intent.putExtra("isAbandon", true);
                        startActivity(intent);
                    } else if (zoneQuestionDataList10.get(1).getTaskCompleted().equalsIgnoreCase("0")) {
                        // Same 1-key confirmation as the other 10-point riddles; the message text
                        // is the only place the cost appears in this screen.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("This action will cost you 1 key.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                                        intent.putExtra("ques_id", zoneQuestionDataList10.get(1).getQuesId());
                                        intent.putExtra("task_completed", zoneQuestionDataList10.get(1).getTaskCompleted());
                                        intent.putExtra("ques_pt", "10");
                                        intent.putExtra("zone_id", zone_id);
                                        intent.putExtra("team_id", team_id);
                                        intent.putExtra("riddle_name", "Riddle 1.2");
                                        startActivity(intent);


                                    }


                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        // Direct open for states other than "0", "2" and "3"; no key message is
                        // shown on this path.
                        intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                        intent.putExtra("ques_id", zoneQuestionDataList10.get(1).getQuesId());
                        intent.putExtra("task_completed", zoneQuestionDataList10.get(1).getTaskCompleted());
                        intent.putExtra("ques_pt", "10");
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("riddle_name", "Riddle 1.2");
                        startActivity(intent);
                    }

                }
                break;


            // Entry 2 of the 10-point list; all four 10-point buttons send ques_pt "10" and quote
            // 1 key.
            case R.id.tv13:
                if (zoneQuestionDataList10.size() > 2) {
                    // Same whole-string match as the other cases, so the branch order (2, then 3,
                    // then 0, then everything else) decides the outcome for each state value.
                    if (zoneQuestionDataList10.get(2).getTaskCompleted().matches("2")) {
                        if (zoneQuestionDataList10.get(2).getIs_correct().equalsIgnoreCase("1")) {
                            intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                            intent.putExtra("task_completed", zoneQuestionDataList10.get(2).getTaskCompleted());
                            intent.putExtra("riddle_name", "Riddle 1.3");
                            intent.putExtra("team_name", tv_teamName.getText().toString());
                            intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                            intent.putExtra("points", tv_points.getText().toString());
                            intent.putExtra("tokents", tv_tokens.getText().toString());
                            intent.putExtra("progress", progressBar.getProgress());
                            startActivity(intent);


                        } else {
                            intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                            intent.putExtra("ques_id", zoneQuestionDataList10.get(2).getQuesId());
                            intent.putExtra("task_completed", zoneQuestionDataList10.get(2).getTaskCompleted());
                            intent.putExtra("ques_pt", "10");
                            intent.putExtra("zone_id", zone_id);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("riddle_name", "Riddle 1.3");
                            startActivity(intent);
                        }

                    } else if (zoneQuestionDataList10.get(2).getTaskCompleted().equalsIgnoreCase("3")) {
                        // isAbandon is put only on this "3" path; the correct-answer path leaves
                        // it out, and the summary then sees the extra as absent.
                        intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                        intent.putExtra("task_completed", zoneQuestionDataList10.get(2).getTaskCompleted());
                        intent.putExtra("riddle_name", "Riddle 1.3");
                        intent.putExtra("team_name", tv_teamName.getText().toString());
                        intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                        intent.putExtra("points", tv_points.getText().toString());
                        intent.putExtra("tokents", tv_tokens.getText().toString());
                        intent.putExtra("progress", progressBar.getProgress());
                        intent.putExtra("isAbandon", true);
                        startActivity(intent);
                    } else if (zoneQuestionDataList10.get(2).getTaskCompleted().equalsIgnoreCase("0")) {
                        // Confirmation for the third 10-point riddle, built fresh on each click,
                        // so two quick clicks can stack two dialogs.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("This action will cost you 1 key.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                                        intent.putExtra("ques_id", zoneQuestionDataList10.get(2).getQuesId());
                                        intent.putExtra("task_completed", zoneQuestionDataList10.get(2).getTaskCompleted());
                                        intent.putExtra("ques_pt", "10");
                                        intent.putExtra("zone_id", zone_id);
                                        intent.putExtra("team_id", team_id);
                                        intent.putExtra("riddle_name", "Riddle 1.3");
                                        startActivity(intent);


                                    }


                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                        intent.putExtra("ques_id", zoneQuestionDataList10.get(2).getQuesId());
                        intent.putExtra("task_completed", zoneQuestionDataList10.get(2).getTaskCompleted());
                        intent.putExtra("ques_pt", "10");
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("riddle_name", "Riddle 1.3");
                        startActivity(intent);
                    }
                }
                break;

            // Entry 3, the last 10-point riddle; >= 4 is the same bound as > 3, the minimum size
            // for get(3).
            case R.id.tv14:
                if (zoneQuestionDataList10.size() >= 4) {
                    if (zoneQuestionDataList10.get(3).getTaskCompleted().matches("2")) {
                        if (zoneQuestionDataList10.get(3).getIs_correct().equalsIgnoreCase("1")) {
                            intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                            intent.putExtra("task_completed", zoneQuestionDataList10.get(3).getTaskCompleted());
                            intent.putExtra("riddle_name", "Riddle 1.4");
                            intent.putExtra("team_name", tv_teamName.getText().toString());
                            intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                            intent.putExtra("points", tv_points.getText().toString());
                            intent.putExtra("tokents", tv_tokens.getText().toString());
                            intent.putExtra("progress", progressBar.getProgress());
                            // Launching does not finish this screen, so returning from the summary
                            // lands back on this board with the data from the original fetch.
                            startActivity(intent);
                        } else {
                            intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                            intent.putExtra("ques_id", zoneQuestionDataList10.get(3).getQuesId());
                            intent.putExtra("task_completed", zoneQuestionDataList10.get(3).getTaskCompleted());
                            intent.putExtra("ques_pt", "10");
                            intent.putExtra("zone_id", zone_id);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("riddle_name", "Riddle 1.4");
                            startActivity(intent);
                        }

                    } else if (zoneQuestionDataList10.get(3).getTaskCompleted().equalsIgnoreCase("3")) {
                        intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                        intent.putExtra("task_completed", zoneQuestionDataList10.get(3).getTaskCompleted());
                        intent.putExtra("riddle_name", "Riddle 1.4");
                        intent.putExtra("team_name", tv_teamName.getText().toString());
                        intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                        intent.putExtra("points", tv_points.getText().toString());
                        intent.putExtra("tokents", tv_tokens.getText().toString());
                        intent.putExtra("progress", progressBar.getProgress());
                        intent.putExtra("isAbandon", true);
                        startActivity(intent);
                    } else if (zoneQuestionDataList10.get(3).getTaskCompleted().equalsIgnoreCase("0")) {
                        // Fourth and last 1-key confirmation; the 10-point tier is the only tier
                        // with four riddles.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("This action will cost you 1 key.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                                        intent.putExtra("ques_id", zoneQuestionDataList10.get(3).getQuesId());
                                        intent.putExtra("task_completed", zoneQuestionDataList10.get(3).getTaskCompleted());
                                        intent.putExtra("ques_pt", "10");
                                        intent.putExtra("zone_id", zone_id);
                                        intent.putExtra("team_id", team_id);
                                        intent.putExtra("riddle_name", "Riddle 1.4");
                                        startActivity(intent);


                                    }


                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        // Direct open of riddle 1.4 for states outside the explicit branches.
                        intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                        intent.putExtra("ques_id", zoneQuestionDataList10.get(3).getQuesId());
                        intent.putExtra("task_completed", zoneQuestionDataList10.get(3).getTaskCompleted());
                        intent.putExtra("ques_pt", "10");
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("riddle_name", "Riddle 1.4");
                        startActivity(intent);
                    }
                }
                break;


            // First 20-point riddle; from here the dialog quotes 2 keys and ques_pt becomes "20",
            // read from zoneQuestionDataList20.
            case R.id.tv21:
                if (zoneQuestionDataList20.size() > 0) {
                    // The 20-point entries use the same state strings as the 10-point ones, so the
                    // shared setAttempted colouring applies unchanged.
                    if (zoneQuestionDataList20.get(0).getTaskCompleted().matches("2")) {
                        if (zoneQuestionDataList20.get(0).getIs_correct().equalsIgnoreCase("1")) {
                            intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                            intent.putExtra("task_completed", zoneQuestionDataList20.get(0).getTaskCompleted());
                            intent.putExtra("riddle_name", "Riddle 2.1");
                            intent.putExtra("team_name", tv_teamName.getText().toString());
                            intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                            intent.putExtra("points", tv_points.getText().toString());
                            intent.putExtra("tokents", tv_tokens.getText().toString());
                            intent.putExtra("progress", progressBar.getProgress());
                            startActivity(intent);

                        } else {
                            intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                            intent.putExtra("ques_id", zoneQuestionDataList20.get(0).getQuesId());
                            intent.putExtra("task_completed", zoneQuestionDataList20.get(0).getTaskCompleted());
                            intent.putExtra("ques_pt", "20");
                            intent.putExtra("zone_id", zone_id);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("riddle_name", "Riddle 2.1");
                            startActivity(intent);

                        }

                    } else if (zoneQuestionDataList20.get(0).getTaskCompleted().equalsIgnoreCase("3")) {
                        intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                        intent.putExtra("task_completed", zoneQuestionDataList20.get(0).getTaskCompleted());
                        intent.putExtra("riddle_name", "Riddle 2.1");
                        intent.putExtra("team_name", tv_teamName.getText().toString());
                        intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                        intent.putExtra("points", tv_points.getText().toString());
                        intent.putExtra("tokents", tv_tokens.getText().toString());
                        intent.putExtra("progress", progressBar.getProgress());
                        intent.putExtra("isAbandon", true);
                        startActivity(intent);
                    } else if (zoneQuestionDataList20.get(0).getTaskCompleted().equalsIgnoreCase("0")) {
                        // Costs 2 keys per the message, double the 10-point tier, matching the
                        // tier number.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("This action will cost you 2 keys.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                                        intent.putExtra("ques_id", zoneQuestionDataList20.get(0).getQuesId());
                                        intent.putExtra("task_completed", zoneQuestionDataList20.get(0).getTaskCompleted());
                                        intent.putExtra("ques_pt", "20");
                                        intent.putExtra("zone_id", zone_id);
                                        intent.putExtra("team_id", team_id);
                                        intent.putExtra("riddle_name", "Riddle 2.1");
                                        startActivity(intent);


                                    }


                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        // Direct open for riddle 2.1 in any state not handled above.
                        intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                        intent.putExtra("ques_id", zoneQuestionDataList20.get(0).getQuesId());
                        intent.putExtra("task_completed", zoneQuestionDataList20.get(0).getTaskCompleted());
                        intent.putExtra("ques_pt", "20");
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("riddle_name", "Riddle 2.1");
                        startActivity(intent);

                    }

                }
                break;
            // Entry 1 of the 20-point list, guarded by size > 1.
            case R.id.tv22:
                if (zoneQuestionDataList20.size() > 1) {
                    if (zoneQuestionDataList20.get(1).getTaskCompleted().matches("2")) {
                        if (zoneQuestionDataList20.get(1).getIs_correct().equalsIgnoreCase("1")) {
                            intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                            intent.putExtra("task_completed", zoneQuestionDataList20.get(1).getTaskCompleted());
                            intent.putExtra("riddle_name", "Riddle 2.2");
                            intent.putExtra("team_name", tv_teamName.getText().toString());
                            intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                            intent.putExtra("points", tv_points.getText().toString());
                            intent.putExtra("tokents", tv_tokens.getText().toString());
                            intent.putExtra("progress", progressBar.getProgress());
                            startActivity(intent);


                        } else {
                            intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                            intent.putExtra("ques_id", zoneQuestionDataList20.get(1).getQuesId());
                            intent.putExtra("task_completed", zoneQuestionDataList20.get(1).getTaskCompleted());
                            intent.putExtra("ques_pt", "20");
                            intent.putExtra("zone_id", zone_id);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("riddle_name", "Riddle 2.2");
                            startActivity(intent);

                        }

                    } else if (zoneQuestionDataList20.get(1).getTaskCompleted().equalsIgnoreCase("3")) {
                        // Abandoned 2.2 goes to the summary with isAbandon, like every other tier.
                        intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                        intent.putExtra("task_completed", zoneQuestionDataList20.get(1).getTaskCompleted());
                        intent.putExtra("riddle_name", "Riddle 2.2");
                        intent.putExtra("team_name", tv_teamName.getText().toString());
                        intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                        intent.putExtra("points", tv_points.getText().toString());
                        intent.putExtra("tokents", tv_tokens.getText().toString());
                        intent.putExtra("progress", progressBar.getProgress());
                        intent.putExtra("isAbandon", true);
                        startActivity(intent);
                    } else if (zoneQuestionDataList20.get(1).getTaskCompleted().equalsIgnoreCase("0")) {
                        // Same 2-key confirmation as riddle 2.1.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("This action will cost you 2 keys.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                                        intent.putExtra("ques_id", zoneQuestionDataList20.get(1).getQuesId());
                                        intent.putExtra("task_completed", zoneQuestionDataList20.get(1).getTaskCompleted());
                                        intent.putExtra("ques_pt", "20");
                                        intent.putExtra("zone_id", zone_id);
                                        intent.putExtra("team_id", team_id);
                                        intent.putExtra("riddle_name", "Riddle 2.2");
                                        startActivity(intent);


                                    }


                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                        intent.putExtra("ques_id", zoneQuestionDataList20.get(1).getQuesId());
                        intent.putExtra("task_completed", zoneQuestionDataList20.get(1).getTaskCompleted());
                        intent.putExtra("ques_pt", "20");
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("riddle_name", "Riddle 2.2");
                        startActivity(intent);

                    }

                }
                break;


            // Entry 2, the last of the three 20-point riddles; its guard size > 2 allows get(2).
            case R.id.tv23:
                if (zoneQuestionDataList20.size() > 2) {
                    if (zoneQuestionDataList20.get(2).getTaskCompleted().matches("2")) {
                        if (zoneQuestionDataList20.get(2).getIs_correct().equalsIgnoreCase("1")) {
                            intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                            intent.putExtra("task_completed", zoneQuestionDataList20.get(2).getTaskCompleted());
                            intent.putExtra("riddle_name", "Riddle 2.3");
                            intent.putExtra("team_name", tv_teamName.getText().toString());
                            intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                            intent.putExtra("points", tv_points.getText().toString());
                            intent.putExtra("tokents", tv_tokens.getText().toString());
                            intent.putExtra("progress", progressBar.getProgress());
                            startActivity(intent);

                        } else {
                            intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                            intent.putExtra("ques_id", zoneQuestionDataList20.get(2).getQuesId());
                            intent.putExtra("task_completed", zoneQuestionDataList20.get(2).getTaskCompleted());
                            intent.putExtra("ques_pt", "20");
                            intent.putExtra("zone_id", zone_id);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("riddle_name", "Riddle 2.3");
                            startActivity(intent);

                        }

                    } else if (zoneQuestionDataList20.get(2).getTaskCompleted().equalsIgnoreCase("3")) {
                        intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                        intent.putExtra("task_completed", zoneQuestionDataList20.get(2).getTaskCompleted());
                        intent.putExtra("riddle_name", "Riddle 2.3");
                        intent.putExtra("team_name", tv_teamName.getText().toString());
                        intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                        intent.putExtra("points", tv_points.getText().toString());
                        intent.putExtra("tokents", tv_tokens.getText().toString());
                        intent.putExtra("progress", progressBar.getProgress());
                        intent.putExtra("isAbandon", true);
                        startActivity(intent);
                    } else if (zoneQuestionDataList20.get(2).getTaskCompleted().equalsIgnoreCase("0")) {
                        // Final 2-key confirmation; the 20-point tier holds three riddles.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("This action will cost you 2 keys.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                                        intent.putExtra("ques_id", zoneQuestionDataList20.get(2).getQuesId());
                                        intent.putExtra("task_completed", zoneQuestionDataList20.get(2).getTaskCompleted());
                                        intent.putExtra("ques_pt", "20");
                                        intent.putExtra("zone_id", zone_id);
                                        intent.putExtra("team_id", team_id);
                                        intent.putExtra("riddle_name", "Riddle 2.3");
                                        startActivity(intent);


                                    }


                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                        intent.putExtra("ques_id", zoneQuestionDataList20.get(2).getQuesId());
                        intent.putExtra("task_completed", zoneQuestionDataList20.get(2).getTaskCompleted());
                        intent.putExtra("ques_pt", "20");
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("riddle_name", "Riddle 2.3");
                        startActivity(intent);

                    }

                }
                break;


            // Only 30-point riddle at index 0; >= 1 is the same bound as > 0 used elsewhere.
            case R.id.tv31:
                if (zoneQuestionDataList30.size() >= 1) {
                    if (zoneQuestionDataList30.get(0).getTaskCompleted().matches("2")) {
                        if (zoneQuestionDataList30.get(0).getIs_correct().equalsIgnoreCase("1")) {
                            intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                            intent.putExtra("task_completed", zoneQuestionDataList30.get(0).getTaskCompleted());
                            intent.putExtra("riddle_name", "Riddle 3.1");
                            intent.putExtra("team_name", tv_teamName.getText().toString());
                            intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                            intent.putExtra("points", tv_points.getText().toString());
                            intent.putExtra("tokents", tv_tokens.getText().toString());
                            intent.putExtra("progress", progressBar.getProgress());
                            startActivity(intent);


                        } else {
                            intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                            intent.putExtra("ques_id", zoneQuestionDataList30.get(0).getQuesId());
                            intent.putExtra("task_completed", zoneQuestionDataList30.get(0).getTaskCompleted());
                            intent.putExtra("ques_pt", "30");
                            intent.putExtra("zone_id", zone_id);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("riddle_name", "Riddle 3.1");
                            startActivity(intent);

                        }

                    } else if (zoneQuestionDataList30.get(0).getTaskCompleted().equalsIgnoreCase("3")) {
                        intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                        intent.putExtra("task_completed", zoneQuestionDataList30.get(0).getTaskCompleted());
                        intent.putExtra("riddle_name", "Riddle 3.1");
                        intent.putExtra("team_name", tv_teamName.getText().toString());
                        intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                        intent.putExtra("points", tv_points.getText().toString());
                        intent.putExtra("tokents", tv_tokens.getText().toString());
                        intent.putExtra("progress", progressBar.getProgress());
                        intent.putExtra("isAbandon", true);
                        startActivity(intent);
                    } else if (zoneQuestionDataList30.get(0).getTaskCompleted().equalsIgnoreCase("0")) {
                        // Cost rises to 3 keys for the 30-point tier.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("This action will cost you 3 keys.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                                        intent.putExtra("ques_id", zoneQuestionDataList30.get(0).getQuesId());
                                        intent.putExtra("task_completed", zoneQuestionDataList30.get(0).getTaskCompleted());
                                        intent.putExtra("ques_pt", "30");
                                        intent.putExtra("zone_id", zone_id);
                                        intent.putExtra("team_id", team_id);
                                        intent.putExtra("riddle_name", "Riddle 3.1");
                                        startActivity(intent);


                                    }


                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                        intent.putExtra("ques_id", zoneQuestionDataList30.get(0).getQuesId());
                        intent.putExtra("task_completed", zoneQuestionDataList30.get(0).getTaskCompleted());
                        intent.putExtra("ques_pt", "30");
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("riddle_name", "Riddle 3.1");
                        startActivity(intent);

                    }

                }
                break;
            // Entry 1 of the 30-point list, the second and last riddle in that tier.
            case R.id.tv32:
                if (zoneQuestionDataList30.size() > 1) {
                    if (zoneQuestionDataList30.get(1).getTaskCompleted().matches("2")) {
                        if (zoneQuestionDataList30.get(1).getIs_correct().equalsIgnoreCase("1")) {
                            intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                            intent.putExtra("task_completed", zoneQuestionDataList30.get(1).getTaskCompleted());
                            intent.putExtra("riddle_name", "Riddle 3.2");
                            intent.putExtra("team_name", tv_teamName.getText().toString());
                            intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                            intent.putExtra("points", tv_points.getText().toString());
                            intent.putExtra("tokents", tv_tokens.getText().toString());
                            intent.putExtra("progress", progressBar.getProgress());
                            startActivity(intent);


                        } else {
                            intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                            intent.putExtra("ques_id", zoneQuestionDataList30.get(1).getQuesId());
                            intent.putExtra("task_completed", zoneQuestionDataList30.get(1).getTaskCompleted());
                            intent.putExtra("ques_pt", "30");
                            intent.putExtra("zone_id", zone_id);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("riddle_name", "Riddle 3.2");
                            startActivity(intent);

                        }

                    } else if (zoneQuestionDataList30.get(1).getTaskCompleted().equalsIgnoreCase("3")) {
                        intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                        intent.putExtra("task_completed", zoneQuestionDataList30.get(1).getTaskCompleted());
                        intent.putExtra("riddle_name", "Riddle 3.2");
                        intent.putExtra("team_name", tv_teamName.getText().toString());
                        intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                        intent.putExtra("points", tv_points.getText().toString());
                        intent.putExtra("tokents", tv_tokens.getText().toString());
                        intent.putExtra("progress", progressBar.getProgress());
                        intent.putExtra("isAbandon", true);
                        startActivity(intent);
                    } else if (zoneQuestionDataList30.get(1).getTaskCompleted().equalsIgnoreCase("0")) {
                        // Same 3-key confirmation as riddle 3.1.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("This action will cost you 3 keys.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                                        intent.putExtra("ques_id", zoneQuestionDataList30.get(1).getQuesId());
                                        intent.putExtra("task_completed", zoneQuestionDataList30.get(1).getTaskCompleted());
                                        intent.putExtra("ques_pt", "30");
                                        intent.putExtra("zone_id", zone_id);
                                        intent.putExtra("team_id", team_id);
                                        intent.putExtra("riddle_name", "Riddle 3.2");
                                        startActivity(intent);


                                    }


                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                        intent.putExtra("ques_id", zoneQuestionDataList30.get(1).getQuesId());
                        intent.putExtra("task_completed", zoneQuestionDataList30.get(1).getTaskCompleted());
                        intent.putExtra("ques_pt", "30");
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("riddle_name", "Riddle 3.2");
                        startActivity(intent);

                    }

                }
                break;


            // The single 40-point riddle, labelled "Riddle 4" without a sub-number; its entry is
            // index 0 of the 40-point list.
            case R.id.tv41:
                if (zoneQuestionDataList40.size() >= 1) {
                    if (zoneQuestionDataList40.get(0).getTaskCompleted().matches("2")) {
                        if (zoneQuestionDataList40.get(0).getIs_correct().equalsIgnoreCase("1")) {
                            intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                            intent.putExtra("task_completed", zoneQuestionDataList40.get(0).getTaskCompleted());
                            intent.putExtra("riddle_name", "Riddle 4");
                            intent.putExtra("team_name", tv_teamName.getText().toString());
                            intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                            intent.putExtra("points", tv_points.getText().toString());
                            intent.putExtra("tokents", tv_tokens.getText().toString());
                            intent.putExtra("progress", progressBar.getProgress());
                            startActivity(intent);


                        } else {
                            intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                            intent.putExtra("ques_id", zoneQuestionDataList40.get(0).getQuesId());
                            intent.putExtra("task_completed", zoneQuestionDataList40.get(0).getTaskCompleted());
                            intent.putExtra("ques_pt", "40");
                            intent.putExtra("zone_id", zone_id);
                            intent.putExtra("team_id", team_id);
                            intent.putExtra("riddle_name", "Riddle 4");
                            startActivity(intent);

                        }

                    } else if (zoneQuestionDataList40.get(0).getTaskCompleted().equalsIgnoreCase("3")) {
                        intent = new Intent(ZoneRiddlesActivity.this, CompletedRiddlesActivity.class);
                        intent.putExtra("task_completed", zoneQuestionDataList40.get(0).getTaskCompleted());
                        intent.putExtra("riddle_name", "Riddle 4");
                        intent.putExtra("team_name", tv_teamName.getText().toString());
                        intent.putExtra("zone_name", tv_ZoneName.getText().toString());
                        intent.putExtra("points", tv_points.getText().toString());
                        intent.putExtra("tokents", tv_tokens.getText().toString());
                        intent.putExtra("progress", progressBar.getProgress());
                        intent.putExtra("isAbandon", true);
                        startActivity(intent);
                    } else if (zoneQuestionDataList40.get(0).getTaskCompleted().equalsIgnoreCase("0")) {
                        // Highest cost, 4 keys, for the 40-point tier.
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("This action will cost you 4 keys.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                                        intent.putExtra("ques_id", zoneQuestionDataList40.get(0).getQuesId());
                                        intent.putExtra("task_completed", zoneQuestionDataList40.get(0).getTaskCompleted());
                                        intent.putExtra("ques_pt", "40");
                                        intent.putExtra("zone_id", zone_id);
                                        intent.putExtra("team_id", team_id);
                                        intent.putExtra("riddle_name", "Riddle 4");
                                        startActivity(intent);


                                    }


                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    } else {
                        // Direct open for riddle 4 when its state is not "0", "2" or "3".
                        intent = new Intent(ZoneRiddlesActivity.this, RiddlesActivity.class);
                        intent.putExtra("ques_id", zoneQuestionDataList40.get(0).getQuesId());
                        intent.putExtra("task_completed", zoneQuestionDataList40.get(0).getTaskCompleted());
                        intent.putExtra("ques_pt", "40");
                        intent.putExtra("zone_id", zone_id);
                        intent.putExtra("team_id", team_id);
                        intent.putExtra("riddle_name", "Riddle 4");
                        startActivity(intent);

                    }

                }

                break;
        }
    }

    /**
     * Runs once per instance, from initView. On a successful status-1 response it fills the tier
     * lists, colours the buttons, fills the header and stores zone_id and team_id; any other
     * outcome leaves the lists empty, so all riddle buttons stay inert.
     */
    private void apiGetZoneRiddle() {
        // The authorization value is token_type, a space, then token; e.g. "Bearer" and "abc" give
        // "Bearer abc". It is built before the network check, so the preferences are read even
        // when no request is sent.
        String token = preferenceManager.getString("token_type") + " " + preferenceManager.getString("token");
        // Without a connection no request is queued and only the alert appears; the screen keeps
        // empty lists and the layout's default header text.
        if (utilsManager.isNetworkConnected()) {

            // Shown before enqueue and dismissed first thing in both callbacks, so each call that
            // gets a callback closes it.
            progressManager.showProgressDialog("");
            // A new service proxy is created on each fetch from the shared Retrofit instance.
            ApiInterface apiInterface = RetrofitManager.getInstance().create(ApiInterface.class);
            // Arguments go as token, zoneID, teamID, in that order.
            Call<ZoneRiddleResponse> call = apiInterface.zoneRiddles(token, zoneID, teamID);
            // enqueue runs the call asynchronously; the callback writes the header views and the
            // shared lists, and until it fires the header keeps its layout text.
            call.enqueue(new Callback<ZoneRiddleResponse>() {
                @Override
                public void onResponse(Call<ZoneRiddleResponse> call, Response<ZoneRiddleResponse> response) {
                    // Dismissed before any branching, so the dialog closes whether the response
                    // turns out to be usable or not.
                    progressManager.dismissDialog();
                    // Three failure layers, a non-2xx status, an empty body and a status field
                    // other than 1, each end in a toast with response.message() and keep the user
                    // on this screen, unlike onFailure.
                    if (response.isSuccessful()) {

                        ZoneRiddleResponse questionsResponse = response.body();
                        if (questionsResponse != null) {
                            // Only status 1 counts as success; any other value falls to the toast
                            // with no lists filled.
                            if (questionsResponse.getStatus() == 1) {
                                // getData must be non-null for a status-1 response, since the next
                                // lines call methods on it directly.
                                ZoneRiddleData questionData = questionsResponse.getData();
                                // addAll appends without clearing; the lists are filled only here
                                // and this runs once per instance, so this screen never adds an
                                // entry twice. Each tier list from the data must be non-null,
                                // since ArrayList.addAll reads its argument.
                                zoneQuestionDataList10.addAll(questionData.get10Points());
                                zoneQuestionDataList20.addAll(questionData.get20Points());
                                zoneQuestionDataList30.addAll(questionData.get30Points());
                                zoneQuestionDataList40.addAll(questionData.get40Points());

                                // Colouring needs the full tier size (4, 3, 2 and 1 entries),
                                // while the click guards check one index at a time; e.g. a
                                // 10-point list of three entries leaves t11 to tv13 clickable but
                                // uncoloured.
                                if (zoneQuestionDataList10.size() >= 4) {
                                    // Only states "1", "2" and "3" change the background; "0" or
                                    // any other value keeps the layout's default look.
                                    // matches("1|2|3") is a whole-string match, so "12" does not
                                    // qualify.
                                    if (zoneQuestionDataList10.get(0).getTaskCompleted().matches("1|2|3"))
                                        setAttempted(t11, zoneQuestionDataList10.get(0).getTaskCompleted(), zoneQuestionDataList10.get(0).getIs_correct());

                                    if (zoneQuestionDataList10.get(1).getTaskCompleted().matches("1|2|3"))
                                        setAttempted(tv12, zoneQuestionDataList10.get(1).getTaskCompleted(), zoneQuestionDataList10.get(1).getIs_correct());

                                    if (zoneQuestionDataList10.get(2).getTaskCompleted().matches("1|2|3"))
                                        setAttempted(tv13, zoneQuestionDataList10.get(2).getTaskCompleted(), zoneQuestionDataList10.get(2).getIs_correct());

                                    if (zoneQuestionDataList10.get(3).getTaskCompleted().matches("1|2|3"))
                                        setAttempted(tv14, zoneQuestionDataList10.get(3).getTaskCompleted(), zoneQuestionDataList10.get(3).getIs_correct());
                                }

                                // All three 20-point buttons are coloured only when at least three
                                // entries arrived.
                                if (zoneQuestionDataList20.size() >= 3) {
                                    if (zoneQuestionDataList20.get(0).getTaskCompleted().matches("1|2|3"))
                                        setAttempted(tv21, zoneQuestionDataList20.get(0).getTaskCompleted(), zoneQuestionDataList20.get(0).getIs_correct());

                                    if (zoneQuestionDataList20.get(1).getTaskCompleted().matches("1|2|3"))
                                        setAttempted(tv22, zoneQuestionDataList20.get(1).getTaskCompleted(), zoneQuestionDataList20.get(1).getIs_correct());

                                    if (zoneQuestionDataList20.get(2).getTaskCompleted().matches("1|2|3"))
                                        setAttempted(tv23, zoneQuestionDataList20.get(2).getTaskCompleted(), zoneQuestionDataList20.get(2).getIs_correct());

                                }

                                // Both 30-point buttons need two entries before either is
                                // coloured.
                                if (zoneQuestionDataList30.size() >= 2) {
                                    if (zoneQuestionDataList30.get(0).getTaskCompleted().matches("1|2|3"))
                                        setAttempted(tv31, zoneQuestionDataList30.get(0).getTaskCompleted(), zoneQuestionDataList30.get(0).getIs_correct());

                                    if (zoneQuestionDataList30.get(1).getTaskCompleted().matches("1|2|3"))
                                        setAttempted(tv32, zoneQuestionDataList30.get(1).getTaskCompleted(), zoneQuestionDataList30.get(1).getIs_correct());

                                }

                                // The single 40-point button needs just one entry, so this check
                                // matches its click guard.
                                if (zoneQuestionDataList40.size() >= 1) {
                                    if (zoneQuestionDataList40.get(0).getTaskCompleted().matches("1|2|3"))
                                        setAttempted(tv41, zoneQuestionDataList40.get(0).getTaskCompleted(), zoneQuestionDataList40.get(0).getIs_correct());
                                }

                                // Team and zone names are set unconditionally, so a null from the
                                // response shows as empty text in the TextView.
                                tv_teamName.setText(questionsResponse.getTeamName());
                                tv_ZoneName.setText(questionsResponse.getZoneName());

                                // Null totals leave the layout's default text in place instead of
                                // showing "Points: null" from string concatenation.
                                if (questionsResponse.getTotal_points() != null) {
                                    tv_points.setText("Points: " + questionsResponse.getTotal_points());
                                }

                                // Same null guard for the key count; the "Keys:" label is what the
                                // summary later receives under "tokents".
                                if (questionsResponse.getTotal_tokens() != null) {
                                    tv_tokens.setText("Keys: " + questionsResponse.getTotal_tokens());
                                }

                                // Completed riddle count times ten gives the percentage; with ten
                                // riddle buttons (4+3+2+1), 7 completed gives progress 70 and the
                                // label "70%", and all ten give 100.
                                progressBar.setProgress(questionsResponse.getCompleted_riddles() * 10);
                                tv_progress.setText((questionsResponse.getCompleted_riddles() * 10) + "%");
                                // These response ids, not the intent extras, are what every
                                // RiddlesActivity launch carries; they are set after the lists in
                                // the same callback.
                                zone_id = questionsResponse.getZone_id();
                                team_id = questionsResponse.getTeam_id();

                            } else {
                                // A status other than 1 reports the HTTP message, which for a
                                // successful HTTP call describes the transport result rather than
                                // the server's status field.
                                Toast.makeText(ZoneRiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Successful HTTP status but no parsed body: the lists stay empty and
                            // the riddle buttons stay inert.
                            Toast.makeText(ZoneRiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Non-2xx status; the screen stays open with default header text and no
                        // usable buttons.
                        Toast.makeText(ZoneRiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();

                    }
                }

                // Network or conversion failures show a generic toast and then leave through
                // onBackPressed, which opens MainActivity.
                @Override
                public void onFailure(Call<ZoneRiddleResponse> call, Throwable t) {
                    // Dismissed before the toast and navigation so the dialog does not stay over
                    // the next screen.
                    progressManager.dismissDialog();
                    Toast.makeText(ZoneRiddlesActivity.this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
                    // This goes through the override below, so a failed fetch opens MainActivity
                    // rather than just finishing this screen.
                    onBackPressed();

                }

            });

        } else {
            // Only an alert is shown; no retry is scheduled, and the board stays empty until the
            // screen is opened again.
            utilsManager.showAlertConnectionError();
        }
    }

    /**
     * Maps an entry's state to a background: "1" gives blue, "2" gives green when isCorrect is "1"
     * and blue otherwise, and any other value gives orange, which from the only caller means "3".
     * Example: ("2", "0") is blue, the same as "1". isCorrect is read only for "2", so it may be
     * null in the other states.
     */
    private void setAttempted(TextView textView, String task_completed, String isCorrect) {
        // equalsIgnoreCase on digit strings acts like equals; task_completed must be non-null,
        // which the caller's matches check already requires.
        if (task_completed.equalsIgnoreCase("1")) {
            textView.setBackground(getResources().getDrawable(R.drawable.textview_bg_blue));
        } else if (task_completed.equalsIgnoreCase("2")) {
            if (isCorrect.equalsIgnoreCase("1")) {
                textView.setBackground(getResources().getDrawable(R.drawable.textview_bg_green));
            } else
                textView.setBackground(getResources().getDrawable(R.drawable.textview_bg_blue));
        } else {
            // Reached only for "3" given the caller's filter, so abandoned riddles are the orange
            // ones.
            textView.setBackground(getResources().getDrawable(R.drawable.textview_bg_orange));
        }
    }

    /**
     * Both the system back action and the header's back icon open MainActivity as a new launch;
     * super is not called, so the default finish of this activity does not happen here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ZoneRiddlesActivity.this, MainActivity.class));
    }
}
