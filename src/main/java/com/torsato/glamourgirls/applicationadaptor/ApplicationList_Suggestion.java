/*
 * Supplies one marketitem row per feed entry in an adapter-backed list. Each row shows the entry's
 * name and description, with a fixed icon chosen by the constructor flag. Rows handed back by the
 * list are reused rather than inflated again.
 */
package com.torsato.glamourgirls.applicationadaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsato.glamourgirls.model.SuggestionInfo;
import com.torsato.glamourgirls.screen.R;

import java.util.List;

/**
 * ApplicationList_Suggestion. Rows of the marketitem layout: icon, name and
 * short description of each entry
 * 
 */
public class ApplicationList_Suggestion extends ArrayAdapter<SuggestionInfo> {
	/** True for suggested apps, false for videos: picks the row's icon */
	private final boolean suggestion;

	/**
	 * The given list becomes the adapter's data, so getCount and getItem read that same list.
	 */
	public ApplicationList_Suggestion(final Context context,
			final List<SuggestionInfo> list, final boolean suggestion) {
		super(context, R.layout.marketitem, list);
		this.suggestion = suggestion;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		// A non-null convertView is a recycled row of the same layout, so only its icon and texts
		// need setting.
		if (convertView == null) {
			// Passing false lets the parent supply layout params while the list itself attaches
			// the row.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.marketitem, parent, false);
		}
		SuggestionInfo info = getItem(position);
		((ImageView) convertView.findViewById(R.id.itemIcon))
				.setImageResource(suggestion ? R.drawable.suggestion
						: R.drawable.video);
		((TextView) convertView.findViewById(R.id.itemName)).setText(info
				.getName());
		((TextView) convertView.findViewById(R.id.appShortDescriptionText))
				.setText(info.getDescription());
		// The same view that was filled is returned, whether it was recycled or freshly inflated.
		return convertView;
	}
}
