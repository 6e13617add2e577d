/*
 * Writes a transform's output by walking its blocks in a fixed order: the root (block 0), a group
 * with a repeating field, a group written only when a condition block yields true, a repeating
 * group with five children, a single field and a last repeating field. processBlock and
 * continueLooping wait on the context's inbox until the data a block or loop needs is ready, and
 * throw once more than 120 waits in a row bring nothing. Between steps, 0/1 data and content flags
 * are combined, so each enclosing group's hasData on the Output reflects whether any child wrote
 * data. The root is closed with forced output, then the stream is closed.
 */
import akka.actor.Inbox;

import com.contivo.mixedruntime.common.CacheKey;
import com.contivo.mixedruntime.common.Context;
import com.contivo.mixedruntime.common.ConverterImpl;
import com.contivo.mixedruntime.common.IterationHierarchy;
import com.contivo.mixedruntime.common.IterationIndexMap;
import com.contivo.mixedruntime.common.LoopingControl;
import com.contivo.mixedruntime.common.NodeData;
import com.contivo.mixedruntime.model.Block;
import com.contivo.mixedruntime.model.DiskBackedMap;
import com.contivo.mixedruntime.model.Output;
import com.contivo.mixedruntime.model.OutputValue;
import com.contivo.mixedruntime.model.Transform;
import com.contivo.mixedruntime.util.TransformUtil;
import com.contivo.transform.MapTrace;
import com.contivo.util.lang.Value;

import java.util.Map;
import java.util.Stack;

public class Out_Transform_UseCase_05a0 {
    
   static long runningTime = 0;
    static long firstTime = 0;
    
    private static Integer heirIDCounter = 0;
    private static Stack<Integer> parentStack = new Stack<Integer>();
    private static Integer parentBlockToEnd = new Integer(0);
    private static Integer rootHeirBlockNumber = new Integer(-1);
    
