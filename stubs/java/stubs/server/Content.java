/*
 * Stand-in for the app's server: the content it serves, read from the files in stubs/data.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Named sections of the content file. Every getter hands out a copy, so a handler can add
 * per-user fields without changing the content.
 */
public class Content {

    private final JsonObject root;

    /**
     * Takes the content with each string that names a path of the stand-in (it begins with "/")
     * made an address of the server at {@code baseUrl}.
     */
    Content(JsonObject root, String baseUrl) {
        this.root = root;
        toAddresses(root, baseUrl);
    }

    private static void toAddresses(JsonElement element, String baseUrl) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                if (isPath(field.getValue())) {
                    field.setValue(new JsonPrimitive(baseUrl + field.getValue().getAsString().substring(1)));
                } else {
                    toAddresses(field.getValue(), baseUrl);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isPath(array.get(i))) {
                    array.set(i, new JsonPrimitive(baseUrl + array.get(i).getAsString().substring(1)));
                } else {
                    toAddresses(array.get(i), baseUrl);
                }
            }
        }
    }

    private static boolean isPath(JsonElement element) {
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("/") && !element.getAsString().startsWith("//");
    }

    /** The data version sent in each reply. */
    public int version() {
        return root.get("version").getAsInt();
    }

    /** A section as an object; null when the file sets it to null, empty when it is absent. */
    public JsonObject obj(String name) {
        JsonElement element = root.get(name);
        if (element == null) {
            return new JsonObject();
        }
        return element.isJsonNull() ? null : element.getAsJsonObject().deepCopy();
    }

    public JsonArray list(String name) {
        JsonElement element = root.get(name);
        return element == null ? new JsonArray() : element.getAsJsonArray().deepCopy();
    }

    /** The item of a list section whose field {@code key} has the given value, or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement item : list(name)) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The item of a list section with the given id; a missing one fails the call. */
    public JsonObject require(String name, String key, String value) {
        JsonObject item = find(name, key, value);
        if (item == null) {
            throw new Call.Failure(0, "内容不存在");
        }
        return item;
    }

    /** A list in the app's page shape {skip, psize, total, list}. */
    public static JsonObject page(JsonArray all, int skip, int psize) {
        JsonArray part = new JsonArray();
        for (int i = Math.max(skip, 0); i < all.size() && (psize <= 0 || part.size() < psize); i++) {
            part.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("skip", skip);
        page.addProperty("psize", psize);
        page.addProperty("total", all.size());
        page.add("list", part);
        return page;
    }

    /** An object with one field holding the list. */
    public static JsonObject wrap(String field, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(field, value);
        return object;
    }
}
