/* Stand-in for the Contivo runtime's FFD: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.runtime.ffd;

import com.contivo.mixedruntime.common.Context;

public final class FFD {
    private FFD() {
    }

    /** Takes what a flat-file parser finds, node by node. */
    public interface FAXCallback {
        void setContext(Context context);

        void toChild(String name, boolean field);

        void setFieldValue(String value);

        void setFieldPrefilteredValue(String value);

        void setPosition(FfdUtils.ParserPosition position);

        void toParent();

        void removeToParent();

        void logError(FfdUtils.ParserError error);

        String getCurXPath();

        String getCurrNodeName();

        Tree getRoot();
    }

    /** How a field's value is written in the file: formatValue needs none of it here. */
    public static class Syntax {
    }
}
