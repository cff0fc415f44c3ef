package com.gregtechceu.gtceu.api.registry;
// Stand-in for GTCEu's GTRegistry: entries by key, in the order registered.

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class GTRegistry<K, V> {

    private final Map<K, V> entries = new LinkedHashMap<>();

    public void register(K key, V value) {
        entries.put(key, value);
    }

    public Collection<V> values() {
        return entries.values();
    }

    /** Host side. */
    public V get(K key) {
        return entries.get(key);
    }
}
