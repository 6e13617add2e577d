/* Stand-in for the Contivo runtime's ForgetfulCache: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.model;

import java.util.concurrent.ConcurrentHashMap;

/** Kept in memory and thread-safe: a source is parsed on an actor thread while the target reads it. */
public class ForgetfulCache<K, V> extends ConcurrentHashMap<K, V> implements DiskBackedMap<K, V> {
    public ForgetfulCache(String name, boolean inMemory) {
    }
}
