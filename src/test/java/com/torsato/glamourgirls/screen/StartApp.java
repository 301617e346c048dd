package com.torsato.glamourgirls.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in its host, Robolectric, as a device would. The
 * splash shows for 5 s, then MarketPlace opens; prints each tab's label and
 * rows and saves a screenshot of each tab as target/tab-N.png. Run it with
 * mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** Lets the splash's 5 s pass; returns the intent that the splash started. */
	static Intent passSplash(final Activity splash) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void start() throws Exception {
		Constant.feedUrl = new File("stubs/feed.xml").toURI().toString();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = passSplash(splash);
		System.out.println("Splash finished after 5 s: " + splash.isFinishing() + ", opened " + next.getComponent().getShortClassName());
		MarketPlace market = Robolectric.buildActivity(MarketPlace.class, next).setup().get();
		TabHost host = market.getTabHost();
		for (int tab = 0; tab < host.getTabWidget().getTabCount(); tab++) {
			host.setCurrentTab(tab);
			shadowOf(Looper.getMainLooper()).idle();
			TextView label = (TextView) ((ViewGroup) host.getTabWidget().getChildTabViewAt(tab)).getChildAt(0);
			System.out.println("Tab \"" + label.getText() + "\", screenshot target/tab-" + tab + ".png:");
			ListView list = (ListView) market.getCurrentActivity().findViewById(R.id.installedList);
			for (int row = 0; row < list.getChildCount(); row++) {
				View item = list.getChildAt(row);
				System.out.println("  " + ((TextView) item.findViewById(R.id.itemName)).getText() + " - "
						+ ((TextView) item.findViewById(R.id.appShortDescriptionText)).getText());
			}
			if (list.getCount() == 0) {
				System.out.println("  " + ((TextView) list.getEmptyView()).getText());
			}
			View screen = market.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/tab-" + tab + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
