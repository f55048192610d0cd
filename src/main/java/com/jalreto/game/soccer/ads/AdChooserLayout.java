/*
 * Holds one banner ad view inside the ad layout. Both constructors build a BaseAd from the same
 * attributes and add it as the only child; pause and resume do nothing.
 */
package com.jalreto.game.soccer.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdChooserLayout extends AdLayout {

	private BaseAd ads;

	public AdChooserLayout(Context context) {
		this(context, null);
	}

	public AdChooserLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ads = new BaseAd(context, attrs);
		addView(ads);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}
}
