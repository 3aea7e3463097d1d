/*
 * Holds one orientation reading that update overwrites as a whole; only the azimuth is read back.
 */
package de.prinomex.mapsmeasure;

/**
 * The latest orientation reading in degrees: azimuth (x), pitch (y) and roll (z).
 */
public class SensorValues {

	private float x, y, z;

	public void update(final float x, final float y, final float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getAzimuth() {
		return x;
	}
}
