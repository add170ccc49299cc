/*
 * Lists the members of one team, chosen by the "team_id" extra, with the "team_name" extra as the
 * screen title. initClass makes an empty list and the helpers and builds the authorization header;
 * initViews attaches an adapter holding that list and then starts apiCallgetTeamMembers. The
 * asynchronous reply adds the fetched members to the same list and notifies the adapter, or shows
 * a toast when there is nothing to add.
 */
package com.belmetix.racetoraise.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetix.racetoraise.R;
import com.belmetix.racetoraise.adapter.AllTeamMateAdapter;
import com.belmetix.racetoraise.models.AllTeamMemberData;
import com.belmetix.racetoraise.models.GetAllTeamMemberResponse;
import com.belmetix.racetoraise.utils.ApiInterface;
import com.belmetix.racetoraise.utils.PreferenceManager;
import com.belmetix.racetoraise.utils.ProgressManager;
import com.belmetix.racetoraise.utils.RetrofitManager;
import com.belmetix.racetoraise.utils.UtilsManager;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetAllTeamMembersActivity extends AppCompatActivity implements View.OnClickListener {

  RecyclerView rv_teamMembers;
  /**
   * The adapter is handed this list object, so replies add to it in place rather than replacing
   * it.
   */
  List<AllTeamMemberData> allTeamMemberDataList;
  AllTeamMateAdapter allTeamMateAdapter;
  PreferenceManager preferenceManager;
  UtilsManager utilsManager;
  ProgressManager progressManager;
  String mToken,team_id,team_name;
  ImageView ivBack;
  TextView tvheader;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_get_all_team_members);
    if(getIntent()!=null)
    {
        team_id= getIntent().getStringExtra("team_id");
        team_name= getIntent().getStringExtra("team_name");
    }
    initClass();
    initViews();
  }

  private void initClass() {
    allTeamMemberDataList=new LinkedList<>();
    preferenceManager=new PreferenceManager(this);
    progressManager=new ProgressManager(this);
    utilsManager=new UtilsManager(this);
    // The stored token type and token joined by one space, sent as the authorization argument of
    // the request.
    mToken=preferenceManager.getString("token_type")+" "+preferenceManager.getString("token");
  }

  private void initViews() {
    ivBack=findViewById(R.id.ivBack);
    tvheader=findViewById(R.id.tvHeader);
    rv_teamMembers=findViewById(R.id.rv_teamMembers);
    ivBack.setVisibility(View.VISIBLE);
    tvheader.setText(team_name);
    ivBack.setOnClickListener(this);
    rv_teamMembers.setLayoutManager(new LinearLayoutManager(this));
    allTeamMateAdapter=new AllTeamMateAdapter(this,allTeamMemberDataList);
    rv_teamMembers.setAdapter(allTeamMateAdapter);
    // Called last, after the adapter is attached, so a reply has a list and adapter to fill.
    apiCallgetTeamMembers();
  }

  @Override
  public void onClick(View view) {
    // Only ivBack has this listener, so every click goes back.
    onBackPressed();
  }

  private void apiCallgetTeamMembers() {
    if(utilsManager.isNetworkConnected())
    {
      progressManager.showProgressDialog("");
      ApiInterface apiService =
              RetrofitManager.getInstance().create(ApiInterface.class);
      // team_id is null when the launching Intent did not supply it.
      Call<GetAllTeamMemberResponse> call=apiService.getTeammembers(mToken,team_id);
      call.enqueue(new Callback<GetAllTeamMemberResponse>() {
        @Override
        public void onResponse(Call<GetAllTeamMemberResponse> call, Response<GetAllTeamMemberResponse> response) {
          // Closed first so the dialog goes away on every reply branch.
          progressManager.dismissDialog();
          if(response.isSuccessful())
          {
            GetAllTeamMemberResponse getAllTeamMemberResponse=response.body();
            if(getAllTeamMemberResponse!=null)
            {
              // Status 1 means data was returned; any other status leaves the list empty and shows
              // "No data found".
              if(getAllTeamMemberResponse.getStatus()==1)
              {
                // Items are appended, and notifyDataSetChanged redraws the whole list since no
                // single positions are tracked.
                allTeamMemberDataList.addAll(getAllTeamMemberResponse.getData());
                allTeamMateAdapter.notifyDataSetChanged();
              }else {
                Toast.makeText(GetAllTeamMembersActivity.this, "No data found", Toast.LENGTH_SHORT).show();
              }
            }else {
              // A successful HTTP reply with no parsed body shows the HTTP reason phrase, the same
              // message as a failed HTTP code below.
              Toast.makeText(GetAllTeamMembersActivity.this, ""+response.message(), Toast.LENGTH_SHORT).show();
            }
          }else {
            Toast.makeText(GetAllTeamMembersActivity.this, ""+response.message(), Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        public void onFailure(Call<GetAllTeamMemberResponse> call, Throwable t) {
          // Network or conversion errors land here with a generic message and the list stays
          // unchanged.
          progressManager.dismissDialog();
          Toast.makeText(GetAllTeamMembersActivity.this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
        }
      });
    }else {
      // When offline no request is made, so the list stays empty until the screen is opened again.
      utilsManager.showAlertConnectionError();
    }
  }
}
