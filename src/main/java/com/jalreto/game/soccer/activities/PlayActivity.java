package com.jalreto.game.soccer.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

import com.jalreto.game.soccer.ads.AdChooserLayout;
import com.jalreto.game.soccer.ads.GameLayout;
import com.jalreto.game.soccer.ads.GoogleAnalytics;
import com.jalreto.game.soccer.gears.TimeAttacker;
import com.jalreto.game.soccer.levels.Level;
import com.jalreto.game.soccer.levels.LevelManager;
import com.jalreto.game.soccer.profiles.Profile;
import com.jalreto.game.soccer.profiles.ProfileManager;
import com.jalreto.game.soccer.sounds.SoundManager;

/**
 * The match on LevelManager's current level. A swipe from the ball shoots it toward the goal at the
 * top; the ball then moves one frame per handler post on the main looper. Positions are fractions
 * of the field's width and height.
 */
public class PlayActivity extends Activity {

	static final float BALL_X = 0.5f, BALL_Y = 0.85f, BALL_R = 0.02f;
	static final float GOAL_Y = 0.2f, POST_LEFT = 0.3f, POST_RIGHT = 0.7f, TARGET_R = 0.06f;
	// The defenders stand in one row, WALL_SPACING apart; their half width and half height.
	static final float WALL_Y = 0.45f, WALL_SPACING = 0.12f, DEFENDER_W = 0.03f, DEFENDER_H = 0.02f;
	// A swipe's length times SWIPE_POWER gives the speed per frame, at most MAX_SPEED; a ball slower
	// than STOP_SPEED has stopped. Each unit of wind adds WIND_PUSH to the sideways speed per frame.
	static final float SWIPE_POWER = 0.1f, MAX_SPEED = 0.04f, STOP_SPEED = 0.002f, WIND_PUSH = 0.000005f;
	static final int FRAME_MILLIS = 20, TIME_LIMIT = 60;

	// One for the process: a TimeAttacker's timer thread never ends.
	static TimeAttacker timer;

