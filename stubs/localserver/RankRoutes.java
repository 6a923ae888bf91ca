// Stand-in for the rank part of the app's API server: rank/list answers the list of
// stubs/data/rank/list.json for the asked sourceType, each item's id made unique across sources
// (sourceType * 1000 + id), as the app caches every source's items in one table keyed by id.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public final class RankRoutes {
    private static final Gson GSON = new Gson();

    private RankRoutes() {
    }

    static void register() {
        LocalApiServer.route("rank/list", RankRoutes::list);
    }

    private static String list(Map<String, String> fields, String body) throws IOException {
        int sourceType = Integer.parseInt(fields.getOrDefault("sourceType", "0"));
        String text = new String(Files.readAllBytes(Paths.get("stubs", "data", "rank", "list.json")), StandardCharsets.UTF_8);
        JsonObject answer = GSON.fromJson(text, JsonObject.class);
        for (JsonElement item : answer.getAsJsonArray("data")) {
            JsonObject rank = item.getAsJsonObject();
            rank.addProperty("id", sourceType * 1000 + rank.get("id").getAsInt());
        }
        return GSON.toJson(answer);
    }
}
