// Stand-in replacement for the shop's backend: the catalogue and the reference data (countries,
// cities, hoods, cargo companies, gift codes) loaded from stubs/backend/shop-data.json, and the
// answers built from them.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;
import stubs.backend.ShopServer.ApiError;

final class ShopData {
    static final Locale TR = Locale.forLanguageTag("tr");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    final JsonObject root, settings;
    final String currency;
    final Map<Integer, JsonObject> products = new LinkedHashMap<>(), options = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            campaigns = new LinkedHashMap<>(), countries = new LinkedHashMap<>(), cities = new LinkedHashMap<>(),
            cargo = new LinkedHashMap<>(), towns = new LinkedHashMap<>();
    /** Search counts: seeded from the data, raised by each search that finds something. */
    final Map<String, Integer> searches = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private ShopData(JsonObject root) {
        this.root = root;
        settings = root.getAsJsonObject("settings");
        currency = str(settings, "currency");
        String[] names = {"products", "options", "categories", "campaigns", "countries", "cities", "cargoCompanies"};
        List<Map<Integer, JsonObject>> maps = List.of(products, options, categories, campaigns, countries, cities, cargo);
        for (int i = 0; i < names.length; i++) {
            for (JsonElement e : root.getAsJsonArray(names[i])) maps.get(i).put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonObject city : cities.values()) for (JsonElement t : city.getAsJsonArray("towns")) {
            towns.put(t.getAsJsonObject().get("id").getAsInt(), t.getAsJsonObject());
        }
        root.getAsJsonObject("popularSearches").entrySet().forEach(e -> searches.put(e.getKey(), e.getValue().getAsInt()));
    }

    static ShopData load() {
        try (Reader in = new InputStreamReader(ShopData.class.getResourceAsStream("/stubs/backend/shop-data.json"), StandardCharsets.UTF_8)) {
            return new ShopData(JsonParser.parseReader(in).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- lookups ----

    JsonObject product(Integer id) {
        JsonObject p = id == null ? null : products.get(id);
        if (p == null) throw new ApiError("Product " + id + " was not found");
        return p;
    }

    JsonObject country(Integer id) {
        JsonObject c = id == null ? null : countries.get(id);
        if (c == null) throw new ApiError("Country " + id + " is not served");
        return c;
    }

    int defaultCountryId() {
        return settings.get("defaultCountryId").getAsInt();
    }

    double setting(String name) {
        return settings.get(name).getAsDouble();
    }

    String cargoDate() {
        return LocalDate.now().plusDays(settings.get("cargoDays").getAsInt()).format(DAY);
    }

    // ---- prices ----

    String money(double v) {
        return String.format(TR, "%,.2f %s", v, currency);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    JsonObject campaignOf(int productId) {
        for (JsonObject c : campaigns.values()) if (ids(c, "products").contains(productId)) return c;
        return null;
    }

    /** The price a product sells at now: its list price less the campaign discount. */
    double unitPrice(JsonObject p) {
        JsonObject c = campaignOf(p.get("id").getAsInt());
        double price = p.get("price").getAsDouble();
        return c == null ? price : round(price * (100 - c.get("discountPercent").getAsDouble()) / 100);
    }

    JsonObject priceJson(JsonObject p) {
        double original = p.get("price").getAsDouble(), now = unitPrice(p);
        JsonObject o = new JsonObject();
        o.addProperty("originalPrice", original);
        o.addProperty("originalPriceString", money(original));
        if (now < original) {
            o.addProperty("discountPrice", now);
            o.addProperty("discountPriceString", money(now));
        }
        o.addProperty("displayPriceString", money(now));
        o.addProperty("currency", currency);
        return o;
    }

    private JsonObject badges(JsonObject p) {
        JsonObject c = campaignOf(p.get("id").getAsInt());
        String label = str(p, "badge");
        if (c == null && label == null) return null;
        JsonObject b = new JsonObject();
        if (c != null) b.add("campaignBadge", badge(c.get("name").getAsString(), "#FFFFFF", "#E53935"));
        if (label != null) b.add("productBadge", badge(label, "#000000", "#FFEB3B"));
        return b;
    }

    private static JsonObject badge(String text, String textColor, String background) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("textColor", textColor);
        o.addProperty("backgroudColor", background);
        return o;
    }

    // ---- catalogue answers ----

    /** A product as a feed/search/related row (HomeFeedProductModel, RelatedProductModel). */
    JsonObject productRow(JsonObject p, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        o.addProperty("name", str(p, "name"));
        o.addProperty("image", base + str(p, "image"));
        o.addProperty("itemType", "Product");
        o.addProperty("type", str(p, "type"));
        o.add("price", priceJson(p));
        JsonObject b = badges(p);
        if (b != null) o.add("badges", b);
        return o;
    }

    private JsonObject categoryRow(JsonObject c, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsInt());
        o.addProperty("name", str(c, "name"));
        o.addProperty("image", base + str(c, "image"));
        o.addProperty("itemType", "Category");
        return o;
    }

    private JsonArray page(List<JsonObject> rows, int page) {
        int size = settings.get("pageSize").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        return out;
    }

    JsonObject homeFeed(int page, String base) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray("home")) {
            JsonObject h = e.getAsJsonObject();
            switch (str(h, "itemType")) {
                case "Carousel": {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", str(h, "name"));
                    row.addProperty("itemType", "Carousel");
                    JsonArray items = new JsonArray();
                    for (int id : ids(h, "products")) if (!has(product(id), "outOfStock")) items.add(productRow(product(id), base));
                    row.add("products", items);
                    rows.add(row);
                    break;
                }
                case "Category": rows.add(categoryRow(categories.get(h.get("id").getAsInt()), base)); break;
                default: rows.add(productRow(product(h.get("id").getAsInt()), base));
            }
        }
        return with("data", page(rows, page));
    }

