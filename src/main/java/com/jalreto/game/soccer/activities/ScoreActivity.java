/*
 * Score menu screen. Three buttons are wired to this activity, and onClick opens
 * TimeAttackScoreActivity or TargetScoreActivity for two of them. onCreate also starts worker
 * threads that send what-codes to mHandler. It then installs a handler whose case 2 writes the
 * profile's best score into tvBestScore.
 */
package com.jalreto.game.soccer.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalreto.game.soccer.R;
import com.jalreto.game.soccer.profiles.ProfileManager;

public class ScoreActivity extends Activity implements View.OnClickListener{
	private Handler mHandler;
	

	private TextView tvRanking;

	private LayoutInflater mInflater;
	private TextView tvBestScore;
	private boolean timeAttackUnlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.app_score);

		((Button) findViewById(R.id.btn_scoreloop)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_ta_scores)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_target_scores)).setOnClickListener(this);
        
		// A Handler created with no arguments binds to the current (main) thread. Messages sent
		// from the worker threads are therefore handled there.
		mHandler = new Handler();
		if (timeAttackUnlock)
		{
			// This thread starts only when timeAttackUnlock is true. The field is never assigned
			// here, so it keeps its default false.
			new Thread(new Runnable() {
				@Override
				public void run() {
				
					try {
						mHandler.sendEmptyMessage(2);
					} catch (Exception e) {
					}
					
				}
			}).start();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
			
				try {
					mHandler.sendEmptyMessage(3);
				} catch (Exception e) {
				}
				
			}
		}).start();

		mHandler = new Handler();

		mInflater = LayoutInflater.from(this);
		// This inflated view is given a text but is not added to any layout.
		TextView tv = (TextView)mInflater.inflate(R.layout.inc_tv_score, null);
		tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		tv.setText("Loading...");
    
		
		
		mHandler = new Handler() {
		
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				
				// Case 2 formats the profile's stored best score. A best score of 12, for example,
				// shows "Best Score : 12".
				case 2:
					tvBestScore.setText("Best Score : "+ProfileManager.profil.getBestScore());
				break;
				case 3:
					
					break;
				default:
					break;
				}
			}
		};
			
	
	}

	// Itents manager
	@Override
	public void onClick(View v) {
		// btn_scoreloop also uses this listener but has no case, so it falls through to default
		// and does nothing.
		switch (v.getId()) {
		case R.id.btn_ta_scores:
			Intent intent3 = new Intent(this, TimeAttackScoreActivity.class);
			startActivity(intent3);
			break;
		case R.id.btn_target_scores:
			Intent intent2 = new Intent(this, TargetScoreActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}
	public void onDestroy() {
		super.onDestroy();
	}

}
