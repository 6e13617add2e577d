/* Stand-in for the Contivo runtime's AntlrReaderStream: written from the calls in this map, it does only what they need. */
package com.contivo.runtime.ffd;

import java.io.IOException;
import java.io.Reader;

import org.antlr.runtime.ANTLRReaderStream;

/** A character stream that tells which characters were consumed since it was last asked, rewound or moved. */
public class AntlrReaderStream extends ANTLRReaderStream {
    private int lastConsumed;

    public AntlrReaderStream(Reader reader, int size) throws IOException {
        super(reader, size);
    }

    public String getLastConsumedChars() {
        String chars = new String(data, lastConsumed, p - lastConsumed);
        lastConsumed = p;
        return chars;
    }

    @Override
    public void seek(int index) {
        super.seek(index);
        lastConsumed = p;
    }
}