    JsonObject category(Integer id, int page, String base) {
        JsonObject c = id == null ? null : categories.get(id);
        if (c == null) throw new ApiError("Category " + id + " was not found");
        List<JsonObject> rows = new ArrayList<>();
        for (int child : ids(c, "children")) rows.add(categoryRow(categories.get(child), base));
        for (int pid : ids(c, "products")) rows.add(productRow(product(pid), base));
        JsonObject info = new JsonObject();
        info.addProperty("name", str(c, "name"));
        info.addProperty("description", str(c, "description"));
        JsonObject out = with("items", page(rows, page));
        out.add("category", info);
        return out;
    }

    JsonObject search(String query, String base) {
        String q = query == null ? "" : fold(query.trim());
        JsonArray items = new JsonArray();
        if (!q.isEmpty()) {
            for (JsonObject p : products.values()) {
                StringBuilder text = new StringBuilder(str(p, "name")).append(' ').append(str(p, "shortDescription"));
                if (p.has("keywords")) p.getAsJsonArray("keywords").forEach(k -> text.append(' ').append(k.getAsString()));
                for (JsonObject c : categories.values()) if (ids(c, "products").contains(p.get("id").getAsInt())) text.append(' ').append(str(c, "name"));
                if (fold(text.toString()).contains(q) && !"GiftWrap".equals(str(p, "type"))) items.add(productRow(p, base));
            }
            if (items.size() > 0) searches.merge(q, 1, Integer::sum);
        }
        return with("items", items);
    }

    /** Lower case, with the Turkish dotted and dotless i taken as i, so a search matches either spelling. */
    private static String fold(String s) {
        return s.toLowerCase(Locale.ROOT).replace("i\u0307", "i").replace('\u0131', 'i');
    }

    JsonObject richSearch(String base) {
        JsonArray popular = new JsonArray();
        searches.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(8).forEach(e -> {
            JsonObject o = new JsonObject();
            o.addProperty("text", e.getKey());
            popular.add(o);
        });
        JsonArray cats = new JsonArray();
        for (int id : ids(root, "searchCategories")) {
            JsonObject c = categories.get(id), o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", str(c, "name"));
            o.addProperty("imageUrl", base + str(c, "image"));
            cats.add(o);
        }
        JsonObject out = with("popularSearch", popular);
        out.add("categories", cats);
        return out;
    }

