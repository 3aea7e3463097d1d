/*
 * Passes orientation sensor readings on to a SensorListener. start registers this object with the
 * SensorManager at UI rate and stop unregisters it, so the two are meant to be paired with the
 * owning screen's lifecycle. Each reading reaches the listener twice: first as its three values,
 * then with the first value alone as the heading. The listener can be set or swapped at any time;
 * readings that arrive while it is null are dropped.
 */
package de.prinomex.mapsmeasure;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the orientation sensor between start and stop and hands each reading to the
 * listener.
 */
public class LocationHelper implements SensorEventListener {

    /**
     * Per reading, onSensorChanged gets values 0, 1 and 2 in that order, and onHeadingChanged then
     * gets value 0 again.
     */
    public interface SensorListener {
        void onSensorChanged(float x, float y, float z);

        void onHeadingChanged(float heading);
    }

    private final SensorManager sensorManager;
    private SensorListener listener;

    public LocationHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setSensorListener(SensorListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing on a device without an orientation sensor.
     */
    public void start() {
        Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (orientation != null) {
            sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        // Removes this object from every sensor it was registered for.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (listener != null) {
            listener.onSensorChanged(event.values[0], event.values[1], event.values[2]);
            // The heading is the same first value just passed as x, so no separate source is read.
            listener.onHeadingChanged(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
