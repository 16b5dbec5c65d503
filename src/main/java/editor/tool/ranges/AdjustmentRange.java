/*
 * Fixed float bounds per adjustment, passed as (min, max): CONTRAST spans -1.0 to 1.0, NONE is
 * zero-width.
 */
package editor.tool.ranges;

public enum AdjustmentRange {
   NONE(0.0F, 0.0F),
   CONTRAST(-1.0F, 1.0F),
   SATURATION(-1.0F, 1.0F),
   BRIGHTNESS(-1.0F, 1.0F),
   OPACITY(0.0F, 1.0F);

   public final float max;
   public final float min;

   private AdjustmentRange(float min, float max) {
      this.min = min;
      this.max = max;
   }
}
