/*
 * Shows one riddle to a team in a zone and lets it unlock hints in order, submit an answer,
 * abandon the riddle or send feedback, returning to ZoneRiddlesActivity when done. onCreate reads
 * the question, point value, completion flag, zone, team and riddle name from the launching
 * intent, and initView then sets which hint rows are visible from the point value and calls
 * getRiddle. Each server call joins the stored token_type and token into one auth value, checks
 * connectivity, shows a progress dialog and enqueues a Retrofit call whose callback dismisses the
 * dialog and branches on the reply's status field. getRiddle fills getHintList and hint_used,
 * which the hint taps in onClick and apiCallGetHInt read and update so that each hint opens only
 * after the one before it.
 */
package com.belmetix.racetoraise.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belmetix.racetoraise.R;
import com.belmetix.racetoraise.models.CommonResponse;
import com.belmetix.racetoraise.models.GetHint;
import com.belmetix.racetoraise.models.GetRiddleResponse;
import com.belmetix.racetoraise.models.HintResponse;
import com.belmetix.racetoraise.utils.ApiInterface;
import com.belmetix.racetoraise.utils.Constants;
import com.belmetix.racetoraise.utils.PreferenceManager;
import com.belmetix.racetoraise.utils.ProgressManager;
import com.belmetix.racetoraise.utils.RetrofitManager;
import com.belmetix.racetoraise.utils.UtilsManager;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One listener serves the back arrow, feedback icon, submit and abandon buttons and the three hint
 * buttons; onClick chooses the action from the view id.
 */
