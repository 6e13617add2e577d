/* Stand-in for the Contivo runtime's InputBlock: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.model;

import com.contivo.mixedruntime.common.CacheKey;
import com.contivo.mixedruntime.common.Context;
import com.contivo.mixedruntime.common.IterationHierarchy;
import com.contivo.transform.MapTrace;

import java.util.Collections;
import java.util.List;

/** A source block: the parsers populate it, finish it and end its loops. */
public interface InputBlock extends Block {
    default void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context context, Object parser, DiskBackedMap<CacheKey, MapTrace> traceMap) {
    }

    default void finish(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Context context, Object parser) {
    }

    default void endLoop(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Object parser, Context context) {
    }

    default int lastChild() {
        return getNumber();
    }

    default List<String> getAttrFieldPaths() {
        return Collections.emptyList();
    }
}
