package com.torsato.glamourgirls.model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * DataModel. The suggested apps and top videos: the application and video
 * elements of the XML feed
 * 
 */
public class DataModel {
	private static DataModel instance;

	private volatile List<SuggestionInfo> suggestionApplications = new ArrayList<SuggestionInfo>();
	private volatile List<SuggestionInfo> topVideos = new ArrayList<SuggestionInfo>();

	public static synchronized DataModel getInstance() {
		if (instance == null) {
			instance = new DataModel();
		}
		return instance;
	}

	/**
	 * Reads the feed at the address (http: or file:). A feed that can't be
	 * read leaves both lists empty. Call it off the main thread.
	 */
	public void load(final String address) {
		List<SuggestionInfo> applications = new ArrayList<SuggestionInfo>();
		List<SuggestionInfo> videos = new ArrayList<SuggestionInfo>();
		try (InputStream in = new URL(address).openStream()) {
			Document document = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder().parse(in);
			readEntries(document, "application", applications);
			readEntries(document, "video", videos);
		} catch (Exception e) {
			applications.clear();
			videos.clear();
		}
		suggestionApplications = applications;
		topVideos = videos;
	}

	private static void readEntries(final Document document, final String tag,
			final List<SuggestionInfo> list) {
		NodeList nodes = document.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			Element entry = (Element) nodes.item(i);
			list.add(new SuggestionInfo(entry.getAttribute("name"), entry
					.getAttribute("description"), entry.getAttribute("path")));
		}
	}

	public List<SuggestionInfo> getSuggestionApplications() {
		return suggestionApplications;
	}

	public List<SuggestionInfo> getTopVideos() {
		return topVideos;
	}
}
