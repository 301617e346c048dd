package com.torsato.glamourgirls.util;

import android.content.Context;

import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * GlobalStorage. Named values kept as one serialized map in the app's private
 * file FILE_NAME
 * 
 */
public class GlobalStorage {
	public static final String FILE_NAME = "globalstorage";

	private static GlobalStorage instance;

	private Map<String, Object> values = new HashMap<String, Object>();

	public static synchronized GlobalStorage getInstance() {
		if (instance == null) {
			instance = new GlobalStorage();
		}
		return instance;
	}

	/**
	 * Reads the stored values. Nothing stored, or an unreadable file, leaves
	 * no values.
	 */
	@SuppressWarnings("unchecked")
	public void init(final Context context) {
		try (ObjectInputStream in = new ObjectInputStream(
				context.openFileInput(FILE_NAME))) {
			values = (Map<String, Object>) in.readObject();
		} catch (Exception e) {
			values = new HashMap<String, Object>();
		}
	}

	/**
	 * @return the stored value, or null for a key that isn't stored
	 */
	public Object getValue(final String key) {
		return values.get(key);
	}
}
