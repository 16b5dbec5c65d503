/*
 * Parses an InApp content JSON object once, in the constructor, into typed parts: an ordered list
 * of buttons plus optional template, terms, lead and coupon blocks. Each optional block stays null
 * when its section is absent. The raw object is kept in json, and the
 * hasKey/getFloat/getInt/getString accessors read other keys from it on demand, returning -1 or an
 * empty string instead of throwing. All parsing shares one try block, so a failure in any section
 * stops every later section and is reported through Insider.Instance.putException, leaving
 * whatever was built before it in place.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads data from JSON into InApp bodyTexts, button, and other elements.
 */
public class InAppLayout {

    /**
     * Kept for the accessors below; InAppManager.setSocialProofBody writes bodyText into this
     * object after construction, so later reads see the new text.
     */
    public JSONObject json;
    /**
     * Each of these four stays null unless its section parses completely, so readers must
     * null-check them.
     */
    public TermsInfo terms = null;
    public LeadInfo lead = null;
    public CouponInfo coupon = null;
    public TemplateLayout template = null;

    /**
     * Filled in the JSON array's order; stays empty when the key is missing or parsing fails
     * before the first button.
     */
    public ArrayList<Button2> buttons = new ArrayList<>();

    public InAppLayout(JSONObject data) {
        json = data;

        try {
            if (json.has("buttons")) {
                JSONArray buttonArray = json.getJSONArray("buttons");

                if (buttonArray != null && buttonArray.length() > 0) {
                    for (int i = 0; i < buttonArray.length(); i++) {
                        JSONObject button = buttonArray.getJSONObject(i);
                        ConcurrentHashMap<String, Object> buttonAttributes = new ConcurrentHashMap<>();
                        // action falls back to -1, and actionHelper and buttonEvent fall back to
                        // empty strings. The six keys read in the Button2 call below are required:
                        // a missing one throws and drops this button and every later one.
                        int action = button.has("action") ? button.getInt("action") : -1;
                        String actionHelper = button.has("actionHelper") ? button.getString("actionHelper") : "";
                        String buttonEvent = button.has("buttonEvent") ? button.getString("buttonEvent") : "";

                        // Attributes are copied key by key into a new map; without this key the
                        // map stays empty rather than null.
                        if (button.has("buttonAttribute")) {
                            JSONObject buttonAttribute = button.getJSONObject("buttonAttribute");
                            Iterator<String> keys = buttonAttribute.keys();

                            while (keys.hasNext()) {
                                String key = keys.next();
                                buttonAttributes.put(key, buttonAttribute.get(key));
                            }
                        }

                        buttons.add(new Button2(button.getInt("buttonPosition"),
                                (float) button.getDouble("borderRadius"),
                                (float) button.getDouble("textSize"),
                                button.getString("backgroundColor"),
                                button.getString("buttonText"),
                                button.getString("textColor"),
                                action,
                                actionHelper,
                                buttonEvent,
                                buttonAttributes));
                    }
                }
            }

            // Only type 4 builds a template; for any other type template stays null even when
            // template_layout is present. A type-4 object without template_layout throws here.
            if (json.has("type") && json.getInt("type") == 4) {
                JSONObject template_layout = json.getJSONObject("template_layout");
                float verticalMargin = template_layout.has("verticalMargin") ? (float) template_layout.getDouble("verticalMargin") : 0f;
                float horizontalMargin = template_layout.has("horizontalMargin") ? (float) template_layout.getDouble("horizontalMargin") : 0f;
                // Margins pass through unscaled and default to 0, while width and height are
                // scaled by 100 inside TemplateLayout.
                template = new TemplateLayout(
                        (float) template_layout.getDouble("width"),
                        (float) template_layout.getDouble("height"),
                        template_layout.getInt("position"), verticalMargin, horizontalMargin
                );
            }

            // All five terms keys are required; a missing one throws and also skips the lead and
            // coupon sections.
            if (json.has("terms")) {
                JSONObject t = json.getJSONObject("terms");

                terms = new TermsInfo(t.getString("link"),
                        t.getString("text"), t.getString("textColor"), t.getString("acceptError"),
                        (float) t.getDouble("textSize")
                );
            }

            if (json.has("lead")) {
                JSONObject obj = json.getJSONObject("lead");
                // Only leadAttributeKey and validationType are optional, defaulting to an empty
                // string and 0; hintText and inputError are required.
                String leadKey = obj.has("leadAttributeKey") ? obj.getString("leadAttributeKey") : "";
                int validationType = obj.has("validationType") ? obj.getInt("validationType") : 0;

                lead = new LeadInfo(obj.getString("hintText"), obj.getString("inputError"), validationType, leadKey);
            }

            // A coupon is built only when the outer object is non-empty and its inner coupon
            // string is non-empty; for example {"coupon":""} leaves coupon null. Once both checks
            // pass, textColor and textSize are required.
            if (json.has("coupon") && json.getJSONObject("coupon").length() > 0) {
                JSONObject couponObj = json.getJSONObject("coupon");

                if (couponObj.has("coupon") && couponObj.getString("coupon").length() != 0) {
                    coupon = new CouponInfo(couponObj.getString("coupon"),
                            couponObj.getString("textColor"),
                            (float) couponObj.getDouble("textSize"));
                }
            }
        } catch (Exception e) {
            // The exception is logged and not rethrown, so the constructor returns an object even
            // for malformed or null input.
            Insider.Instance.putException(e);
        }
    }

