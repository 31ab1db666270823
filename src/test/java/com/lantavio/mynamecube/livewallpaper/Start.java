/*
 * Everything runs inside one Robolectric test, because the activity and the service need its
 * sandbox. main only runs that test through JUnit and turns the result into the exit status: 0 on
 * success, 1 otherwise.
 */
package com.lantavio.mynamecube.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start: opens the home screen as the launcher would, prints its buttons' labels and writes
 * target/main.png, then draws a frame of the live wallpaper into target/wallpaper.png.
 * Run with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSurfaceHolder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Lets the posted ad failures run first, so the picture shows the layout as it is after
		// the banners have reacted.
		ShadowLooper.idleMainLooper();
		for (int id : new int[] { R.id.btnSetWallPaper, R.id.btnSetting, R.id.btnShare }) {
			System.out.println(((Button) activity.findViewById(id)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size after layout, so it covers the whole window.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		write(bitmap, "target/main.png");

		Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
		// Moves the clock two seconds so that the engine's posted redraws run; ShadowSurfaceHolder
		// keeps the last frame that was posted.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		write(ShadowSurfaceHolder.frame, "target/wallpaper.png");
	}

	static void write(Bitmap bitmap, String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file);
	}
}
