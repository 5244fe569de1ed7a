// Stand-in for the app's PHP backend: the wallet's statements, sending money between users and
// topping the wallet up through CCAvenue, on the Store's "users" and "wallet_transactions" tables
// (the balance itself is OrderApi's `wallet`).
// No payment gateway can be had here: CCAvenue's answer can't be read without the merchant's
// working key, so every top-up ends unpaid and the balance is not raised.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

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
        routes.put("complete_wallet_transaction", p -> topUpAnswer(p, "Failure"));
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

    /** reg_id, amount: a top-up may begin; CCAvenue is paid next. */
    private JsonObject startTopUp(Map<String, String> p) {
        if (store.find("users", "id", p.getOrDefault("reg_id", "")) == null) {
            return Handler.failure("User not found");
        } else if (amount(p.get("amount")) == null) {
            return Handler.failure("Please enter a valid amount");
        }
        return Handler.success(null);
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
