/*
 * Parses a token stream of fixed-width records into a tree built through an FFD.FAXCallback.
 * file() reads one or more desc groups, each desc() reads one value through fixed_field40, and
 * makeField formats that value and stores it as a "text" child node. The parser and its lexer
 * share state: fixed_field40 sets the lexer's fixed length to 40 and rewinds buffered look-ahead
 * before matching, then clears the length again. setLexer and setFax must be called before file(),
 * because error reporting, field handling and getRoot all go through those two objects.
 */
import com.contivo.mixedruntime.runtime.ffd.AntlrLexer;
import com.contivo.mixedruntime.runtime.ffd.AntlrParser;
import com.contivo.mixedruntime.runtime.ffd.FFD;
import com.contivo.mixedruntime.runtime.ffd.FfdUtils;
import com.contivo.mixedruntime.runtime.ffd.MarkingTokenStream;
import com.contivo.mixedruntime.runtime.ffd.Tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

public class In_Transform_UseCase_05a1Parser extends Parser implements AntlrParser
{
    /**
     * Indexed by token type, so tokenNames[4] is "FIXED_WIDTH_DATA", matching the constants below;
     * entries 0 to 3 are ANTLR's reserved types.
     */
    public static final String[] tokenNames = new String[]
                                                         {
            "<invalid>", "<EOR>", "<DOWN>", "<UP>", "FIXED_WIDTH_DATA",
            "LOOK_AHEAD_DATA", "SKIPEOFNEWLINE"
                                                         };
    public static final int EOF = -1;
    public static final int FIXED_WIDTH_DATA = 4;
    public static final int LOOK_AHEAD_DATA = 5;
    public static final int SKIPEOFNEWLINE = 6;


	public void setCount(String counter, int value) {
		countFields.put(counter, value);
	
	}
	/**
	 * The counter must have been set first: for an unknown name the map returns null, and unboxing
	 * it throws NullPointerException.
	 */
	public int getCount(String counter) {
		return countFields.get(counter).intValue();
    
	}
	Map<String, Integer> countFields = new HashMap<String, Integer>();

    /**
     * Field syntaxes keyed by lookup name; filled in the constructor and read through getSyntax,
     * which returns null for an unknown name.
     */
    Map<String, FFD.Syntax> syntaxMap = new HashMap<String, FFD.Syntax>();

    /**
     * Passed to FfdUtils.formatValue for every field; false unless setConvertBinary changes it.
     */
    boolean convertBinary;

    /**
     * Tree builder whose cursor moves with toChild and toParent; groups, fields, error logging and
     * getRoot all go through it.
     */
    FFD.FAXCallback fax;
    In_Transform_UseCase_05a1Lexer lexer;

    public Tree getRoot() {
        return fax.getRoot();
    }
    /**
     * Builders for values being assembled; index 0 is the current one, so fixed_field40 inserts at
     * 0 and removes from 0.
     */
    List<StringBuilder> sb_stack = new ArrayList<StringBuilder>();
    boolean firstMatch = false;
    /**
     * Holds each reported error that is not a truncation error, in report order; getErrorList
     * hands out this same list.
     */
    List<FfdUtils.ParserError> errors = new ArrayList<FfdUtils.ParserError>();
    public List<FfdUtils.ParserError> getErrorList() { return errors; }

    @Override
    public void reportError(RecognitionException error) {
        reportError(error, null);
    }
    
    @Override
    public void reportError(RecognitionException e, String[] names,
            String[] values, String[] varNames, FfdUtils.LayoutType[] types,
            Map<String, Integer> reps) {
        reportError(e, names, values, varNames, types, reps, null);
    }
    
    /**
     * Adds the lexer's current variable names, values, types and repetition indexes, so the error
     * records what the lexer had read; needs setLexer to have been called.
     */
    public void reportError(RecognitionException error, int[][] expectedTokenSet) {
        
    	reportError(error, getTokenNames(), lexer.varValues, lexer.varNames, lexer.varTypes, lexer.varIndex, expectedTokenSet);
    	
    }