	private Level mLevel;
	private boolean ta, target, timed, flying, over;
	int score, life, wind, nWall;
	float ballX, ballY, targetX;
	private float vx, vy, downX, downY;
	private final Random random = new Random();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private GameView gameView;
	private TextView hud;
	private AdChooserLayout ad;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (flying)
				move();
			if (!over && timed && timer.time == 0)
				end(false);
			if (!over) {
				showHud();
				gameView.invalidate();
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mLevel = LevelManager.getLevel();
		ta = mLevel.isTimeAttackMode;
		target = LevelManager.currentLevel == LevelManager.numberofLevels;
		timed = mLevel.isTimeAttack || ta;
		life = mLevel.life;
		wind = mLevel.wind;
		nWall = mLevel.nWall;
		if (ta || target)
			newConditions();
		resetBall();
		if (timed) {
			if (timer == null)
				timer = new TimeAttacker();
			timer.start(TIME_LIMIT);
		}

		GameLayout layout = new GameLayout(this);
		ad = new AdChooserLayout(this);
		ad.setId(1);
		GameLayout.LayoutParams adParams = new GameLayout.LayoutParams(GameLayout.LayoutParams.MATCH_PARENT, GameLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(ad, adParams);
		gameView = new GameView(this);
		GameLayout.LayoutParams gameParams = new GameLayout.LayoutParams(GameLayout.LayoutParams.MATCH_PARENT, GameLayout.LayoutParams.MATCH_PARENT);
		gameParams.addRule(RelativeLayout.ABOVE, 1);
		layout.addView(gameView, gameParams);
		hud = new TextView(this);
		hud.setTextColor(Color.WHITE);
		hud.setBackgroundColor(0x80000000);
		hud.setPadding(8, 8, 8, 8);
		layout.addView(hud, new GameLayout.LayoutParams(GameLayout.LayoutParams.MATCH_PARENT, GameLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
		showHud();
		GoogleAnalytics.trackAndDispatch("match/" + mLevel.name);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ad.onResume();
		if (!over)
			handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ad.onPause();
		handler.removeCallbacks(frame);
	}

	/** Time Attack and Target draw new wind, defense and target place between shots. */
	private void newConditions() {
		wind = (1 + random.nextInt(15)) * (random.nextBoolean() ? 1 : -1);
		nWall = random.nextInt(6);
		targetX = POST_LEFT + TARGET_R + random.nextFloat() * (POST_RIGHT - POST_LEFT - 2 * TARGET_R);
	}

	private void resetBall() {
		ballX = BALL_X;
		ballY = BALL_Y;
	}

	float defenderX(int i) {
		return 0.5f + (i - (nWall - 1) / 2f) * WALL_SPACING;
	}

	/** A swipe toward the goal (dy < 0) shoots; its length sets the strength. */
	private void shoot(float dx, float dy) {
		float speed = (float) Math.hypot(dx, dy) * SWIPE_POWER;
		if (dy >= 0 || speed < STOP_SPEED)
			return;
		float k = Math.min(1f, MAX_SPEED / speed) * SWIPE_POWER;
		vx = dx * k;
		vy = dy * k;
		flying = true;
		SoundManager.play(SoundManager.KICK);
	}

	private void move() {
		// Earth's friction is 0.02 a frame; a planet's lower gravity lets the ball carry farther.
		float friction = mLevel.isPlanet ? 1.2f / mLevel.gravity : 0.02f;
		vx = (vx + wind * WIND_PUSH) * (1 - friction);
		vy *= 1 - friction;
		ballX += vx;
		ballY += vy;
		if (ballY <= GOAL_Y)
			shotEnded(ballX > POST_LEFT && ballX < POST_RIGHT && (!target || Math.abs(ballX - targetX) < TARGET_R));
		else if (ballX < 0 || ballX > 1 || hitsDefender() || Math.hypot(vx, vy) < STOP_SPEED)
			shotEnded(false);
	}

	private boolean hitsDefender() {
		for (int i = 0; i < nWall; i++)
			if (Math.abs(ballX - defenderX(i)) < DEFENDER_W + BALL_R && Math.abs(ballY - WALL_Y) < DEFENDER_H + BALL_R)
				return true;
		return false;
	}

	/** A goal scores one; a miss costs a ball, except in the two modes, where balls are unlimited. */
	private void shotEnded(boolean goal) {
		flying = false;
		resetBall();
		if (goal) {
			score++;
			SoundManager.play(SoundManager.GOAL);
		} else if (!ta && !target) {
			life--;
		}
		if (ta || target)
			newConditions();
		else if (score >= mLevel.requiredScore)
			end(true);
		else if (life == 0)
			end(false);
	}

	/**
	 * The modes keep their best score; a won level that is the profile's own level raises it by one.
	 */
	private void end(boolean won) {
		over = true;
		handler.removeCallbacks(frame);
		if (timed)
			timer.stop();
		Profile profile = ProfileManager.profil;
		Intent intent = new Intent(this, DisplayScoreActivity.class);
		if (ta) {
			if (score > profile.getBestScore())
				profile.setBestScore(score);
			intent.putExtra("ta", true).putExtra("score", score);
		} else if (target) {
			if (score > profile.getBestScoreTargets())
				profile.setBestScoreTargets(score);
			intent.putExtra("target", true).putExtra("score", score);
		} else if (won && LevelManager.currentLevel == profile.getLevel()) {
			profile.level++;
			profile.save();
			intent.putExtra("up", true);
		}
		startActivity(intent);
		finish();
	}

	private void showHud() {
		String text = "Score " + score + (ta || target ? "" : "/" + mLevel.requiredScore + "   Balls " + life);
		if (timed)
			text += "   Time " + timer.time;
		hud.setText(text + "   Wind " + wind);
	}

	private class GameView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float w = getWidth(), h = getHeight();
			canvas.drawColor(mLevel.isPlanet ? 0xFF0D1B3E : 0xFF388E3C);
			paint.setColor(0xFFDDDDDD);
			canvas.drawRect(POST_LEFT * w, (GOAL_Y - 0.08f) * h, POST_RIGHT * w, GOAL_Y * h, paint);
			if (target) {
				paint.setColor(Color.YELLOW);
				canvas.drawCircle(targetX * w, GOAL_Y * h, TARGET_R * w, paint);
			}
			paint.setColor(0xFFC62828);
			for (int i = 0; i < nWall; i++)
				canvas.drawRect((defenderX(i) - DEFENDER_W) * w, (WALL_Y - DEFENDER_H) * h,
						(defenderX(i) + DEFENDER_W) * w, (WALL_Y + DEFENDER_H) * h, paint);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(ballX * w, ballY * h, BALL_R * w, paint);
		}

		/** Only a touch that starts on the ball, while it rests, makes a swipe. */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX() / getWidth(), y = event.getY() / getHeight();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = x;
				downY = y;
				return !flying && !over && Math.hypot(x - ballX, y - ballY) < 0.1;
			}
			if (event.getAction() == MotionEvent.ACTION_UP)
				shoot(x - downX, y - downY);
			return true;
		}
	}
}
