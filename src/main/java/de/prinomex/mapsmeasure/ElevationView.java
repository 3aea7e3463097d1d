/*
 * Draws an elevation profile as a filled line chart. The left edge carries the minimum and maximum
 * as labels, in meters when Map.metric is set and in feet otherwise. Data set through
 * setElevationData appears the next time the view draws. With no data set, only the default
 * background is drawn.
 */
package de.prinomex.mapsmeasure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that draws a chart of the given elevation data
 */
public class ElevationView extends View {

	private final Paint textPaint = new Paint();
	private final Paint fillPaint = new Paint();
	private final Paint linePaint = new Paint();
	/**
	 * Null means nothing to chart; when set, it needs at least one element, since draw reads index
	 * 0.
	 */
	private float[] elevationData;

	public ElevationView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(28);
		textPaint.setStrokeWidth(2);
		textPaint.setColor(Color.BLACK);
		fillPaint.setColor(Color.argb(32, 128, 128, 128));
		fillPaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(Color.BLACK);
		linePaint.setStrokeWidth(2);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	public void setElevationData(float[] data) {
		elevationData = data;
	}

	@Override
	public void draw(final Canvas canvas) {
		super.draw(canvas);
		if (elevationData != null) {
			float max = elevationData[0], min = elevationData[0];
			// The else-if is enough because min and max both start at the first value.
			for (float ele : elevationData) {
				if (ele < min) {
					min = ele;
				} else if (ele > max) {
					max = ele;
				}
			}
			// Labels are truncated to whole units; with metric off, 100 m becomes 100 / 0.3048 ≈
			// 328.08, shown as 328 ft.
			String smin = String
					.valueOf((int) (Map.metric ? min : min / 0.3048f));
			String smax = String
					.valueOf((int) (Map.metric ? max : max / 0.3048f));
			// A flat profile has no range to divide by; it is drawn along the bottom edge.
			if (max == min) {
				max = min + 1;
			}
			Rect r = new Rect();
			textPaint.getTextBounds(smin, 0, smin.length(), r);
			int textWidth = r.width();
			textPaint.getTextBounds(smax, 0, smax.length(), r);
			// The axis x position is the wider label plus left padding plus 5 px of gap.
			textWidth = Math.max(textWidth, r.width()) + getPaddingLeft() + 5;
			int w = getWidth();
			int h = getHeight();
			canvas.drawLine(textWidth, getPaddingTop(), textWidth,
					h - getPaddingBottom(), textPaint);
			canvas.drawText(smin, getPaddingLeft(), h - getPaddingBottom(),
					textPaint);
			// r still holds the bounds of smax, so its baseline sits one text height below the top
			// padding.
			canvas.drawText(smax, getPaddingLeft(), getPaddingTop() + r.height(),
					textPaint);
			// From here w and h are the plot area to the right of the axis and inside the vertical
			// padding.
			w = w - textWidth - getPaddingRight();
			h = h - getPaddingBottom() - getPaddingTop();
			Path p = new Path();
			// Values map linearly so min lands on the bottom edge and max on the top: with h 200,
			// min 100, max 150, a value of 125 lands 100 px below the top padding.
			p.moveTo(textWidth, h - ((elevationData[0] - min) / (max - min)) * h
					+ getPaddingTop());
			for (int i = 1; i < elevationData.length; i++) {
				// Points are spread evenly over the width at i / (n - 1); with a single value the
				// loop does not run, so there is no division by zero.
				p.lineTo(i / (float) (elevationData.length - 1) * w + textWidth,
						h - ((elevationData[i] - min) / (max - min)) * h + getPaddingTop());
			}
			// Closing the path along the bottom and back up the axis lets the fill cover the area
			// under the curve; the stroke then outlines that whole shape.
			p.lineTo(w + textWidth, h + getPaddingTop());
			p.lineTo(textWidth, h + getPaddingTop());
			p.lineTo(textWidth, h - ((elevationData[0] - min) / (max - min)) * h
					+ getPaddingTop());
			canvas.drawPath(p, fillPaint);
			canvas.drawPath(p, linePaint);
		}
	}
}
