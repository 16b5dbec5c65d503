/*
 * Fixed float bounds per mode, passed as (min, max): WIDTH spans 0.05 to 0.3.
 */
package editor.tool.ranges;

public enum SeekBarMode {
   NONE(0.0F, 0.0F),
   WIDTH(0.05F, 0.3F),
   OPACITY(0.0F, 1.0F);

   public final float max;
   public final float min;

   private SeekBarMode(float min, float max) {
      this.min = min;
      this.max = max;
   }
}
