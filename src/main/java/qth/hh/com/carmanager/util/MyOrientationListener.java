package qth.hh.com.carmanager.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** * Description : 方向传感器，给定位图标指示方向 */
public class MyOrientationListener implements SensorEventListener {
    private final SensorManager sensorManager;
    private OnOrientationListener mOnOrientationListener;
    private float lastX;

    public MyOrientationListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is let go together with the screen that made this listener.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                // This works only for a LifecycleOwner context. With any other context, pass null
                // to setmOnOrientationListener to stop the sensor.
                if (event == Lifecycle.Event.ON_DESTROY) sensorManager.unregisterListener(this);
            });
        }
    }

    /** Listens to the orientation sensor while a listener is set; null stops listening. */
    public void setmOnOrientationListener(OnOrientationListener listener) {
        // Unregistering first keeps repeated calls from registering twice.
        sensorManager.unregisterListener(this);
        mOnOrientationListener = listener;
        // Devices without this sensor return null, and then nothing is reported.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (listener != null && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the heading in degrees, from 0 up to 360.
        float x = event.values[0];
        // Changes under one degree are not reported.
        if (Math.abs(x - lastX) > 1.0 && mOnOrientationListener != null) {
            // lastX moves only when a change is reported, so slow drift adds up until it passes
            // one degree.
            lastX = x;
            mOnOrientationListener.onOrientationChanged(x);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
