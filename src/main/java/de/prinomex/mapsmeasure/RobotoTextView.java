/*
 * TextView that sets, in each of its three constructors, the typeface FontLoader.load returns for
 * "weather.ttf". The font therefore applies whether the view is inflated or created in code.
 */
package de.prinomex.mapsmeasure;

import android.support.v7.widget.AppCompatTextView;

public class RobotoTextView extends AppCompatTextView {


	public RobotoTextView(final android.content.Context context, final android.util.AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		setTypeface(FontLoader.load(context, "weather.ttf"));
	}

	public RobotoTextView(final android.content.Context context, final android.util.AttributeSet attrs) {
		super(context, attrs);
		setTypeface(FontLoader.load(context, "weather.ttf"));

	}

	public RobotoTextView(final android.content.Context context) {
		super(context);
		setTypeface(FontLoader.load(context, "weather.ttf"));
	}
}
