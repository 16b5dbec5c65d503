// Stand-in for the Facebook SDK's app-events logger: the served one needs an initialised Facebook
// SDK, which fetches its settings from Facebook's servers. This one keeps the logged events in
// memory and sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    /** One logged event: its name, value and parameters. */
    public static class Event {
        public final String name;
        public final double value;
        public final Bundle params;

        Event(String name, double value, Bundle params) {
            this.name = name;
            this.value = value;
            this.params = params;
        }
    }

    /** One logged purchase: its amount, currency and parameters. */
    public static class Purchase {
        public final BigDecimal amount;
        public final Currency currency;
        public final Bundle params;

        Purchase(BigDecimal amount, Currency currency, Bundle params) {
            this.amount = amount;
            this.currency = currency;
            this.params = params;
        }
    }

    public final List<Event> events = new ArrayList<>();
    public final List<Purchase> purchases = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(new Event(eventName, valueToSum, parameters));
    }

    /** An event without a value to sum (its value is 0). */
    public void logEvent(String eventName, Bundle parameters) {
        logEvent(eventName, 0, parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        purchases.add(new Purchase(purchaseAmount, currency, parameters));
    }
}
