/*
 * Generic supplier contract: each call to get returns a value of type T.
 */
package app.provider;

public interface Provider<T> {
    T get();
}
