/*
 * Draws a spinning cube labelled with a name as a live wallpaper. Each engine builds an
 * eight-corner cube with six four-corner faces and reads face colours, font, outline mode and text
 * from CommomPref. It then drives a self-rescheduling draw loop on its Handler. Every frame
 * rotates and projects the corners, sorts the faces by average depth and paints them in that
 * order, each with the name drawn twice along its outline, sharp and then blurred. Geometry and
 * angles are service fields, so every engine rebuilds them and advances the same angles.
 */
package com.lantavio.mynamecube.livewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Random;

public class MyWallpaperService extends WallpaperService {

	float X;
	float Y;
	protected float lastTouchX;
	protected float lastTouchY;
	/**
	 * These are the rotation angles passed to Vector3D.rotateX, rotateY and rotateZ. draw advances
	 * ax and ay, and this class never writes az.
	 */
	protected float ax, ay, az;
	protected Vector3D[] vertices;
	protected int[][] faces;
	protected int[] colors;
	/**
	 * This multiplies the 50 ms frame delay, so at 1 the loop reposts every 50 ms, which gives at
	 * most about 20 frames per second.
	 */
	int timeshedule = 1;
	Bitmap bitmap;
	protected int[] colors1;

	Context mContext = this;

	@Override
	public Engine onCreateEngine() {
		return new MyWallpaperEngine();
	}

	private class MyWallpaperEngine extends Engine {

		/**
		 * The Handler is bound to the thread that creates the engine. drawRunner calls draw, which
		 * reposts it, forming the frame loop.
		 */
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		private Paint paint = new Paint();
		private int width;
		private int height;
		private boolean visible = true;

