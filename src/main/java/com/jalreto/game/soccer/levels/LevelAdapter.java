/*
 * Backs one nine-cell page of the level grid: page offset times 9 plus the cell position picks a
 * level from LevelManager's table. Each cell shows that level's number under its flag, faded while
 * the level lies beyond the profile's reached level. ProfileManager.profil must be set before any
 * cell is drawn.
 */
package com.jalreto.game.soccer.levels;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalreto.game.soccer.profiles.ProfileManager;

/**
 * The 9 levels of one stage page: each cell shows the level's flag and number, faded while the
 * level is above the profile level.
 */
public class LevelAdapter extends BaseAdapter {

	private final Context context;
	private final int offset;

	public LevelAdapter(Context context, int offset) {
		this.context = context;
		this.offset = offset;
	}

	public int getCount() {
		return 9;
	}

	public Object getItem(int position) {
		return LevelManager.getLevel(offset * 9 + position);
	}

	public long getItemId(int position) {
		return offset * 9 + position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
		Level level = (Level) getItem(position);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		tv.setPadding(0, 12, 0, 12);
		tv.setText(String.valueOf(level.index));
		tv.setCompoundDrawablesWithIntrinsicBounds(0, level.flagId, 0, 0);
		// Both sides are 0-based table indexes. With a new profile at level 0, only cell 0 of page
		// 0 is opaque, and cell 1 (shown as 2) gets alpha 0.3.
		tv.setAlpha(offset * 9 + position > ProfileManager.profil.getLevel() ? 0.3f : 1f);
		return tv;
	}
}
