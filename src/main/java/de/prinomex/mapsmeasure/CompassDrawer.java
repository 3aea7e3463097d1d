/*
 * Draws a dial and a two-coloured needle, turned by the azimuth held in this drawer's own
 * SensorValues. onSizeChanged sets the centre and radius that draw and needle read; they stay 0
 * until it is called, so a draw before it draws at the origin with no size. Readings go in through
 * getSensorValues, and each later draw uses the newest azimuth.
 */
package de.prinomex.mapsmeasure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a compass centred in the view: a dial, and a needle whose red half points north, turned by
 * the latest azimuth.
 */
public class CompassDrawer {

	/**
	 * Owned here and handed out by getSensorValues, so whoever feeds readings writes straight into
	 * what draw reads.
	 */
	private final SensorValues sensorValues = new SensorValues();
	private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint northPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint southPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float centerX, centerY, radius;

	public CompassDrawer(final Context c) {
		dialPaint.setColor(Color.argb(200, 255, 255, 255));
		northPaint.setColor(Color.RED);
		southPaint.setColor(Color.DKGRAY);
	}

	public void onSizeChanged(final int w, final int h, final int ow, final int oh) {
		centerX = w / 2f;
		centerY = h / 2f;
		// The smaller side sets the radius so the dial fits both ways; e.g. 400x300 gives centre
		// (200, 150) and radius 150.
		radius = Math.min(w, h) / 2f;
	}

	public void draw(final Canvas canvas) {
		canvas.drawCircle(centerX, centerY, radius, dialPaint);
		canvas.save();
		// North on the dial turns against the device's heading.
		canvas.rotate(-sensorValues.getAzimuth(), centerX, centerY);
		// For radius 150 the needle's base is 60 wide (half 30) and each tip lies 135 from the
		// centre, inside the dial's edge.
		final float half = radius * 0.2f, tip = radius * 0.9f;
		// Screen y grows downward, so the negative tip puts the red apex above the centre; rotate
		// and restore keep the turn to the two needles.
		canvas.drawPath(needle(half, -tip), northPaint);
		canvas.drawPath(needle(half, tip), southPaint);
		canvas.restore();
	}

	/**
	 * A triangle whose base crosses the centre horizontally from centreX - half to centreX + half
	 * and whose apex sits tip below the centre, or above it when tip is negative.
	 */
	private Path needle(final float half, final float tip) {
		final Path p = new Path();
		p.moveTo(centerX - half, centerY);
		p.lineTo(centerX, centerY + tip);
		p.lineTo(centerX + half, centerY);
		p.close();
		return p;
	}

	public SensorValues getSensorValues() {
		return sensorValues;
	}
}
