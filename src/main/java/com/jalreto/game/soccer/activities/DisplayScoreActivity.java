/*
 * Shows the result screen after a match, using the ta, target, score and up extras from the
 * launching intent. For a normal stage, two background threads animate progress bars toward the
 * profile level, and the text shows how close Time Attack and Target modes are to unlocking. For a
 * time attack or target match, the screen shows the score and hides the progress widgets. Unlock
 * figures compare ProfileManager.profil's level with LevelManager.levelTimeAttack and
 * LevelManager.numberofLevels. Tapping the background opens StageSelectActivity and closes this
 * screen.
 */
package com.jalreto.game.soccer.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalreto.game.soccer.R;
import com.jalreto.game.soccer.levels.LevelManager;
import com.jalreto.game.soccer.profiles.ProfileManager;

public class DisplayScoreActivity extends Activity implements View.OnClickListener{
	private ProgressBar mProgress;
	private int mProgressStatus;
	private Handler mHandler;
	private ProgressBar mProgressTarget;
	private int mProgressStatusTarget;
	
	private boolean ta;
	private boolean target;
	private int score;
	
	private TextView tvAdvancement;
	private TextView tvAdvancementTarget;
	private TextView tvUnlock;
	private TextView tvRank;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.app_display);

		FrameLayout fl = (FrameLayout) findViewById(R.id.background);
		fl.setOnClickListener(this);
		
		// If the ta or target extra is missing, the flag defaults to false, so a plain stage
		// result takes the progress-bar branch below.
		if (getIntent().hasExtra("ta"))
			ta = getIntent().getExtras().getBoolean("ta");
		else
			ta = false;
		
		if (getIntent().hasExtra("target"))
			target = getIntent().getExtras().getBoolean("target");
		else
			target = false;
		
		// Without a score extra, score keeps its field default of 0.
		if (getIntent().hasExtra("score"))
			score = getIntent().getExtras().getInt("score");
		
		tvAdvancement = (TextView)findViewById(R.id.tv_advancement);
		tvUnlock = (TextView)findViewById(R.id.tv_unlock);
		tvRank = (TextView)findViewById(R.id.tv_rank);

		mProgress = (ProgressBar) findViewById(R.id.progress_bar);
		// The bar's maximum is the Time Attack unlock level, so a bar filled to the profile level
		// shows the share of the way there.
		mProgress.setMax(LevelManager.levelTimeAttack);
		mProgressStatus = 0;
		
		mProgressTarget = (ProgressBar) findViewById(R.id.progress_bar_target);
		mProgressTarget.setMax(LevelManager.numberofLevels);
		tvAdvancementTarget = (TextView)findViewById(R.id.tv_advancement_target);
		mProgressStatusTarget = 0;

		// The unlocked name is taken from the level whose index equals the profile's current
		// level.
		if (getIntent().hasExtra("up") && getIntent().getExtras().getBoolean("up"))
			tvUnlock.setText(LevelManager.getLevel(ProfileManager.profil.getLevel()).name+" level is now unlocked !");
			
		
		// The float cast keeps the fraction. For example, level 6 with levelTimeAttack 12 gives
		// 6/12*100 = 50, shown as "50 % to unlock". Integer division would give 0.
		if (ProfileManager.profil.getLevel() < LevelManager.levelTimeAttack)
			tvAdvancement.setText(String.valueOf(Math.round((float)ProfileManager.profil.getLevel() / LevelManager.levelTimeAttack *100.0))+" % to unlock Time Attack mode");
		else
			tvAdvancement.setText("Time Attack mode is unlocked !");
		
		// This is the same calculation against numberofLevels, but the unlocked text appears only
		// when the level equals it exactly.
		if (ProfileManager.profil.getLevel() != LevelManager.numberofLevels)
			tvAdvancementTarget.setText(String.valueOf(Math.round((float)ProfileManager.profil.getLevel() / LevelManager.numberofLevels *100.0))+" % to unlock Target mode");
		else
			tvAdvancementTarget.setText("Target mode is unlocked !");
			 
		
		
			// Each thread raises its counter by 1 every 50 ms until it reaches the profile level.
			// A level of 10 takes 10 steps, about half a second. Each value is posted through
			// mHandler because views may only be changed on the main thread.
			if ( ta == false && target == false ) {
			
			mHandler = new Handler();
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (mProgressStatus < ProfileManager.profil.getLevel() ) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mProgressStatus = mProgressStatus + 1;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mProgress.setProgress(mProgressStatus);
							}
						});
					}
				}
			}).start();
			
			// The first thread reads mHandler each time it posts, so it may use this newer
			// handler. Both are bound to the main thread, so the updates still reach the UI.
			mHandler = new Handler();
			new Thread(new Runnable() {
				@Override
				public void run() {
					while (mProgressStatusTarget < ProfileManager.profil.getLevel() ) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mProgressStatusTarget = mProgressStatusTarget + 1;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								mProgressTarget.setProgress(mProgressStatusTarget);
							}
						});
					}
					
				}
			}).start();
		}
		
		else
		{
			
			// In time attack or target mode, the score takes the place of the unlock message.
			tvUnlock.setText("Score : "+score);
			
			tvRank.setText("Loading ranking...");
			mProgress.setVisibility(View.GONE);
			tvAdvancement.setVisibility(View.GONE);
			mProgressTarget.setVisibility(View.GONE);
			tvAdvancementTarget.setVisibility(View.GONE);
			
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 1:
						break;
					default:
						break;
					}
				}
			};

			new Thread(new Runnable() {
				@Override
				public void run() {
				
					try {
						mHandler.sendEmptyMessage(1);
					} catch (Exception e) {
					}
					
				}
			}).start();
			
			
			
		}
	}

	// Itents manager
	@Override
	public void onClick(View view) {
		// Only the full-screen background is registered, so any tap returns to stage selection.
		// finish() keeps this screen out of the back stack.
		switch (view.getId()) {
		case R.id.background:
			Intent mIntent = new Intent(this, StageSelectActivity.class);
			startActivity(mIntent);
			finish();
			break;
		default:
			break;
		}

	}
    public void onDestroy() {
    	super.onDestroy();
    }
}
