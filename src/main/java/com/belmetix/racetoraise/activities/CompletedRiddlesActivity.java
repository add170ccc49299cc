/*
 * Shows a read-only summary of one riddle that was either completed or abandoned. Every value
 * comes from Intent extras read in onCreate, and initView then copies them into the views; the
 * back arrow is the only action.
 */
package com.belmetix.racetoraise.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belmetix.racetoraise.R;

public class CompletedRiddlesActivity extends AppCompatActivity implements View.OnClickListener {

  ImageView ivBack;
  Button btn_riddle;
  /**
   * tokents holds the extra stored under the key "tokents", spelled as in that key.
   */
  String riddle_name,team_name,zone_name,tokents,points;
  TextView tvheader,tv_tokens,tv_ZoneName,tv_points,tv_progess,tv_team;
  ProgressBar progressBar;
  int progress;
  boolean isAbandon;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_completed_riddles);
    if(getIntent()!=null)
    {
        riddle_name=getIntent().getStringExtra("riddle_name");
        team_name=getIntent().getStringExtra("team_name");
        zone_name=getIntent().getStringExtra("zone_name");
        points=getIntent().getStringExtra("points");
        tokents=getIntent().getStringExtra("tokents");
        // Absent extras default to 0 progress and not abandoned, so a missing flag shows the
        // completed message.
        progress=getIntent().getIntExtra("progress",0);
        isAbandon=getIntent().getBooleanExtra("isAbandon",false);
    }
    initView();

  }

  private void initView() {
      ivBack=findViewById(R.id.ivBack);
      tvheader=findViewById(R.id.tvHeader);
      btn_riddle=findViewById(R.id.btn_riddle);
      tv_tokens=findViewById(R.id.tv_tokens);
      tv_ZoneName=findViewById(R.id.tv_ZoneName);
      tv_points=findViewById(R.id.tv_points);
      tv_progess=findViewById(R.id.tv_progess);
      progressBar=findViewById(R.id.progressBar);
      tv_team=findViewById(R.id.tv_team);
      ivBack.setVisibility(View.VISIBLE);
      tvheader.setText("Completed Riddles");
      // The abandoned case changes the caption and puts a cross icon on the button's left; the
      // completed case leaves the layout's drawables as they are.
      if(isAbandon)
      {
        btn_riddle.setText(riddle_name+"\n"+"   abandoned!! ");
        btn_riddle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cross,0, 0, 0);
      }else {
        btn_riddle.setText(riddle_name+"\n"+"   completed!! ");
      }
      tv_tokens.setText(tokents);
      tv_points.setText(points);
      tv_ZoneName.setText(zone_name);
      progressBar.setProgress(progress);
      // The bar and the label show the same number, e.g. 40 fills the bar to 40 and shows "40%".
      tv_progess.setText(progress+"%");
      tv_team.setText(team_name);
      ivBack.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // Only ivBack is given this listener, so every click here means back.
    onBackPressed();
  }
}
