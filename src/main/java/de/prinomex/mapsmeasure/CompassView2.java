/*
 * Custom view that draws a compass through a CompassDrawer. While the view is attached to a
 * window, it redraws about every 16 ms. Size changes are forwarded to the drawer. The drawer's
 * SensorValues are exposed so an activity can push new readings, and the next redraw shows them.
 */
package de.prinomex.mapsmeasure;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * View to show a compass
 */
public class CompassView2 extends View {

	private final Handler handler = new Handler();
	private CompassDrawer compass;
	private boolean tallScreen;


	/**
	 * Schedules itself again 16 ms after each run, roughly 60 redraws per second; removing pending
	 * copies first keeps at most one queued.
	 */
	private final Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			invalidate();
			handler.removeCallbacks(this);
			handler.postDelayed(this, 16);
		}
	};

	public CompassView2(final Context c) {
		super(c);
		init(c);
	}

	public CompassView2(final Context c, final AttributeSet attrs) {
		super(c, attrs);
		init(c);
	}

	public CompassView2(final Context c, final AttributeSet attrs, final int defStyle) {
		super(c, attrs, defStyle);
		init(c);
	}

	private void init(final Context c) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Height over width above 1.4 marks a tall screen, e.g. 1920 / 1080 ≈ 1.78 is tall, 1280 /
		// 1024 = 1.25 is not.
		if ((float) metrics.heightPixels / metrics.widthPixels > 1.4f) tallScreen = true;
		compass = new CompassDrawer(c);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Preferred size from the available width: for widthSize 1000 this gives w 1000 on tall
		// screens or 800 otherwise, and h 860.
		int w = (int) (widthSize * (tallScreen ? 1f : 0.8f));
		int h = (int) (widthSize * 0.86f);

		// EXACTLY takes the parent's size, AT_MOST caps the preferred size, and UNSPECIFIED keeps
		// the preferred size.
		if (widthMode == MeasureSpec.EXACTLY) {
			w = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			w = Math.min(w, widthSize);
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			h = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			h = Math.min(h, heightSize);
		}
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts the redraw loop only while attached; onDetachedFromWindow removes it so no
		// redraws are posted for a detached view.
		handler.post(refreshTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(refreshTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int ow, final int oh) {
		super.onSizeChanged(w, h, ow, oh);
		compass.onSizeChanged(w, h, ow, oh);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		compass.draw(canvas);
	}
	/**
	 * Returns the drawer's own SensorValues, so updating it (as MapActivity does) changes what the
	 * next frame draws.
	 */
	public SensorValues getSensorValue() {
		return compass.getSensorValues();
	}




}
