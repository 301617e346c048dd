package com.torsato.glamourgirls.model;

/**
 * SuggestionInfo. One entry of the feed: a suggested app or a top video
 * 
 */
public class SuggestionInfo {
	private final String name;
	private final String description;
	private final String appPath;

	public SuggestionInfo(final String name, final String description,
			final String appPath) {
		this.name = name;
		this.description = description;
		this.appPath = appPath;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getAppPath() {
		return appPath;
	}
}
