/*
 * Tests the live wallpaper under Robolectric with native graphics: its registration together with
 * its settings activity, the preview request, and what the engine draws. Frames are read from
 * ShadowSurfaceHolder, whose static frame and counter outlive each engine, so engine() resets the
 * counter and firstFrame() hides the engine right after its first draw to freeze that frame.
 * Colours are checked by counting pixels that match exactly over the whole bitmap.
 */
package com.lantavio.mynamecube.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSurfaceHolder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	/**
	 * CommomPref reads the default shared preferences of this application context, as the running
	 * engine and the settings screen do.
	 */
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void registeredAsLiveWallpaperWithItsSettings() throws Exception {
		// The first service that answers the wallpaper interface is taken; WallpaperInfo reads its
		// wallpaper meta-data, and that meta-data names the settings activity.
		WallpaperInfo info = new WallpaperInfo(context, context.getPackageManager()
				.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE),
						PackageManager.GET_META_DATA).get(0));
		assertEquals(MyWallpaperService.class.getName(), info.getServiceName());
		assertEquals(MyWallpaperSettings.class.getName(), info.getSettingsActivity());
	}

	@Test
	public void setWallpaperAsksForThePreviewAndCloses() {
		SetWallpaperActivity activity = Robolectric.setupActivity(SetWallpaperActivity.class);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(activity, MyWallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void frameShowsTheCubeInItsColoursAndTheName() {
		engine();
		idle(2000);
		Bitmap frame = ShadowSurfaceHolder.frame;
		// The corner lies outside the cube and the name, so it shows the bare background.
		assertEquals(Color.BLACK, frame.getPixel(0, 0));
		// The name is written beside each face in its colour, so even hidden faces' colours show.
		for (int color : new int[] { CommomPref.getsideone(context), CommomPref.getsidetwo(context),
				CommomPref.getsidethree(context), CommomPref.getsidefour(context),
				CommomPref.getsidefive(context), CommomPref.getsidesix(context) }) {
			assertTrue(count(frame, color) > 0);
		}
	}

	@Test
	public void outlineAndRandomColours() {
		// Filled faces come first with default settings. With outlines only the edges stay red,
		// under a quarter of the filled count, and random colours then leave no pixel that is
		// exactly red.
		int filled = count(firstFrame(), Color.RED);
		set().putBoolean("cube", true).commit();
		int outlined = count(firstFrame(), Color.RED);
		assertTrue(outlined > 0 && outlined < filled / 4);
		set().putBoolean("random", true).commit();
		assertEquals(0, count(firstFrame(), Color.RED));
	}

	@Test
	public void turnsEvery50msWhileVisibleAndStopsWhenHidden() {
		WallpaperService.Engine engine = engine();
		Bitmap first = ShadowSurfaceHolder.frame;
		idle(1000);
		// 21 frames in one second: one drawn at idle(0), then one every 50 ms, and 1000 / 50 = 20.
		assertEquals(21, ShadowSurfaceHolder.frames);
		assertFalse(first.sameAs(ShadowSurfaceHolder.frame));
		engine.onVisibilityChanged(false);
		idle(1000);
		// Once hidden, the engine posts no further redraws, so the count stays at 21.
		assertEquals(21, ShadowSurfaceHolder.frames);
	}

	@Test
	public void vector3DRotatesByDegreesAndProjects() {
		// cos 90° is about 6e-17 and not 0, so y comes out as a tiny number that assertPoint's
		// tolerance accepts.
		assertPoint(0, 0, 1, new Vector3D(0, 1, 0).rotateX(90));
		assertPoint(1, 0, 0, new Vector3D(0, 0, 1).rotateY(90));
		assertPoint(0, 1, 0, new Vector3D(1, 0, 0).rotateZ(90));
		// factor = 8 / (4 + 0) = 2, so x = 1·2 + 50 = 52 and y = −1·2 + 100 = 98.
		assertPoint(52, 98, 0, new Vector3D(1, 1, 0).project(100, 200, 8, 4));
		// factor = 4 / (4 + 4) = 0.5, so x = 2·0.5 + 50 = 51 and y = −1 + 100 = 99, while z keeps
		// its value of 4.
		assertPoint(51, 99, 4, new Vector3D(2, 2, 4).project(100, 200, 4, 4));
	}

	@Test
	public void settingsScreenSetsWhatCommomPrefGives() {
		PreferenceActivity settings = Robolectric.setupActivity(MyWallpaperSettings.class);
		// Setting a preference through its widget writes it to the default shared preferences, so
		// CommomPref reads each new value straight away.
		assertEquals(12, settings.getPreferenceScreen().getPreferenceCount());
		((EditTextPreference) settings.findPreference("name")).setText("Ann");
		((ListPreference) settings.findPreference("sideone")).setValueIndex(6);
		((ListPreference) settings.findPreference("font")).setValueIndex(1);
		((CheckBoxPreference) settings.findPreference("cube")).setChecked(true);
		((ListPreference) settings.findPreference("cubesize")).setValueIndex(2);
		((ListPreference) settings.findPreference("cubespeed")).setValueIndex(0);
		assertEquals("Ann", CommomPref.getname(context));
		assertEquals(Color.WHITE, CommomPref.getsideone(context));
		assertEquals("DejaVuSerif.ttf", CommomPref.getfont(context));
		assertEquals(1, CommomPref.getcube(context));
		assertEquals(450, CommomPref.getcubesize(context));
		assertEquals(1, CommomPref.getcubespeed(context));
		// The wallpaper draws with all of them, the chosen font file among its assets.
		assertTrue(count(firstFrame(), Color.WHITE) > 0);
	}

	@Test
	public void nameAndColourChosenInSettingsShowInTheFrame() {
		PreferenceActivity settings = Robolectric.setupActivity(MyWallpaperSettings.class);
		Bitmap before = firstFrame();
		((EditTextPreference) settings.findPreference("name")).setText("Ann");
		Bitmap named = firstFrame();
		assertFalse(before.sameAs(named));
		((ListPreference) settings.findPreference("sideone")).setValueIndex(6);
		Bitmap coloured = firstFrame();
		assertEquals(0, count(coloured, Color.RED));
		// Face one changes from red to white, so each pixel that was red turns white and the two
		// counts are equal.
		assertEquals(count(named, Color.RED), count(coloured, Color.WHITE));
	}

	WallpaperService.Engine engine() {
		// frames is static and engines before this one add to it, so it must start from zero here.
		ShadowSurfaceHolder.frames = 0;
		WallpaperService.Engine engine = Robolectric.setupService(MyWallpaperService.class)
				.onCreateEngine();
		idle(0);
		return engine;
	}

	Bitmap firstFrame() {
		// Hiding the engine after its first draw stops any further redraws, so the frame stays the
		// one drawn first.
		engine().onVisibilityChanged(false);
		return ShadowSurfaceHolder.frame;
	}

	android.content.SharedPreferences.Editor set() {
		return CommomPref.prefs(context).edit();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Only exact ARGB matches are counted, so blended pixels along edges and text never add to the
	 * total.
	 */
	static int count(Bitmap frame, int color) {
		int count = 0;
		for (int x = 0; x < frame.getWidth(); x++) {
			for (int y = 0; y < frame.getHeight(); y++) {
				if (frame.getPixel(x, y) == color) {
					count++;
				}
			}
		}
		return count;
	}

	static void assertPoint(double x, double y, double z, Vector3D point) {
		assertEquals(x, point.x, 1e-9);
		assertEquals(y, point.y, 1e-9);
		assertEquals(z, point.z, 1e-9);
	}
}
