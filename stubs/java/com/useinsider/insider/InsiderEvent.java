// Stand-in for the Insider marketing SDK: an event being tagged, recorded on build().
package com.useinsider.insider;

import java.util.LinkedHashMap;
import java.util.Map;

public class InsiderEvent {
    private final Insider insider;
    private final String name;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    InsiderEvent(Insider insider, String name) {
        this.insider = insider;
        this.name = name;
    }

    public InsiderEvent addParameterWithString(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public void build() {
        insider.events.add(parameters.isEmpty() ? name : name + parameters);
    }
}
