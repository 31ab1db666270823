package com.lantavio.mynamecube.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the system's surface, which Robolectric never attaches to a wallpaper engine:
 * each locked canvas draws on a phone-sized Bitmap, kept as the last frame once posted.
 */
@Implements(value = BaseSurfaceHolder.class, isInAndroidSdk = false)
public class ShadowSurfaceHolder {

	static Bitmap frame;
	static int frames;
	private Bitmap drawing;

	@Implementation
	protected Canvas lockCanvas() {
		drawing = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		return new Canvas(drawing);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
		frame = drawing;
		frames++;
	}
}
