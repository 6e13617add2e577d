/* Stand-in for the Contivo runtime's RuleOperations: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.runtime.core;

public final class RuleOperations {
    private RuleOperations() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
