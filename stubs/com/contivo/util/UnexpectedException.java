/* Stand-in for the Contivo runtime's UnexpectedException: written from the calls in this map, it does only what they need. */
package com.contivo.util;

public class UnexpectedException extends RuntimeException {
    public UnexpectedException(String message) {
        super(message);
    }

    public UnexpectedException(Throwable cause) {
        super(cause);
    }
}
