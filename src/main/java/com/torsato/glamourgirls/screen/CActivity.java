package com.torsato.glamourgirls.screen;

import android.app.Activity;
import android.os.Bundle;

/**
 * CActivity. Base of the app's screens
 * 
 */
public abstract class CActivity extends Activity {

	/**
	 * Applies the screen's theme. Called by onCreate before the screen is built.
	 */
	public abstract void setCustomTheme();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		setCustomTheme();
		super.onCreate(savedInstanceState);
	}
}
