// Stand-in for Firebase Realtime Database's DataSnapshot: a key and a copy of what was stored there.
package com.google.firebase.database;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns what was stored, a Float included, whereas the library gives only Long or Double for
     * numbers.
     */
    public Object getValue() {
        return value;
    }

    /** As in Firebase, any stored number reads as a Double when a Double is asked for. */
    public <T> T getValue(Class<T> valueType) {
        if (valueType == Double.class && value instanceof Number) {
            return valueType.cast(((Number) value).doubleValue());
        }
        return valueType.cast(value);
    }

    public boolean exists() {
        return value != null;
    }
}
