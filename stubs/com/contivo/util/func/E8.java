/* Stand-in for the Contivo runtime's E8: written from the calls in this map, it does only what they need. */
package com.contivo.util.func;

public interface E8<A, B, C, D, E, F, G, H> {
    void e(A a, B b, C c, D d, E e, F f, G g, H h);
}
