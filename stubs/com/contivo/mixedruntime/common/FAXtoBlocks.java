/* Stand-in for the Contivo runtime's FAXtoBlocks: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import com.contivo.mixedruntime.model.DiskBackedMap;
import com.contivo.mixedruntime.model.InputBlock;
import com.contivo.mixedruntime.runtime.ffd.FFD;
import com.contivo.mixedruntime.runtime.ffd.FfdUtils;
import com.contivo.mixedruntime.runtime.ffd.Tree;
import com.contivo.transform.MapTrace;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Walks a source's nodes into its blocks: entering a group populates it (a looping one counts its occurrences from 0),
 * a field is populated with its value, leaving a group ends its child loops and finishes it. Nodes with no block are
 * walked past.
 */
public class FAXtoBlocks implements FFD.FAXCallback, InputParser {
    private final Map<String, Integer> blockMap;
    private final InputBlock[] blocks;
    private final Deque<Node> path = new ArrayDeque<>();
    private IterationList iterations;
    private DiskBackedMap<CacheKey, Object> dataMap;
    private DiskBackedMap<CacheKey, MapTrace> traceMap;
    private Tree root;
    private Context context;
    private Object value;

    /** An open node, with the occurrence count of each loop of its children. */
    private static class Node {
        final String xpath;
        final String name;
        final InputBlock block;
        final Map<InputBlock, Integer> loops = new LinkedHashMap<>();

        Node(String xpath, String name, InputBlock block) {
            this.xpath = xpath;
            this.name = name;
            this.block = block;
        }
    }

    public FAXtoBlocks(Map<String, Integer> blockMap, InputBlock[] blocks, DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, String rootXpath, long queueSize) {
        this.blockMap = blockMap;
        this.blocks = blocks;
        resetFAX(dataMap, traceMap, null, rootXpath);
    }

    /** Starts again at the schema, above the root node of {@code rootXpath}, filling {@code dataMap}. */
    public void resetFAX(DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Object extraMap, String rootXpath) {
        this.dataMap = dataMap;
        this.traceMap = traceMap;
        String schema = rootXpath.substring(0, rootXpath.lastIndexOf('|'));
        path.clear();
        path.push(new Node(schema, schema, null));
        iterations = new IterationList();
        root = new Tree(rootXpath);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void toChild(String name, boolean field) {
        Node parent = path.peek();
        String xpath = parent.xpath + "|" + name;
        Integer number = blockMap.get(xpath);
        Node node = new Node(xpath, name, number == null ? null : blocks[number]);
        path.push(node);
        if (node.block == null || field) {
            return;
        }
        if (node.block.isLooping()) {
            int occurrence = parent.loops.merge(node.block, 1, Integer::sum) - 1;
            iterations.addIndex(occurrence);
        }
        node.block.populate(iterations, dataMap, context, this, traceMap);
    }

    public void setFieldValue(String value) {
        this.value = value;
        Node node = path.peek();
        if (node.block != null && value != null) {
            node.block.populate(iterations, dataMap, context, this, traceMap);
        }
    }

    public void toParent() {
        Node node = path.peek();
        for (InputBlock loop : node.loops.keySet()) {
            loop.endLoop(iterations, dataMap, this, context);
        }
        if (node.block != null) {
            node.block.finish(iterations, dataMap, traceMap, context, this);
        }
        removeToParent();
    }

    /** Leaves the current node without ending or finishing it. */
    public void removeToParent() {
        Node node = path.pop();
        if (node.block != null && node.block.isLooping()) {
            iterations.removeLastIndex();
        }
    }

    /** Leaves every node still open. */
    public void finish() {
        while (path.size() > 1) {
            toParent();
        }
    }

    public void logError(FfdUtils.ParserError error) {
        context.addMessage(10, error.getXpath(), null, null, null, Collections.singletonMap("exception", error), null);
    }

    public String getCurXPath() {
        return path.peek().xpath;
    }

    public String getCurrNodeName() {
        return path.peek().name;
    }

    public Object getCurrValue() {
        return value;
    }

    public Tree getRoot() {
        return root;
    }

    public void setPosition(FfdUtils.ParserPosition position) {
    }

    public void setFieldPrefilteredValue(String value) {
    }
}