    /**
     * Wraps the error with the tree's current XPath. Truncation errors are dropped: they are
     * neither logged through the callback nor added to errors.
     */
    public void reportError(RecognitionException error, String[] names,
            String[] values, String[] varNames, FfdUtils.LayoutType[] types,
            Map<String, Integer> reps, int[][] expectedtokenSet) {
        FfdUtils.ParserError e = new FfdUtils.ParserError(error, fax.getCurXPath(),
            names, values, varNames, types, reps, expectedtokenSet);
        if( !e.isTruncationError() ) {
            fax.logError(e);
            errors.add(e);
        }
    }

    /**
     * Last recorded input position, set by setPosition from a token or by updatePosition from the
     * lexer, and returned by getPosition(false).
     */
    int position = 0;
    int line = 0;
    int posInLine = 0;

    /**
     * Only a CommonToken carries character indexes; for any other token the previous position is
     * kept. start picks the token's first character index, otherwise its last.
     */
    public void setPosition( Token t, boolean start ) {
        if( t instanceof org.antlr.runtime.CommonToken ) {
            position = (start? ((org.antlr.runtime.CommonToken)t).getStartIndex() :
                    ((org.antlr.runtime.CommonToken)t).getStopIndex());
            line = t.getLine();
            posInLine = ((org.antlr.runtime.CommonToken)t).getCharPositionInLine();
        }
    }
    
    public FFD.Syntax getSyntax( String name ) {
        return syntaxMap.get(name);
    }
    
    /**
     * At a group start a MarkingTokenStream reports its own position; otherwise the values last
     * stored by setPosition or updatePosition are returned.
     */
    public FfdUtils.ParserPosition getPosition(boolean atStart) {
    	if(atStart && input instanceof MarkingTokenStream)
    	return ((MarkingTokenStream) input).getPosition();
    	 return new FfdUtils.ParserPosition(position, line, posInLine);
    }
    
    public void startGroup( String nodeName, FfdUtils.ParserPosition pos ) {
        fax.toChild(nodeName, false);
        fax.setPosition( pos );
    }
    /**
     * Climbs to the parent only when the current node still has the group's name, so an end with
     * no matching open node, for example after removeGroup, leaves the cursor in place.
     */
    public void endGroup(boolean strict,  String nodeName ) {
     
        
        if( fax.getCurrNodeName().equals( nodeName )
            ) {
                fax.toParent();
        }
    }
    
    public void removeGroup() { fax.removeToParent(); }
    
    public void startField() {
        lexer.startField();
    }
    public void endField() {
        lexer.endField();
    }
    
    public void setConvertBinary( boolean flag ) {
        convertBinary = flag;
    }
    
/**
 * Copies the lexer's current character index, line and column, so the next getPosition(false)
 * points past the field just read.
 */
public void updatePosition() {
		
		this.position = lexer.getCharIndex();
		this.line = lexer.getLine();
		this.posInLine = lexer.getCharPositionInLine();}

    /**
     * Enters a child named nodeName, stores the formatted value and returns to the parent; the
     * result is that value, or null if formatting fails. An empty or null raw value in a required
     * field is reported but still formatted.
     */
    public String makeField( String nodeName, String rawValueIn, 
            FFD.Syntax syn, String enc,
            int origin, String tag, String possibleTerminal, 
            FfdUtils.ParserPosition pos, boolean left, boolean endmatches, boolean required, int occurences, int t) throws RecognitionException {
        
        if( nodeName != null ) {
            fax.toChild(nodeName, true);
        }
        // an empty value in a required field is reported as an early exit
        if( (rawValueIn == null || rawValueIn.length() == 0) && required ) {
            reportError(new EarlyExitException(0, input));
        }
        String value = null;
        try {
            value = FfdUtils.formatValue(syn,
                enc, "UTF-8", "Modified", rawValueIn, tag, possibleTerminal, origin, left, pos, endmatches, this, occurences, t, convertBinary);
        } catch( RecognitionException e ) {
            reportError( e );
            fax.removeToParent();
            return value;
        }
       // Without a node name no child was entered, so the value is only returned.
       if( nodeName != null ) {
        	
       fax.setFieldValue(value);
        fax.setFieldPrefilteredValue(rawValueIn);
            fax.setPosition( pos );
            fax.toParent();
    		}
        
        return value;}
 
