/* Stand-in for the Contivo runtime's Restrictions: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.model;

import java.util.Map;

public interface Restrictions {
    Map<String, String[][]> getRestrictions();
}
