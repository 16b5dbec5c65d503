/*
 * A layout that hosts the tool panels of a UiStateMenu. attachTools attaches every panel in the
 * menu's tool stack that is not yet attached, and touches are forwarded only to the topmost child
 * view.
 */
package ly.img.android.pesdk.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ly.img.android.pesdk.ui.model.state.UiStateMenu;

import overlay.surface.StateRelativeLayout;

public class ToolContainer extends StateRelativeLayout {
    public ToolContainer(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
    }

    public void attachTools(UiStateMenu uiStateMenu) {
        ArrayList<UiStateMenu.ToolEntry> toolStack = uiStateMenu.toolStack;
        if (toolStack == null) {
            // A null stack raises Kotlin's uninitialized-property error for toolStack.
            Intrinsics.throwUninitializedPropertyAccessException("toolStack");
            throw null;
        }
        for (UiStateMenu.ToolEntry entry : toolStack) {
            if (!entry.getToolPanel().isAttached()) {
                entry.getToolPanel().attach(this);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        int lastChildIndex = getChildCount() - 1;
        View lastChild = getChildAt(lastChildIndex);
        // With no children, getChildAt(-1) returns null and the event is reported as unhandled.
        return (lastChild != null) && lastChild.onTouchEvent(event);
    }
}
