// Stand-in for Facebook Audience Network (an ad service that is not here): the AdChoices view of an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

  public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
    // The ad and layout are ignored, so no AdChoices icon is drawn.
    super(context);
  }
}
