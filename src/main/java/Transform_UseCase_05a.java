/*
 * Maps two inputs into a single XML target through sixteen static target blocks, which describe
 * the target tree and know how to fill its fields from blocks of the inputs. initializeTransform
 * must run before any block is used: it binds the context, caches each input's block map and block
 * array in static fields, creates one global temp field, has the context generate dependencies
 * over the target and input data maps, fills the xpath-to-index map and parses each input that has
 * a source. Each field block's populate method reads source values by fixed index, may run one of
 * the rule objects declared at the end of the class, formats the result, and then either emits it
 * to the output visitor or stores it in the data map. Three of the blocks form a chain through the
 * temp field: one appends five source texts to it, one writes it into the second source, and one
 * reads it back out as a target field.
 */
import com.contivo.mixedruntime.DependencyAnalyzer;
import com.contivo.mixedruntime.IDataLoader;
import com.contivo.mixedruntime.MessageConstants;
import com.contivo.mixedruntime.RuntimeMessageException;
import com.contivo.mixedruntime.TransformInfo;
import com.contivo.mixedruntime.common.CacheKey;
import com.contivo.mixedruntime.common.Context;
import com.contivo.mixedruntime.common.FieldData;
import com.contivo.mixedruntime.common.FieldFormat;
import com.contivo.mixedruntime.common.IterationHierarchy;
import com.contivo.mixedruntime.common.LoopingControl;
import com.contivo.mixedruntime.common.NodeData;
import com.contivo.mixedruntime.model.Block;
import com.contivo.mixedruntime.model.BlockBase;
import com.contivo.mixedruntime.model.DiskBackedMap;
import com.contivo.mixedruntime.model.ForgetfulCache;
import com.contivo.mixedruntime.model.IOType;
import com.contivo.mixedruntime.model.Input;
import com.contivo.mixedruntime.model.Output;
import com.contivo.mixedruntime.model.OutputValue;
import com.contivo.mixedruntime.model.ParserUtil;
import com.contivo.mixedruntime.model.Restrictions;
import com.contivo.mixedruntime.model.Transform;
import com.contivo.mixedruntime.model.ValueOutput;
import com.contivo.mixedruntime.runtime.core.RuleOperations;
import com.contivo.mixedruntime.runtime.database.QueryGroupNode;
import com.contivo.mixedruntime.runtime.wrapper.PropertyNames;
import com.contivo.mixedruntime.runtime.wrapper.TransformClassProperties;
import com.contivo.mixedruntime.util.TransformUtil;
import com.contivo.runtime.core.TRuntimeEngineException;
import com.contivo.transform.MapTrace;
import com.contivo.transform.MessageInfo;
import com.contivo.transform.Tag;
import com.contivo.util.StringUtil;
import com.contivo.util.UnexpectedException;
import com.contivo.util.func.E3;
import com.contivo.util.func.E8;
import com.contivo.util.lang.ListUtil;

