/*
 * Turns accelerometer readings into shake events. onSensorChanged converts each reading to a
 * g-force size and, when it passes the threshold, counts the shake and passes the running count to
 * the OnShakeListener. Callers set the listener with setOnShakeListener, start delivery with
 * register and stop it with unRegister. The timestamp and count fields carry state between
 * readings, so close peaks merge and the count restarts after a quiet spell.
 */
package ph.com.talribex.globeathome.dior.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    private OnShakeListener mListener;
    private final SensorManager sensorManager;
    private Sensor accelerometer;
    private long mShakeTimestamp;
    private int mShakeCount;
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    private static final int SHAKE_SLOP_TIME_MS = 500;
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;

    public ShakeDetector(Context context) {
        // If the sensor service or the accelerometer is missing, accelerometer stays null and
        // register and unRegister do nothing, so no shakes are reported.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // unused method
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings that arrive before a listener is set are dropped, so they never advance the
        // count.
        if(mListener != null) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float gX = x / SensorManager.GRAVITY_EARTH;
            float gY = y / SensorManager.GRAVITY_EARTH;
            float gZ = z / SensorManager.GRAVITY_EARTH;

            // gForce will be close to 1 when there is no movement.
            float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

            // Example: a reading of (0, 0, 29.4) m/s² gives about 3.0 g and counts, while a device
            // at rest reads about 1 g.
            if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                final long now = System.currentTimeMillis();
                // ignore shake events too close to each other (500ms)
                if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                    return;
                }

                // reset the shake count after 3 seconds of no shakes
                if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                    mShakeCount = 0;
                }

                mShakeTimestamp = now;
                mShakeCount++;

                mListener.onShake(mShakeCount);
            }
        }
    }

    public void register() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void setOnShakeListener(OnShakeListener mListener) {
        this.mListener = mListener;
    }

    public void unRegister() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.unregisterListener(this, accelerometer);
        }
    }

    public interface OnShakeListener {
        void onShake(int count);
    }

}
