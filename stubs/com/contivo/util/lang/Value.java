/* Stand-in for the Contivo runtime's Value: written from the calls in this map, it does only what they need. */
package com.contivo.util.lang;

public class Value {
    public Object value;
}
