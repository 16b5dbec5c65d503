/*
 * Builds and drives the preview and export chains of render steps, keeping one instance per step
 * class so that both chains share the same objects. appendOperations creates missing steps by
 * reflection, binds them to the state handler and registers itself as their dirty callback. render
 * then runs whichever chain the flag selects.
 */
package app.edit.dirty

import app.gl.core.GlObject
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class RenderOperator(private val stateHandler: StateHandler, private val headless: Boolean = false) : GlObject(), RenderOperation.RenderCallback {
  interface CompletionListener {
    fun onComplete()
  }

  var listener: CompletionListener? = null

  /**
   * Any step turning dirty triggers the listener.
   */
  override fun onDirty(operation: RenderOperation) {
    listener?.onComplete()
  }

  private val operationsByType = mutableMapOf<Class<out RenderOperation>, RenderOperation>()
  private var previewChain: RenderOperation? = null
  private var exportChain: RenderOperation? = null

  fun appendOperations(classes: Array<out Class<out RenderOperation>>, isCurrentMode: Boolean) {
    // True rebuilds the export chain and false rebuilds the preview chain; the other chain is left
    // as it was.
    if (isCurrentMode) exportChain = null else previewChain = null
    classes.forEach { c ->
      val operation = operationsByType[c] ?: c.newInstance().also {
        it.bindStateHandler(stateHandler)
        it.setCallback(this)
        it.isHeadlessRendered = headless
        stateHandler.observers.dispatch(it)
        operationsByType[c] = it
      }

      if (isCurrentMode) {
        // Cuts any link left from an earlier build, so lastAtExport stops at this step.
        operation.nextExportOperation = null
        exportChain?.let { exportChain ->
          exportChain.lastAtExport().nextExportOperation = operation
        }
        // Keeps the existing head, or makes this step the head when the chain was empty; for
        // example, classes A, B and C yield A to B to C with head A.
        this.exportChain = exportChain?: operation
      } else {
        operation.nextOperation = null
        previewChain?.let { previewChain ->
          previewChain.last().nextOperation = operation
        }
        this.previewChain = previewChain?: operation
      }
    }
  }

  override fun onRebound() {
    super.onRebound()
    operationsByType.entries.forEach { stateHandler.observers.dispatch(it.value) }
  }

  override fun onRelease() {
    operationsByType.entries.forEach {
      it.value.releaseGlContext()
      stateHandler.observers.apply(it.value)
    }
  }

  fun render(preview: Boolean) {
    val chain = if (preview) previewChain else exportChain
    if (chain == null) throw RuntimeException("Operator can't render, because it has no Operations")
    chain.render(preview)
  }
}
