// Stand-in for the app's PHP backend: the cloud-kitchen side (the kitchens near a point, their food
// categories and dishes, a customer's cloud-kitchen order history, an owner's managers), on the
// Store's "cloud_kitchens", "orders" and "users" tables.
package backend;

import static backend.Store.km;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CloudKitchenApi {
    /** How far a kitchen delivers, in km. */
    private static final double DELIVERY_RADIUS_KM = 15;

    private final Store store;

    private CloudKitchenApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, Handler> routes, Store store) {
        CloudKitchenApi api = new CloudKitchenApi(store);
        routes.put("get_home_page_cloud_kichen", api::home);
        routes.put("get_search_cloud_kitchen", api::search);
        routes.put("get_cloud_kichen_category", api::categories);
        routes.put("get_cloud_kitchen_food_item", api::foodItems);
        routes.put("get_cloud_kitchen_history", api::history);
        routes.put("get_managers_list", api::managers);
    }

    /** latitude, longitude: the banner and the kitchens that deliver there. */
    private JsonObject home(Map<String, String> p) {
        List<JsonObject> kitchens = near(p.get("latitude"), p.get("longitude"));
        JsonObject answer;
        if (kitchens.isEmpty()) {
            answer = Handler.failure("No cloud kitchen delivers to this location");
        } else {
            JsonArray list = new JsonArray();
            for (JsonObject kitchen : kitchens) {
                list.add(copy(kitchen, new JsonObject(), "id", "name", "restaurant_address", "services", "logo",
                        "food_type", "cuisines", "res_rating", "open_time", "close_time", "discount", "availabel_status",
                        "amt_per_person"));
            }
            answer = Handler.success(null);
            answer.add("cloud_kitchen", list);
        }
        answer.addProperty("image_url", store.imageUrl());
        answer.addProperty("cloud_banner", store.imageUrl() + "cloud_banner.png");
        return answer;
    }

    /** res_lat, res_lng: the kitchens that deliver there, as search results. */
    private JsonObject search(Map<String, String> p) {
        List<JsonObject> kitchens = near(p.get("res_lat"), p.get("res_lng"));
        if (kitchens.isEmpty()) {
            return Handler.failure("No cloud kitchen delivers to this location");
        }
        JsonArray list = new JsonArray();
        for (JsonObject kitchen : kitchens) {
            JsonObject row = new JsonObject();
            row.add("res_id", kitchen.get("id"));
            row.add("restaurant_name", kitchen.get("name"));
            list.add(copy(kitchen, row, "restaurant_address", "services", "availabel_status", "banner_image", "logo",
                    "food_type", "delivery_time", "pickup_time", "cuisines", "res_rating", "open_time", "close_time",
                    "discount", "amt_per_person"));
        }
        JsonObject answer = Handler.success(list);
        answer.addProperty("img_url", store.imageUrl());
        return answer;
    }

    /**
     * latitude, longitude: the food categories of the kitchens that deliver there, one per name
     * (its id, food_category, is the name, so "Snacks" of two kitchens is one category).
     */
    private JsonObject categories(Map<String, String> p) {
        Map<String, JsonObject> categories = new LinkedHashMap<>();
        for (JsonObject kitchen : near(p.get("latitude"), p.get("longitude"))) {
            for (JsonElement element : kitchen.getAsJsonObject("menu").getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("food_category", category.get("name"));
                row.add("food_name", category.get("name"));
                row.add("category_image", category.get("image"));
                categories.putIfAbsent(category.get("name").getAsString(), row);
            }
        }
        if (categories.isEmpty()) {
            return Handler.failure("No cloud kitchen delivers to this location");
        }
        JsonObject answer = Handler.success(null);
        answer.addProperty("image_url", store.imageUrl());
        JsonArray list = new JsonArray();
        categories.values().forEach(list::add);
        answer.add("cloud_kitchen", list);
        return answer;
    }

    /** latitude, longitude, food_category: that category's sub-categories and dishes near there. */
    private JsonObject foodItems(Map<String, String> p) {
        Set<String> subCategories = new LinkedHashSet<>();
        JsonArray items = new JsonArray();
        for (JsonObject kitchen : near(p.get("latitude"), p.get("longitude"))) {
            JsonObject menu = kitchen.getAsJsonObject("menu");
            for (JsonElement category : menu.getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("name").getAsString().equals(p.get("food_category"))) {
                    category.getAsJsonObject().getAsJsonArray("sub_categories").forEach(sub -> subCategories.add(sub.getAsString()));
                }
            }
            for (JsonElement dish : menu.getAsJsonArray("items")) {
                JsonObject item = dish.getAsJsonObject();
                if (item.get("food_name").getAsString().equals(p.get("food_category"))) {
                    JsonObject row = new JsonObject();
                    row.add("res_item_id", item.get("item_code"));
                    copy(item, row, "item_name", "food_price", "food_name", "sub_category", "food_type", "image",
                            "customization", "quantity");
                    row.add("restaurant_name", kitchen.get("name"));
                    row.add("res_id", kitchen.get("id"));
                    items.add(row);
                }
            }
        }
        if (items.size() == 0) {
            return Handler.failure("No dishes in this category near you");
        }
        JsonObject answer = Handler.success(null);
        answer.addProperty("image_url", store.imageUrl());
        JsonArray subs = new JsonArray();
        for (String sub : subCategories) {
            JsonObject row = new JsonObject();
            row.addProperty("sub_category", sub);
            subs.add(row);
        }
        answer.add("food_sub_category", subs);
        answer.add("food_item", items);
        return answer;
    }

    /**
     * user_id, from_date, to_date (yyyy-MM-dd, or "" for no bound): the user's cloud-kitchen and
     * cloud-partner orders in that range, newest first, with their count and payable total.
     */
    private JsonObject history(Map<String, String> p) {
        String from = p.getOrDefault("from_date", "");
        String to = p.getOrDefault("to_date", "");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : store.table("orders")) {
            JsonObject order = element.getAsJsonObject();
            String group = order.get("order_group").getAsString();
            String date = order.get("date").getAsString();
            if (order.get("user_id").getAsString().equals(p.get("user_id"))
                    && (group.equals("Cloud Kitchen") || group.equals("Cloud Partner"))
                    && (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) {
                orders.add(order);
            }
        }
        if (orders.isEmpty()) {
            return Handler.failure("No orders found");
        }
        orders.sort((a, b) -> (b.get("date").getAsString() + b.get("time").getAsString())
                .compareTo(a.get("date").getAsString() + a.get("time").getAsString()));
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject order : orders) {
            list.add(historyRow(order));
            total += Double.parseDouble(order.get("payable_amount").getAsString());
        }
        JsonObject answer = Handler.success(list);
        answer.addProperty("img_url", store.imageUrl());
        answer.addProperty("total_order", String.valueOf(orders.size()));
        answer.addProperty("total_amt", String.format("%.2f", total));
        return answer;
    }

    /** user_id of an owner: the managers who work for them. */
    private JsonObject managers(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (JsonElement element : store.table("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("owner_id").getAsString().equals(p.getOrDefault("user_id", "-"))) {
                JsonObject row = new JsonObject();
                row.add("reg_id", user.get("id"));
                row.add("full_name", user.get("full_name"));
                list.add(row);
            }
        }
        return list.size() == 0 ? Handler.failure("No managers found") : Handler.success(list);
    }

    /** One order as the history list reads it: the items as parallel comma lists. */
    private JsonObject historyRow(JsonObject order) {
        List<String> names = new ArrayList<>();
        List<String> quantities = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        List<String> totals = new ArrayList<>();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            names.add(item.get("item_name").getAsString());
            quantities.add(item.get("qty").getAsString());
            prices.add(item.get("price").getAsString());
            totals.add(item.get("total").getAsString());
        }
        // res_id is one kitchen's id, or the app's list of them ("[1, 1]")
        String kitchenId = order.get("res_id").getAsString().replaceAll("[\\[\\] ]", "").split(",")[0];
        JsonObject kitchen = store.find("cloud_kitchens", "id", kitchenId);
        JsonObject row = new JsonObject();
        row.add("order_id", order.get("order_id"));
        row.addProperty("food_item", String.join(",", names));
        row.addProperty("food_qty", String.join(",", quantities));
        row.addProperty("food_price", String.join(",", prices));
        row.addProperty("total_price", String.join(",", totals));
        row.addProperty("restaurant_name", kitchen == null ? "" : kitchen.get("name").getAsString());
        row.addProperty("restaurant_address", kitchen == null ? "" : kitchen.get("restaurant_address").getAsString());
        row.addProperty("logo", kitchen == null ? "" : kitchen.get("logo").getAsString());
        row.add("delivery_area", order.get("address"));
        copy(order, row, "date", "time", "status", "payable_amount", "payment_mode", "delivery_charge",
                "packaging_charge", "gst_tax", "discount", "promo_code", "order_type", "extra_charge_name", "extra_charge");
        for (String field : new String[]{"no_of_persons", "no_of_members"}) {
            row.addProperty(field, order.has(field) ? order.get(field).getAsString() : "null");
        }
        return row;
    }

    /** Copies the fields into the row ("" for one the source lacks); returns the row. */
    private static JsonObject copy(JsonObject from, JsonObject row, String... fields) {
        for (String field : fields) {
            row.addProperty(field, from.has(field) ? from.get(field).getAsString() : "");
        }
        return row;
    }

    /** The kitchens that deliver to the point, nearest first; none when it is not a point. */
    private List<JsonObject> near(String latitude, String longitude) {
        List<JsonObject> kitchens = new ArrayList<>();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        } catch (NumberFormatException | NullPointerException e) {
            return kitchens;
        }
        for (JsonElement element : store.table("cloud_kitchens")) {
            if (km(lat, lng, element.getAsJsonObject()) <= DELIVERY_RADIUS_KM) {
                kitchens.add(element.getAsJsonObject());
            }
        }
        kitchens.sort((a, b) -> Double.compare(km(lat, lng, a), km(lat, lng, b)));
        return kitchens;
    }
}
