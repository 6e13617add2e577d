/* Stand-in for the Contivo runtime's DependencyAnalyzer: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime;

import com.contivo.mixedruntime.model.Block;

public class DependencyAnalyzer {
    public enum DependencyType { SOURCE, SOURCE_LOOP, LOOPING_ASSOCIATION, COMPLETED_LOOP, SAME_ITERATION }

    /** What a target block waits for: a source block of input {@code source}, or a target block (source -1). */
    public static class Dependency {
        public final Block block;
        public final DependencyType type;
        public final int source;

        public Dependency(Block block, DependencyType type, int source) {
            this.block = block;
            this.type = type;
            this.source = source;
        }

        public Dependency(Block block, DependencyType type) {
            this(block, type, -1);
        }

        public Dependency(Block block, DependencyType type, Block loop) {
            this(block, type, -1);
        }
    }
}
