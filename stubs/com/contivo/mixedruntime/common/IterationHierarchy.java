/* Stand-in for the Contivo runtime's IterationHierarchy: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import com.contivo.mixedruntime.model.Block;

public interface IterationHierarchy {
    /** The key of the block in the current occurrence of each loop around it. */
    CacheKey getKey(Block block, boolean source);

    /** The key that marks the end of the block's loop in the current occurrence of the loops around it. */
    CacheKey getLoopKey(Block block, boolean source);

    int getIndex(Block block, boolean source);

    IterationHierarchy makeCopy();
}