		public MyWallpaperEngine() {
			try {
				// The corners sit at ±1 on each axis. Each faces row lists four corner indices in
				// outline order, and colors[i] belongs to face i.
				vertices = new Vector3D[8];
				vertices[0] = new Vector3D(-1, 1, -1);
				vertices[1] = new Vector3D(1, 1, -1);
				vertices[2] = new Vector3D(1, -1, -1);
				vertices[3] = new Vector3D(-1, -1, -1);
				vertices[4] = new Vector3D(-1, 1, 1);
				vertices[5] = new Vector3D(1, 1, 1);
				vertices[6] = new Vector3D(1, -1, 1);
				vertices[7] = new Vector3D(-1, -1, 1);
				faces = new int[6][4];

				faces[0] = new int[] { 0, 1, 2, 3 };
				faces[1] = new int[] { 1, 5, 6, 2 };
				faces[2] = new int[] { 5, 4, 7, 6 };
				faces[3] = new int[] { 4, 0, 3, 7 };
				faces[4] = new int[] { 0, 4, 5, 1 };
				faces[5] = new int[] { 3, 2, 6, 7 };

				colors = new int[6];
				colors[0] = CommomPref.getsideone(mContext);
				colors[1] = CommomPref.getsidetwo(mContext);
				colors[2] = CommomPref.getsidethree(mContext);
				colors[3] = CommomPref.getsidefour(mContext);
				colors[4] = CommomPref.getsidefive(mContext);
				colors[5] = CommomPref.getsidesix(mContext);
			} catch (OutOfMemoryError e) {
				if (bitmap != null) {
					bitmap.recycle();
					bitmap = null;
					System.gc();
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inSampleSize = 1;
				options.inPurgeable = true;

				vertices = new Vector3D[8];
				vertices[0] = new Vector3D(-1, 1, -1);
				vertices[1] = new Vector3D(1, 1, -1);
				vertices[2] = new Vector3D(1, -1, -1);
				vertices[3] = new Vector3D(-1, -1, -1);
				vertices[4] = new Vector3D(-1, 1, 1);
				vertices[5] = new Vector3D(1, 1, 1);
				vertices[6] = new Vector3D(1, -1, 1);
				vertices[7] = new Vector3D(-1, -1, 1);
				faces = new int[6][4];

				faces[0] = new int[] { 0, 1, 2, 3 };
				faces[1] = new int[] { 1, 5, 6, 2 };
				faces[2] = new int[] { 5, 4, 7, 6 };
				faces[3] = new int[] { 4, 0, 3, 7 };
				faces[4] = new int[] { 0, 4, 5, 1 };
				faces[5] = new int[] { 3, 2, 6, 7 };

				colors = new int[6];
				colors[0] = CommomPref.getsideone(mContext);
				colors[1] = CommomPref.getsidetwo(mContext);
				colors[2] = CommomPref.getsidethree(mContext);
				colors[3] = CommomPref.getsidefour(mContext);
				colors[4] = CommomPref.getsidefive(mContext);
				colors[5] = CommomPref.getsidesix(mContext);
			}

			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);

			// The font file name comes from preferences and is loaded from the assets fonts
			// folder. createFromAsset throws if that file is missing.
			paint.setTypeface(Typeface.createFromAsset(getAssets(), ("fonts/" + CommomPref
					.getfont(mContext))));
			paint.setAntiAlias(true);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setFilterBitmap(true);
			paint.setDither(true);
			paint.setTextSize(60);
			// This only queues the first frame. The frame runs on this same thread after the
			// constructor returns, so the STROKE style set below is already in place for it.
			handler.post(drawRunner);
			if (CommomPref.getcube(mContext) == 1) {
				paint.setStyle(Paint.Style.STROKE);
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Hiding removes the pending frame, and draw checks visible before reposting, so no
			// frames run while the wallpaper is off screen.
			this.visible = visible;
			if (visible) {
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			this.visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			this.width = width;
			this.height = height;
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchX = event.getX();
				lastTouchY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				X = event.getX();
				Y = event.getY();
			}
		}

		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				// lockCanvas can return null when the surface is not ready. The frame is then
				// skipped, but the reschedule below still runs.
				c = holder.lockCanvas();
				if (c != null) {
					Vector3D[] _2DVerts = new Vector3D[8];
					double[] dists = new double[6];
					int[] indices = new int[6];
					for (int i = 0; i < 8; i++) {
						// Rotation is applied about X, then Y, then Z. project maps each point to
						// canvas coordinates using the preference cube size and keeps z for the
						// depth sort.
						_2DVerts[i] = vertices[i].rotateX(ax).rotateY(ay).rotateZ(az);
						_2DVerts[i] = _2DVerts[i].project(c.getWidth(), c.getHeight(),
								CommomPref.getcubesize(mContext), 4);

					}
					for (int i = 0; i < 6; i++) {
						indices[i] = i;
						// A face's depth is the mean z of its four projected corners; for example,
						// corners at z 3, 3, 5 and 5 give 4.
						dists[i] = (_2DVerts[faces[i][0]].z + _2DVerts[faces[i][1]].z
								+ _2DVerts[faces[i][2]].z + _2DVerts[faces[i][3]].z) / 4;
					}
					// Sort faces by average depth, farthest first
					for (int i = 0; i < 5; i++) {
						// This is a selection sort. Each pass swaps the largest remaining depth
						// into place and moves the face id in indices with it, and five passes
						// suffice for six faces. Later faces paint over earlier ones.
						int maxIndex = i;
						for (int j = i + 1; j < 6; j++) {
							if (dists[maxIndex] < dists[j]) {
								maxIndex = j;
							}
						}
						if (maxIndex != i) {
							double tmp = dists[i];
							dists[i] = dists[maxIndex];
							dists[maxIndex] = tmp;
							int tmp1 = indices[i];
							indices[i] = indices[maxIndex];
							indices[maxIndex] = tmp1;
						}
					}
					c.drawColor(Color.BLACK);
					for (int i = 0; i < 6; i++) {
						int index = indices[i];
						Path polygon = new Path();
						polygon.moveTo((float) _2DVerts[faces[index][0]].x,
								(float) _2DVerts[faces[index][0]].y);
						polygon.lineTo((float) _2DVerts[faces[index][1]].x,
								(float) _2DVerts[faces[index][1]].y);
						polygon.lineTo((float) _2DVerts[faces[index][2]].x,
								(float) _2DVerts[faces[index][2]].y);
						polygon.lineTo((float) _2DVerts[faces[index][3]].x,
								(float) _2DVerts[faces[index][3]].y);
						polygon.close();
						// In random mode, six new colours are made for every face drawn and only
						// the one at this face's index is used, so the colours change every frame.
						if (CommomPref.getrandom(mContext) == 1) {
							Random random = new Random();
							colors1 = new int[] {
									Color.argb(255, random.nextInt(256), random.nextInt(256),
											random.nextInt(256)),
									Color.argb(255, random.nextInt(256), random.nextInt(256),
											random.nextInt(256)),
									Color.argb(255, random.nextInt(256), random.nextInt(256),
											random.nextInt(256)),
									Color.argb(255, random.nextInt(256), random.nextInt(256),
											random.nextInt(256)),
									Color.argb(255, random.nextInt(256), random.nextInt(256),
											random.nextInt(256)),
									Color.argb(255, random.nextInt(256), random.nextInt(256),
											random.nextInt(256)) };
							paint.setColor(colors1[index]);
						} else {
							paint.setColor(colors[index]);
						}
						c.drawPath(polygon, paint);
						c.drawTextOnPath(CommomPref.getname(mContext), polygon, 10, 80, paint);
						// The local paint shadows the field, hence this.paint. The copy keeps
						// colour, font, size and style, and the blur filter turns this second pass
						// into a soft glow over the sharp text just drawn at offsets 10 and 80.
						Paint paint = new Paint();
						paint.set(this.paint);
						paint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
						c.drawTextOnPath(CommomPref.getname(mContext), polygon, 10, 80, paint);
						// Rotation advances inside the face loop, so each frame adds six steps.
						// With a cube speed of 3, dx is 0.1, so ax grows by 0.6 per frame while ay
						// falls by 0.6.
						float dx = (CommomPref.getcubespeed(mContext) / 30.0F);
						float dy = (CommomPref.getcubespeed(mContext) / 30.0F);
						ax += dx;
						ay -= dy;
					}
				}
			} finally {
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
			// Clearing first drops any runner queued elsewhere, such as by onVisibilityChanged, so
			// only one runner stays pending.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				handler.postDelayed(drawRunner, timeshedule * 50);
			}

		}
	}
}
