package app.gesture.touch;

/**
 * Holds float samples with a count; values is skipped by Java serialization.
 */
public class FloatSamples {
  public transient float[] values;
  public int count;
}
