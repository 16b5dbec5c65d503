/*
 * Serializable bundle of string-keyed event maps with an int cursor and a metadata map.
 */
package app.inapp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class EventBuffer implements Serializable {
  
  public ArrayList<ConcurrentHashMap<String, String>> events = new ArrayList<>();
  public int cursor = 0;
  public ConcurrentHashMap<String, String> metadata = new ConcurrentHashMap<>();
  
  public EventBuffer(ArrayList<ConcurrentHashMap<String, String>> events) {
    // Keeps the caller's list itself in place of the default empty one.
    this.events = events;
  }
  
}
