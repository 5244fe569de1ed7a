// Stand-in for the app's PHP backend: ordering from cloud kitchens (the Store's "cloud_kitchens"),
// for both the cloud-partner screens (one kitchen's menu) and the cloud-kitchen cart (dishes of
// several kitchens): a kitchen's menu, the charges of a cart, the promo codes it may use, and
// placing the order.
package backend;

import static backend.Store.km;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CloudPartnerApi {
    /** How far from a kitchen it delivers. */
    static final double DELIVERY_RADIUS_KM = 10;
    private static final List<String> PAYMENT_MODES = Arrays.asList("Cash on Delivery", "wallet", "CC Avenue", "Paytm");

    private final Store store;

    private CloudPartnerApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, Handler> routes, Store store) {
        CloudPartnerApi api = new CloudPartnerApi(store);
        routes.put("cloud_kitchen_menu_chart", api::menuChart);
        routes.put("get_cloud_kitchen_delivery_charge", api::deliveryCharge);
        routes.put("cloud_kitchen_promo_code", api::promoCodes);
        routes.put("cloud_kitchen_order_submit", api::orderSubmit);
    }

    /**
     * res_id, food_type ("Veg": veg dishes only). data: the top dishes, data1: every dish, url: the
     * prefix of their images, fssai_no: the kitchen's licence number or "".
     */
    private JsonObject menuChart(Map<String, String> p) {
        JsonObject kitchen = store.find("cloud_kitchens", "id", p.getOrDefault("res_id", ""));
        if (kitchen == null) {
            return Handler.failure("Cloud kitchen not found");
        }
        boolean vegOnly = "Veg".equalsIgnoreCase(p.getOrDefault("food_type", ""));
        JsonArray top = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement element : kitchen.getAsJsonObject("menu").getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (vegOnly && !"Veg".equals(item.get("food_type").getAsString())) {
                continue;
            }
            JsonObject dish = new JsonObject();
            for (String field : new String[]{"item_code", "item_name", "food_price", "image", "customization",
                    "quantity", "food_type", "food_name", "sub_category"}) {
                dish.add(field, item.get(field));
            }
            all.add(dish);
            if ("1".equals(item.get("top_dish").getAsString())) {
                top.add(dish);
            }
        }
        JsonObject answer = Handler.success(top);
        answer.add("data1", all);
        answer.addProperty("url", store.imageUrl());
        answer.addProperty("fssai_no", kitchen.has("fssai_no") ? kitchen.get("fssai_no").getAsString() : "");
        return answer;
    }

    /**
     * res_id: "[id]" for one kitchen's cart, or one id per line of a mixed cart; total_price: the
     * line totals ("[150, 60]"); price: the cart's total; user_id; delivery_lat, delivery_lng.
     * data: the delivery charge; packaging_charge; gst_tax (rupees); gst_type; order_commission_text.
     */
    private JsonObject deliveryCharge(Map<String, String> p) {
        Map<JsonObject, Double> subtotals = new LinkedHashMap<>();
        String error = subtotals(p.get("res_id"), p.get("total_price"), p.get("price"), subtotals);
        if (error != null) {
            return Handler.failure(error);
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(p.getOrDefault("delivery_lat", ""));
            lng = Double.parseDouble(p.getOrDefault("delivery_lng", ""));
        } catch (NumberFormatException e) {
            return Handler.failure("Please choose a delivery address");
        }
        double delivery = 0;
        double packaging = 0;
        double gst = 0;
        double total = 0;
        List<String> rates = new ArrayList<>();
        for (Map.Entry<JsonObject, Double> entry : subtotals.entrySet()) {
            JsonObject kitchen = entry.getKey();
            if (km(lat, lng, number(kitchen, "latitude"), number(kitchen, "longitude")) > DELIVERY_RADIUS_KM) {
                return Handler.failure(kitchen.get("name").getAsString() + " does not deliver to this address");
            }
            delivery += number(kitchen, "delivery_charge");
            packaging += number(kitchen, "packaging_charge");
            gst += Math.round(entry.getValue() * number(kitchen, "gst_tax")) / 100.0;
            total += entry.getValue();
            if (!rates.contains(kitchen.get("gst_tax").getAsString())) {
                rates.add(kitchen.get("gst_tax").getAsString());
            }
        }
        JsonObject answer = Handler.success(new JsonPrimitive(money(delivery)));
        answer.addProperty("packaging_charge", money(packaging));
        answer.addProperty("gst_tax", money(gst));
        answer.addProperty("gst_type", rates.size() == 1 ? "GST (" + rates.get(0) + "%)" : "GST");
        JsonObject user = store.find("users", "id", p.getOrDefault("user_id", ""));
        double commission = user == null ? 0 : number(user, "order_commission");
        answer.addProperty("order_commission_text", commission == 0 ? ""
                : "You earn " + money(commission) + "% commission (Rs " + money(Math.round(total * commission) / 100.0)
                + ") on this order");
        return answer;
    }

    /**
     * res_id and sub_total as for the charges, mobile_no. data: the cloud-kitchen promo codes valid
     * today for these kitchens whose minimum bill the cart reaches, with the discount it would get.
     */
    private JsonObject promoCodes(Map<String, String> p) {
        Map<JsonObject, Double> subtotals = new LinkedHashMap<>();
        String error = subtotals(p.get("res_id"), p.get("sub_total"), null, subtotals);
        if (error != null) {
            return Handler.failure(error);
        }
        double bill = 0;
        List<String> kitchenIds = new ArrayList<>();
        for (Map.Entry<JsonObject, Double> entry : subtotals.entrySet()) {
            bill += entry.getValue();
            kitchenIds.add(entry.getKey().get("id").getAsString());
        }
        String today = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
        JsonArray codes = new JsonArray();
        for (JsonElement element : store.table("promo_codes")) {
            JsonObject promo = element.getAsJsonObject();
            String resId = promo.get("res_id").getAsString();
            if (!"Cloud Kitchen".equals(promo.get("customer_type").getAsString())
                    || !(resId.isEmpty() || kitchenIds.contains(resId))
                    || today.compareTo(promo.get("validity_from").getAsString()) < 0
                    || today.compareTo(promo.get("validity_to").getAsString()) > 0
                    || bill < number(promo, "min_bill")) {
                continue;
            }
            double discount = number(promo, "discount_value");
            if ("percent".equals(promo.get("discount_type").getAsString())) {
                discount = Math.min(Math.round(bill * discount) / 100.0, number(promo, "max_discount"));
            }
            JsonObject code = new JsonObject();
            for (String field : new String[]{"p_id", "promo_code", "validity_from", "validity_to", "promo_description"}) {
                code.add(field, promo.get(field));
            }
            code.addProperty("discount_amount", money(discount));
            codes.add(code);
        }
        return Handler.success(codes);
    }

    /**
     * res_id ("[id]" or one per line), user_id, mobile_no, order_type, order_detail[] (5 strings a
     * line: name, code, quantity, unit price, line total), delivery_charge, packaging_charge,
     * gst_tax, discount, promo_code, apc_id, wallet_cashback_val, total_price (the grand total),
     * payment_mode, delivery_area, delivery_lat, delivery_lng. One order, whose res_id is the first
     * kitchen's (each item keeps its own); data: [{ord_id, order_id}].
     * Cash orders wait for the kitchen ("pending"); the others for their payment ("payment_pending").
     */
    private JsonObject orderSubmit(Map<String, String> p) {
        JsonObject user = store.find("users", "id", p.getOrDefault("user_id", ""));
        List<String> detail = list(p.get("order_detail[]"));
        List<String> resIds = list(p.get("res_id"));
        String mode = p.getOrDefault("payment_mode", "");
        if (user == null) {
            return Handler.failure("Please sign in again");
        } else if (detail.isEmpty() || detail.size() % 5 != 0) {
            return Handler.failure("Your cart is empty");
        } else if (!PAYMENT_MODES.contains(mode)) {
            return Handler.failure("Please choose a payment mode");
        }
        int lines = detail.size() / 5;
        if (resIds.size() != 1 && resIds.size() != lines) {
            return Handler.failure("Cloud kitchen not found");
        }
        JsonArray items = new JsonArray();
        double subtotal = 0;
        for (int i = 0; i < lines; i++) {
            String resId = resIds.get(resIds.size() == 1 ? 0 : i);
            JsonObject kitchen = store.find("cloud_kitchens", "id", resId);
            String code = detail.get(i * 5 + 1);
            if (kitchen == null) {
                return Handler.failure("Cloud kitchen not found");
            } else if (!onMenu(kitchen, code)) {
                return Handler.failure(detail.get(i * 5) + " is not on the menu of " + kitchen.get("name").getAsString());
            }
            JsonObject item = new JsonObject();
            item.addProperty("item_code", code);
            item.addProperty("item_name", detail.get(i * 5));
            item.addProperty("qty", detail.get(i * 5 + 2));
            item.addProperty("price", detail.get(i * 5 + 3));
            item.addProperty("total", detail.get(i * 5 + 4));
            item.addProperty("res_id", resId);
            items.add(item);
            try {
                subtotal += Double.parseDouble(detail.get(i * 5 + 4));
            } catch (NumberFormatException e) {
                return Handler.failure("Your cart is empty");
            }
        }
        double payable;
        try {
            payable = Double.parseDouble(p.getOrDefault("total_price", ""));
        } catch (NumberFormatException e) {
            return Handler.failure("Order amount is missing");
        }
        String ordId = String.valueOf(store.table("orders").size() + 1);
        LocalDateTime now = LocalDateTime.now();
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "CK" + (100000 + Integer.parseInt(ordId)));
        order.addProperty("ord_id", ordId);
        order.addProperty("user_id", user.get("id").getAsString());
        order.addProperty("mobile_no", p.getOrDefault("mobile_no", ""));
        order.addProperty("order_group", resIds.size() == 1 ? "Cloud Partner" : "Cloud Kitchen");
        order.addProperty("res_id", resIds.get(0));
        order.addProperty("order_type", p.getOrDefault("order_type", ""));
        order.add("items", items);
        order.addProperty("total_price", money(subtotal));
        for (String field : new String[]{"delivery_charge", "packaging_charge", "gst_tax", "discount"}) {
            String value = p.getOrDefault(field, "").trim();
            order.addProperty(field, value.isEmpty() || value.equals("null") ? "0" : value);
        }
        for (String field : new String[]{"promo_code", "apc_id", "wallet_cashback_val", "delivery_lat", "delivery_lng"}) {
            order.addProperty(field, p.getOrDefault(field, ""));
        }
        order.addProperty("payable_amount", money(payable));
        order.addProperty("payment_mode", mode);
        order.addProperty("status", mode.equals("Cash on Delivery") ? "pending" : "payment_pending");
        order.addProperty("date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        order.addProperty("time", now.format(DateTimeFormatter.ofPattern("HH:mm")));
        order.addProperty("address", p.getOrDefault("delivery_area", ""));
        store.table("orders").add(order);

        JsonObject placed = new JsonObject();
        placed.addProperty("ord_id", ordId);
        placed.add("order_id", order.get("order_id"));
        JsonArray data = new JsonArray();
        data.add(placed);
        return Handler.success(data);
    }

    /**
     * Fills subtotals (kitchen -> its part of the cart) from the res_id list and the line totals
     * beside it; one kitchen takes all lines, or price when no line totals came. Returns an error.
     */
    private String subtotals(String resIdList, String totalList, String price, Map<JsonObject, Double> subtotals) {
        List<String> resIds = list(resIdList);
        List<String> totals = list(totalList);
        if (totals.isEmpty() && price != null && !price.trim().isEmpty()) {
            totals.add(price.trim());
        }
        if (resIds.isEmpty() || totals.isEmpty() || (resIds.size() != 1 && resIds.size() != totals.size())) {
            return "Your cart is empty";
        }
        for (int i = 0; i < totals.size(); i++) {
            JsonObject kitchen = store.find("cloud_kitchens", "id", resIds.get(resIds.size() == 1 ? 0 : i));
            if (kitchen == null) {
                return "Cloud kitchen not found";
            }
            try {
                subtotals.merge(kitchen, Double.parseDouble(totals.get(i)), Double::sum);
            } catch (NumberFormatException e) {
                return "Your cart is empty";
            }
        }
        return null;
    }

    private static boolean onMenu(JsonObject kitchen, String itemCode) {
        for (JsonElement item : kitchen.getAsJsonObject("menu").getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("item_code").getAsString().equals(itemCode)) {
                return true;
            }
        }
        return false;
    }

    /** The elements of a list the app sends as Java's List.toString ("[a, b]"); none for "null" or "". */
    private static List<String> list(String text) {
        List<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        String inner = text.trim().replaceAll("^\\[|\\]$", "").trim();
        if (inner.isEmpty() || inner.equals("null")) {
            return list;
        }
        for (String part : inner.split(",")) {
            list.add(part.trim());
        }
        return list;
    }

    private static double number(JsonObject row, String field) {
        try {
            return Double.parseDouble(row.get(field).getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Whole rupees without decimals ("25"), else two ("16.50"). */
    private static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.ROOT, "%.2f", amount);
    }
}
