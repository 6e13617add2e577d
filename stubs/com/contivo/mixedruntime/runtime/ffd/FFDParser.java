/* Stand-in for the Contivo runtime's FFDParser: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.runtime.ffd;

import fj.P2;

import java.io.InputStream;

import org.antlr.runtime.Parser;
import org.antlr.runtime.TokenSource;

/** Parses a flat file with a new lexer and parser of the generated classes that it is given. */
public class FFDParser {
    private final P2<Class<?>, Class<?>> classes;

    public FFDParser(P2<Class<?>, Class<?>> classes) {
        this.classes = classes;
    }

    public Tree parse(InputStream stream, FFD.FAXCallback fax) throws Exception {
        AntlrLexer lexer = (AntlrLexer) classes._1().getConstructor().newInstance();
        AntlrParser parser = (AntlrParser) classes._2().getConstructor().newInstance();
        lexer.setStream(stream, true);
        ((Parser) parser).setTokenStream(new MarkingTokenStream((TokenSource) lexer));
        lexer.setParser(parser);
        parser.setLexer(lexer);
        parser.setFax(fax);
        return parser.file();
    }
}
