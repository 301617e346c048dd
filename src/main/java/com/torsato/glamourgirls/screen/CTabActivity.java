package com.torsato.glamourgirls.screen;

import android.app.TabActivity;
import android.os.Bundle;

/**
 * CTabActivity. Base of the app's tabbed screens
 * 
 */
public abstract class CTabActivity extends TabActivity {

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
