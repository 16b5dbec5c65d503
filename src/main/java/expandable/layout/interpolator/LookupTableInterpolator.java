package expandable.layout.interpolator;

import android.view.animation.Interpolator;

/**
 * Interpolates between a uniformly sampled x-axis of data.
 */
public abstract class LookupTableInterpolator implements Interpolator {

  public final float[] values;
  public final float stepSize;

  /**
   * Needs at least two samples; with five, stepSize is 0.25, the x-spacing between neighbouring
   * samples.
   */
  public LookupTableInterpolator(float[] values) {
    this.values = values;
    stepSize = 1f / (values.length - 1);
  }

  @Override
  public float getInterpolation(float input) {
    // Inputs outside 0 to 1 are pinned to the curve's end values rather than looked up.
    if (input >= 1.0f) {
      return 1.0f;
    }
    if (input <= 0f) {
      return 0f;
    }
    // Clamping to length minus two keeps position plus one in range. With five samples and input
    // 0.6: position 2, quantized 0.5, weight 0.4, giving values[2] plus 0.4 of the gap to
    // values[3].
    int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
    float quantized = position * stepSize;
    float difference = input - quantized;
    float weight = difference / stepSize;
    return values[position] + weight * (values[position + 1] - values[position]);
  }
}
