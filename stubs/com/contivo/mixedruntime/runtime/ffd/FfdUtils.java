/* Stand-in for the Contivo runtime's FfdUtils: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.runtime.ffd;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;

public final class FfdUtils {
    public enum LayoutType { }

    private FfdUtils() {
    }

    /** A filter that replaces each match of {@code regex} in the decoded text with {@code replacement}. */
    public static UnaryOperator<String> makeFilter(String regex, String replacement, boolean isRegex, boolean global) {
        Pattern pattern = Pattern.compile(regex);
        return text -> pattern.matcher(text).replaceAll(Matcher.quoteReplacement(replacement));
    }

    /** Decodes the stream and applies the filters in order. */
    public static Reader makeReader(List<UnaryOperator<String>> filters, String encoding, InputStream stream, boolean binary) throws IOException {
        String text = new String(stream.readAllBytes(), encoding);
        for (UnaryOperator<String> filter : filters) {
            text = filter.apply(text);
        }
        return new StringReader(text);
    }

    public static FFD.Syntax makeSyntax(String name, String prefix, String suffix, char padCharacter, boolean leftAligned,
            boolean trimLeft, boolean trimRight, boolean quoted, boolean released, int type, String format, String terminator,
            String release, int minLength, String quote, int maxLength, String escape, String defaultValue, boolean binary,
            boolean signed) {
        return new FFD.Syntax();
    }

    /** The field's value as it is written: whitespace is preserved and nothing is converted here. */
    public static String formatValue(FFD.Syntax syntax, String encoding, String fileEncoding, String mode, String value, String tag,
            String possibleTerminal, int origin, boolean left, ParserPosition position, boolean endMatches, AntlrParser parser,
            int occurrences, int type, boolean convertBinary) throws RecognitionException {
        return value;
    }

    public static class ParserPosition {
        public final int position;
        public final int line;
        public final int positionInLine;

        public ParserPosition(int position, int line, int positionInLine) {
            this.position = position;
            this.line = line;
            this.positionInLine = positionInLine;
        }
    }

    /** A recognition error at a node of the file, described for a message. */
    public static class ParserError extends Exception {
        private final String xpath;

        public ParserError(RecognitionException error, String xpath, String[] names, String[] values, String[] varNames,
                LayoutType[] types, Map<String, Integer> reps, int[][] expectedTokens) {
            super(describe(error, names) + " (line " + error.line + ", position " + error.charPositionInLine + ")");
            this.xpath = xpath;
        }

        private static String describe(RecognitionException error, String[] names) {
            if (error instanceof EarlyExitException) {
                return "the required field is empty";
            }
            if (error instanceof MismatchedTokenException) {
                return "expected " + tokenName(((MismatchedTokenException) error).expecting, names) + ", found "
                        + tokenName(error.getUnexpectedType(), names);
            }
            return "unexpected input " + (error.token != null ? error.token.getText() : "'" + (char) error.c + "'");
        }

        private static String tokenName(int type, String[] names) {
            return type == Token.EOF ? "end of data" : names[type];
        }

        public String getXpath() {
            return xpath;
        }

        /** No error here comes from a value cut to its width: formatValue cuts none. */
        public boolean isTruncationError() {
            return false;
        }
    }
}
