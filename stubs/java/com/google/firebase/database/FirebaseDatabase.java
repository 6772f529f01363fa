// Stand-in for Firebase Realtime Database (not served): one database inside this process, a tree
// of nodes (maps) and leaves (String, Long, Double, Boolean) that every reference of the app
// shares. Writes change the tree at once; the listeners registered on a path or query hear of each
// change that alters what they see, always on the main thread, as the real client delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    static final Gson GSON = new Gson();

    /**
     * Keys sort as plain strings here, where the real database puts keys that read as 32-bit
     * integers first, in numeric order.
     */
    private final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** One listener on a query, with what it saw last. */
    static final class Registration {
        final Query query;
        final Object listener;
        Object seen;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    // ---- the tree

    synchronized Object read(String path) {
        Object node = root;
        for (String key : Query.keys(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /** Writes the values (paths from the root -> plain values, null removes), then tells the listeners. */
    synchronized void write(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            put(Query.keys(entry.getKey()), plain(entry.getValue()));
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            deliver(registration, false);
        }
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> keys, Object value) {
        if (keys.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
            return;
        }
        Map<String, Object> node = root;
        List<Map<String, Object>> parents = new ArrayList<>();
        for (String key : keys.subList(0, keys.size() - 1)) {
            parents.add(node);
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = keys.get(keys.size() - 1);
        if (value == null) node.remove(last);
        else node.put(last, value);
        // nodes left empty disappear, as in the real database
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(keys.get(i));
            node = parents.get(i);
        }
    }

    // ---- listeners

    synchronized void add(Query query, Object listener, boolean once) {
        Registration registration = new Registration(query, listener);
        if (!once) registrations.add(registration);
        deliver(registration, true);
    }

    synchronized void remove(Query query, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.query.path.equals(query.path)) it.remove();
        }
    }

    private void deliver(Registration registration, boolean first) {
        Object now = registration.query.result();
        Object before = registration.seen;
        registration.seen = now;
        if (registration.listener instanceof ValueEventListener) {
            if (first || !Objects.equals(before, now)) {
                ValueEventListener listener = (ValueEventListener) registration.listener;
                DataSnapshot snapshot = new DataSnapshot(registration.query.ref(), now);
                main.post(() -> listener.onDataChange(snapshot));
            }
            return;
        }
        // onChildMoved is never sent by this stub; the real client sends it when a child's place
        // in the order changes.
        ChildEventListener listener = (ChildEventListener) registration.listener;
        Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : new LinkedHashMap<>();
        Map<?, ?> children = now instanceof Map ? (Map<?, ?>) now : new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : old.entrySet()) {
            if (!children.containsKey(entry.getKey())) {
                DataSnapshot snapshot = snapshot(registration, entry);
                main.post(() -> listener.onChildRemoved(snapshot));
            }
        }
        String previous = null;
        for (Map.Entry<?, ?> entry : children.entrySet()) {
            DataSnapshot snapshot = snapshot(registration, entry);
            String previousKey = previous;
            if (!old.containsKey(entry.getKey())) {
                main.post(() -> listener.onChildAdded(snapshot, previousKey));
            } else if (!Objects.equals(old.get(entry.getKey()), entry.getValue())) {
                main.post(() -> listener.onChildChanged(snapshot, previousKey));
            }
            previous = (String) entry.getKey();
        }
    }

    private static DataSnapshot snapshot(Registration registration, Map.Entry<?, ?> entry) {
        return new DataSnapshot(registration.query.ref().child((String) entry.getKey()), entry.getValue());
    }

    // ---- values

    /** A value as the tree holds it: maps of plain values, String, Long, Double, Boolean, or null. */
    @SuppressWarnings("unchecked")
    static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Map) {
            Map<String, Object> node = new TreeMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                Object child = plain(entry.getValue());
                if (child != null && !(child instanceof Map && ((Map<?, ?>) child).isEmpty())) node.put(entry.getKey(), child);
            }
            return node.isEmpty() ? null : node;
        }
        return plain(fromJson(GSON.toJsonTree(value)));
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonObject()) {
            Map<String, Object> node = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                node.put(entry.getKey(), fromJson(entry.getValue()));
            }
            return node;
        }
        // JSON arrays become null, so lists are dropped, where the real database stores a list as
        // children keyed 0, 1, 2.
        if (!json.isJsonPrimitive()) return null;
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        double number = primitive.getAsDouble();
        return number == Math.rint(number) ? (Object) (long) number : (Object) number;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> node = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
            node.put(entry.getKey(), copy(entry.getValue()));
        }
        return node;
    }
}
