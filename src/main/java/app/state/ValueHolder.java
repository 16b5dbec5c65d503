/*
 * A generic holder that exposes one value through set and get.
 */
package app.state;

public interface ValueHolder<T>
{
  void set(T value);

  T get();
}
