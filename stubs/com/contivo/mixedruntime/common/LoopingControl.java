/* Stand-in for the Contivo runtime's LoopingControl: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import com.contivo.mixedruntime.model.Block;

import java.util.List;

/** Ties a looping target block to the source loop that drives it. */
public class LoopingControl {
    public enum Status { INCOMPLETE, HASNEXT, COMPLETE }

    public final Block block;
    public final List<LoopingAssociation> associations;

    public LoopingControl(Block block, List<LoopingAssociation> associations, int minOccurs, int maxOccurs) {
        this.block = block;
        this.associations = associations;
    }

    /** The source block that is looped over, and the index of its source. */
    public static class LoopingAssociation {
        public final Block block;
        public final int source;

        public LoopingAssociation(Block block, List<?> conditions, int source) {
            this.block = block;
            this.source = source;
        }
    }
}
