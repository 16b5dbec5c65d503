/*
 * Keeps entries ordered by their order field, one per order value, because the TreeSet compares
 * only that field. weightedAverage divides each value by the product of its own weight and all
 * earlier weights and sums the results at DECIMAL32 precision.
 */
package app.gesture.touch;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.TreeSet;

public class WeightedAverage {
  public static final MathContext PRECISION = MathContext.DECIMAL32;
  /**
   * Adding an entry whose order is already present leaves the set unchanged.
   */
  public TreeSet<WeightedValue> entries = new TreeSet<>();

  /**
   * Trace for (10, weight 2) then (4, weight 3): sums goes 10, then 34, and one goes 2, then 6, so
   * 34 / 6 = 5.666667. An empty set gives 0 / 1 = 0.
   */
  public synchronized BigDecimal weightedAverage() {
    BigDecimal one = BigDecimal.ONE;
    BigDecimal sums = BigDecimal.ZERO;

    for (WeightedValue e : entries) {
      sums = sums.multiply(e.weight).add(e.value);
      one = one.multiply(e.weight);
    }

    // Any zero weight makes the divisor zero, and divide throws ArithmeticException.
    return sums.divide(one, PRECISION);
  }

  public class WeightedValue implements Comparable {
    public int order;
    public BigDecimal value;
    public BigDecimal weight;

    public WeightedValue(long value, long weight, int order) {
      this.order = order;
      this.value = new BigDecimal(value);
      this.weight = new BigDecimal(weight);
    }

    @Override
    public int compareTo(Object another) {
      WeightedValue o = (WeightedValue) another;
      return this.order - o.order;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || WeightedValue.class != o.getClass()) return false;

      WeightedValue entry = (WeightedValue) o;

      return order == entry.order;
    }

    @Override
    public int hashCode() {
      return order;
    }
  }
}
