package com.talsavia.apps.pno.controller;

import android.content.Context;

/**
 * The app-wide look of the screens. The theme is kept in the "values_uis" preferences under
 * "theme" (a Theme name) and defaults to Light.
 */
public class UisManager {

	public static enum Theme {
		Light, HOLO
	}

	private static UisManager instance;

	private UisManager() {
	}

	public static final UisManager getInstance() {
		if (instance == null) {
			instance = new UisManager();
		}
		return instance;
	}

	/**
	 * An unknown stored name falls back to Light.
	 */
	public Theme getTheme(Context context) {
		// A null context gives Light without reading preferences.
		Theme theme = Theme.Light;
		if (context != null) {
			String name = context.getSharedPreferences("values_uis", Context.MODE_PRIVATE)
					.getString("theme", theme.name());
			for (Theme t : Theme.values()) {
				// Names must match exactly, case included, so a stored "holo" stays Light.
				if (t.name().equals(name)) {
					theme = t;
				}
			}
		}
		return theme;
	}
}
