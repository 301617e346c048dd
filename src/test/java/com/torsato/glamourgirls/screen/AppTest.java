/*
 * Runs the app's screens, model and reminder service under Robolectric and checks what users see
 * and which intents are started. The before-each hook empties the DataModel singleton, so no test
 * sees entries loaded by another. Helpers build MarketPlace, pop started intents, read row texts
 * and switch tabs. The splash tests rely on passSplash, which polls the main looper until the
 * delayed start happens.
 */
package com.torsato.glamourgirls.screen;

import static android.content.Context.CONNECTIVITY_SERVICE;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.torsato.glamourgirls.model.DataModel;
import com.torsato.glamourgirls.servicenotification.NotificationService;
import com.torsato.glamourgirls.util.GlobalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.ObjectOutputStream;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * The store address that both the rate-us and the share clicks are expected to carry.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.torsato.glamourgirls.screen";
	/**
	 * Turns the project's sample feed into a file: URI, which DataModel.load can read like an http
	 * address.
	 */
	private static final String FEED = new File("stubs/feed.xml").toURI().toString();

	// Pass-through shadows, so that the real TabActivity and TabHost create the tab activities
	@Implements(ActivityGroup.class)
	public static class PassActivityGroup extends ShadowActivity {
	}

	/**
	 * Extends PassActivityGroup, following the same line as TabActivity, which extends
	 * ActivityGroup.
	 */
	@Implements(TabActivity.class)
	public static class PassTabActivity extends PassActivityGroup {
	}

	@Implements(TabHost.class)
	public static class PassTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class PassTabSpec {
	}

	/**
	 * The class is named by a string and marked as outside the Android SDK; its one method always
	 * answers false.
	 */
	@Implements(className = "com.android.sdksandbox.flags.Flags", isInAndroidSdk = false)
	public static class PassSandboxFlags {
		@Implementation
		protected static boolean sandboxActivitySdkBasedContext() {
			return false;
		}
	}

	/**
	 * Runs before every test. Because DataModel is a process-wide singleton, emptying it here
	 * stops one test's loaded entries from reaching the next.
	 */
	@Before
	public void emptyModelAndPointFeedAtSample() {
		DataModel.getInstance().load("file:/missing.xml"); // unreadable: empties the lists
		Constant.feedUrl = FEED;
	}

	/**
	 * setup drives the activity through create, start and resume, so its tabs and wake lock are
	 * ready.
	 */
	private static MarketPlace market() {
		return Robolectric.buildActivity(MarketPlace.class).setup().get();
	}

	/**
	 * Each call removes the intent it returns, so two calls give two starts in order, and null
	 * means nothing was started.
	 */
	private static Intent started(final Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(final View view, final int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Idling the main looper lets the newly shown tab activity lay out its rows, so getChildCount
	 * counts rows that were actually drawn.
	 */
	private static ListView tab(final MarketPlace market, final String tag) {
		market.getTabHost().setCurrentTabByTag(tag);
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) market.getCurrentActivity().findViewById(R.id.installedList);
	}

	@Test
	public void splashOpensMarketPlaceAfterFiveSecondsAndReportsToAnalytics() throws Exception {
		// Set before the splash starts, so the last check can show that nothing stored leaves the
		// value as it was.
		Constant.versionDouble = 1.5;
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Right after setup nothing has started yet, because the splash waits about 5 s.
		assertNull(started(splash.get()));
		assertEquals(MarketPlace.class.getName(), StartApp.passSplash(splash.get()).getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		// With no storage file, GlobalStorage has no values, so the 1.5 set above survives.
		assertEquals(1.5, Constant.versionDouble, 0); // nothing stored
		splash.pause().stop().destroy();
	}

	@Test
	public void splashRestoresStoredVersionAndRatingAndOpensNothingOnceLeft() throws Exception {
		HashMap<String, Object> stored = new HashMap<String, Object>();
		stored.put("version", 2.5);
		stored.put("applicationRate", 4);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
		// The storage file is written after the activity object exists but before its onCreate
		// runs, so the restore reads it.
		try (ObjectOutputStream out = new ObjectOutputStream(splash.get().openFileOutput(GlobalStorage.FILE_NAME, 0))) {
			out.writeObject(stored);
		}
		splash.setup();
		assertEquals(2.5, Constant.versionDouble, 0);
		assertEquals(4, Constant.applicationRate);
		// Destroying the splash before its delay ends is what pressing back does.
		splash.pause().stop().destroy(); // back pressed within the 5 s
		// passSplash polls 100 times at 100 ms, so this check takes about 10 s before it returns
		// null.
		assertNull(StartApp.passSplash(splash.get()));
	}

	@Test
	public void mainScreenIsFullScreenWithTwoTabsAndHoldsWakeLockOnlyInForeground() {
		ActivityController<MarketPlace> controller = Robolectric.buildActivity(MarketPlace.class).setup();
		MarketPlace market = controller.get();
		// FLAG_FULLSCREEN is one bit of the window flags, so a nonzero AND means the bit is set.
		assertTrue((market.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		TabHost host = market.getTabHost();
		assertEquals("Top Videos", host.getCurrentTabTag());
		assertTrue(market.getCurrentActivity() instanceof TwistGallary);
		assertEquals("Top Videos", text(host.getTabWidget().getChildTabViewAt(0), R.id.tabTopRatedVideoText));
		assertEquals("More", text(host.getTabWidget().getChildTabViewAt(1), R.id.tabMoreVideoText));
		host.setCurrentTabByTag("More Videos");
		assertTrue(market.getCurrentActivity() instanceof Suggestion);
		// This is the wake lock created most recently; the checks that follow show it is held only
		// between resume and pause.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		controller.pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertTrue(lock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(lock.isHeld());
	}

	@Test
	public void rateUsOpensStoreAndShareOpensChooserWithStoreLink() {
		MarketPlace market = market();
		market.findViewById(R.id.rateUs).performClick();
		Intent rate = started(market);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE, rate.getDataString());
		market.findViewById(R.id.faceBook).performClick();
		// The share click starts a chooser, and the SEND intent it offers is its EXTRA_INTENT.
		Intent share = started(market).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Replaces the connectivity info for one network type with info in the given state that
	 * reports itself available.
	 */
	private static void network(final MarketPlace market, final int type, final State state) {
		shadowOf((ConnectivityManager) market.getSystemService(CONNECTIVITY_SERVICE)).setNetworkInfo(type,
				ShadowNetworkInfo.newInstance(DetailedState.IDLE, type, 0, true, state));
	}

	@Test
	public void internetConnectionNeedsMobileOrWifiConnectedOrConnecting() {
		MarketPlace market = market();
		network(market, TYPE_MOBILE, State.CONNECTED);
		network(market, TYPE_WIFI, State.DISCONNECTED);
		// Mobile is connected and Wi-Fi is disconnected, so the check gives true.
		assertTrue(market.checkInternetConnection());
		network(market, TYPE_MOBILE, State.DISCONNECTED);
		// Both networks are now disconnected, so the check gives false.
		assertFalse(market.checkInternetConnection());
		network(market, TYPE_WIFI, State.CONNECTING);
		// Wi-Fi is connecting, which is enough to give true.
		assertTrue(market.checkInternetConnection());
		shadowOf((ConnectivityManager) market.getSystemService(CONNECTIVITY_SERVICE)).setNetworkInfo(TYPE_MOBILE, null);
		// No info at all for mobile, while Wi-Fi is still connecting, must not make the check
		// fail.
		assertTrue(market.checkInternetConnection()); // no mobile radio
	}

	@Test
	public void moreTabListsAppsThatSplashLoadedAndOpensThemWithScheme() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// MarketPlace is started with the very intent the splash started, as it would be on a
		// device.
		MarketPlace market = Robolectric.buildActivity(MarketPlace.class, StartApp.passSplash(splash)).setup().get();
		ListView list = tab(market, "More Videos");
		assertEquals(2, list.getChildCount());
		assertEquals("Beach Beauties", text(list.getChildAt(0), R.id.itemName));
		assertEquals("Summer photo gallery", text(list.getChildAt(0), R.id.appShortDescriptionText));
		shadowOf(list).performItemClick(0);
		Intent open = started(market);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// Each row opens its own path, and the two expected addresses differ in scheme.
		assertEquals("http://play.google.com/store/apps/details?id=example.beach", open.getDataString());
		shadowOf(list).performItemClick(1);
		assertEquals("https://play.google.com/store/apps/details?id=example.runway", started(market).getDataString());
	}

	/**
	 * Builds Suggestion with no feed loaded, so its list has no items and shows the error text
	 * that UiFactory set as its empty view.
	 */
	@Test
	public void unreadableFeedShowsErrorText() {
		// emptyModelAndPointFeedAtSample left the model with an unreadable feed
		Suggestion suggestion = Robolectric.buildActivity(Suggestion.class).setup().get();
		ListView list = (ListView) suggestion.findViewById(R.id.installedList);
		assertEquals(0, list.getCount());
		assertTrue(list.getEmptyView().isShown());
		assertEquals(suggestion.getString(R.string.error), ((TextView) list.getEmptyView()).getText().toString());
	}

	@Test
	public void topVideosTabListsFeedVideosAndPlaysTappedOne() {
		// Loads the sample feed directly, with no splash, before the tabs are built.
		DataModel.getInstance().load(FEED);
		MarketPlace market = market();
		ListView list = tab(market, "Top Videos");
		assertEquals(2, list.getChildCount());
		assertEquals("Sunset Shoot", text(list.getChildAt(0), R.id.itemName));
		shadowOf(list).performItemClick(1);
		Intent play = started(market);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://example.com/videos/studio.mp4", play.getDataString());
		// The type tells the system to offer a video player for the address.
		assertEquals("video/*", play.getType());
	}

	@Test
	public void reminderAlarmStartsServiceThatPostsNotificationOpeningSplash() {
		MarketPlace market = market();
		ScheduledAlarm alarm = shadowOf((AlarmManager) market.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// 86400000 ms is 24 h, so the first alarm goes off about a day from now; the last argument
		// allows 60 s of slack.
		assertEquals(System.currentTimeMillis() + 86400000L, alarm.getTriggerAtMs(), 60000);
		Intent start = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
		// startCommand passes flags 0 and startId 1; as the latest start, it lets stopSelf end the
		// service.
		NotificationService service = Robolectric.buildService(NotificationService.class, start).create()
				.startCommand(0, 1).get();
		Notification notification = shadowOf((NotificationManager) market
				.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(NotificationService.NOTIFICATION_ID);
		assertEquals(market.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(SplashActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// Shows that the service ended itself after posting, without stopService being called.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
