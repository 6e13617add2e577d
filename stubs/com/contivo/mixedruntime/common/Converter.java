/* Stand-in for the Contivo runtime's Converter: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

public interface Converter {
    String toString(Object value);
}
