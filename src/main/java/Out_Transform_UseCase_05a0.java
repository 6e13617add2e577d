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

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class Out_Transform_UseCase_05a0 {
    
   static long runningTime = 0;
    static long firstTime = 0;
    
    private static Integer heirIDCounter = 0;
    private static Stack<Integer> parentStack = new Stack<Integer>();
    private static Integer parentBlockToEnd = new Integer(0);
    private static Integer rootHeirBlockNumber = new Integer(-1);
    
    private static Map<String, String[][]> restrictions = null;
    
    
    public static void processBlock(Context context, Block block, IterationHierarchy hier, DiskBackedMap<CacheKey, Object>  outMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Inbox inbox, boolean force, Output outputStream) throws Exception {
        if( context.isTerminated() ) { throw context.getTerminator(); }
        if (force) {
            outputStream.setForceOutput(true);
            block.process(hier, outMap, context, traceMap, outputStream);
            outputStream.setForceOutput(false);
        } else {
            int retryCount  = 0;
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
            context.registerUsage(block, key, block, outMap);
        }
    }
    
    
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
    
    
    public static void run( Output outputStream, Transform transform, DiskBackedMap<CacheKey, Object>  outMap, Context context) throws Exception {
        Inbox inbox = context.getInbox();
        
        ConverterImpl converter = new ConverterImpl();
        int retryCount = 0;
        
		final Block[] blocks = transform.getOutputBlocks();
        restrictions = transform.getRestrictions();
        
        outputStream.setFillMinOccurs(true);
        IterationIndexMap oIndexMap = new IterationIndexMap();
        Map<Integer, String> keyMap = new HashMap<Integer, String>();
        
        // root block
        int rootDataCount = 0;
        boolean rootHasData = false;
        outputStream.setHasData(rootHasData);
        boolean force = false;
        blocks[0].start(oIndexMap, outMap, context, transform.getTraceMap(), outputStream);
        int rootData = rootDataCount == 0 && !outputStream.isHasData() ? 0 : 1;
        int rootContent = !rootHasData && !outputStream.isHasData() ? 0 : 1;
        
        // header block with the repeating block 2
        int headerDataCount = 0;
        boolean headerHasData = false;
        outputStream.setHasData(headerHasData);
        boolean headerForce = force;
        blocks[1].start(oIndexMap, outMap, context, transform.getTraceMap(), outputStream);
        int loopCount = 0;
        boolean loopHasNext = true;
        int headerData = headerDataCount == 0 && !outputStream.isHasData() ? 0 : 1;
        int headerContent = !headerHasData && !outputStream.isHasData() ? 0 : 1;
        int loopData = 0;
        boolean loopForce;
        for( int i = 0; (loopHasNext && (loopHasNext = continueLooping(context, blocks[2], oIndexMap, outMap, inbox, headerForce)) || loopCount == 0 || i < 0) && i < Integer.MAX_VALUE; i = !outputStream.isHasData() && !loopForce ? i : i + 1 ) {
            outputStream.setHasData(false);
            outputStream.setIndex( i );
            outputStream.setLooping();
            loopCount++;
            loopForce = headerForce || !loopHasNext && i < 0;
            processBlock(context, blocks[2], oIndexMap, outMap, transform.getTraceMap(), inbox, loopForce, outputStream);
            loopData = loopData == 0 && !outputStream.isHasData() ? 0 : 1;
        }
        outputStream.setHasData(loopData != 0 || headerContent != 0);
        outputStream.resetIndex();
        processBlock(context, blocks[3], oIndexMap, outMap, transform.getTraceMap(), inbox, headerForce, outputStream);
        blocks[1].end(outputStream);
        int headerEndData = !outputStream.isHasData() && headerData == 0 ? 0 : 1;
        int headerEndContent = !outputStream.isHasData() && headerContent == 0 ? 0 : 1;
        outputStream.setHasData(headerEndData != 0 || rootContent != 0);
        int rootData2 = rootData == 0 && !outputStream.isHasData() ? 0 : 1;
        int rootContent2 = rootContent == 0 && !outputStream.isHasData() ? 0 : 1;
        
        // conditional block 4, guarded by the value of block 5
        int conditionDataCount = 0;
        boolean conditionHasData = false;
        outputStream.setHasData(conditionHasData);
        boolean conditionForce = force;
        final Value conditionValue = new Value();
        if (conditionForce) {
            conditionValue.value = true;
        } else {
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
        
        // repeating section block 8 with its children 9 to 13
        int sectionCount = 0;
        boolean sectionHasNext = true;
        int rootData3 = rootData2 == 0 && !outputStream.isHasData() ? 0 : 1;
        int rootContent3 = rootContent2 == 0 && !outputStream.isHasData() ? 0 : 1;
        int sectionData = 0;
        int sectionEmpty = 0;
        IterationIndexMap parentIndexMap = oIndexMap;
        IterationIndexMap sectionIndexMap = oIndexMap.makeCopy();
        boolean sectionHasData;
        boolean sectionForce;
        for( int i = 0; (sectionHasNext && (sectionHasNext = continueLooping(context, blocks[8], sectionIndexMap, outMap, inbox, force)) || sectionCount == 0 || i < 0) && i < Integer.MAX_VALUE; i = (!outputStream.isHasData() && !sectionHasData ? 0 : 1) == 0 && !sectionForce ? i : i + 1 ) {
            if ( !sectionHasNext ) {
                sectionIndexMap.setIndex( blocks[8], false, sectionCount );
            }
            sectionHasData = false;
            outputStream.setHasData(sectionHasData);
            sectionForce = force || !sectionHasNext && i < 0;
            outputStream.setIndex( i );
            outputStream.setLooping();
            sectionCount++;
            blocks[8].start(sectionIndexMap, outMap, context, transform.getTraceMap(), outputStream);
            outputStream.resetIndex();
            processBlock(context, blocks[9], sectionIndexMap, outMap, transform.getTraceMap(), inbox, sectionForce, outputStream);
            processBlock(context, blocks[10], sectionIndexMap, outMap, transform.getTraceMap(), inbox, sectionForce, outputStream);
            processBlock(context, blocks[11], sectionIndexMap, outMap, transform.getTraceMap(), inbox, sectionForce, outputStream);
            processBlock(context, blocks[12], sectionIndexMap, outMap, transform.getTraceMap(), inbox, sectionForce, outputStream);
            processBlock(context, blocks[13], sectionIndexMap, outMap, transform.getTraceMap(), inbox, sectionForce, outputStream);
            blocks[8].end(outputStream);
            if( !sectionHasNext ) {
                sectionIndexMap.setIndex( blocks[8], false, -1 );
            }
            sectionData = !outputStream.isHasData() && sectionData == 0 ? 0 : 1;
        }
        outputStream.setHasData(sectionData != 0 || rootContent3 != 0);
        outputStream.resetIndex();
        
        // trailer: block 14, then the repeating block 15
        IterationIndexMap trailerIndexMap = parentIndexMap;
        processBlock(context, blocks[14], trailerIndexMap, outMap, transform.getTraceMap(), inbox, force, outputStream);
        int trailerCount = 0;
        boolean trailerHasNext = true;
        int rootData4 = rootData3 == 0 && !outputStream.isHasData() ? 0 : 1;
        int rootContent4 = rootContent3 == 0 && !outputStream.isHasData() ? 0 : 1;
        int trailerData = 0;
        boolean trailerForce;
        for( int i = 0; (trailerHasNext && (trailerHasNext = continueLooping(context, blocks[15], trailerIndexMap, outMap, inbox, force)) || trailerCount == 0 || i < 0) && i < Integer.MAX_VALUE; i = !outputStream.isHasData() && !trailerForce ? i : i + 1 ) {
            outputStream.setHasData(false);
            outputStream.setIndex( i );
            outputStream.setLooping();
            trailerCount++;
            trailerForce = force || !trailerHasNext && i < 0;
            processBlock(context, blocks[15], trailerIndexMap, outMap, transform.getTraceMap(), inbox, trailerForce, outputStream);
            trailerData = trailerData == 0 && !outputStream.isHasData() ? 0 : 1;
        }
        outputStream.setHasData(trailerData != 0 || rootContent4 != 0);
        outputStream.resetIndex();
        
        outputStream.setForceOutput(true);
         blocks[0].end(outputStream);
        
        outputStream.close();
    }
}