    JsonObject productJson(JsonObject p, String base) {
        JsonObject o = productRow(p, base);
        o.remove("itemType");
        JsonArray images = new JsonArray();
        images.add(base + str(p, "image"));
        o.add("images", images);
        for (String k : new String[] {"longDescription", "sizeDescription", "shortDescription", "preparationType"}) o.addProperty(k, str(p, k));
        List<Integer> opts = ids(p, "options");
        o.addProperty("hasOptions", !opts.isEmpty());
        o.addProperty("hasPrintTypes", !ids(p, "printTypes").isEmpty());
        o.addProperty("hasRelatedProducts", !ids(p, "related").isEmpty());
        o.addProperty("hasBundleProducts", !ids(p, "bundle").isEmpty());
        if (!opts.isEmpty()) o.addProperty("defaultOptionId", opts.get(0));
        o.addProperty("outOfStock", has(p, "outOfStock"));
        o.addProperty("isSameDayDelivery", false);
        if (p.has("customizationTypes")) {
            o.add("customizationTypes", p.get("customizationTypes"));
            o.addProperty("customizationType", p.getAsJsonArray("customizationTypes").get(0).getAsString());
        }
        return o;
    }

    JsonObject productDetail(Integer id, String base) {
        JsonObject out = with("product", productJson(product(id), base));
        out.addProperty("cargoDate", cargoDate());
        return out;
    }

    JsonObject printTypes(Integer id, String base) {
        JsonObject p = product(id);
        JsonArray types = new JsonArray();
        for (JsonElement t : p.has("printTypes") ? p.getAsJsonArray("printTypes") : new JsonArray()) {
            JsonObject d = root.getAsJsonObject("printTypes").getAsJsonObject(t.getAsString()), o = new JsonObject();
            o.addProperty("type", t.getAsString());
            for (String k : new String[] {"title", "subtitle", "description"}) o.addProperty(k, str(d, k));
            o.addProperty("image", base + str(d, "image"));
            types.add(o);
        }
        JsonObject info = new JsonObject();
        info.addProperty("hasOptions", !ids(p, "options").isEmpty());
        JsonObject out = with("printTypes", types);
        out.add("product", info);
        return out;
    }

    /**
     * Options of a product, of one print type when given. A calendar's are those for the month it
     * starts with and the language it is printed in (the first month and the app's language unless
     * chosen), with the months and languages to choose from.
     */
    JsonObject options(Integer id, String printType, Integer monthId, Integer calendarLangId, int lang, String base) {
        JsonObject p = product(id), po = new JsonObject();
        Integer type = ShopServer.toInt(printType);
        JsonArray list = new JsonArray();
        for (int oid : ids(p, "options")) {
            JsonObject opt = has(p, "calendar") ? option(oid * 1000 + (monthId == null ? 1 : monthId) * 10 + (calendarLangId == null ? lang : calendarLangId)) : options.get(oid);
            if (opt == null) throw new ApiError("No calendar starts in month " + monthId + " in language " + calendarLangId);
            if (type != null && opt.has("printType") && opt.get("printType").getAsInt() != type) continue;
            JsonObject o = new JsonObject();
            o.addProperty("optionId", opt.get("id").getAsInt());
            o.addProperty("description", str(opt, "description"));
            o.addProperty("imageUrl", base + str(opt, "imageUrl"));
            list.add(o);
        }
        po.add("options", list);
        if (has(p, "calendar")) {
            Locale locale = lang == 1 ? TR : Locale.ENGLISH;
            JsonArray months = new JsonArray(), langs = new JsonArray();
            for (Month m : Month.values()) months.add(named(m.getValue(), m.getDisplayName(TextStyle.FULL_STANDALONE, locale)));
            for (JsonElement l : root.getAsJsonArray("languages")) langs.add(named(l.getAsJsonObject().get("id").getAsInt(), str(l.getAsJsonObject(), "name")));
            po.add("months", months);
            po.add("languages", langs);
        }
        if (p.has("customizationTypes") && p.getAsJsonArray("customizationTypes").toString().contains("WithText")) {
            JsonObject text = new JsonObject(), first = null;
            JsonArray textOptions = new JsonArray();
            for (int oid : ids(p, "options")) {
                JsonObject opt = options.get(oid), o = new JsonObject();
                o.addProperty("optionId", oid);
                o.addProperty("hexColor", str(opt, "hexColor"));
                o.addProperty("productColor", str(opt, "productColor"));
                o.addProperty("imageUrl", base + str(opt, "imageUrl"));
                o.addProperty("isDefaultOption", first == null);
                if (first == null) first = o;
                textOptions.add(o);
            }
            text.add("productWithTextOptions", textOptions);
            text.add("textColors", absolute(root.getAsJsonArray("textColors"), "imageUrl", base));
            text.add("emojis", absolute(root.getAsJsonArray("emojis"), "imageUrl", base));
            text.addProperty("textLength", p.get("textLength").getAsInt());
            po.add("productWithText", text);
        }
        return with("productOptions", po);
    }

