// Stand-in for the shortcut part of the app's API server: the user's home-grid shortcuts, kept in memory
// from stubs/data/shortcut/entry/list.json on; adding a platform shortcut (by its id in
// stubs/data/shortcut/category/list.json) or a link of the user's own, deleting one, and the category
// list with each platform shortcut's "added" mark.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public final class ShortcutRoutes {
    private static final Gson GSON = new Gson();
    private static JsonArray entries;
    private static int nextId;

    private ShortcutRoutes() {
    }

    static void register() {
        LocalApiServer.route("shortcut/entry/list", (fields, body) -> ok(entries()));
        LocalApiServer.route("shortcut/category/list", (fields, body) -> ok(categories()));
        LocalApiServer.route("shortcut/entry/add", ShortcutRoutes::add);
        LocalApiServer.route("shortcut/entry/addCustom", ShortcutRoutes::addCustom);
        LocalApiServer.route("shortcut/entry/delete", ShortcutRoutes::delete);
    }

    /** Back to the data file's entries (a new user's home grid). */
    public static synchronized void reset() {
        entries = null;
    }

    private static synchronized JsonArray entries() throws IOException {
        if (entries == null) {
            entries = data("shortcut/entry/list").getAsJsonArray();
            nextId = 1;
            for (JsonElement e : entries) nextId = Math.max(nextId, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        return entries;
    }

    private static synchronized JsonArray categories() throws IOException {
        JsonArray categories = data("shortcut/category/list").getAsJsonArray();
        for (JsonElement c : categories) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("shortCutList")) {
                JsonObject shortCut = s.getAsJsonObject();
                shortCut.addProperty("added", find(str(shortCut.get("link"))) != null ? 1 : 0);
            }
        }
        return categories;
    }

    private static synchronized String add(Map<String, String> fields, String body) throws IOException {
        String id = fields.get("id");
        for (JsonElement c : categories()) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("shortCutList")) {
                JsonObject shortCut = s.getAsJsonObject();
                if (shortCut.get("id").getAsString().equals(id)) {
                    if (shortCut.get("added").getAsInt() > 0) return error("已添加");
                    return put(str(shortCut.get("name")), str(shortCut.get("link")), shortCut.get("icon"));
                }
            }
        }
        return error("没有这个快捷方式");
    }

    private static synchronized String addCustom(Map<String, String> fields, String body) throws IOException {
        String name = fields.get("name");
        String link = fields.get("link");
        if (name == null || name.isEmpty() || link == null || link.isEmpty()) return error("名称和网址不能为空");
        if (find(link) != null) return error("已添加");
        String icon = fields.get("icon");
        return put(name, link, icon == null ? JsonNull.INSTANCE : GSON.toJsonTree(icon));
    }

    private static synchronized String delete(Map<String, String> fields, String body) throws IOException {
        String id = fields.get("id");
        JsonArray list = entries();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                list.remove(i);
                return ok(JsonNull.INSTANCE);
            }
        }
        return error("没有这个快捷方式");
    }

    private static String put(String name, String link, JsonElement icon) throws IOException {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextId++);
        entry.addProperty("type", 0);
        entry.add("icon", icon);
        entry.addProperty("fixedName", name);
        entry.addProperty("link", link);
        entry.addProperty("isRoot", false);
        entries().add(entry);
        return ok(JsonNull.INSTANCE);
    }

    private static JsonObject find(String link) throws IOException {
        for (JsonElement e : entries()) {
            if (link != null && link.equals(str(e.getAsJsonObject().get("link")))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonElement data(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs", "data", path + ".json")), StandardCharsets.UTF_8);
        return GSON.fromJson(text, JsonObject.class).get("data");
    }

    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return GSON.toJson(answer);
    }

    private static String error(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 400);
        answer.addProperty("msg", msg);
        answer.add("data", JsonNull.INSTANCE);
        return GSON.toJson(answer);
    }
}
