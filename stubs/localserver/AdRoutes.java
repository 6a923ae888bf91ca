// Stand-in for the ad-switch part of the app's ad server: ad/getAdSwitchV5 answers the switch of
// stubs/data/ad/getAdSwitchV5.json, marking the device black (isBlack "1": the SDK ads are refused,
// the app's own local ads show instead) when it reports USB debugging on (adbEnabled "1"), as the
// server screens devices by the signals the app sends.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public final class AdRoutes {
    private static final Gson GSON = new Gson();

    private AdRoutes() {
    }

    static void register() {
        LocalApiServer.route("ad/getAdSwitchV5", AdRoutes::adSwitch);
    }

    private static String adSwitch(Map<String, String> fields, String body) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs", "data", "ad", "getAdSwitchV5.json")), StandardCharsets.UTF_8);
        JsonObject answer = GSON.fromJson(text, JsonObject.class);
        // The app's request interceptor re-sends the form fields as a JSON body.
        String adbEnabled = fields.get("adbEnabled");
        if (adbEnabled == null && body.trim().startsWith("{")) {
            JsonObject sent = GSON.fromJson(body, JsonObject.class);
            if (sent.has("adbEnabled")) adbEnabled = sent.get("adbEnabled").getAsString();
        }
        if ("1".equals(adbEnabled)) answer.getAsJsonObject("data").addProperty("isBlack", "1");
        return GSON.toJson(answer);
    }
}
