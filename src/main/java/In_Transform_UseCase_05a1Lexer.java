import com.contivo.mixedruntime.runtime.ffd.AntlrLexer;
import com.contivo.mixedruntime.runtime.ffd.AntlrParser;
import com.contivo.mixedruntime.runtime.ffd.FfdUtils;
import com.contivo.runtime.ffd.AntlrReaderStream;
import com.contivo.runtime.ffd.TStructuredFFDException;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.FailedPredicateException;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

public class In_Transform_UseCase_05a1Lexer extends Lexer implements AntlrLexer {
	public static final int EOF=-1;
	public static final int FIXED_WIDTH_DATA=4;
	public static final int LOOK_AHEAD_DATA=5;
	public static final int SKIPEOFNEWLINE=6;

	
	boolean farLook = true;
	public void startField(){
		farLook = false;
	}
	public void endField(){
		farLook = true;
	}
	
	boolean released = false;
	boolean quote_released = false;
	boolean inQuotes = false;
	public void outOfQuotes(){
		inQuotes = false;
	}
	int fixed_length = 0;
	boolean isDelimiter = false;
	public boolean isDelimiter(){
		return isDelimiter;
	}
	public void setFixed_Length(int length){
		fixed_length = length;
	}
	
	public class LexerState{
		boolean releasedState = released;
		boolean quote_releasedState = quote_released;
		boolean inQuotesState = inQuotes;
		boolean fileStartState = fileStart;
		boolean followFixedState = followFixed;
		public void useState(){
		released = releasedState;
		quote_released = quote_releasedState;
		inQuotes = inQuotesState;
		fileStart = fileStartState;
		followFixed = followFixedState;
		}
	}
	
	public LexerState lastState = null;
	
	public void mark(){
		input.mark();
		lastState = new LexerState();
	}
	
	public void rewind(){
		input.rewind();
		if(lastState!=null)lastState.useState();
	}
	
	public String getCurrText(){
		if(input instanceof AntlrReaderStream){
			return ((AntlrReaderStream)input).getLastConsumedChars();
		}else{
			return getText(); 
		}
	}

	private Reader reader = null;
	private AntlrReaderStream stream = null;
	
	public Reader getReader(){
		return reader;
	}
	
	public AntlrReaderStream getStream(){
		return stream;
	}

	AntlrParser parser;
	public void setParser(AntlrParser p){
		parser = p;
	}
	public void reportError(RecognitionException e) {
		parser.reportError(e, getTokenNames(),varValues,varNames,varTypes,varIndex);
	}
	boolean fileStart = true;
	boolean followFixed = false;
	String[] varValues = new String[]{};
	String[] varNames = new String[]{};
	FfdUtils.LayoutType[] varTypes =  new FfdUtils.LayoutType[]{};
	Map<String,Integer> varIndex = new HashMap<String,Integer>();
	
	public void setStream(InputStream stream, boolean normalizeNewlines) throws TStructuredFFDException, IOException {

		List filters = new ArrayList();
		if(normalizeNewlines){
			filters.add(FfdUtils.makeFilter("\r\n?", "\n", true, true));
		}
		reader = FfdUtils.makeReader(filters, "UTF-8", stream, false);
		this.stream = new AntlrReaderStream(reader,1024);
        this.setCharStream(this.stream);
	}   
    // delegates
    public Lexer[] getDelegates() {
        return new Lexer[] {};
    }

    public In_Transform_UseCase_05a1Lexer() {} 
    public In_Transform_UseCase_05a1Lexer(CharStream input) {
        this(input, new RecognizerSharedState());
    }
    public In_Transform_UseCase_05a1Lexer(CharStream input, RecognizerSharedState state) {
        super(input,state);

    }
    public String getGrammarFileName() { return "D:\\latestprism\\apache-tomcat-8.5.8\\webapps\\ROOT\\WEB-INF\\PrismInternal2\\In_Transform_UseCase_05a1.g"; }

    // $ANTLR start "FIXED_WIDTH_DATA"
    public final void mFIXED_WIDTH_DATA() throws RecognitionException {
            int _type = FIXED_WIDTH_DATA;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            {
            if ( !(fixed_length > 0) ) {
                throw new FailedPredicateException(input, "FIXED_WIDTH_DATA", "fixed_length > 0");
            }
            matchAny(); 
            fixed_length-=1;
            
            					fileStart = false;
            					followFixed = false;
            					int max = 1023;
            					int num2Read;
            					// consume the remaining fixed-width characters in chunks of at most 1023
            					do{
            						num2Read = fixed_length;
            						if(num2Read>max)num2Read=max;
            						
            						while(num2Read > 0 && input.LA(1)!=EOF){
            							matchAny();num2Read -= 1;fixed_length -= 1;
            						}
            						setText(getCurrText());
            					}while (input.LA(1)!=EOF && fixed_length > 0);
            					
            					isDelimiter = false;

            }

            state.type = _type;
            state.channel = _channel;
    }
    // $ANTLR end "FIXED_WIDTH_DATA"

    // $ANTLR start "SKIPEOFNEWLINE"
    public final void mSKIPEOFNEWLINE() throws RecognitionException {
            int _type = SKIPEOFNEWLINE;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            {
            if ( !(input.LA(1) == '\n'&& input.LA(2)==EOF) ) {
                throw new FailedPredicateException(input, "SKIPEOFNEWLINE", "input.LA(1) == '\\n'&& input.LA(2)==EOF");
            }
            matchAny(); 
            skip(); 

            }

            state.type = _type;
            state.channel = _channel;
    }
    // $ANTLR end "SKIPEOFNEWLINE"

    // $ANTLR start "LOOK_AHEAD_DATA"
    public final void mLOOK_AHEAD_DATA() throws RecognitionException {
            int _type = LOOK_AHEAD_DATA;
            int _channel = DEFAULT_TOKEN_CHANNEL;
            {
            if ( !(farLook) ) {
                throw new FailedPredicateException(input, "LOOK_AHEAD_DATA", "farLook");
            }
            mark();
            matchAny(); 
             fileStart = false;farLook = false;released = false;quote_released=false; 
            followFixed = false;
            	// peek at up to 10 further characters, then rewind
            	for (int lookCount = 0; lookCount < 10 && input.LA(1) != EOF; lookCount++) {
            	    matchAny();
            	}

            	setText(getCurrText());
            	rewind();

            }

            state.type = _type;
            state.channel = _channel;
    }
    // $ANTLR end "LOOK_AHEAD_DATA"

    public void mTokens() throws RecognitionException {
        int alt2=3;
        int LA2_0 = input.LA(1);

        if ( ((LA2_0>='\u0000' && LA2_0<='\uFFFF')) && ((LA2_0=='\n' && input.LA(2)==EOF) || farLook || fixed_length>0) ) {
            int LA2_1 = input.LA(2);

            if ( (fixed_length>0) ) {
                alt2=1;
            }
            else if ( (LA2_0=='\n'&& LA2_1==EOF) ) {
                alt2=2;
            }
            else if ( (farLook) ) {
                alt2=3;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 1, 1, input);

                throw nvae;

            }
        }
        else {
            NoViableAltException nvae =
                new NoViableAltException("", 1, 0, input);

            throw nvae;

        }
        switch (alt2) {
            case 1 :
                {
                mFIXED_WIDTH_DATA(); 

                }
                break;
            case 2 :
                {
                mSKIPEOFNEWLINE(); 

                }
                break;
            case 3 :
                {
                mLOOK_AHEAD_DATA(); 

                }
                break;

        }

    }


}
