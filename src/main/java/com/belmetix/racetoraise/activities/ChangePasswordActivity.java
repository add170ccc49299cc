/*
 * Lets a signed-in user change their password. onCreate reads the User passed in the launching
 * Intent, initClass builds the helpers and the authorization header from stored preferences, and
 * initView fills the profile card and wires the back arrow and the submit button. A submit click
 * runs apiCallChangesPassword, which checks the three fields locally and sends the old and new
 * password only when all checks pass. Its asynchronous callback hides the progress dialog, shows
 * the server's message, and closes the screen only when the reply status is 1.
 */
package com.belmetix.racetoraise.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belmetix.racetoraise.R;
import com.belmetix.racetoraise.models.CommonResponse;
import com.belmetix.racetoraise.models.User;
import com.belmetix.racetoraise.utils.ApiInterface;
import com.belmetix.racetoraise.utils.Constants;
import com.belmetix.racetoraise.utils.PreferenceManager;
import com.belmetix.racetoraise.utils.ProgressManager;
import com.belmetix.racetoraise.utils.RetrofitManager;
import com.belmetix.racetoraise.utils.UtilsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

  EditText et_oldpass,et_newPass,et_conPass;
  Button btn_submit;
  PreferenceManager preferenceManager;
  /**
   * Null when the Intent has no "user" extra; the profile card then keeps whatever the layout
   * shows.
   */
  User user;
  ImageView ivBack;
  /**
   * Built once in initClass, so a token saved after this screen opens is not used until the
   * activity is created again.
   */
  String authorization;
  UtilsManager utilsManager;
  ProgressManager progressManager;
  TextView tv_name,tv_email,tv_points,tv_tokens;
  ImageView iv_profile;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_password);
    if(getIntent()!=null)
    {
      user=(User)getIntent().getSerializableExtra("user");
    }
    initClass();
    initView();
  }

  private void initClass() {
    utilsManager=new UtilsManager(this);
    progressManager=new ProgressManager(this);
    preferenceManager=new PreferenceManager(this);
    // Joins the stored type and token with one space: a type "X" and token "Y" give "X Y".
    authorization=preferenceManager.getString("token_type")+" "+preferenceManager.getString("token");

  }

  private void initView() {
    ivBack=findViewById(R.id.ivBack);
    iv_profile=findViewById(R.id.iv_profile);
    ivBack.setVisibility(View.VISIBLE);
    ivBack.setOnClickListener(this);
    et_oldpass=findViewById(R.id.et_oldpass);
    et_newPass=findViewById(R.id.et_newPass);
    et_conPass=findViewById(R.id.et_conPass);
    btn_submit=findViewById(R.id.btn_submit);
    tv_name=findViewById(R.id.tv_name);
    tv_email=findViewById(R.id.tv_email);
    tv_points=findViewById(R.id.tv_points);
    tv_tokens=findViewById(R.id.tv_tokens);
    btn_submit.setOnClickListener(this);
    if(user!=null)
    {
      tv_name.setText(user.getFullName());
      tv_email.setText(user.getEmail());
      // A null total shows as zero, e.g. null gives "Points 0" while "12" gives "Points 12"; the
      // token line below follows the same rule.
      String T_points=(user.getTotalPoints()==null)?"0" :user.getTotalPoints();
      tv_points.setText("Points "+T_points);
      String T_tokens=(user.getTotalTokens()!=null)?user.getTotalTokens() :"0";
      tv_tokens.setText("Keys "+T_tokens);
      // The image URL is the server root plus a fixed folder plus the file name, so "a.jpg" loads
      // serverUrl() + "public/images/profile/a.jpg"; the same dummy drawable covers loading and a
      // failed load.
      if(user.getProfileImage()!=null) {
        Glide.with(this)
                .load(Constants.serverUrl() + "public/images/profile/" + user.getProfileImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.profile_dummy)
                        .error(R.drawable.profile_dummy)
                        .centerCrop())
                .into(iv_profile);
      }
    }

  }

  @Override
  public void onClick(View view) {
    switch(view.getId()){
      case R.id.btn_submit:
        apiCallChangesPassword();
        break;
      case R.id.ivBack:
        onBackPressed();
    }
  }

  private void apiCallChangesPassword() {
    String old_pass=et_oldpass.getText().toString();
    String new_pass=et_newPass.getText().toString();
    String conf_pass=et_conPass.getText().toString();

    // Checks run in this order and the first one that fails shows its toast and stops, so nothing
    // is sent until every field is filled.
    if(old_pass.isEmpty())
    {
      Toast.makeText(this, "Enter Old Password", Toast.LENGTH_SHORT).show();
    }else if(new_pass.isEmpty())
    {
      Toast.makeText(this, "Enter new Password", Toast.LENGTH_SHORT).show();
    }else if(conf_pass.isEmpty())
    {
      Toast.makeText(this, "Enter Confirm Password", Toast.LENGTH_SHORT).show();
    }else if(!new_pass.equals(conf_pass))
    {
      Toast.makeText(this, "Password and Confirm Password must be same", Toast.LENGTH_SHORT).show();
    }else {
      // When offline, only the connection alert is shown and no request is made.
      if(utilsManager.isNetworkConnected())
      {
        progressManager.showProgressDialog("");
        ApiInterface apiService =
                RetrofitManager.getInstance().create(ApiInterface.class);
        apiService.updatePassword(authorization,old_pass,new_pass).enqueue(new Callback<CommonResponse>() {
          @Override
          public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            // Dismissed before any branch so the dialog closes whatever the reply.
            progressManager.dismissDialog();
            if(response.isSuccessful())
            {
              CommonResponse commonResponse=response.body();
              if(commonResponse!=null)
              {
                // Only status 1 counts as success and closes the screen; any other status keeps
                // the form open so the user can retry.
                if(commonResponse.getStatus()==1)
                {
                  Toast.makeText(ChangePasswordActivity.this, ""+commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                  onBackPressed();
                }else {
                  Toast.makeText(ChangePasswordActivity.this, ""+commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
              }else {
                // With no parsed body, the HTTP reason phrase is shown instead; the "" prefix
                // turns a null message into the text "null".
                Toast.makeText(ChangePasswordActivity.this, ""+response.message(), Toast.LENGTH_SHORT).show();

              }
            }else {
              Toast.makeText(ChangePasswordActivity.this, ""+response.message(), Toast.LENGTH_SHORT).show();
            }
          }

          @Override
          public void onFailure(Call<CommonResponse> call, Throwable t) {
            // Reached on a network or conversion error rather than an HTTP error code.
            progressManager.dismissDialog();
            Toast.makeText(ChangePasswordActivity.this, "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
          }
        });
      }else {
        utilsManager.showAlertConnectionError();
      }
    }
  }
}
