// Stand-in for Firebase Realtime Database's Query (not served): the children of a path, ordered
// by key or by one child's value, cut at an end value and to the last N, read once or listened to.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderBy;
    private final String endAt;
    private final int limitToLast;

    Query(FirebaseDatabase database, String path, String orderBy, String endAt, int limitToLast) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.endAt = endAt;
        this.limitToLast = limitToLast;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, endAt, limitToLast);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, value, limitToLast);
    }

    /**
     * A limit of 0 or less is taken as no limit in this stub, unlike Firebase, which throws
     * IllegalArgumentException for a limit that is not positive.
     */
    public Query limitToLast(int limit) {
        return new Query(database, path, orderBy, endAt, limit);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.add(this, listener, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.add(this, listener, false);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.add(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.remove(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.remove(this, listener);
    }

    DatabaseReference ref() {
        return new DatabaseReference(database, path);
    }

    /** What the query sees now: the node itself, or its chosen children in order. */
    @SuppressWarnings("unchecked")
    Object result() {
        Object node = database.read(path);
        if (orderBy == null && endAt == null && limitToLast == 0 || !(node instanceof Map)) return node;
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        Comparator<Map.Entry<String, Object>> order = (a, b) -> compare(orderValue(a), orderValue(b));
        children.sort(order.thenComparing(Map.Entry::getKey));
        if (endAt != null) children.removeIf(child -> compare(orderValue(child), endAt) > 0);
        if (limitToLast > 0 && children.size() > limitToLast) {
            children = children.subList(children.size() - limitToLast, children.size());
        }
        Map<String, Object> chosen = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) chosen.put(child.getKey(), child.getValue());
        return chosen.isEmpty() ? null : chosen;
    }

    private Object orderValue(Map.Entry<String, Object> child) {
        // With no orderByChild, keys compare as plain strings here, so "10" sorts before "9",
        // unlike Firebase, which puts keys that parse as 32-bit integers first, in numeric order.
        if (orderBy == null) return child.getKey();
        Object value = child.getValue();
        for (String key : keys(orderBy)) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    /** The database's order: null, false, true, numbers, strings, then nodes. */
    private static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) return rank;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        return value instanceof String ? 4 : 5;
    }

    static List<String> keys(String path) {
        List<String> keys = new ArrayList<>(Arrays.asList(path.split("/")));
        keys.removeIf(String::isEmpty);
        return keys;
    }
}
