/* Stand-in for the Contivo runtime's Output: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.model;

import com.contivo.mixedruntime.common.NodeData;

/** Where the target is written: a group is started and ended around its content, a field is one value. */
public interface Output {
    void start(NodeData group);

    void value(NodeData field, Object value);

    void end();

    void close();

    void setForceOutput(boolean force);

    void setFillMinOccurs(boolean fill);

    void setHasData(boolean hasData);

    boolean isHasData();

    void setIndex(int index);

    void setLooping();

    void resetIndex();
}
