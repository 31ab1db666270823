package com.lantavio.mynamecube.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

/**
 * The wallpaper's settings, read from the default shared preferences under the keys that
 * MyWallpaperSettings writes; each has a default so the wallpaper draws before anything is set.
 */
public class CommomPref {

	static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	// List preferences store their values as strings.
	static int getnumber(Context context, String key, String value) {
		return Integer.parseInt(prefs(context).getString(key, value));
	}

	static int getcolor(Context context, String key, String value) {
		return Color.parseColor(prefs(context).getString(key, value));
	}

	public static String getname(Context context) {
		return prefs(context).getString("name", "My Name");
	}

	/** A file under assets/fonts. */
	public static String getfont(Context context) {
		return prefs(context).getString("font", "DejaVuSans.ttf");
	}

	public static int getsideone(Context context) {
		return getcolor(context, "sideone", "#FF0000");
	}

	public static int getsidetwo(Context context) {
		return getcolor(context, "sidetwo", "#00FF00");
	}

	public static int getsidethree(Context context) {
		return getcolor(context, "sidethree", "#0000FF");
	}

	public static int getsidefour(Context context) {
		return getcolor(context, "sidefour", "#FFFF00");
	}

	public static int getsidefive(Context context) {
		return getcolor(context, "sidefive", "#00FFFF");
	}

	public static int getsidesix(Context context) {
		return getcolor(context, "sidesix", "#FF00FF");
	}

	/** 1 draws the cube's faces as outlines, 0 fills them. */
	public static int getcube(Context context) {
		return prefs(context).getBoolean("cube", false) ? 1 : 0;
	}

	public static int getcubesize(Context context) {
		return getnumber(context, "cubesize", "300");
	}

	public static int getcubespeed(Context context) {
		return getnumber(context, "cubespeed", "3");
	}

	/** 1 gives the faces random colours. */
	public static int getrandom(Context context) {
		return prefs(context).getBoolean("random", false) ? 1 : 0;
	}

	public static int getadd(Context context) {
		return prefs(context).getInt("add", 0);
	}

	public static int getadd_show_value(Context context) {
		return prefs(context).getInt("add_show_value", 1);
	}
}
