/* Stand-in for the Contivo runtime's Context: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import akka.actor.ActorRef;
import akka.actor.ActorSystem;
import akka.actor.Inbox;
import akka.actor.Props;

import com.contivo.mixedruntime.DependencyAnalyzer;
import com.contivo.mixedruntime.model.Block;
import com.contivo.mixedruntime.model.DiskBackedMap;
import com.contivo.mixedruntime.model.Input;
import com.contivo.mixedruntime.model.Output;
import com.contivo.transform.MapTrace;

import com.typesafe.config.ConfigFactory;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * One run of a map: its inputs (in source order), their data maps, the global temp fields and the messages. The
 * sources are parsed on actors; each populated block and each finished parse tells the inbox that the target waits on.
 */
public class Context {
    private static final EnumSet<DependencyAnalyzer.DependencyType> ON_SOURCES = EnumSet.of(DependencyAnalyzer.DependencyType.SOURCE,
            DependencyAnalyzer.DependencyType.SOURCE_LOOP, DependencyAnalyzer.DependencyType.LOOPING_ASSOCIATION);

    public Object[] gtfs;
    public FieldFormat[] gtfFormats;

    private final Input[] inputs;
    private final List<DiskBackedMap<CacheKey, Object>> inputDataMaps = new ArrayList<>();
    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    private final ActorSystem system;
    private final Inbox inbox;
    private DiskBackedMap<CacheKey, Object> targetDataMap;
    private volatile Exception terminator;
    private boolean mapError;

    /** An XML wildcard attribute's value. */
    public static class XSAnyAttributeData {
        public Object value;
    }

    public Context(Input... inputs) {
        this.inputs = inputs;
        system = ActorSystem.create("transform", ConfigFactory.parseString("akka.daemonic = on\nakka.loglevel = ERROR")
                .withFallback(ConfigFactory.load(Context.class.getClassLoader())), Context.class.getClassLoader());
        inbox = Inbox.create(system);
    }

    public FieldFormat getGTFFormat(int index) {
        return gtfFormats[index];
    }

    public Converter getNewConverter() {
        return new ConverterImpl();
    }

    public void setMapError(boolean mapError) {
        this.mapError = mapError;
    }

    public boolean getMapError() {
        return mapError;
    }

    /** Keeps a message, in order: severity 10 is an error, others are warnings. */
    public void addMessage(int severity, String logicalRecord, String[] sourceFields, Object[] sourceValues, Object value, Map<String, Object> properties, CacheKey.MessageKey key) {
        Object exception = properties == null ? null : properties.get("exception");
        String detail = exception instanceof Exception ? ((Exception) exception).getMessage() : String.valueOf(value);
        messages.add((severity == 10 ? "ERROR " : "WARNING ") + logicalRecord + ": " + detail);
    }

    public List<String> getMessages() {
        return messages;
    }

    /** Parses {@code text} as the new content of source {@code source}. */
    public void populateSourceFromString(String text, int source) {
        inputs[source].reset(source);
        inputs[source].setSource(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        inputs[source].parse();
    }

    public void processBlock(Block block, CacheKey key) {
        inbox.getRef().tell(key, ActorRef.noSender());
    }

    public void addInputDataMap(DiskBackedMap<CacheKey, Object> dataMap) {
        inputDataMaps.add(dataMap);
    }

    public void setInputDataMap(DiskBackedMap<CacheKey, Object> dataMap, int source) {
        inputDataMaps.set(source, dataMap);
    }

    public DiskBackedMap<CacheKey, Object> getInputDataMap(int source) {
        return inputDataMaps.get(source);
    }

    public DiskBackedMap<CacheKey, MapTrace> getInputTraceMap(int source) {
        return null;
    }

    public void initializeIdentityBuffer() {
    }

    public void resetIdentityBuffer(int source) {
    }

    /** Keeps the target data map; the blocks name their own dependencies. */
    public void generateDependencies(Block[] blocks, boolean target, DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, DiskBackedMap[] inputDataMaps) {
        targetDataMap = dataMap;
    }

    public ActorRef addActor(Class<?> actorClass, String name) {
        return system.actorOf(Props.create(actorClass), name);
    }

    public Inbox getInbox() {
        return inbox;
    }

    public void terminate(Exception cause) {
        terminator = cause;
    }

    public boolean isTerminated() {
        return terminator != null;
    }

    public Exception getTerminator() {
        return terminator;
    }

    public void checkInputStillRunning(Block block) {
    }

    public void registerUsage(Block block, CacheKey key, Block user, DiskBackedMap<CacheKey, Object> dataMap) {
    }

    /** Processes the block once every source it depends on is parsed; false if one is not yet. */
    public boolean forceProcess(Block block, IterationHierarchy iterationHierarchy, Output output) {
        for (DependencyAnalyzer.Dependency dependency : block.getDependencies()) {
            if (ON_SOURCES.contains(dependency.type) && !inputs[dependency.source].isFinished()) {
                return false;
            }
        }
        block.process(iterationHierarchy, targetDataMap, this, null, output);
        return true;
    }

    /**
     * Moves the block's loop to the next occurrence of the source loop that drives it, once that source is parsed.
     * When there is none left the source loop's index is cleared, so that a later loop over it starts again.
     */
    public LoopingControl.Status nextLoop(IterationHierarchy iterationHierarchy, Block block) {
        LoopingControl.LoopingAssociation association = block.getLoopControl().get(0).associations.get(0);
        if (!inputs[association.source].isFinished()) {
            return LoopingControl.Status.INCOMPLETE;
        }
        IterationIndexMap indexes = (IterationIndexMap) iterationHierarchy;
        int next = indexes.getIndex(association.block, true) + 1;
        indexes.setIndex(association.block, true, next);
        if (getInputDataMap(association.source).containsKey(indexes.getKey(association.block, true))) {
            indexes.setIndex(block, false, next);
            return LoopingControl.Status.HASNEXT;
        }
        indexes.setIndex(association.block, true, -1);
        return LoopingControl.Status.COMPLETE;
    }
}
