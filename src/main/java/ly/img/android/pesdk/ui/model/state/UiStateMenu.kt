/*
 * Keeps a stack of open tool panels above a ground entry and sends named change events as tools
 * are entered, switched, pushed or left. attachStateHandler must run first. It creates the
 * ToolStack and seeds it with the main menu panel, which sits at index 0 and is never removed by
 * leaveTool, resetToolStack or switchTool. The top of the stack is the last list element, which
 * currentToolData, topEntry and currentPanel read.
 */
package ly.img.android.pesdk.ui.model.state

import android.util.Log
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import java.lang.reflect.InvocationTargetException

public class UiStateMenu : ImglyState() {

  public class ToolStack(protected val stateHandler: StateHandler) :
      ArrayList<UiStateMenu.ToolEntry>() {

    /**
     * Builds the panel through its public constructor that takes a StateHandler. If that
     * constructor is missing, cannot be accessed or throws, the trace is printed, an error is
     * logged and false is returned with the stack unchanged.
     */
    public fun addTool(panelData: PanelData): Boolean {
      val clazz = panelData.panelClass
      val constructor: java.lang.reflect.Constructor<out AbstractToolPanel>?
      val toolPanel: AbstractToolPanel
      try {
        constructor = clazz.getConstructor(StateHandler::class.java)
        toolPanel = constructor.newInstance(stateHandler)
        return super.add(UiStateMenu.ToolEntry(panelData, toolPanel))
      } catch (e: InstantiationException) {
        e.printStackTrace()
      } catch (e: IllegalAccessException) {
        e.printStackTrace()
      } catch (e: NoSuchMethodException) {
        e.printStackTrace()
      } catch (e: InvocationTargetException) {
        e.printStackTrace()
      }
      Log.e("PESDK", "Panel class not found, you may not have included the package")
      return false
    }
  }

  public class ToolEntry(public val panelData: PanelData,
      public val toolPanel: AbstractToolPanel)

  // Public: the ToolContainer reads the stack to attach each open panel's view.
  lateinit var toolStack: UiStateMenu.ToolStack

  private val progressState: ProgressState by lazy {
    findState(ProgressState::class.java)
  }

  public val currentToolData: PanelData
    get() {
      // On an empty stack, such as when seeding the main menu failed, index -1 throws
      // IndexOutOfBoundsException.
      return toolStack[toolStack.size - 1].panelData
    }

  public val topEntry: UiStateMenu.ToolEntry
    get() {
      return toolStack[toolStack.size - 1]
    }

  public val currentPanel: AbstractToolPanel
    get() {
      return toolStack[toolStack.size - 1].toolPanel
    }

  public fun leaveTool(revert: Boolean) {
    if (toolStack.size <= 1) {
      return
    }
    // The leave event is sent while the tool is still on top, so listeners can still read
    // topEntry. Removal, detach, the optional revert and onDetach follow, and the stack events
    // come last.
    notifyChanged(if (revert) "UiStateMenu.CANCEL_AND_LEAVE" else "UiStateMenu.ACCEPT_AND_LEAVE")
    val removed = topEntry
    toolStack.remove(removed)
    removed.toolPanel.detach(revert)
    if (revert) {
      removed.toolPanel.revertChanges()
    }
    removed.toolPanel.onDetach()
    notifyChanged("UiStateMenu.TOOL_STACK_CHANGED")
    notifyChanged(if (revert) "UiStateMenu.LEAVE_AND_REVERT_TOOL" else "UiStateMenu.LEAVE_TOOL")
    // Example: leaving from [main, crop] leaves size 1 and adds ENTER_GROUND, while leaving from
    // [main, a, b] does not.
    if (toolStack.size == 1) {
      notifyChanged("UiStateMenu.ENTER_GROUND")
    }
  }

  public fun onCloseClicked() {
    // Close clicks are dropped while an export runs.
    if (progressState.isExporting) {
      return
    }
    notifyChanged("UiStateMenu.CLOSE_CLICKED")
  }

  public fun selectToolForLayer(listSettings: LayerListSettings) {
    val layer = listSettings.selectedLayer
    // The selected layer's name is used as the tool id. A null name changes nothing, while no
    // selection drops back to ground.
    if (layer != null) {
      layer.name?.let { switchTool(it) }
    } else {
      resetToolStack()
    }

  }

  public fun resetToolStack() {
    if (toolStack.size <= 1) {
      return
    }
    // Pops from the top down to index 1 and detaches each panel without reverting. The early
    // return guarantees at least one removal, so enter ends false and LEAVE_TOOL is sent.
    var i = toolStack.size - 1
    var enter = true
    while (i >= 1) {
      toolStack.removeAt(i).toolPanel.detach(false)
      i--
      enter = false
    }
    notifyChanged("UiStateMenu.TOOL_STACK_CHANGED")
    notifyChanged(if (enter) "UiStateMenu.ENTER_TOOL" else "UiStateMenu.LEAVE_TOOL")
    notifyChanged("UiStateMenu.ENTER_GROUND")
  }

  public fun switchTool(toolId: String) {
    val data = UiState.getPanelData(toolId)
    if (data != null) {
      // Replaces every tool above ground with the new one. Example: [main] becomes [main, crop]
      // with ENTER_TOOL, and [main, a, b] becomes [main, crop] with LEAVE_TOOL. Asking for the
      // tool already on top only refreshes it.
      if (topEntry.panelData != data) {
        var i = toolStack.size - 1
        var enter = true
        while (i >= 1) {
          toolStack.removeAt(i).toolPanel.detach(false)
          i--
          enter = false
        }
        toolStack.addTool(data)
        notifyChanged("UiStateMenu.TOOL_STACK_CHANGED")
        notifyChanged(if (enter) "UiStateMenu.ENTER_TOOL" else "UiStateMenu.LEAVE_TOOL")
      } else {
        topEntry.toolPanel.refresh()
      }
    } else {
      resetToolStack()
    }

  }

  public fun pushTool(toolId: String) {
    val data = UiState.getPanelData(toolId)
    if (data != null) {
      // Unlike switchTool, this stacks on top of the open tools. Asking for the top tool again
      // sends REFRESH_PANEL instead of adding a second entry.
      if (data != topEntry.panelData) {
        toolStack.addTool(data)
        notifyChanged("UiStateMenu.TOOL_STACK_CHANGED")
        notifyChanged("UiStateMenu.ENTER_TOOL")
      } else {
        notifyChanged("UiStateMenu.REFRESH_PANEL")
      }
    } else {
      resetToolStack()
    }

  }

  override fun attachStateHandler(stateHandler: StateHandler) {
    super.attachStateHandler(stateHandler)
    toolStack = UiStateMenu.ToolStack(stateHandler)
    // The !! throws if no panel data is registered under this id.
    toolStack.addTool(UiState.getPanelData("imgly_tool_mainmenu")!!)
    notifyChanged("UiStateMenu.TOOL_STACK_CHANGED")
    notifyChanged("UiStateMenu.ENTER_TOOL")
  }
}
