// Stand-in for the app's PHP backend: one endpoint's handler, and the two answer shapes the app
// reads ("message" is "success", or not and "error" says why).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public interface Handler {

    /** Answers one request; params are the posted form fields and the query string. */
    JsonObject handle(Map<String, String> params);

    static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "success");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    static JsonObject failure(String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "unsuccess");
        answer.addProperty("error", error);
        return answer;
    }
}
