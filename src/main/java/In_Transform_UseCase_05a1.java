/*
 * Reads a flat-file input stream through an FFD parser and turns what it parses into data for a
 * transform, using a fixed tree of three blocks: root, a looping desc group under it, and a text
 * field inside desc. A static initializer loads the restriction table and builds the shared block
 * array. Each constructor builds the parse callback chain and fills the shared xpath-to-index map
 * once. The order of use is: construct, then setContext, which registers the data map and hands
 * the context to the callback, then parse, which runs on a one-shot actor. When parsing ends, the
 * callback is finished, isFinished is set and an empty message is sent to the context's inbox.
 */
import akka.actor.ActorRef;
import akka.actor.UntypedActor;

import com.contivo.mixedruntime.IDataLoader;
import com.contivo.mixedruntime.common.CacheKey;
import com.contivo.mixedruntime.common.Context;
import com.contivo.mixedruntime.common.FAXSupervisor;
import com.contivo.mixedruntime.common.FAXtoBlocks;
import com.contivo.mixedruntime.common.FieldData;
import com.contivo.mixedruntime.common.FieldFormat;
import com.contivo.mixedruntime.common.GroupData;
import com.contivo.mixedruntime.common.InputParser;
import com.contivo.mixedruntime.common.IterationHierarchy;
import com.contivo.mixedruntime.common.IterationList;
import com.contivo.mixedruntime.common.NodeData;
import com.contivo.mixedruntime.common.ParsingMachine;
import com.contivo.mixedruntime.model.Block;
import com.contivo.mixedruntime.model.DiskBackedMap;
import com.contivo.mixedruntime.model.ForgetfulCache;
import com.contivo.mixedruntime.model.IOType;
import com.contivo.mixedruntime.model.Input;
import com.contivo.mixedruntime.model.InputBlock;
import com.contivo.mixedruntime.model.Output;
import com.contivo.mixedruntime.model.OutputValue;
import com.contivo.mixedruntime.model.ParserUtil;
import com.contivo.mixedruntime.model.Restrictions;
import com.contivo.mixedruntime.runtime.ffd.FFD;
import com.contivo.mixedruntime.runtime.ffd.FFDParser;
import com.contivo.transform.MapTrace;

