/*
 * Renders a JSON-described in-app message inside an activity's decor view and routes the user's
 * interactions back into the Insider SDK. The constructor reads type and style codes from the
 * config JSON. show2 then waits 200 ms, inflates a style-specific layout and turns screen
 * percentages into pixel sizes. It styles the text, buttons and close control, and either loads an
 * HTML view or attaches the view directly before the entrance animation. Buttons, the close
 * control and page commands arrive at onAction, onClick and handleCommand, which record
 * attributes, events, purchases and survey answers and usually remove the message. The fields
 * sizes, dialogView, rootView and activity are shared state that the show sequence fills in order
 * and dismiss clears.
 */
package app.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderCallbackType;
import com.useinsider.insider.InsiderEvent;
import com.useinsider.insider.InsiderProduct;
import com.useinsider.insider.InsiderView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.ViewUtils;

public class InappView implements Animation.AnimationListener, InappCallback, View.OnClickListener
{
    /**
     * Carries the source JSON plus ids, timeout and event type. The constructor parses its json,
     * and isActive, trackSeen and the custom-data getters read its ids.
     */
    public InappConfig      config;

    /**
     * Incremented by show2 when the view is attached with the isActive argument, or when the type
     * is -1 and there is nothing to render. isActive and both custom-data getters treat any value
     * above zero as shown.
     */
    public int              shownCount            = 0;
    /**
     * Set true by prepareAnimation. onClick ignores taps until then, and onAnimationEnd calls
     * dismiss whenever an animation ends while it is false.
     */
    public boolean          isShown;
    public Activity         activity;
    public View             dialogView;
    public ViewGroup        rootView;
    public InAppLayout      inappData;
    public int              inappType;
    public int              layoutStyle;
    public int              layoutType            = -1;
    /**
     * Reported by trackSeen. It stays 5 unless onAction, a template dismiss key or show2 (8, when
     * the type is -1) overwrites it, and onClick sets it back to 5 unless closedByUser is set.
     */
    public int              dismissType           = 5;
    public int              marginTop             = 5;
    /**
     * Bottom window inset in pixels, captured inside show2's delayed task before any size is
     * computed. computePixelSize subtracts it from the usable height, and the overlay and bottom
     * placements add it as a margin.
     */
    public int              bottomMargin          = 0;
    /**
     * Config timeout converted from seconds to milliseconds, so a timeout of 3 becomes 3000.
     */
    public int              displayDelay          = 0;
    public int              animationDuration, savedGravity;
    public LayoutInflater   layoutInflater;
    public boolean          closedByUser          = false;
    /**
     * Holds target width, target height, screen width and screen height in pixels, in that order,
     * as returned by computePixelSize. It stays all zeros until createLayoutParams runs, and falls
     * back to zeros when the computation throws.
     */
    public int[]            sizes                 = new int[]{0, 0, 0, 0};
    /**
     * Pixel font size of the close glyph, left at 0 when the icon font cannot be loaded.
     * applyLayout subtracts it from the action view width.
     */
    public float            closeSize             = 0.0F;
    /**
     * computeSizes passes bodyHeightPercent as the width percent and headerHeightPercent as the
     * height percent to computePixelSize.
     */
    public float            headerHeightPercent   = 12, bodyHeightPercent = 100;
    /**
     * Last lead input, set by a lead action or the lead command and reported by getCustomDataMap.
     */
    public String           inputText             = "";

