/* Stand-in for the Contivo runtime's AntlrParser: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.runtime.ffd;

import java.util.Map;

import org.antlr.runtime.RecognitionException;

/** A generated flat-file parser. */
public interface AntlrParser {
    void setLexer(AntlrLexer lexer);

    void setFax(FFD.FAXCallback fax);

    Tree file() throws RecognitionException;

    void reportError(RecognitionException error, String[] names, String[] values, String[] varNames, FfdUtils.LayoutType[] types, Map<String, Integer> reps);
}