import fj.P2;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class In_Transform_UseCase_05a1 implements Input{
  
  /**
   * An Output whose value callback does nothing, so any values handed to it are discarded.
   */
  protected final static Output NOOP_VISITOR = new OutputValue() {
    public void value(NodeData sourceNode, Object value) {
    }
  };

  public final static IOType TYPE = IOType.FFD;

  public final static String ENCODING = "UTF-8";
  private FFD.FAXCallback fax;  
  private final FFDParser parser;
  
  /**
   * Static, so every instance shares one map from block xpath to its index in blocks.
   */
  private static Map<String, Integer> blockMap = new HashMap<String, Integer>();
  private InputStream reader;
  private DiskBackedMap<CacheKey, Object> dataMap;
  private Context transformContext;
  private boolean isFinished = true;
  /**
   * Static and written by every constructor, so each instance and each block callback reads the
   * value given to the most recently built instance.
   */
  private static boolean iterationValidationOff = false;
  private static Map<String,String[][]> restrictions = new HashMap<String,String[][]>();  
  /**
   * Three slots, filled by createSourceBlocks so that each slot index equals the block's
   * getNumber.
   */
  public static InputBlock[] blocks = new InputBlock[3];

  static {
    // Any failure here becomes an ExceptionInInitializerError, so the class does not load. Blocks
    // are only created after the restrictions load successfully.
    try {
      // restrictions come from the generated companion class
      restrictions = ((Restrictions)In_Transform_UseCase_05a1.class.getClassLoader()
        .loadClass("S_Restriction_In_Transform_UseCase_05a1").newInstance()).getRestrictions();
      createSourceBlocks();
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public In_Transform_UseCase_05a1(InputStream reader, P2<Class<?>, Class<?>> idClass, long queueSize, boolean iterationValidationOff)
      throws Exception {
    this.iterationValidationOff = iterationValidationOff;
    parser = new FFDParser(idClass);
    // Each instance starts with its own cache, and reset replaces it.
    dataMap = new ForgetfulCache("SOURCE",true);
    if (reader != null) {
      // With a null reader the input stays finished until setSource supplies a stream.
      isFinished = false;
    } 
    
    
    // The callback writes parsed blocks into dataMap, starting at the root xpath.
    fax = new FAXtoBlocks(blockMap, blocks, dataMap, null, "Description|root", queueSize);
    ParsingMachine.MachineFinder mf = null;
    InputStream is = In_Transform_UseCase_05a1.class.getResourceAsStream("In_Transform_UseCase_05a1_regex.ser");
    if (is != null) {
      ObjectInputStream ois = new ObjectInputStream(is);
      mf = (ParsingMachine.MachineFinder) ois.readObject();
      ois.close();
    }
    // The serialized machine finder is optional; when the resource is present, the block callback
    // is wrapped in a supervisor that uses it.
    if (mf != null) {
      fax = new FAXSupervisor(fax, mf, "Description|root");
    }
    // The lock makes sure the shared map is filled only once, even when several instances are
    // built at the same time. It reads blocks, which the static initializer has already filled.
    synchronized (blockMap) {
      if (blockMap.isEmpty()) {
        for (int ctr = 0; ctr < blocks.length; ctr++) {
          blockMap.put(blocks[ctr].getXpath(), ctr);
        }
      }
    }
    this.reader = reader;
  }

  public boolean isFinished() {
    return isFinished;
  }

  /**
   * Needs setContext to have run first, because transformContext is dereferenced here. The fresh
   * map is registered under the given identifier before the callback is pointed at it.
   */
  public void reset( int identifier) {
    
    dataMap = new ForgetfulCache("SOURCE",true);
    
    transformContext.setInputDataMap(dataMap,identifier);
    transformContext.resetIdentityBuffer(identifier);
    // Only these two callback types are reset; any other callback keeps its state.
    if (fax instanceof FAXtoBlocks) {
      ((FAXtoBlocks) fax).resetFAX(dataMap, null, null, "Description|root");
    }else if (fax instanceof FAXSupervisor) {
      ((FAXSupervisor) fax).resetFAX(dataMap, null, null, "Description|root");
    }    

  }
  
  
  
  public boolean hasSource() {
    return reader != null;
  }

  /**
   * A source that is not an InputStream fails with a ClassCastException.
   */
  public void setSource(Object source) {
    reader = (InputStream) source;
    isFinished = false;
  }

  /**
   * Must run before parse and reset, since both use transformContext.
   */
  public void setContext(Context context) {
    this.transformContext = context;
    transformContext.addInputDataMap(dataMap);
    transformContext.initializeIdentityBuffer();
    fax.setContext(transformContext);
  }

  public Block[] getOutputBlocks() {
    return blocks;
  }

  // ////////////////////////////
  // Start of block definitions
  // ////////////////////////////

  public static void createSourceBlocks() {

    addBlock(new InputBlock() {
      String xPath = "Description|root";

      private final String name = "root";

      public int getNumber() {
        return 0;
      }

      public String getName() {
        return name;
      }

      public int getDepth() {
        return 2;
      }

      public String getXpath() {
        return xPath;
      }

      public void start(IterationHierarchy iterations, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext,
          DiskBackedMap<CacheKey, MapTrace> traceMap, Output out) {
        // The root block always validates, ignoring iterationValidationOff, and missing root data
        // is treated as a schema mismatch.
        Object obj = ParserUtil.getData(this, 0, true, iterations, dataMap, transformContext, traceMap);
        if (obj == null) {
          throw new java.lang.RuntimeException("Input Data does not match the Interface definition");
        }
        out.start(new GroupData(name, "", false, null));
      }

      public void populate(IterationHierarchy iterations, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext,
          Object parser, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterations.getKey(this, true);
        // The root stores only the current node name under its key; processBlock then informs the
        // context.
        dataMap.put(key, ((InputParser) parser).getCurrNodeName());
        transformContext.processBlock(this, key);
      }      
      
      public void finish(IterationHierarchy iterations, DiskBackedMap<CacheKey, Object> dataMap,DiskBackedMap<CacheKey, MapTrace> traceMap, Context transformContext, Object parser) {
        // Fills no-data markers for blocks 0 through 2, matching lastChild.
        ParserUtil.fillNoData(blocks, 0, 2, iterations, dataMap, traceMap, transformContext, parser);
      }
      
      public int lastChild() {
          return 2;
      }

    }, 0);
    createSourceBlocks0();
  }

  public static void createSourceBlocks0() {
    addBlock(new InputBlock() {
      String xPath = "Description|root|desc";

      private final String name = "desc";

      final private int depth = 3;

      public int getNumber() {
        return 1;
      }

      public String getName() {
        return name;
      }

      public int getDepth() {
        return depth;
      }

      public boolean isMandatory() {
        return false;
      }

      public String getXpath() {
        return xPath;
      }

      final String[] attrFields = {
      };

      public List<String> getAttrFieldPaths() {
        return Arrays.asList(attrFields);
      }

      public boolean isLooping() {
        return true;
      }

      public void start(IterationHierarchy iterations, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext,
          DiskBackedMap<CacheKey, MapTrace> traceMap, Output out) {
        // A group is opened only when real data exists, so empty or no-data iterations of desc
        // produce no output group.
        Object data = ParserUtil.getData(this, 0, iterationValidationOff, iterations, dataMap, transformContext, traceMap);
        if (data != null && !ParserUtil.isNoData(data)) {
          out.start(new GroupData(name, "", false, null));
        }
      }

      public void endLoop(IterationHierarchy iterations, DiskBackedMap<CacheKey, Object> dataMap, Object parser, Context transformContext) {
        // Records the end of an iteration under the loop key only once; a repeat call for the same
        // key is ignored.
        CacheKey key = iterations.getLoopKey(this, true);
        if (!dataMap.containsKey(key))
        {
          dataMap.put(key,((InputParser)parser).getCurrNodeName());
          transformContext.processBlock(this, key);
        }
      } 
      
      public void finish(IterationHierarchy iterations, DiskBackedMap<CacheKey, Object> dataMap,DiskBackedMap<CacheKey, MapTrace> traceMap, Context transformContext, Object parser) {
        // Works on a copy so that filling blocks 1 to 2 leaves the caller's iteration state
        // unchanged.
        ParserUtil.fillNoData(blocks, 1, 2, iterations.makeCopy(), dataMap, traceMap, transformContext, parser);
      }
      
      
      public Block getParent() {
        return blocks[0];
      }

      public void populate(IterationHierarchy iterations, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext,
          Object parser, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterations.getKey(this, true);
        // A key that is already present is not populated again.
        if (!dataMap.containsKey(key)) {
          ParserUtil.populateGroup(this, key, iterations.getIndex(this, false), -1, iterationValidationOff, iterations, dataMap, transformContext, parser,
              traceMap);
        }
      }        

    }, 1);

    addBlock(new InputBlock() {
      String xPath = "Description|root|desc|text";

      private final String name = "text";

      final private int depth = 4;

      public int getNumber() {
        return 2;
      }

      public String getName() {
        return name;
      }

      public int getDepth() {
        return depth;
      }

      public String getXpath() {
        return xPath;
      }

      public String getLogicalRecord() {
        return "Description|root|desc|text";
      }

      public boolean isMandatory() {
        return false;
      }

      FieldFormat format = new FieldFormat(200, 1, 0, 40, 40, false, -1, new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(
          false, FieldFormat.WSProcType.PRESERVE, true, ' ', true, false), "", ((String[][]) null), 0, null, false, null, -1,
          6, 1, true, null, false);

      // Returned as the field format for the text block.
      public FieldFormat getFieldFormat() {
        return format;
      }

      public void process(IterationHierarchy iterations, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext,
          DiskBackedMap<CacheKey, MapTrace> traceMap, Output out) {
        Object obj = ParserUtil.getData(this, 0, iterationValidationOff, iterations, dataMap, transformContext, traceMap);
        // Unlike desc's start, this emits the value even when obj is null.
        out.value(new FieldData(name, "", 1, 200, false, FieldData.FieldType.element, null), obj);
      }

      public Block getParent() {
        return blocks[1];
      }

      public void populate(IterationHierarchy iterations, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext,
                Object parser, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        
            CacheKey key = iterations.getKey(this, true);
            if (!dataMap.containsKey(key)) { 
                // As with desc, an existing key is left as it is.
                ParserUtil.populateField(this, key, 0, 1, iterationValidationOff, true, iterations, dataMap, transformContext, parser, traceMap);
              }
          
      }     

    }, 2);

  }

  // /////////////////////////////
  // End of block definitions
  // ////////////////////////////

  protected static void addBlock(InputBlock b, int index) {
    blocks[index] = b;
  }

  public void parse() {
    // The UUID suffix gives each parse its own actor name, so repeated parse calls do not collide.
    transformContext.addActor(InputActor.class, this.getClass().getName()+UUID.randomUUID().toString()).tell(new InputMessage(), ActorRef.noSender());
  }
  
  public class InputMessage{
    public void parse(){
      try {
          
          // InputTerminated ends parsing quietly; any other exception goes to the context's
          // terminate. In both cases the finishing steps below still run.
          parser.parse(In_Transform_UseCase_05a1.this.reader, fax);
        } 

         catch (ParserUtil.InputTerminated t) {
        } 

         catch (Exception e) {
          transformContext.terminate(e);

        }
     
      // Finishing the callback comes before isFinished is set and before the inbox is signalled.
      if (fax instanceof FAXtoBlocks)
        ((FAXtoBlocks) fax).finish();
      else if (fax instanceof FAXSupervisor)
        ((FAXSupervisor) fax).finish();
      isFinished = true;
     // The empty message tells the context's inbox that this input has finished.
     transformContext.getInbox().getRef().tell("", ActorRef.noSender());
    }
  }
  public static class InputActor extends UntypedActor{

    @Override
    public void onReceive(Object message) throws Exception { 
      if(message instanceof InputMessage){
          final InputMessage m = (InputMessage)message;
          // Stopping takes effect after the current message, so parse still runs here, and the
          // actor handles no later message.
          getContext().stop(getSelf());
          m.parse();
      }
      
    }
    
  }
 
  public Map<String, Integer> getBlockMap() {
    return blockMap;
  }

  public DiskBackedMap<CacheKey, Object> getDataMap() {
    return dataMap;
  }

  /**
   * No trace map is kept, so null is returned.
   */
  public DiskBackedMap<CacheKey, MapTrace> getTraceMap() {
    return null;
  }

  public DiskBackedMap<CacheKey,Object> getExtraDataMap() {
    return null;
  }

  public void setLoader(IDataLoader loader) {
  }

  /**
   * Collects the Integer values stored for successive iterations of a block, using a temporary
   * trailing index on the iteration list. A looping block with no loop key gives null.
   */
  static private List<Integer> getRealIndices(Block block2Fire, IterationList iterations, DiskBackedMap<CacheKey,Object> dataMap) {
    if (block2Fire.isLooping() && !dataMap.containsKey(iterations.getLoopKey(block2Fire, true)))
      return null;
    List<Integer> retVal = new ArrayList<Integer>();
    // Starts the temporary index at 0.
    iterations.addIndex(0);
    CacheKey key = iterations.getKey(block2Fire, true);
    // The walk stops at the first missing key or non-Integer value. For example, if indices 0 and
    // 1 hold 4 and 7 and index 2 has no key, the result is [4, 7].
    while (dataMap.containsKey(key)) {
      Object object = dataMap.get(key);
      if (object instanceof Integer) {
        Integer index = (Integer) object;
        retVal.add(index);
      } else {
        break;
      }
      iterations.addIndex(iterations.removeLastIndex() + 1);
      key = iterations.getKey(block2Fire, true);
    }
    // Removes the temporary index, leaving the list as deep as it was on entry.
    iterations.removeLastIndex();
    return retVal;
  }
}
