/* Stand-in for the Contivo runtime's IterationList: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import com.contivo.mixedruntime.model.Block;

import java.util.ArrayList;
import java.util.List;

/** The parsers' side: one index for each open looping block, innermost last. */
public class IterationList implements IterationHierarchy {
    private final List<Integer> indexes = new ArrayList<>();

    public void addIndex(int index) {
        indexes.add(index);
    }

    public int removeLastIndex() {
        return indexes.remove(indexes.size() - 1);
    }

    public void copy(IterationList other) {
        indexes.clear();
        indexes.addAll(other.indexes);
    }

    public CacheKey getKey(Block block, boolean source) {
        return new CacheKey(block.getXpath(), source, indexes, false);
    }

    public CacheKey getLoopKey(Block block, boolean source) {
        return new CacheKey(block.getXpath(), source, indexes, true);
    }

    public int getIndex(Block block, boolean source) {
        return indexes.get(indexes.size() - 1);
    }

    public IterationList makeCopy() {
        IterationList copy = new IterationList();
        copy.copy(this);
        return copy;
    }
}
