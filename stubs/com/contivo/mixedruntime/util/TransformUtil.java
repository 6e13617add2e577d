/* Stand-in for the Contivo runtime's TransformUtil: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.util;

import akka.actor.Inbox;

import com.contivo.mixedruntime.common.CacheKey;
import com.contivo.mixedruntime.common.Context;
import com.contivo.mixedruntime.common.Converter;
import com.contivo.mixedruntime.common.FieldData;
import com.contivo.mixedruntime.common.GroupData;
import com.contivo.mixedruntime.common.IterationHierarchy;
import com.contivo.mixedruntime.model.Block;
import com.contivo.mixedruntime.model.BlockBase;
import com.contivo.mixedruntime.model.DiskBackedMap;
import com.contivo.mixedruntime.model.Output;
import com.contivo.mixedruntime.model.ParserUtil;
import com.contivo.transform.MapTrace;
import com.contivo.util.StringUtil;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import scala.concurrent.duration.FiniteDuration;

public final class TransformUtil {
    private static final FiniteDuration INBOX_WAIT = FiniteDuration.create(500, TimeUnit.MILLISECONDS);

    private TransformUtil() {
    }

    /** Waits a short while for news from the sources: true if some came. */
    public static boolean waitForInbox(Inbox inbox, Context context, Block block, boolean force) {
        try {
            inbox.receive(INBOX_WAIT);
            return true;
        } catch (TimeoutException e) {
            return false;
        }
    }

    public static void startGroup(Block block, Object attributes, Object namespaces, boolean logicGroup, boolean nillable, boolean mandatory, boolean choice, boolean sensitive, IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        output.start(new GroupData(block.getName(), "", nillable, attributes));
    }

    public static void startLoopGroup(Block block, Object attributes, Object namespaces, boolean logicGroup, boolean nillable, boolean mandatory, boolean choice, boolean sensitive, Object condition, IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        startGroup(block, attributes, namespaces, logicGroup, nillable, mandatory, choice, sensitive, iterationHierarchy, traceMap, output);
    }

    /** Runs the field's rule, which writes its value to the output. */
    public static void processField(BlockBase block, boolean convert, boolean validate, boolean nillable, int minOccurs, int dataType, boolean attribute, boolean sensitive, FieldData.FieldType type, boolean hasDefault, String defaultValue, boolean choice, IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Context context, Output output) {
        block.populate(iterationHierarchy, dataMap, context, null, traceMap, output);
    }

    /** Writes the field with its value, or its default when it has none. */
    public static void outputValue(Block block, boolean convert, boolean validate, boolean nillable, int minOccurs, int dataType, boolean attribute, boolean sensitive, FieldData.FieldType type, String defaultValue, boolean choice, Object value, CacheKey.MessageKey key, Context context, Output output, Object attributes) {
        output.value(new FieldData(block.getName(), "", minOccurs, dataType, nillable, type, attributes), value == null ? defaultValue : value);
    }

    /** No value is the default; otherwise "true" in any case is true. */
    public static boolean getBooleanValue(Context context, Converter converter, Block block, Object value, boolean defaultValue, IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        String text = converter.toString(value);
        return StringUtil.isBlank(text) ? defaultValue : Boolean.parseBoolean(text.trim());
    }
}
