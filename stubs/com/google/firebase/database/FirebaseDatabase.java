// Stand-in for Firebase Realtime Database (com.google.firebase.database), whose client and server
// can't be had here. It keeps the database as a tree in memory, seeded from the app's own data file
// basededatos.json (Firebase's export form) when it is first used, and answers listeners on the
// main thread after the call returns, as Firebase does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * Needs no FirebaseApp, unlike Firebase, whose getInstance throws IllegalStateException unless a
 * default app has been initialized; here the single instance is built and filled from the bundled
 * data on the first call.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** Children are kept in key order, the order in which listeners receive them. */
    final TreeMap<String, Object> root = new TreeMap<>();

    /** The child listeners registered under each path, for the children that are added later. */
    final Map<String, List<ChildEventListener>> childListeners = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            try (InputStream datos = FirebaseDatabase.class.getResourceAsStream("/basededatos.json")) {
                String json = new Scanner(datos, "UTF-8").useDelimiter("\\A").next();
                instance.root.putAll(arbol(new JSONObject(json)));
            } catch (Exception e) {
                throw new IllegalStateException("basededatos.json can't be read", e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    private static TreeMap<String, Object> arbol(JSONObject objeto) {
        TreeMap<String, Object> nodo = new TreeMap<>();
        for (Iterator<String> claves = objeto.keys(); claves.hasNext(); ) {
            String clave = claves.next();
            Object valor = objeto.opt(clave);
            nodo.put(clave, valor instanceof JSONObject ? arbol((JSONObject) valor) : valor);
        }
        return nodo;
    }

    /** A copy of a stored value, so that a snapshot keeps what was there when it was taken. */
    @SuppressWarnings("unchecked")
    static Object copia(Object valor) {
        if (!(valor instanceof Map)) {
            return valor;
        }
        TreeMap<String, Object> nodo = new TreeMap<>();
        for (Map.Entry<String, Object> hijo : ((Map<String, Object>) valor).entrySet()) {
            nodo.put(hijo.getKey(), copia(hijo.getValue()));
        }
        return nodo;
    }

    static void enHiloPrincipal(Runnable tarea) {
        new Handler(Looper.getMainLooper()).post(tarea);
    }
}
