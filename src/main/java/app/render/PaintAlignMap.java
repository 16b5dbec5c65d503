/*
 * Maps the ordinal of each Paint.Align constant to a case number, LEFT 1, CENTER 2 and RIGHT 3, so
 * a switch can branch on an int looked up by ordinal.
 */
package app.render;

import android.graphics.Paint;

public final class PaintAlignMap {
    // Lookup table from Paint.Align ordinals to switch case indices
    public static final int[] $SwitchMap$android$graphics$Paint$Align = new int[Paint.Align.values().length];

    static {
        $SwitchMap$android$graphics$Paint$Align[Paint.Align.LEFT.ordinal()] = 1;
        $SwitchMap$android$graphics$Paint$Align[Paint.Align.CENTER.ordinal()] = 2;
        $SwitchMap$android$graphics$Paint$Align[Paint.Align.RIGHT.ordinal()] = 3;
    }
}
