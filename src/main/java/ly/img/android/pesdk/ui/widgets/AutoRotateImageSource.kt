/*
 * Image view that registers with the shared DeviceOrientationSensor on attach and unregisters on
 * detach; both steps are skipped in edit mode. Each reported orientation animates the view's
 * rotation to the negative of its degrees, so a report of 90 turns the view to -90.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import app.gesture.touch.DeviceOrientationSensor

/**
 * An [ImageSourceView] that keeps its image upright: while attached it turns against the device
 * orientation that [DeviceOrientationSensor] reports.
 */
open class AutoRotateImageSource(context: Context, attrs: AttributeSet?) :
    ImageSourceView(context, attrs), DeviceOrientationSensor.OrientationListener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            DeviceOrientationSensor.getInstance().addListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            DeviceOrientationSensor.getInstance().removeListener(this)
        }
    }

    override fun onDeviceOrientation(orientation: DeviceOrientationSensor.Orientation) {
        // animate() starts the ViewPropertyAnimator on its own, so no start call is needed. A
        // newer report sets a new rotation target.
        animate().rotation(-orientation.toDegrees().toFloat())
    }
}
