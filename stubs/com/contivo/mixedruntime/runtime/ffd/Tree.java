/* Stand-in for the Contivo runtime's Tree: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.runtime.ffd;

/** The root of a parsed flat file. */
public class Tree {
    private final Object node;

    public Tree(Object node) {
        this.node = node;
    }

    public Object getNode() {
        return node;
    }
}
