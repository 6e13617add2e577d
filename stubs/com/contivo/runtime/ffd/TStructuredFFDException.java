/* Stand-in for the Contivo runtime's TStructuredFFDException: written from the calls in this map, it does only what they need. */
package com.contivo.runtime.ffd;

public class TStructuredFFDException extends Exception {
    public TStructuredFFDException(String message) {
        super(message);
    }
}
