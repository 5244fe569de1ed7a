// Stand-in for the app's PHP backend: the account endpoints (sign-in, SMS verification codes,
// registration, forgotten password, profile, sign-out) on the Store's "users" table.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class AccountApi {
    private final Store store;

    private AccountApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, Handler> routes, Store store) {
        AccountApi api = new AccountApi(store);
        routes.put("customer_login_submit", api::login);
        routes.put("send_verification_code", api::sendCode);
        routes.put("check_verification_code", api::checkCode);
        routes.put("resend_verification_code", api::resendCode);
        routes.put("customer_registration", api::registration);
        routes.put("get_forgot_password_code", api::forgotPasswordCode);
        routes.put("set_new_password", api::setNewPassword);
        routes.put("get_customer", api::customer);
        routes.put("customer_logout", api::logout);
    }

    /** mobile (or email): a mobile number or an email address; password. */
    private JsonObject login(Map<String, String> p) {
        String login = p.getOrDefault("mobile", p.getOrDefault("email", "")).trim();
        JsonObject user = store.find("users", "mobile", login);
        if (user == null) {
            user = store.find("users", "email", login);
        }
        if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
            return Handler.failure("Invalid mobile number or password");
        }
        return Handler.success(session(user));
    }

    /** mobile_no, fullname: sends a code; data is the code (the app compares it itself). */
    private JsonObject sendCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile_no", "").trim();
        if (!mobile.matches("\\d{10}")) {
            return Handler.failure("Please enter a valid mobile number");
        }
        return Handler.success(new JsonPrimitive(store.newCode(mobile)));
    }

    /** mobile_no, otp: marks the number verified when the code is the one sent. */
    private JsonObject checkCode(Map<String, String> p) {
        if (!store.checkCode(p.getOrDefault("mobile_no", "").trim(), p.getOrDefault("otp", "").trim())) {
            return Handler.failure("Invalid verification code");
        }
        return Handler.success(new JsonPrimitive("Mobile number verified"));
    }

    /** mobile_no: replaces the code sent earlier with a new one; data is the new code. */
    private JsonObject resendCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile_no", "").trim();
        if (store.lastCode(mobile) == null) {
            return Handler.failure("No verification code was sent to this number");
        }
        return Handler.success(new JsonPrimitive(store.newCode(mobile)));
    }

    /** fullname, email, mobile_no (verified first), password, optional refer_code of a referrer. */
    private JsonObject registration(Map<String, String> p) {
        String name = p.getOrDefault("fullname", "").trim();
        String email = p.getOrDefault("email", "").trim();
        String mobile = p.getOrDefault("mobile_no", "").trim();
        String password = p.getOrDefault("password", "");
        String referCode = p.getOrDefault("refer_code", "").trim();
        JsonObject referrer = referCode.isEmpty() ? null : store.find("users", "refer_code", referCode);
        if (name.isEmpty() || password.isEmpty() || !mobile.matches("\\d{10}")) {
            return Handler.failure("Please fill all the fields");
        } else if (!store.isVerified(mobile)) {
            return Handler.failure("Please verify your mobile number first");
        } else if (store.find("users", "mobile", mobile) != null) {
            return Handler.failure("Mobile number already registered");
        } else if (!email.isEmpty() && store.find("users", "email", email) != null) {
            return Handler.failure("Email already registered");
        } else if (!referCode.isEmpty() && referrer == null) {
            return Handler.failure("Invalid refer code");
        }
        String id = store.nextId("users");
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("full_name", name);
        user.addProperty("email", email);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("customer_type", "General");
        user.addProperty("role", "");
        user.addProperty("owner_id", "");
        user.addProperty("refer_code", "RK" + (1000 + Integer.parseInt(id)));
        user.addProperty("referred_by", referrer == null ? "" : referrer.get("id").getAsString());
        user.addProperty("profile_image", "");
        user.addProperty("order_commission", "0");
        user.addProperty("wallet_balance", "0");
        user.addProperty("super_cash", "0");
        store.table("users").add(user);
        return Handler.success(session(user));
    }

    /** mobile_number of a registered user: sends a code; data is the code. */
    private JsonObject forgotPasswordCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile_number", "").trim();
        if (store.find("users", "mobile", mobile) == null) {
            return Handler.failure("Mobile number is not registered");
        }
        return Handler.success(new JsonPrimitive(store.newCode(mobile)));
    }

    /** mobile_number, new_password. */
    private JsonObject setNewPassword(Map<String, String> p) {
        JsonObject user = store.find("users", "mobile", p.getOrDefault("mobile_number", "").trim());
        String password = p.getOrDefault("new_password", "");
        if (user == null) {
            return Handler.failure("Mobile number is not registered");
        } else if (password.isEmpty()) {
            return Handler.failure("Please enter new password");
        }
        user.addProperty("password", password);
        return Handler.success(new JsonPrimitive("Password changed"));
    }

    /** user_id: the profile screen's fields. */
    private JsonObject customer(Map<String, String> p) {
        JsonObject user = store.find("users", "id", p.getOrDefault("user_id", ""));
        if (user == null) {
            return Handler.failure("User not found");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "full_name", "email", "mobile", "order_commission"}) {
            data.add(field, user.get(field));
        }
        return Handler.success(data);
    }

    /** user_id. */
    private JsonObject logout(Map<String, String> p) {
        if (store.find("users", "id", p.getOrDefault("user_id", "")) == null) {
            return Handler.failure("User not found");
        }
        return Handler.success(new JsonPrimitive("Logged out"));
    }

    /** What a sign-in keeps in the app's session. */
    private JsonObject session(JsonObject user) {
        String image = user.get("profile_image").getAsString();
        JsonObject data = new JsonObject();
        data.add("id", user.get("id"));
        data.add("name", user.get("full_name"));
        for (String field : new String[]{"email", "mobile", "customer_type", "role", "refer_code"}) {
            data.add(field, user.get(field));
        }
        data.addProperty("profile_image", image.isEmpty() ? "" : store.imageUrl() + image);
        HomeApi.autoPromo(store, user, data);
        return data;
    }
}
