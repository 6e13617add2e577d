/* Stand-in for the Contivo runtime's ParsingMachine: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import java.io.Serializable;

/** Regex restrictions on input data: this map bundles none, so only the type is needed. */
public class ParsingMachine {
    public static class MachineFinder implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
