/*
 * Main menu screen. At creation it loads sounds and the player profile and creates a default
 * profile if none exists. It enables the Time Attack and Target buttons once the profile level
 * reaches their thresholds. It shows the About dialog when the installed version differs from the
 * stored one. It runs the MMUSIA setup once per process through App.firstLaunch. onResume repeats
 * the unlock checks, so progress made in other screens counts on return. A button tap opens stage
 * selection, shows a toast for a locked mode, or opens the match preview after setting
 * LevelManager.currentLevel to the mode's level. The options menu offers About, news, quit and a
 * privacy page.
 */
package com.jalreto.game.soccer.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.jalreto.game.soccer.R;
import com.jalreto.game.soccer.ads.GoogleAnalytics;
import com.jalreto.game.soccer.gears.Utils;
import com.jalreto.game.soccer.gears.modPreferences;
import com.jalreto.game.soccer.levels.LevelManager;
import com.jalreto.game.soccer.profiles.ProfileManager;
import com.jalreto.game.soccer.sounds.SoundManager;
import com.jalreto.mmusia.MMUSIA;
import com.jalreto.mmusia.activities.MMUSIAActivity;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

public class MenuActivity extends Activity implements View.OnClickListener {

	/**
	 * These are item ids for the options menu, matched by value in onOptionsItemSelected.
	 */
	private final int MENU_ABOUT = 0;
	private final int MENU_MMUSIA = 1;
	private final int MENU_QUIT = 2;
	private final int MENU_PRIVACY = 3;

