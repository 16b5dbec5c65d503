/*
 * Starts a headless render service when its class is present at runtime, passing the state
 * handler's id and the optional broadcast action and permission as intent extras.
 */
package app.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

object RenderServiceLauncher {

    /**
     * Resolved by name once, when the object loads; it is null when the class is not on the
     * classpath.
     */
    private val renderServiceClass: Class<*>? =
        try {
            Class.forName("ly.img.android.pesdk.backend.operator.headless.RenderService")
        } catch (e: ClassNotFoundException) {
            null
        }
    val renderServiceAvailable: Boolean = renderServiceClass != null

    fun startRenderService(
        context: Context,
        stateHandler: StateHandler,
        broadcastAction: String?,
        broadcastPermission: String?,
    ) {
        // Without the service class the call does nothing.
        if (renderServiceAvailable) {
            val serviceIntent = Intent(context, renderServiceClass)

            // The handler is passed by id rather than by reference because intent extras must be
            // serializable; -1 is sent when it has none.
            serviceIntent.putExtra("STATE_HANDLER_ID", stateHandler.renderServiceId ?: -1)
            serviceIntent.putExtra("BROADCAST_ACTION", broadcastAction)
            serviceIntent.putExtra("BROADCAST_PERMISSION", broadcastPermission)

            // ContextCompat uses startForegroundService on API 26 and later, and startService
            // before that.
            ContextCompat.startForegroundService(context, serviceIntent)
        }
    }
}
