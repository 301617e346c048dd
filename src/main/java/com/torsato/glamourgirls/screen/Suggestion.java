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

import org.w3c.dom.Document;

public class Suggestion extends CActivity {

	private static Document applicationXmlDocument;

	/**
	 * Instance of this class
	 */
	private static Suggestion instance;

	/**
	 * List adaptor used by the application list ui
	 */
	public static ApplicationList_Suggestion listAdaptor;

	/**
	 * Initialisation flag
	 */
	private static boolean init = false;

	/**
	 * Flag to remember the error status
	 */
	private static boolean firstError = false;
	public static boolean check = false;

	/*
	 * (non-Javadoc)
	 * 
	 * @see CActivity#setCustomTheme()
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

	/*
	 * (non-Javadoc)
	 * 
	 * @see CActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the flag set by SplashActivity.
		check = false;
		// Kept for getInstance. It points to the most recently created instance until that one
		// is destroyed.
		instance = this;
		// Initialize variables
		this.setContentView(R.layout.installed_applications);
		final ListView listView = (ListView) findViewById(R.id.installedList);
		listView.setClickable(true);
		// The static adaptor is replaced on each onCreate.
		listAdaptor = new ApplicationList_Suggestion(this,
				DataModel.getInstance().getSuggestionApplications(), true);
		listView.setAdapter(listAdaptor);
		UiFactory.setDefaultTextToListView(getApplicationContext(), listView);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, View view,
					final int position, final long id) {
				// Items from the adaptor must be SuggestionInfo, or this cast throws.
				SuggestionInfo info=(SuggestionInfo)listView.getItemAtPosition(position);
				String url=info.getAppPath();
				// Prefix a scheme when the path has none
				if (!url.startsWith("http://") && !url.startsWith("https://"))
				{
				    url = "http://" + url;
				    }
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}

	private void cleanLists() {
	}
	
	/**
	 * @return A instance of current class object
	 */
	public static Suggestion getInstance() {
		// Returns null when no Suggestion is alive.
		return instance;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
			listAdaptor = null;
		}
	}
}
