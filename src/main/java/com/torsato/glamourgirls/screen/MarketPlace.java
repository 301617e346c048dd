/*
 * Main tabbed screen, reached once the splash screen finishes. onCreate makes the window full
 * screen and starts the Airpush ad types and the banner ad. It also schedules a daily alarm that
 * starts NotificationService, builds two tabs that host the TwistGallary and Suggestion
 * activities, and wires the rate button to the store page. A screen-dim wake lock is shared by the
 * lifecycle methods: it is taken in onCreate and onResume, and freed in onPause and onDestroy. The
 * remaining methods are helpers for a wall post, a connectivity check, toasts and a plain-text
 * share.
 */
package com.torsato.glamourgirls.screen;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.airpush.android.Airpush;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.torsato.glamourgirls.ConfigurationFb;
import com.torsato.glamourgirls.facebook.Facebook;
import com.torsato.glamourgirls.servicenotification.NotificationService;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Calendar;

/**
 * MarketPlace. Primary application loader activity
 * 
 */
public class MarketPlace extends CTabActivity {
	private static final String[] PERMISSIONS = {"publish_stream"};
	private TabHost mTabHost;
	public final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private Facebook facebook;
	/**
	 * Built only at the end of onCreate; onResume, onPause and onDestroy use it without a null
	 * check, so it must exist before any of them runs.
	 */
	protected PowerManager.WakeLock mWakeLock;
	private Handler handler = new Handler();

	@Override
    public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// onCreate has already acquired the lock by the time the first onResume runs. With
		// counting off, this second acquire still leaves a single hold, so the one release in
		// onPause frees it.
		mWakeLock.acquire();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		mWakeLock.release();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

		// The layout must be set before the findViewById calls for the banner and the rate button,
		// or those lookups return null.
		setContentView(R.layout.apponstore);
		
		Airpush airpush = new Airpush(getApplicationContext());
		airpush.startSmartWallAd();
		airpush.startDialogAd();
		airpush.startAppWall();
		airpush.startLandingPageAd();
		airpush.startPushNotification(false);
		airpush.startIconAd();

		// Create an ad request.
		AdRequest adRequest = new AdRequest();

		AdView adView = (AdView) this.findViewById(R.id.adMob);
		adView.loadAd(adRequest);
		
