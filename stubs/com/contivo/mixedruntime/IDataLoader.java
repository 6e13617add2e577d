/* Stand-in for the Contivo runtime's IDataLoader: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime;

public interface IDataLoader {
}
