package com.torsato.glamourgirls.download;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torsato.glamourgirls.screen.R;

/**
 * UiFactory. Shared pieces of the list screens
 * 
 */
public class UiFactory {

	/**
	 * Shows the error text in place of the list while the list is empty.
	 */
	public static void setDefaultTextToListView(final Context context,
			final ListView listView) {
		TextView text = new TextView(context);
		text.setText(R.string.error);
		text.setTextColor(context.getResources().getColor(R.color.errorTextColor));
		text.setPadding(10, 10, 10, 10);
		((ViewGroup) listView.getParent()).addView(text);
		listView.setEmptyView(text);
	}
}
