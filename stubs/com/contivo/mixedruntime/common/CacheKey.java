/* Stand-in for the Contivo runtime's CacheKey: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A place in a source or target data map: a block's xpath and the indexes of the loops it sits in. */
public class CacheKey {
    private final String xpath;
    private final boolean source;
    private final List<Integer> indexes;
    private final boolean loopEnd;

    public CacheKey(String xpath, boolean source, List<Integer> indexes, boolean loopEnd) {
        this.xpath = xpath;
        this.source = source;
        this.indexes = new ArrayList<>(indexes);
        this.loopEnd = loopEnd;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CacheKey)) {
            return false;
        }
        CacheKey key = (CacheKey) other;
        return xpath.equals(key.xpath) && source == key.source && loopEnd == key.loopEnd && indexes.equals(key.indexes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(xpath, source, indexes, loopEnd);
    }

    @Override
    public String toString() {
        return xpath + indexes + (loopEnd ? " (end of loop)" : "");
    }

    /** A key with the logical record that a message about it names. */
    public static class MessageKey {
        public final CacheKey key;
        public final String logicalRecord;

        public MessageKey(CacheKey key, String logicalRecord) {
            this.key = key;
            this.logicalRecord = logicalRecord;
        }
    }
}
