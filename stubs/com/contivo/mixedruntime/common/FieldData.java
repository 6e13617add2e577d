/* Stand-in for the Contivo runtime's FieldData: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

public class FieldData extends NodeData {
    public enum FieldType { element }

    public FieldData(String name, String namespace, int minOccurs, int dataType, boolean nillable, FieldType type, Object attributes) {
        super(name);
    }
}
