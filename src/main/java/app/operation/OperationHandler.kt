/*
 * Holds a state handler, a priority, a limit and a locked list of operations; it listens for
 * operation changes but ignores them.
 */
package app.operation

import app.editor.core.backend.engine.operator.base.Operation
import app.gesture.touch.LockedList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class OperationHandler(
    protected val stateHandler: StateHandler,
    val priority: Int,
    val limit: Int
) : Operation.Listener {
    val operations = OperationList()

    override fun onOperationChanged(operation: Operation) {
    }

    class OperationList : LockedList<Operation>()
}
