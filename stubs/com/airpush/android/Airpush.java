package com.airpush.android;

import android.content.Context;

/**
 * Stand-in for the Airpush ad SDK: the ad service isn't rebuilt here, so
 * every start call shows nothing.
 */
public class Airpush {

	public Airpush(final Context context) {
	}

	public void startSmartWallAd() {
	}

	public void startDialogAd() {
	}

	public void startAppWall() {
	}

	public void startLandingPageAd() {
	}

	public void startPushNotification(final boolean test) {
	}

	public void startIconAd() {
	}
}
