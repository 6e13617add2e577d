/* Stand-in for the Contivo runtime's IOType: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.model;

public enum IOType { XML, FFD }
