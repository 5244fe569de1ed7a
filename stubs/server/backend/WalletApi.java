// Stand-in for the app's PHP backend: the wallet's statements, sending money between users and
// topping the wallet up through CCAvenue, on the Store's "users" and "wallet_transactions" tables
// (the balance itself is OrderApi's `wallet`).
// No payment gateway can be had here: a top-up is paid only by an answer that decrypts under the
// merchant's CCAvenue working key (Store.ccAvenueWorkingKey), which only this backend and the
// gateway hold; every other answer, and every cancel, leaves it unpaid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

final class WalletApi {
    private final Store store;

    private WalletApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, Handler> routes, Store store) {
        WalletApi api = new WalletApi(store);
        routes.put("wallet_transaction_tmp", api::statements);
        routes.put("send_money", api::sendMoney);
        routes.put("start_wallet_transaction", api::startTopUp);
        routes.put("complete_wallet_transaction", api::completeTopUp);
        routes.put("cancel_wallet_transaction", p -> topUpAnswer(p, "Aborted"));
    }

    /** reg_id, filter ("All"): wallet_data[] and supercash_data[], newest first. */
    private JsonObject statements(Map<String, String> p) {
        String userId = p.getOrDefault("reg_id", "");
        if (store.find("users", "id", userId) == null) {
            return Handler.failure("User not found");
        }
        JsonArray wallet = new JsonArray();
        JsonArray superCash = new JsonArray();
        JsonArray rows = store.table("wallet_transactions");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (!row.get("user_id").getAsString().equals(userId)) {
                continue;
            }
            JsonObject line = new JsonObject();
            line.add("wallet_trans_id", row.get("id"));
            line.add("transaction_id", row.get("id"));
            line.add("wallet_id", row.get("user_id"));
            line.addProperty("coupon_id", "");
            line.add("user_id", row.get("user_id"));
            line.addProperty("order_id", "");
            line.addProperty("sender_or_receiver", "");
            line.add("transaction_type", row.get("type"));
            line.addProperty("transaction_nature", row.get("type").getAsString().equals("credit") ? "1" : "2");
            line.add("transaction_mode", row.get("wallet"));
            line.add("amount", row.get("amount"));
            line.addProperty("transaction_date", row.get("date").getAsString() + " " + row.get("time").getAsString());
            line.addProperty("tracking_id", "");
            line.addProperty("transaction_status", "Success");
            line.addProperty("cashback_ref_id", "");
            line.add("title", row.get("description"));
            JsonArray list = row.get("wallet").getAsString().equals("super_cash") ? superCash : wallet;
            list.add(line);
        }
        JsonObject answer = Handler.success(null);
        answer.add("wallet_data", wallet);
        answer.add("supercash_data", superCash);
        return answer;
    }

    /**
     * reg_id and type: "confirm_receiver" (mobile_no) answers the receiver's and sender's details;
     * "send" (receiver_id, amount) moves the amount from the sender's wallet to the receiver's.
     */
    private JsonObject sendMoney(Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        JsonObject sender = store.find("users", "id", p.getOrDefault("reg_id", ""));
        JsonObject receiver = type.equals("send") ? store.find("users", "id", p.getOrDefault("receiver_id", ""))
                : store.find("users", "mobile", p.getOrDefault("mobile_no", "").trim());
        if (sender == null) {
            return Handler.failure("User not found");
        } else if (receiver == null) {
            return Handler.failure("No Restro Kings account has this mobile number");
        } else if (receiver == sender) {
            return Handler.failure("You can't send money to yourself");
        }
        if (type.equals("confirm_receiver")) {
            JsonObject data = new JsonObject();
            data.add("receiver_mobile", receiver.get("mobile"));
            data.add("sender_mobile", sender.get("mobile"));
            data.add("receiver_name", receiver.get("full_name"));
            data.add("sender_wallet_balance", sender.get("wallet_balance"));
            data.add("receiver_id", receiver.get("id"));
            return Handler.success(data);
        } else if (!type.equals("send")) {
            return Handler.failure("Unknown request");
        }
        BigDecimal amount = amount(p.get("amount"));
        if (amount == null) {
            return Handler.failure("Please enter a valid amount");
        } else if (new BigDecimal(sender.get("wallet_balance").getAsString()).compareTo(amount) < 0) {
            return Handler.failure("Insufficient wallet balance");
        }
        move(sender, amount.negate(), "Sent to " + receiver.get("full_name").getAsString());
        move(receiver, amount, "Received from " + sender.get("full_name").getAsString());
        return Handler.success(null);
    }

    /** reg_id, amount: the top-up is recorded as pending (no order_id yet); CCAvenue is paid next. */
    private JsonObject startTopUp(Map<String, String> p) {
        JsonObject user = store.find("users", "id", p.getOrDefault("reg_id", ""));
        BigDecimal amount = amount(p.get("amount"));
        if (user == null) {
            return Handler.failure("User not found");
        } else if (amount == null) {
            return Handler.failure("Please enter a valid amount");
        }
        JsonObject topUp = new JsonObject();
        topUp.addProperty("id", store.nextId("wallet_top_ups"));
        topUp.add("user_id", user.get("id"));
        topUp.addProperty("amount", amount.toPlainString());
        topUp.addProperty("order_id", "");
        store.table("wallet_top_ups").add(topUp);
        return Handler.success(null);
    }

    /**
     * The gateway's answer, posted to the redirect page: orderNo, and encResp = hex of a 12-byte IV
     * and the AES/GCM encryption under the working key of the answer's fields, a query string
     * (order_id, order_status, amount, merchant_param1 = the user id, ...). A "Success" matching a
     * pending top-up of that user and amount credits the wallet once and takes the order id.
     */
    private JsonObject completeTopUp(Map<String, String> p) {
        Map<String, String> answer = gatewayAnswer(p.get("encResp"));
        String orderId = answer.getOrDefault("order_id", "");
        BigDecimal amount = amount(answer.getOrDefault("amount", ""));
        JsonObject topUp = null;
        if ("Success".equals(answer.get("order_status")) && amount != null && !orderId.isEmpty()
                && store.find("wallet_top_ups", "order_id", orderId) == null) {
            for (JsonElement row : store.table("wallet_top_ups")) {
                JsonObject pending = row.getAsJsonObject();
                if (pending.get("order_id").getAsString().isEmpty()
                        && pending.get("user_id").getAsString().equals(answer.get("merchant_param1"))
                        && new BigDecimal(pending.get("amount").getAsString()).compareTo(amount) == 0) {
                    topUp = pending;
                    break;
                }
            }
        }
        if (topUp == null) {
            return topUpAnswer(p, "Failure");
        }
        topUp.addProperty("order_id", orderId);
        move(store.find("users", "id", topUp.get("user_id").getAsString()), amount, "Added to wallet");
        return topUpAnswer(p, "Success");
    }

    /** encResp's fields, or none where it is missing or doesn't decrypt under the working key. */
    private Map<String, String> gatewayAnswer(String encResp) {
        Map<String, String> fields = new HashMap<>();
        try {
            byte[] sealed = HexFormat.of().parseHex(encResp);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, store.ccAvenueWorkingKey(), new GCMParameterSpec(128, sealed, 0, 12));
            String text = new String(cipher.doFinal(sealed, 12, sealed.length - 12), StandardCharsets.UTF_8);
            BackendServer.parseUrlEncoded(text, StandardCharsets.UTF_8, fields);
        } catch (Exception e) {
            fields.clear();
        }
        return fields;
    }

    /** The gateway's answer for a top-up (orderNo, encResp), as the page the payment screen reads. */
    private static JsonObject topUpAnswer(Map<String, String> p, String outcome) {
        JsonObject data = new JsonObject();
        data.addProperty("order_id", p.getOrDefault("orderNo", ""));
        data.addProperty("order_status", outcome);
        return Handler.success(data);
    }

    /** Adds the (signed) amount to the user's wallet, with its statement row. */
    private void move(JsonObject user, BigDecimal amount, String description) {
        BigDecimal balance = new BigDecimal(user.get("wallet_balance").getAsString()).add(amount);
        user.addProperty("wallet_balance", balance.stripTrailingZeros().toPlainString());
        LocalDateTime now = LocalDateTime.now();
        JsonObject row = new JsonObject();
        row.addProperty("id", store.nextId("wallet_transactions"));
        row.add("user_id", user.get("id"));
        row.addProperty("amount", amount.abs().stripTrailingZeros().toPlainString());
        row.addProperty("type", amount.signum() > 0 ? "credit" : "debit");
        row.addProperty("wallet", "wallet");
        row.addProperty("description", description);
        row.addProperty("date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        row.addProperty("time", now.format(DateTimeFormatter.ofPattern("HH:mm")));
        store.table("wallet_transactions").add(row);
    }

    /** A positive amount of rupees (paise at most), or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            return amount.signum() > 0 && amount.scale() <= 2 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
