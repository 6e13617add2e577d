/* Stand-in for the Contivo runtime's ValueOutput: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.model;

import com.contivo.mixedruntime.common.NodeData;

/** Keeps the last value it was given. */
public class ValueOutput extends OutputValue {
    public Object value;

    public void value(NodeData field, Object value) {
        this.value = value;
    }
}