import fj.F3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class Transform_UseCase_05a implements Transform,MessageConstants, PropertyNames, TransformClassProperties{
/**
 * An Output whose value callback has an empty body, so any node and value passed to it are dropped
 * without effect.
 */
protected static final Output NOOP_VISITOR = new OutputValue() {
        public void value(NodeData data, Object value) {
        }
    };
/**
 * Block maps and block arrays of the first and second inputs. They are static, so every instance
 * shares them, and they are filled only by the first initializeTransform call that finds them
 * null. The field blocks index these arrays by fixed positions while getDependencies looks entries
 * up by xpath. Both kinds of access assume that every input passed in later has the same block
 * layout as the one that filled these fields.
 */
private static Map <String, Integer>  inputBlockMap1;
private static Map <String, Integer>  inputBlockMap2;
private static Block[] inputBlocks1;
private static Block[] inputBlocks2;

    /**
     * Maps each target block's xpath to its index in blocks. It is shared by all instances and
     * filled once, under a lock on itself, during the first initializeTransform call.
     */
    private static Map <String, Integer>  blockMap  = new HashMap <String, Integer> ();

    /**
     * Set by setContext and again by initializeTransform. The block code reads the context passed
     * to it as an argument, not this field.
     */
    private Context transformContext;
    /**
     * Replaced with a new ForgetfulCache named "TARGET" on every initializeTransform call, so
     * target values stored by an earlier run are not seen by the next one.
     */
    private DiskBackedMap <CacheKey, Object> dataMap;

    /**
     * Static metadata shared by every instance and returned as the same object by
     * getTransformInfo, getProperty and getProperties.
     */
    private static TransformInfo info = new TransformInfo();
    /**
     * Parallel lists in which entry i describes source i. Their order must match the order of the
     * inputs: input1 and context input index 0 come first, input2 and index 1 come second.
     */
    private static List <QName> sourceQNames = new ArrayList<QName>();
    private static List <IOType> sourceTypes = new ArrayList<IOType>();

    /**
     * Parallel lists with one entry each, because this transform has a single target.
     */
    private static List <QName> targetQNames = new ArrayList<QName>();
    private static List <IOType> targetTypes = new ArrayList<IOType>();
    private static List <Boolean> targetRoots = new ArrayList <Boolean>();
    private static List <Boolean> targetArrays = new ArrayList <Boolean>();
    
    static {
        // Source 0 is XML with root name "data" and source 1 is FFD with root name "root". The
        // second one is the source that ruleBlock1 fills from a string.
        sourceQNames.add(new QName("","data"));sourceQNames.add(new QName("","root"));
        sourceTypes.add(IOType.XML);sourceTypes.add(IOType.FFD);

        targetQNames.add(new QName("","data"));
        targetTypes.add(IOType.XML);

        // These values are read back through getProperty and getProperties. numSources 2 and
        // numTargets 1 agree with the sizes of the source and target lists built above.
        info.setProperty("analystVersion", "6.1.0");
        info.setProperty("community", "Hub Community");
        info.setProperty("organization", "Hub Company");
        info.setProperty("project", "PrismInternal");
        info.setProperty("mapVersion", "1");
        info.setProperty("transformName", "Transform_UseCase_05a");
        List<String> targetObjectNames = new ArrayList <String>();targetObjectNames.add("Test_target");
        info.setProperty("targetObjectNames", (Object) targetObjectNames);
        info.setProperty("creationTimestamp", "2017-05-30 05:18:49 IST");
        info.setProperty("numSources", 2);
        info.setProperty("numTargets", 1);
        info.setProperty("sourceTypes", sourceTypes);
        info.setProperty("targetTypes", targetTypes);
        info.setProperty("sourceQNames", sourceQNames);
        info.setProperty("targetQNames", targetQNames);
        info.setProperty("targetEncodings", Arrays.asList("ISO-8859-1"));
        // targetRoots and targetArrays each get one entry, in step with the single target in
        // targetQNames.
        targetRoots.add(true);
        info.setProperty("targetRoots", targetRoots);
        targetArrays.add(false);
        info.setProperty("targetArrays", targetArrays);
        info.setProperty("parallelizeTargets", false);
    }

    /**
     * Public and static, so every instance returns the same map. The initializer's empty HashMap
     * is replaced as soon as initRestrictions runs in the static block below.
     */
    public static Map <String, String[][]> restrictions = new HashMap <String, String[][]>();

    static {
        // Static initializers run in textual order, so this call replaces the empty map created on
        // the line above.
        initRestrictions();
    }

    /**
     * Loads a companion class by name through this class's loader, creates it with its no-argument
     * constructor and takes its restriction table. The same loader must be able to see that class.
     * Any failure is wrapped in UnexpectedException: a missing class, a class that is not a
     * Restrictions, or a constructor that throws. When the call comes from the static block, that
     * unchecked exception stops class initialization and surfaces as an
     * ExceptionInInitializerError.
     */
    public static void initRestrictions() {
        Class<?> c = null;

        try {
            c = Transform_UseCase_05a.class.getClassLoader().loadClass("T_Restriction_Transform_UseCase_05a");

            // Class.newInstance rethrows any exception the constructor throws, and the catch below
            // wraps it together with the reflective errors.
            final Restrictions restObj = (Restrictions) c.newInstance();
            restrictions = restObj.getRestrictions();
        } catch (final Exception e) {
            throw new UnexpectedException(e);
        }
    }

    /**
     * Holds one block per index from 0 to 15. Each slot is filled by addBlock with the same index
     * that the block's getNumber returns. This initializer comes before the static block that
     * calls createTransformBlocks, so the array already exists when the blocks are stored in it.
     */
    public static Block[] blocks = new Block[16]; 

    static {
        // Building the blocks needs no inputs, because every reference to inputBlocks1,
        // inputBlocks2 or the input block maps sits inside a method body. Those references are
        // only resolved when the methods run, after initializeTransform.
        createTransformBlocks();
    }

    /**
     * Passes on the first two inputs and ignores any extra ones. If fewer than two are given, null
     * is passed in the missing place, so the two-input overload throws for a call with zero or one
     * input.
     */
    public void initializeTransform(Context context, Input... inputs) throws Exception {
        initializeTransform(context , inputs.length > 0 ? inputs[0] : null, inputs.length > 1 ? inputs[1] : null);
    }
    /**
     * Always reports finished, and reset ignores its port. This transform keeps no per-port
     * progress of its own.
     */
    public boolean isFinished() {
        return true;
    }

    public void reset(int port) {
    }

    public void setContext(Context context) {
        this.transformContext = context;
    }


    /**
     * The required order of calls is: bind the context, cache the inputs' blocks, create the temp
     * field, generate dependencies, fill blockMap, then parse. The dependency step needs the
     * cached input blocks, because the target blocks' getDependencies methods read inputBlocks1,
     * inputBlockMap1 and inputBlocks2.
     */
    public void initializeTransform(Context context, Input input1, Input input2) throws Exception {
        dataMap = new ForgetfulCache<>("TARGET", true);
        
        this.transformContext = context;
        // Throws when input1 is null. Otherwise it gives the input the context and, only while
        // inputBlockMap1 is still null, caches that input's block map and output blocks for later
        // calls and instances.
        if (input1 != null) {input1.setContext(context);if (inputBlockMap1 == null) {inputBlockMap1 = input1.getBlockMap();inputBlocks1 = input1.getOutputBlocks();}} else {throw new UnexpectedException("The transform expects 2 inputs. However, only " + 0 + " input(s) are passed into the transform.");}
// Follows the same pattern for the second input. The error message always reports one input here,
// because input1 has already passed its own check.
if (input2 != null) {input2.setContext(context);if (inputBlockMap2 == null) {inputBlockMap2 = input2.getBlockMap();inputBlocks2 = input2.getOutputBlocks();}} else {throw new UnexpectedException("The transform expects 2 inputs. However, only 1 input(s) are passed into the transform.");}
// Runs before dependency generation and parsing, so context.gtfs and context.gtfFormats exist
// before any rule block reads or writes gtfs[0].
createTemporaryFields(context);
// The input data maps are passed in source order, input1 then input2. This is the order that the
// populate methods rely on when they call getInputDataMap(0) and getInputDataMap(1).
context.generateDependencies(blocks,true, dataMap, null, new DiskBackedMap[]{input1.getDataMap(),input2.getDataMap()});

// The lock and the isEmpty check make sure the shared map is filled once, even when several
// instances initialize at the same time. Later calls find the map non-empty and skip the loop. All
// sixteen xpaths are distinct, so the map ends with sixteen entries.
synchronized (blockMap) {
    if (blockMap.isEmpty()) {
    for (int i = 0; i < blocks.length; i++) {
        blockMap.put(blocks[i].getXpath(), i);
    }
        }
    }
        
        
    // Each input is parsed only when it reports a source, and input1 is always parsed before
    // input2.
    if (input1.hasSource()) {
            input1.parse();
    }
        
if (input2.hasSource()) {
    input2.parse();
}

    }

    /**
     * Returns the shared static map itself, so every instance sees the same restriction table.
     */
    public Map <String, String[][]> getRestrictions() {
        return restrictions;
    }

    /**
     * Reports no source of its own, and setSource ignores its argument. Data reaches this
     * transform only through the two inputs given to initializeTransform.
     */
    public boolean hasSource() {
        return false;
    }

    public void setSource(Object obj) {
    }

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes to it changes it
     * for every instance.
     */
    public Block[] getOutputBlocks() {
        return blocks;
    }

    /**
     * Returns a new empty map on each call, because this transform declares no attribute fields.
     */
    public Map <String, QueryGroupNode.AttrField> getAttrFields() {return new HashMap<String, QueryGroupNode.AttrField>();}

/**
 * Returns the shared xpath-to-index map. It stays empty until the first initializeTransform call
 * has finished filling it.
 */
public Map<String, Integer> getBlockMap() {
        return blockMap;
    }

    public DiskBackedMap <CacheKey, Object> getDataMap() {
        return dataMap;
    }

    /**
     * There is no extra data map and no trace map, so callers of these two getters always receive
     * null.
     */
    public DiskBackedMap <CacheKey, Object> getExtraDataMap() {
        return null;
    }

    public DiskBackedMap <CacheKey, MapTrace> getTraceMap() {
        return null;
    }

    public TransformInfo getTransformInfo() {
        return info;
    }

/**
 * Gives the context room for exactly one global temp field and its format. The arrays are replaced
 * on every call, so a value accumulated during an earlier run is dropped. The field's starting
 * value is whatever that format produces for the empty default string, under the name "Global Temp
 * Field".
 */
public void createTemporaryFields(Context context) {
    context.gtfs = new Object[1];
    context.gtfFormats = new FieldFormat[1];
    context.gtfFormats[0] = new FieldFormat(203,1,0,-1,-1,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',false,false),"",(String[][])null,-1,null,false,null,-1,6,null,false,null,false);
    // gtfFormats[0] is assigned on the line above, so getGTFFormat(0) can find a format when it is
    // called here.
    context.gtfs[0] = context.getGTFFormat(0).prepareTargetFieldData(context,"Global Temp Field", true, true,false,"",null);
}

    /*****************************************************       Functions    *******************************************************/
    public static String Function12(Context context, String param1, String param2, String param3) throws TRuntimeEngineException {
        // The result is the converter's string form of an empty prefix joined with param1's string
        // form. Only param1 reaches RuleOperations.concat.
        String value = "";
        try {
            return RuleOperations.concat(context.getNewConverter().toString(value),context.getNewConverter().toString(param1));
        } catch (Exception e) {
            // Any failure in conversion or concatenation is rethrown as TRuntimeEngineException.
            // Only the original message is kept; the cause is not passed on.
            throw new TRuntimeEngineException(e.getMessage());
        }
    }

    /**
     * Returns the same result as the four-argument overload for the same context and param1.
     */
    public static String Function12(Context context, String param1) throws TRuntimeEngineException {
        String value = "";
        try {
            return RuleOperations.concat(context.getNewConverter().toString(value),context.getNewConverter().toString(param1));
        } catch (Exception e) {
            throw new TRuntimeEngineException(e.getMessage());
        }
    }

    /**
     * Builds the root target block at index 0, then lets createTransformBlocks0 build indexes 1 to
     * 15. getParent is resolved through blocks each time it is called, so every block must be
     * stored before any parent is asked for.
     */
    public static void createTransformBlocks() {
        Block b = null;
        // The root group block has depth 2 and no getParent override of its own. start opens the
        // group through TransformUtil.startGroup, and end closes it on the visitor it is given.
        b = new BlockBase() {
            String xPath = "Test_target|data";
            String name = "data";

            public void start(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.startGroup(this, null, null, false, false, false, false, false, iterationHierarchy, traceMap, targetFileVisitor);
            }

            public void end(Output targetFileVisitor) {
                targetFileVisitor.end();
            }

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 0; }

            public int getDepth() {return 2;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,0);
        // The helper must run after addBlock(b, 0) has stored the root, because the helper's
        // blocks name blocks[0] as their parent.
        createTransformBlocks0();
    }


    public static void createTransformBlocks0() {
        Block b = null;
        // A group block at depth 3 under the root. Its startGroup call differs from the root's
        // only in the fourth argument, which is true here.
        b = new BlockBase() {
            String xPath = "Test_target|data|LOGIC_GROUP";
            String name = "LOGIC_GROUP";

            public void start(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.startGroup(this, null, null, true, false, false, false, false, iterationHierarchy, traceMap, targetFileVisitor);
            }

            public void end(Output targetFileVisitor) {
                targetFileVisitor.end();
            }

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 1; }

            public Block getParent() {return blocks [0];}
            public int getDepth() {return 3;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,1);
        // A field block that writes no source value of its own. Each populate call first appends
        // five source texts from the first input to the global temp field through ruleBlock0, and
        // only then prepares its own field value.
        b = new BlockBase() {
            String xPath = "Test_target|data|LOGIC_GROUP|ELEMENT_FIELD";
            String name = "ELEMENT_FIELD";

            FieldFormat format = null;

            {
                format = new FieldFormat(200,1,0,-1,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                // Delegates all the generic field handling to TransformUtil.processField, passing
                // this block and its fixed flags. populate is the method in this block that
                // computes the value.
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
// The key comes from the iteration hierarchy for this block. It is used both for the data-map
// entry and, converted to a message key, for any message a rule logs.
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
ValueOutput value0Out = new ValueOutput();
// Reads blocks 5 to 9 of the first input, using that input's data map and trace map at context
// index 0. These fixed positions stand for the five xpaths ending in text1 to text5 that
// getDependencies looks up by name.
inputBlocks1[5].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value0Out );
ValueOutput value1Out = new ValueOutput();
inputBlocks1[6].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value1Out );
ValueOutput value2Out = new ValueOutput();
inputBlocks1[7].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value2Out );
ValueOutput value3Out = new ValueOutput();
inputBlocks1[8].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value3Out );
ValueOutput value4Out = new ValueOutput();
inputBlocks1[9].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value4Out );
// The message key built from the context key and the logical record ties any message logged by the
// rule to this iteration.
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
// Appends text1 to text5 to context.gtfs[0] in this order. A failure inside the rule is logged and
// does not propagate unless the failure is tagged FATAL.
ruleBlock0.e(context, mk,false, value0Out.value,value1Out.value,value2Out.value,value3Out.value,value4Out.value);
// The value handed to the format is null, so the concatenated text does not pass through this
// field. That text lives only in context.gtfs[0].
Object value = format.prepareTargetFieldData(context,xPath, true, true, false,null,mk,false);
// With a visitor present, the value is written to the target output; without one, it is stored
// under contextKey in the map passed in.
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
// Reports this block and key to the context only after the value has been emitted or stored.
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            // Built on the first call and then cached. Each xpath must exist in the first input's
            // block map: a missing key makes get return null, and unboxing that null as an array
            // index throws NullPointerException.
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                // Declares the five texts as SOURCE dependencies of source 0, and the Description
                // group both as a SOURCE_LOOP and as a LOOPING_ASSOCIATION. The last argument is
                // the source index, 0 here, matching the first input.
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text1")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text2")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text3")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text4")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text5")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description")],DependencyAnalyzer.DependencyType.SOURCE_LOOP,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description")],DependencyAnalyzer.DependencyType.LOOPING_ASSOCIATION,0));
                return dependencies;
            }


 public FieldFormat getFieldFormat() {return format;}
 List<LoopingControl> loopControl;
