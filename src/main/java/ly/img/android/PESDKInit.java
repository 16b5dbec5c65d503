/*
 * Creates the shared device orientation sensor from the application context at the UI sensor rate
 * and stores it in the static DeviceOrientationSensor.instance field.
 */
package ly.img.android;

import android.content.Context;
import android.hardware.SensorManager;

import androidx.annotation.Keep;

import app.gesture.touch.DeviceOrientationSensor;
import app.core.AppContext;

@Keep
public class PESDKInit {

    @Keep
    public static final String VERSION_NAME = "8.1.3";

    @Keep
    public static void init() {
        Context context = AppContext.getContext();
        DeviceOrientationSensor deviceOrientationSensor = DeviceOrientationSensor.instance;
        // Later calls keep the sensor that already exists.
        if (deviceOrientationSensor == null) {
            DeviceOrientationSensor.instance = new DeviceOrientationSensor(context,
                    SensorManager.SENSOR_DELAY_UI);
        }
    }
}
