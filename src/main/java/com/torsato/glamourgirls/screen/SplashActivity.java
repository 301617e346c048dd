package com.torsato.glamourgirls.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torsato.glamourgirls.model.DataModel;
import com.torsato.glamourgirls.util.GlobalStorage;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * SplashActivity.java
 * 
 */
@SuppressWarnings("unused")
public class SplashActivity extends Activity {
	/** The time for which the splash must be displayed. 5000 = 5 sec */
	private final long SPLASH_DISPLAY_LENGTH = 5000;

	public static int videoValue = 0, suggestionValue = 0;

	private final Timer timer = new Timer();

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		// Set here and cleared in Suggestion.onCreate. True means the splash ran and Suggestion
		// has not been created since.
		Suggestion.check = true;
		// Restore the stored version and rating
		GlobalStorage globalStorage = GlobalStorage.getInstance();
		globalStorage.init(this);
		Object versionNumber = globalStorage.getValue("version");
		Object rating = globalStorage.getValue("applicationRate");
		// The stored values must be a Double and an Integer, or the casts throw. A missing key
		// keeps the current Constant value.
		if (versionNumber != null) {
			Constant.versionDouble = (Double) versionNumber;
		}
		if (rating != null) {
			Constant.applicationRate = (Integer) rating;
		}
		// Runs once on the Timer thread after 5000 ms. Finishing first keeps the splash off the
		// back stack.
		final TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// Read the feed here, off the main thread, before MarketPlace shows it
				DataModel.getInstance().load(Constant.feedUrl);
				// Remove the splash Activity from the stack
				SplashActivity.this.finish();

				final Intent mainIntent = new Intent().setClass(
						SplashActivity.this, MarketPlace.class);
				SplashActivity.this.startActivity(mainIntent);
			}
		};
		// Timer to run the task after the time interval; onDestroy cancels it
		timer.schedule(task, SPLASH_DISPLAY_LENGTH);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
