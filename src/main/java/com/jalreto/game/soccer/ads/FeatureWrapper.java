/*
 * Switches a view to software layer rendering; a null view is ignored.
 */
package com.jalreto.game.soccer.ads;

import android.view.View;

public class FeatureWrapper {

	public static final void setLayerTypeSofware(View view) {
		if (view != null) {
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}
}
