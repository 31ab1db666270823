/*
 * Opens the system's live-wallpaper preview with MyWallpaperService already chosen, so the user
 * only has to apply it there.
 */
package com.lantavio.mynamecube.livewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the system for the live-wallpaper preview of MyWallpaperService, then closes.
 */
public class SetWallpaperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(this, MyWallpaperService.class));
		// finish() follows at once, so this activity leaves no screen of its own behind the
		// preview.
		startActivity(intent);
		finish();
	}
}
