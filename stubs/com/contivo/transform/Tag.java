/* Stand-in for the Contivo runtime's Tag: written from the calls in this map, it does only what they need. */
package com.contivo.transform;

public enum Tag { FATAL, ERROR }