// Built once and then cached. It holds one LoopingControl that links this block to block 4 of the
// first input on source 0. The block is given by fixed index, while the dependency names the
// Description group by xpath.
public List <LoopingControl> getLoopControl() {
    if (loopControl != null) {return loopControl;}
    List<LoopingControl> loopControlList = new ArrayList<LoopingControl>();
 loopControlList.add(new LoopingControl(this, ListUtil.list(new LoopingControl.LoopingAssociation(inputBlocks1[4], Collections.EMPTY_LIST, 0)),1,0));
 loopControl = loopControlList;
 return loopControl;    }

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 2; }

            public Block getParent() {return blocks [1];}
            public int getDepth() {return 4;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,2);
        // A field block that writes the global temp field's text into the second source through
        // ruleBlock1, and then prepares its own field value from null.
        b = new BlockBase() {
            String xPath = "Test_target|data|LOGIC_GROUP|populateDS";
            String name = "populateDS";

            FieldFormat format = null;

            {
                format = new FieldFormat(200,1,0,-1,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
// This has to run after ELEMENT_FIELD has filled gtfs[0], and the COMPLETED_LOOP dependency below
// names that block. Once the text is loaded into source 1, block 15 can read it from the second
// input.
ruleBlock1.e(context, mk, false);
Object value = format.prepareTargetFieldData(context,xPath, true, true, false,null,mk,false);
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                // The only dependency is of type COMPLETED_LOOP on block 2, which is the block
                // that builds the text this block reads from gtfs[0].
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(blocks [2],DependencyAnalyzer.DependencyType.COMPLETED_LOOP,blocks [2]));
                return dependencies;
            }


 public FieldFormat getFieldFormat() {return format;}

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 3; }

            // Overrides the logical record so that messages from ruleBlock1 are keyed by this
            // block's xpath.
            public String getLogicalRecord() {
        return "Test_target|data|LOGIC_GROUP|populateDS";
    }

            public Block getParent() {return blocks [1];}
            public int getDepth() {return 4;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,3);
        // A plain group block at depth 3 under the root, with the same startGroup flags as the
        // root. It is the parent of blocks 5 to 7.
        b = new BlockBase() {
            String xPath = "Test_target|data|name";
            String name = "name";

            public void start(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
            TransformUtil.startGroup(this, null, null, false, false, false, false, false, iterationHierarchy, traceMap, targetFileVisitor);
            }

            public void end(Output targetFileVisitor) {
                targetFileVisitor.end();
            }

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 4; }

            public Block getParent() {return blocks [0];}
            public int getDepth() {return 3;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,4);
        // A field block that copies one source value into the target. blocks 6 and 7 list it as
        // their group rule field.
        b = new BlockBase() {
            String xPath = "Test_target|data|name|GROUP_RULE_FIELD";
            String name = "GROUP_RULE_FIELD";

            FieldFormat format = null;

            {
                format = new FieldFormat(200,1,0,-1,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                // Unlike the other field blocks, this one passes true and the string "true" in the
                // two group-rule-related positions of processField, and "true" again in the
                // matching position of outputValue.
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, true, "true", false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
ValueOutput value0Out = new ValueOutput();
// The source block's sensitivity flag is read before process runs, and it is passed on to the
// format call below.
boolean value0OutSensitive= inputBlocks1[7].isSensitive();
// Reads block 7 of the first input, which getDependencies below names by the xpath ending in
// Description|text3.
inputBlocks1[7].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value0Out );
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
			final Object valueByRuleBlockResult = value0Out.value;
			// The value is chosen in three ways. No-data from the source becomes null. An
			// XSAnyAttributeData is replaced by its inner value. Anything else is passed through
			// unchanged. For example, an XSAnyAttributeData whose value is "x" reaches the format
			// as "x".
			Object	value =format.prepareTargetFieldData(context,xPath, true, true, false,ParserUtil.isNoData(valueByRuleBlockResult)?null:valueByRuleBlockResult instanceof Context.XSAnyAttributeData?((Context.XSAnyAttributeData)valueByRuleBlockResult).value:valueByRuleBlockResult,mk,false,value0OutSensitive);
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, "true", false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                // Holds a single SOURCE dependency on text3 of source 0. Unlike block 2 and blocks
                // 9 to 13, it declares no loop dependency.
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text3")],DependencyAnalyzer.DependencyType.SOURCE,0));
                return dependencies;
            }


 public FieldFormat getFieldFormat() {return format;}

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 5; }

            public String getLogicalRecord() {
        return "Test_target|data|name|GROUP_RULE_FIELD";
    }

            public Block getParent() {return blocks [4];}
            public int getDepth() {return 4;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,5);
        // Copies firstName from block 2 of the first input into the target, within the name group.
        b = new BlockBase() {
            String xPath = "Test_target|data|name|firstName";
            String name = "firstName";

            FieldFormat format = null;

            {
                format = new FieldFormat(200,1,0,-1,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
ValueOutput value0Out = new ValueOutput();
boolean value0OutSensitive= inputBlocks1[2].isSensitive();
inputBlocks1[2].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value0Out );
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
			final Object valueByRuleBlockResult = value0Out.value;
			Object	value =format.prepareTargetFieldData(context,xPath, true, true, false,ParserUtil.isNoData(valueByRuleBlockResult)?null:valueByRuleBlockResult instanceof Context.XSAnyAttributeData?((Context.XSAnyAttributeData)valueByRuleBlockResult).value:valueByRuleBlockResult,mk,false,value0OutSensitive);
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                // Besides its source, it depends on block 5 with SAME_ITERATION, and getGRFs lists
                // that same block.
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|name|firstName")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(blocks [5],DependencyAnalyzer.DependencyType.SAME_ITERATION));
                return dependencies;
            }


 public FieldFormat getFieldFormat() {return format;}
List<Block> grfs;
 public List <com.contivo.mixedruntime.model.Block> getGRFs() {
     if (grfs != null) {return grfs;}
     // Built once and then cached. The only entry is block 5, which must already be stored when
     // this is first called.
     grfs = ListUtil.list(blocks[5]);
     return grfs;    }
            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 6; }

            public String getLogicalRecord() {
        return "Test_target|data|name|firstName";
    }

            public Block getParent() {return blocks [4];}
            public int getDepth() {return 4;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,6);
        // Does the same as firstName, except that it reads lastName from block 3 of the first
        // input.
        b = new BlockBase() {
            String xPath = "Test_target|data|name|lastName";
            String name = "lastName";

            FieldFormat format = null;

            {
                format = new FieldFormat(200,1,0,-1,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
ValueOutput value0Out = new ValueOutput();
boolean value0OutSensitive= inputBlocks1[3].isSensitive();
inputBlocks1[3].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value0Out );
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
			final Object valueByRuleBlockResult = value0Out.value;
			Object	value =format.prepareTargetFieldData(context,xPath, true, true, false,ParserUtil.isNoData(valueByRuleBlockResult)?null:valueByRuleBlockResult instanceof Context.XSAnyAttributeData?((Context.XSAnyAttributeData)valueByRuleBlockResult).value:valueByRuleBlockResult,mk,false,value0OutSensitive);
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                // Depends on the lastName source and, with SAME_ITERATION, on block 5, matching
                // the entry in getGRFs.
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|name|lastName")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(blocks [5],DependencyAnalyzer.DependencyType.SAME_ITERATION));
                return dependencies;
            }


 public FieldFormat getFieldFormat() {return format;}
List<Block> grfs;
 public List <com.contivo.mixedruntime.model.Block> getGRFs() {
     if (grfs != null) {return grfs;}
     grfs = ListUtil.list(blocks[5]);
     return grfs;    }
            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 7; }

            public String getLogicalRecord() {
        return "Test_target|data|name|lastName";
    }

            public Block getParent() {return blocks [4];}
            public int getDepth() {return 4;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,7);
        // A looping group at depth 3 under the root and the parent of blocks 9 to 13. It opens
        // each repetition through TransformUtil.startLoopGroup instead of startGroup.
        b = new BlockBase() {
            String xPath = "Test_target|data|DescriptionOrig";
            String name = "DescriptionOrig";

            public void start(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.startLoopGroup(this, null, null, false, false, false, false, false, null, iterationHierarchy, traceMap, targetFileVisitor);
            }

            public void end(Output targetFileVisitor) {
                targetFileVisitor.end();
            }
 List<LoopingControl> loopControl;
public List <LoopingControl> getLoopControl() {
    if (loopControl != null) {return loopControl;}
    List<LoopingControl> loopControlList = new ArrayList<LoopingControl>();
 // Builds the loop control that its five children copy. It links this group to block 4 of the
 // first input on source 0, in the same way as ELEMENT_FIELD does.
 loopControlList.add(new LoopingControl(this, ListUtil.list(new LoopingControl.LoopingAssociation(inputBlocks1[4], Collections.EMPTY_LIST, 0)),1,0));
 loopControl = loopControlList;
 return loopControl;    }
List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                // Declares only a LOOPING_ASSOCIATION with the first input's Description group. It
                // has no SOURCE dependency, because a group block carries no value.
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description")],DependencyAnalyzer.DependencyType.LOOPING_ASSOCIATION,0));
                return dependencies;
            }

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 8; }

            public Block getParent() {return blocks [0];}
            public int getDepth() {return 3;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,8);
        // Copies text1 from block 5 of the first input into each DescriptionOrig repetition.
        b = new BlockBase() {
            String xPath = "Test_target|data|DescriptionOrig|text1";
            String name = "text1";

            FieldFormat format = null;

            {
                // This format differs from those of blocks 2 to 7 only in its fourth argument,
                // which is 50 here and -1 there. All five text fields of this group use the same
                // format.
                format = new FieldFormat(200,1,0,50,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
ValueOutput value0Out = new ValueOutput();
boolean value0OutSensitive= inputBlocks1[5].isSensitive();
// This is the same source block that ELEMENT_FIELD reads for text1, so each Description repetition
// feeds both the copy made here and the concatenated text.
inputBlocks1[5].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value0Out );
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
			final Object valueByRuleBlockResult = value0Out.value;
			Object	value =format.prepareTargetFieldData(context,xPath, true, true, false,ParserUtil.isNoData(valueByRuleBlockResult)?null:valueByRuleBlockResult instanceof Context.XSAnyAttributeData?((Context.XSAnyAttributeData)valueByRuleBlockResult).value:valueByRuleBlockResult,mk,false,value0OutSensitive);
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text1")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description")],DependencyAnalyzer.DependencyType.SOURCE_LOOP,0));
                return dependencies;
            }

 // Copies the parent's loop control list on first use and caches the copy. If the parent's list
 // does not exist yet, it is built first. The new ArrayList is this block's own, but its elements
 // are the same LoopingControl objects as the parent's.
 List<LoopingControl> loopControl;
