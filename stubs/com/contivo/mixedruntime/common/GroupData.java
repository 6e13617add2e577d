/* Stand-in for the Contivo runtime's GroupData: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

public class GroupData extends NodeData {
    public GroupData(String name, String namespace, boolean nillable, Object attributes) {
        super(name);
    }
}
