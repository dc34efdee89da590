// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree of
// FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // A pathString with slashes stays one key here, whereas the library splits it into nested
        // children.
        childPath.add(pathString);
        return new DatabaseReference(database, childPath);
    }

    /**
     * Stores the value at this path, making the nodes on the way, then tells the child listeners
     * of each level which child was added or changed.
     */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        boolean[] added = new boolean[path.size()];
        Object[] written = new Object[path.size()];
        Map<String, Object> node = database.root;
        for (int i = 0; i < path.size(); i++) {
            String key = path.get(i);
            Object child = node.get(key);
            added[i] = child == null;
            // A null value is stored as a null entry and reported as added or changed, whereas the
            // library deletes the node and raises onChildRemoved.
            if (i == path.size() - 1) {
                child = value;
            } else if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
            }
            node.put(key, child);
            written[i] = child;
            node = child instanceof Map ? (Map<String, Object>) child : null;
        }
        for (int i = 0; i < path.size(); i++) {
            List<ChildEventListener> listeners = database.childListeners.get(String.join("/", path.subList(0, i)));
            if (listeners == null) {
                continue;
            }
            final DataSnapshot snapshot = new DataSnapshot(path.get(i), FirebaseDatabase.copia(written[i]));
            final boolean isNew = added[i];
            for (final ChildEventListener listener : new ArrayList<>(listeners)) {
                FirebaseDatabase.enHiloPrincipal(new Runnable() {
                    @Override
                    public void run() {
                        if (!listeners.contains(listener)) {
                            return;
                        } else if (isNew) {
                            listener.onChildAdded(snapshot, null);
                        } else {
                            listener.onChildChanged(snapshot, null);
                        }
                    }
                });
            }
        }
    }

    /** onChildAdded for each child already here, in key order, then for each child added later. */
    @SuppressWarnings("unchecked")
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        final List<ChildEventListener> listeners =
                database.childListeners.computeIfAbsent(String.join("/", path), k -> new ArrayList<>());
        listeners.add(listener);
        Object node = FirebaseDatabase.copia(valueAt(path.size()));
        final List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
                children.add(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        FirebaseDatabase.enHiloPrincipal(new Runnable() {
            @Override
            public void run() {
                for (DataSnapshot child : children) {
                    if (listeners.contains(listener)) {
                        // previousChildName is always null here; the library passes the preceding
                        // sibling's key.
                        listener.onChildAdded(child, null);
                    }
                }
            }
        });
        return listener;
    }

    /** After this the listener hears nothing more, not even the children still on their way. */
    public void removeEventListener(ChildEventListener listener) {
        List<ChildEventListener> listeners = database.childListeners.get(String.join("/", path));
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1),
                FirebaseDatabase.copia(valueAt(path.size())));
        FirebaseDatabase.enHiloPrincipal(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** The value stored at the first depth segments of this path, or null where nothing is. */
    private Object valueAt(int depth) {
        Object node = database.root;
        for (int i = 0; i < depth; i++) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(path.get(i)) : null;
        }
        return node;
    }
}
