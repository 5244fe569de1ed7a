// Stand-in for the app's PHP backend: the booking endpoints (restaurants per service near a place,
// home-chef delivery categories, a venue's booking page, table time slots, table, event and caterer
// bookings, the member verification of a table booking) on the Store's "restaurants", "venues",
// "delivery_categories", "event_types", "themes" and "bookings" tables.
package backend;

import static backend.Store.km;
import static backend.Store.number;
import static backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class BookingApi {
    private static final double NEAR_KM = 25;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("y-M-d");

    private final Store store;

    private BookingApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, Handler> routes, Store store) {
        BookingApi api = new BookingApi(store);
        routes.put("restaurant_delivery_type", api::restaurantsFor);
        routes.put("get_delivery_category", api::deliveryCategories);
        routes.put("get_event_booking_data", api::bookingPage);
        routes.put("event_type", api::eventTypes);
        routes.put("theme_type", api::themes);
        routes.put("book_an_event", api::bookEvent);
        routes.put("get_booking_time", api::bookingTimes);
        routes.put("book_a_table", api::bookTable);
        routes.put("check_member_verification_code", api::confirmTable);
        routes.put("resend_member_verify_code", api::resendMemberCode);
        routes.put("book_a_caterer", api::bookCaterer);
    }

    /** delivery_type (a home-screen service), latitude, longitude: its restaurants within NEAR_KM, nearest first. */
    private JsonObject restaurantsFor(Map<String, String> p) {
        String service = service(p.getOrDefault("delivery_type", ""));
        double lat = number(p.get("latitude"));
        double lng = number(p.get("longitude"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement row : store.table("restaurants")) {
            JsonObject r = row.getAsJsonObject();
            if (offers(r, service) && km(lat, lng, r) <= NEAR_KM) {
                near.add(r);
            }
        }
        if (near.isEmpty()) {
            return Handler.failure("No restaurant found near you");
        }
        near.sort(Comparator.comparingDouble(r -> km(lat, lng, r)));
        JsonArray data = new JsonArray();
        for (JsonObject r : near) {
            JsonObject item = new JsonObject();
            item.add("res_id", r.get("id"));
            item.add("restaurant_name", r.get("name"));
            for (String field : new String[]{"restaurant_address", "services", "banner_image", "logo", "food_type",
                    "delivery_time", "pickup_time", "cuisines", "res_rating", "discount", "open_time", "close_time"}) {
                item.add(field, r.get(field));
            }
            item.addProperty("availabel_status", open(r) ? "on" : "off");
            item.addProperty("amt_per_person", text(r, "amt_per_person"));
            data.add(item);
        }
        JsonObject answer = Handler.success(data);
        answer.addProperty("img_url", store.imageUrl());
        return answer;
    }

    /** res_id of a home chef: the delivery slots it cooks for. */
    private JsonObject deliveryCategories(Map<String, String> p) {
        JsonArray data = new JsonArray();
        for (JsonElement row : store.table("delivery_categories")) {
            JsonObject category = row.getAsJsonObject();
            if (text(category, "res_id").equals(p.get("res_id"))) {
                JsonObject item = new JsonObject();
                item.add("delivery_category_id", category.get("delivery_category_id"));
                item.add("delivery_category_name", category.get("delivery_category_name"));
                data.add(item);
            }
        }
        return data.size() == 0 ? Handler.failure("No delivery category found") : Handler.success(data);
    }

    /** res_id: capacity and price, the album, and the event types and themes the venue offers. */
    private JsonObject bookingPage(Map<String, String> p) {
        JsonObject venue = store.find("venues", "res_id", p.getOrDefault("res_id", ""));
        if (venue == null) {
            return Handler.failure("No booking details found");
        }
        JsonObject booking = new JsonObject();
        for (String field : new String[]{"capacity", "booking_price", "price_type"}) {
            booking.add(field, venue.get(field));
        }
        JsonArray album = new JsonArray();
        for (JsonElement image : venue.getAsJsonArray("album_images")) {
            JsonObject item = new JsonObject();
            item.add("scalar", image);
            album.add(item);
        }
        JsonObject answer = Handler.success(null);
        answer.add("event_booking", booking);
        answer.addProperty("album_image_url", store.imageUrl());
        answer.add("album_images", album);
        answer.addProperty("event_image_url", store.imageUrl());
        answer.add("event_type", offered(venue, "event_type_ids", "event_types", "et_id", "event_name", "event_image"));
        answer.addProperty("theme_image_url", store.imageUrl());
        answer.add("theme_type", offered(venue, "theme_ids", "themes", "tt_id", "theme_name", "theme_image"));
        return answer;
    }

    /** res_id: the venue's event types (et_id, event_name). */
    private JsonObject eventTypes(Map<String, String> p) {
        JsonObject venue = store.find("venues", "res_id", p.getOrDefault("res_id", ""));
        JsonArray data = venue == null ? new JsonArray()
                : offered(venue, "event_type_ids", "event_types", "et_id", "event_name");
        return data.size() == 0 ? Handler.failure("No event type found") : Handler.success(data);
    }

    /** res_id: the venue's themes (tt_id, theme_name). */
    private JsonObject themes(Map<String, String> p) {
        JsonObject venue = store.find("venues", "res_id", p.getOrDefault("res_id", ""));
        JsonArray data = venue == null ? new JsonArray()
                : offered(venue, "theme_ids", "themes", "tt_id", "theme_name");
        return data.size() == 0 ? Handler.failure("No theme found") : Handler.success(data);
    }

    /**
     * res_id, event_booking_date, event_type and theme_type (names), no_of_persons, event_member_name,
     * event_member_email, event_member_no, event_remark: answers bae_id and the booking charge.
     */
    private JsonObject bookEvent(Map<String, String> p) {
        JsonObject venue = store.find("venues", "res_id", p.getOrDefault("res_id", ""));
        LocalDate date = date(p.get("event_booking_date"));
        int persons = (int) number(p.get("no_of_persons"));
        String error = contact(p.get("event_member_name"), p.get("event_member_no"));
        if (venue == null || !offers(store.find("restaurants", "id", p.get("res_id")), "Event Booking")) {
            return Handler.failure("This restaurant does not take event bookings");
        } else if (date == null || date.isBefore(LocalDate.now()) || date.isAfter(LocalDate.now().plusDays(100))) {
            return Handler.failure("Please select a valid event date");
        } else if (!names(offered(venue, "event_type_ids", "event_types", "et_id", "event_name"), "event_name")
                .contains(p.get("event_type"))) {
            return Handler.failure("Please select a valid event type");
        } else if (!names(offered(venue, "theme_ids", "themes", "tt_id", "theme_name"), "theme_name")
                .contains(p.get("theme_type"))) {
            return Handler.failure("Please select a valid theme");
        } else if (persons < 1 || persons > number(text(venue, "capacity"))) {
            return Handler.failure("Number of persons must be between 1 and " + text(venue, "capacity"));
        } else if (error != null) {
            return Handler.failure(error);
        }
        double price = number(text(venue, "booking_price"));
        long charge = Math.round("per person".equals(text(venue, "price_type")) ? price * persons : price);
        JsonObject booking = booking("Event", p.get("res_id"), date, p.get("event_member_name"),
                p.get("event_member_email"), p.get("event_member_no"), "Event booking charge", charge);
        booking.addProperty("event_type", p.get("event_type"));
        booking.addProperty("theme", p.get("theme_type"));
        booking.addProperty("persons", String.valueOf(persons));
        booking.addProperty("remark", p.getOrDefault("event_remark", ""));
        booking.addProperty("status", "Booked");
        return booked(booking, "bae_id");
    }

    /**
     * res_id, bdate: the hours a table can be booked, then the closing time, joined by "---" (the app
     * offers all pieces but the last).
     */
    private JsonObject bookingTimes(Map<String, String> p) {
        JsonObject restaurant = store.find("restaurants", "id", p.getOrDefault("res_id", ""));
        List<String> slots = slots(restaurant, date(p.get("bdate")));
        if (slots.isEmpty()) {
            return Handler.failure("No time slot available on this day");
        }
        return Handler.success(new JsonPrimitive(String.join("---", slots) + "---" + text(restaurant, "close_time")));
    }

    /**
     * res_id, booking_date, no_of_members, booking_time, member_name, member_email, member_no: books the
     * table, pending until the member confirms the code sent to member_no; answers bat_id, the booking
     * charge and, as data, the code (the app compares it itself).
     */
    private JsonObject bookTable(Map<String, String> p) {
        JsonObject restaurant = store.find("restaurants", "id", p.getOrDefault("res_id", ""));
        JsonObject venue = store.find("venues", "res_id", p.getOrDefault("res_id", ""));
        LocalDate date = date(p.get("booking_date"));
        int members = (int) number(p.get("no_of_members"));
        String error = contact(p.get("member_name"), p.get("member_no"));
        if (venue == null || !offers(restaurant, "Table Booking")) {
            return Handler.failure("This restaurant does not take table bookings");
        } else if (!slots(restaurant, date).contains(p.get("booking_time"))) {
            return Handler.failure("Please select an available day and time");
        } else if (members < 1 || members > number(text(venue, "capacity"))) {
            return Handler.failure("Please select the number of members");
        } else if (error != null) {
            return Handler.failure(error);
        }
        JsonObject booking = booking("Table", p.get("res_id"), date, p.get("member_name"), p.get("member_email"),
                p.get("member_no"), "Table booking charge", Math.round(number(text(venue, "table_charge"))));
        booking.addProperty("time", p.get("booking_time"));
        booking.addProperty("persons", String.valueOf(members));
        booking.addProperty("status", "Pending");
        JsonObject answer = booked(booking, "bat_id");
        answer.addProperty("data", store.newCode(p.get("member_no")));
        return answer;
    }

    /** bat_id: confirms the pending table booking, once its member has entered the code. */
    private JsonObject confirmTable(Map<String, String> p) {
        JsonObject booking = store.find("bookings", "id", p.getOrDefault("bat_id", ""));
        if (booking == null || !"Table".equals(text(booking, "type"))) {
            return Handler.failure("Booking not found");
        } else if (!"Pending".equals(text(booking, "status"))) {
            return Handler.failure("Booking already confirmed");
        }
        booking.addProperty("status", "Confirmed");
        System.out.println("SMS to " + text(booking, "mobile") + ": table booked for " + text(booking, "date")
                + " " + text(booking, "time"));
        return Handler.success(new JsonPrimitive("Table booking confirmed"));
    }

    /** member_no of a pending table booking: sends a new code; data is the code. */
    private JsonObject resendMemberCode(Map<String, String> p) {
        String mobile = p.getOrDefault("member_no", "").trim();
        for (JsonElement row : store.table("bookings")) {
            JsonObject booking = row.getAsJsonObject();
            if ("Table".equals(text(booking, "type")) && "Pending".equals(text(booking, "status"))
                    && mobile.equals(text(booking, "mobile"))) {
                return Handler.success(new JsonPrimitive(store.newCode(mobile)));
            }
        }
        return Handler.failure("No pending booking for this number");
    }

    /**
     * res_id, member_name, member_email, member_mobile, booking_date (y-M-d), booking_remark: answers
     * bac_id and, as the extra charge, the advance the caterer asks.
     */
    private JsonObject bookCaterer(Map<String, String> p) {
        JsonObject venue = store.find("venues", "res_id", p.getOrDefault("res_id", ""));
        LocalDate date = date(p.get("booking_date"));
        String error = contact(p.get("member_name"), p.get("member_mobile"));
        if (venue == null || !offers(store.find("restaurants", "id", p.get("res_id")), "Caterer")) {
            return Handler.failure("This restaurant does not take catering orders");
        } else if (date == null || date.isBefore(LocalDate.now())) {
            return Handler.failure("Please select a valid date");
        } else if (error != null) {
            return Handler.failure(error);
        }
        JsonObject booking = booking("Caterer", p.get("res_id"), date, p.get("member_name"), p.get("member_email"),
                p.get("member_mobile"), "Advance", Math.round(number(text(venue, "advance"))));
        booking.addProperty("remark", p.getOrDefault("booking_remark", ""));
        booking.addProperty("status", "Booked");
        return booked(booking, "bac_id");
    }

    private JsonObject booking(String type, String resId, LocalDate date, String name, String email, String mobile,
                               String chargeName, long charge) {
        JsonObject booking = new JsonObject();
        booking.addProperty("id", store.nextId("bookings"));
        booking.addProperty("type", type);
        booking.addProperty("res_id", resId);
        booking.addProperty("date", date.toString());
        booking.addProperty("name", name.trim());
        booking.addProperty("email", email == null ? "" : email.trim());
        booking.addProperty("mobile", mobile.trim());
        booking.addProperty("extra_charge_name", chargeName);
        booking.addProperty("extra_charge", String.valueOf(charge));
        return booking;
    }

    /** Stores the booking; the answer names its id as idField and carries its charge. */
    private JsonObject booked(JsonObject booking, String idField) {
        store.table("bookings").add(booking);
        JsonObject answer = Handler.success(null);
        answer.add(idField, booking.get("id"));
        answer.add("extra_charge_name", booking.get("extra_charge_name"));
        answer.add("extra_charge", booking.get("extra_charge"));
        return answer;
    }

    /** The error for a missing name or a mobile number that is not 10 digits, or null. */
    private static String contact(String name, String mobile) {
        if (name == null || name.trim().isEmpty()) {
            return "Please enter name";
        }
        return mobile != null && mobile.trim().matches("\\d{10}") ? null : "Please enter a valid mobile number";
    }

    /** The whole hours from opening to before closing (HH:mm) on that day (from the next hour today). */
    private static List<String> slots(JsonObject restaurant, LocalDate date) {
        List<String> slots = new ArrayList<>();
        if (restaurant == null || date == null || date.isBefore(LocalDate.now()) || date.isAfter(LocalDate.now().plusDays(6))) {
            return slots;
        }
        LocalTime close = LocalTime.parse(text(restaurant, "close_time"));
        for (int h = LocalTime.parse(text(restaurant, "open_time")).getHour(); h < 24 && LocalTime.of(h, 0).isBefore(close); h++) {
            if (date.isAfter(LocalDate.now()) || h > LocalTime.now().getHour()) {
                slots.add(LocalTime.of(h, 0).toString());
            }
        }
        return slots;
    }

    /** The rows of table whose idField is listed in the venue's idsField, with the given fields. */
    private JsonArray offered(JsonObject venue, String idsField, String table, String idField, String... fields) {
        List<String> ids = Arrays.asList(text(venue, idsField).split(","));
        JsonArray rows = new JsonArray();
        for (JsonElement row : store.table(table)) {
            JsonObject source = row.getAsJsonObject();
            if (ids.contains(text(source, idField))) {
                JsonObject item = new JsonObject();
                item.add(idField, source.get(idField));
                for (String field : fields) {
                    item.add(field, source.get(field));
                }
                rows.add(item);
            }
        }
        return rows;
    }

    private static List<String> names(JsonArray rows, String field) {
        List<String> names = new ArrayList<>();
        for (JsonElement row : rows) {
            names.add(text(row.getAsJsonObject(), field));
        }
        return names;
    }

    /** The restaurants' own word for a home-screen service ("Pickup Order" -> "Pickup", "Cloud_Kitchen" -> "Cloud Kitchen"). */
    private static String service(String deliveryType) {
        String service = deliveryType.replace('_', ' ').trim();
        return service.equals("Pickup Order") ? "Pickup" : service.equals("Order Delivery") ? "Delivery" : service;
    }

    private static boolean offers(JsonObject restaurant, String service) {
        return restaurant != null && Arrays.asList(text(restaurant, "services").split("\\s*,\\s*")).contains(service);
    }

    private static boolean open(JsonObject restaurant) {
        String status = text(restaurant, "availabel_status");
        return !status.equalsIgnoreCase("Closed") && !status.equals("off");
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim(), DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
