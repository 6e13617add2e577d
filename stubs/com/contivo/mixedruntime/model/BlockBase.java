/* Stand-in for the Contivo runtime's BlockBase: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.model;

import com.contivo.mixedruntime.common.CacheKey;
import com.contivo.mixedruntime.common.Context;
import com.contivo.mixedruntime.common.IterationHierarchy;
import com.contivo.transform.MapTrace;

/** A target block: its rule fills it from the sources when it is processed. */
public interface BlockBase extends Block {
    default void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context context, Object source, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
    }
}
