/* Stand-in for the Contivo runtime's E3: written from the calls in this map, it does only what they need. */
package com.contivo.util.func;

public interface E3<A, B, C> {
    void e(A a, B b, C c);
}