public List <LoopingControl> getLoopControl() {
    if (loopControl != null) {return loopControl;}
    List<LoopingControl> loopControlList = new ArrayList<LoopingControl>();
 loopControlList.addAll(blocks[8].getLoopControl());
 loopControl = loopControlList;
 return loopControl;    }

 public FieldFormat getFieldFormat() {return format;}

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 9; }

            public String getLogicalRecord() {
        return "Test_target|data|DescriptionOrig|text1";
    }

            public Block getParent() {return blocks [8];}
            public int getDepth() {return 4;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,9);
        // Does the same as text1 in this group, but reads block 6 of the first input and writes
        // text2.
        b = new BlockBase() {
            String xPath = "Test_target|data|DescriptionOrig|text2";
            String name = "text2";

            FieldFormat format = null;

            {
                format = new FieldFormat(200,1,0,50,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
ValueOutput value0Out = new ValueOutput();
boolean value0OutSensitive= inputBlocks1[6].isSensitive();
// These fixed indexes 5 to 9 line up with the five text xpaths in this group's getDependencies
// methods, and with the reads made by ELEMENT_FIELD.
inputBlocks1[6].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value0Out );
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
			final Object valueByRuleBlockResult = value0Out.value;
			Object	value =format.prepareTargetFieldData(context,xPath, true, true, false,ParserUtil.isNoData(valueByRuleBlockResult)?null:valueByRuleBlockResult instanceof Context.XSAnyAttributeData?((Context.XSAnyAttributeData)valueByRuleBlockResult).value:valueByRuleBlockResult,mk,false,value0OutSensitive);
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text2")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description")],DependencyAnalyzer.DependencyType.SOURCE_LOOP,0));
                return dependencies;
            }

 List<LoopingControl> loopControl;
