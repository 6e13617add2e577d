/* Stand-in for the Contivo runtime's MapTrace: written from the calls in this map, it does only what they need. */
package com.contivo.transform;

public class MapTrace {
}
