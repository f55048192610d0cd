/*
 * Shows progress toward Time Attack mode and, once that mode is unlocked, the profile's best Time
 * Attack score. onCreate compares the profile level with LevelManager.levelTimeAttack, reveals the
 * unlocked or lock panel, and writes the advancement text. One background thread steps the
 * progress bar up to the profile level every 50 ms. Other worker threads send codes to a
 * main-thread Handler: code 2 fills in the best score and code 3 adds a line under the
 * "Loading..." entry.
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

public class TimeAttackScoreActivity extends Activity {

	private ProgressBar mProgress;
	private int mProgressStatus;
	private Handler mHandler;
	private LinearLayout mLinearLayoutScore;
	private TextView tvBestScore;
	private TextView tvRanking;
	private LayoutInflater mInflater;
	
	private TextView tvAdvancement;
	
	private boolean timeAttackUnlock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.app_score_ta);
		
		// The mode unlocks once the level reaches or passes the threshold, so profiles beyond it
		// stay unlocked.
		timeAttackUnlock = ProfileManager.profil.getLevel() >= LevelManager.levelTimeAttack;
		
		mLinearLayoutScore = (LinearLayout)this.findViewById(R.id.lv_scores);
		
		if (timeAttackUnlock){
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
		// The bar is scaled to the unlock threshold; for profiles past it, ProgressBar clamps the
		// larger values to this maximum.
		mProgress.setMax(LevelManager.levelTimeAttack);

		if (!timeAttackUnlock){
			// The float cast keeps the ratio: level 5 against a threshold of 20 gives 0.25 × 100 =
			// 25, shown as "25 % to unlock Time Attack mode".
			tvAdvancement.setText(String.valueOf(Math.round((float)ProfileManager.profil.getLevel() / LevelManager.levelTimeAttack * 100.0))+" % to unlock Time Attack mode");
		}else{
			tvBestScore.setText("Loading...");
			tvAdvancement.setText("Time Attack mode is unlocked !");
		}
		
		// The Handler belongs to the UI thread's looper, which is why its cases may change views
		// directly.
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 2:
					// Reads the profile's general best score, not the target score used by the
					// target screen.
					tvBestScore.setText("Best Score : " + ProfileManager.profil.getBestScore());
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
				// Each pass sleeps 50 ms and then adds one, so the bar climbs to the profile
				// level; at level 8 that takes about 400 ms.
				while (mProgressStatus < ProfileManager.profil.getLevel()) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mProgressStatus++;
					// Update the progress bar
					mHandler.post(new Runnable() {
						// The new value is applied through the Handler because only the UI thread
						// may change the bar.
						public void run() {
							mProgress.setProgress(mProgressStatus);
						}
					});
				}
			}
		}).start();

		// The best-score request is sent only for unlocked profiles, which are the ones shown
		// "Loading..." above.
		if (timeAttackUnlock){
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
		
		
		// Set after the threads start, yet before any of their messages is dispatched, because
		// dispatch waits until onCreate returns.
		mInflater = LayoutInflater.from(this);
		
		// The initial list entry is added here on the UI thread, so it always comes before lines
		// appended by case 3.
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
