/*
 * Connects the microphone button to VoiceActivity. The constructor finds the required view and
 * routes its debounced clicks to microphoneButtonClick. unbind removes the listener and clears
 * both references, and it nulls target first, so a second unbind throws IllegalStateException.
 */
package de.prinomex.mapsmeasure.voice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appslogics.areacalculator.gps.land.measure.ger.area.calculator.R;

public class VoiceActivity_ViewBinding implements Unbinder {
  private VoiceActivity target;

  private View microphoneFab;

  public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.microphone_fab, "method 'microphoneButtonClick'");
    microphoneFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.microphoneButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    microphoneFab.setOnClickListener(null);
    microphoneFab = null;
  }
}
