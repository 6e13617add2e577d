/* Stand-in for the Contivo runtime's OutputValue: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.model;

import com.contivo.mixedruntime.common.NodeData;

/** An output that only takes values: everything else is ignored. */
public abstract class OutputValue implements Output {
    public void start(NodeData group) {
    }

    public void end() {
    }

    public void close() {
    }

    public void setForceOutput(boolean force) {
    }

    public void setFillMinOccurs(boolean fill) {
    }

    public void setHasData(boolean hasData) {
    }

    public boolean isHasData() {
        return false;
    }

    public void setIndex(int index) {
    }

    public void setLooping() {
    }

    public void resetIndex() {
    }
}
