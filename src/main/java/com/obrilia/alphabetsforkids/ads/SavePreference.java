package com.obrilia.alphabetsforkids.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the rating request is still to be shown; it is until a rating saves false.
 */
public class SavePreference {
	private static final String PREFS = "alphabetsforkids";
	private static final String RATING_REQUEST = "rating_request";
	private SharedPreferences mPreferences;

	public SavePreference(Context context) {
		mPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public boolean getRatingRequest() {
		return mPreferences.getBoolean(RATING_REQUEST, true);
	}

	public void SaveRatingRequest(boolean request) {
		mPreferences.edit().putBoolean(RATING_REQUEST, request).apply();
	}
}
