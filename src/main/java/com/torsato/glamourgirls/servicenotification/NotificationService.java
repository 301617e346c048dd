/*
 * Posts one reminder notification each time it is started and then stops itself. Tapping the
 * reminder opens SplashActivity, and the reminder closes when tapped.
 */
package com.torsato.glamourgirls.servicenotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torsato.glamourgirls.screen.R;
import com.torsato.glamourgirls.screen.SplashActivity;

/**
 * NotificationService. Started by MarketPlace's alarm: posts the reminder,
 * whose tap opens the app, then stops
 * 
 */
public class NotificationService extends Service {
	/**
	 * A notification posted again under this id replaces the earlier one, and the tests look it up
	 * by this id.
	 */
	public static final int NOTIFICATION_ID = 1;

	@Override
	public int onStartCommand(final Intent intent, final int flags,
			final int startId) {
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(
				this, SplashActivity.class), 0);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.notification)
				.setContentTitle(getString(R.string.app_name))
				.setContentText("New videos are waiting for you.")
				.setContentIntent(open).setAutoCancel(true).build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(
				NOTIFICATION_ID, notification);
		// stopSelf with startId stops the service only when no later start request has arrived.
		stopSelf(startId);
		// If the process is killed, the service is not recreated to post again.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(final Intent intent) {
		// Returning null means the service cannot be bound and only runs through start requests.
		return null;
	}
}