    /**
     * The customization form of a dynamic product: a text field for products written on, a choice
     * among its options (a photo choice for products made with a photo), and its name and photo.
     */
    JsonObject dynamicProduct(Integer id, String base) {
        JsonObject p = product(id), form = new JsonObject();
        String types = p.has("customizationTypes") ? p.getAsJsonArray("customizationTypes").toString() : "";
        JsonArray items = new JsonArray();
        if (types.contains("WithText")) {
            JsonObject text = customization(items.size(), 1, "text", "Text");
            text.addProperty("minLength", 1);
            text.addProperty("maxLength", p.has("textLength") ? p.get("textLength").getAsInt() : 20);
            items.add(text);
        }
        List<Integer> opts = ids(p, "options");
        if (!opts.isEmpty()) {
            JsonObject choice = customization(items.size(), 2, "optionId", "Option");
            choice.addProperty("isPhotoSelector", types.contains("WithPhoto"));
            choice.addProperty("SelectedOption", 0);
            JsonArray list = new JsonArray();
            for (int oid : opts) {
                JsonObject opt = options.get(oid), o = new JsonObject();
                o.addProperty("title", str(opt, opt.has("productColor") ? "productColor" : "description"));
                o.addProperty("imageUrl", base + str(opt, "imageUrl"));
                list.add(o);
            }
            choice.add("options", list);
            items.add(choice);
        }
        form.add("customizationData", items);
        form.addProperty("photoUrl", base + str(p, "image"));
        form.addProperty("productName", str(p, "name"));
        return with("DynamicProductCustomization", form);
    }

    private static JsonObject customization(int order, int type, String key, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("order", order);
        o.addProperty("type", type);
        o.addProperty("key", key);
        o.addProperty("title", title);
        o.addProperty("required", true);
        o.addProperty("isPhotoSelector", false);
        return o;
    }

    /**
     * An option by its id. A calendar's option stands once for each month it can start with and
     * each language it can be printed in, under its id followed by the month (two digits) and the
     * language (one digit): 1020032 is option 1020 starting in March, in English.
     */
    JsonObject option(Integer id) {
        if (id == null || options.containsKey(id)) return id == null ? null : options.get(id);
        JsonObject opt = options.get(id / 1000), language = null;
        int month = id / 10 % 100;
        for (JsonElement l : root.getAsJsonArray("languages")) if (l.getAsJsonObject().get("id").getAsInt() == id % 10) language = l.getAsJsonObject();
        if (opt == null || !has(opt, "hasStartingMonth") || month < 1 || month > 12 || language == null) return null;
        JsonObject o = opt.deepCopy();
        o.addProperty("id", id);
        o.addProperty("calenderMonthId", month);
        o.addProperty("description", str(opt, "description") + " · "
                + Month.of(month).getDisplayName(TextStyle.FULL_STANDALONE, Locale.forLanguageTag(str(language, "tag"))) + " · " + str(language, "name"));
        return o;
    }