     /**
      * Drops the last buffered look-ahead token and rewinds the lexer, so the next token is read
      * again under the fixed length just set; does nothing unless the stream is a
      * MarkingTokenStream that is looking ahead.
      */
     public void rewind() {
        if( input instanceof MarkingTokenStream ) {
            if( ((MarkingTokenStream)input).isLooking() ) {
                ((MarkingTokenStream)input).removeLastElement();
                lexer.rewind();
            }
        }
    }

    public void followFixed() {
        lexer.followFixed = true;
    }

    public In_Transform_UseCase_05a1Lexer getLexer() {
        return lexer;
    }

    public Parser[] getDelegates() {
        return new Parser[] {};
    }

    public void setLexer( AntlrLexer lex ) {
        lexer = (In_Transform_UseCase_05a1Lexer)lex;
    }

    /**
     * Enters a "root" child at once, so every group and field created while parsing lies below it;
     * call once, before file().
     */
    public void setFax( FFD.FAXCallback f ) {
        fax = f;
        fax.toChild("root", false);
        fax.getRoot().getNode();
    }

    int[][] decisionPoints = new int[][]
                                      {
          {4},new int[0]};



        public In_Transform_UseCase_05a1Parser() {
        this(null);
    }

    public In_Transform_UseCase_05a1Parser( TokenStream input) {
        this(input, new RecognizerSharedState());
    }

    /**
     * Registers the only syntax, under the key "root_property" that desc() looks up.
     */
    public In_Transform_UseCase_05a1Parser( TokenStream input, RecognizerSharedState state) {
        super(input, state);
        syntaxMap.put("root_property",FfdUtils.makeSyntax(
       "Root_Property", "", "", ' ', false, false, false, false, false, 15, "", "", null, 0, null, 0, "", "null", false, false));
         
         convertBinary = false;
    }

    @Override
    public String[] getTokenNames() { return tokenNames; }

    @Override
    public String getGrammarFileName() { return "D:\\latestprism\\apache-tomcat-8.5.8\\webapps\\ROOT\\WEB-INF\\PrismInternal2\\In_Transform_UseCase_05a1.g"; }






    // $ANTLR start "file"
    public final Tree file() throws RecognitionException {
        // Stays null if a RecognitionException reaches the catch below before the loop ends.
        Tree root = null;

        try {
            // the first desc group is mandatory
            startGroup("desc", getPosition(true));
            // pushFollow and the later state._fsp-- bracket each sub-rule call, so recovery inside
            // desc knows which tokens may follow it; without the decrement a stale follow set
            // would stay on the stack.
            pushFollow(FOLLOW_desc_in_file63);
            desc();

            state._fsp--;
            endGroup(false,"desc");

            // further desc groups while data tokens follow
            loop1:
            do {
                int alt1=2;
                // One token of look-ahead decides: FIXED_WIDTH_DATA or LOOK_AHEAD_DATA starts
                // another record, anything else, EOF included, ends the loop.
                switch ( input.LA(1) ) {
                case FIXED_WIDTH_DATA:
                case LOOK_AHEAD_DATA:
                    {
                    alt1=1;
                    }
                    break;

                }

                switch (alt1) {
            	case 1 :
            	    {
            	    startGroup("desc", getPosition(true));
            	    pushFollow(FOLLOW_desc_in_file73);
            	    desc();

            	    state._fsp--;
            	    endGroup(false,"desc");
            	    }
            	    break;

            	default :
            	    break loop1;
                }
            } while (true);

            root = getRoot(); // root node
            
        }
        catch (RecognitionException e) {
            reportError( e );
            // Skips input until a token in the follow sets on the stack, then returns whatever
            // root was set.
            recover(input,e);
        }
        return root;
    }
    // $ANTLR end "file"


