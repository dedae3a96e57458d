// Part of the stand-in for the app's backend (see StandInServer), not the real server.
package com.IxraRen.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's state, in memory: named tables of rows (maps keyed by the app's JSON names), each
 * row under an id. Every area keeps what it creates here so that a later read returns it. Reads
 * hand out copies; change a row with update().
 */
public class Store {
    private final Map<String, Map<String, Map<String, Object>>> mTables = new LinkedHashMap<>();
    private int mNextId = 1001;

    private Map<String, Map<String, Object>> table(String name) {
        return mTables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /**
     * Adds a row to the table under row.get(idKey), which is set to a new numeric id when the row
     * has none; a row with the same id is replaced. Returns a copy of the stored row.
     */
    public synchronized Map<String, Object> insert(String table, String idKey, Map<String, Object> row) {
        Map<String, Object> stored = new LinkedHashMap<>(row);
        Object id = stored.get(idKey);
        if (id == null || id.toString().isEmpty()) {
            id = newId();
            stored.put(idKey, id);
        }
        table(table).put(id.toString(), stored);
        return new LinkedHashMap<>(stored);
    }

    public synchronized String newId() {
        return String.valueOf(mNextId++);
    }

    /** A copy of the row with that id, or null. */
    public synchronized Map<String, Object> get(String table, String id) {
        Map<String, Object> row = id == null ? null : table(table).get(id);
        return row == null ? null : new LinkedHashMap<>(row);
    }

    /** Copies of the rows whose field equals the value (compared as text), in insertion order. */
    public synchronized List<Map<String, Object>> find(String table, String field, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table).values()) {
            if (value != null && value.equals(String.valueOf(row.get(field)))) rows.add(new LinkedHashMap<>(row));
        }
        return rows;
    }

    public synchronized List<Map<String, Object>> all(String table) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table).values()) rows.add(new LinkedHashMap<>(row));
        return rows;
    }

    /** Puts the changes into the row with that id; returns a copy of it, or null if there is none. */
    public synchronized Map<String, Object> update(String table, String id, Map<String, Object> changes) {
        Map<String, Object> row = id == null ? null : table(table).get(id);
        if (row == null) return null;
        row.putAll(changes);
        return new LinkedHashMap<>(row);
    }

    public synchronized Map<String, Object> remove(String table, String id) {
        return id == null ? null : table(table).remove(id);
    }
}
