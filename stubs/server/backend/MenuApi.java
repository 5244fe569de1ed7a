// Stand-in for the app's PHP backend: ordering from a menu. The menu chart of a restaurant, the
// minimum-order check, the delivery quote for an address, and promo codes (the list for a cart, and
// applying one, for every flow: restaurant, event, cloud kitchen, cloud partner).
package backend;

import static backend.Store.km;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.Map;

final class MenuApi {
    /** Delivery charge is the restaurant's own up to BASE_KM, plus PER_KM a km beyond, up to MAX_KM. */
    private static final double BASE_KM = 3, MAX_KM = 15;
    private static final int PER_KM = 10, MAX_COD = 2000;

    private final Store store;

    private MenuApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, Handler> routes, Store store) {
        MenuApi api = new MenuApi(store);
        routes.put("restaurant_menu_chart", api::menuChart);
        routes.put("check_min_order_amount", api::minOrder);
        routes.put("get_delivery_charge_new", api::deliveryCharge);
        routes.put("promo_code", api::promoCodes);
        routes.put("apply_promo_code_final", api::applyPromoCode);
    }

    /** res_id, food_type ("Veg" or all), delivery_category: data holds the top dishes, data1 every dish. */
    private JsonObject menuChart(Map<String, String> p) {
        JsonObject restaurant = store.find("restaurants", "id", p.getOrDefault("res_id", ""));
        if (restaurant == null) {
            return Handler.failure("Restaurant not found");
        }
        boolean vegOnly = p.getOrDefault("food_type", "").equalsIgnoreCase("Veg");
        JsonArray top = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement element : restaurant.getAsJsonObject("menu").getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (vegOnly && !item.get("food_type").getAsString().equalsIgnoreCase("Veg")) {
                continue;
            }
            // a home chef's dish cooked for other delivery slots than the one asked
            if (item.has("delivery_category") && !p.getOrDefault("delivery_category", "").isEmpty()
                    && !("," + item.get("delivery_category").getAsString() + ",").contains("," + p.get("delivery_category") + ",")) {
                continue;
            }
            JsonObject dish = new JsonObject();
            for (String field : new String[]{"item_code", "item_name", "food_name", "sub_category", "food_type",
                    "customization", "image"}) {
                dish.add(field, item.get(field));
            }
            dish.add("file", item.get("image"));
            // a size priced 0 is not on offer
            String[] sizes = item.get("quantity").getAsString().split(",");
            String[] prices = item.get("food_price").getAsString().split(",");
            StringBuilder quantity = new StringBuilder();
            StringBuilder price = new StringBuilder();
            for (int i = 0; i < sizes.length; i++) {
                if (!prices[i].equals("0")) {
                    quantity.append(quantity.length() == 0 ? "" : ",").append(sizes[i]);
                    price.append(price.length() == 0 ? "" : ",").append(prices[i]);
                }
            }
            dish.addProperty("quantity", quantity.toString());
            dish.addProperty("food_price", price.toString());
            all.add(dish);
            if (item.get("top_dish").getAsString().equals("1")) {
                top.add(dish);
            }
        }
        if (all.size() == 0) {
            return Handler.failure("No item found");
        }
        JsonObject answer = Handler.success(top);
        answer.add("data1", all);
        answer.addProperty("url", store.imageUrl());
        answer.add("fssai_no", restaurant.get("fssai_no"));
        return answer;
    }

    /** amount, res_id: passes when the amount reaches the place's minimum order. */
    private JsonObject minOrder(Map<String, String> p) {
        JsonObject place = place(p.getOrDefault("res_id", ""));
        if (place == null) {
            return Handler.failure("Restaurant not found");
        }
        int minimum = place.get("min_order_amount").getAsInt();
        JsonObject answer = number(p.get("amount")).compareTo(BigDecimal.valueOf(minimum)) >= 0
                ? Handler.success(null)
                : Handler.failure("Minimum order amount is Rs " + minimum + ". Please add more items.");
        answer.addProperty("max_cod_amt", String.valueOf(MAX_COD));
        return answer;
    }

    /**
     * price, res_id, delivery_lat, delivery_lng, delivery_area, order_type: data is the delivery
     * charge (none for pickup and table booking), with packaging_charge and gst_tax on the price.
     */
    private JsonObject deliveryCharge(Map<String, String> p) {
        JsonObject place = place(p.getOrDefault("res_id", ""));
        if (place == null) {
            return Handler.failure("Restaurant not found");
        }
        String orderType = p.getOrDefault("order_type", "");
        int charge = 0;
        if (!orderType.equals("Pickup Order") && !orderType.equals("Table Booking")) {
            double km;
            try {
                km = km(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble(),
                        Double.parseDouble(p.get("delivery_lat")), Double.parseDouble(p.get("delivery_lng")));
            } catch (RuntimeException e) {
                return Handler.failure("Please select your delivery address");
            }
            if (km > MAX_KM) {
                return Handler.failure("Sorry, " + place.get("name").getAsString() + " does not deliver to "
                        + p.getOrDefault("delivery_area", "this address"));
            }
            charge = place.get("delivery_charge").getAsInt() + PER_KM * (int) Math.ceil(Math.max(0, km - BASE_KM));
        }
        String gstRate = place.get("gst_tax").getAsString();
        BigDecimal gst = number(p.get("price")).multiply(new BigDecimal(gstRate)).divide(BigDecimal.valueOf(100), 2,
                RoundingMode.HALF_UP);
        JsonObject answer = Handler.success(new JsonPrimitive(String.valueOf(charge)));
        answer.add("packaging_charge", place.get("packaging_charge"));
        answer.addProperty("gst_tax", gst.stripTrailingZeros().toPlainString());
        answer.addProperty("gst_type", "GST (" + gstRate + "%)");
        return answer;
    }

    /** res_id, sub_total, mobile_no: the codes that can be applied to this cart today. */
    private JsonObject promoCodes(Map<String, String> p) {
        JsonObject user = store.find("users", "mobile", p.getOrDefault("mobile_no", "").trim());
        BigDecimal subTotal = number(p.get("sub_total"));
        JsonArray codes = new JsonArray();
        for (JsonElement element : store.table("promo_codes")) {
            JsonObject promo = element.getAsJsonObject();
            if (refusal(promo, user, p.getOrDefault("res_id", ""), subTotal) == null) {
                JsonObject code = new JsonObject();
                for (String field : new String[]{"p_id", "promo_code", "validity_from", "validity_to", "promo_description"}) {
                    code.add(field, promo.get(field));
                }
                code.addProperty("discount_amount", promo.get("discount_value").getAsString()
                        + (promo.get("discount_type").getAsString().equals("percent") ? "%" : ""));
                codes.add(code);
            }
        }
        return codes.size() == 0 ? Handler.failure("No promo code available") : Handler.success(codes);
    }

    /**
     * promo_code, mobile_no, bill_price, item_code or res_item_id (the cart's item codes, as
     * "[101, 104]"), item_qty, total_price: checks the code for this customer, place and bill and
     * records it; data is the discount to take off the bill, with the code's free extra item (name and price,
     * both "" when it has none) and its wallet cashback.
     */
    private JsonObject applyPromoCode(Map<String, String> p) {
        JsonObject promo = null;
        for (JsonElement element : store.table("promo_codes")) {
            if (element.getAsJsonObject().get("promo_code").getAsString().equalsIgnoreCase(p.getOrDefault("promo_code", "").trim())) {
                promo = element.getAsJsonObject();
            }
        }
        if (promo == null) {
            return Handler.failure("Invalid promo code");
        }
        String items = p.getOrDefault("item_code", "").replaceAll("[\\[\\] ]", "");
        if (items.isEmpty()) {
            items = p.getOrDefault("res_item_id", "").replaceAll("[\\[\\] ]", "");
        }
        String placeId = "";
        for (JsonElement element : store.table("restaurants")) {
            for (JsonElement item : element.getAsJsonObject().getAsJsonObject("menu").getAsJsonArray("items")) {
                if (("," + items + ",").contains("," + item.getAsJsonObject().get("item_code").getAsString() + ",")) {
                    placeId = element.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        JsonObject user = store.find("users", "mobile", p.getOrDefault("mobile_no", "").trim());
        BigDecimal bill = number(p.get("bill_price"));
        String refusal = refusal(promo, user, placeId, bill);
        if (refusal != null) {
            return Handler.failure(refusal);
        }
        BigDecimal value = new BigDecimal(promo.get("discount_value").getAsString());
        BigDecimal discount = promo.get("discount_type").getAsString().equals("percent")
                ? bill.multiply(value).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN)
                        .min(new BigDecimal(promo.get("max_discount").getAsString()))
                : value;
        JsonObject applied = new JsonObject();
        applied.addProperty("id", store.nextId("applied_promo_codes"));
        applied.add("promo_code", promo.get("promo_code"));
        applied.addProperty("mobile_no", p.getOrDefault("mobile_no", ""));
        applied.addProperty("discount", discount.toPlainString());
        applied.addProperty("date", LocalDate.now().toString());
        store.table("applied_promo_codes").add(applied);

        JsonObject data = new JsonObject();
        data.add("promo_code", promo.get("promo_code"));
        data.addProperty("discount", discount.toPlainString());
        data.add("wallet_cashback_val", promo.get("wallet_cashback_val"));
        data.add("apc_id", applied.get("id"));
        data.add("extra_item_name", promo.get("extra_item_name"));
        data.add("extra_item_price", promo.get("extra_item_price"));
        return Handler.success(data);
    }

    /** Why the code can't be used by this customer at this place (id, or "" when unknown) on this bill, or null. */
    private static String refusal(JsonObject promo, JsonObject user, String placeId, BigDecimal bill) {
        String today = LocalDate.now().toString();
        String type = promo.get("customer_type").getAsString();
        String resId = promo.get("res_id").getAsString();
        if (today.compareTo(promo.get("validity_from").getAsString()) < 0
                || today.compareTo(promo.get("validity_to").getAsString()) > 0) {
            return "This promo code has expired";
        } else if (user == null || !type.isEmpty() && !type.equals(user.get("customer_type").getAsString())) {
            return "This promo code is not valid for your account";
        } else if (!resId.isEmpty() && !resId.equals(placeId)) {
            return "This promo code is not valid for this restaurant";
        } else if (bill.compareTo(new BigDecimal(promo.get("min_bill").getAsString())) < 0) {
            return "This promo code is valid on orders above Rs " + promo.get("min_bill").getAsString();
        }
        return null;
    }

    /** The restaurant, or else the cloud kitchen, of that id. */
    private JsonObject place(String id) {
        JsonObject restaurant = store.find("restaurants", "id", id);
        return restaurant != null ? restaurant : store.find("cloud_kitchens", "id", id);
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