    /**
     * Parses the config JSON into an InAppLayout and reads its three type codes. Any failure is
     * logged and leaves every field not yet read at its default, so a bad JSON leaves layoutType
     * at -1.
     */
    public InappView(InappConfig config)
    {
        try
        {
            this.config      = config;
            this.inappData   = new InAppLayout(this.config.json);
            displayDelay     = this.config.timeout * 1000;
            layoutStyle      = inappData.getInt("layoutStyle");
            inappType        = inappData.getInt("type");
            layoutType       = inappData.getInt("inappType");
            animationDuration = 250;

            // The duration is 250 ms only for layoutType 1 with inappType 2, the case
            // prepareAnimation slides up. Every other combination uses config.width, 400 by
            // default, as milliseconds.
            if (layoutType != 1 || inappType != 2)
                animationDuration = this.config.width;
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Parallel lists filled by the survey command. getQuestionsArray pairs them by index, so they
     * must always grow together.
     */
    public final ArrayList<String> questions = new ArrayList<>();
    public final ArrayList<String> answers   = new ArrayList<>();

    /**
     * Handles a button action. Code 0 copies actionParam, 1 and 2 open app settings, 3 forwards
     * JSON deep-link data or opens actionParam as a URL, 9 runs a template store command, 10 tags
     * an event, and 6 validates and stores lead input. Unknown codes fall straight through to
     * removal. The message is removed afterwards unless the action is 9 or 10 or lead validation
     * fails, and an exception also removes it before logging.
     */
    @Override
    public void onAction(int dismissType, int actionType, String actionParam)
    {
        try
        {
            this.dismissType = dismissType;

            if (actionType == 0)
            {
                ApiClient.copyToClipboard(activity, actionParam);
            }
            else if (actionType == 1 || actionType == 2)
            {
                openAppSettings();
            }
            else if (actionType == 3)
            {
                try
                {
                    // A JSON object here is stored key by key as deep-link data, followed by a
                    // button-click callback of type 1. A parse failure drops to the outer catch,
                    // which opens actionParam as a URL instead.
                    JSONObject appForegroundJsonObject = new JSONObject(actionParam);
                    for (@SuppressWarnings("unchecked") Iterator<String> iterator = appForegroundJsonObject.keys(); iterator.hasNext(); )
                    {
                        String key = iterator.next();
                        String value = appForegroundJsonObject.getString(key);
                        Insider.Instance.putInappCallbackDeepLinkingData(key, value);
                    }

                    try
                    {
                        JSONObject UiCallback = new JSONObject();
                        InsiderCallbackType callbackType = InsiderCallbackType.INAPP_BUTTON_CLICK;
                        UiCallback.put("type", 1);
                        Insider.Instance.performInsiderCallback(UiCallback, callbackType);
                    }
                    catch (Exception ex)
                    {
                        Insider.Instance.putException(ex);
                    }
                }
                catch (Exception ex)
                {
                    // Reached when actionParam is not JSON, for example a plain link, which is
                    // opened with an ACTION_VIEW intent.
                    Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionParam));
                    activity.startActivity(linkIntent);
                }
            }
            else if (actionType == 9) // Template store URL
            {
                actionParam         = actionParam.replaceFirst("insiderurl://", "");
                actionParam         = URLDecoder.decode(actionParam, "UTF-8");
                JSONObject jsonAction  = new JSONObject(actionParam);
                boolean shouldDismiss = false;
                String redirection = "";

                ViewUtils.log(InappCallbackTypes.processTemplateStoreURL, 4, actionParam);
                // Each pass builds a fresh key iterator and takes its first key. Removing that key
                // at the end of the pass is what moves the loop on and ends it when the object is
                // empty.
                while (jsonAction.keys().hasNext())
                {
                    String key = (String) jsonAction.keys().next();
                    // silent_dismiss removes the message at once and dismiss only records a
                    // dismiss type and defers removal. redirection is remembered, and every other
                    // key is handed to handleCommand as a command with its value.
                    if (key.equals("silent_dismiss"))
                    {
                        Insider.Instance.removeInappSilently(activity);
                    }
                    else if (key.equals("redirection"))
                    {
                        redirection = jsonAction.getString(key);
                    }
                    else if (key.equals("dismiss"))
                    {
                        this.dismissType = jsonAction.getInt(key);
                        shouldDismiss = true;
                    }
                    else
                    {
                        handleCommand(key, jsonAction.get(key));
                    }
                    jsonAction.remove(key);
                }
                // Removal and redirection run only after every key has been handled, so commands
                // in the same payload complete first. With both present, the message is removed
                // before the link opens.
                if (shouldDismiss) Insider.Instance.removeInapp(activity);
                if (redirection.length() > 0)
                {
                    Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirection));
                    activity.startActivity(linkIntent);
                }
            }
            else if (actionType == 10)
            {
                // Tags the event named by actionParam and lets ApiClient handle it, with a flag
                // that is true for types 1 and 3. The early return skips the removal at the end,
                // so the message stays up.
                Activity activity = this.activity;
                String eventName = actionParam;
                InsiderEvent eventBuilder = Insider.Instance.tagEvent(eventName);

                boolean isSurveyType = inappType == 1 ||
                                       inappType == 3;

                ApiClient.handleEventAction(activity, "url", eventBuilder, isSurveyType);
                return;
            }
            else if (actionType == 6) // Lead input
            {
                // Lead form: an unchecked terms box or empty input shows a toast and returns,
                // leaving the message open for another try. Validation type 1 checks an email, 2 a
                // phone number, and any other type accepts the text as is.
                EditText leadContentEt = dialogView.findViewById(R.id.insider_lead_content);
                CheckBox acceptTermsCb = dialogView.findViewById(R.id.isTermsOkCb);
                InAppLayout.LeadInfo leadInfo = inappData.lead;
                InAppLayout.TermsInfo termsInfo = inappData.terms;

                boolean isValid = true;

                // When no isTermsOkCb checkbox exists in the layout, the terms rule is skipped.
                if (acceptTermsCb != null && !acceptTermsCb.isChecked())
                {
                    Toast.makeText(activity, termsInfo.acceptError, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (leadContentEt.getText() != null && leadContentEt.getText().toString().length() == 0)
                {
                    Toast.makeText(activity, leadInfo.inputError, Toast.LENGTH_SHORT).show();
                    return;
                }

                String inputValue = leadContentEt.getText().toString();
                if (leadInfo.validationType == 1)
                {
                    isValid = ApiClient.isValidEmail(inputValue);
                }
                else if (leadInfo.validationType == 2)
                {
                    isValid = ApiClient.isValidPhoneNumber(inputValue);
                }
                if (!isValid)
                {
                    Toast.makeText(activity, leadInfo.inputError, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A non-empty attribute key also stores the input on the current user. Either way
                // the text is kept for getCustomDataMap.
                if (!leadInfo.leadAttributeKey.equals(""))
                {
                    Insider.Instance.getCurrentUser().setCustomAttributeWithString(leadInfo.leadAttributeKey, inputValue);
                }
                this.inputText = inputValue;
            }

            // Template store actions manage their own removal through the dismiss and
            // silent_dismiss keys.
            if (actionType != 9)
            {
                Insider.Instance.removeInapp(activity);
            }
        }
        catch (Exception ex)
        {
            // An exception anywhere above still removes the message before the error is logged.
            Insider.Instance.removeInapp(activity);
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Runs one template store command from onAction. The name is first mapped to a code, then
     * dispatched, and unknown names stay at -1 and do nothing. param must have the JSON type the
     * command expects. A wrong type throws a ClassCastException that the outer catch logs,
     * skipping the rest of that command.
     */
    public final void handleCommand(String command, Object param)
    {
        // A null parameter is ignored for every command.
        if (param == null) return;

        try
        {
            int commandCode = -1;
            //noinspection SwitchStatementWithTooManyBranches
            switch (command)
            {
                case "copy":
                    commandCode = 0;
                    break;
                case "attributes":
                    commandCode = 1;
                    break;
                case "default_attributes":
                    commandCode = 2;
                    break;
                case "event":
                    commandCode = 3;
                    break;
                case "item_purchase":
                    commandCode = 4;
                    break;
                case "item_cart":
                    commandCode = 5;
                    break;
                case "lead":
                    commandCode = 6;
                    break;
                case "survey":
                    commandCode = 7;
                    break;
                case "native":
                    commandCode = 8;
                    break;
                case "push_permission":
                    commandCode = 9;
                    break;
                case "custom":
                    commandCode = 10;
                    break;
                case "adjust_template":
                    commandCode = 11;
                    break;
                case "retrieve_device_attributes":
                    commandCode = 12;
                    break;
                case "retrieve_product_summary":
                    commandCode = 13;
                    break;
                case "trigger_haptic_feedback":
                    commandCode = 14;
                    break;
            }

            switch (commandCode)
            {
                case 0: // copy
                    String copyParam = (String) param;
                    ApiClient.copyToClipboard(activity, copyParam);
                    break;
                case 1: // user attributes
                    JSONArray userAttrArray = (JSONArray) param;
                    // Each entry needs type, key and value, and empty entries are skipped. An
                    // unknown type name sets nothing, while a missing field throws and abandons
                    // the remaining entries.
                    for (int i = 0; i < userAttrArray.length(); i++)
                    {
                        JSONObject attrObject = userAttrArray.getJSONObject(i);
                        if (attrObject == null || attrObject.length() == 0) continue;

                        String type = attrObject.getString("type");
                        String key = attrObject.getString("key");
                        int typeCode = -1;
                        switch (type)
                        {
                            case "string":
                                typeCode = 0;
                                break;
                            case "boolean":
                                typeCode = 1;
                                break;
                            case "int":
                                typeCode = 2;
                                break;
                            case "double":
                                typeCode = 3;
                                break;
                            case "array":
                                typeCode = 4;
                                break;
                            case "date":
                                typeCode = 5;
                                break;
                        }
                        switch (typeCode)
                        {
                            case 0:
                                Insider.Instance.getCurrentUser().setCustomAttributeWithString(key, attrObject.getString("value"));
                                break;
                            case 1:
                                Insider.Instance.getCurrentUser().setCustomAttributeWithBoolean(key, attrObject.getBoolean("value"));
                                break;
                            case 2:
                                Insider.Instance.getCurrentUser().setCustomAttributeWithInt(key, attrObject.getInt("value"));
                                break;
                            case 3:
                                Insider.Instance.getCurrentUser().setCustomAttributeWithDouble(key, attrObject.getDouble("value"));
                                break;
                            case 4:
                                Insider.Instance.getCurrentUser().setCustomAttributeWithArray(key, toStringArray(attrObject.getJSONArray("value")));
                                break;
                            case 5:
                                Insider.Instance.getCurrentUser().setCustomAttributeWithDate(key, (Date) attrObject.get("value"));
                                break;
                        }
                    }
                    break;
                case 2: // default user attributes
                    // Default attributes pass the type string through unchanged to
                    // setUserAttribute, with the value always read as a string.
                    JSONArray defaultUserAttrArray = (JSONArray) param;
                    for (int i = 0; i < defaultUserAttrArray.length(); i++)
                    {
                        JSONObject attrObject = defaultUserAttrArray.getJSONObject(i);
                        if (attrObject == null || attrObject.length() == 0) continue;

                        String type = attrObject.getString("type");
                        String key = attrObject.getString("key");
                        Insider.Instance.getCurrentUser().setUserAttribute(key, attrObject.getString("value"), type);
                    }
                    break;
                case 3: // custom event
                    // Each event entry needs a name and a params array. Parameters use the same
                    // type names as user attributes, and build is called once per event after all
                    // its parameters are added.
                    JSONArray eventArray = (JSONArray) param;
                    for (int i = 0; i < eventArray.length(); i++)
                    {
                        JSONObject eventRawObj = eventArray.getJSONObject(i);
                        if (eventRawObj == null || eventRawObj.length() == 0) continue;

                        String eventName = eventRawObj.getString("name");
                        JSONArray eventParamsArray = eventRawObj.getJSONArray("params");
                        InsiderEvent eventBuilder = Insider.Instance.tagEvent(eventName);
                        if (eventParamsArray != null && eventParamsArray.length() != 0)
                        {
                            for (int pi = 0; pi < eventParamsArray.length(); pi++)
                            {
                                JSONObject eventParamObj = eventParamsArray.getJSONObject(pi);
                                String key = eventParamObj.getString("key");
                                String type = eventParamObj.getString("type");
                                int typeCode = -1;
                                switch (type)
                                {
                                    case "string":
                                        typeCode = 0;
                                        break;
                                    case "boolean":
                                        typeCode = 1;
                                        break;
                                    case "int":
                                        typeCode = 2;
                                        break;
                                    case "double":
                                        typeCode = 3;
                                        break;
                                    case "array":
                                        typeCode = 4;
                                        break;
                                    case "date":
                                        typeCode = 5;
                                        break;
                                }
                                switch (typeCode)
                                {
                                    case 0:
                                        eventBuilder.addParameterWithString(key, eventParamObj.getString("value"));
                                        break;
                                    case 1:
                                        eventBuilder.addParameterWithBoolean(key, eventParamObj.getBoolean("value"));
                                        break;
                                    case 2:
                                        eventBuilder.addParameterWithInt(key, eventParamObj.getInt("value"));
                                        break;
                                    case 3:
                                        eventBuilder.addParameterWithDouble(key, eventParamObj.getDouble("value"));
                                        break;
                                    case 4:
                                        eventBuilder.addParameterWithArray(key, toStringArray(eventParamObj.getJSONArray("value")));
                                        break;
                                    case 5:
                                        eventBuilder.addParameterWithDate(key, (Date) eventParamObj.get("value"));
                                        break;
                                }
                            }
                        }
                        eventBuilder.build();
                    }
                    break;
                case 4: // item purchase
                    // Purchase items use the keys price and currency, unlike the product_price and
                    // product_currency read for cart items below. Every item is reported as
                    // purchased under its own unique_sale_id. A bad item throws before the
                    // callback, leaving earlier items reported and no callback sent.
                    JSONArray purchaseItemsArray = (JSONArray) param;
                    for (int i = 0; i < purchaseItemsArray.length(); i++)
                    {
                        JSONObject productObj = (JSONObject) purchaseItemsArray.get(i);

                        String orderId = productObj.getString("unique_sale_id");
                        String productId = productObj.getString("product_id");
                        String productName = productObj.getString("product_name");
                        String[] productTaxonomy = ApiClient.jsonArrayToStringArray(productObj.getJSONArray("product_taxonomy"));
                        String productImageUrl = productObj.getString("product_image_url");
                        double productPrice = productObj.getDouble("price");
                        String productCurrency = productObj.getString("currency");

                        InsiderProduct insiderProduct = Insider.Instance.createNewProduct(productId, productName, productTaxonomy, productImageUrl, productPrice, productCurrency);
                        Insider.Instance.itemPurchased(orderId, insiderProduct);
                    }

                    // One callback of type 2 then carries the whole input array under
                    // purchased_items.
                    JSONObject realTimeData = new JSONObject();
                    InsiderCallbackType callbackType = InsiderCallbackType.TEMP_STORE_PURCHASE;
                    realTimeData.put("type", 2);

                    JSONObject dataObject = new JSONObject();
                    dataObject.put("purchased_items", purchaseItemsArray);

                    realTimeData.put("data", dataObject);
                    Insider.Instance.performInsiderCallback(realTimeData, callbackType);
                    break;
                case 5: // item add to the cart
                    JSONArray cartItemsArray = (JSONArray) param;
                    for (int i = 0; i < cartItemsArray.length(); i++)
                    {
                        JSONObject productObj = (JSONObject) cartItemsArray.get(i);

                        String productId = productObj.getString("product_id");
                        String productName = productObj.getString("product_name");
                        String[] productTaxonomy = ApiClient.jsonArrayToStringArray(productObj.getJSONArray("product_taxonomy"));
                        double productPrice = productObj.getDouble("product_price");
                        String productCurrency = productObj.getString("product_currency");
                        String productImageUrl = productObj.getString("product_image_url");

                        InsiderProduct insiderProduct = Insider.Instance.createNewProduct(productId, productName, productTaxonomy, productImageUrl, productPrice, productCurrency);
                        Insider.Instance.itemAddedToCart(insiderProduct);
                    }

                    // After all cart items are reported, one callback of type 3 carries the full
                    // array under cart_items.
                    JSONObject cartRealTimeData = new JSONObject();
                    JSONObject cartDataObject = new JSONObject();
                    cartDataObject.put("cart_items", cartItemsArray);
                    cartRealTimeData.put("type", 3);
                    cartRealTimeData.put("data", cartDataObject);
                    Insider.Instance.performInsiderCallback(cartRealTimeData, InsiderCallbackType.TEMP_STORE_ADDED_TO_CART);
                    break;
                case 6: // lead input
                    String leadInputParam = (String) param;
                    this.inputText = leadInputParam;
                    break;
                case 7: // survey
                    // Each survey key is a question and its string value the answer. The pair is
                    // appended to the parallel lists and the key removed, which advances and ends
                    // the loop.
                    JSONObject surveyObject = (JSONObject) param;
                    while (surveyObject.keys().hasNext())
                    {
                        String key = (String) surveyObject.keys().next();
                        questions.add(key);
                        answers.add(surveyObject.getString(key));
                        surveyObject.remove(key);
                    }
                    break;
                case 8: // native - open app settings
                case 9: // push permission - open app settings
                    openAppSettings();
                    break;
                case 10: // custom
                    // Forwards param untouched inside a callback of type 4 under data, whatever
                    // JSON type it has.
                    JSONObject customObject = new JSONObject();
                    InsiderCallbackType customCallbackType = InsiderCallbackType.TEMP_STORE_CUSTOM_ACTION;
                    customObject.put("type", 4);
                    customObject.put("data", param);
                    Insider.Instance.performInsiderCallback(customObject, customCallbackType);
                    break;
                case 11: // adjust template
                    // Resizes and repositions the already-rendered layout from numbers the page
                    // sends.
                    JSONObject templateObject = (JSONObject) param;
                    applyCustomLayout(templateObject);
                    break;
                case 12: // retrieve device attributes
                case 13: // retrieve product summary
                    // Codes 12 and 13 share one path that replies to the page through
                    // sendJsCallback with the enum's code: 1 for device attributes and 0 for the
                    // product summary.
                    SdkCallbackType sdkCallbackType = commandCode == 12 ? SdkCallbackType.DeviceAttributes : SdkCallbackType.Product;
                    try
                    {
                        JSONObject sdkObject = new JSONObject();
                        switch (sdkCallbackType)
                        {
                            case DeviceAttributes:
                                sdkObject = InsiderHost.getDeviceAttributes();
                                break;
                            case Product:
                                InsiderProduct currentProduct = InsiderHost.currentProduct;
                                // With no current product, nothing is sent back to the page.
                                if (currentProduct == null) return;
                                sdkObject = ApiClient.toJsonObject(currentProduct.getProductSummary());
                                break;
                        }
                        sendJsCallback(sdkCallbackType.code, sdkObject);
                    }
                    catch (Exception ex)
                    {
                        Insider.Instance.putException(ex);
                    }
                    break;
                case 14: // haptic feedback
                    JSONObject hapticObject = (JSONObject) param;
                    // Severity 0, 1 and 2 give 15, 30 and 45 ms of vibration. Any other severity
                    // leaves the duration at 0.
                    long hapticTicks = 0;
                    int hapticFeedbackType = hapticObject.getInt("severity");
                    switch (hapticFeedbackType)
                    {
                        case 0:
                            hapticTicks = 15;
                            break;
                        case 1:
                            hapticTicks = 30;
                            break;
                        case 2:
                            hapticTicks = 45;
                            break;
                    }
                    try
                    {
                        // Vibration failures are logged without affecting the message.
                        Vibrator hapticObj = (Vibrator) InsiderHost.context.getSystemService(Context.VIBRATOR_SERVICE);
                        hapticObj.vibrate(hapticTicks);
                    }
                    catch (Exception ex)
                    {
                        Insider.Instance.putException(ex);
                    }
                    break;
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Codes passed as the first argument of the page's sdkCallbackMethod, telling the page which
     * reply it is receiving.
     */
    public enum SdkCallbackType
    {
        Product(0),
        DeviceAttributes(1),
        KeyboardListener(2);

        public final int code;

        SdkCallbackType(int code)
        {
            this.code = code;
        }
    }

    /**
     * True once the message has been shown at least once, except for configs whose event type is
     * event, which never count as active. show2 uses this to avoid showing an active message
     * again.
     */
    public boolean isActive()
    {
        return !config.eventType.equals("event") && shownCount > 0;
    }

    /**
     * Returns inapp_id, variant_id and the lead input only after the message was shown, when it
     * has a non-zero id and the owner's layoutType is 2. Otherwise the map is empty, never null.
     */
    public Map<String, Object> getCustomDataMap()
    {
        // inapp_id, variant_id, input

        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

        try
        {
            // Send custom data if only inapp is shown
            if (shownCount <= 0 || config.inappId == 0) return map;

            // Reads the layout type from config.owner, not from this instance's own field.
            if (config.owner.layoutType != 2) return map;

            try
            {
                map.put("inapp_id", config.inappId);
                map.put("variant_id", config.variantId);
                map.put("input", this.inputText);
            }
            catch (Exception e)
            {
                Insider.Instance.putException(e);
            }
        }
        catch (Exception e)
        {
            Insider.Instance.putException(e);
        }

        return map;
    }

    /**
     * Builds one object per recorded survey answer, each tagged with the message and variant ids.
     * For example, question q1 answered yes gives one object with question q1 and answer yes. The
     * array is empty before the message is shown or when the id is 0.
     */
    public JSONArray getQuestionsArray()
    {
        // inapp_id, variant_id, question, answer

        JSONArray array = new JSONArray();

        try
        {
            // Send custom data if only inapp is shown
            if (shownCount <= 0 || config.inappId == 0) return array;

            for (int i = 0; i < questions.size(); i++)
            {
                JSONObject object = new JSONObject();
                object.put("inapp_id", config.inappId);
                object.put("variant_id", config.variantId);
                object.put("question", questions.get(i));
                object.put("answer", answers.get(i));
                array.put(object);
            }
        }
        catch (Exception e)
        {
            Insider.Instance.putException(e);
        }

        return array;
    }

    /**
     * Every map passed to an inapp_seen event by trackSeen is also appended here.
     */
    public final ArrayList<Map<String, Object>> pendingEvents = new ArrayList<>();

    // Tags the inapp_seen event with the current dismiss type
    public final void trackSeen()
    {
        try
        {
            // A message without an id records no seen event and adds nothing to pendingEvents.
            if (config.inappId == 0) return;
            ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            map.put("inapp_id", config.inappId);
            map.put("variant_id", config.variantId);
            map.put("dismiss_type", dismissType);
            Insider.Instance.tagEvent("inapp_seen").addInternalParameters(map).build();
            pendingEvents.add(map);
        }
        catch (Exception e)
        {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Styles the header and body text views from the layout JSON and hides each one whose text is
     * empty. It relies on sizes already being filled. Font size is a percentage of the screen
     * width: with sizes[2] at 1080 and headerSize 4, the header text is 1080 * 4 / 100 = 43.2 px.
     */
    @SuppressWarnings("MagicNumber")
    public final void applyTextViews()
    {
        int backgroundColor;
        float textSize;
        float percent;

        try
        {
            TextView headerTextView = dialogView.findViewById(R.id.headerTv);
            if (headerTextView != null)
            {
                // The header needs both a headerText key and non-empty text, otherwise it is
                // hidden.
                if (inappData.hasKey("headerText") && inappData.getString("headerText").length() > 0)
                {
                    backgroundColor = Color.parseColor(inappData.getString("headerColor"));
                    textSize = (float) sizes[2] * inappData.getFloat("headerSize") / 100.0F;
                    int textStyle = inappData.getInt("headerWeight");
                    ViewUtils.styleTextView(headerTextView, inappData.getString("headerText"), backgroundColor, textSize, textStyle);

                    // Side margins are a percentage of the target width. layoutType 2 with
                    // inappType 0 or 2 uses 5 percent, other layoutType 2 and all layoutType 3
                    // cases use 10 percent, and every other type uses 4 percent. With sizes[0] at
                    // 864 and 5 percent, that is 43 px on each side.
                    if (layoutType == 2 || layoutType == 3)
                    {
                        if (layoutType == 2)
                        {
                            if (inappType == 0 || inappType == 2)
                                percent = sizes[0] * 5;
                            else percent = sizes[0] * 10;
                        }
                        else percent = sizes[0] * 10;

                        percent = percent / 100;

                        LinearLayout.LayoutParams params;
                        try
                        {
                            // Margins are changed on the existing parameters object. A parent
                            // other than a LinearLayout throws here and is only logged, leaving
                            // the text styled but without margins.
                            params = (LinearLayout.LayoutParams) headerTextView.getLayoutParams();
                            params.setMargins((int) percent, 0, (int) percent, 0); //Left - Top - Right - Bottom
                        }
                        catch (Exception ex)
                        {
                            Insider.Instance.putException(ex);
                        }
                    }
                    else
                    {
                        float percent2 = (sizes[0] * 4);
                        percent = percent2 / 100;
                        LinearLayout.LayoutParams params;
                        try
                        {
                            params = (LinearLayout.LayoutParams) headerTextView.getLayoutParams();
                            params.setMargins((int) percent, 0, (int) percent, 0); //Left - Top - Right - Bottom
                        }
                        catch (Exception ex)
                        {
                            Insider.Instance.putException(ex);
                        }
                    }
                }
                else
                {
                    headerTextView.setVisibility(View.GONE);
                }
            }

            TextView bodyTextView = dialogView.findViewById(R.id.bodyTv);
            if (bodyTextView != null)
            {
                // The body is shown only when bodyText is non-empty. Unlike the header, no key
                // check comes first.
                if (inappData.getString("bodyText").length() > 0)
                {
                    backgroundColor = Color.parseColor(inappData.getString("bodyColor"));
                    textSize = (float) sizes[2] * inappData.getFloat("bodySize") / 100.0F;
                    int textStyle = inappData.getInt("bodyWeight");
                    ViewUtils.styleTextView(bodyTextView, inappData.getString("bodyText"), backgroundColor, textSize, textStyle);

                    if (layoutType == 2 || layoutType == 3)
                    {
                        if (layoutType == 2)
                        {
                            if (inappType == 0 || inappType == 2)
                                percent = sizes[0] * 5;
                            else
                                percent = sizes[0] * 10;
                        }
                        else percent = sizes[0] * 10;

                        percent = (percent / 100);
                        try
                        {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bodyTextView.getLayoutParams();
                            params.setMargins((int) percent, 0, (int) percent, 0); //Left - Top - Right - Bottom
                        }
                        catch (Exception ex)
                        {
                            Insider.Instance.putException(ex);
                        }
                    }
                    else
                    {
                        percent = (sizes[0] * 4);
                        percent = percent / 100;
                        try
                        {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bodyTextView.getLayoutParams();
                            params.setMargins((int) percent, 0, (int) percent, 0); //Left - Top - Right - Bottom
                        }
                        catch (Exception ex)
                        {
                            Insider.Instance.putException(ex);
                        }
                    }
                }
                else
                {
                    bodyTextView.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    // True while the inapp layout is not yet part of the root view
    public final boolean isAttached()
    {
        boolean result = false;
        try
        {
            if (rootView == null) return false;
            // A null search result means the layout has not been added yet, which is the case that
            // returns true.
            result = rootView.findViewById(R.id.insiderLayout) == null;
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }

        return result;
    }

    /**
     * Converts width and height percentages into pixels. Width is a share of the full root width,
     * and height is a share of the root height minus the top inset and bottom margin. For a 1080
     * by 2000 root with a 60 px top inset and 100 px bottom margin, 80 by 6 percent gives 864 and
     * (2000 - 160) * 6 / 100 = 110. The root's measured size is used as is, so it must already be
     * laid out.
     */
    public final int[] computePixelSize(float targetWidth, float targetHeight)
    {
        try
        {
            int screenWidth = rootView.getWidth();
            int screenHeight = rootView.getHeight();

            float topMargin = ApiClient.getTopInset(rootView) + bottomMargin;

            float screenWidthPercent = targetWidth;
            float screenHeightPercent = targetHeight;

            float targetScreenWidth = screenWidth * screenWidthPercent / 100;
            float adjustedScreenHeight = screenHeight - topMargin;
            float targetScreenHeight = adjustedScreenHeight * screenHeightPercent / 100;

            // Fractions are truncated toward zero when cast to int.
            return new int[]{(int) targetScreenWidth, (int) targetScreenHeight, screenWidth, screenHeight};
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
            // On failure all four values are 0.
            return new int[]{0, 0, 0, 0};
        }
    }

    /**
     * Picks percentages for banners. layoutType 2 or 3 uses a 25 percent height, layoutType 1 uses
     * 6 percent height with 80 percent width, and any other type keeps 12 by 100. Since the width
     * percent comes from bodyHeightPercent, types other than 1 span the full width.
     */
    public final void computeSizes()
    {
        if (layoutType == 2 || layoutType == 3) headerHeightPercent = 25;
        else if (layoutType == 1)
        {
            headerHeightPercent = 6;
            bodyHeightPercent = 80;
        }
        sizes = computePixelSize(bodyHeightPercent, headerHeightPercent);
    }

    /**
     * Puts dialogView inside a full-screen FrameLayout that replaces it, so every later
     * findViewById on dialogView searches through the overlay. The overlay keeps the JSON color's
     * channels with alpha 179, about 70 percent opacity (179 / 255), and with no overlayColor key
     * it has no background. Called from applyModalSettings, so it happens during
     * createLayoutParams.
     */
    @SuppressWarnings("MagicNumber")
    public final void wrapInOverlay()
    {
        try
        {
            FrameLayout overlay = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (inappData.hasKey("overlayColor"))
            {
                int color = Color.parseColor(inappData.getString("overlayColor"));
                overlay.setBackgroundColor(Color.argb(179, Color.red(color), Color.green(color), Color.blue(color)));
            }
            // The bottom margin keeps the overlay clear of the bottom inset.
            params.setMargins(0, 0, 0, bottomMargin);
            overlay.setLayoutParams(params);
            overlay.addView(dialogView);
            // Consuming every touch stops taps outside the dialog from reaching the activity
            // underneath.
            overlay.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return true;
                }
            });
            dialogView = overlay;
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Detaches the message and drops the references it holds to the root view, activity and
     * inflater. The view is removed only when both it and the root are still set. The fields are
     * cleared either way, so a second call has no effect.
     */
    public final void dismiss()
    {
        try
        {
            if (dialogView != null && rootView != null) rootView.removeView(dialogView);
            dialogView = null;
            rootView = null;

            // If this is inapp activity
            if (activity != null && activity.getLocalClassName().contains("InsiderInappActivity"))
            {
                // An activity whose local class name contains InsiderInappActivity is closed
                // together with the message. overridePendingTransition(0, 0) suppresses the
                // closing transition.
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
            activity = null;

            layoutInflater = null;
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Opens this app's details page in system settings. If that throws, it logs the error and
     * opens the general application list instead.
     */
    public final void openAppSettings()
    {
        try
        {
            Intent linkIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(linkIntent);
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            activity.startActivity(intent);
        }
    }

    /**
     * Calls sdkCallbackMethod(type, object) in the page loaded in the html view, and does nothing
     * when the view is gone or the layout has no html view. The object is inserted as its JSON
     * text, so type 2 with {"isKeyboardOn":true} becomes javascript : sdkCallbackMethod(2,
     * {"isKeyboardOn":true}). Locale.US keeps the number formatting independent of the device
     * locale.
     */
    public final void sendJsCallback(int type, JSONObject object)
    {
        try
        {
            if (dialogView == null) return;

            WebView webview = dialogView.findViewById(R.id.htmlView);
            if (webview == null) return;

            String jsClient = String.format(Locale.US, "javascript : sdkCallbackMethod(%d, %s)", type, object);
            webview.evaluateJavascript(jsClient, null);
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Close button handler set by setupCloseButton. Taps before prepareAnimation marks the message
     * shown are ignored. Otherwise dismiss type 5 is recorded unless closedByUser is already set,
     * and the message is removed.
     */
    @Override
    public void onClick(View v)
    {
        try
        {
            if (isShown)
            {
                if (!closedByUser) dismissType = 5;
                Insider.Instance.removeInapp(activity);
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Converts each element with getString. A failure logs the error and returns null rather than
     * a partial array, so the attribute and parameter setters fed by handleCommand may receive
     * null.
     */
    public final String[] toStringArray(JSONArray array)
    {
        String[] strArray = new String[array.length()];
        try
        {
            for (int i = 0; i < array.length(); i++)
            {
                strArray[i] = array.getString(i);
            }
            return strArray;
        }
        catch (Exception e)
        {
            Insider.Instance.putException(e);
            return null;
        }
    }

    /**
     * Lays out a side-by-side row: the html view becomes a square of sizes[1] pixels and the
     * scroll view takes the remaining width, sizes[0] - sizes[1]. The two rules decide which side
     * each sits on, so swapping them mirrors the row. With sizes of 864 by 110, the square is 110
     * px and the text area 754 px wide.
     */
    public final void applyButtonLayout(int alignTopRule, int alignRightRule)
    {
        try
        {
            WebView closeWebView = dialogView.findViewById(R.id.htmlView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizes[1], sizes[1]);
            params.addRule(alignTopRule);
            closeWebView.setLayoutParams(params);

            ScrollView bottomContentScrollView = dialogView.findViewById(R.id.bottomContentSv);
            RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(sizes[0] - sizes[1], sizes[1]);
            scrollViewParams.addRule(alignRightRule);
            bottomContentScrollView.setLayoutParams(scrollViewParams);
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * The view is detached only when an animation ends while isShown is false. The entrance
     * animation started by prepareAnimation ends with isShown already true, so it leaves the view
     * in place.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        try
        {
            if (!isShown) dismiss();
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        /// Apply nothing
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        /// Apply nothing
    }

    /**
     * Sets visibility before starting the animation and registers this object as the listener, so
     * onAnimationEnd sees the end. It does nothing when no view exists.
     */
    public final void startAnimation(int anim, int result)
    {
        try
        {
            if (dialogView != null)
            {
                dialogView.setVisibility(result);
                Animation animation = AnimationUtils.loadAnimation(activity, anim);
                animation.setAnimationListener(this);
                animation.setDuration(animationDuration);
                dialogView.setAnimation(animation);
                animation.start();
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Shows the message on activity. The real work is posted 200 ms later on the root view and
     * runs in a fixed order. createLayoutParams fills sizes, which every later step reads, and
     * setupCloseButton sets closeSize before applyLayout uses it for the action view width.
     */
    public void show2(Activity activity, final boolean isActive)
    {
        if (activity == null) return;

        try
        {
            // To check if isAttached, initialization is required
            rootView = (ViewGroup) activity.getWindow().getDecorView();

            // isAttached turns false once the layout is in the root, so a repeated show stops
            // here.
            if (!isAttached()) return;
            // An already active message is not shown again when the caller passes isActive as
            // true.
            if (isActive() && isActive) return;

            // Type -1 has nothing to render. It only counts as shown with dismiss type 8 and never
            // attaches a view.
            if (inappType == -1)
            {
                dismissType = 8;
                shownCount++;
                return;
            }

            this.activity = activity;
            layoutInflater = LayoutInflater.from(this.activity);
            ViewUtils.prepareWindow(this.activity);

            rootView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // Rechecked because another show may have added the layout during the
                        // delay.
                        if (!isAttached()) return;
                        // The bottom inset is read here, before any sizing uses bottomMargin.
                        bottomMargin = ApiClient.getBottomInset(rootView);

                        inflateLayout();
                        FrameLayout.LayoutParams params = createLayoutParams();
                        adjustLayoutSize();
                        setupCloseButton();
                        setupOverlayListener();
                        applyTrixxLayout();
                        setupButtonLayout();
                        applyTerms();

                        applyLayout(params, new InappRenderCallback()
                        {
                            @Override
                            public void onReady()
                            {
                                prepareAnimation();
                            }

                            @Override
                            public void onViewCreated(View wrappedView)
                            {
                                try
                                {
                                    // The same attachment check guards against a second copy being
                                    // added by a concurrent show.
                                    if (!isAttached()) return;
                                    ViewUtils.prepareWindow(activity);
                                    // Only shows requested with the isActive argument increment
                                    // shownCount, which isActive() and the tracking getters depend
                                    // on.
                                    if (isActive) shownCount++;
                                    // Kept invisible until prepareAnimation's animation makes it
                                    // visible.
                                    dialogView.setVisibility(View.INVISIBLE);
                                    rootView.addView(wrappedView);
                                }
                                catch (Exception ex)
                                {
                                    Insider.Instance.putException(ex);
                                }
                            }
                        });
                    }
                    catch (Exception ex)
                    {
                        Insider.Instance.putException(ex);
                    }
                }
            }, 200);
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Inflates the layout resource named after the style code without a parent; style 2 gives
     * ins_lay_xcv_sty_2. Style 2 also sets a top margin of 5 for the action view, every other
     * style 3.
     */
    public void inflateLayout()
    {
        try
        {
            String layoutName = "ins_lay_xcv_sty_" + layoutStyle;
            int layoutId = ApiClient.getLayoutId(activity, layoutName);
            dialogView = layoutInflater.inflate(layoutId, null);

            marginTop = layoutStyle == 2 ? 5 : 3;
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Builds the parameters for the insiderLayout frame and computes sizes as a side effect. It
     * dispatches types 0, 1, 2, 3 and 4 to the top, modal, bottom, full-screen and template
     * settings. An unknown type leaves sizes unchanged.
     */
    public FrameLayout.LayoutParams createLayoutParams()
    {
        // Full width, height of the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        try
        {
            if (inappType != -1)
            {
                switch (inappType)
                {
                    case 0:
                        applyTopSettings(params);
                        break;
                    case 1:
                        applyModalSettings(params);
                        break;
                    case 2:
                        applyBottomSettings(params);
                        break;
                    case 3:
                        applyFullScreenSettings(params);
                        break;
                    case 4:
                        applyTemplateSettings(params);
                        break;
                }
            }
            // Banner types 0 and 2 keep full width and content height. Every other type except
            // layout style 5 gets the exact target size in pixels.
            if (layoutStyle != 5 && (inappType != 0 && inappType != 2))
            {
                params.width = sizes[0];
                params.height = sizes[1];
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }

        return params;
    }

    /**
     * Sizes the banner with computeSizes and places it under the top inset. layoutType 1 adds
     * twice the banner height, so a 60 px inset and a 110 px banner give a top margin of 60 + 220
     * = 280.
     */
    @SuppressWarnings("MagicNumber")
    private void applyTopSettings(FrameLayout.LayoutParams params)
    {
        computeSizes();

        params.gravity = 49;
        params.setMargins(0, ApiClient.getTopInset(rootView) + (layoutType == 1 ? sizes[1] * 2 : 0), 0, 0);
    }

    /**
     * Sizes the dialog at 75 by 50 percent, or 80 by 45 for layoutType 2 and 3, then centers it
     * and wraps it in the touch-blocking overlay. With a 1080 by 2000 root, a 60 px top inset and
     * a 100 px bottom margin, 75 by 50 gives 810 by 920 pixels.
     */
    @SuppressWarnings("MagicNumber")
    private void applyModalSettings(FrameLayout.LayoutParams params)
    {
        float width = 75f;
        float height = 50f;
        if (layoutType == 3 || layoutType == 2)
        {
            width = 80;
            height = 45;
        }
        sizes = computePixelSize(width, height);

        params.gravity = 17;

        wrapInOverlay();
    }

    /**
     * Sizes the banner with computeSizes and lifts it above the bottom inset. layoutType 1 adds
     * half the banner height, so a 100 px inset and a 110 px banner give a bottom margin of 100 +
     * 55 = 155.
     */
    @SuppressWarnings("MagicNumber")
    private void applyBottomSettings(FrameLayout.LayoutParams params)
    {
        computeSizes();

        params.gravity = 81;
        params.setMargins(0, 0, 0, bottomMargin + (layoutType == 1 ? sizes[1] / 2 : 0));
    }

    /**
     * Takes the whole width and the height left between the top inset and the bottom margin, and
     * places it just below the top inset.
     */
    @SuppressWarnings("MagicNumber")
    private void applyFullScreenSettings(FrameLayout.LayoutParams params)
    {
        sizes = computePixelSize(100, 100);
        params.gravity = Gravity.TOP;

        float topMarginVal = ApiClient.getTopInset(rootView);
        params.setMargins(0, (int) topMarginVal, 0, 0);
    }

    /**
     * Sizes and places the message from the template block parsed out of the layout JSON.
     */
    private void applyTemplateSettings(FrameLayout.LayoutParams params)
    {
        InAppLayout.TemplateLayout templateData = inappData.template;
        sizes = computePixelSize(templateData.width, templateData.height);
        applyHorizontalMargins(params, templateData);
        applyGravity(params, templateData);
    }

    /**
     * Turns template margins, given as fractions of the root size, into pixel margins. Positions 6
     * to 8 anchor to the bottom, with a bottom margin of the bottom inset minus the vertical
     * fraction times the height. The others get the top inset plus that product as a top margin. A
     * bottom template with verticalMargin -0.05 on a 2000 px root and a 100 px inset gets 100 +
     * 100 = 200.
     */
    @SuppressWarnings("MagicNumber")
    public final void applyHorizontalMargins(FrameLayout.LayoutParams params, InAppLayout.TemplateLayout data)
    {
        float screenWidth = rootView.getWidth();
        float screenHeight = rootView.getHeight();

        boolean isBottom = data.position == 6 || data.position == 7 || data.position == 8;
        boolean isRight = data.position == 2 || data.position == 5 || data.position == 8;

        if (isBottom) params.bottomMargin = Math.round(bottomMargin + -data.verticalMargin * screenHeight);
        else params.topMargin = Math.round(ApiClient.getTopInset(rootView) + data.verticalMargin * screenHeight);

        // Positions 2, 5 and 8 anchor to the right and use the negated horizontal fraction as a
        // right margin. All other positions use it as a left margin.
        if (isRight) params.rightMargin = Math.round(-data.horizontalMargin * screenWidth);
        else params.leftMargin = Math.round(data.horizontalMargin * screenWidth);
    }

    /**
     * Applies width, height, position and margins sent by the page's adjust_template command to
     * the inflated insiderLayout. It uses the same sizing, margin and gravity steps as a template
     * at show time. Every numeric field is read first, so a missing one throws before anything
     * changes and is only logged.
     */
    public final void applyCustomLayout(JSONObject templateObject)
    {
        try
        {
            float width = (float) templateObject.getDouble("width");
            float height = (float) templateObject.getDouble("height");
            float verticalMargin = (float) templateObject.getDouble("verticalMargin");
            float horizontalMargin = (float) templateObject.getDouble("horizontalMargin");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            InAppLayout.TemplateLayout templateData = new InAppLayout.TemplateLayout(width, height, templateObject.getInt("position"), verticalMargin, horizontalMargin);
            sizes = computePixelSize(templateData.width, templateData.height);
            applyHorizontalMargins(params, templateData);
            applyGravity(params, templateData);
            params.width = sizes[0];
            params.height = sizes[1];
            FrameLayout insiderLayout = dialogView.findViewById(R.id.insiderLayout);
            insiderLayout.setLayoutParams(params);
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Sizes the pieces inside the layout for styles 0 to 3. Style 1 puts the html square on the
     * left and text on the right, style 2 mirrors that, and style 3 halves the html view height;
     * each then styles the texts. Style -1 and any other style skip this step.
     */
    public void adjustLayoutSize()
    {
        try
        {
            if (layoutStyle == -1) return;
            switch (layoutStyle)
            {
                case 0:
                    applyTextViews();
                    break;
                case 1:
                    applyButtonLayout(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT);
                    applyTextViews();
                    break;
                case 2:
                    applyButtonLayout(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_LEFT);
                    applyTextViews();
                    break;
                case 3:
                    applyWebViewLayout();
                    applyTextViews();
                    break;
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Sets the html view to half the target height, so a 920 px dialog gets 460 px. It changes the
     * existing parameters in place.
     */
    @SuppressWarnings("MagicNumber")
    private void applyWebViewLayout()
    {
        WebView webView = dialogView.findViewById(R.id.htmlView);
        float targetSize = (float) sizes[1] * 50 / 100;
        webView.getLayoutParams().height = (int) targetSize;
    }

    /**
     * Maps template positions 0 to 8 to a three-by-three grid read row by row from top-left. A 100
     * by 100 template is always top-aligned whatever its position.
     */
    public final void applyGravity(FrameLayout.LayoutParams params, InAppLayout.TemplateLayout data)
    {
        boolean isFullSize = data.width == 100 && data.height == 100;
        if (isFullSize)
        {
            params.gravity = Gravity.TOP;
            return;
        }

        int gravity = -1;
        switch (data.position)
        {
            case 0:// top-left
                gravity = Gravity.TOP | Gravity.START;
                break;
            case 1:// top-center
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:// top-right
                gravity = Gravity.TOP | Gravity.END;
                break;
            case 3:// middle-left
                gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                break;
            case 4:// center
                gravity = Gravity.CENTER;
                break;
            case 5:// middle-right
                gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                break;
            case 6:// bottom-left
                gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case 7:// bottom-center
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
            case 8:// bottom-right
                gravity = Gravity.BOTTOM | Gravity.END;
                break;
        }

        // An unknown position leaves the gravity set earlier untouched.
        if (gravity == -1) return;
        params.gravity = gravity;
    }

    /**
     * Installs the frame parameters, adds the action bar for non-template messages with an action,
     * paints the background and fills the html view. Template messages load a URL, image messages
     * a cover-background style, and other messages their html wrapped in sized markup.
     */
    public void applyLayout(FrameLayout.LayoutParams params, InappRenderCallback callback)
    {
        try
        {
            FrameLayout insiderLayout = dialogView.findViewById(R.id.insiderLayout);
            insiderLayout.setLayoutParams(params);

            // Read from the JSON again rather than from inappType. Type 4 marks a template, which
            // gets no action bar and loads a URL instead of markup.
            boolean isTemplate = inappData.getInt("type") == 4;

            if (inappData.hasKey("action") && !isTemplate)
            {
                String actionParam = "";
                if (inappData.hasKey("actionHelper")) actionParam = inappData.getString("actionHelper");
                // The action view is as wide as the target minus the close glyph size, e.g. 864 -
                // 54 = 810 px.
                InappActionView actionView = new InappActionView(activity, (int) (sizes[0] - closeSize), marginTop, inappData.getInt("action"), actionParam, this);
                insiderLayout.addView(actionView);
            }

            View layoutShadow;
            // Style 4 paints the background on the button container instead of the message's
            // parent view.
            if (layoutStyle != 4)
                layoutShadow = dialogView.findViewById(R.id.parentOfInapp);
            else
                layoutShadow = dialogView.findViewById(R.id.buttonContainer);

            float borderRadius = 0;
            if (inappData.hasKey("borderRadius")) borderRadius = inappData.getFloat("borderRadius");
            // ViewUtils returns the radius it applied, and the html corners reuse that value.
            borderRadius = ViewUtils.applyBackground(sizes[2], layoutShadow, inappData.getString("backgroundColor"), borderRadius);

            InsiderView insiderView = dialogView.findViewById(R.id.htmlView);

            if (insiderView != null)
            {
                insiderView.a = new InappHtmlClient(this, callback);
                // Converts pixels to density-independent pixels, so at density 3 a 24 px radius
                // becomes 8.
                float radius = borderRadius * (1 / activity.getResources().getDisplayMetrics().density);
                String data;
                if (isTemplate)
                {
                    // The URL is template_url, a path segment and the device language joined by
                    // slashes. If the language cannot be read, it ends in a slash.
                    StringBuilder url = new StringBuilder().append(inappData.getString("template_url")).append("/").append(ApiClient.getTemplatePathSegment(activity)).append("/");
                    try
                    {
                        if (Locale.getDefault() != null && Locale.getDefault().getLanguage() != null)
                        {
                            url.append(Locale.getDefault().getLanguage());
                        }
                    }
                    catch (Exception ex)
                    {
                        Insider.Instance.putException(ex);
                    }

                    data = url.toString();
                    insiderView.e = new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius};
                }
                else if (inappData.hasKey("image"))
                {
                    if (layoutStyle == 4)
                    {
                        data = "<style>html {background: url(" + inappData.getString("image") + ") no-repeat" + ' ' + "center center fixed; -webkit-background-size: cover;background-size: cover;}</style>";
                        insiderView.e = new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius};
                    }
                    else
                    {
                        data = "<style>html {background: url(" + inappData.getString("image") + ") no-repeat" + ' ' + "center center fixed; -webkit-background-size: cover;background-size: cover;}</style>";
                        if (layoutType == 1)
                        {
                            if (layoutStyle == 1)
                            {
                                insiderView.e = new float[]{borderRadius, borderRadius, 0, 0, 0, 0, borderRadius, borderRadius};
                            }
                            else
                            {
                                insiderView.e = new float[]{0, 0, borderRadius, borderRadius, borderRadius, borderRadius, 0, 0};
                            }
                        }
                        else
                        {
                            insiderView.e = new float[]{borderRadius, borderRadius, borderRadius, borderRadius, 0, 0, 0, 0};
                        }
                    }
                }
                else
                {
                    // Non-banner types get a fixed box of the target size in dp with rounded
                    // corners, so an 810 px width at density 3 becomes 270px in the markup. Banner
                    // types 0 and 2 only get a centered wrapper that follows the content.
                    if (!(inappType == 2 || inappType == 0))
                    {
                        data = "<!DOCTYPE html><html><head><meta charset='UTF-8' /></head><body><style>*{margin:0;padding:0;-webkit-tap-highlight-color:rgba(255,255,255,0);}#wrapper{position:absolute;}#middle{border-radius:" + radius + "px;overflow:hidden;}#box{width:" + sizes[0] * (1 / activity.getResources().getDisplayMetrics().density) + "px;height:" + sizes[1] * (1 / activity.getResources().getDisplayMetrics().density) + "px;background-color: #FFFFFF;}</style><div id='wrapper'><div id='middle'><div id='box'>" + inappData.getString("html") + "</div></div></div></body></html>";
                    }
                    else
                    {
                        data = "<style>*{margin:0;padding:0;-webkit-tap-highlight-color:rgba(255,255,255,0);}</style><div style='margin:0 auto;'>" + inappData.getString("html") + "</div>";
                    }
                    // Only plain html messages get this touch listener; template and image
                    // messages do not.
                    insiderView.setOnTouchListener(new InappHtmlTouchListener(this));
                }
                insiderView.a(data, isTemplate, this);
            }
            else
            {
                // With no html view, the view is attached and animated immediately, in that order.
                callback.onViewCreated(dialogView);
                callback.onReady();
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Marks the message shown before animating, so onAnimationEnd keeps it. layoutType 1 bottom
     * banners slide up and all others fade in.
     */
    private void prepareAnimation()
    {
        try
        {
            if (dialogView != null)
            {
                isShown = true;
                int animationId = R.anim.ins_anim_xcv_fadein;
                if (layoutType == 1 && inappType == 2)
                    animationId = R.anim.ins_anim_xcv_slideup;
                startAnimation(animationId, View.VISIBLE);
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Only layoutType 3 gets the extra content from ViewUtils, sized by the already computed
     * sizes.
     */
    @SuppressWarnings("MagicNumber")
    private void applyTrixxLayout()
    {
        try
        {
            if (layoutType == 3)
            {
                ViewUtils.applyTrixxContent(dialogView, activity, inappData, sizes);
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Adds buttons when a buttonLayout key exists with any value but 3, passing this object as the
     * callback.
     */
    private void setupButtonLayout()
    {
        try
        {
            if (inappData.hasKey("buttonLayout") && inappData.getInt("buttonLayout") != 3)
            {
                ViewUtils.setupButtons(dialogView, activity, inappData, sizes, this);
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Builds the terms section only when a terms key exists.
     */
    private void applyTerms()
    {
        try
        {
            if (inappData.hasKey("terms"))
            {
                ViewUtils.setupTerms(dialogView, activity, inappData, sizes, this);
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Wires the close button to onClick, then styles it only if the bundled icon font loads;
     * otherwise closeSize stays 0. The size is closeSize percent of the screen width scaled by
     * 5/6, e.g. 1080 * 6 / 100 * 5 / 6 = 54 px.
     */
    public void setupCloseButton()
    {
        try
        {
            TextView closeBt = dialogView.findViewById(R.id.closeBt);
            closeBt.setOnClickListener(this);
            Typeface tf = ApiClient.getTypeface(activity, "insider.ttf");
            if (tf != null)
            {
                closeSize = ((float) sizes[2] * inappData.getFloat("closeSize") / 100.0F) * 5.0F / 6.0F;

                closeBt.setTextSize(TypedValue.COMPLEX_UNIT_PX, closeSize);
                closeBt.setTypeface(tf);
                if (inappData.hasKey("closeColor"))
                {
                    closeBt.setTextColor(Color.parseColor(inappData.getString("closeColor")));
                }
                if (inappData.hasKey("closeStyle"))
                {
                    String iconName  = inappData.getString("closeStyle");
                    // The closeStyle name picks one of three glyphs from the icon font, and
                    // unknown names use the default one.
                    switch (iconName)
                    {
                        case "fa-times-circle":
                            closeBt.setText("\uE801");
                            break;
                        case "fa-times-circle-o":
                            closeBt.setText("\uE800");
                            break;
                        default:
                            closeBt.setText("\uE802");
                            break;
                    }
                }
                // Keeps the close button drawn above its siblings.
                closeBt.bringToFront();
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Registers an InappLayoutListener on the activity's content view for some messages. Templates
     * qualify only at positions 3 to 8, the middle and bottom rows. layoutType 2 qualifies for any
     * type but 0, with the vertical margin flag set for type 1, and always gets the ViewUtils
     * overlay content.
     */
    public void setupOverlayListener()
    {
        try
        {
            if (inappType == 4)
            {
                boolean isGravityVertical = false;
                InAppLayout.TemplateLayout templateData = inappData.template;
                if (templateData != null)
                {
                    try
                    {
                        isGravityVertical = templateData.position == 6 || templateData.position == 7 || templateData.position == 8 || templateData.position == 3 || templateData.position == 5 || templateData.position == 4;
                    }
                    catch (Exception ex)
                    {
                        Insider.Instance.putException(ex);
                    }
                }
                if (isGravityVertical)
                {
                    View viewOfLayout = activity.findViewById(android.R.id.content);
                    viewOfLayout.getViewTreeObserver().addOnGlobalLayoutListener(new InappLayoutListener(this, viewOfLayout, false));
                }
            }
            else if (layoutType == 2)
            {
                int type = inappData.getInt("type");
                if (type != 0)
                {
                    boolean isVerticalMarginApplied = type == 1;
                    View viewOfLayout = activity.findViewById(android.R.id.content);
                    viewOfLayout.getViewTreeObserver().addOnGlobalLayoutListener(new InappLayoutListener(this, viewOfLayout, isVerticalMarginApplied));
                }
                ViewUtils.applyTrixxOverlay(dialogView, activity, inappData, sizes);
            }
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Saves the frame's current gravity, then pins it to the top center below the top inset, plus
     * 15 dp when the flag is set (45 px at density 3). Until this runs, savedGravity holds 0, so
     * it must come before setLayoutMargins for the original gravity to be restored.
     */
    public void setLayoutTopMargin(FrameLayout insiderLayout, boolean isVerticalMarginApplied)
    {
        try
        {
            int topMargin = ApiClient.getTopInset(rootView) + (isVerticalMarginApplied ? (int) (activity.getResources().getDisplayMetrics().density * 15f) : 0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) insiderLayout.getLayoutParams();
            savedGravity = params.gravity;
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.setMargins(0, topMargin, 0, 0);
            insiderLayout.setLayoutParams(params);
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Restores placement with the same top margin and the bottom inset as bottom margin. The flag
     * selects centered gravity; otherwise the gravity saved by setLayoutTopMargin is used.
     */
    public void setLayoutMargins(FrameLayout insiderLayout, boolean isVerticalMarginApplied)
    {
        try
        {
            int topMargin = ApiClient.getTopInset(rootView) + (isVerticalMarginApplied ? (int) (activity.getResources().getDisplayMetrics().density * 15f) : 0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) insiderLayout.getLayoutParams();
            params.gravity = isVerticalMarginApplied ? Gravity.CENTER : savedGravity;
            params.setMargins(0, topMargin, 0, bottomMargin);
            insiderLayout.setLayoutParams(params);
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Tells the page whether the keyboard is showing, as {"isKeyboardOn": value} under callback
     * code 2.
     */
    public void notifyKeyboardState(boolean isKeyboardOn)
    {
        try
        {
            String propName = "isKeyboardOn";
            JSONObject jsonObject = new JSONObject().put(propName, isKeyboardOn);
            sendJsCallback(SdkCallbackType.KeyboardListener.code, jsonObject);
        }
        catch (Exception ex)
        {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Settings holder passed to the constructor. The view reads json, timeout and width there, and
     * the ids and event type later.
     */
    @SuppressWarnings("MagicNumber")
    public static class InappConfig
    {
        public JSONObject json;
        /**
         * Read by getCustomDataMap for its layout type; when null, that map comes back empty and
         * the error is logged.
         */
        public InappView owner;
        /**
         * Also serves as the animation duration in milliseconds for all but the slide-up case.
         */
        public int width = 400;
        public String eventType;
        public String eventName;
        /**
         * In seconds; the constructor multiplies it by 1000.
         */
        public int timeout = 0;
        public int variantId = 0;
        public int position = 0;
        /**
         * 0 means no id, so trackSeen and the custom-data getters then record or return nothing.
         */
        public int inappId = 0;
        public JSONArray buttons;
        public int dismissValue = -1;
        public int flags = 0;
    }
}
