/* Stand-in for the Contivo runtime's ParserUtil: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.model;

import com.contivo.mixedruntime.common.CacheKey;
import com.contivo.mixedruntime.common.Context;
import com.contivo.mixedruntime.common.InputParser;
import com.contivo.mixedruntime.common.IterationHierarchy;
import com.contivo.transform.MapTrace;
import com.contivo.util.StringUtil;

/** How the parsers fill a source data map, and how its values are read. */
public final class ParserUtil {
    /** Stands for a field that a finished group occurrence never got. */
    private static final Object NO_DATA = new Object();

    /** Thrown to stop a parse that is no longer wanted. */
    public static class InputTerminated extends RuntimeException {
    }

    private ParserUtil() {
    }

    public static Object getData(Block block, int source, boolean iterationValidationOff, IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context context, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        return dataMap.get(iterationHierarchy.getKey(block, true));
    }

    public static boolean isNoData(Object value) {
        return value == NO_DATA;
    }

    public static boolean isEmptyStringData(Object value) {
        return "".equals(value);
    }

    public static boolean isBlankTargetData(Object value) {
        return value == null || isNoData(value) || value instanceof String && StringUtil.isBlank((String) value);
    }

    public static CacheKey.MessageKey convertToMessageKey(CacheKey key, String logicalRecord, boolean source) {
        return new CacheKey.MessageKey(key, logicalRecord);
    }

    public static void populateGroup(Block block, CacheKey key, int index, int maxOccurs, boolean iterationValidationOff, IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context context, Object parser, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        dataMap.put(key, index);
        context.processBlock(block, key);
    }

    public static void populateField(Block block, CacheKey key, int minOccurs, int maxOccurs, boolean iterationValidationOff, boolean validate, IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context context, Object parser, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        dataMap.put(key, ((InputParser) parser).getCurrValue());
        context.processBlock(block, key);
    }

    public static void populateField(Block block, CacheKey key, int minOccurs, int maxOccurs, boolean iterationValidationOff, boolean validate, IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context context, Object parser, DiskBackedMap<CacheKey, MapTrace> traceMap, boolean trim, boolean sensitive) {
        populateField(block, key, minOccurs, maxOccurs, iterationValidationOff, validate, iterationHierarchy, dataMap, context, parser, traceMap);
    }

    public static void fillNoData(InputBlock[] blocks, int group, int lastChild, IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Context context, Object parser) {
        fillNoData(blocks, group, lastChild, iterationHierarchy, dataMap, traceMap, context, parser, true);
    }

    /** Marks each field of this occurrence of blocks[group] (not those inside a nested loop) that got no value. */
    public static void fillNoData(InputBlock[] blocks, int group, int lastChild, IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Context context, Object parser, boolean strict) {
        for (int i = group + 1; i <= lastChild; i++) {
            if (blocks[i].getFieldFormat() != null && inOccurrence(blocks[i], blocks[group])) {
                dataMap.putIfAbsent(iterationHierarchy.getKey(blocks[i], true), NO_DATA);
            }
        }
    }

    private static boolean inOccurrence(Block block, Block group) {
        for (Block parent = block.getParent(); parent != group; parent = parent.getParent()) {
            if (parent.isLooping()) {
                return false;
            }
        }
        return true;
    }
}
