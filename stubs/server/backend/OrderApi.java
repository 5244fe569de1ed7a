// Stand-in for the app's PHP backend: placing restaurant and event orders, paying for them (wallet
// with a one-time code, Paytm, Razorpay, CCAvenue), tracking them and the order history, on the
// Store's "orders", "users" and "wallet_transactions" tables.
// Order status words, as the app compares them: "pending" (placed: cash on delivery, or paid),
// "payment_pending" (waiting for an online payment), "payment_fail", "out_for_delivery", "delivered".
// The delivery boy is simulated: each position request (for_customer_lat_lng) moves him a fifth of
// the way from the restaurant to the delivery point; on arrival the order is delivered.
// No payment gateway can be had here: Paytm's answers are trusted only with the checksum its key
// signs, an order's CCAvenue answer is not read (so it stays unpaid; only a wallet top-up is),
// and Razorpay's answer is recorded as the app reports it (the payment id can't be looked up).
package backend;

import static backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class OrderApi {
    private static final int RIDER_STEPS = 5;
    private static final String PAYTM_MID = "RKSTAND00000000000001";

    private final Store store;
    private final byte[] paytmKey = new byte[32];

    private OrderApi(Store store) {
        this.store = store;
        new SecureRandom().nextBytes(paytmKey);
    }

    static void register(Map<String, Handler> routes, Store store) {
        OrderApi api = new OrderApi(store);
        routes.put("wallet", api::wallet);
        routes.put("wallet_pay_otp", api::walletPayOtp);
        routes.put("pay_from_wallet", api::payFromWallet);
        routes.put("order_detail_submit_new", api::submit);
        routes.put("paytm_checksum", api::paytmChecksum);
        routes.put("paytm_app_response", api::paytmResponse);
        routes.put("paytm_cancel_transaction", api::paytmCancel);
        routes.put("razorpay_app_response", p -> api.razorpay(p, false));
        routes.put("razorpay_app_response_pay_online", p -> api.razorpay(p, true));
        routes.put("order_ccAvenue_response", p -> api.ccAvenue(p, "Failure"));
        routes.put("cancel_ccAvenue_response", p -> api.ccAvenue(p, "Aborted"));
        routes.put("delivery_status", api::deliveryStatus);
        routes.put("for_customer_lat_lng", api::deliveryBoy);
        routes.put("view_order", api::viewOrder);
        routes.put("get_user_history", api::history);
    }

    /** reg_id: data.current_balance and data.super_cash. */
    private JsonObject wallet(Map<String, String> p) {
        JsonObject user = store.find("users", "id", p.getOrDefault("reg_id", ""));
        if (user == null) {
            return Handler.failure("User not found");
        }
        JsonObject data = new JsonObject();
        data.add("current_balance", user.get("wallet_balance"));
        data.add("super_cash", user.get("super_cash"));
        return Handler.success(data);
    }

    /** mobile_no of a registered user: sends a code; data is the code (the app compares it itself). */
    private JsonObject walletPayOtp(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile_no", "").trim();
        if (store.find("users", "mobile", mobile) == null) {
            return Handler.failure("Mobile number is not registered");
        }
        return Handler.success(new JsonPrimitive(store.newCode(mobile)));
    }

    /** reg_id, order_id, advance_temp (the amount; the order's payable amount when absent). */
    private JsonObject payFromWallet(Map<String, String> p) {
        JsonObject user = store.find("users", "id", p.getOrDefault("reg_id", ""));
        JsonObject order = unpaidOrder(p.get("order_id"), user);
        if (order == null) {
            return Handler.failure("Order not found or already paid");
        }
        String advance = p.getOrDefault("advance_temp", "").trim();
        BigDecimal amount = amount(advance.isEmpty() ? order.get("payable_amount").getAsString() : advance);
        BigDecimal balance = amount(user.get("wallet_balance").getAsString());
        if (amount == null || amount.signum() <= 0) {
            return Handler.failure("Invalid amount");
        } else if (balance.compareTo(amount) < 0) {
            return Handler.failure("Insufficient wallet balance");
        }
        user.addProperty("wallet_balance", money(balance.subtract(amount)));
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("wallet_transactions"));
        row.add("user_id", user.get("id"));
        row.addProperty("amount", money(amount));
        row.addProperty("type", "debit");
        row.addProperty("wallet", "wallet");
        row.addProperty("description", "Paid for order " + order.get("order_id").getAsString());
        row.addProperty("date", now("yyyy-MM-dd"));
        row.addProperty("time", now("HH:mm"));
        store.table("wallet_transactions").add(row);
        paid(order, "wallet", "WALLET" + row.get("id").getAsString());
        JsonObject data = new JsonObject();
        data.add("current_balance", user.get("wallet_balance"));
        return Handler.success(data);
    }

    /**
     * A restaurant order (PaymentActivity) or an event/table order (EventPayment, with bae_id or
     * bat_id). order_detail[] is the cart as the app prints its list: "[name, code, qty, price,
     * total, name, ...]". total_price is the payable amount. data: [{ord_id, order_id}].
     */
    private JsonObject submit(Map<String, String> p) {
        JsonObject user = store.find("users", "id", p.getOrDefault("user_id", ""));
        JsonObject restaurant = store.find("restaurants", "id", p.getOrDefault("res_id", ""));
        JsonArray items = items(p.getOrDefault("order_detail[]", ""));
        BigDecimal payable = amount(p.getOrDefault("total_price", ""));
        String mode = p.getOrDefault("payment_mode", "");
        if (user == null) {
            return Handler.failure("User not found");
        } else if (restaurant == null) {
            return Handler.failure("Restaurant not found");
        } else if (items == null || items.size() == 0) {
            return Handler.failure("Your cart is empty");
        } else if (payable == null || payable.signum() <= 0) {
            return Handler.failure("Invalid order amount");
        } else if (mode.isEmpty()) {
            return Handler.failure("Please choose a payment mode");
        }
        BigDecimal subtotal = BigDecimal.ZERO;
        for (JsonElement item : items) {
            subtotal = subtotal.add(amount(item.getAsJsonObject().get("total").getAsString()));
        }
        String bae = p.getOrDefault("bae_id", "").trim();
        String bat = p.getOrDefault("bat_id", "").trim();
        int ordId = 1;
        for (JsonElement row : store.table("orders")) {
            String id = text(row.getAsJsonObject(), "ord_id");
            ordId = Math.max(ordId, id.isEmpty() ? 1 : Integer.parseInt(id) + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("ord_id", String.valueOf(ordId));
        order.addProperty("order_id", "RKO" + (10000 + ordId));
        order.add("user_id", user.get("id"));
        order.addProperty("order_group", bae.isEmpty() && bat.isEmpty() ? "Restaurant" : "Event");
        order.add("res_id", restaurant.get("id"));
        order.add("items", items);
        order.addProperty("total_price", money(subtotal));
        order.addProperty("payable_amount", money(payable));
        order.addProperty("status", mode.equals("Cash on Delivery") ? "pending" : "payment_pending");
        order.addProperty("date", now("yyyy-MM-dd"));
        order.addProperty("time", now("HH:mm"));
        order.addProperty("address", p.getOrDefault("delivery_area", ""));
        order.addProperty("bae_id", bae);
        order.addProperty("bat_id", bat);
        for (String field : new String[]{"order_type", "delivery_charge", "packaging_charge", "gst_tax", "discount",
                "promo_code", "payment_mode", "mobile_no", "complete_address", "near_landmark",
                "bac_id", "apc_id", "wallet_cashback_val", "extra_charge_name", "extra_charge", "delivery_lat",
                "delivery_lng", "ref_user_id"}) {
            order.addProperty(field, p.getOrDefault(field, "").trim());
        }
        store.table("orders").add(order);
        JsonObject data = new JsonObject();
        data.add("ord_id", order.get("ord_id"));
        data.add("order_id", order.get("order_id"));
        JsonArray answer = new JsonArray();
        answer.add(data);
        return Handler.success(answer);
    }

    /** reg_id, add_amount, orderId: the signed request the app hands to Paytm's SDK. */
    private JsonObject paytmChecksum(Map<String, String> p) {
        JsonObject user = store.find("users", "id", p.getOrDefault("reg_id", ""));
        JsonObject order = unpaidOrder(p.get("orderId"), user);
        BigDecimal amount = amount(p.getOrDefault("add_amount", ""));
        if (order == null) {
            return Handler.failure("Order not found or already paid");
        } else if (amount == null || amount.signum() <= 0) {
            return Handler.failure("Invalid amount");
        }
        JsonObject data = new JsonObject();
        data.addProperty("MID", PAYTM_MID);
        data.add("ORDER_ID", order.get("order_id"));
        data.add("CUST_ID", user.get("id"));
        data.addProperty("INDUSTRY_TYPE_ID", "Retail");
        data.addProperty("CHANNEL_ID", "WAP");
        data.addProperty("TXN_AMOUNT", money(amount));
        data.addProperty("WEBSITE", "DEFAULT");
        data.addProperty("CALLBACK_URL", store.siteUrl + "index.php/api_restaurant/paytm_app_response");
        data.addProperty("CHECKSUMHASH", paytmSign(PAYTM_MID, order.get("order_id").getAsString(),
                user.get("id").getAsString(), money(amount)));
        return Handler.success(data);
    }

    /** Paytm's answer fields (ORDERID, TXNID, TXNAMOUNT, STATUS, CHECKSUMHASH, ...) and reg_id. */
    private JsonObject paytmResponse(Map<String, String> p) {
        JsonObject order = unpaidOrder(p.get("ORDERID"), store.find("users", "id", p.getOrDefault("reg_id", "")));
        String expected = paytmSign(p.get("MID"), p.get("ORDERID"), p.get("TXNID"), p.get("TXNAMOUNT"), p.get("STATUS"));
        if (order == null) {
            return Handler.failure("Order not found or already paid");
        } else if (!expected.equals(p.get("CHECKSUMHASH"))) {
            return Handler.failure("Checksum mismatch");
        } else if (!"TXN_SUCCESS".equals(p.get("STATUS"))) {
            order.addProperty("status", "payment_fail");
            return Handler.failure(p.getOrDefault("RESPMSG", "Transaction failed"));
        }
        paid(order, "Paytm", p.get("TXNID"));
        return Handler.success(order.get("order_id"));
    }

    /** order_id, user_id: the user left Paytm without paying; data is the order id. */
    private JsonObject paytmCancel(Map<String, String> p) {
        JsonObject order = unpaidOrder(p.get("order_id"), store.find("users", "id", p.getOrDefault("user_id", "")));
        if (order == null) {
            return Handler.failure("Order not found or already paid");
        }
        order.addProperty("status", "payment_fail");
        return Handler.success(order.get("order_id"));
    }

    /**
     * status (Authorized or Failed), order_id, razorpay_payment_id, reg_id. At checkout the order
     * waits for this payment; paying online later (the history's pay now) pays a placed
     * cash-on-delivery order, which then counts as a Razorpay order.
     */
    private JsonObject razorpay(Map<String, String> p, boolean later) {
        JsonObject user = store.find("users", "id", p.getOrDefault("reg_id", ""));
        JsonObject order = later ? ownOrder(p.get("order_id"), user) : unpaidOrder(p.get("order_id"), user);
        if (order == null || later && (order.has("payment_id")
                || !order.get("status").getAsString().matches("pending|out_for_delivery"))) {
            return Handler.failure("Order not found or already paid");
        }
        if ("Authorized".equals(p.get("status"))) {
            paid(order, "Razorpay", p.getOrDefault("razorpay_payment_id", ""));
        } else if (!later) {
            order.addProperty("status", "payment_fail");
        }
        return Handler.success(order.get("order_id"));
    }

    /**
     * The gateway's answer (orderNo, encResp) for an order paid by CCAvenue. Its encrypted answer
     * is not read here, so the order stays unpaid; the answer page names the outcome (Failure, or
     * Aborted from cancel_url).
     */
    private JsonObject ccAvenue(Map<String, String> p, String outcome) {
        JsonObject order = store.find("orders", "order_id", p.getOrDefault("orderNo", p.getOrDefault("order_id", "")));
        if (order == null || !order.get("status").getAsString().equals("payment_pending")) {
            return Handler.failure("Order not found or already paid");
        }
        order.addProperty("status", "payment_fail");
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("order_id"));
        data.addProperty("order_status", outcome);
        return Handler.success(data);
    }

    /** order_id: the order's status word, as "status". */
    private JsonObject deliveryStatus(Map<String, String> p) {
        JsonObject order = store.find("orders", "order_id", p.getOrDefault("order_id", ""));
        if (order == null) {
            return Handler.failure("Order not found");
        }
        JsonObject answer = Handler.success(null);
        answer.add("status", order.get("status"));
        return answer;
    }

    /** order_id of a placed delivery order: the delivery boy's "latitude" and "longitude". */
    private JsonObject deliveryBoy(Map<String, String> p) {
        JsonObject order = store.find("orders", "order_id", p.getOrDefault("order_id", ""));
        if (order == null) {
            return Handler.failure("Order not found");
        }
        String status = order.get("status").getAsString();
        double[] from = latLng(shop(order), "latitude", "longitude");
        double[] to = latLng(order, "delivery_lat", "delivery_lng");
        if (!status.matches("pending|out_for_delivery|delivered") || text(order, "order_type").equals("Pickup Order")
                || from == null || to == null) {
            return Handler.failure("No delivery boy is on the way");
        }
        int step = status.equals("delivered") ? RIDER_STEPS : order.has("rider_step") ? order.get("rider_step").getAsInt() : 0;
        double share = (double) step / RIDER_STEPS;
        JsonObject answer = Handler.success(null);
        answer.addProperty("latitude", String.format(Locale.ROOT, "%.6f", from[0] + (to[0] - from[0]) * share));
        answer.addProperty("longitude", String.format(Locale.ROOT, "%.6f", from[1] + (to[1] - from[1]) * share));
        order.addProperty("rider_step", Math.min(step + 1, RIDER_STEPS));
        order.addProperty("status", step == RIDER_STEPS ? "delivered" : "out_for_delivery");
        return answer;
    }

    /** order_id: the items (array_data) and the order's bill (single_data). */
    private JsonObject viewOrder(Map<String, String> p) {
        JsonObject order = store.find("orders", "order_id", p.getOrDefault("order_id", "").trim());
        if (order == null) {
            return Handler.failure("Order not found");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.add("food_item", item.get("item_name"));
            line.add("food_qty", item.get("qty"));
            line.add("food_price", item.get("price"));
            line.add("total_price", item.get("total"));
            lines.add(line);
        }
        JsonObject shop = shop(order);
        JsonObject bill = new JsonObject();
        bill.addProperty("restaurant_name", shop == null ? "" : shop.get("name").getAsString());
        bill.addProperty("restaurant_address", shop == null ? "" : shop.get("restaurant_address").getAsString());
        bill.addProperty("mobile", shop == null || !shop.has("mobile") ? "" : shop.get("mobile").getAsString());
        for (String field : new String[]{"order_id", "payment_mode", "date", "time", "payable_amount",
                "delivery_charge", "discount", "gst_tax", "packaging_charge", "mobile_no", "total_price"}) {
            bill.addProperty(field, text(order, field));
        }
        bill.addProperty("delivery_area", text(order, "address"));
        JsonObject answer = Handler.success(null);
        answer.add("array_data", lines);
        answer.add("single_data", bill);
        return answer;
    }

    /** user_id: the user's restaurant and event orders, newest first; img_url + logo is the restaurant's logo. */
    private JsonObject history(Map<String, String> p) {
        String userId = p.getOrDefault("user_id", "");
        JsonArray orders = store.table("orders");
        JsonArray cards = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (!text(order, "user_id").equals(userId) || !text(order, "order_group").matches("Restaurant|Event")) {
                continue;
            }
            JsonObject shop = shop(order);
            List<String> names = new ArrayList<>();
            List<String> totals = new ArrayList<>();
            for (JsonElement item : order.getAsJsonArray("items")) {
                names.add(item.getAsJsonObject().get("item_name").getAsString());
                totals.add(item.getAsJsonObject().get("total").getAsString());
            }
            JsonObject card = new JsonObject();
            card.addProperty("food_item", String.join(",", names));
            card.addProperty("total_price", String.join(",", totals));
            card.addProperty("restaurant_name", shop == null ? "" : shop.get("name").getAsString());
            card.addProperty("restaurant_address", shop == null ? "" : shop.get("restaurant_address").getAsString());
            card.addProperty("logo", shop == null ? "" : shop.get("logo").getAsString());
            for (String field : new String[]{"order_id", "date", "time", "status", "payable_amount", "delivery_charge",
                    "gst_tax", "discount", "packaging_charge", "promo_code", "order_type",
                    "payment_mode", "extra_charge_name", "extra_charge"}) {
                card.addProperty(field, text(order, field));
            }
            card.addProperty("delivery_area", text(order, "address"));
            card.add("no_of_persons", booking(order, "bae_id", "no_of_persons"));
            card.add("no_of_members", booking(order, "bat_id", "no_of_members"));
            cards.add(card);
        }
        if (cards.size() == 0) {
            return Handler.failure("No orders yet");
        }
        JsonObject answer = Handler.success(cards);
        answer.addProperty("img_url", store.imageUrl());
        return answer;
    }

    /** The user's order of that order_id, or null. */
    private JsonObject ownOrder(String orderId, JsonObject user) {
        JsonObject order = store.find("orders", "order_id", orderId == null ? "" : orderId.trim());
        return order == null || user == null || !text(order, "user_id").equals(user.get("id").getAsString()) ? null : order;
    }

    /** The user's order of that order_id while it waits for an online payment, or null. */
    private JsonObject unpaidOrder(String orderId, JsonObject user) {
        JsonObject order = ownOrder(orderId, user);
        return order == null || !order.get("status").getAsString().equals("payment_pending") ? null : order;
    }

    private static void paid(JsonObject order, String mode, String paymentId) {
        order.addProperty("payment_mode", mode);
        order.addProperty("payment_id", paymentId);
        order.addProperty("status", "pending");
    }

    /** The restaurant (or, for cloud orders, the first cloud kitchen) the order was placed with. */
    private JsonObject shop(JsonObject order) {
        boolean cloud = text(order, "order_group").startsWith("Cloud");
        return store.find(cloud ? "cloud_kitchens" : "restaurants", "id", text(order, "res_id").split(",")[0]);
    }

    /** A field of the event or table booking the order belongs to, or JSON null (the app checks "null"). */
    private JsonElement booking(JsonObject order, String key, String field) {
        JsonObject booking = text(order, key).isEmpty() ? null : store.find("bookings", key, text(order, key));
        return booking == null || !booking.has(field) ? JsonNull.INSTANCE : booking.get(field);
    }

    /** The cart list the app prints, five entries an item; null when it doesn't divide into items. */
    private static JsonArray items(String cart) {
        String list = cart.trim().replaceAll("^\\[|\\]$", "");
        String[] parts = list.split(", ");
        if (list.isEmpty() || parts.length % 5 != 0) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (int i = 0; i < parts.length; i += 5) {
            if (amount(parts[i + 4]) == null) {
                return null;
            }
            JsonObject item = new JsonObject();
            item.addProperty("item_name", parts[i].trim());
            item.addProperty("item_code", parts[i + 1].trim());
            item.addProperty("qty", parts[i + 2].trim());
            item.addProperty("price", parts[i + 3].trim());
            item.addProperty("total", parts[i + 4].trim());
            items.add(item);
        }
        return items;
    }

    private static double[] latLng(JsonObject row, String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(text(row, lat)), Double.parseDouble(text(row, lng))};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    /** Paytm's checksum: an HMAC of the fields under the merchant key, which only Paytm and this backend hold. */
    private String paytmSign(String... fields) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(paytmKey, "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(String.join("|", fields).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
