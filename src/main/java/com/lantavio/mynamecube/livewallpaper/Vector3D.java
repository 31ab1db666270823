package com.lantavio.mynamecube.livewallpaper;

/**
 * A point in space; the wallpaper rotates the cube's corners and projects them onto the screen.
 */
public class Vector3D {

	public double x, y, z;

	public Vector3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The point rotated about the X axis by angle degrees. */
	public Vector3D rotateX(double angle) {
		double rad = Math.toRadians(angle), cos = Math.cos(rad), sin = Math.sin(rad);
		return new Vector3D(x, y * cos - z * sin, y * sin + z * cos);
	}

	/** The point rotated about the Y axis by angle degrees. */
	public Vector3D rotateY(double angle) {
		double rad = Math.toRadians(angle), cos = Math.cos(rad), sin = Math.sin(rad);
		return new Vector3D(z * sin + x * cos, y, z * cos - x * sin);
	}

	/** The point rotated about the Z axis by angle degrees. */
	public Vector3D rotateZ(double angle) {
		double rad = Math.toRadians(angle), cos = Math.cos(rad), sin = Math.sin(rad);
		return new Vector3D(x * cos - y * sin, x * sin + y * cos, z);
	}

	/**
	 * Perspective projection onto a view centred on the origin; z is kept for the depth sort.
	 */
	public Vector3D project(int viewWidth, int viewHeight, double size, double viewerDistance) {
		double factor = size / (viewerDistance + z);
		return new Vector3D(x * factor + viewWidth / 2.0, -y * factor + viewHeight / 2.0, z);
	}
}
