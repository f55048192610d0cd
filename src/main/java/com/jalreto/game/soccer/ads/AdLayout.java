package com.jalreto.game.soccer.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the ad containers: a layout that its activity resumes and pauses with itself.
 */
public abstract class AdLayout extends FrameLayout {

	public AdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void onResume();

	public abstract void onPause();
}