public List <LoopingControl> getLoopControl() {
    if (loopControl != null) {return loopControl;}
    List<LoopingControl> loopControlList = new ArrayList<LoopingControl>();
 loopControlList.addAll(blocks[8].getLoopControl());
 loopControl = loopControlList;
 return loopControl;    }

 public FieldFormat getFieldFormat() {return format;}

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 10; }

            public String getLogicalRecord() {
        return "Test_target|data|DescriptionOrig|text2";
    }

            public Block getParent() {return blocks [8];}
            public int getDepth() {return 4;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,10);
        // Does the same as text1 in this group, but reads block 7 of the first input and writes
        // text3.
        b = new BlockBase() {
            String xPath = "Test_target|data|DescriptionOrig|text3";
            String name = "text3";

            FieldFormat format = null;

            {
                format = new FieldFormat(200,1,0,50,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
ValueOutput value0Out = new ValueOutput();
boolean value0OutSensitive= inputBlocks1[7].isSensitive();
inputBlocks1[7].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value0Out );
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
			final Object valueByRuleBlockResult = value0Out.value;
			Object	value =format.prepareTargetFieldData(context,xPath, true, true, false,ParserUtil.isNoData(valueByRuleBlockResult)?null:valueByRuleBlockResult instanceof Context.XSAnyAttributeData?((Context.XSAnyAttributeData)valueByRuleBlockResult).value:valueByRuleBlockResult,mk,false,value0OutSensitive);
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text3")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description")],DependencyAnalyzer.DependencyType.SOURCE_LOOP,0));
                return dependencies;
            }

 List<LoopingControl> loopControl;
