/*
 * Holds the stroke colors for position, rotation and bounding-box snap guides. Each is read once
 * from color resources with the app theme when the object is first accessed. Renderers copy a
 * color into their paints when they are built, so changing a color only affects renderers created
 * afterwards.
 */
package app.editor.snap

import androidx.core.content.res.ResourcesCompat
import app.core.AppContext
import app.core.ColorIds

/**
 * Snap indicator colors.
 */
object SnapIndicatorColors {
    var positionSnapColor: Int = ResourcesCompat.getColor(
        AppContext.getResources(),
        ColorIds.imgly_editor_position_snap_indicator_color,
        AppContext.getContext().theme
    )

    var rotationSnapColor: Int = ResourcesCompat.getColor(
        AppContext.getResources(),
        ColorIds.imgly_editor_rotation_snap_indicator_color,
        AppContext.getContext().theme
    )

    var boundingSnapColor: Int = ResourcesCompat.getColor(
        AppContext.getResources(),
        ColorIds.imgly_editor_bounding_snap_indicator_color,
        AppContext.getContext().theme
    )
}
