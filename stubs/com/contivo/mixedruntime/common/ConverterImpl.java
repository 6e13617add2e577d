/* Stand-in for the Contivo runtime's ConverterImpl: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import com.contivo.mixedruntime.model.ParserUtil;

public class ConverterImpl implements Converter {
    /** No value, or no data, is the empty string. */
    public String toString(Object value) {
        return value == null || ParserUtil.isNoData(value) ? "" : String.valueOf(value);
    }
}
