// Stand-in for the app's PHP backend: finding restaurants (the home page's sections, collections,
// cuisines, brands, adverts and search, all for restaurants within NEAR_KM of the given point), the
// offers, the user's auto-applied promo code, order tracking and rating, on the Store's
// "restaurants", "collections", "cuisines", "brands", "advertisements", "promo_codes", "orders",
// "users" and "ratings" tables. A restaurant with restaurant_type "Cafe" is listed among the cafes;
// the others rated 4 or more are the recommended ones. Its availabel_status is answered as the app
// compares it, "on" or "off".
package backend;

import static backend.Store.km;
import static backend.Store.number;
import static backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class HomeApi {
    private static final double NEAR_KM = 25;
    private static final String[] LIST_FIELDS = {"restaurant_address", "services", "banner_image", "logo", "food_type",
            "delivery_time", "pickup_time", "cuisines", "res_rating", "open_time", "close_time", "discount"};

    private final Store store;

    private HomeApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, Handler> routes, Store store) {
        HomeApi api = new HomeApi(store);
        routes.put("get_home_page_collections", api::homePage);
        routes.put("get_restaurant_data", api::advertRestaurants);
        routes.put("collections_restaurant", api::collectionRestaurants);
        routes.put("popular_brands_outlets", api::brandOutlets);
        routes.put("get_search_data", api::search);
        routes.put("all_offers_new", api::offers);
        routes.put("apply_auto_promo_code", api::applyAutoPromo);
        routes.put("check_rating", api::checkRating);
        routes.put("restaurant_rating", api::rate);
        routes.put("track_your_order", api::trackOrder);
    }

    /**
     * latitude, longitude: the sections for the restaurants near there (collections, recommended,
     * cafe_details, cuisines, popular_details, advertisement), each a list, possibly empty.
     */
    private JsonObject homePage(Map<String, String> p) {
        List<JsonObject> near = near(p.get("latitude"), p.get("longitude"), r -> true);
        if (near.isEmpty()) {
            return Handler.failure("No restaurant found near your location");
        }
        JsonArray recommended = new JsonArray();
        JsonArray cafes = new JsonArray();
        List<JsonObject> rated = new ArrayList<>(near);
        rated.sort(Comparator.comparingDouble(r -> -number(text(r, "res_rating"))));
        for (JsonObject r : rated) {
            boolean cafe = text(r, "restaurant_type").equals("Cafe");
            if (cafe || number(text(r, "res_rating")) >= 4) {
                JsonObject item = new JsonObject();
                item.add("id", r.get("id"));
                item.add("name", r.get("name"));
                for (String field : new String[]{"restaurant_address", "discount", "logo", "res_rating", "services",
                        "cuisines", "food_type", "open_time", "close_time"}) {
                    item.add(field, r.get(field));
                }
                item.addProperty("image_url", store.imageUrl());
                item.addProperty("availabel_status", status(r));
                item.addProperty("amt_per_person", text(r, "amt_per_person"));
                (cafe ? cafes : recommended).add(item);
            }
        }
        JsonObject answer = Handler.success(null);
        answer.add("collections", named("collections", near, "collection_ids", "image_name"));
        answer.add("recommended", recommended);
        answer.add("cafe_details", cafes);
        answer.add("cuisines", named("cuisines", near, "cuisine_ids", "image_name"));
        answer.add("popular_details", named("brands", near, "brand_id", "logo"));
        JsonArray adverts = new JsonArray();
        for (JsonElement row : store.table("advertisements")) {
            JsonObject ad = row.getAsJsonObject();
            if (near.stream().anyMatch(r -> ids(text(ad, "restaurant_ids")).contains(text(r, "id")))) {
                JsonObject item = new JsonObject();
                item.add("ad_id", ad.get("ad_id"));
                item.addProperty("ad_image", store.imageUrl() + text(ad, "ad_image"));
                adverts.add(item);
            }
        }
        answer.add("advertisement", adverts);
        return answer;
    }

    /** ad_id, latitude, longitude: the advert's restaurants near there. */
    private JsonObject advertRestaurants(Map<String, String> p) {
        JsonObject ad = store.find("advertisements", "ad_id", p.getOrDefault("ad_id", ""));
        List<String> ids = ad == null ? List.of() : ids(text(ad, "restaurant_ids"));
        return restaurants(near(p.get("latitude"), p.get("longitude"), r -> ids.contains(text(r, "id"))),
                "restaurant_name", "This offer has no restaurant near you");
    }

    /** collection (a collection's or, with type "cuisines", a cuisine's id), latitude, longitude. */
    private JsonObject collectionRestaurants(Map<String, String> p) {
        String field = "cuisines".equals(p.get("type")) ? "cuisine_ids" : "collection_ids";
        String id = p.getOrDefault("collection", "");
        return restaurants(near(p.get("latitude"), p.get("longitude"), r -> ids(text(r, field)).contains(id)),
                "restaurant_name", "No restaurant found near your location");
    }

    /** p_b_id, latitude, longitude: the brand's outlets near there. */
    private JsonObject brandOutlets(Map<String, String> p) {
        String brand = p.getOrDefault("p_b_id", "");
        return restaurants(near(p.get("latitude"), p.get("longitude"), r -> text(r, "brand_id").equals(brand)),
                "brand_name", "No outlet of this brand near your location");
    }

    /** res_lat, res_lng, search: the restaurants near there whose name or cuisines hold the text. */
    private JsonObject search(Map<String, String> p) {
        String text = p.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        return restaurants(near(p.get("res_lat"), p.get("res_lng"), r -> (text(r, "name") + "\n" + text(r, "cuisines"))
                .toLowerCase(Locale.ROOT).contains(text)), "restaurant_name", "No restaurant found");
    }

    /**
     * latitude, longitude, customer_type: the promo codes valid today for that customer type, the
     * app's own (restroking) and those of the restaurants near there (merchant).
     */
    private JsonObject offers(Map<String, String> p) {
        List<JsonObject> near = near(p.get("latitude"), p.get("longitude"), r -> true);
        String today = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
        JsonArray own = new JsonArray();
        JsonArray merchant = new JsonArray();
        for (JsonElement row : store.table("promo_codes")) {
            JsonObject promo = row.getAsJsonObject();
            String resId = text(promo, "res_id");
            JsonObject restaurant = near.stream().filter(r -> text(r, "id").equals(resId)).findFirst().orElse(null);
            if (!text(promo, "customer_type").equals(p.getOrDefault("customer_type", ""))
                    || today.compareTo(text(promo, "validity_from")) < 0 || today.compareTo(text(promo, "validity_to")) > 0
                    || !resId.isEmpty() && restaurant == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String[] field : new String[][]{{"p_id", "p_id"}, {"promo_code", "promo_code"},
                    {"discount_percent", "discount_value"}, {"bill_price", "min_bill"}, {"validity_from", "validity_from"},
                    {"validity_to", "validity_to"}, {"promo_desc", "promo_description"}, {"max_price", "max_discount"}}) {
                item.add(field[0], promo.get(field[1]));
            }
            if (restaurant != null) {
                item.add("restaurant_name", restaurant.get("name"));
                item.addProperty("restaurant_image", store.imageUrl() + text(restaurant, "logo"));
            }
            (restaurant == null ? own : merchant).add(item);
        }
        JsonObject answer = Handler.success(null);
        answer.add("restroking", own);
        answer.add("merchant", merchant);
        return answer;
    }

    /** reg_id: applies the user's auto promo code (auto_promo_status "not used") to the account. */
    private JsonObject applyAutoPromo(Map<String, String> p) {
        JsonObject user = store.find("users", "id", p.getOrDefault("reg_id", ""));
        if (user == null || !text(user, "auto_promo_status").equals("not used")) {
            return Handler.failure("You have no offer to apply");
        }
        user.addProperty("auto_promo_status", "applied");
        return Handler.success(user.get("auto_promo_code"));
    }

    /** The user's auto promo code while not used, as the session fields the offers screen shows; else blank. */
    static void autoPromo(Store store, JsonObject user, JsonObject session) {
        boolean open = text(user, "auto_promo_status").equals("not used");
        JsonObject promo = open ? store.find("promo_codes", "promo_code", text(user, "auto_promo_code")) : null;
        for (String[] field : new String[][]{{"promo_code", "promo_code"}, {"promo_description", "promo_description"},
                {"valid_from", "validity_from"}, {"valid_to", "validity_to"}, {"discount_percent", "discount_value"}}) {
            session.addProperty(field[0], text(promo, field[1]));
        }
        session.addProperty("promo_status", promo == null ? "" : "not used");
    }

    /** order_id of a delivered order not rated yet: data.restaurant_name. */
    private JsonObject checkRating(Map<String, String> p) {
        JsonObject order = store.find("orders", "order_id", p.getOrDefault("order_id", ""));
        if (order == null || !text(order, "status").equals("delivered")
                || store.find("ratings", "order_id", text(order, "order_id")) != null) {
            return Handler.failure("No order to rate");
        }
        JsonObject shop = store.find(text(order, "order_group").startsWith("Cloud") ? "cloud_kitchens" : "restaurants",
                "id", text(order, "res_id"));
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("order_id"));
        data.addProperty("restaurant_name", text(shop, "name"));
        return Handler.success(data);
    }

    /** order_id (delivered, not rated yet), food_rating and delivery_rating (1 to 5), review, app_review. */
    private JsonObject rate(Map<String, String> p) {
        if (checkRating(p).has("error")) {
            return Handler.failure("No order to rate");
        }
        int food = (int) number(p.get("food_rating"));
        int delivery = (int) number(p.get("delivery_rating"));
        if (food < 1 || food > 5 || delivery < 1 || delivery > 5) {
            return Handler.failure("Please rate the food and the delivery");
        }
        JsonObject order = store.find("orders", "order_id", p.get("order_id"));
        JsonObject rating = new JsonObject();
        rating.addProperty("id", store.nextId("ratings"));
        rating.add("order_id", order.get("order_id"));
        rating.add("res_id", order.get("res_id"));
        rating.add("user_id", order.get("user_id"));
        rating.addProperty("food_rating", String.valueOf(food));
        rating.addProperty("delivery_rating", String.valueOf(delivery));
        rating.addProperty("review", p.getOrDefault("review", ""));
        rating.addProperty("app_review", p.getOrDefault("app_review", ""));
        rating.addProperty("date", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE));
        store.table("ratings").add(rating);
        return Handler.success(rating.get("id"));
    }

    /** order_id: success while the order is on its way (placed or out for delivery). */
    private JsonObject trackOrder(Map<String, String> p) {
        JsonObject order = store.find("orders", "order_id", p.getOrDefault("order_id", ""));
        if (order == null || !text(order, "status").matches("pending|out_for_delivery")) {
            return Handler.failure("No order in progress");
        }
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("order_id"));
        data.add("status", order.get("status"));
        return Handler.success(data);
    }

    /** The restaurants within NEAR_KM of the point that pass the test, nearest first. */
    private List<JsonObject> near(String latitude, String longitude, Predicate<JsonObject> test) {
        double lat = number(latitude);
        double lng = number(longitude);
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement row : store.table("restaurants")) {
            JsonObject r = row.getAsJsonObject();
            if (km(lat, lng, r) <= NEAR_KM && test.test(r)) {
                near.add(r);
            }
        }
        near.sort(Comparator.comparingDouble(r -> km(lat, lng, r)));
        return near;
    }

    /** The list answer the restaurant lists read: img_url and data[], the name under nameField. */
    private JsonObject restaurants(List<JsonObject> list, String nameField, String none) {
        if (list.isEmpty()) {
            return Handler.failure(none);
        }
        JsonArray data = new JsonArray();
        for (JsonObject r : list) {
            JsonObject item = new JsonObject();
            item.add("res_id", r.get("id"));
            item.add(nameField, r.get("name"));
            for (String field : LIST_FIELDS) {
                item.addProperty(field, text(r, field));
            }
            item.addProperty("availabel_status", status(r));
            item.addProperty("amt_per_person", text(r, "amt_per_person"));
            data.add(item);
        }
        JsonObject answer = Handler.success(data);
        answer.addProperty("img_url", store.imageUrl());
        return answer;
    }

    /** The rows of the table (collections, cuisines, brands) that one of the restaurants lists under idsField, unless off (status "0"). */
    private JsonArray named(String table, List<JsonObject> restaurants, String idsField, String imageField) {
        JsonArray list = new JsonArray();
        for (JsonElement row : store.table(table)) {
            JsonObject named = row.getAsJsonObject();
            String id = text(named, "id");
            if (!text(named, "status").equals("0") && restaurants.stream().anyMatch(r -> ids(text(r, idsField)).contains(id))) {
                JsonObject item = new JsonObject();
                item.add("id", named.get("id"));
                item.add("name", named.get("name"));
                item.add(imageField, named.get(imageField));
                if (named.has("status")) {
                    item.add("status", named.get("status"));
                }
                item.addProperty("image_url", store.imageUrl());
                list.add(item);
            }
        }
        return list;
    }

    private static String status(JsonObject restaurant) {
        String status = text(restaurant, "availabel_status");
        return status.equalsIgnoreCase("Closed") || status.equals("off") ? "off" : "on";
    }

    private static List<String> ids(String list) {
        return Arrays.asList(list.replace(" ", "").split(","));
    }
}
