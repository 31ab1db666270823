package com.lantavio.mynamecube.livewallpaper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Lets the user set every value that CommomPref gives the wallpaper.
 */
public class MyWallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
