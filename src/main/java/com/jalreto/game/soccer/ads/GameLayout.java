/*
 * Provides a relative layout with a translucent yellow background (alpha 0x80), plus layout params
 * that expose the left and top margins as a position.
 */
package com.jalreto.game.soccer.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public final class GameLayout extends RelativeLayout {

	public GameLayout(Context context) {
		super(context);
		this.setBackgroundColor(0x80FFFF00);
	}

	/**
	 * The position is stored in the margins, measured from the parent's top-left corner.
	 */
	public static final class LayoutParams extends RelativeLayout.LayoutParams {
		public LayoutParams(int w, int h) {
			super(w, h);
		}

		public int getLeft() {
			return leftMargin;
		}

		public int getTop() {
			return topMargin;
		}

		public void setLeft(int v) {
			leftMargin = v;
		}

		public void setTop(int v) {
			topMargin = v;
		}

	}

}
