// Stand-in replacement for the shop's backend: receivers, payments (card 2D and 3-D Secure, pay at
// door, gift codes) and the orders they create, held in memory.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.backend.ShopServer.ApiError;
import stubs.backend.ShopServer.Req;

final class Orders {
    static final String PENDING_PAYMENT = "pendingPayment", PAYMENT_FAILED = "paymentFailed";
    static final Set<String> OPEN = Set.of("pendingUserApproval", "preparing");
    static final Set<String> DELETABLE = Set.of("cancelledByOwner", "shipped", "delivered");

    static final class Quote {
        double products, discount, cargo, fee, total;
        String giftCode;
    }

    static final class Order {
        final int id, receiverId;
        final String owner, method;
        final List<Baskets.Item> items;
        final Quote quote;
        final LocalDateTime date = LocalDateTime.now();
        String status, secureCode, trackingCode;
        boolean deleted;

        Order(int id, String owner, List<Baskets.Item> items, int receiverId, Quote quote, String method, String status) {
            this.id = id;
            this.owner = owner;
            this.items = items;
            this.receiverId = receiverId;
            this.quote = quote;
            this.method = method;
            this.status = status;
        }
    }

    private final ShopData data;
    private final Baskets baskets;
    private final Map<Integer, JsonObject> receivers = new HashMap<>();
    private final Map<Integer, String> receiverOwners = new HashMap<>();
    /** Each user's chosen delivery address (POST v2/addresses/{id}/select). */
    private final Map<String, Integer> selectedAddresses = new HashMap<>();
    /** Receivers copied into an order: receiver id to order id. */
    private final Map<Integer, Integer> orderReceivers = new HashMap<>();
    private final Map<String, Integer> lastReceiver = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, Set<String>> usedCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextReceiver = 7001, nextOrder = 100001;

    Orders(ShopData data, Baskets baskets) {
        this.data = data;
        this.baskets = baskets;
    }

    // ---- receivers ----

    private JsonObject receiver(String owner, Integer id) {
        JsonObject rc = id == null ? null : receivers.get(id);
        if (rc == null || !owner.equals(receiverOwners.get(id))) throw new ApiError("Receiver " + id + " was not found");
        return rc;
    }

    JsonObject receiverInfo(String owner, Integer id) {
        return ShopData.with("receiver", receiver(owner, id));
    }

    /** The receiver of the user's last order (LoginResponse.prevReceiver), or null. */
    JsonObject lastReceiver(String owner) {
        Integer id = lastReceiver.get(owner);
        return id == null ? null : receivers.get(id);
    }

