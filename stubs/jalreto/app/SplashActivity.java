/*
 * Stand-in for the maker's splash library (jalreto.app), which is not to be had here: shows the
 * app's name as a plain splash, then starts the activity given to the constructor and finishes.
 */
package jalreto.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class SplashActivity extends Activity {
	public static final long SPLASH_MILLIS = 1500;

	private final Class<?> next;

	public SplashActivity(Class<?> next) {
		this.next = next;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText(getApplicationInfo().loadLabel(getPackageManager()));
		tv.setTextSize(32);
		tv.setGravity(Gravity.CENTER);
		setContentView(tv);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(SplashActivity.this, next));
				finish();
			}
		}, SPLASH_MILLIS);
	}
}
