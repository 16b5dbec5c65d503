// Stand-in replacement for the shop's backend: one basket per user (or per device for a guest),
// with add, increase, decrease, remove, add-ons and gift wrap, and the totals.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stubs.backend.ShopServer.ApiError;

final class Baskets {

    static final class Item {
        final int productId;
        int id;
        int quantity = 1, photoCount;
        /** A product of a bundle, under the bundle's line: the bundle's price covers it. */
        boolean inBundle;
        Integer optionId;
        String printType;
        JsonArray photos;
        JsonElement customization;
        final List<Item> addons = new ArrayList<>();

        Item(int productId) {
            this.productId = productId;
        }
    }

    private final ShopData data;
    private final Map<String, List<Item>> baskets = new HashMap<>();
    private int nextId = 5001;

    Baskets(ShopData data) {
        this.data = data;
    }

    List<Item> items(String owner) {
        return baskets.computeIfAbsent(owner, k -> new ArrayList<>());
    }

    /**
     * Adds a product. Body keys: productId, or promotionId for a product added as it is (nothing
     * to prepare: accessories, gift boxes, bundles); optionId (a calendar's stands for its month
     * and language, see ShopData.option), printType, quantity, photos
     * ([{photoUrl, photoCount, photoCaption, isCropped}]), customization / fontAndColor, and
     * addOnOrderId (the basket item an add-on, a gift wrap or a bundle's product belongs to).
     * Returns the new item's id.
     */
    int add(String owner, JsonObject body) {
        String productId = ShopData.str(body, "productId");
        JsonObject p = data.product(ShopServer.toInt(productId != null ? productId : ShopData.str(body, "promotionId")));
        int pid = p.get("id").getAsInt();
        if (ShopData.has(p, "outOfStock")) throw new ApiError(ShopData.str(p, "name") + " is out of stock");
        Item it = new Item(pid);
        List<Integer> allowed = ShopData.ids(p, "options");
        it.optionId = ShopServer.toInt(ShopData.str(body, "optionId"));
        if (it.optionId == null && !allowed.isEmpty()) it.optionId = allowed.get(0);
        JsonObject option = data.option(it.optionId);
        if (it.optionId != null && (option == null || !allowed.contains(it.optionId) && !allowed.contains(it.optionId / 1000))) {
            throw new ApiError("Option " + it.optionId + " does not belong to " + ShopData.str(p, "name"));
        }
        it.photos = body.has("photos") && body.get("photos").isJsonArray() ? body.getAsJsonArray("photos") : new JsonArray();
        for (JsonElement ph : it.photos) {
            Integer n = ShopServer.toInt(ShopData.str(ph.getAsJsonObject(), "photoCount"));
            it.photoCount += n == null || n < 1 ? 1 : n;
        }
        if (option != null && option.has("minPhotoCount")) {
            int min = option.get("minPhotoCount").getAsInt(), max = option.get("maxPhotoCount").getAsInt();
            if (it.photos.size() < min) throw new ApiError("Please choose at least " + min + " photos");
            if (max > 0 && it.photos.size() > max) throw new ApiError("Please choose at most " + max + " photos");
        }
        Integer quantity = ShopServer.toInt(ShopData.str(body, "quantity"));
        it.quantity = quantity == null || quantity < 1 ? 1 : Math.min(quantity, 99);
        it.printType = ShopData.str(body, "printType");
        if (it.printType == null && option != null && option.has("printType")) it.printType = option.get("printType").getAsString();
        it.customization = body.has("customization") ? body.get("customization") : body.get("fontAndColor");
        Integer parentId = ShopServer.toInt(ShopData.str(body, "addOnOrderId"));
        if (parentId == null || parentId <= 0) {
            it.id = nextId++;
            items(owner).add(it);
            return it.id;
        }
        Item parent = null;
        for (Item i : items(owner)) if (i.id == parentId) parent = i;
        if (parent == null) throw new ApiError("Basket item " + parentId + " was not found");
        JsonObject parentProduct = data.product(parent.productId);
        if ("GiftWrap".equals(ShopData.str(p, "type"))) {
            if (!parentProduct.has("giftWrapProduct") || parentProduct.get("giftWrapProduct").getAsInt() != pid) {
                throw new ApiError(ShopData.str(parentProduct, "name") + " cannot be wrapped with " + ShopData.str(p, "name"));
            }
            if (giftWrapped(parent)) throw new ApiError(ShopData.str(parentProduct, "name") + " is already gift wrapped");
        }
        if ("Bundle".equals(ShopData.str(parentProduct, "type"))) {
            if (!ShopData.ids(parentProduct, "bundle").contains(pid)) throw new ApiError(ShopData.str(p, "name") + " is not part of " + ShopData.str(parentProduct, "name"));
            it.inBundle = true;
        }
        it.id = nextId++;
        parent.addons.add(it);
        return it.id;
    }