    /** Creates (id 0 or none) or updates a receiver; answers its id and the payment types it allows. */
    JsonObject saveReceiver(String owner, Req r) {
        String name = required(r, "name", "Please enter the receiver's name");
        String address = required(r, "address", "Please enter the address");
        String phone = required(r, "phone", "Please enter a phone number");
        JsonObject country = data.country(r.integer("countryId"));
        int countryId = country.get("id").getAsInt();
        Integer cityId = r.integer("cityId"), townId = null;
        String city = r.str("city"), town = r.str("town"), hood = r.str("hoodName");
        if (countryId == data.defaultCountryId()) {
            JsonObject c = cityId == null ? null : data.cities.get(cityId);
            if (c == null) throw new ApiError("Please choose a city");
            city = ShopData.str(c, "name");
            JsonObject t = null;
            for (var e : c.getAsJsonArray("towns")) if (e.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(town)) t = e.getAsJsonObject();
            if (t == null) throw new ApiError("Please choose a town of " + city);
            townId = t.get("id").getAsInt();
            if (hood != null && !hood.isBlank() && !t.getAsJsonArray("hoods").toString().contains("\"" + hood + "\"")) {
                throw new ApiError(hood + " is not a neighbourhood of " + ShopData.str(t, "name"));
            }
        } else if (city == null || city.isBlank()) {
            throw new ApiError("Please enter the city");
        }
        Integer cargoId = r.integer("cargoCompanyId");
        if (cargoId == null || data.cargoFor(countryId, cityId).stream().noneMatch(c -> c.get("id").getAsInt() == cargoId)) {
            throw new ApiError("Please choose a cargo company that delivers to " + ShopData.str(country, "name"));
        }
        Integer id = r.integer("id");
        JsonObject rc;
        if (id != null && id > 0) {
            rc = receiver(owner, id);
            Integer orderId = orderReceivers.get(id);
            if (orderId != null && !OPEN.contains(orders.get(orderId).status)) throw new ApiError("The receiver of this order can no longer be changed");
        } else {
            id = nextReceiver++;
            rc = new JsonObject();
            receivers.put(id, rc);
            receiverOwners.put(id, owner);
        }
        rc.addProperty("id", id);
        rc.addProperty("name", name);
        rc.addProperty("address", address);
        rc.addProperty("phone", phone);
        rc.addProperty("countryId", countryId);
        rc.addProperty("countryName", ShopData.str(country, "name"));
        rc.addProperty("cityId", cityId);
        rc.addProperty("city", city);
        rc.addProperty("townId", townId);
        rc.addProperty("town", town);
        rc.addProperty("hoodName", hood);
        rc.addProperty("postalCode", r.str("postalCode"));
        rc.addProperty("giftNote", r.str("giftNote"));
        rc.addProperty("cargoCompanyId", cargoId);
        JsonArray types = new JsonArray();
        types.add("creditCard");
        if (ShopData.has(country, "payAtDoor")) types.add("payAtDoor");
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("activePaymentTypes", types);
        return out;
    }

    // ---- the address book: the user's saved receivers, not the copies held by orders ----

