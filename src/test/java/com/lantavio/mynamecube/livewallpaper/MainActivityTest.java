/*
 * Drives MainActivity under Robolectric: its three buttons and hidden title bar, the intent each
 * button starts, how the banner area reacts when every ad load fails, and the three choices of the
 * back-press dialog. The helpers click a view or press a dialog button and then run the main
 * looper, because the ad classes post their load results to it instead of calling back at once.
 */
package com.lantavio.mynamecube.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test instance for each method, so every test gets its own activity,
	 * already taken through create, start and resume.
	 */
	MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void opensWithThreeButtonsAndNoTitleBar() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals("Set Wallpaper", label(R.id.btnSetWallPaper));
		assertEquals("Settings", label(R.id.btnSetting));
		assertEquals("Share", label(R.id.btnShare));
	}

	@Test
	public void bannerAreaHidesWhenFacebookThenAdMobBannerFail() {
		// Ad failures arrive as posted tasks, so the banner area can only have reacted after the
		// queue runs.
		idle();
		RelativeLayout bnr = activity.findViewById(R.id.bnr);
		// Child 1 of the banner area holds the second banner, and the area is GONE once that one
		// has failed as well.
		assertTrue(bnr.getChildAt(1) instanceof com.google.android.gms.ads.AdView);
		assertEquals(View.GONE, bnr.getVisibility());
	}

	@Test
	public void setWallpaperOpensSetWallpaperActivity() {
		assertEquals(SetWallpaperActivity.class.getName(),
				click(R.id.btnSetWallPaper).getComponent().getClassName());
	}

	@Test
	public void settingsOpensMyWallpaperSettings() {
		assertEquals(MyWallpaperSettings.class.getName(),
				click(R.id.btnSetting).getComponent().getClassName());
	}

	@Test
	public void shareSendsTheStoreLinkThroughAChooser() {
		Intent chooser = click(R.id.btnShare);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("My Name Cube", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the ending is compared, and trim drops any whitespace around the shared text first.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).trim()
				.endsWith("?id=com.myname.appbasiczone.name.cube"));
	}

	@Test
	public void backAsksToRateExitOrStay() {
		AlertDialog dialog = back();
		assertEquals("My Name Cube", shadowOf(dialog).getTitle());
		assertEquals("Would you Like to Rate This App??", shadowOf(dialog).getMessage());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		// The positive button starts a view intent on the store link; getNextStartedActivity takes
		// it off the queue of started intents.
		assertEquals("market://details?id=com.myname.appbasiczone.name.cube",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// No store app: nothing can open the market link.
		shadowOf(activity.getApplication()).checkActivities(true);
		press(back(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

		dialog = back();
		press(dialog, AlertDialog.BUTTON_NEUTRAL);
		// Neutral only closes the dialog and leaves the activity running.
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		press(back(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hiddenStringsComeBackEmpty() {
		// StringCipher refuses both operations, and MainActivity hands back the empty string in
		// their place.
		assertEquals("", activity.encrypt("text"));
		assertEquals("", activity.decrypt("text"));
	}

	String label(int id) {
		return ((Button) activity.findViewById(id)).getText().toString();
	}

	Intent click(int id) {
		activity.findViewById(id).performClick();
		// Returns null if the click started nothing, so such a test fails on getComponent instead
		// of passing.
		return shadowOf(activity).getNextStartedActivity();
	}

	AlertDialog back() {
		activity.onBackPressed();
		// Returns the dialog most recently shown, which is the one this back press opened.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	static void idle() {
		// Runs the tasks already due on the main looper without moving the clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