    JsonObject optionDetail(Integer id, String base) {
        JsonObject opt = option(id);
        if (opt == null) throw new ApiError("Option " + id + " was not found");
        JsonObject o = opt.deepCopy();
        for (String k : new String[] {"imageUrl", "previewFrameUrl"}) if (o.has(k)) o.addProperty(k, base + str(o, k));
        return with("productOptionDetail", o);
    }

    JsonObject campaigns(String base) {
        JsonArray list = new JsonArray();
        for (JsonObject c : campaigns.values()) list.add(campaignJson(c, base));
        return with("data", list);
    }

    JsonObject campaign(Integer id, String base) {
        JsonObject c = id == null ? null : campaigns.get(id);
        if (c == null) throw new ApiError("Campaign " + id + " was not found");
        JsonObject o = campaignJson(c, base);
        o.addProperty("description", str(c, "description"));
        o.addProperty("discountPercent", c.get("discountPercent").getAsInt());
        JsonArray items = new JsonArray();
        for (int pid : ids(c, "products")) items.add(productRow(product(pid), base));
        JsonObject out = with("campaign", o);
        out.add("items", items);
        return out;
    }

    private static JsonObject campaignJson(JsonObject c, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsInt());
        o.addProperty("name", str(c, "name"));
        o.addProperty("banner", base + str(c, "banner"));
        return o;
    }

    JsonObject related(Integer productId, String base) {
        JsonArray list = new JsonArray();
        for (int id : ids(product(productId), "related")) list.add(productRow(product(id), base));
        JsonObject out = with("relatedProducts", list);
        out.addProperty("hasRelatedProducts", list.size() > 0);
        return out;
    }

    JsonObject addOns(Integer bundleProductId, String base) {
        JsonArray list = new JsonArray();
        for (int id : ids(product(bundleProductId), "bundle")) list.add(productJson(product(id), base));
        return with("data", with("bundleProducts", list));
    }

    JsonObject messageBar(int lang) {
        JsonArray list = new JsonArray();
        for (JsonElement e : root.getAsJsonArray("messageBar")) {
            JsonObject m = e.getAsJsonObject(), o = new JsonObject();
            String text = str(m.getAsJsonObject("text"), String.valueOf(lang));
            if (text == null) text = str(m.getAsJsonObject("text"), "2");
            o.addProperty("text", text.replace("{freeCargoLimit}", money(setting("freeCargoLimit"))));
            o.addProperty("backgroundColorCode", str(m, "backgroundColorCode"));
            o.addProperty("textColorCode", str(m, "textColorCode"));
            o.add("action", m.get("action"));
            list.add(o);
        }
        return with("data", list);
    }

    /** Status 0 up to date, 1 an update is offered, 2 the version is below the minimum. */
    JsonObject updateCheck(String version) {
        if (version == null || version.isBlank()) throw new ApiError("The app version is missing");
        int status = compareVersions(version, str(settings, "minVersion")) < 0 ? 2
                : compareVersions(version, str(settings, "latestVersion")) < 0 ? 1 : 0;
        JsonObject out = new JsonObject();
        out.addProperty("updateStatus", status);
        out.addProperty("link", str(settings, "storeLink"));
        // the splash's update dialog shows it as its message
        if (status > 0) out.addProperty("errorText", status == 2
                ? "This version is no longer supported. Please update the app to go on."
                : "A new version of the app is available.");
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseLeadingInt(x[i]) : 0, q = i < y.length ? parseLeadingInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseLeadingInt(String s) {
        String digits = s.replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- addresses ----

    JsonObject countries() {
        JsonArray list = new JsonArray();
        for (JsonObject c : countries.values()) {
            JsonObject o = new JsonObject();
            for (String k : new String[] {"id", "code", "name", "currency"}) o.add(k, c.get(k));
            list.add(o);
        }
        return with("countries", list);
    }

    /** The country the app runs in: the one it sends when served, else the shop's home country. */
    JsonObject currentCountry(Integer countryId) {
        int id = countryId != null && countries.containsKey(countryId) ? countryId : defaultCountryId();
        JsonObject list = countries();
        for (JsonElement e : list.getAsJsonArray("countries")) if (e.getAsJsonObject().get("id").getAsInt() == id) return with("country", e);
        throw new ApiError("No country");
    }

    JsonObject cities() {
        JsonArray list = new JsonArray();
        for (JsonObject c : cities.values()) {
            JsonObject o = named(c.get("id").getAsInt(), str(c, "name"));
            JsonArray ts = new JsonArray();
            for (JsonElement t : c.getAsJsonArray("towns")) ts.add(named(t.getAsJsonObject().get("id").getAsInt(), str(t.getAsJsonObject(), "name")));
            o.add("towns", ts);
            list.add(o);
        }
        return with("cities", list);
    }

    JsonObject hoods(Integer townId) {
        JsonObject t = townId == null ? null : towns.get(townId);
        if (t == null) throw new ApiError("Town " + townId + " was not found");
        JsonArray list = new JsonArray();
        for (JsonElement h : t.getAsJsonArray("hoods")) {
            JsonObject o = new JsonObject();
            o.addProperty("hoodName", h.getAsString());
            list.add(o);
        }
        return with("hoods", list);
    }

    // ---- jet (same-day delivery): the home country's cities, their towns and hoods ----

    private static JsonObject place(int id, String name) {
        JsonObject o = named(id, name);
        o.addProperty("isActive", true);
        return o;
    }

    JsonObject jetCities() {
        JsonArray list = new JsonArray();
        for (JsonObject c : cities.values()) list.add(place(c.get("id").getAsInt(), str(c, "name")));
        return with("cities", list);
    }

    JsonObject jetTowns(Integer cityId) {
        JsonObject c = cityId == null ? null : cities.get(cityId);
        if (c == null) throw new ApiError("City " + cityId + " was not found");
        JsonArray list = new JsonArray();
        for (JsonElement t : c.getAsJsonArray("towns")) list.add(place(t.getAsJsonObject().get("id").getAsInt(), str(t.getAsJsonObject(), "name")));
        return with("towns", list);
    }

    /**
     * Same-day delivery: the towns of the cities that a courier serving a fixed list of cities
     * covers ("Town, City"); every other district gets the usual cargo.
     */
    JsonObject sameDayDistricts() {
        JsonArray names = new JsonArray();
        for (JsonObject c : cities.values()) {
            boolean served = false;
            for (JsonObject k : cargo.values()) served |= k.has("cities") && ids(k, "cities").contains(c.get("id").getAsInt());
            if (!served) continue;
            for (JsonElement t : c.getAsJsonArray("towns")) names.add(str(t.getAsJsonObject(), "name") + ", " + str(c, "name"));
        }
        JsonObject out = with("sameDayDelivery", names);
        out.addProperty("noSameDayDelivery", "Orders to other districts go by cargo.");
        return out;
    }

    /**
     * A product as sold for same-day (jet) delivery to a hood: what the screen does next (pick an
     * address, a hood no city courier serves, a product out of stock, or choose a delivery time),
     * and the delivery times, today and tomorrow, where it can be delivered.
     */
    JsonObject jetProductDetail(Integer productId, Integer hoodId, String base) {
        JsonObject out = productDetail(productId, base), p = out.getAsJsonObject("product");
        String next;
        if (hoodId == null || hoodId < 0) next = "AddressNavigationRedirect";
        else if (!jetServed(hoodId / 100)) next = "InvalidHood";
        else if (has(product(productId), "outOfStock")) next = "InvalidProductForSeller";
        else {
            next = "ChooseDeliveryTime";
            p.addProperty("sellerHoodProductId", productId);
            JsonArray days = new JsonArray();
            String[] names = {"Today", "Tomorrow"};
            for (int d = 0; d < names.length; d++) {
                JsonArray slots = new JsonArray();
                for (int hour : new int[] {10, 14, 18}) {
                    slots.add(deliveryTime(String.format(Locale.ROOT, "%02d:00-%02d:00", hour, hour + 2), names[d], d * 100 + hour));
                }
                JsonObject day = deliveryTime(null, names[d], null);
                day.addProperty("isParent", true);
                day.add("childDeliveryTimes", slots);
                days.add(day);
            }
            p.add("deliveryTimes", days);
        }
        out.addProperty("nextAction", next);
        return out;
    }

    private static JsonObject deliveryTime(String content, String title, Integer value) {
        JsonObject o = new JsonObject();
        o.addProperty("displayContent", content);
        o.addProperty("displayTitle", title);
        o.addProperty("value", value);
        o.addProperty("isParent", false);
        return o;
    }

    /** Whether a courier that serves a fixed list of cities serves the town's city. */
    private boolean jetServed(int townId) {
        for (JsonObject c : cities.values()) {
            for (JsonElement t : c.getAsJsonArray("towns")) {
                if (t.getAsJsonObject().get("id").getAsInt() != townId) continue;
                for (JsonObject k : cargo.values()) if (k.has("cities") && ids(k, "cities").contains(c.get("id").getAsInt())) return true;
            }
        }
        return false;
    }

    /** Hoods have no ids in the data: a hood's id is its town's id times 100 plus its place (from 1). */
    JsonObject jetHoods(Integer townId) {
        JsonObject t = townId == null ? null : towns.get(townId);
        if (t == null) throw new ApiError("Town " + townId + " was not found");
        JsonArray list = new JsonArray(), hoods = t.getAsJsonArray("hoods");
        for (int i = 0; i < hoods.size(); i++) list.add(place(townId * 100 + i + 1, hoods.get(i).getAsString()));
        return with("hoods", list);
    }

    /** Cargo companies that carry to a country (and, for companies limited to some cities, to the city). */
    List<JsonObject> cargoFor(Integer countryId, Integer cityId) {
        country(countryId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cargo.values()) {
            if (!ids(c, "countries").contains(countryId)) continue;
            if (c.has("cities") && cityId != null && !ids(c, "cities").contains(cityId)) continue;
            out.add(c);
        }
        return out;
    }

    JsonObject cargoList(Integer countryId, Integer cityId) {
        JsonArray list = new JsonArray();
        double price = country(countryId).get("cargoPrice").getAsDouble();
        for (JsonObject c : cargoFor(countryId, cityId)) {
            JsonObject o = named(c.get("id").getAsInt(), str(c, "name"));
            o.addProperty("price", price);
            o.addProperty("costStr", money(price));
            list.add(o);
        }
        return with("data", list);
    }

    JsonObject giftCode(String code) {
        for (JsonElement e : root.getAsJsonArray("giftCodes")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        throw new ApiError("The gift code " + code + " is not valid");
    }

    // ---- small helpers ----

    /** A plain solid square for an image path, its colour taken from the path. */
    byte[] placeholderImage(String path) {
        return images.computeIfAbsent(path, k -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((k.hashCode() & 0xff) / 255f, 0.4f, 0.9f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean has(JsonObject o, String flag) {
        return o.has(flag) && o.get(flag).getAsBoolean();
    }

    static List<Integer> ids(JsonObject o, String name) {
        List<Integer> out = new ArrayList<>();
        if (o.has(name)) for (JsonElement e : o.getAsJsonArray(name)) out.add(e.getAsInt());
        return out;
    }

    static JsonObject with(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    static JsonObject named(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    private static JsonArray absolute(JsonArray list, String key, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty(key, base + str(o, key));
            out.add(o);
        }
        return out;
    }
}
