/*
 * Part of the stand-in for the app's REST backend (a server we cannot have): the in-memory store.
 * One list of JSON records per collection, seeded from stubs/server/seed.json, plus the files the
 * app uploads. Record ids come from one counter, so an id names one record across collections.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Store {
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1;
    /** The server's address ("http://127.0.0.1:PORT"); it replaces {base} in the seed. */
    final String base;

    Store(String seedJson, String base) {
        this.base = base;
        JsonObject seed = JsonParser.parseString(seedJson.replace("{base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            List<JsonObject> records = all(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                records.add(r.getAsJsonObject());
                nextId = Math.max(nextId, num(r.getAsJsonObject(), "id") + 1);
            }
        }
    }

    synchronized List<JsonObject> all(String collection) {
        List<JsonObject> records = collections.get(collection);
        if (records == null) collections.put(collection, records = new ArrayList<>());
        return records;
    }

    synchronized JsonObject get(String collection, long id) {
        for (JsonObject r : all(collection)) if (num(r, "id") == id) return r;
        return null;
    }

    /** Gives the record a new id and creation/modification times (epoch seconds) and adds it. */
    synchronized JsonObject insert(String collection, JsonObject record) {
        long now = System.currentTimeMillis() / 1000;
        record.addProperty("id", nextId++);
        if (!record.has("ctime")) record.addProperty("ctime", now);
        record.addProperty("mtime", now);
        all(collection).add(record);
        return record;
    }

    /** Copies the fields into the record and stamps mtime. */
    synchronized JsonObject update(JsonObject record, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) record.add(e.getKey(), e.getValue());
        record.addProperty("mtime", System.currentTimeMillis() / 1000);
        return record;
    }

    synchronized boolean remove(String collection, JsonObject record) {
        return all(collection).remove(record);
    }

    /** Keeps an uploaded file and returns the name it is served under (/files/NAME). */
    synchronized String saveFile(String fileName, byte[] data) {
        String name = (nextId++) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, data);
        return name;
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** A numeric field, or -1 when it is missing or not a number (form values arrive as text). */
    static long num(JsonObject o, String field) {
        try {
            return Long.parseLong(str(o, field));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A field as text, or "" when it is missing or not a plain value. */
    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }
}
