/*
 * Builds a centered banner ad and caps its height during measurement. The constructor first
 * refreshes the density stored in Utils, chooses a phone or tablet banner from the physical screen
 * diagonal, adds the AdView and loads a request at once. onMeasure depends on the density the
 * constructor stored.
 */
package com.jalreto.game.soccer.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalreto.game.soccer.gears.Utils;
import com.jalreto.game.soccer.utils.FileUtils;

public class BaseAd extends LinearLayout {

	private int maxHeight;
	private AdView adView;

	public BaseAd(Context context, AttributeSet attrs) {
		super(context, attrs);

		boolean isTablet = false;
		Utils.dpi(context);
		// Below SDK 9 no ad is added and maxHeight stays 0, so onMeasure caps the height at 0.
		if (FileUtils.getAndroidSDKVersion() >= 9) {
			maxHeight = 50;

			try {
				// Screen diagonal in inches decides between tablet and phone banners
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				float wi = dm.widthPixels / dm.xdpi;
				float he = dm.heightPixels / dm.ydpi;
				// Example: a 3 by 5 inch screen has a diagonal of about 5.83, which is below 6, so
				// it gets the phone banner.
				isTablet = Math.sqrt(wi * wi + he * he) >= 6;
				// maxHeight becomes 90 whenever the metrics can be read, for phones as well; 50 is
				// kept only when reading them throws.
				maxHeight = 90;
			} catch (Throwable e) {
				isTablet = false;
				maxHeight = 50;
			}

			adView = new AdView(context);
			if (isTablet) {
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			} else {
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			addView(adView, lp);
			setGravity(Gravity.CENTER);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST lets the view be shorter but never taller than maxHeight scaled by the stored
		// density; e.g. 90 at density 2.0 caps at 180 pixels.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Utils.dpi(maxHeight), MeasureSpec.AT_MOST));
	}

}
