// The backend stand-in's data (see Backend.java): in-memory tables of JSON rows, kept while the
// JVM runs and emptied by Backend.start().
package synorel.taktak.tok.backend;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    private final Map<String, Table> tables = new ConcurrentHashMap<>();

    public final Table users = table("users");
    public final Table videos = table("videos");
    public final Table likes = table("likes");
    public final Table comments = table("comments");
    public final Table sounds = table("sounds");
    public final Table hashtags = table("hashtags");
    public final Table families = table("families");

    /** The table of that name, made on first use. */
    public Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table());
    }

    void clear() {
        for (Table table : tables.values()) {
            table.clear();
        }
    }

    /** Rows in the order they were added; each has an "id" (1, 2, ... unless the row brings one). */
    public static final class Table {
        private final List<JSONObject> rows = new ArrayList<>();
        private int nextId = 1;

        public synchronized JSONObject insert(JSONObject row) {
            try {
                if (!row.has("id")) {
                    row.put("id", nextId++);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            rows.add(row);
            return row;
        }

        /** insert("fb_id", "u1", "first_name", "Ann"): fields and values in turn. */
        public JSONObject insert(Object... fieldsAndValues) {
            JSONObject row = new JSONObject();
            try {
                for (int i = 0; i < fieldsAndValues.length; i += 2) {
                    row.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return insert(row);
        }

        public synchronized List<JSONObject> all() {
            return new ArrayList<>(rows);
        }

        public synchronized int size() {
            return rows.size();
        }

        /** The row whose "id" reads as id, or null. */
        public JSONObject get(Object id) {
            List<JSONObject> found = where("id", id);
            return found.isEmpty() ? null : found.get(0);
        }

        /** The rows whose field reads as value (compared as text). */
        public synchronized List<JSONObject> where(String field, Object value) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject row : rows) {
                if (row.has(field) && row.optString(field).equals(String.valueOf(value))) {
                    found.add(row);
                }
            }
            return found;
        }

        /** Removes the rows whose field reads as value; gives how many went. */
        public synchronized int remove(String field, Object value) {
            List<JSONObject> found = where(field, value);
            rows.removeAll(found);
            return found.size();
        }

        synchronized void clear() {
            rows.clear();
            nextId = 1;
        }
    }
}
