/*
 * Stand-in for the ads service's request (com.google.android.gms.ads), not served here: it carries
 * nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