public class RiddlesActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Shows the zone image that getRiddle loads, with footer_img as both placeholder and error
     * image.
     */
    private ImageView iv_footer;
    private Button btn_submit, btn_aband;
    private EditText ed_ans;
    /**
     * Each tv_hintN is the tappable unlock button for hint N and the matching tv_tokenN shows that
     * hint's text once unlocked; tv_tokens is the team's key count and tv_points the score.
     */
    private TextView tv_hint1, tv_hint2, tv_hint3, tv_riddle, tv_teamNme, tv_points, tv_tokens,
            tv_token1, tv_token2, tv_token3, tvheader, tv_question;
    /**
     * The three managers are created in initClass and used by every server call for connectivity
     * checks, the progress dialog and the stored auth token.
     */
    private UtilsManager utilsManager;
    private ProgressManager progressManager;
    private PreferenceManager preferenceManager;
    /**
     * hint_used starts null and is set from the server reply or by unlocking a hint. The other
     * strings come from the launching intent.
     */
    private String hint_used, ques_pt, task_completed, zone_id, team_id, riddle_name,
            hints_data, ques_id;
    private ImageView ivBack, iv_feedback;

    /**
     * Hints for this riddle in server order, with index 0, 1 and 2 backing rows 1, 2 and 3. It
     * starts empty and is filled by getRiddle, so until that reply arrives the size checks in
     * onClick make every hint tap do nothing.
     */
    private List<GetHint> getHintList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riddles);

        // Each extra is read as a string and sent on unchanged in the server calls below; ques_pt
        // is also read at once by initView to choose the visible hint rows.
        if (getIntent() != null) {
            ques_id = getIntent().getStringExtra("ques_id");
            ques_pt = getIntent().getStringExtra("ques_pt");
            task_completed = getIntent().getStringExtra("task_completed");
            zone_id = getIntent().getStringExtra("zone_id");
            team_id = getIntent().getStringExtra("team_id");
            riddle_name = getIntent().getStringExtra("riddle_name");
        }

        // initClass has to run before initView, because initView ends by calling getRiddle, which
        // needs the managers and the list created there.
        initClass();
        initView();
    }

    private void initClass() {
        getHintList = new LinkedList<>();
        utilsManager = new UtilsManager(this);
        progressManager = new ProgressManager(this);
        preferenceManager = new PreferenceManager(this);
    }

    private void initView() {
        tvheader = findViewById(R.id.tvHeader);
        tv_teamNme = findViewById(R.id.tv_teamNme);
        tv_points = findViewById(R.id.tv_points);
        tv_tokens = findViewById(R.id.tv_tokens);
        tv_riddle = findViewById(R.id.tv_riddle);
        tv_question = findViewById(R.id.tv_question);
        tv_hint1 = findViewById(R.id.tv_hint1);
        tv_hint2 = findViewById(R.id.tv_hint2);
        tv_hint3 = findViewById(R.id.tv_hint3);
        ed_ans = findViewById(R.id.ed_ans);
        btn_submit = findViewById(R.id.btn_submit);
        btn_aband = findViewById(R.id.btn_aband);
        tv_token1 = findViewById(R.id.tv_token1);
        tv_token2 = findViewById(R.id.tv_token2);
        tv_token3 = findViewById(R.id.tv_token3);
        iv_footer = findViewById(R.id.iv_footer);

        // The number of hints shown depends on the riddle's point value
        if (ques_pt.equalsIgnoreCase("40")) {
            tv_hint1.setVisibility(View.VISIBLE);
            tv_token1.setVisibility(View.VISIBLE);
            tv_hint2.setVisibility(View.VISIBLE);
            tv_token2.setVisibility(View.VISIBLE);
            tv_hint3.setVisibility(View.VISIBLE);
            tv_token3.setVisibility(View.VISIBLE);
        } else if (ques_pt.equalsIgnoreCase("30")) {
            tv_hint1.setVisibility(View.VISIBLE);
            tv_token1.setVisibility(View.VISIBLE);
            tv_hint2.setVisibility(View.VISIBLE);
            tv_token2.setVisibility(View.VISIBLE);
        } else if (ques_pt.equalsIgnoreCase("20")) {
            tv_hint1.setVisibility(View.VISIBLE);
            tv_token1.setVisibility(View.VISIBLE);
        } else {
            tv_hint1.setVisibility(View.GONE);
            tv_token1.setVisibility(View.GONE);
            tv_hint2.setVisibility(View.GONE);
            tv_token2.setVisibility(View.GONE);
            tv_hint3.setVisibility(View.GONE);
            tv_token3.setVisibility(View.GONE);
        }

        tvheader.setText("Riddles");
        tv_riddle.setText(riddle_name);
        ivBack = findViewById(R.id.ivBack);
        iv_feedback = findViewById(R.id.iv_feedback);
        ivBack.setVisibility(View.VISIBLE);
        iv_feedback.setVisibility(View.VISIBLE);

        // Every click from these views goes through onClick below.
        ivBack.setOnClickListener(this);
        btn_aband.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        iv_feedback.setOnClickListener(this);
        tv_hint1.setOnClickListener(this);
        tv_hint2.setOnClickListener(this);
        tv_hint3.setOnClickListener(this);

        // Called last, after every view is bound and every listener set, because the reply writes
        // straight into these views.
        getRiddle();
    }

    /**
     * Loads the question text, score, key count, team name, zone image and how many hints are
     * already unlocked. On status 1 it fills the views, getHintList and hint_used; any other
     * status shows the not-enough-keys message and finishes this screen.
     */
    private void getRiddle() {
        // Auth value is token_type, a single space, then token, built the same way in every call
        // in this class.
        String auth_token = preferenceManager.getString("token_type") + " " + preferenceManager.getString("token");
        // Without a connection no request is made and only the connection alert is shown; the
        // screen then stays with its layout text.
        if (utilsManager.isNetworkConnected()) {
            progressManager.showProgressDialog("");
            ApiInterface apiInterface = RetrofitManager.getInstance().create(ApiInterface.class);
            Call<GetRiddleResponse> call = apiInterface.getRiddle(auth_token, ques_id, zone_id,
                    team_id, ques_pt, task_completed);
            call.enqueue(new Callback<GetRiddleResponse>() {
                @Override
                public void onResponse(Call<GetRiddleResponse> call, Response<GetRiddleResponse> response) {
                    // Both callbacks dismiss the progress dialog first, so it is closed whatever
                    // branch follows.
                    progressManager.dismissDialog();
                    if (response.isSuccessful()) {
                        GetRiddleResponse getRiddleResponse = response.body();
                        if (getRiddleResponse != null) {
                            int success_status = getRiddleResponse.getStatus();
                            if (success_status == 1) {
                                tv_question.setText(getRiddleResponse.getQuestion().getQuestion());
                                // addAll appends to the list; initView calls getRiddle once, so
                                // the list holds this riddle's hints only once.
                                getHintList.addAll(getRiddleResponse.getQuestion().getGetHints());

                                // When the server omits points or keys, the matching label keeps
                                // the text it already had.
                                if (getRiddleResponse.getQuestion().getTotal_points() != null) {
                                    tv_points.setText("Points: " + getRiddleResponse.getQuestion().getTotal_points());
                                }

                                if (getRiddleResponse.getQuestion().getTotal_tokens() != null) {
                                    tv_tokens.setText("Keys: " + getRiddleResponse.getQuestion().getTotal_tokens());
                                }
                                tv_teamNme.setText(getRiddleResponse.getQuestion().getTeam_name());

                                // The image URL is Constants.serverUrl() followed by
                                // public/images/zone/ and the file name from the reply; without a
                                // file name the view keeps its layout image.
                                if (getRiddleResponse.getQuestion().getZone_image() != null) {
                                    Glide.with(RiddlesActivity.this)
                                            .load(Constants.serverUrl() + "public/images/zone/"
                                                    + getRiddleResponse.getQuestion().getZone_image())
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.footer_img)
                                                    .error(R.drawable.footer_img)
                                                    .centerCrop())
                                            .into(iv_footer);
                                }

                                // hint_used is the count of hints already unlocked, as a string.
                                // Each branch greys and disables the first N buttons and, when the
                                // list is long enough, copies the first N hint texts into the
                                // token rows. Example: "2" with three hints disables rows 1 and 2,
                                // fills tv_token1 and tv_token2, and leaves row 3 tappable.
                                hint_used = getRiddleResponse.getQuestion().getHintUsed();
                                if (hint_used != null) {
                                    if (hint_used.equalsIgnoreCase("1")) {
                                        tv_hint1.setEnabled(false);
                                        tv_hint1.setBackground(getResources().getDrawable(R.drawable.hint_gray));

                                        // With an empty list the button is still greyed but no
                                        // hint text is shown.
                                        if (getHintList.size() > 0) {
                                            tv_token1.setText(getHintList.get(0).getHint());
                                        }
                                    }

                                    if (hint_used.equalsIgnoreCase("2")) {
                                        tv_hint1.setEnabled(false);
                                        tv_hint1.setBackground(getResources().getDrawable(R.drawable.hint_gray));
                                        tv_hint2.setEnabled(false);
                                        tv_hint2.setBackground(getResources().getDrawable(R.drawable.hint_gray));

                                        // Texts are copied only when at least two hints exist;
                                        // with fewer, both buttons are greyed but the rows stay
                                        // without hint text.
                                        if (getHintList.size() > 1) {
                                            tv_token1.setText(getHintList.get(0).getHint());
                                            tv_token2.setText(getHintList.get(1).getHint());
                                        }
                                    }

                                    if (hint_used.equalsIgnoreCase("3")) {
                                        tv_hint1.setEnabled(false);
                                        tv_hint2.setEnabled(false);
                                        tv_hint3.setEnabled(false);
                                        tv_hint1.setBackground(getResources().getDrawable(R.drawable.hint_gray));
                                        tv_hint2.setBackground(getResources().getDrawable(R.drawable.hint_gray));
                                        tv_hint3.setBackground(getResources().getDrawable(R.drawable.hint_gray));

                                        // All three texts need at least three hints; otherwise
                                        // only the buttons are greyed.
                                        if (getHintList.size() > 2) {
                                            tv_token1.setText(getHintList.get(0).getHint());
                                            tv_token2.setText(getHintList.get(1).getHint());
                                            tv_token3.setText(getHintList.get(2).getHint());
                                        }
                                    }
                                }

                            } else {
                                Toast.makeText(RiddlesActivity.this, "You don't have enough keys to perform this task", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            // An empty body and an HTTP error both show the response's status
                            // message and leave the screen open on its layout text.
                            Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetRiddleResponse> call, Throwable t) {
                    progressManager.dismissDialog();
                    // On a network or parsing failure only a generic message is shown; the riddle
                    // is not loaded and the hint list stays empty.
                    Toast.makeText(RiddlesActivity.this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            utilsManager.showAlertConnectionError();
        }
    }

    @Override
    public void onClick(View v) {
        // The hint cases enforce order: hint 1 needs only a loaded list, hint 2 needs hint_used
        // "1" and hint 3 needs hint_used "2". A tap that fails these checks does nothing and shows
        // no message.
        switch (v.getId()) {
            case R.id.btn_aband:
                abandonedAlert();
                break;
            case R.id.btn_submit:
                apiCallsubmit();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.iv_feedback:
                showFeedbackSheet();
                break;
            case R.id.tv_hint1:
                // Hint 1 is offered whenever at least one hint exists; once unlocked its button is
                // disabled, which stops a second charge for it.
                if (getHintList.size() > 0) {
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Are you sure? ")
                            .setMessage("Unlocking this hint will cost you 1 key.")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The key is only spent after the user confirms; the first
                                    // hint's id and row 1 go to apiCallGetHInt.
                                    apiCallGetHInt(getHintList.get(0).getHintId(), 1);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                // No closes the dialog and sends nothing.
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_hint2:
                if (getHintList.size() > 1) {
                    // Requires hint 1 to be unlocked first. Once hint 2 is unlocked hint_used
                    // becomes "2", so this check fails on later taps even before the button is
                    // disabled.
                    if (hint_used != null && hint_used.equalsIgnoreCase("1")) {
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("Unlocking this hint will cost you 1 key.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Sends the second hint's id with row 2, which makes
                                        // apiCallGetHInt set hint_used to "2".
                                        apiCallGetHInt(getHintList.get(1).getHintId(), 2);
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                                .show();
                    }
                }
                break;
            case R.id.tv_hint3:
                if (getHintList.size() > 2) {
                    // Opens only when hint_used is exactly "2", that is straight after hint 2 has
                    // been unlocked.
                    if (hint_used != null && hint_used.equalsIgnoreCase("2")) {
                        new AlertDialog.Builder(this)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setTitle("Are you sure? ")
                                .setMessage("Unlocking this hint will cost you 1 key.")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // Unlike the first two rows, unlocking this one leaves
                                        // hint_used at "2".
                                        apiCallGetHInt(getHintList.get(2).getHintId(), 3);
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                })
                                .show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tells the server the team gives up this riddle. Statuses 1, 2 and 3 each show the server
     * message and return to ZoneRiddlesActivity with zone_id and team_id; any other status only
     * shows the message and keeps this screen.
     */
    private void apiCallAbandoned() {
        String auth_token = preferenceManager.getString("token_type") + " " + preferenceManager.getString("token");
        if (utilsManager.isNetworkConnected()) {
            progressManager.showProgressDialog("");
            ApiInterface apiInterface = RetrofitManager.getInstance().create(ApiInterface.class);
            // Arguments go as ques_id, team_id, zone_id, ques_pt, an order different from
            // getRiddle's; it must match ApiInterface.submitAbandoned.
            Call<CommonResponse> call = apiInterface.submitAbandoned(auth_token, ques_id, team_id,
                    zone_id, ques_pt);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    progressManager.dismissDialog();
                    if (response.isSuccessful()) {
                        CommonResponse abandonedResponse = response.body();
                        if (abandonedResponse != null) {
                            int success_status = abandonedResponse.getStatus();
                            if (success_status == 1) {
                                Toast.makeText(RiddlesActivity.this, "" + abandonedResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                // Starts the zone riddle list anew with the same two extras and
                                // finishes this screen, the same navigation as onBackPressed.
                                Intent intent = new Intent(RiddlesActivity.this, ZoneRiddlesActivity.class);
                                intent.putExtra("zone_id", zone_id);
                                intent.putExtra("team_id", team_id);
                                startActivity(intent);
                                finish();
                            } else if (success_status == 2) {
                                Toast.makeText(RiddlesActivity.this, "" + abandonedResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(RiddlesActivity.this, ZoneRiddlesActivity.class);
                                intent.putExtra("zone_id", zone_id);
                                intent.putExtra("team_id", team_id);
                                startActivity(intent);
                                finish();
                            } else if (success_status == 3) {
                                Toast.makeText(RiddlesActivity.this, "" + abandonedResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(RiddlesActivity.this, ZoneRiddlesActivity.class);
                                intent.putExtra("zone_id", zone_id);
                                intent.putExtra("team_id", team_id);
                                startActivity(intent);
                                finish();
                            } else {
                                // Unknown statuses keep the user here, so the abandon can be tried
                                // again from the button.
                                Toast.makeText(RiddlesActivity.this, "" + abandonedResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    progressManager.dismissDialog();
                    Toast.makeText(RiddlesActivity.this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            utilsManager.showAlertConnectionError();
        }
    }

    /**
     * Unlocks one hint on the server and shows its text in row hintRow. The button is greyed and
     * disabled only after status 1.
     */
    private void apiCallGetHInt(String hintId, int hintRow) {
        String auth_token = preferenceManager.getString("token_type") + " " + preferenceManager.getString("token");
        if (utilsManager.isNetworkConnected()) {
            progressManager.showProgressDialog("");
            ApiInterface apiInterface = RetrofitManager.getInstance().create(ApiInterface.class);
            // Arguments go as hintId, ques_id, team_id, zone_id; getHint needs no point value.
            Call<HintResponse> call = apiInterface.getHint(auth_token, hintId, ques_id,
                    team_id, zone_id);
            call.enqueue(new Callback<HintResponse>() {
                @Override
                public void onResponse(Call<HintResponse> call, Response<HintResponse> response) {
                    progressManager.dismissDialog();

                    if (response.isSuccessful()) {
                        HintResponse getHintResponse = response.body();
                        if (getHintResponse != null) {
                            int success_status = getHintResponse.getStatus();
                            if (success_status == 1) {
                                // The shown text comes from this reply's data rather than from the
                                // text already held in getHintList.
                                hints_data = getHintResponse.getData();

                                // hintRow picks the row to fill. The values 1 and 2 map directly,
                                // and any other value is treated as the third row.
                                if (hintRow == 1) {
                                    tv_token1.setText(hints_data);
                                    // Setting hint_used here is what lets the next hint's tap pass
                                    // its check in onClick.
                                    hint_used = "1";
                                    tv_hint1.setEnabled(false);
                                    tv_hint1.setBackground(getResources().getDrawable(R.drawable.hint_gray));
                                } else if (hintRow == 2) {
                                    tv_token2.setText(hints_data);
                                    hint_used = "2";
                                    tv_hint2.setBackground(getResources().getDrawable(R.drawable.hint_gray));
                                    tv_hint2.setEnabled(false);
                                } else {
                                    tv_token3.setText(hints_data);
                                    tv_hint3.setEnabled(false);
                                    tv_hint3.setBackground(getResources().getDrawable(R.drawable.hint_gray));
                                }

                                // After any successful unlock the key label is refreshed from the
                                // reply's user token count instead of being decremented locally.
                                tv_tokens.setText("Keys: " + getHintResponse.getUsertoken());
                                // The toast shows the HTTP status message of the response, not a
                                // field from the body.
                                Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                            } else {
                                // On any other status the server message is shown and nothing is
                                // greyed or filled, so the same hint can be tried again.
                                Toast.makeText(RiddlesActivity.this, "" + getHintResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP error leaves the button enabled and hint_used unchanged.
                        Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<HintResponse> call, Throwable t) {
                    progressManager.dismissDialog();
                    Toast.makeText(RiddlesActivity.this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            utilsManager.showAlertConnectionError();
        }
    }

    /**
     * Submits the typed answer as entered, without trimming; only a fully empty field is stopped,
     * so "  " is sent. Statuses 1, 2 and 3 each show a message and return to ZoneRiddlesActivity,
     * so any of them ends this screen; other statuses keep it open for another try.
     */
    private void apiCallsubmit() {
        String ans = ed_ans.getText().toString();
        // The empty check runs before the connectivity check, so an empty answer never shows the
        // connection alert.
        if (ans.isEmpty()) {
            Toast.makeText(RiddlesActivity.this, "Enter answer", Toast.LENGTH_SHORT).show();
        } else {
            String auth_token = preferenceManager.getString("token_type") + " " + preferenceManager.getString("token");
            if (utilsManager.isNetworkConnected()) {
                progressManager.showProgressDialog("");
                ApiInterface apiInterface = RetrofitManager.getInstance().create(ApiInterface.class);
                // Arguments go as ques_id, team_id, zone_id, ques_pt and the answer text.
                Call<CommonResponse> call = apiInterface.submitRiddle(auth_token, ques_id, team_id,
                        zone_id, ques_pt, ans);
                call.enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        progressManager.dismissDialog();
                        if (response.isSuccessful()) {
                            CommonResponse submitRiddleResponse = response.body();
                            if (submitRiddleResponse != null) {
                                int success_status = submitRiddleResponse.getStatus();
                                if (success_status == 1) {
                                    Toast.makeText(RiddlesActivity.this, "Congratulations!", Toast.LENGTH_LONG).show();

                                    Intent intent = new Intent(RiddlesActivity.this, ZoneRiddlesActivity.class);
                                    intent.putExtra("zone_id", zone_id);
                                    intent.putExtra("team_id", team_id);
                                    startActivity(intent);
                                    finish();
                                } else if (success_status == 2) {
                                    Toast.makeText(RiddlesActivity.this, "Incorrect Answer", Toast.LENGTH_LONG).show();

                                    Intent intent = new Intent(RiddlesActivity.this, ZoneRiddlesActivity.class);
                                    intent.putExtra("zone_id", zone_id);
                                    intent.putExtra("team_id", team_id);
                                    startActivity(intent);
                                    finish();
                                } else if (success_status == 3) {
                                    Toast.makeText(RiddlesActivity.this, "" + submitRiddleResponse.getMessage(), Toast.LENGTH_LONG).show();

                                    Intent intent = new Intent(RiddlesActivity.this, ZoneRiddlesActivity.class);
                                    intent.putExtra("zone_id", zone_id);
                                    intent.putExtra("team_id", team_id);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(RiddlesActivity.this, "" + submitRiddleResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        progressManager.dismissDialog();
                        Toast.makeText(RiddlesActivity.this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                utilsManager.showAlertConnectionError();
            }
        }
    }

    /**
     * Builds a new bottom sheet on each call. The sheet stays open until the server returns status
     * 1 or the close icon is tapped, so a failed send can be retried with the text still in the
     * field.
     */
    private void showFeedbackSheet() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(RiddlesActivity.this);
        View sheetView = getLayoutInflater().inflate(R.layout.feedback_bottom_sheet, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        ImageView closeImage = sheetView.findViewById(R.id.closeImageBtn);
        Button continueButton = sheetView.findViewById(R.id.continueBtn);
        final EditText et_message = sheetView.findViewById(R.id.et_message);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty message is refused before any network check, and the sheet stays open.
                if (et_message.getText().toString().isEmpty()) {
                    Toast.makeText(RiddlesActivity.this, "Enter Message", Toast.LENGTH_SHORT).show();
                } else {
                    String auth_token = preferenceManager.getString("token_type") + " " + preferenceManager.getString("token");
                    if (utilsManager.isNetworkConnected()) {
                        progressManager.showProgressDialog("");
                        ApiInterface apiInterface = RetrofitManager.getInstance().create(ApiInterface.class);
                        // Only ques_id and the message are sent with the auth value; team and zone
                        // are not part of this request.
                        Call<CommonResponse> call = apiInterface.submitFeedback(auth_token,
                                ques_id, et_message.getText().toString());
                        call.enqueue(new Callback<CommonResponse>() {
                            @Override
                            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                                progressManager.dismissDialog();
                                if (response.isSuccessful()) {
                                    CommonResponse feedbackResponse = response.body();
                                    if (feedbackResponse != null) {
                                        int success_status = feedbackResponse.getStatus();
                                        if (success_status == 1) {
                                            // Both status branches show the HTTP status message of
                                            // the response; only status 1 closes the sheet.
                                            Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                                            mBottomSheetDialog.dismiss();
                                        } else {
                                            Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(RiddlesActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonResponse> call, Throwable t) {
                                progressManager.dismissDialog();
                                Toast.makeText(RiddlesActivity.this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        utilsManager.showAlertConnectionError();
                    }
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the sheet discards the typed message, since the next call builds a fresh
                // sheet.
                mBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * The header arrow and the system back button both land here; the zone riddle list is started
     * with zone_id and team_id and this screen is finished, rather than just returning to the
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(RiddlesActivity.this, ZoneRiddlesActivity.class);
        intent.putExtra("zone_id", zone_id);
        intent.putExtra("team_id", team_id);
        startActivity(intent);
        finish();
    }

    /**
     * Abandoning runs only from the positive button; the negative button just closes the dialog
     * and sends nothing.
     */
    private void abandonedAlert() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Are you sure you want to abandon this question? ")
                .setMessage("Once abandoned, you won't be able to answer this question again")
                .setPositiveButton("Yes, abandon", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Any result of the server call is handled in apiCallAbandoned; this
                        // dialog is already closed by then.
                        apiCallAbandoned();
                    }
                })
                .setNegativeButton("No, don't abandon", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();
    }

    private void hintAlert() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Are you sure? ")
                .setMessage("Unlocking this hint will reduce the value of this riddle by 10 points")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        apiCallAbandoned();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();
    }
}
