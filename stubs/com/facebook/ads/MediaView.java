// Stand-in for Facebook Audience Network (an ad service that is not here): a plain view of an ad's layout.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
