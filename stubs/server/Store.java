// Part of the backend stand-in (see StubServer): the in-memory data, seeded from data.json and the
// files in the data/ folder beside it (each adds its own top-level lists).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Store {

    private final File dataFile;
    private JsonObject root;

    Store(File dataFile) throws IOException {
        this.dataFile = dataFile;
        reload();
    }

    /** Back to the data file's content. */
    public synchronized void reload() throws IOException {
        root = read(dataFile);
        File[] more = new File(dataFile.getAbsoluteFile().getParentFile(), "data").listFiles();
        if (more != null) {
            java.util.Arrays.sort(more);
            for (File file : more) {
                for (java.util.Map.Entry<String, JsonElement> entry : read(file).entrySet()) {
                    if (root.has(entry.getKey())) {
                        throw new IllegalStateException(file + ": \"" + entry.getKey() + "\" is seeded twice");
                    }
                    root.add(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private static JsonObject read(File file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The whole data set; callers lock on the store while they read or change it. */
    public synchronized JsonObject root() {
        return root;
    }

    String signPrivateKey() {
        return root.getAsJsonObject("sign").get("privateKey").getAsString();
    }

    String signSalt() {
        return root.getAsJsonObject("sign").get("salt").getAsString();
    }

    /** The named top-level list, created empty when the data file has none. */
    public synchronized JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    public synchronized JsonObject object(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** The items of a list whose field equals the value (compared as text). */
    public synchronized List<JsonObject> where(String listName, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(listName)) {
            JsonObject item = element.getAsJsonObject();
            JsonElement fieldValue = item.get(field);
            if (fieldValue != null && !fieldValue.isJsonNull() && fieldValue.getAsString().equals(String.valueOf(value))) {
                found.add(item);
            }
        }
        return found;
    }

    public synchronized JsonObject first(String listName, String field, Object value) {
        List<JsonObject> found = where(listName, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than the largest "id" in the list. */
    public synchronized long nextId(String listName) {
        long max = 0;
        for (JsonElement element : list(listName)) {
            JsonElement id = element.getAsJsonObject().get("id");
            if (id != null && !id.isJsonNull()) {
                max = Math.max(max, id.getAsLong());
            }
        }
        return max + 1;
    }
}
