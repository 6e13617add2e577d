/* Stand-in for the Contivo runtime's FieldFormat: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import com.contivo.mixedruntime.model.ParserUtil;

/** A target field's format; of its settings this map needs only the maximum length, and whitespace is preserved. */
public class FieldFormat {
    public enum WSProcType { PRESERVE }

    public static class ValueLimiters {
        public ValueLimiters(String minimum, boolean minimumInclusive, String maximum, boolean maximumInclusive) {
        }
    }

    public static class WSPadFlags {
        public WSPadFlags(boolean pad, WSProcType processing, boolean trimLeft, char padCharacter, boolean trimRight, boolean collapse) {
        }
    }

    private final int maxLength;

    public FieldFormat(int dataType, int minOccurs, int minLength, int maxLength, int fixedLength, boolean nillable, int precision,
            ValueLimiters limiters, WSPadFlags padFlags, String pattern, String[][] enumerations, int scale, String format,
            boolean signed, String defaultValue, int totalDigits, int version, Integer fractionDigits, boolean validate,
            String calendar, boolean sensitive) {
        this.maxLength = maxLength;
    }

    public Object prepareTargetFieldData(Context context, String xpath, boolean convert, boolean validate, boolean pad, Object value, CacheKey.MessageKey key) {
        return prepareTargetFieldData(context, xpath, convert, validate, pad, value, key, false, false);
    }

    public Object prepareTargetFieldData(Context context, String xpath, boolean convert, boolean validate, boolean pad, Object value, CacheKey.MessageKey key, boolean attribute) {
        return prepareTargetFieldData(context, xpath, convert, validate, pad, value, key, attribute, false);
    }

    /** The value as a string cut to the maximum length; no value, or no data, is null. */
    public Object prepareTargetFieldData(Context context, String xpath, boolean convert, boolean validate, boolean pad, Object value, CacheKey.MessageKey key, boolean attribute, boolean sensitive) {
        if (value == null || ParserUtil.isNoData(value)) {
            return null;
        }
        String text = context.getNewConverter().toString(value);
        return maxLength >= 0 && text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
