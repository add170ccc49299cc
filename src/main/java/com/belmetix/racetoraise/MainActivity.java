/*
 * Shows the team's name, points and keys and one button per zone, all filled from a single zones
 * request sent when the screen is created. onCreate builds the helpers, then the views (which
 * sends that request), and queues MyWorker as unique periodic work. Replies arrive on the main
 * thread through RetrofitManager's callback executor, so the callbacks can touch views directly,
 * and each callback first dismisses the progress dialog. One click handler serves every button.
 * The team button reuses team_id and team_name from the zones reply, while the password button
 * fetches the profile again before opening the password screen.
 */
package com.belmetix.racetoraise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.belmetix.racetoraise.activities.ChangePasswordActivity;
import com.belmetix.racetoraise.activities.GetAllTeamMembersActivity;
import com.belmetix.racetoraise.activities.ZoneRiddlesActivity;
import com.belmetix.racetoraise.models.AvailableZonesData;
import com.belmetix.racetoraise.models.AvailableZonesResponse;
import com.belmetix.racetoraise.models.ProfileResponse;
import com.belmetix.racetoraise.models.TeamZone;
import com.belmetix.racetoraise.utils.ApiInterface;
import com.belmetix.racetoraise.utils.MyWorker;
import com.belmetix.racetoraise.utils.PreferenceManager;
import com.belmetix.racetoraise.utils.ProgressManager;
import com.belmetix.racetoraise.utils.RetrofitManager;
import com.belmetix.racetoraise.utils.UtilsManager;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: the team's name, points, keys and zones. A zone opens ZoneRiddlesActivity; the
 * buttons open the team members and the change-password screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tvHeader, tv_teamName, tv_points, tv_tokens;
    private LinearLayout ll_zones;
    private Button btn_team, btn_password;
    private PreferenceManager preferenceManager;
    private ProgressManager progressManager;
    private UtilsManager utilsManager;
    /**
     * token is the full Authorization value sent with every request; team_id and team_name stay
     * null until the zones reply fills them.
     */
    private String token, team_id, team_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initClass must run before initView, because initView starts the zones request, which
        // needs utilsManager, progressManager and token.
        initClass();
        initView();
        // KEEP leaves an already queued MyWorker in place, so creating this screen again never
        // adds a second schedule; 15 minutes is the shortest period WorkManager accepts.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("MyWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(MyWorker.class, 15, TimeUnit.MINUTES).build());
    }

    private void initClass() {
        preferenceManager = new PreferenceManager(this);
        progressManager = new ProgressManager(this);
        utilsManager = new UtilsManager(this);
        // Joins the stored type and token with one space: type Bearer and token abc give Bearer
        // abc. It is read once here, so a token stored later is not seen by this screen.
        token = preferenceManager.getString("token_type") + " " + preferenceManager.getString("token");
    }

    private void initView() {
        tvHeader = findViewById(R.id.tvHeader);
        tv_teamName = findViewById(R.id.tv_teamName);
        tv_points = findViewById(R.id.tv_points);
        tv_tokens = findViewById(R.id.tv_tokens);
        ll_zones = findViewById(R.id.ll_zones);
        btn_team = findViewById(R.id.btn_team);
        btn_password = findViewById(R.id.btn_password);
        tvHeader.setText("Zones");
        btn_team.setOnClickListener(this);
        btn_password.setOnClickListener(this);
        // Started only after every view and listener is assigned, because the reply writes into
        // tv_teamName, tv_points, tv_tokens and ll_zones.
        apiCallAvailableZones();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The two fixed buttons are matched by layout id; every other view falls to default, which
        // only the zone buttons made in the zones reply reach.
        switch (view.getId()) {
            case R.id.btn_team:
                intent = new Intent(MainActivity.this, GetAllTeamMembersActivity.class);
                // Whatever the zones reply last set; pressed before that reply, both extras are
                // null.
                intent.putExtra("team_id", team_id);
                intent.putExtra("team_name", team_name);
                startActivity(intent);
                break;
            case R.id.btn_password:
                // Opens nothing yet; only a successful profile reply starts
                // ChangePasswordActivity.
                apiCallGetProfile();
                break;
            default:
                // A zone button carries its TeamZone as the tag.
                TeamZone teamZone = (TeamZone) view.getTag();
                intent = new Intent(MainActivity.this, ZoneRiddlesActivity.class);
                intent.putExtra("zone_id", teamZone.getZoneId());
                intent.putExtra("team_id", teamZone.getTeamId());
                startActivity(intent);
                break;
        }
    }

    private void apiCallAvailableZones() {
        // Offline, nothing is sent and only the connection alert shows, so the zone list stays
        // empty until the screen is created again.
        if (utilsManager.isNetworkConnected()) {
            progressManager.showProgressDialog("");
            ApiInterface apiInterface = RetrofitManager.getInstance().create(ApiInterface.class);
            apiInterface.availableZones(token).enqueue(new Callback<AvailableZonesResponse>() {
                @Override
                public void onResponse(Call<AvailableZonesResponse> call, Response<AvailableZonesResponse> response) {
                    // Dismissed before either branch, so the dialog never outlives a reply.
                    progressManager.dismissDialog();
                    AvailableZonesResponse zonesResponse = response.body();
                    // Success needs all three: a 2xx HTTP status, a parsed body (Retrofit leaves
                    // the body null otherwise) and status 1 inside it.
                    if (response.isSuccessful() && zonesResponse != null && zonesResponse.getStatus() == 1) {
                        AvailableZonesData zonesData = zonesResponse.getData();
                        team_name = zonesData.getTeamName();
                        tv_teamName.setText(team_name);
                        tv_points.setText("Points: " + zonesData.getTotalPoints());
                        tv_tokens.setText("Keys: " + zonesData.getTotalTokens());
                        for (TeamZone teamZone : zonesData.getTeamZones()) {
                            // Each zone overwrites team_id, so it ends as the team id of the last
                            // zone, which is what the team button sends.
                            team_id = teamZone.getTeamId();
                            Button button = new Button(MainActivity.this);
                            button.setText(teamZone.getZoneName());
                            // The tag is what onClick's default branch reads back; buttons are
                            // appended in reply order.
                            button.setTag(teamZone);
                            button.setOnClickListener(MainActivity.this);
                            ll_zones.addView(button);
                        }
                    } else {
                        // Shows Retrofit's HTTP reason phrase, not the body's message field, so a
                        // 200 reply whose status is not 1 shows the reason phrase of that 200.
                        Toast.makeText(MainActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AvailableZonesResponse> call, Throwable t) {
                    progressManager.dismissDialog();
                    // Network errors and bodies the converter cannot parse end here with a fixed
                    // text.
                    Toast.makeText(MainActivity.this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            utilsManager.showAlertConnectionError();
        }
    }

    private void apiCallGetProfile() {
        if (utilsManager.isNetworkConnected()) {
            progressManager.showProgressDialog("");
            ApiInterface apiInterface = RetrofitManager.getInstance().create(ApiInterface.class);
            apiInterface.getUserProfile(token).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                    progressManager.dismissDialog();
                    ProfileResponse profileResponse = response.body();
                    if (response.isSuccessful() && profileResponse != null && profileResponse.getStatus() == 1) {
                        Intent intent = new Intent(MainActivity.this, ChangePasswordActivity.class);
                        // User is Serializable, so the whole profile is stored in the Intent under
                        // the user key.
                        intent.putExtra("user", profileResponse.getData());
                        startActivity(intent);
                    } else {
                        Toast.makeText(MainActivity.this, "" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ProfileResponse> call, Throwable t) {
                    progressManager.dismissDialog();
                    Toast.makeText(MainActivity.this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            utilsManager.showAlertConnectionError();
        }
    }
}
