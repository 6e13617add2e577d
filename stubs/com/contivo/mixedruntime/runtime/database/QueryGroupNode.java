/* Stand-in for the Contivo runtime's QueryGroupNode: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.runtime.database;

public class QueryGroupNode {
    public static class AttrField {
    }
}
