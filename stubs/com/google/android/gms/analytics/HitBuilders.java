/*
 * Stand-in for the analytics service's hit builders (com.google.android.gms.analytics), not served
 * here: an app view hit is a one-entry map.
 */
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class HitBuilders {
	public static class AppViewBuilder {
		public Map<String, String> build() {
			return Collections.singletonMap("&t", "appview");
		}
	}
}