public List <LoopingControl> getLoopControl() {
    if (loopControl != null) {return loopControl;}
    List<LoopingControl> loopControlList = new ArrayList<LoopingControl>();
 loopControlList.addAll(blocks[8].getLoopControl());
 loopControl = loopControlList;
 return loopControl;    }

 public FieldFormat getFieldFormat() {return format;}

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 11; }

            public String getLogicalRecord() {
        return "Test_target|data|DescriptionOrig|text3";
    }

            public Block getParent() {return blocks [8];}
            public int getDepth() {return 4;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,11);
        // Does the same as text1 in this group, but reads block 8 of the first input and writes
        // text4.
        b = new BlockBase() {
            String xPath = "Test_target|data|DescriptionOrig|text4";
            String name = "text4";

            FieldFormat format = null;

            {
                format = new FieldFormat(200,1,0,50,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
ValueOutput value0Out = new ValueOutput();
boolean value0OutSensitive= inputBlocks1[8].isSensitive();
inputBlocks1[8].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value0Out );
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
			final Object valueByRuleBlockResult = value0Out.value;
			Object	value =format.prepareTargetFieldData(context,xPath, true, true, false,ParserUtil.isNoData(valueByRuleBlockResult)?null:valueByRuleBlockResult instanceof Context.XSAnyAttributeData?((Context.XSAnyAttributeData)valueByRuleBlockResult).value:valueByRuleBlockResult,mk,false,value0OutSensitive);
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text4")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description")],DependencyAnalyzer.DependencyType.SOURCE_LOOP,0));
                return dependencies;
            }

 List<LoopingControl> loopControl;
