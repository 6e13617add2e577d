/* Stand-in for the Contivo runtime's PropertyNames: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.runtime.wrapper;

public interface PropertyNames {
}
