/* Stand-in for the Contivo runtime's TRuntimeEngineException: written from the calls in this map, it does only what they need. */
package com.contivo.runtime.core;

public class TRuntimeEngineException extends Exception {
    public TRuntimeEngineException(String message) {
        super(message);
    }
}
