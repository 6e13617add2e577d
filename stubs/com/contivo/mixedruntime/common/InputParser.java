/* Stand-in for the Contivo runtime's InputParser: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

/** What a source block reads of the parser that populates it. */
public interface InputParser {
    String getCurrNodeName();

    /** The value of the field being populated. */
    Object getCurrValue();
}