public List <LoopingControl> getLoopControl() {
    if (loopControl != null) {return loopControl;}
    List<LoopingControl> loopControlList = new ArrayList<LoopingControl>();
 loopControlList.addAll(blocks[8].getLoopControl());
 loopControl = loopControlList;
 return loopControl;    }

 public FieldFormat getFieldFormat() {return format;}

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 12; }

            public String getLogicalRecord() {
        return "Test_target|data|DescriptionOrig|text4";
    }

            public Block getParent() {return blocks [8];}
            public int getDepth() {return 4;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,12);
        // Does the same as text1 in this group, but reads block 9 of the first input and writes
        // text5. This is the last block that addBlock stores in createTransformBlocks0 before
        // block 14.
        b = new BlockBase() {
            String xPath = "Test_target|data|DescriptionOrig|text5";
            String name = "text5";

            FieldFormat format = null;

            {
                format = new FieldFormat(200,1,0,50,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
ValueOutput value0Out = new ValueOutput();
boolean value0OutSensitive= inputBlocks1[9].isSensitive();
inputBlocks1[9].process(iterationHierarchy, context.getInputDataMap(0), context,context.getInputTraceMap(0), value0Out );
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
			final Object valueByRuleBlockResult = value0Out.value;
			Object	value =format.prepareTargetFieldData(context,xPath, true, true, false,ParserUtil.isNoData(valueByRuleBlockResult)?null:valueByRuleBlockResult instanceof Context.XSAnyAttributeData?((Context.XSAnyAttributeData)valueByRuleBlockResult).value:valueByRuleBlockResult,mk,false,value0OutSensitive);
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description|text5")],DependencyAnalyzer.DependencyType.SOURCE,0),new DependencyAnalyzer.Dependency(inputBlocks1[inputBlockMap1.get("Test_useCase|data|Description")],DependencyAnalyzer.DependencyType.SOURCE_LOOP,0));
                return dependencies;
            }

 List<LoopingControl> loopControl;
public List <LoopingControl> getLoopControl() {
    if (loopControl != null) {return loopControl;}
    List<LoopingControl> loopControlList = new ArrayList<LoopingControl>();
 loopControlList.addAll(blocks[8].getLoopControl());
 loopControl = loopControlList;
 return loopControl;    }

 public FieldFormat getFieldFormat() {return format;}

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 13; }

            public String getLogicalRecord() {
        return "Test_target|data|DescriptionOrig|text5";
    }

            public Block getParent() {return blocks [8];}
            public int getDepth() {return 4;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,13);
        // A field at depth 3 under the root. Its value is the global temp field, read through
        // ruleBlock2 instead of from an input block.
        b = new BlockBase() {
            String xPath = "Test_target|data|text1";
            String name = "text1";

            FieldFormat format = null;

            {
                format = new FieldFormat(200,1,0,-1,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
			// ruleBlock2 returns context.gtfs[0], or null when reading it failed with a map error.
			final Object valueByRuleBlockResult = ruleBlock2.f(context,mk,false);
			Object	value;
			// A blank rule result is first formatted from the empty string. If formatting gives
			// something non-blank, such as a format default, that formatted value is used. If it
			// gives null, the raw rule result is kept instead.
			if (ParserUtil.isBlankTargetData(valueByRuleBlockResult)) {
				value = format.prepareTargetFieldData(context,xPath, true, true, false,"",mk,false);
				// Keep the rule result when the formatted empty value is blank
				if (value == null || value instanceof String && StringUtil.isBlank((String) value)) {
					value = valueByRuleBlockResult;
				}
			} else {
				// A non-blank result reaches the format unchanged, except for no-data that is not
				// empty-string data, which becomes null. So empty-string data is passed through as
				// it is.
				value = format.prepareTargetFieldData(context,xPath, true, true, false,ParserUtil.isNoData(valueByRuleBlockResult) && !ParserUtil.isEmptyStringData(valueByRuleBlockResult)?null:valueByRuleBlockResult,mk,false);
			}
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                // Depends with SAME_ITERATION on block 3, the populateDS block that writes the
                // temp field's text into the second source.
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(blocks [3],DependencyAnalyzer.DependencyType.SAME_ITERATION));
                return dependencies;
            }


 public FieldFormat getFieldFormat() {return format;}

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 14; }

            public String getLogicalRecord() {
        return "Test_target|data|text1";
    }

            public Block getParent() {return blocks [0];}
            public int getDepth() {return 3;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,14);
        // Copies text from block 2 of the second input, the source that populateDS loads from a
        // string, into the target field text2 at depth 3.
        b = new BlockBase() {
            String xPath = "Test_target|data|text2";
            String name = "text2";

            FieldFormat format = null;

            {
                // The fourth format argument is 40 here, against 50 in blocks 9 to 13 and -1 in
                // the other field blocks.
                format = new FieldFormat(200,1,0,40,0,false,-1,new FieldFormat.ValueLimiters(null, false, null, false), new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,false,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
            }

            public void process(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
                TransformUtil.processField(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, false, null, false, iterationHierarchy, inputDataMap, traceMap, context, targetFileVisitor);
}

            public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap <CacheKey, Object> inputDataMap, Context context, Object source, DiskBackedMap <CacheKey, MapTrace> traceMap, Output targetFileVisitor) {
ValueOutput value0Out = new ValueOutput();
boolean value0OutSensitive= inputBlocks2[2].isSensitive();
// This is the only read from the second input. It uses context index 1 for both the data map and
// the trace map.
inputBlocks2[2].process(iterationHierarchy, context.getInputDataMap(1), context,context.getInputTraceMap(1), value0Out );
final CacheKey contextKey = iterationHierarchy.getKey(this,false);
final CacheKey.MessageKey mk = ParserUtil.convertToMessageKey(contextKey, getLogicalRecord(), false);
			final Object valueByRuleBlockResult = value0Out.value;
			// Applies the same three-way choice as the other source-copy blocks: no-data becomes
			// null, an XSAnyAttributeData is unwrapped to its inner value, and anything else is
			// passed through.
			Object	value =format.prepareTargetFieldData(context,xPath, true, true, false,ParserUtil.isNoData(valueByRuleBlockResult)?null:valueByRuleBlockResult instanceof Context.XSAnyAttributeData?((Context.XSAnyAttributeData)valueByRuleBlockResult).value:valueByRuleBlockResult,mk,false,value0OutSensitive);
if (targetFileVisitor != null) {
	TransformUtil.outputValue(this, true, true, false, 1, 200, false, false, FieldData.FieldType.element, null, false, value, mk, context, targetFileVisitor, null);
} else {
	inputDataMap.put(contextKey,value);
}
context.processBlock (this, contextKey);    }

List<DependencyAnalyzer.Dependency>dependencies;
            public List <DependencyAnalyzer.Dependency> getDependencies() {
                if (dependencies!= null) {return dependencies;}
                // These dependencies use source index 1 and look up xpaths in inputBlockMap2, so
                // those xpaths must exist in the second input's map. The block also depends on
                // block 14 with SAME_ITERATION.
                dependencies = ListUtil.list(new DependencyAnalyzer.Dependency(inputBlocks2[inputBlockMap2.get("Description|root|desc|text")],DependencyAnalyzer.DependencyType.SOURCE,1),new DependencyAnalyzer.Dependency(blocks [14],DependencyAnalyzer.DependencyType.SAME_ITERATION),new DependencyAnalyzer.Dependency(inputBlocks2[inputBlockMap2.get("Description|root|desc")],DependencyAnalyzer.DependencyType.SOURCE_LOOP,1),new DependencyAnalyzer.Dependency(inputBlocks2[inputBlockMap2.get("Description|root|desc")],DependencyAnalyzer.DependencyType.LOOPING_ASSOCIATION,1));
                return dependencies;
            }


 public FieldFormat getFieldFormat() {return format;}
 List<LoopingControl> loopControl;
public List <LoopingControl> getLoopControl() {
    if (loopControl != null) {return loopControl;}
    List<LoopingControl> loopControlList = new ArrayList<LoopingControl>();
 // Loops this field over block 1 of the second input on source 1. That is the looping counterpart
 // of the desc group named in getDependencies.
 loopControlList.add(new LoopingControl(this, ListUtil.list(new LoopingControl.LoopingAssociation(inputBlocks2[1], Collections.EMPTY_LIST, 1)),1,0));
 loopControl = loopControlList;
 return loopControl;    }

            public String getName() {
                return name;
            }
            public String getXpath() {
                return xPath;
            }

            public int getNumber() { return 15; }

            public Block getParent() {return blocks [0];}
            public int getDepth() {return 3;}
public boolean isMandatory() {return false;}


        };
        addBlock(b,15);
    }

    /**
     * Stores the block at the given slot without checking it. An id outside 0 to 15 throws
     * ArrayIndexOutOfBoundsException, and a repeated id silently replaces the earlier block.
     */
    protected static void addBlock(Block block, int id) {
        blocks[id] = block;
    }
    /**
     * parse and setLoader do nothing, because parsing is left to the two inputs in
     * initializeTransform.
     */
    public void parse() {
    }

    public void setLoader(IDataLoader dataLoader) {
    }

    /**
     * Reads from the static TransformInfo, so every instance returns the same values for the same
     * key.
     */
    public Object getProperty(String key) {
        return info.getProperty(key);
    }

    public Map <String, Object> getProperties() {
        return info.getProperties();
    }

    /**
     * The rule of ELEMENT_FIELD. It appends five source values to context.gtfs[0], always in the
     * order text1 to text5.
     */
    static private E8<Context, CacheKey.MessageKey,Boolean, Object, Object, Object, Object, Object> ruleBlock0 =
