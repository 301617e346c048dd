/*
 * Lists the model's top videos and hands a tapped entry's path to the device's video player. It
 * reports resume and pause to MobclickAgent, in the same order as its lifecycle.
 */
package com.torsato.glamourgirls.screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.torsato.glamourgirls.applicationadaptor.ApplicationList_Suggestion;
import com.torsato.glamourgirls.download.UiFactory;
import com.torsato.glamourgirls.model.DataModel;
import com.torsato.glamourgirls.model.SuggestionInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * TwistGallary. The top videos of the feed; a tap plays one
 * 
 */
public class TwistGallary extends CActivity {

	/**
	 * Left empty, so the screen keeps the theme it already has.
	 */
	@Override
	public void setCustomTheme() {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// super.onCreate runs setCustomTheme before anything is built, so the content view is set
		// only after the theme.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.installed_applications);
		final ListView listView = (ListView) findViewById(R.id.installedList);
		// The adapter keeps the list that exists right now. DataModel.load assigns new lists, so a
		// feed loaded after this line does not show until the screen is created again.
		listView.setAdapter(new ApplicationList_Suggestion(this, DataModel
				.getInstance().getTopVideos(), false));
		// While the model has no videos, the error text shows in place of the rows.
		UiFactory.setDefaultTextToListView(getApplicationContext(), listView);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, View view,
					final int position, final long id) {
				// The position comes from the click, so the item is read back from the same
				// adapter.
				SuggestionInfo info = (SuggestionInfo) listView
						.getItemAtPosition(position);
				// The device's player plays the video
				startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
						Uri.parse(info.getAppPath()), "video/*"));
			}
		});
	}
}