	private Button mButtonTargets;
	private Button mButtonTimeAttack;
	/**
	 * onClick reads these flags to decide whether a mode starts or shows a locked toast.
	 */
	private boolean unlockTimeAttack;
	private boolean unlockTargets;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.app_menu);

		// A loading failure is only logged, so the menu still opens.
		try {
			Utils.loadBans("http://api.vendor.example/soccer/soccer.js", this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		((Button) findViewById(R.id.btn_play)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_magma)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_scores)).setOnClickListener(this);
		mButtonTargets = (Button) findViewById(R.id.btn_targets);
		mButtonTargets.setOnClickListener(this);
		mButtonTimeAttack = (Button) findViewById(R.id.btn_ta);
		mButtonTimeAttack.setOnClickListener(this);
		unlockTimeAttack = false;
		unlockTargets = false;
		
		// Sounds are initialized only when not already loaded, so later creations of the menu
		// reuse them.
		if (SoundManager.getLoaded() == false)
			SoundManager.initialize(this);

		Utils.dpi(this);
		// The profile must be initialized before profil and profil1 are read below.
		ProfileManager.onInitialize(this);
		if (ProfileManager.profil1.isEmpty())
			ProfileManager.profil1.create("soccer");
		// A level at or above the threshold sets the flag and switches the button to the normal
		// btn background. Below it, the layout's background stays.
		if (ProfileManager.profil.getLevel() >= LevelManager.levelTimeAttack) {
			unlockTimeAttack = true;
			mButtonTimeAttack.setBackgroundResource(R.drawable.btn);
		}
		if (ProfileManager.profil.getLevel() >= LevelManager.numberofLevels) {
			unlockTargets = true;
			mButtonTargets.setBackgroundResource(R.drawable.btn);
		}
		// This writes the level field directly: a profile stored at exactly 26 becomes 27.
		if (ProfileManager.profil.level == 26)
			ProfileManager.profil.level = 27;

		
		modPreferences.LoadPreferences(this);
		// The stored LastVersion is replaced with the installed version before the dialog shows.
		// About therefore appears once per new version, and later launches with the same version
		// skip it.
		if (!getAppVersion(this).equals(modPreferences.prefLastVersion)) {

			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("LastVersion", getAppVersion(this));
			editor.commit();
			showAbout(this);
		}
		GoogleAnalytics.start(this);
		
		if (App.firstLaunch) {
			MMUSIA mmusia = new MMUSIA();
			mmusia.Init(this,getString(R.string.mmusialng),"Soccer");
			App.firstLaunch = false;
		}
	}

	/**
	 * This runs again on return from a match, which can raise the level. It only ever sets the
	 * flags to true and never locks a button again.
	 */
	@Override
	public void onResume(){
		super.onResume();
		if (ProfileManager.profil.getLevel() >= LevelManager.levelTimeAttack) {
			unlockTimeAttack = true;
			mButtonTimeAttack.setBackgroundResource(R.drawable.btn);
		}
		if (ProfileManager.profil.getLevel() >= LevelManager.numberofLevels) {
			unlockTargets = true;
			mButtonTargets.setBackgroundResource(R.drawable.btn);
		}
		
	}
	
	public static void showAbout(final Context context) {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		View v = LayoutInflater.from(context).inflate(	R.layout.about, null);
		WebView web = (WebView) v.findViewById(R.id.webAbout);
		String html = context.getString(R.string.about);
		html = html.replace("\u00a41\u00a4", getAppVersion(context));
		web.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
		ad.setView(v);
		ad.setIcon(R.drawable.icon);
		ad.setCancelable(true);
		ad.setTitle(context.getString(R.string.about_title));
		ad.setPositiveButton(context.getString(R.string.close),	new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				modPreferences.savePreferences(context);
			}
		});
		ad.show();
	}

	/**
	 * If NameNotFoundException is thrown, the error is logged and the empty default is returned.
	 */
	public static String getAppVersion(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			String pn = context.getPackageName();
			PackageInfo pi = pm.getPackageInfo(pn, 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_ABOUT, 0, "About").setIcon(R.drawable.icon);
		menu.add(0, MENU_MMUSIA, 0, "Developer News").setIcon(R.drawable.mmusiaicon);
		menu.add(0, MENU_QUIT, 0, "Quit").setIcon(R.drawable.exit32);
		menu.add(0, MENU_PRIVACY, 0, "Privacy Policy").setIcon(android.R.drawable.ic_menu_info_details);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every selection returns true, including ids with no case.
		switch (item.getItemId()) {
		case MENU_QUIT:
			finish();
			break;
		case MENU_ABOUT:
			showAbout(this);
			break;

		case MENU_MMUSIA:
			Intent intent = new Intent(this, MMUSIAActivity.class);
			startActivityForResult(intent, 1001);
			break;
		case MENU_PRIVACY:

			// A failure to start the viewer, such as no app handling the link, is logged instead
			// of crashing the menu.
			try {
				startActivityForResult(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://vendor.example/privacypolicy/")),
						2000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
		return true;
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play:
			GoogleAnalytics.trackAndDispatch("play");
			Intent intent = new Intent(this, StageSelectActivity.class);
			startActivity(intent);
			break;
		// Time Attack and Target both open ShowMatchActivity. The mode is chosen only through
		// LevelManager.currentLevel, which ShowMatchActivity compares with levelTimeAttack and
		// numberofLevels.
		case R.id.btn_ta:
			if (unlockTimeAttack) {
				LevelManager.currentLevel = LevelManager.levelTimeAttack;
				Intent intent2 = new Intent(this, ShowMatchActivity.class);
				startActivity(intent2);}
			else
			{
				Toast.makeText(this, "Time Attack Mode is locked", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_targets:
			if (unlockTargets) {
				GoogleAnalytics.trackAndDispatch("target");
				LevelManager.currentLevel = LevelManager.numberofLevels;
				Intent intent3 = new Intent(this, ShowMatchActivity.class);
				startActivity(intent3);}
			else
			{
				Toast.makeText(this, "Shoot The Target Mode is locked", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_magma:
			GoogleAnalytics.trackAndDispatch("market");
			// Direct user to the more games page
			try {
				startActivityForResult(new Intent(this, MMUSIAMoreGamesActivity.class),	99998);
			} catch (Exception e) {
				Toast.makeText(this, "Market not found", 2000).show();
			}
			break;

		// Despite its id, this button logs "privacypolicy" and opens the privacy page in a
		// browser.
		case R.id.btn_scores:
			GoogleAnalytics.trackAndDispatch("privacypolicy");
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.vendor.example/privacypolicy")));
			break;

		default:
			break;
		}
	}

}
