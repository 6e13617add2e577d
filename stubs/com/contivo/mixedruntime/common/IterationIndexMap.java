/* Stand-in for the Contivo runtime's IterationIndexMap: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import com.contivo.mixedruntime.model.Block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The target's side: the occurrence that each loop is at. A key built here for a source block equals the one its
 * parser built for the same occurrence; a loop with no index set reads its first occurrence.
 */
public class IterationIndexMap implements IterationHierarchy {
    private final Map<Block, Integer> indexes = new HashMap<>();

    /** Sets the block's occurrence; a negative one clears it. */
    public void setIndex(Block block, boolean source, int index) {
        if (index < 0) {
            indexes.remove(block);
        } else {
            indexes.put(block, index);
        }
    }

    public int getIndex(Block block, boolean source) {
        return indexes.getOrDefault(block, -1);
    }

    public CacheKey getKey(Block block, boolean source) {
        return new CacheKey(block.getXpath(), source, loopIndexes(block), false);
    }

    public CacheKey getLoopKey(Block block, boolean source) {
        return new CacheKey(block.getXpath(), source, loopIndexes(block.getParent()), true);
    }

    private List<Integer> loopIndexes(Block block) {
        List<Integer> list = new ArrayList<>();
        for (Block b = block; b != null; b = b.getParent()) {
            if (b.isLooping()) {
                list.add(0, Math.max(getIndex(b, true), 0));
            }
        }
        return list;
    }

    public IterationIndexMap makeCopy() {
        IterationIndexMap copy = new IterationIndexMap();
        copy.indexes.putAll(indexes);
        return copy;
    }
}
