/*
 * Value-change listener that, whenever the picker it is attached to changes, resets the dialog's
 * month picker to the stored range, labels and wrapping.
 */
package app.fennefen.listeners

import android.app.Dialog
import android.view.View
import android.widget.NumberPicker
import app.resources.ViewIds
import kotlin.jvm.internal.Ref

class MonthPickerListener(private val dialog: Dialog, private val minValue: Int, private val maxValue: Int, private val displayedValues: Ref.ObjectRef<Array<String>>) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val np = dialog.findViewById<View>(ViewIds.npMonth) as NumberPicker
        np.minValue = minValue
        np.maxValue = maxValue
        // The array is read from the ref on each change, so whatever it holds at that moment is
        // shown. NumberPicker needs at least maxValue - minValue + 1 entries.
        np.displayedValues = displayedValues.element
        // With wrapping off, scrolling stops at minValue and maxValue instead of cycling around.
        np.wrapSelectorWheel = false
    }
}
