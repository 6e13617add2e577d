/* Stand-in for the Contivo runtime's MarkingTokenStream: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.runtime.ffd;

import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenSource;

/**
 * A token stream, fetching tokens as the parser asks for them: a token fetched ahead and not consumed can be dropped,
 * so that it is lexed again with the state that the parser sets next (a fixed width).
 */
public class MarkingTokenStream extends CommonTokenStream {
    public MarkingTokenStream(TokenSource source) {
        super(source);
    }

    /** Fetches the token at hand first, in case it was dropped. */
    @Override
    public Token LT(int k) {
        if (p >= 0) {
            sync(p);
        }
        return super.LT(k);
    }

    /** A token was fetched ahead and not consumed. */
    public boolean isLooking() {
        return p >= 0 && p < tokens.size();
    }

    public void removeLastElement() {
        tokens.remove(tokens.size() - 1);
    }

    public FfdUtils.ParserPosition getPosition() {
        Lexer lexer = (Lexer) getTokenSource();
        return new FfdUtils.ParserPosition(lexer.getCharIndex(), lexer.getLine(), lexer.getCharPositionInLine());
    }
}
