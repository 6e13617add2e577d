/* Stand-in for the Contivo runtime's FAXSupervisor: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import com.contivo.mixedruntime.model.DiskBackedMap;
import com.contivo.mixedruntime.runtime.ffd.FFD;
import com.contivo.mixedruntime.runtime.ffd.FfdUtils;
import com.contivo.mixedruntime.runtime.ffd.Tree;
import com.contivo.transform.MapTrace;

/** Would check bundled regex restrictions; this map bundles none, so it passes each call on to the callback it wraps. */
public class FAXSupervisor implements FFD.FAXCallback {
    private final FAXtoBlocks fax;

    public FAXSupervisor(FFD.FAXCallback fax, ParsingMachine.MachineFinder machineFinder, String rootXpath) {
        this.fax = (FAXtoBlocks) fax;
    }

    public void resetFAX(DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Object extraMap, String rootXpath) {
        fax.resetFAX(dataMap, traceMap, extraMap, rootXpath);
    }

    public void finish() {
        fax.finish();
    }

    public void setContext(Context context) {
        fax.setContext(context);
    }

    public void toChild(String name, boolean field) {
        fax.toChild(name, field);
    }

    public void setFieldValue(String value) {
        fax.setFieldValue(value);
    }

    public void toParent() {
        fax.toParent();
    }

    public void removeToParent() {
        fax.removeToParent();
    }

    public void logError(FfdUtils.ParserError error) {
        fax.logError(error);
    }

    public String getCurXPath() {
        return fax.getCurXPath();
    }

    public String getCurrNodeName() {
        return fax.getCurrNodeName();
    }

    public Tree getRoot() {
        return fax.getRoot();
    }

    public void setPosition(FfdUtils.ParserPosition position) {
        fax.setPosition(position);
    }

    public void setFieldPrefilteredValue(String value) {
        fax.setFieldPrefilteredValue(value);
    }
}
