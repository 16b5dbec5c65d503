/*
 * One-method callback handing back a single string; usable as a lambda target.
 */
package app.inapp;

public interface StringCallback {

  void onResult(String data);
}
