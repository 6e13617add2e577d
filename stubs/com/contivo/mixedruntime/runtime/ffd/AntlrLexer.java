/* Stand-in for the Contivo runtime's AntlrLexer: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.runtime.ffd;

import com.contivo.runtime.ffd.TStructuredFFDException;

import java.io.IOException;
import java.io.InputStream;

/** A generated flat-file lexer. */
public interface AntlrLexer {
    void setStream(InputStream stream, boolean normalizeNewlines) throws TStructuredFFDException, IOException;

    void setParser(AntlrParser parser);
}