    public static class TemplateLayout {
        public float width;
        public float height;
        public int position;
        public float horizontalMargin;
        public float verticalMargin;

        public TemplateLayout(float width, float height, int position, float v, float h) {
            // Stored sizes are the input times 100, e.g. a width of 0.5 becomes 50. The parameter
            // order is vertical margin, then horizontal margin.
            this.width = width * 100f;
            this.height = height * 100f;
            this.position = position;
            verticalMargin = v;
            horizontalMargin = h;
        }
    }

    /**
     * Button2, TermsInfo, LeadInfo and CouponInfo are non-static inner classes, so an instance
     * needs an enclosing InAppLayout, as the constructor provides. Their field defaults are always
     * overwritten by their constructors.
     */
    public class Button2 {
        public int position = -1;
        public float borderRadius = -1F;
        public String backgroundColor = "";
        public String buttonText = "";
        public float textSize = -1F;
        public String textColor = "";
        public int action = -1;
        public String actionHelper = "";
        public String buttonEvent = "";
        public Map<String, Object> buttonAttributes = null;

        public Button2(int pos, float br, float ts, String bc, String bt, String tc, int action, String helper, String event, Map<String, Object> attributes) {
            position = pos;
            borderRadius = br;
            textSize = ts;
            backgroundColor = bc;
            buttonText = bt;
            textColor = tc;
            this.action = action;
            actionHelper = helper;
            buttonEvent = event;
            buttonAttributes = attributes;
        }
    }

    public class TermsInfo {
        public String link = "";
        public String text = "";
        public String textColor = "";
        public String acceptError = "";
        public float textSize = 0F;

        public TermsInfo(String link, String text, String textColor, String acceptError, float textSize) {
            this.link = link;
            this.text = text;
            this.acceptError = acceptError;
            this.textColor = textColor;
            this.textSize = textSize;
        }
    }

    public class LeadInfo {
        public int validationType = 0;
        public String hintText = "";
        public String inputError = "";
        public String leadAttributeKey = "";

        public LeadInfo(String hintText, String inputError, int v, String key) {
            this.hintText = hintText;
            this.inputError = inputError;
            this.leadAttributeKey = key;
            this.validationType = v;
        }
    }

    public class CouponInfo {
        public String coupon = "";
        public String textColor = "";
        public float textSize = -1F;

        public CouponInfo(String coupon, String textColor, float textSize) {
            this.textSize = textSize;
            this.coupon = coupon;
            this.textColor = textColor;
        }
    }

    /**
     * Checks if the relevant key exists in the JSON data.
     * @param key JSON key
     * @return True if the relevant key exists, false otherwise.
     */
    public boolean hasKey(final String key) {
        // Only this method checks json for null; the getters below rely on their catch blocks to
        // return a fallback instead.
        return json != null && json.has(key);
    }

    /**
     * Get float data
     * @param key JSON Key
     * @return The relevant data in float format.
     */
    public float getFloat(String key) {
        // A missing or non-numeric key yields -1F, which cannot be told apart from a stored value
        // of -1.
        try {
            return (float) json.getDouble(key);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return -1F;
    }

    /**
     * Gets the int data.
     * @param key JSON Key
     * @return The relevant data in int format.
     */
    public int getInt(String key) {
        try {
            return json.getInt(key);
        } catch (Exception e) {
            // Missing or non-integer values silently fall back to -1.
        }

        return -1;
    }

    /**
     * Get string data
     * @param key JSON Key
     * @return The relevant data in string format.
     */
    public String getString(String key) {
        try {
            return json.getString(key);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        // Returns an empty string on failure; unlike getInt, the exception is also logged.
        return "";
    }
}
