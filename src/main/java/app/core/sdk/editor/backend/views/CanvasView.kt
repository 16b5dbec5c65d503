package app.core.sdk.editor.backend.views

/**
 * The view the editor shows its image in; EditorShowState keeps a weak reference to it. An export
 * started while it shows the image is only marked on it, and the view renders it.
 */
interface CanvasView {
    /**
     * An export is marked here instead of run at once; the view then renders it.
     */
    var exportPending: Boolean
}