new E8<Context, CacheKey.MessageKey,Boolean, Object, Object, Object, Object, Object>() {
    public void e(Context context, CacheKey.MessageKey mk,Boolean conversionSensitive, Object text1, Object text2, Object text3, Object text4, Object text5) {
        // Clears the map-error flag on entry, so a flag left set by an earlier rule does not
        // change how a message from this rule is recorded.
        context.setMapError(false);
        try{
            // Appends each source text in turn to the global temp field
            context.gtfs[0] = context.getGTFFormat(0).prepareTargetFieldData(context,"GTF_text",true,true,false,
                RuleOperations.concat(context.getNewConverter().toString(context.gtfs[0]),context.getNewConverter().toString(text1))
            ,mk);
            // Every step reads back the value just written, so the text grows. For example, if
            // gtfs[0] starts as "" and the five inputs are A, B, C, D and E, it ends as "ABCDE",
            // subject to the temp field's format. Nothing in these rules clears gtfs[0], so later
            // calls in the same run keep appending.
            context.gtfs[0] = context.getGTFFormat(0).prepareTargetFieldData(context,"GTF_text",true,true,false,
                RuleOperations.concat(context.getNewConverter().toString(context.gtfs[0]),context.getNewConverter().toString(text2))
            ,mk);
            context.gtfs[0] = context.getGTFFormat(0).prepareTargetFieldData(context,"GTF_text",true,true,false,
                RuleOperations.concat(context.getNewConverter().toString(context.gtfs[0]),context.getNewConverter().toString(text3))
            ,mk);
            context.gtfs[0] = context.getGTFFormat(0).prepareTargetFieldData(context,"GTF_text",true,true,false,
                RuleOperations.concat(context.getNewConverter().toString(context.gtfs[0]),context.getNewConverter().toString(text4))
            ,mk);
            context.gtfs[0] = context.getGTFFormat(0).prepareTargetFieldData(context,"GTF_text",true,true,false,
                RuleOperations.concat(context.getNewConverter().toString(context.gtfs[0]),context.getNewConverter().toString(text5))
            ,mk);
        }catch (Exception e) {logMessage(e, context,"Test_target|data|LOGIC_GROUP|ELEMENT_FIELD", new String[] {"Test_useCase|data|Description|text1","Test_useCase|data|Description|text2","Test_useCase|data|Description|text3","Test_useCase|data|Description|text4","Test_useCase|data|Description|text5"},null,new Object[] {text1,text2,text3,text4,text5},false,mk,conversionSensitive);}
    }};

    /**
     * Records a failure from a rule as a context message. A RuntimeMessageException tagged FATAL
     * is rethrown. One tagged ERROR gets severity 10 and sets the map-error flag. Any other
     * RuntimeMessageException gets 11 and leaves the flag as it is. Any other exception gets 10
     * and sets the flag. For example, a plain NumberFormatException is logged at 10 with no field
     * value.
     */
    private static void logMessage(Exception e, Context context, String logicalRecord, String[] sourceFields, Object fieldValue, Object[] sourceValues, boolean fieldConversionException, CacheKey.MessageKey key,boolean sensitive) {
        int severity;
        if (e instanceof RuntimeMessageException) {
            RuntimeMessageException rme = (RuntimeMessageException)e;
            MessageInfo mInfo = rme.getInfo();
            // A FATAL message escapes the rule's catch block and reaches whoever called the rule.
            if (mInfo.includesTag(Tag.FATAL)) { throw rme; }
            if (mInfo.includesTag(Tag.ERROR)) {
                severity = 10;
                context.setMapError(true);
            } else { severity = 11; }
        } else {
            severity = 10;
            context.setMapError(true);
        }
        // The exception itself travels with the message under the key "exception".
        Map<String, Object> propertyMap = new HashMap();
        propertyMap.put("exception", e);
        // When the value is sensitive, every entry of the caller's sourceValues array is
        // overwritten in place, and so is the field value. After that, only the fixed mask string
        // reaches addMessage.
        if (sensitive){
            int i;
            if (sourceValues != null) {
                for (i = 0; i < sourceValues.length; ++i) {
                    sourceValues[i] = "XXXXXXXX";
                }
            }
            fieldValue = "XXXXXXXX";
        }
        // The field value is left out, as null, whenever the map-error flag is set. So an
        // ERROR-tagged or other non-message exception never logs a field value.
        context.addMessage(severity, logicalRecord, sourceFields, sourceValues, context.getMapError() ? null : fieldValue, propertyMap, key);
    }
/**
 * The rule of populateDS. It takes the string form of the global temp field and loads it as source
 * 1, the second input.
 */
static private E3<Context, CacheKey.MessageKey,Boolean> ruleBlock1 =
new E3<Context, CacheKey.MessageKey,Boolean>() {
    public void e(Context context, CacheKey.MessageKey mk,Boolean conversionSensitive) {
        context.setMapError(false);
        try{
            // Any failure to convert or load is logged under the populateDS xpath, with no source
            // fields, values or field value.
            context.populateSourceFromString(context.getNewConverter().toString(context.gtfs[0]),1);
        }catch (Exception e) {logMessage(e, context,"Test_target|data|LOGIC_GROUP|populateDS", null,null,null,false,mk,conversionSensitive);}
    }};
/**
 * The rule of the text1 field at data level. It returns the global temp field's current value.
 */
static private F3<Context, CacheKey.MessageKey,Boolean,Object> ruleBlock2 =
new F3<Context, CacheKey.MessageKey,Boolean,Object>() {
    public Object f(Context context, CacheKey.MessageKey mk,Boolean conversionSensitive) {
        context.setMapError(false);
        // The value starts as the empty string, so a failure while reading gtfs[0] logs "" as the
        // field value.
        Object value = "";
        try{
            value = context.gtfs[0];
        }catch (Exception e) {logMessage(e, context,"Test_target|data|text1", null,value,null,false,mk,conversionSensitive);}
        // Returns null when the map-error flag is set, and the temp field's value otherwise. The
        // caller then treats that null through its blank and no-data checks.
        return context.getMapError() ? null : value;
    }
};
}
