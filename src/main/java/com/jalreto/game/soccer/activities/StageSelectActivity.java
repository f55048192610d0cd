/*
 * Shows a grid of game levels split into pages of nine, one page per difficulty label, and lets
 * the player start any level up to the one reached in the saved profile. onCreate opens the page
 * that holds the profile's current level, builds a LevelAdapter for it and sets the arrows and
 * background to match. The arrow clicks in onClick move one page at a time, rebuilding the adapter
 * each time. A grid click turns page and cell into a global level number, stores it in
 * LevelManager.currentLevel and hands over to ShowMatchActivity.
 */
package com.jalreto.game.soccer.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalreto.game.soccer.R;
import com.jalreto.game.soccer.levels.LevelAdapter;
import com.jalreto.game.soccer.levels.LevelManager;
import com.jalreto.game.soccer.profiles.ProfileManager;

public class StageSelectActivity extends Activity implements OnItemClickListener, OnClickListener {

	private GridView gridview;
	private LevelAdapter mLevelAdapter; 
	private ImageButton mArrowLeft;
	private ImageButton mArrowRight;
	private TextView tvLevel;
	
	private int offset;
	private int[] labels;
	
	private FrameLayout flBackGround;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the hardware volume keys change the music stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.app_stage);

		flBackGround = (FrameLayout)findViewById(R.id.background);
		
		gridview = (GridView) findViewById(R.id.gridview);
		
		tvLevel = (TextView)findViewById(R.id.tv_level);
		mArrowLeft = (ImageButton)findViewById(R.id.btn_arrow_left);
		mArrowRight = (ImageButton)findViewById(R.id.btn_arrow_right);
		mArrowLeft.setOnClickListener(this);
		mArrowRight.setOnClickListener(this);
		
		gridview.setOnItemClickListener(this);
		
		// Each stage page holds 9 levels
		offset = ProfileManager.profil.getLevel() / 9;
		// Kept in the static LevelManager field; the arrow handlers below change offset without
		// updating it.
		LevelManager.currentOffset = offset;
		// The adapter gets the page index; for profile level 20 that is 20 / 9 = 2, the third
		// page.
		mLevelAdapter = new LevelAdapter(this,offset);
		
		gridview.setAdapter(mLevelAdapter);
		
		// There is one label per page, so offset must stay within 0 to 3 to index this array.
		labels = new int[4];
		labels[0] = R.string.easy;
		labels[1] = R.string.medium;
		labels[2] = R.string.hard;
		labels[3] = R.string.planets;
		
		tvLevel.setText(labels[offset]);
		
		// The last page (index 3) hides the right arrow and swaps in the star background; the
		// first page hides the left arrow.
		if (offset == 3){
			mArrowRight.setVisibility(View.INVISIBLE);
			flBackGround.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.background_stars));
		}else{
			mArrowRight.setVisibility(View.VISIBLE);	
		}
		if (offset == 0){
			mArrowLeft.setVisibility(View.INVISIBLE);
		}else{
			mArrowLeft.setVisibility(View.VISIBLE);
		}
		
	}

	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
				
		// Cell position 0–8 plus offset × 9 gives the global level. With profile level 20 on page
		// 2, position 2 is level 20 and opens, while position 3 is level 21 and shows the locked
		// toast; the profile's own level is playable.
		if ((offset*9)+position > ProfileManager.profil.getLevel()){
			Toast.makeText(this, R.string.locked, Toast.LENGTH_SHORT).show();
		}else{
			LevelManager.currentLevel = (offset*9)+position;
			Intent i = new Intent(this,ShowMatchActivity.class);
			startActivity(i);
			// Finishing removes this screen from the back stack, so leaving the match does not
			// return here.
			this.finish();
		}
	}

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_arrow_left:
			// The guard keeps offset at 0 or above; a new adapter is built because the page index
			// reaches it only through its constructor.
			if (offset > 0){
				offset--;
				mLevelAdapter = new LevelAdapter(this,offset);
				gridview.setAdapter(mLevelAdapter);
				tvLevel.setText(labels[offset]);
				if (offset == 0){
					mArrowLeft.setVisibility(View.INVISIBLE);
				}else{
					mArrowLeft.setVisibility(View.VISIBLE);
				}
				mArrowRight.setVisibility(View.VISIBLE);
				
				// Any page reached by going left has an index below 3, so it uses the field
				// background.
				flBackGround.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.background_field));
			}
			break;
		case R.id.btn_arrow_right:
			if (offset < 3){
				flBackGround.setBackgroundColor(R.drawable.background_field);
				offset++;
				mLevelAdapter = new LevelAdapter(this,offset);
				gridview.setAdapter(mLevelAdapter);
				tvLevel.setText(labels[offset]);
				if (offset == 3){
					mArrowRight.setVisibility(View.INVISIBLE);
				}else{
					mArrowRight.setVisibility(View.VISIBLE);
				}
				mArrowLeft.setVisibility(View.VISIBLE);
				flBackGround.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.background_field));
			}
			// This runs after the field background above, so landing on page 3 ends with the star
			// background; it also reapplies it if the click came while already on page 3.
			if (offset == 3){
				flBackGround.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.background_stars));
			}
			break;
		}
	}
	
}