    /**
     * Set by each run from the transform; being static, it is shared by every caller of this
     * class.
     */
    private static Map<String, String[][]> restrictions = null;
    
    
    /**
     * With force the block is processed at once under forced output, which is switched off again
     * afterwards. Otherwise forceProcess is retried until it returns true; a wait that receives a
     * message resets the retry count, and every 30th empty wait asks the context whether the input
     * side is still running. Example: empty waits 30, 60, 90 and 120 trigger that check, and the
     * 121st throws.
     */
    public static void processBlock(Context context, Block block, IterationHierarchy hier, DiskBackedMap<CacheKey, Object>  outMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Inbox inbox, boolean force, Output outputStream) throws Exception {
        if( context.isTerminated() ) { throw context.getTerminator(); }
        if (force) {
            outputStream.setForceOutput(true);
            block.process(hier, outMap, context, traceMap, outputStream);
            outputStream.setForceOutput(false);
        } else {
            int retryCount  = 0;
              // Computed before the loop so the timeout message can name the block's key.
              CacheKey key = hier.getKey(block, false);
            while(  !context.forceProcess(block, hier, outputStream) ) {
                if( context.isTerminated() ) { throw context.getTerminator(); }
                if (TransformUtil.waitForInbox(inbox, context, block, false)) {
                    retryCount = 0;
                    
                } else if (++retryCount > 120) {
                    throw new Exception("Transform Timed Out, " + key + " was never processed.");
                } else if (retryCount % 30 == 0) {
                    context.checkInputStillRunning(block);
                } 
            }
            // Only the non-forced path registers the block's key with the context.
            context.registerUsage(block, key, block, outMap);
        }
    }
    
    
    /**
     * Returns true only when the context reports HASNEXT for the loop block. INCOMPLETE means the
     * answer is not known yet, so it waits on the inbox under the same 120-wait limit and 30-wait
     * checks as processBlock, also printing a warning to standard error at each check. A forced
     * loop never asks the context and returns false at once.
     */
    public static boolean continueLooping(Context context, Block block, IterationHierarchy hier, DiskBackedMap<CacheKey, Object>  outMap, Inbox inbox, boolean force) throws Exception {
        if( context.isTerminated() ) { throw context.getTerminator(); }
        if (force) {
            return false;
        }
        int retryCount  = 0;
        
        LoopingControl.Status nextVal = context.nextLoop(hier, block);
        while(  nextVal ==  LoopingControl.Status.INCOMPLETE) {
            if( context.isTerminated() ) { throw context.getTerminator(); }
            if (TransformUtil.waitForInbox(inbox, context, block, false)) {
                retryCount = 0;
            } else if (++retryCount > 120) {
                CacheKey key = hier.getKey(block, false);
                throw new Exception("Transform Timed Out, " + key + " was never processed.");
            } else if (retryCount % 30 == 0) {
                System.err.println("Loop Timeout " + hier.getKey(block, false));
                context.checkInputStillRunning(block);
            } 
            nextVal =  context.nextLoop(hier, block);
        }
        return (nextVal == LoopingControl.Status.HASNEXT);
    }
    
    
    /**
     * Uses fixed block indexes up to 15, so getOutputBlocks must return at least 16 blocks in the
     * order this method walks them.
     */
    public static void run( Output outputStream, Transform transform, DiskBackedMap<CacheKey, Object>  outMap, Context context) throws Exception {
        Inbox inbox = context.getInbox();
        
        ConverterImpl converter = new ConverterImpl();
        
		final Block[] blocks = transform.getOutputBlocks();
        restrictions = transform.getRestrictions();
        
        outputStream.setFillMinOccurs(true);
        IterationIndexMap oIndexMap = new IterationIndexMap();
        
        // root block
        int rootDataCount = 0;
        boolean rootHasData = false;
        outputStream.setHasData(rootHasData);
        boolean force = false;
        blocks[0].start(oIndexMap, outMap, context, transform.getTraceMap(), outputStream);
        // Each data or content int is 0 until the Output reports data, then 1; later steps OR it
        // with fresh isHasData readings, so a set flag stays set.
        int rootData = rootDataCount == 0 && !outputStream.isHasData() ? 0 : 1;
        int rootContent = !rootHasData && !outputStream.isHasData() ? 0 : 1;
        
        // LOGIC_GROUP, block 1, with the repeating ELEMENT_FIELD, block 2
        int logicGroupDataCount = 0;
        boolean logicGroupHasData = false;
        outputStream.setHasData(logicGroupHasData);
        boolean logicGroupForce = force;
        blocks[1].start(oIndexMap, outMap, context, transform.getTraceMap(), outputStream);
        int loopCount = 0;
        boolean loopHasNext = true;
        int logicGroupData = logicGroupDataCount == 0 && !outputStream.isHasData() ? 0 : 1;
        int logicGroupContent = !logicGroupHasData && !outputStream.isHasData() ? 0 : 1;
        int loopData = 0;
        boolean loopForce;
        // continueLooping is asked only while loopHasNext is true; once it returns false the
        // short-circuit stops further calls, and loopCount == 0 still admits one pass when there
        // was no element at all. i advances only after a pass that wrote data or was forced, so
        // indexes number written occurrences: passes writing data, nothing, data use indexes 0, 1,
        // 1 and leave i at 2.
        for( int i = 0; (loopHasNext && (loopHasNext = continueLooping(context, blocks[2], oIndexMap, outMap, inbox, logicGroupForce)) || loopCount == 0 || i < 0) && i < Integer.MAX_VALUE; i = !outputStream.isHasData() && !loopForce ? i : i + 1 ) {
            outputStream.setHasData(false);
            outputStream.setIndex( i );
            outputStream.setLooping();
            loopCount++;
            // A forced group forces each repetition too.
            loopForce = logicGroupForce || !loopHasNext && i < 0;
            processBlock(context, blocks[2], oIndexMap, outMap, transform.getTraceMap(), inbox, loopForce, outputStream);
            loopData = loopData == 0 && !outputStream.isHasData() ? 0 : 1;
        }
        // The loop cleared hasData on each pass, so the group's flag is rebuilt: true if any
        // repetition wrote data or the group already had content.
        outputStream.setHasData(loopData != 0 || logicGroupContent != 0);
        outputStream.resetIndex();
        // Block 3 comes after every repetition but still inside the group, before blocks[1].end.
        processBlock(context, blocks[3], oIndexMap, outMap, transform.getTraceMap(), inbox, logicGroupForce, outputStream);
        blocks[1].end(outputStream);
        int logicGroupEndData = !outputStream.isHasData() && logicGroupData == 0 ? 0 : 1;
        int logicGroupEndContent = !outputStream.isHasData() && logicGroupContent == 0 ? 0 : 1;
        outputStream.setHasData(logicGroupEndData != 0 || rootContent != 0);
        int rootData2 = rootData == 0 && !outputStream.isHasData() ? 0 : 1;
        int rootContent2 = rootContent == 0 && !outputStream.isHasData() ? 0 : 1;
        
        // the conditional name group, block 4, guarded by the value of block 5
        int conditionDataCount = 0;
        boolean conditionHasData = false;
        outputStream.setHasData(conditionHasData);
        boolean conditionForce = force;
        // Held in a Value so the anonymous callback below can assign it; a forced group takes the
        // condition as true without evaluating block 5.
        final Value conditionValue = new Value();
        if (conditionForce) {
            conditionValue.value = true;
        } else {
            // Block 5 writes into this callback instead of the output stream, so its result only
            // decides the condition.
            processBlock(context, blocks[5], oIndexMap, outMap, transform.getTraceMap(), inbox, false, new OutputValue(){

            @Override
            public void value(NodeData nodeData, Object value) {
                conditionValue.value = value;
            }           
        });
        }
        if( TransformUtil.getBooleanValue(context, converter, blocks[5], conditionValue.value, true, oIndexMap, transform.getTraceMap()) ) {
            blocks[4].start(oIndexMap, outMap, context, transform.getTraceMap(), outputStream);
            processBlock(context, blocks[6], oIndexMap, outMap, transform.getTraceMap(), inbox, conditionForce, outputStream);
            processBlock(context, blocks[7], oIndexMap, outMap, transform.getTraceMap(), inbox, conditionForce, outputStream);
            blocks[4].end(outputStream);
        }
        int conditionData = !outputStream.isHasData() && conditionDataCount == 0 ? 0 : 1;
        int conditionContent = !outputStream.isHasData() && !conditionHasData ? 0 : 1;
        outputStream.setHasData(conditionData != 0 || rootContent2 != 0);
        
        // the repeating DescriptionOrig, block 8, with its children 9 to 13
        int descriptionOrigCount = 0;
        boolean descriptionOrigHasNext = true;
        int rootData3 = rootData2 == 0 && !outputStream.isHasData() ? 0 : 1;
        int rootContent3 = rootContent2 == 0 && !outputStream.isHasData() ? 0 : 1;
        int descriptionOrigData = 0;
        // Block 8 and its children get this index map from makeCopy, while blocks 14 and 15 later
        // use oIndexMap.
        IterationIndexMap descriptionOrigIndexMap = oIndexMap.makeCopy();
        boolean descriptionOrigHasData;
        boolean descriptionOrigForce;
        // Same exit rule as the first loop: at least one pass even with no elements, and i
        // advances only after a pass that wrote data or was forced.
        for( int i = 0; (descriptionOrigHasNext && (descriptionOrigHasNext = continueLooping(context, blocks[8], descriptionOrigIndexMap, outMap, inbox, force)) || descriptionOrigCount == 0 || i < 0) && i < Integer.MAX_VALUE; i = (!outputStream.isHasData() && !descriptionOrigHasData ? 0 : 1) == 0 && !descriptionOrigForce ? i : i + 1 ) {
            // Only the pass admitted with no elements gets here, with the count at 0, so block 8
            // is indexed 0 for that pass and set to -1 after it.
            if ( !descriptionOrigHasNext ) {
                descriptionOrigIndexMap.setIndex( blocks[8], false, descriptionOrigCount );
            }
            descriptionOrigHasData = false;
            outputStream.setHasData(descriptionOrigHasData);
            descriptionOrigForce = force || !descriptionOrigHasNext && i < 0;
            outputStream.setIndex( i );
            outputStream.setLooping();
            descriptionOrigCount++;
            // Index i applies to the group's start; it is reset before the five children are
            // processed.
            blocks[8].start(descriptionOrigIndexMap, outMap, context, transform.getTraceMap(), outputStream);
            outputStream.resetIndex();
            processBlock(context, blocks[9], descriptionOrigIndexMap, outMap, transform.getTraceMap(), inbox, descriptionOrigForce, outputStream);
            processBlock(context, blocks[10], descriptionOrigIndexMap, outMap, transform.getTraceMap(), inbox, descriptionOrigForce, outputStream);
            processBlock(context, blocks[11], descriptionOrigIndexMap, outMap, transform.getTraceMap(), inbox, descriptionOrigForce, outputStream);
            processBlock(context, blocks[12], descriptionOrigIndexMap, outMap, transform.getTraceMap(), inbox, descriptionOrigForce, outputStream);
            processBlock(context, blocks[13], descriptionOrigIndexMap, outMap, transform.getTraceMap(), inbox, descriptionOrigForce, outputStream);
            blocks[8].end(outputStream);
            if( !descriptionOrigHasNext ) {
                descriptionOrigIndexMap.setIndex( blocks[8], false, -1 );
            }
            descriptionOrigData = !outputStream.isHasData() && descriptionOrigData == 0 ? 0 : 1;
        }
        outputStream.setHasData(descriptionOrigData != 0 || rootContent3 != 0);
        outputStream.resetIndex();
        
        // text1, block 14, then the repeating text2, block 15
        processBlock(context, blocks[14], oIndexMap, outMap, transform.getTraceMap(), inbox, force, outputStream);
        int text2Count = 0;
        boolean text2HasNext = true;
        int rootData4 = rootData3 == 0 && !outputStream.isHasData() ? 0 : 1;
        int rootContent4 = rootContent3 == 0 && !outputStream.isHasData() ? 0 : 1;
        int text2Data = 0;
        boolean text2Force;
        for( int i = 0; (text2HasNext && (text2HasNext = continueLooping(context, blocks[15], oIndexMap, outMap, inbox, force)) || text2Count == 0 || i < 0) && i < Integer.MAX_VALUE; i = !outputStream.isHasData() && !text2Force ? i : i + 1 ) {
            outputStream.setHasData(false);
            outputStream.setIndex( i );
            outputStream.setLooping();
            text2Count++;
            text2Force = force || !text2HasNext && i < 0;
            processBlock(context, blocks[15], oIndexMap, outMap, transform.getTraceMap(), inbox, text2Force, outputStream);
            text2Data = text2Data == 0 && !outputStream.isHasData() ? 0 : 1;
        }
        outputStream.setHasData(text2Data != 0 || rootContent4 != 0);
        outputStream.resetIndex();
        
        // Forced output makes the root's end be written even if nothing set hasData; close comes
        // last, after every block has written.
        outputStream.setForceOutput(true);
         blocks[0].end(outputStream);
        
        outputStream.close();
    }
}
