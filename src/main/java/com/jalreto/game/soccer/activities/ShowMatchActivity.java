/*
 * Pre-match briefing screen for the level LevelManager currently points to. It sets the background
 * to stars for planet levels and to the field otherwise, plus the level's name, index and flag. It
 * fills the weather, defense, objective and timer texts. Time Attack and Target levels get fixed
 * range texts, and planet levels replace weather with a gravity rating. Tapping the background
 * logs the level name and opens PlayActivity, closing this screen.
 */
package com.jalreto.game.soccer.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreto.game.soccer.R;
import com.jalreto.game.soccer.ads.GoogleAnalytics;
import com.jalreto.game.soccer.levels.Level;
import com.jalreto.game.soccer.levels.LevelManager;

public class ShowMatchActivity extends Activity implements View.OnClickListener {

	private FrameLayout fl;
	private Level mLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.app_match);

		fl = (FrameLayout) findViewById(R.id.background);
		fl.setOnClickListener(this);

		mLevel = LevelManager.getLevel();
		fl.setBackgroundDrawable(getResources().getDrawable(mLevel.isPlanet ? R.drawable.background_stars : R.drawable.background_field));
		((TextView) findViewById(R.id.tv_country)).setText(mLevel.name);
		((TextView) findViewById(R.id.tv_level)).setText("Level "+mLevel.index);
		((ImageView) findViewById(R.id.iv_flag)).setImageResource(mLevel.flagId);

		// The two modes are recognised by currentLevel equal to the values MenuActivity sets for
		// them.
		if (LevelManager.currentLevel == LevelManager.levelTimeAttack || LevelManager.currentLevel == LevelManager.numberofLevels)
		{
			((TextView) findViewById(R.id.tv_weather)).setText("From light wind to very windy");
			((TextView) findViewById(R.id.tv_defense)).setText("From weak to strong");
			((TextView) findViewById(R.id.tv_objectives)).setText("Score as many goals as you can !");			
		}
		else
		{
			((TextView) findViewById(R.id.tv_weather)).setText(weatherGenerator(mLevel.wind));
			((TextView) findViewById(R.id.tv_defense)).setText(defenseGenerator(mLevel.nWall));
			((TextView) findViewById(R.id.tv_objectives)).setText(objectiveGenerator(mLevel));			
		}
		// This runs after the branch above, so on a planet level the gravity text replaces
		// whichever weather text was set, including the mode texts.
		if (mLevel.isPlanet) {
			((TextView) findViewById(R.id.tv_weather_title)).setText("Gravity");
			((TextView) findViewById(R.id.tv_weather)).setText(gravityGenerator(mLevel.gravity));
		}

		// The timer shows On if either flag is set.
		if (mLevel.isTimeAttack || mLevel.isTimeAttackMode)
			((TextView) findViewById(R.id.tv_timer)).setText("On");
		else
			((TextView) findViewById(R.id.tv_timer)).setText("Off");

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.background:
			GoogleAnalytics.trackAndDispatch("level/"+mLevel.name);
			Intent mIntent = new Intent(this, PlayActivity.class);
			startActivity(mIntent);
			finish();
			break;
		default:
			break;
		}
	}

	private String objectiveGenerator(Level level) {
		// For example, requiredScore 3 and life 1 give "Score 3 goals with 1 ball". Any life other
		// than 1, including 0, adds "s".
		return "Score " + level.requiredScore + " goals with " + level.life+ " ball" + (level.life == 1 ? "" : "s");
	}

	private String weatherGenerator(int wind) {
		// Using the absolute value rates wind in either direction alike: 0 is none, 1-4 light, 5-9
		// windy, 10 or more very windy. For example, -7 gives "Windy".
		return (wind == 0 ? "No Wind" : Math.abs(wind) < 5 ? "Light Wind" : Math.abs(wind) < 10 ? "Windy" : "Very Windy");
	}
	
	private String gravityGenerator(int gravity) {
		// Lower values read as heavier: below 50 is Heavy, 50-79 Medium, 80 and above Light.
		return (gravity < 50 ? "Heavy" : gravity < 80 ? "Medium" : "Light");
	}

	private String defenseGenerator(int nwall) {
		
		// 0 or 1 wall (or a negative count) is Weak, 2-3 is Average, and 4 or more is Strong.
		return (  nwall  < 2 ? "Weak" : nwall  < 4 ? "Average" : "Strong" );
		
	}

}