		// Runs on every onCreate. The same intent and request code give the same PendingIntent,
		// and setRepeating replaces an alarm already set for it, so each launch moves the first
		// notification to 24 hours after that launch.
		createNotification();
		mTabHost = getTabHost(); /* The activity TabHost */
		TabHost.TabSpec spec; /* Reusable TabSpec for each tab */
		Intent intent; /* Reusable Intent for each tab */
		mTabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
		// Top videos
		intent = new Intent().setClass(this, TwistGallary.class);
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.tabview_topratedvideo,
				(ViewGroup) findViewById(R.id.tabTopRatedVideoLayout));
		TextView titleBar = (TextView) view
				.findViewById(R.id.tabTopRatedVideoText);
		titleBar.setText("Top Videos");
		titleBar.setPadding(5, 10, 5, 10);
		// The tag "Top Videos" is the tab's identifier. The label shown to the user comes from the
		// inflated view.
		spec = mTabHost
				.newTabSpec("Top Videos")
				.setIndicator(view)
				.setContent(intent);
		mTabHost.addTab(spec);

		// More videos
		intent = new Intent().setClass(this, Suggestion.class);
		view = inflater.inflate(R.layout.tabview_morevideo,
				(ViewGroup) findViewById(R.id.tabmoreVideoLayout));
		titleBar = (TextView) view.findViewById(R.id.tabMoreVideoText);
		titleBar.setText("More");
		titleBar.setPadding(5, 10, 5, 10);
		spec = mTabHost
				.newTabSpec("More Videos")
				.setIndicator(view)
				.setContent(intent);
		mTabHost.addTab(spec);

		// Index 0 is the TwistGallary tab, because tabs are numbered in the order they were added.
		mTabHost.setCurrentTab(0);
		Button buttonRate = (Button) findViewById(R.id.rateUs);

		buttonRate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=com.torsato.glamourgirls.screen")));
			}
		});

		// This screen-dim lock is held while this activity is in the foreground: onPause releases
		// it and onResume takes it again. Not counted, so each acquire or release sets its state.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "");
		mWakeLock.setReferenceCounted(false);
		mWakeLock.acquire();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 
	 * Function to post to facebook wall
	 */

	private void postToWall(String access_token) {

		// The post text, picture and link all come from ConfigurationFb. The response and any I/O
		// failure decide which toast, if any, is shown.
		try {
			Bundle parameters = new Bundle();
			parameters.putString("access_token", access_token);
			parameters.putString("name", ConfigurationFb.name);
			parameters.putString("description", ConfigurationFb.description);
			parameters.putString("message", ConfigurationFb.message);
			parameters.putString("picture", ConfigurationFb.picture);
			parameters.putString("link", ConfigurationFb.link);
			facebook.request("me");
			String response = facebook.request("me/feed", parameters, "POST");

			// A null, empty or "false" reply counts as a failed post. Any other text counts as
			// success.
			if (response == null || response.equals("")
					|| response.equals("false")) {

				displayToast("Blank response.");

			} else {
				displayToast("Message is posted");

			}
		} catch (FileNotFoundException e) {

		} catch (MalformedURLException e) {

		} catch (IOException e) {

		}

	}

	/**
	 * Shown for the long duration. It must be called on the UI thread because it creates a view.
	 */
	public void displayToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		toast.show();
	}

	/***
	 * Function to check Internet Connection
	 * 
	 * @return true if mobile or wifi is connected or connecting
	 */
	public final boolean checkInternetConnection() {

		ConnectivityManager connec = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		Boolean haveConnectedWifi = false;
		Boolean haveConnectedMobile = false;

		// ARE WE CONNECTED TO THE NET
		// A device without a mobile radio or wifi has no NetworkInfo for it
		NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		State mobile = mobileInfo == null ? null : mobileInfo.getState();
		State wifi = wifiInfo == null ? null : wifiInfo.getState();

		// Mobile is tested first, and wifi only when mobile is neither connected nor connecting.
		// For example, mobile DISCONNECTED and wifi CONNECTING sets only haveConnectedWifi, and
		// the method returns true. A null state, for a missing radio, matches neither test.
		if (mobile == State.CONNECTED || mobile == State.CONNECTING) {
			// MOBILE
			haveConnectedMobile = true;
		} else if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
			// WIFI
			haveConnectedWifi = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the login result back to the Facebook client so that its pending authorization can
		// finish.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	public void setCustomTheme() {

	}

	private PendingIntent pendingIntent;

	private void createNotification() {
		Intent myIntent = new Intent(MarketPlace.this,
				NotificationService.class);
		// Request code 0 and no flags, so later calls get this same PendingIntent back. That is
		// what lets setRepeating replace the old alarm.
		pendingIntent = PendingIntent.getService(MarketPlace.this, 0, myIntent,
				0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The first trigger is 86400 s (24 h) from now. After that the alarm repeats once a day,
		// and RTC_WAKEUP wakes the device each time to start NotificationService.
		calendar.add(Calendar.SECOND, 86400);
		// Wall-clock time is used, so changing the device clock shifts when the alarm fires.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	protected void onDestroy() {
		super.onDestroy();
		// With counting off, a release when onPause has already freed the lock does nothing.
		// Releasing here covers the case where the activity is destroyed while the lock is still
		// held.
		mWakeLock.release();

	}
	/**
	 * Despite the name, this sends the store link as plain text through the system chooser, so any
	 * app that accepts ACTION_SEND can receive it.
	 */
	public void facebookmethod(View view) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.torsato.glamourgirls.screen");
        startActivity(Intent.createChooser(intent, "share"));

    }
}
