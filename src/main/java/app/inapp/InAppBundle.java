/*
 * Holds three growable lists of event maps, attribute maps and JSON events, each starting empty so
 * callers can append without null checks.
 */
package app.inapp;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class InAppBundle {
    public ArrayList<Map<String, Object>> events;
    public ArrayList<Map<String, Object>> attributes;
    public ArrayList<JSONObject> jsonEvents;

    public InAppBundle() {
        this.events = new ArrayList<>();
        this.attributes = new ArrayList<>();
        this.jsonEvents = new ArrayList<>();
    }
}
