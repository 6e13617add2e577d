/* Stand-in for the Contivo runtime's Block: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.model;

import com.contivo.mixedruntime.DependencyAnalyzer;
import com.contivo.mixedruntime.common.CacheKey;
import com.contivo.mixedruntime.common.Context;
import com.contivo.mixedruntime.common.FieldFormat;
import com.contivo.mixedruntime.common.IterationHierarchy;
import com.contivo.mixedruntime.common.LoopingControl;
import com.contivo.transform.MapTrace;

import java.util.Collections;
import java.util.List;

/** One node of a source or target schema; the generated blocks override what applies to them. */
public interface Block {
    String getXpath();

    String getName();

    int getNumber();

    int getDepth();

    default Block getParent() {
        return null;
    }

    default boolean isLooping() {
        return false;
    }

    default boolean isMandatory() {
        return false;
    }

    default boolean isSensitive() {
        return false;
    }

    default String getLogicalRecord() {
        return getXpath();
    }

    /** Null for a group, the field's format for a field. */
    default FieldFormat getFieldFormat() {
        return null;
    }

    default List<LoopingControl> getLoopControl() {
        return Collections.emptyList();
    }

    default List<DependencyAnalyzer.Dependency> getDependencies() {
        return Collections.emptyList();
    }

    default void start(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context context, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
    }

    default void process(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context context, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
    }

    default void end(Output output) {
    }
}