    private List<JsonObject> addressBook(String owner) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : receivers.entrySet()) {
            if (owner.equals(receiverOwners.get(e.getKey())) && !orderReceivers.containsKey(e.getKey())) out.add(e.getValue());
        }
        return out;
    }

    /**
     * AddressListResponse: the address book (marketplace: only addresses in the home country, where
     * marketplace sellers deliver), the one with selectedId marked selected.
     */
    JsonObject addresses(String owner, Integer selectedId, boolean marketplace) {
        if (selectedId == null) selectedId = selectedAddresses.get(owner);
        JsonArray list = new JsonArray();
        for (JsonObject rc : addressBook(owner)) {
            if (marketplace && rc.get("countryId").getAsInt() != data.defaultCountryId()) continue;
            JsonObject a = new JsonObject();
            int id = rc.get("id").getAsInt();
            a.addProperty("id", id);
            a.addProperty("name", ShopData.str(rc, "name"));
            a.addProperty("title", ShopData.str(rc, "name"));
            StringBuilder text = new StringBuilder(ShopData.str(rc, "address"));
            for (String part : new String[]{"hoodName", "town", "city", "countryName"}) {
                String v = ShopData.str(rc, part);
                if (v != null && !v.isBlank()) text.append(", ").append(v);
            }
            a.addProperty("formattedAddress", text.toString());
            a.addProperty("phone", ShopData.str(rc, "phone"));
            a.addProperty("description", ShopData.str(rc, "address"));
            a.addProperty("countryId", rc.get("countryId").getAsInt());
            a.addProperty("countryName", ShopData.str(rc, "countryName"));
            a.add("cityId", rc.get("cityId"));
            a.addProperty("cityName", ShopData.str(rc, "city"));
            a.add("townId", rc.get("townId"));
            a.addProperty("townName", ShopData.str(rc, "town"));
            a.addProperty("hoodName", ShopData.str(rc, "hoodName"));
            a.addProperty("postalCode", ShopData.str(rc, "postalCode"));
            a.addProperty("isSelected", selectedId != null && selectedId == id);
            list.add(a);
        }
        return ShopData.with("addresses", list);
    }

    /** Makes one of the user's saved addresses the one the address book shows selected. */
    JsonObject selectAddress(String owner, Integer addressId) {
        receiver(owner, addressId);
        if (orderReceivers.containsKey(addressId)) throw new ApiError("Address " + addressId + " was not found");
        selectedAddresses.put(owner, addressId);
        return new JsonObject();
    }

    /** Removes a saved address from the address book; the copies held by orders stay. */
    JsonObject deleteAddress(String owner, Integer addressId) {
        receiver(owner, addressId);
        if (orderReceivers.containsKey(addressId)) throw new ApiError("Address " + addressId + " was not found");
        receivers.remove(addressId);
        receiverOwners.remove(addressId);
        return new JsonObject();
    }

    /**
     * The cargo companies that deliver to a saved address; jet (same-day) delivery only by the
     * companies that serve a fixed list of cities, in those cities.
     */
    JsonObject addressCargo(String owner, Integer addressId, boolean jet) {
        JsonObject rc = receiver(owner, addressId);
        if (orderReceivers.containsKey(addressId)) throw new ApiError("Address " + addressId + " was not found");
        int countryId = rc.get("countryId").getAsInt();
        Integer cityId = rc.get("cityId") == null || rc.get("cityId").isJsonNull() ? null : rc.get("cityId").getAsInt();
        double price = data.country(countryId).get("cargoPrice").getAsDouble();
        JsonArray list = new JsonArray();
        for (JsonObject c : data.cargoFor(countryId, cityId)) {
            if (jet && (!c.has("cities") || cityId == null)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsInt());
            o.addProperty("name", ShopData.str(c, "name"));
            o.addProperty("price", price);
            o.addProperty("costStr", data.money(price));
            list.add(o);
        }
        if (jet && list.isEmpty()) throw new ApiError("Same-day delivery is not offered at this address");
        return ShopData.with("data", list);
    }

    private static String required(Req r, String name, String message) {
        String v = r.str(name);
        if (v == null || v.isBlank() || v.equals("null")) throw new ApiError(message);
        return v.trim();
    }

    // ---- payments ----

    /** Prices the basket: gift code off the products, cargo by country (free above the limit at home). */
    private Quote quote(String owner, JsonObject receiver, String giftCode, boolean atDoor) {
        List<Baskets.Item> items = baskets.items(owner);
        if (items.isEmpty()) throw new ApiError("Your basket is empty");
        Quote q = new Quote();
        q.products = baskets.total(items);
        if (giftCode != null && !giftCode.isBlank()) {
            JsonObject g = data.giftCode(giftCode);
            q.giftCode = ShopData.str(g, "code");
            if (ShopData.has(g, "singleUse") && usedCodes.getOrDefault(owner, Set.of()).contains(q.giftCode)) {
                throw new ApiError("The gift code " + q.giftCode + " has already been used");
            }
            if (g.has("minTotal") && q.products < g.get("minTotal").getAsDouble()) {
                throw new ApiError("The gift code " + q.giftCode + " needs a basket of at least " + data.money(g.get("minTotal").getAsDouble()));
            }
            q.discount = g.has("percent") ? ShopData.round(q.products * g.get("percent").getAsDouble() / 100)
                    : Math.min(q.products, g.get("amount").getAsDouble());
        }
        int countryId = receiver == null ? data.defaultCountryId() : receiver.get("countryId").getAsInt();
        double after = ShopData.round(q.products - q.discount);
        boolean home = countryId == data.defaultCountryId();
        q.cargo = after == 0 || home && after >= data.setting("freeCargoLimit") ? 0 : data.country(countryId).get("cargoPrice").getAsDouble();
        q.fee = atDoor && after + q.cargo > 0 ? data.setting("payAtDoorFee") : 0;
        q.total = ShopData.round(after + q.cargo + q.fee);
        return q;
    }

    private JsonObject quoteJson(Quote q) {
        JsonObject o = new JsonObject();
        o.addProperty("productsTotalString", data.money(q.products - q.discount));
        if (q.discount > 0) o.addProperty("productsTotalBeforeDiscountString", data.money(q.products));
        o.addProperty("cargoPriceString", data.money(q.cargo));
        if (q.fee > 0) o.addProperty("payAtDoorPriceString", data.money(q.fee));
        o.addProperty("totalAmountString", data.money(q.total));
        return o;
    }

    /** Totals for a payment method; a gift code covering everything places the order at once. */
    JsonObject paymentInfo(String owner, Integer receiverId, String giftCode, String method) {
        JsonObject rc = receiverId == null ? null : receivers.get(receiverId);
        if (rc != null && !owner.equals(receiverOwners.get(receiverId))) rc = null;
        Quote q = quote(owner, rc, giftCode, "pay-at-door".equals(method));
        JsonObject out = ShopData.with("paymentInfo", quoteJson(q));
        if (q.giftCode != null) out.addProperty("errorMsg", "The gift code " + q.giftCode + " took " + data.money(q.discount) + " off");
        if (q.giftCode != null && q.total == 0) {
            if (rc == null) throw new ApiError("Please choose a receiver");
            Order o = place(owner, rc, q, "gift-code", "preparing");
            JsonObject foc = new JsonObject();
            foc.addProperty("transId", o.id);
            out.add("focPaymentReceived", foc);
        }
        return out;
    }

    JsonObject payAtDoor(String owner, Integer receiverId, String giftCode) {
        JsonObject rc = receiver(owner, receiverId);
        JsonObject country = data.country(rc.get("countryId").getAsInt());
        if (!ShopData.has(country, "payAtDoor")) throw new ApiError("Pay at door is not possible in " + ShopData.str(country, "name"));
        Order o = place(owner, rc, quote(owner, rc, giftCode, true), "pay-at-door", "pendingUserApproval");
        JsonObject out = new JsonObject();
        out.addProperty("transId", o.id);
        return out;
    }

    /** FenneFenRequest body: a 2D payment completes now; a 3-D Secure one waits for the bank page. */
    JsonObject cardPayment(String owner, JsonObject body, String base) {
        String number = String.valueOf(ShopData.str(body, "creditCardNumber")).replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) throw new ApiError("The card number is not valid");
        String exp = String.valueOf(ShopData.str(body, "expDate")).replaceAll("\\D", "");
        if (exp.length() != 4 && exp.length() != 6) throw new ApiError("The expiry date is not valid");
        int month = Integer.parseInt(exp.substring(0, 2)), year = Integer.parseInt(exp.substring(2));
        if (month < 1 || month > 12) throw new ApiError("The expiry date is not valid");
        if (YearMonth.of(year < 100 ? 2000 + year : year, month).isBefore(YearMonth.now())) throw new ApiError("The card has expired");
        if (!String.valueOf(ShopData.str(body, "cvc")).matches("\\d{3,4}")) throw new ApiError("The security code is not valid");
        if (data.settings.getAsJsonArray("declinedCards").toString().contains("\"" + number + "\"")) throw new ApiError("The card was declined by the bank");
        JsonObject rc = receiver(owner, ShopServer.toInt(ShopData.str(body, "receiverId")));
        boolean secure = "true".equals(ShopData.str(body, "is3DSecure"));
        Order o = place(owner, rc, quote(owner, rc, ShopData.str(body, "giftCode"), false), "credit-card", secure ? PENDING_PAYMENT : "preparing");
        JsonObject d = new JsonObject();
        d.addProperty("transcationId", o.id);
        d.addProperty("resultCode", secure ? 0 : 1);
        if (secure) {
            o.secureCode = String.format("%06d", random.nextInt(1_000_000));
            d.addProperty("htmlContent", securePage(o, base));
        }
        return ShopData.with("data", d);
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1 && (digit *= 2) > 9) digit -= 9;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** The bank's 3-D Secure page (the SMS code is shown on it, as this stand-in has no phone). */
    private String securePage(Order o, String base) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>3-D Secure</title></head><body>"
                + "<h3>3-D Secure</h3><p>Amount: " + data.money(o.quote.total) + "</p>"
                + "<p>SMS code sent to your phone: <b id=\"sms\">" + o.secureCode + "</b></p>"
                + "<form method=\"post\" action=\"" + base + "v2/3d-secure/" + o.id + "\">"
                + "<input name=\"code\" inputmode=\"numeric\"/>"
                + "<button name=\"action\" value=\"approve\">Confirm</button>"
                + "<button name=\"action\" value=\"cancel\">Cancel</button></form></body></html>";
    }

    /** The bank page's answer: "approve" with the SMS code completes the payment, anything else fails it. */
    String secureStep(Integer id, String action, String code, String base) {
        Order o = id == null ? null : orders.get(id);
        if (o == null || !PENDING_PAYMENT.equals(o.status)) return page("This payment is not waiting for approval.");
        if (action == null) return securePage(o, base);
        if ("approve".equals(action) && o.secureCode.equals(code)) {
            o.status = "preparing";
            return page("The payment was approved. You can return to the app.");
        }
        o.status = PAYMENT_FAILED;
        baskets.putBack(o.owner, o.items);
        if (o.quote.giftCode != null) usedCodes.get(o.owner).remove(o.quote.giftCode);
        return page("approve".equals(action) ? "The SMS code is wrong; the payment was cancelled." : "The payment was cancelled.");
    }

    private static String page(String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p id=\"result\">" + text + "</p></body></html>";
    }

    /** resultCode 0 waiting for the 3-D Secure step, 1 paid, 2 failed. */
    JsonObject checkComplete(String owner, Integer transId) {
        Order o = order(owner, transId);
        JsonObject out = new JsonObject();
        out.addProperty("transId", o.id);
        out.addProperty("resultCode", PENDING_PAYMENT.equals(o.status) ? 0 : PAYMENT_FAILED.equals(o.status) ? 2 : 1);
        if (PAYMENT_FAILED.equals(o.status)) out.addProperty("errorDesc", "The 3-D Secure step failed; the payment was not taken");
        return out;
    }

    private Order place(String owner, JsonObject rc, Quote q, String method, String status) {
        JsonObject copy = rc.deepCopy();
        int receiverId = nextReceiver++;
        copy.addProperty("id", receiverId);
        receivers.put(receiverId, copy);
        receiverOwners.put(receiverId, owner);
        Order o = new Order(nextOrder++, owner, baskets.take(owner), receiverId, q, method, status);
        orders.put(o.id, o);
        orderReceivers.put(receiverId, o.id);
        lastReceiver.put(owner, rc.get("id").getAsInt());
        if (q.giftCode != null) usedCodes.computeIfAbsent(owner, k -> new HashSet<>()).add(q.giftCode);
        return o;
    }

    // ---- orders ----

    private Order order(String owner, Integer id) {
        Order o = id == null ? null : orders.get(id);
        if (o == null || !o.owner.equals(owner) || o.deleted) throw new ApiError("Order " + id + " was not found");
        advance(o);
        return o;
    }

    /**
     * A paid order moves on as the shop works through it: handed to the cargo company, which gives
     * it a tracking code, shipAfterMinutes after it was placed, and delivered deliverAfterMinutes
     * after (settings).
     */
    private void advance(Order o) {
        double minutes = Duration.between(o.date, LocalDateTime.now()).toMillis() / 60_000.0;
        if ("preparing".equals(o.status) && minutes >= data.setting("shipAfterMinutes")) {
            o.status = "shipped";
            o.trackingCode = String.format("%012d", random.nextLong(1_000_000_000_000L));
        }
        if ("shipped".equals(o.status) && minutes >= data.setting("deliverAfterMinutes")) o.status = "delivered";
    }

    private static boolean placed(Order o) {
        return !o.deleted && !PENDING_PAYMENT.equals(o.status) && !PAYMENT_FAILED.equals(o.status);
    }

    JsonObject thankYou(Integer transactionId) {
        Order o = transactionId == null ? null : orders.get(transactionId);
        if (o == null || !placed(o)) throw new ApiError("Order " + transactionId + " was not found");
        JsonObject d = new JsonObject();
        d.addProperty("currencyCode", "TRY");
        d.addProperty("giftCode", o.quote.giftCode);
        d.addProperty("shippingCost", o.quote.cargo);
        d.addProperty("taxAmount", ShopData.round(o.quote.total - o.quote.total / 1.2));
        d.addProperty("totalAmount", o.quote.total);
        JsonArray ids = new JsonArray(), products = new JsonArray();
        for (Baskets.Item it : o.items) {
            JsonObject p = data.product(it.productId), row = new JsonObject();
            ids.add(it.productId);
            row.addProperty("id", it.productId);
            row.addProperty("name", ShopData.str(p, "name"));
            row.addProperty("price", baskets.lineTotal(it));
            products.add(row);
        }
        d.add("productIds", ids);
        d.add("products", products);
        return ShopData.with("data", d);
    }

    private JsonObject summary(Order o, String base) {
        JsonObject t = new JsonObject();
        t.addProperty("id", o.id);
        t.addProperty("date", o.date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
        t.addProperty("status", o.status);
        t.addProperty("statusDescription", switch (o.status) {
            case "pendingUserApproval" -> "Waiting for your approval by phone";
            case "preparing" -> "Being prepared";
            case "cancelledByOwner" -> "Cancelled";
            case "shipped" -> "On its way with the cargo company";
            case "delivered" -> "Delivered";
            default -> o.status;
        });
        t.addProperty("predictedShipmentDate", o.date.toLocalDate().plusDays(data.settings.get("cargoDays").getAsInt()).format(ShopData.DAY));
        t.addProperty("amount", data.money(o.quote.total));
        if (!o.items.isEmpty()) t.addProperty("thumbnail", base + ShopData.str(data.product(o.items.get(0).productId), "image"));
        t.addProperty("additionalItemCount", Math.max(0, o.items.size() - 1));
        boolean open = OPEN.contains(o.status);
        t.addProperty("canBeCancelledByOwner", open);
        t.addProperty("isEditableGiftNote", open);
        t.addProperty("isEditableReceiver", open);
        return t;
    }

    JsonObject list(String owner, String base) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if (o.owner.equals(owner) && placed(o)) {
            advance(o);
            mine.add(0, o);
        }
        JsonArray list = new JsonArray();
        for (Order o : mine) list.add(summary(o, base));
        return ShopData.with("transactions", list);
    }

    JsonObject detail(String owner, Integer id, String base) {
        Order o = order(owner, id);
        JsonObject rc = receivers.get(o.receiverId), shipment = new JsonObject();
        JsonObject cargo = data.cargo.get(rc.get("cargoCompanyId").getAsInt());
        shipment.addProperty("cargoCompany", ShopData.str(cargo, "name"));
        if (o.trackingCode != null) {
            shipment.addProperty("code", o.trackingCode);
            shipment.addProperty("trackingUrl", ShopData.str(cargo, "trackingUrl") + o.trackingCode);
        }
        JsonObject out = ShopData.with("paymentInfo", quoteJson(o.quote));
        out.add("basket", baskets.basketJson(o.items, base));
        out.add("transaction", summary(o, base));
        out.add("shipment", shipment);
        out.add("receiver", rc);
        return out;
    }

    JsonObject cancel(String owner, Integer id) {
        Order o = order(owner, id);
        if (!OPEN.contains(o.status)) throw new ApiError("This order can no longer be cancelled");
        o.status = "cancelledByOwner";
        return new JsonObject();
    }

    JsonObject delete(String owner, Integer id) {
        Order o = order(owner, id);
        if (!DELETABLE.contains(o.status)) throw new ApiError("Only cancelled or delivered orders can be deleted");
        o.deleted = true;
        return new JsonObject();
    }

    JsonObject giftNote(String owner, Integer id, String note) {
        Order o = order(owner, id);
        if (!OPEN.contains(o.status)) throw new ApiError("The gift note of this order can no longer be changed");
        if (note != null && note.length() > 300) throw new ApiError("The gift note can have at most 300 characters");
        receivers.get(o.receiverId).addProperty("giftNote", note == null ? "" : note);
        return new JsonObject();
    }
}