    /** operationType 1 increases, 2 decreases (removing at zero), 3 removes the item or add-on. */
    void update(String owner, Integer basketItemId, Integer operationType) {
        List<Item> list = items(owner);
        for (Item top : list) {
            List<Item> holder = null;
            Item found = null;
            if (basketItemId != null && top.id == basketItemId) {
                holder = list;
                found = top;
            } else {
                for (Item a : top.addons) if (basketItemId != null && a.id == basketItemId) {
                    holder = top.addons;
                    found = a;
                }
            }
            if (found == null) continue;
            int op = operationType == null ? 0 : operationType;
            if (op == 1) {
                if (found.quantity >= 99) throw new ApiError("At most 99 pieces can be ordered");
                found.quantity++;
            } else if (op == 2) {
                if (--found.quantity <= 0) holder.remove(found);
            } else if (op == 3) {
                holder.remove(found);
            } else {
                throw new ApiError("Unknown basket operation " + operationType);
            }
            return;
        }
        throw new ApiError("Basket item " + basketItemId + " was not found");
    }

    void merge(String from, String to) {
        if (from.equals(to)) return;
        List<Item> guest = baskets.remove(from);
        if (guest != null) items(to).addAll(guest);
    }

    /** Empties a basket, handing over its items (for an order). */
    List<Item> take(String owner) {
        List<Item> list = baskets.remove(owner);
        return list == null ? new ArrayList<>() : list;
    }

    void putBack(String owner, List<Item> list) {
        items(owner).addAll(0, list);
    }

    double lineTotal(Item it) {
        if (it.inBundle) return 0;
        JsonObject p = data.product(it.productId);
        double per = ShopData.has(p, "pricePerPhoto") ? Math.max(1, it.photoCount) : 1;
        return ShopData.round(data.unitPrice(p) * per * it.quantity);
    }

    double total(List<Item> list) {
        double sum = 0;
        for (Item it : list) {
            sum += lineTotal(it);
            for (Item a : it.addons) sum += lineTotal(a);
        }
        return ShopData.round(sum);
    }

    private boolean giftWrapped(Item it) {
        for (Item a : it.addons) if ("GiftWrap".equals(ShopData.str(data.product(a.productId), "type"))) return true;
        return false;
    }

    JsonObject cart(String owner, String base, Integer createdId) {
        JsonObject out = ShopData.with("basket", basketJson(items(owner), base));
        if (createdId != null) out.addProperty("createdBasketItemId", createdId);
        return out;
    }

    /** CartBasketModel: items with their add-ons, and the total. */
    JsonObject basketJson(List<Item> list, String base) {
        JsonArray items = new JsonArray();
        for (Item it : list) {
            JsonObject o = itemJson(it, base);
            // The basket shows a line's add-ons (its gift box, a bundle's products) only when set.
            o.addProperty("isGiftWrapAdded", !it.addons.isEmpty());
            JsonArray addons = new JsonArray();
            for (Item a : it.addons) {
                JsonObject ao = itemJson(a, base);
                ao.addProperty("addonOrderId", it.id);
                addons.add(ao);
            }
            o.add("addonOrders", addons);
            JsonObject option = new JsonObject();
            option.addProperty("count", it.photoCount);
            if (it.printType != null) {
                JsonObject type = data.root.getAsJsonObject("printTypes").getAsJsonObject(it.printType);
                option.addProperty("printType", type == null ? it.printType : ShopData.str(type, "title"));
            }
            o.add("orderProductOption", option);
            items.add(o);
        }
        double total = total(list);
        JsonObject price = new JsonObject();
        price.addProperty("totalAmount", total);
        price.addProperty("totalAmountString", data.money(total));
        price.addProperty("currency", data.currency);
        JsonObject basket = new JsonObject();
        basket.addProperty("cargoDate", data.cargoDate());
        basket.add("price", price);
        basket.add("items", items);
        return basket;
    }

    private JsonObject itemJson(Item it, String base) {
        JsonObject p = data.product(it.productId), o = new JsonObject();
        o.addProperty("id", it.id);
        o.addProperty("isEditable", it.photos.size() > 0);
        o.addProperty("itemCount", it.photoCount);
        o.addProperty("quantity", it.quantity);
        o.addProperty("orderItemPriceString", data.money(lineTotal(it)));
        JsonObject product = cartProduct(p, base);
        if (p.has("giftWrapProduct")) {
            product.addProperty("isGiftWrapAddable", true);
            product.add("giftWrapProduct", cartProduct(data.product(p.get("giftWrapProduct").getAsInt()), base));
        }
        o.add("product", product);
        return o;
    }

    private JsonObject cartProduct(JsonObject p, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        o.addProperty("name", ShopData.str(p, "name"));
        o.addProperty("type", ShopData.str(p, "type"));
        o.addProperty("image", base + ShopData.str(p, "image"));
        o.add("price", data.priceJson(p));
        o.addProperty("isGiftWrapAddable", false);
        return o;
    }
}
