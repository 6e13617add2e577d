/* Stand-in for the Contivo runtime's NodeData: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

/** A target node as it is written: its element name. */
public abstract class NodeData {
    private final String name;

    protected NodeData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
