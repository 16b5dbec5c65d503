/*
 * A single callback that receives an event name as a string.
 */
package app.state;

public interface TouchListener {
  void onEventName(String eventName);
}
