// Stand-in for the app's PHP backend: help and support (the support teams and their topics, the
// customers' tickets with their chat messages) and the distribution of an order's food to rooms,
// on the Store's "support_teams", "support_tickets", "orders" and "food_distributions" tables.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

final class SupportApi {
    private static final String CALL_CENTER = "call_center";
    private final Store store;

    private SupportApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, Handler> routes, Store store) {
        SupportApi api = new SupportApi(store);
        routes.put("cc_master", api::supportHome);
        routes.put("support", api::topics);
        routes.put("customer_case_submit", api::submitCase);
        routes.put("recent_tocken_message", api::messages);
        routes.put("submit_tocken_message", api::submitMessage);
        routes.put("get_food_item_for_food_distribution", api::itemsToDistribute);
        routes.put("submit_food_distribution", api::distribute);
        routes.put("get_food_distribution", api::distributions);
        routes.put("food_delivered_to_room", api::deliveredToRoom);
    }

    /** user_id: the support teams, and the user's tickets that are not closed. */
    private JsonObject supportHome(Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        if (store.find("users", "id", userId) == null) {
            return Handler.failure("User not found");
        }
        JsonArray teams = new JsonArray();
        for (JsonElement row : store.table("support_teams")) {
            JsonObject team = row.getAsJsonObject().deepCopy();
            team.remove("topics");
            teams.add(team);
        }
        JsonArray tickets = new JsonArray();
        for (JsonElement row : store.table("support_tickets")) {
            JsonObject ticket = row.getAsJsonObject();
            if (ticket.get("user_id").getAsString().equals(userId)
                    && !ticket.get("case_status").getAsString().equals("Closed")) {
                JsonObject token = new JsonObject();
                token.add("case_id", ticket.get("id"));
                for (String field : new String[]{"order_id", "date", "case_status"}) {
                    token.add(field, ticket.get(field));
                }
                tickets.add(token);
            }
        }
        JsonObject answer = Handler.success(teams);
        answer.addProperty("title", "How can we help you?");
        answer.addProperty("icon_image_url", store.imageUrl());
        answer.addProperty("tocken_title", "Your open tickets");
        answer.add("tocken_data", tickets);
        return answer;
    }

    /** cc_team_id, user_id: the team's help topics. */
    private JsonObject topics(Map<String, String> p) {
        JsonObject team = store.find("support_teams", "cc_team_id", p.getOrDefault("cc_team_id", ""));
        if (team == null) {
            return Handler.failure("Support team not found");
        }
        JsonArray topics = new JsonArray();
        for (JsonElement row : team.getAsJsonArray("topics")) {
            JsonObject topic = row.getAsJsonObject().deepCopy();
            topic.add("cc_team_name", team.get("cc_team_name"));
            topics.add(topic);
        }
        JsonObject answer = Handler.success(topics);
        answer.add("title", team.get("cc_team_name"));
        return answer;
    }

    /** order_id (optional), related_to, case_detail, user_id: opens a ticket; the detail is its first message. */
    private JsonObject submitCase(Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        String detail = p.getOrDefault("case_detail", "").trim();
        if (store.find("users", "id", userId) == null) {
            return Handler.failure("User not found");
        } else if (detail.isEmpty()) {
            return Handler.failure("Please enter feedback");
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", store.nextId("support_tickets"));
        ticket.addProperty("user_id", userId);
        ticket.addProperty("order_id", p.getOrDefault("order_id", ""));
        ticket.addProperty("related_to", p.getOrDefault("related_to", ""));
        ticket.addProperty("case_status", "Open");
        ticket.addProperty("date", now("yyyy-MM-dd"));
        ticket.add("messages", new JsonArray());
        addMessage(ticket, "customer", detail);
        store.table("support_tickets").add(ticket);
        return Handler.success(ticket.get("id"));
    }

    /** case_id, user_id: the ticket's messages, oldest first. */
    private JsonObject messages(Map<String, String> p) {
        JsonObject ticket = ticket(p);
        return ticket == null ? Handler.failure("Ticket not found") : Handler.success(ticket.get("messages"));
    }

    /** message, case_id, user_id: adds the customer's message; data is the whole thread. */
    private JsonObject submitMessage(Map<String, String> p) {
        JsonObject ticket = ticket(p);
        String message = p.getOrDefault("message", "").trim();
        if (ticket == null) {
            return Handler.failure("Ticket not found");
        } else if (message.isEmpty()) {
            return Handler.failure("Please enter a message");
        }
        addMessage(ticket, "customer", message);
        return Handler.success(ticket.get("messages"));
    }

    /** order_id: the order's items with the quantity not yet distributed to rooms. */
    private JsonObject itemsToDistribute(Map<String, String> p) {
        String orderId = p.getOrDefault("order_id", "");
        JsonObject order = store.find("orders", "order_id", orderId);
        if (order == null) {
            return Handler.failure("Order not found");
        }
        JsonArray items = order.getAsJsonArray("items");
        JsonArray data = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            int left = remaining(order, i);
            if (left > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("ord_id", orderId + "_" + i);
                row.add("food_item", item.get("item_name"));
                row.add("item_code", item.get("item_code"));
                row.addProperty("food_qty", String.valueOf(left));
                data.add(row);
            }
        }
        return data.size() == 0 ? Handler.failure("All food items are distributed") : Handler.success(data);
    }

    /**
     * ord_id, distribute_qty: lists as the app writes them ("[CK109001_0, CK109001_1]", "[2, 1]"); room_no.
     * Records one distribution per order, to be delivered to the room.
     */
    private JsonObject distribute(Map<String, String> p) {
        String[] ids = list(p.getOrDefault("ord_id", ""));
        String[] qtys = list(p.getOrDefault("distribute_qty", ""));
        String room = p.getOrDefault("room_no", "").trim();
        if (room.isEmpty()) {
            return Handler.failure("Please enter room number");
        } else if (ids.length == 0 || ids.length != qtys.length) {
            return Handler.failure("Please select food item and quantity");
        }
        Map<String, JsonObject> byOrder = new LinkedHashMap<>();
        for (int i = 0; i < ids.length; i++) {
            int split = ids[i].lastIndexOf('_');
            JsonObject order = split < 0 ? null : store.find("orders", "order_id", ids[i].substring(0, split));
            int index;
            int qty;
            try {
                index = Integer.parseInt(ids[i].substring(split + 1));
                qty = Integer.parseInt(qtys[i]);
            } catch (NumberFormatException e) {
                return Handler.failure("Please select food item and quantity");
            }
            if (order == null || index < 0 || index >= order.getAsJsonArray("items").size()) {
                return Handler.failure("Food item not found");
            } else if (qty <= 0 || qty > remaining(order, index)) {
                return Handler.failure("Please enter valid quantity");
            }
            String orderId = order.get("order_id").getAsString();
            if (!byOrder.containsKey(orderId)) {
                JsonObject distribution = new JsonObject();
                distribution.addProperty("order_id", orderId);
                distribution.addProperty("room_no", room);
                distribution.add("items", new JsonArray());
                byOrder.put(orderId, distribution);
            }
            JsonObject item = new JsonObject();
            item.addProperty("index", index);
            item.addProperty("qty", qty);
            byOrder.get(orderId).getAsJsonArray("items").add(item);
        }
        for (JsonObject distribution : byOrder.values()) {
            distribution.addProperty("id", store.nextId("food_distributions"));
            distribution.addProperty("status", "pending");
            distribution.addProperty("date", now("yyyy-MM-dd"));
            distribution.addProperty("time", now("HH:mm"));
            store.table("food_distributions").add(distribution);
        }
        return Handler.success(null);
    }

    /** user_id: the distributions of the user's orders, each with its items and the order's bill. */
    private JsonObject distributions(Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        JsonArray data = new JsonArray();
        for (JsonElement row : store.table("food_distributions")) {
            JsonObject distribution = row.getAsJsonObject();
            JsonObject order = store.find("orders", "order_id", distribution.get("order_id").getAsString());
            if (!order.get("user_id").getAsString().equals(userId)) {
                continue;
            }
            StringBuilder names = new StringBuilder();
            StringBuilder qtys = new StringBuilder();
            StringBuilder prices = new StringBuilder();
            StringBuilder totals = new StringBuilder();
            for (JsonElement element : distribution.getAsJsonArray("items")) {
                JsonObject share = element.getAsJsonObject();
                JsonObject item = order.getAsJsonArray("items").get(share.get("index").getAsInt()).getAsJsonObject();
                String separator = names.length() == 0 ? "" : ",";
                int qty = share.get("qty").getAsInt();
                names.append(separator).append(item.get("item_name").getAsString());
                qtys.append(separator).append(qty);
                prices.append(separator).append(item.get("price").getAsString());
                totals.append(separator).append(new BigDecimal(item.get("price").getAsString())
                        .multiply(BigDecimal.valueOf(qty)).toPlainString());
            }
            JsonObject answer = new JsonObject();
            answer.add("order_id", distribution.get("order_id"));
            answer.add("room_no", distribution.get("room_no"));
            answer.addProperty("food_item", names.toString());
            answer.addProperty("distribute_qty", qtys.toString());
            answer.addProperty("food_price", prices.toString());
            answer.addProperty("total_price", totals.toString());
            for (String field : new String[]{"discount", "delivery_charge", "packaging_charge", "gst_tax",
                    "payable_amount"}) {
                answer.add(field, order.get(field));
            }
            answer.add("status", distribution.get("status"));
            data.add(answer);
        }
        return Handler.success(data);
    }

    /** order_id, room_no: marks the room's pending distributions of the order delivered. */
    private JsonObject deliveredToRoom(Map<String, String> p) {
        boolean found = false;
        for (JsonElement row : store.table("food_distributions")) {
            JsonObject distribution = row.getAsJsonObject();
            if (distribution.get("order_id").getAsString().equals(p.getOrDefault("order_id", ""))
                    && distribution.get("room_no").getAsString().equals(p.getOrDefault("room_no", ""))
                    && distribution.get("status").getAsString().equals("pending")) {
                distribution.addProperty("status", "delivered");
                found = true;
            }
        }
        return found ? Handler.success(null) : Handler.failure("No pending food distribution for this room");
    }

    /** The user's ticket named by case_id, or null. */
    private JsonObject ticket(Map<String, String> p) {
        JsonObject ticket = store.find("support_tickets", "id", p.getOrDefault("case_id", ""));
        return ticket != null && ticket.get("user_id").getAsString().equals(p.getOrDefault("user_id", ""))
                ? ticket : null;
    }

    private static void addMessage(JsonObject ticket, String senderType, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("sender_type", senderType);
        message.addProperty("message", text);
        message.addProperty("date", now("yyyy-MM-dd HH:mm"));
        ticket.getAsJsonArray("messages").add(message);
    }

    /** The ordered quantity of the order's item less what was distributed to rooms. */
    private int remaining(JsonObject order, int index) {
        int left = Integer.parseInt(order.getAsJsonArray("items").get(index).getAsJsonObject().get("qty").getAsString());
        for (JsonElement row : store.table("food_distributions")) {
            JsonObject distribution = row.getAsJsonObject();
            if (distribution.get("order_id").getAsString().equals(order.get("order_id").getAsString())) {
                for (JsonElement item : distribution.getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("index").getAsInt() == index) {
                        left -= item.getAsJsonObject().get("qty").getAsInt();
                    }
                }
            }
        }
        return left;
    }

    /** "[a, b]" (a Java list's text) as its entries. */
    private static String[] list(String text) {
        String inner = text.trim().replaceAll("^\\[|\\]$", "").trim();
        return inner.isEmpty() ? new String[0] : inner.split("\\s*,\\s*");
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }
}
