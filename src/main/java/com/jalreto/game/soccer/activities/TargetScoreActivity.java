/*
 * Shows progress toward the target-shooting mode and, once it is unlocked, the profile's best
 * target score. onCreate reads the profile level, reveals either the unlocked panel or the lock
 * panel, and fills the advancement text. A background thread then counts the progress bar up to
 * the profile level in 50 ms steps. Short worker threads send message codes to a Handler that
 * updates views on the main thread: code 2 writes the best score and code 3 appends a line to the
 * score list.
 */
package com.jalreto.game.soccer.activities;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalreto.game.soccer.R;
import com.jalreto.game.soccer.levels.LevelManager;
import com.jalreto.game.soccer.profiles.ProfileManager;

public class TargetScoreActivity extends Activity {

	private ProgressBar mProgress;
	private int mProgressStatus;
	private Handler mHandler;
	private LinearLayout mLinearLayoutScore;
	private TextView tvBestScore;
	private TextView tvRanking;
	private LayoutInflater mInflater;
	
	private TextView tvAdvancement;
	
	private boolean targetUnlock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.app_score_target);
		
		// The mode counts as unlocked only when the level equals LevelManager.numberofLevels
		// exactly, unlike the >= test used for Time Attack.
		targetUnlock = ProfileManager.profil.getLevel() == LevelManager.numberofLevels;
		
		mLinearLayoutScore = (LinearLayout)this.findViewById(R.id.lv_scores);
		
		if (targetUnlock){
			LinearLayout mLinearLayout = (LinearLayout)this.findViewById(R.id.ll_ta);
			mLinearLayout.setVisibility(View.VISIBLE);
		}else{
			LinearLayout mLinearLayoutLock = (LinearLayout)this.findViewById(R.id.ll_lock);
			mLinearLayoutLock.setVisibility(View.VISIBLE);
		}
		
		tvBestScore = (TextView)this.findViewById(R.id.tv_taScore);
		tvRanking = (TextView)this.findViewById(R.id.tv_taRanking);
		tvAdvancement = (TextView)this.findViewById(R.id.tv_advancement);
		
		mProgress = (ProgressBar) this.findViewById(R.id.progress_bar);
		// The bar's maximum is the total level count, so a full bar matches the unlock condition.
		mProgress.setMax(LevelManager.numberofLevels);

		if (!targetUnlock){
			// The cast makes this a float division, so the fraction survives: at level 9 of 36 it
			// is 0.25 × 100 = 25, shown as "25 % to unlock Target mode". Integer division would
			// give 0 for every level below the total.
			tvAdvancement.setText(String.valueOf(Math.round((float)ProfileManager.profil.getLevel() / LevelManager.numberofLevels * 100.0))+" % to unlock Target mode");
		}else{
			tvBestScore.setText("Loading...");
			tvAdvancement.setText("Shoot The Target mode is unlocked !");
		}
		
		// The Handler is created on the UI thread, so handleMessage and posted runnables run
		// there, which lets them touch views.
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					// The best target score is read from the profile when the message is handled,
					// not when it is sent.
					tvBestScore.setText("Best Score : " + ProfileManager.profil.getBestScoreTargets());
					break;
				case 3:
					TextView tv = (TextView)mInflater.inflate(R.layout.inc_tv_score, null);
					tv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
					tv.setText("Unable to load best scores...");
					mLinearLayoutScore.addView(tv);
					break;
				}
			}
		};
		// Animate the progress bar in a background thread
		new Thread(new Runnable() {
			public void run() {
				// Counts one step per 50 ms up to the profile level, starting from the int field's
				// default of 0: level 12 fills 12 units in about 600 ms.
				while (mProgressStatus < ProfileManager.profil.getLevel()) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mProgressStatus++;
					// Update the progress bar
					mHandler.post(new Runnable() {
						// The update is posted to the Handler because the bar may only be changed
						// on the UI thread.
						public void run() {
							mProgress.setProgress(mProgressStatus);
						}
					});
				}
			}
		}).start();

		// The best-score request is sent only when the mode is unlocked, matching the "Loading..."
		// text set above.
		if (targetUnlock){
			new Thread(new Runnable() {
				public void run() {
					try {
						mHandler.sendEmptyMessage(2);
					} catch (Exception e) {
					}
				}
			}).start();
			
			
			new Thread(new Runnable() {
				public void run() {
					try {
						mHandler.sendEmptyMessage(1);
					} catch (Exception e) {
					}
				}
			}).start();
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					mHandler.sendEmptyMessage(3);
				} catch (Exception e) {
				}
			}
		}).start();
		
		
		// Assigned after the worker threads start; their messages are handled only once onCreate
		// returns, so case 3 finds the inflater set.
		mInflater = LayoutInflater.from(this);
		
		// The placeholder first line of the score list is added synchronously, before any queued
		// message can append to it.
		TextView tv = (TextView)mInflater.inflate(R.layout.inc_tv_score, null);
		tv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		tv.setText("Loading...");
		mLinearLayoutScore.addView(tv);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