    // $ANTLR start "desc"
    public final Tree desc() throws RecognitionException {
        Tree root = null;

        String r2 = null;

        try {
            pushFollow(FOLLOW_fixed_field40_in_desc98);
            r2=fixed_field40();

            state._fsp--;

      	    // Stores the value as a required "text" node; 40, 200 and 1 go through to
      	    // FfdUtils.formatValue as origin, occurrences and t.
      	    makeField ( "text", r2, getSyntax("root_property"),
                null,
     40, null, null,
        
         getPosition(false), false, true ,  true, 200, 1);
    
        // Moves the recorded position to the lexer's current point, after the field.
        updatePosition();
        
      	    root = getRoot(); // root node

        }
        catch (RecognitionException e) {
            reportError( e );
            recover(input,e);
        }
        return root;
    }
    // $ANTLR end "desc"


    // $ANTLR start "fixed_field40"
    public final String fixed_field40() throws RecognitionException {
        String value = null;
        Token FIXED_WIDTH_DATA1=null;
        
              // Comes before rewind: the lexer must know the 40-character width before the
              // look-ahead token is discarded and read again.
              lexer.setFixed_Length( 40 );
              rewind();
        
        try {
            
                  sb_stack.add(0, new StringBuilder());
                
            // skip look-ahead tokens up to the fixed width data
            loop2:
            do {
                int alt2=2;
                // Leading LOOK_AHEAD_DATA tokens are matched and discarded; only the
                // FIXED_WIDTH_DATA token's text becomes the value.
                switch ( input.LA(1) ) {
                case LOOK_AHEAD_DATA:
                    {
                    alt2=1;
                    }
                    break;

                }

                switch (alt2) {
            	case 1 :
            	    {
            	    match(input,LOOK_AHEAD_DATA,FOLLOW_LOOK_AHEAD_DATA_in_fixed_field40130);

            	    }
            	    break;

            	default :
            	    break loop2;
                }
            } while (true);

            FIXED_WIDTH_DATA1=(Token)match(input,FIXED_WIDTH_DATA,FOLLOW_FIXED_WIDTH_DATA_in_fixed_field40138);
            sb_stack.get(0).append( FIXED_WIDTH_DATA1!=null?FIXED_WIDTH_DATA1.getText():null );
            // Records where the matched token starts, which desc() reads back through
            // getPosition(false) when it creates the field.
            setPosition( FIXED_WIDTH_DATA1, true );

             value = sb_stack.get(0).toString();
             sb_stack.remove(0);
             // Clears the width set at the start of this rule before the lexer moves on.
             lexer.setFixed_Length( 0 );
                
               endField();

        }
        catch (RecognitionException e) {
            reportError( e );
            recover(input,e);
        }
        return value;
    }
    // $ANTLR end "fixed_field40"

    public static final BitSet FOLLOW_desc_in_file63 = new BitSet(new long[]{0x0000000000000032L});
    /**
     * Follow sets for error recovery, one bit per token type: 0x32 sets bits 1, 4 and 5 (EOR,
     * FIXED_WIDTH_DATA, LOOK_AHEAD_DATA), 0x30 bits 4 and 5, and 0x2 only EOR.
     */
    public static final BitSet FOLLOW_desc_in_file73 = new BitSet(new long[]{0x0000000000000032L});
    public static final BitSet FOLLOW_fixed_field40_in_desc98 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_LOOK_AHEAD_DATA_in_fixed_field40130 = new BitSet(new long[]{0x0000000000000030L});
    public static final BitSet FOLLOW_FIXED_WIDTH_DATA_in_fixed_field40138 = new BitSet(new long[]{0x0000000000000002L});

}
