/*
 * Reads one XML input stream and exposes its content to a transform as a fixed tree of ten input
 * blocks rooted at "Test_useCase|data". The static initializer loads a generated restrictions
 * class and builds the block array. Each constructor builds a namespace-aware pull parser, wrapped
 * in a regex-restricting parser when a serialized machine finder is bundled, then an XmlParser
 * that fills a per-instance cache keyed by CacheKey. setContext must run before parse or reset,
 * because both use the context. parse hands the work to a one-shot actor, which runs the parser,
 * marks the input finished and then notifies the context's inbox.
 */
import akka.actor.ActorRef;
import akka.actor.UntypedActor;

import com.contivo.mixedruntime.IDataLoader;
import com.contivo.mixedruntime.common.CacheKey;
import com.contivo.mixedruntime.common.Context;
import com.contivo.mixedruntime.common.FieldData;
import com.contivo.mixedruntime.common.FieldFormat;
import com.contivo.mixedruntime.common.GroupData;
import com.contivo.mixedruntime.common.InputParser;
import com.contivo.mixedruntime.common.IterationHierarchy;
import com.contivo.mixedruntime.common.IterationList;
import com.contivo.mixedruntime.common.NodeData;
import com.contivo.mixedruntime.common.ParsingMachine;
import com.contivo.mixedruntime.common.RecursiveRegexParser;
import com.contivo.mixedruntime.common.XmlParser;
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
import com.contivo.transform.MapTrace;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

@SuppressWarnings("all")
public class In_Transform_UseCase_05a0 implements Input {
	/**
	 * Output whose value callback ignores every node and value, so anything sent to it has no
	 * effect.
	 */
	protected static final Output NOOP_VISITOR = new OutputValue() {
		@Override
		public void value(NodeData sourceNode, Object value) {
		}
	};

	public static final IOType TYPE = IOType.XML;
	/**
	 * Used by both the constructor and setSource when handing a stream to the parser, so every
	 * source is decoded with this charset.
	 */
	public static final String ENCODING = "ISO-8859-1";

	/**
	 * Created once per instance and reused by reset, setContext and InputMessage.parse; only its
	 * maps and input are swapped afterwards.
	 */
	private XmlParser parser;
	/**
	 * Static, so every instance shares it: it maps each block xpath to that block's index in
	 * blocks and is filled only once, by the first constructor that finds it empty.
	 */
	private static Map<String, Integer> blockMap = new HashMap<>();
	@SuppressWarnings("unchecked")
	private DiskBackedMap<CacheKey, Object> dataMap;
	private Context transformContext;
	/**
	 * Starts true and turns false only when a non-null stream is given or setSource is called; the
	 * parsing thread sets it back to true when parsing ends.
	 */
	private boolean isFinished = true;
	/**
	 * Static, so the value passed to the most recent constructor applies to every block, since the
	 * shared blocks read it whenever they fetch or populate data.
	 */
	private static boolean iterationValidationOff = false;
	@SuppressWarnings("unchecked")
	private static Map<String, String[][]> restrictions = new HashMap<>();
	/**
	 * Ten slots whose indices match each block's getNumber; createSourceBlocks fills all of them
	 * during class initialization, before any constructor can run.
	 */
	public static InputBlock[] blocks = new InputBlock[10];

	/**
	 * cacheMaxSize is passed to the XmlParser unchanged, and a null stream is allowed, in which
	 * case the input stays finished until setSource provides one.
	 */
	public In_Transform_UseCase_05a0(InputStream stream, long cacheMaxSize, boolean iterationValidationOff) throws Exception {
		// Writes the shared static flag, which affects every instance and not just this one.
		In_Transform_UseCase_05a0.iterationValidationOff = iterationValidationOff;

		XmlPullParser mxParser = new MXParser();
		// Namespace processing must be switched on before parsing starts, because XmlPullParser
		// features cannot be changed once input is being read.
		mxParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);

		//Load the serialized machine finder, if bundled, so the parser can apply regex restrictions on input data
		ParsingMachine.MachineFinder machineFinder = null;
		// Resolved relative to this class; a null result means no machine finder is bundled, and
		// the plain pull parser is used unchanged.
		InputStream regex_data = In_Transform_UseCase_05a0.class.getResourceAsStream("In_Transform_UseCase_05a0_regex.ser");
		if (regex_data != null) {
			ObjectInputStream ois = new ObjectInputStream(regex_data);
			machineFinder = (ParsingMachine.MachineFinder)ois.readObject();
			// Closing the object stream also closes the underlying resource stream.
			ois.close();
		}

		if (machineFinder != null) {
			// The wrapper keeps the original parser and applies the finder's regex machines under
			// the "Test_useCase|data" path.
			mxParser = new RecursiveRegexParser(mxParser, machineFinder, "Test_useCase|data");
		}
		// Fresh cache for this instance; the same object is later registered with the context in
		// setContext.
		dataMap = new ForgetfulCache<>("SOURCE", true);
		// The parser receives the shared blockMap and blocks together with this instance's
		// dataMap, and stores parsed values there as events arrive.
		parser = new XmlParser(mxParser, blockMap, blocks, dataMap, null, true, "<>", cacheMaxSize);
		parser.setInput(stream, ENCODING);
		// With a null stream, isFinished stays true, so callers see a finished input until
		// setSource supplies one.
		if (stream != null)
			isFinished = false;

		// Locking the shared map keeps concurrent constructors from filling it twice; because
		// blocks is fully built during class init, getXpath never sees an empty slot. For example,
		// "Test_useCase|data|name|firstName" maps to 2.
		synchronized (blockMap) {
			if (blockMap.isEmpty()) {
				for (int i = 0; i < blocks.length; i++) {
					blockMap.put(blocks[i].getXpath(), i);
				}
			}
		}
	}

	@Override
	public boolean isFinished() {
		return isFinished;
	}

	@Override
	public void reset(int currentWOID) {
		dataMap = new ForgetfulCache<>("SOURCE", true);
		transformContext.setInputDataMap(dataMap, currentWOID);

		transformContext.resetIdentityBuffer(currentWOID);

		parser.resetMaps(dataMap, null, null);
	}

	@Override
	public boolean hasSource() {
		return parser.hasInput();
	}

	@Override
	public void setSource(Object source) {
		// The cast throws ClassCastException for anything that is not an InputStream; isFinished
		// is cleared before the parser is given the new input.
		isFinished = false;
		parser.setInput((InputStream)source, ENCODING);
	}

	@Override
	public void setContext(Context context) {
		transformContext = context;
		transformContext.addInputDataMap(dataMap);
		transformContext.initializeIdentityBuffer();
		parser.setContext(transformContext);
	}

	@Override
	public void setLoader(IDataLoader loader) {
	}

	@Override
	public Block[] getOutputBlocks() {
		// Returns the shared static array itself, so changes made through it affect every
		// instance.
		return blocks;
	}

	@Override
	public Map<String, Integer> getBlockMap() {
		return blockMap;
	}

	@Override
	public DiskBackedMap<CacheKey, Object> getDataMap() {
		return dataMap;
	}

	@Override
	public DiskBackedMap<CacheKey, MapTrace> getTraceMap() {
		// No trace map is kept, so blocks receive null wherever a trace map is passed through.
		return null;
	}

	@Override
	public DiskBackedMap<CacheKey, Object> getExtraDataMap() {
		return null;
	}

  /**
   * Builds the root block at index 0 and then the nine descendants; it runs from the static
   * initializer, so blocks is full before any instance exists.
   */
  public static void createSourceBlocks() {
    addBlock(new InputBlock() {
      // Xpaths list element names from the root, separated by '|'; getDepth equals the number of
      // segments, so "Test_useCase|data" has depth 2.
      String xPath = "Test_useCase|data";
      private final String name = "data";
      private final int depth = 2;

      @Override
      public void start(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        // Unlike the other blocks, this one always passes true for validation, whatever
        // iterationValidationOff says, so the root element's data is required.
        Object data = ParserUtil.getData(this, 0, true, iterationHierarchy, dataMap, transformContext, traceMap);
        if (data != null) {
          output.start(new GroupData("data", "", false, null));
        } else {
          // A missing root means the document does not have the expected top-level shape, so the
          // transform is stopped with this exception instead of emitting an empty group.
          throw new RuntimeException("Input Data does not match the Interface definition");
        }
      }

      @Override
      public String getXpath() {
        return xPath;
      }

      @Override
      public int getNumber() {
        // Each block's number equals its index in blocks and its value in blockMap.
        return 0;
      }

      @Override
      public int getDepth() {
        return depth;
      }

      @Override
			public String getName() {
				return name;
			}

      @Override
      public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, Object in, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        // Stores the current element's name under this iteration's key, then tells the context the
        // block is ready so downstream processing can begin.
        CacheKey key = iterationHierarchy.getKey(this, true);
        dataMap.put(key, ((InputParser)in).getCurrNodeName());
        transformContext.processBlock(this, key);
      }

			@Override
			public void finish(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Context transformContext, Object in) {
				// Marks blocks 0 through 9, that is this block and all its descendants, as having
				// no data wherever nothing was parsed, so later reads find an explicit marker.
				ParserUtil.fillNoData(blocks, 0, 9, iterationHierarchy, dataMap, traceMap, transformContext, in);
			}

			@Override
			public int lastChild() {
				// The highest block index in this subtree; blocks 1 to 9 all sit below the root.
				return 9;
			}
    }, 0);

    createSourceBlocks0();
  }

  /**
   * Adds the descendants in index order, so that any getParent call can resolve to an earlier,
   * already-filled slot.
   */
  public static void createSourceBlocks0() {
    addBlock(new InputBlock() {
      String xPath = "Test_useCase|data|name";
      private final String name = "name";
      private final int depth = 3;

      @Override
      public void start(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        Object data = ParserUtil.getData(this, 0, iterationValidationOff, iterationHierarchy, dataMap, transformContext, traceMap);
        // Opens the "name" group only when data exists and is not the no-data marker placed by
        // fillNoData, so an absent optional group produces no output at all.
        if (data != null && !ParserUtil.isNoData(data)) {
          output.start(new GroupData("name", "", false, null));
        }
      }

			@Override
			public void finish(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Context transformContext, Object in) {
				// Covers this group and its two fields, indices 1 to 3, and passes false where the
				// root's call leaves that argument out.
				ParserUtil.fillNoData(blocks, 1, 3, iterationHierarchy, dataMap, traceMap, transformContext, in, false);
			}

			@Override
			public int lastChild() {
				// The subtree of "name" ends at lastName, which is index 3.
				return 3;
			}

      @Override
      public String getXpath() {
        return xPath;
      }

      @Override
      public int getNumber() {
        return 1;
      }

      @Override
      public int getDepth() {
        return depth;
      }

      @Override
      public Block getParent() {
        return blocks[0];
      }

      @Override
      public boolean isMandatory() {
        return false;
      }

      @Override
			public String getName() {
				return name;
			}

      // An empty array means this group has no attribute fields, so getAttrFieldPaths returns an
      // empty list.
      final String[] attrFields = new String[]{};
      @Override
			public List<String> getAttrFieldPaths() {
				return Arrays.asList(this.attrFields);
			}

      @Override
      public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, Object in, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterationHierarchy.getKey(this, true);
        // The containsKey guard makes populate a no-op when this iteration's key is already
        // stored, so a repeated event never overwrites an earlier value.
        if (!dataMap.containsKey(key)) {
          // Fixed 0 and 1 are passed here, whereas the looping Description block passes its
          // current iteration index and -1.
          ParserUtil.populateGroup(this, key, 0, 1, iterationValidationOff, iterationHierarchy, dataMap, transformContext, in, traceMap);
        }
      }
    }, 1);

    addBlock(new InputBlock() {
      String xPath = "Test_useCase|data|name|firstName";
      private final String name = "firstName";
      private final int depth = 4;
      // Same format arguments as every other field here, except that the text fields under
      // Description pass 50 in the fourth position where this one passes -1.
      FieldFormat format = new FieldFormat(200,1,0,-1,0,false,-1,new FieldFormat.ValueLimiters(null,false,null,false),new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,true,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
      @Override
      public FieldFormat getFieldFormat() {
        return format;
      }
      @Override
      public void process(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        // Reads the value stored for the current iteration and hands it to the output even when it
        // is null or a no-data marker, leaving the output to decide what to do with it.
        Object data = ParserUtil.getData(this, 0, iterationValidationOff, iterationHierarchy, dataMap, transformContext, traceMap);
        output.value(new FieldData("firstName", "", 1, 200, false, FieldData.FieldType.element, null), data);
      }

      @Override
      public String getXpath() {
        return xPath;
      }

      @Override
      public int getNumber() {
        return 2;
      }

      @Override
      public int getDepth() {
        return depth;
      }

      @Override
      public Block getParent() {
        return blocks[1];
      }

      @Override
      public boolean isMandatory() {
        return false;
      }

      @Override
			public String getName() {
				return name;
			}

      @Override
			public String getLogicalRecord() {
				// The logical record is the same string as xPath.
				return "Test_useCase|data|name|firstName";
			}

      @Override
      public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, Object in, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterationHierarchy.getKey(this, true);
        if (!dataMap.containsKey(key)) {
          // Like the group populate, this runs only once per iteration key; the call pulls the
          // field value from the parser state in in and stores it under key.
          ParserUtil.populateField(this, key, 0, 1, iterationValidationOff, true, iterationHierarchy, dataMap, transformContext, in, traceMap, true, false);
        }
      }
    }, 2);

    addBlock(new InputBlock() {
      String xPath = "Test_useCase|data|name|lastName";
      private final String name = "lastName";
      private final int depth = 4;
      FieldFormat format = new FieldFormat(200,1,0,-1,0,false,-1,new FieldFormat.ValueLimiters(null,false,null,false),new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,true,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
      @Override
      public FieldFormat getFieldFormat() {
        return format;
      }
      @Override
      public void process(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        Object data = ParserUtil.getData(this, 0, iterationValidationOff, iterationHierarchy, dataMap, transformContext, traceMap);
        output.value(new FieldData("lastName", "", 1, 200, false, FieldData.FieldType.element, null), data);
      }

      @Override
      public String getXpath() {
        return xPath;
      }

      @Override
      public int getNumber() {
        return 3;
      }

      @Override
      public int getDepth() {
        return depth;
      }

      @Override
      public Block getParent() {
        return blocks[1];
      }

      @Override
      public boolean isMandatory() {
        return false;
      }

      @Override
			public String getName() {
				return name;
			}

      @Override
			public String getLogicalRecord() {
				return "Test_useCase|data|name|lastName";
			}

      @Override
      public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, Object in, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterationHierarchy.getKey(this, true);
        if (!dataMap.containsKey(key)) {
          ParserUtil.populateField(this, key, 0, 1, iterationValidationOff, true, iterationHierarchy, dataMap, transformContext, in, traceMap, true, false);
        }
      }
    }, 3);

    // The only looping block; its five text fields, indices 5 to 9, repeat with each occurrence.
    addBlock(new InputBlock() {
      String xPath = "Test_useCase|data|Description";
      private final String name = "Description";
      private final int depth = 3;

      @Override
      public void start(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        Object data = ParserUtil.getData(this, 0, iterationValidationOff, iterationHierarchy, dataMap, transformContext, traceMap);
        if (data != null && !ParserUtil.isNoData(data)) {
          output.start(new GroupData("Description", "", false, null));
        }
      }

			@Override
			public void finish(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Context transformContext, Object in) {
				// Covers Description and its fields, indices 4 to 9.
				ParserUtil.fillNoData(blocks, 4, 9, iterationHierarchy, dataMap, traceMap, transformContext, in, false);
			}

			@Override
			public int lastChild() {
				return 9;
			}

      @Override
      public String getXpath() {
        return xPath;
      }

      @Override
      public int getNumber() {
        return 4;
      }

      @Override
      public int getDepth() {
        return depth;
      }

      @Override
      public Block getParent() {
        return blocks[0];
      }

      @Override
      public boolean isMandatory() {
        return false;
      }

      @Override
			public String getName() {
				return name;
			}

      final String[] attrFields = new String[]{};
      @Override
			public List<String> getAttrFieldPaths() {
				return Arrays.asList(this.attrFields);
			}

      @Override
      public boolean isLooping() {
        // Being marked as looping makes getRealIndices check for a loop key before reading this
        // block's indices, and enables endLoop.
        return true;
      }
      @Override
      public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, Object in, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterationHierarchy.getKey(this, true);
        if (!dataMap.containsKey(key)) {
          // Unlike the non-looping name group, this passes the current iteration index, so each
          // repeated Description element is stored as its own entry.
          ParserUtil.populateGroup(this, key, iterationHierarchy.getIndex(this, false), -1, iterationValidationOff, iterationHierarchy, dataMap, transformContext, in, traceMap);
        }
      }

      @Override
      public void endLoop(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Object in, Context transformContext) {
        // Runs when the loop closes: it stores the last path segment under the loop key and
        // reports the block, but only once per loop key. For example, lastIndexOf('|') finds the
        // separator before "Description", and +1 starts the substring at the 'D', giving
        // "Description".
        CacheKey key = iterationHierarchy.getLoopKey(this, true);
        if (!dataMap.containsKey(key)) {
          dataMap.put(key, xPath.substring(xPath.lastIndexOf('|') + 1));
  				transformContext.processBlock(this, key);
        }
      }
    }, 4);

    addBlock(new InputBlock() {
      String xPath = "Test_useCase|data|Description|text1";
      private final String name = "text1";
      private final int depth = 4;
      // The fourth argument is 50 for all five text fields, where the name fields use -1.
      FieldFormat format = new FieldFormat(200,1,0,50,0,false,-1,new FieldFormat.ValueLimiters(null,false,null,false),new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,true,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
      @Override
      public FieldFormat getFieldFormat() {
        return format;
      }
      @Override
      public void process(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        Object data = ParserUtil.getData(this, 0, iterationValidationOff, iterationHierarchy, dataMap, transformContext, traceMap);
        // Each iteration of the Description loop emits its own text1 value, fetched for the
        // current index.
        output.value(new FieldData("text1", "", 1, 200, false, FieldData.FieldType.element, null), data);
      }

      @Override
      public String getXpath() {
        return xPath;
      }

      @Override
      public int getNumber() {
        return 5;
      }

      @Override
      public int getDepth() {
        return depth;
      }

      @Override
      public Block getParent() {
        return blocks[4];
      }

      @Override
      public boolean isMandatory() {
        return false;
      }

      @Override
			public String getName() {
				return name;
			}

      @Override
			public String getLogicalRecord() {
				return "Test_useCase|data|Description|text1";
			}

      @Override
      public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, Object in, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterationHierarchy.getKey(this, true);
        if (!dataMap.containsKey(key)) {
          ParserUtil.populateField(this, key, 0, 1, iterationValidationOff, true, iterationHierarchy, dataMap, transformContext, in, traceMap, true, false);
        }
      }
    }, 5);

    addBlock(new InputBlock() {
      String xPath = "Test_useCase|data|Description|text2";
      private final String name = "text2";
      private final int depth = 4;
      FieldFormat format = new FieldFormat(200,1,0,50,0,false,-1,new FieldFormat.ValueLimiters(null,false,null,false),new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,true,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
      @Override
      public FieldFormat getFieldFormat() {
        return format;
      }
      @Override
      public void process(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        Object data = ParserUtil.getData(this, 0, iterationValidationOff, iterationHierarchy, dataMap, transformContext, traceMap);
        output.value(new FieldData("text2", "", 1, 200, false, FieldData.FieldType.element, null), data);
      }

      @Override
      public String getXpath() {
        return xPath;
      }

      @Override
      public int getNumber() {
        return 6;
      }

      @Override
      public int getDepth() {
        return depth;
      }

      @Override
      public Block getParent() {
        return blocks[4];
      }

      @Override
      public boolean isMandatory() {
        return false;
      }

      @Override
			public String getName() {
				return name;
			}

      @Override
			public String getLogicalRecord() {
				return "Test_useCase|data|Description|text2";
			}

      @Override
      public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, Object in, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterationHierarchy.getKey(this, true);
        if (!dataMap.containsKey(key)) {
          ParserUtil.populateField(this, key, 0, 1, iterationValidationOff, true, iterationHierarchy, dataMap, transformContext, in, traceMap, true, false);
        }
      }
    }, 6);

    addBlock(new InputBlock() {
      String xPath = "Test_useCase|data|Description|text3";
      private final String name = "text3";
      private final int depth = 4;
      FieldFormat format = new FieldFormat(200,1,0,50,0,false,-1,new FieldFormat.ValueLimiters(null,false,null,false),new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,true,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
      @Override
      public FieldFormat getFieldFormat() {
        return format;
      }
      @Override
      public void process(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        Object data = ParserUtil.getData(this, 0, iterationValidationOff, iterationHierarchy, dataMap, transformContext, traceMap);
        output.value(new FieldData("text3", "", 1, 200, false, FieldData.FieldType.element, null), data);
      }

      @Override
      public String getXpath() {
        return xPath;
      }

      @Override
      public int getNumber() {
        return 7;
      }

      @Override
      public int getDepth() {
        return depth;
      }

      @Override
      public Block getParent() {
        return blocks[4];
      }

      @Override
      public boolean isMandatory() {
        return false;
      }

      @Override
			public String getName() {
				return name;
			}

      @Override
			public String getLogicalRecord() {
				return "Test_useCase|data|Description|text3";
			}

      @Override
      public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, Object in, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterationHierarchy.getKey(this, true);
        if (!dataMap.containsKey(key)) {
          ParserUtil.populateField(this, key, 0, 1, iterationValidationOff, true, iterationHierarchy, dataMap, transformContext, in, traceMap, true, false);
        }
      }
    }, 7);

    addBlock(new InputBlock() {
      String xPath = "Test_useCase|data|Description|text4";
      private final String name = "text4";
      private final int depth = 4;
      FieldFormat format = new FieldFormat(200,1,0,50,0,false,-1,new FieldFormat.ValueLimiters(null,false,null,false),new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,true,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
      @Override
      public FieldFormat getFieldFormat() {
        return format;
      }
      @Override
      public void process(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        Object data = ParserUtil.getData(this, 0, iterationValidationOff, iterationHierarchy, dataMap, transformContext, traceMap);
        output.value(new FieldData("text4", "", 1, 200, false, FieldData.FieldType.element, null), data);
      }

      @Override
      public String getXpath() {
        return xPath;
      }

      @Override
      public int getNumber() {
        return 8;
      }

      @Override
      public int getDepth() {
        return depth;
      }

      @Override
      public Block getParent() {
        return blocks[4];
      }

      @Override
      public boolean isMandatory() {
        return false;
      }

      @Override
			public String getName() {
				return name;
			}

      @Override
			public String getLogicalRecord() {
				return "Test_useCase|data|Description|text4";
			}

      @Override
      public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, Object in, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterationHierarchy.getKey(this, true);
        if (!dataMap.containsKey(key)) {
          ParserUtil.populateField(this, key, 0, 1, iterationValidationOff, true, iterationHierarchy, dataMap, transformContext, in, traceMap, true, false);
        }
      }
    }, 8);

    addBlock(new InputBlock() {
      String xPath = "Test_useCase|data|Description|text5";
      private final String name = "text5";
      private final int depth = 4;
      FieldFormat format = new FieldFormat(200,1,0,50,0,false,-1,new FieldFormat.ValueLimiters(null,false,null,false),new FieldFormat.WSPadFlags(false,FieldFormat.WSProcType.PRESERVE,true,' ',true,false),"",(String[][])null,0,null,false,null,-1,6,0,true,null,false);
      @Override
      public FieldFormat getFieldFormat() {
        return format;
      }
      @Override
      public void process(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, DiskBackedMap<CacheKey, MapTrace> traceMap, Output output) {
        Object data = ParserUtil.getData(this, 0, iterationValidationOff, iterationHierarchy, dataMap, transformContext, traceMap);
        output.value(new FieldData("text5", "", 1, 200, false, FieldData.FieldType.element, null), data);
      }

      @Override
      public String getXpath() {
        return xPath;
      }

      @Override
      public int getNumber() {
        return 9;
      }

      @Override
      public int getDepth() {
        return depth;
      }

      @Override
      public Block getParent() {
        // Every text field reports Description, index 4, as its parent, matching the 4 to 9 range
        // of Description's finish.
        return blocks[4];
      }

      @Override
      public boolean isMandatory() {
        return false;
      }

      @Override
			public String getName() {
				return name;
			}

      @Override
			public String getLogicalRecord() {
				return "Test_useCase|data|Description|text5";
			}

      @Override
      public void populate(IterationHierarchy iterationHierarchy, DiskBackedMap<CacheKey, Object> dataMap, Context transformContext, Object in, DiskBackedMap<CacheKey, MapTrace> traceMap) {
        CacheKey key = iterationHierarchy.getKey(this, true);
        if (!dataMap.containsKey(key)) {
          ParserUtil.populateField(this, key, 0, 1, iterationValidationOff, true, iterationHierarchy, dataMap, transformContext, in, traceMap, true, false);
        }
      }
    }, 9);
  }

  /**
   * i must be between 0 and 9; any other value throws ArrayIndexOutOfBoundsException from the
   * fixed-size array.
   */
  protected static void addBlock(InputBlock block, int i) {
      blocks[i] = block;
  }

  /**
   * As a non-static inner class, each message carries the instance that created it, so the actor
   * runs that instance's parser and updates that instance's flag.
   */
  public class InputMessage {
    public void parse() {
      try {
        // InputTerminated ends parsing silently, while any other exception is passed to the
        // context to stop the transform; in both cases the code after the try still runs.
        parser.parse();
      } catch (ParserUtil.InputTerminated t) {
        //ignore
      } catch (Exception e) {
        transformContext.terminate(e);
      }

      // Set only after parsing ends, whether it succeeded or failed, so isFinished turns true once
      // all input has been consumed or abandoned.
      isFinished = true;
			// An empty string sent with no sender is the signal the context's inbox receives once
			// this input is done.
			transformContext.getInbox().getRef().tell("", ActorRef.noSender());
    }
  }

  @Override
  public void parse() {
    // The actor name is the class name plus a random UUID, so repeated parse calls never clash on
    // the name; the call returns at once and parsing then runs on the actor.
    transformContext.addActor(InputActor.class, getClass().getName() + UUID.randomUUID().toString()).tell(new InputMessage(), ActorRef.noSender());
  }

  /**
   * One-shot worker: it handles a single InputMessage and ignores every other message type.
   */
  public static class InputActor extends UntypedActor {
    @Override
    public void onReceive (Object message) throws Exception {
      if (message instanceof InputMessage) {
				InputMessage msg = (InputMessage) message;
        // Stopping is asynchronous in Akka, so the current message still finishes; msg.parse below
        // runs fully, and no further messages are processed afterwards.
        getContext().stop(getSelf());
        msg.parse();
      }
    }
  }

	static {
		// Both the restrictions class lookup and the block construction sit inside this try, so a
		// failure in either one makes the whole class unusable via ExceptionInInitializerError.
		try {
			// Loaded by its plain name through this class's own loader; if it is missing, a
			// ClassNotFoundException surfaces as the initializer error.
			Class<?> cls = In_Transform_UseCase_05a0.class.getClassLoader().loadClass("S_Restriction_In_Transform_UseCase_05a0");
			Restrictions r = (Restrictions) cls.newInstance();
			restrictions = r.getRestrictions();

      createSourceBlocks();

		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * The cast requires the hierarchy to actually be an IterationList; any other implementation
	 * throws ClassCastException.
	 */
	private static IterationList copy(IterationHierarchy hierarchy) {
		IterationList copy = new IterationList();
		copy.copy((IterationList)hierarchy);
		return copy;
	}

	/**
	 * Collects the Integer values stored for a block's successive iterations. It returns null for
	 * a looping block whose loop key was never written, meaning its loop never closed.
	 */
	private static List<Integer> getRealIndices(Block block, IterationList loop, DiskBackedMap<CacheKey, Object> dataMap) {
		if (block.isLooping()) {
			CacheKey key = loop.getLoopKey(block, true);
			if (!dataMap.containsKey(key))
				return null;
		}
		List<Integer> indices = new ArrayList<>();
		// A trailing index is pushed onto loop for the scan and popped again before returning, so
		// the caller's list is unchanged afterwards, as long as no exception escapes in between.
		loop.addIndex(0);
		CacheKey key = loop.getKey(block, true);
		// Steps the trailing index 0, 1, 2 and so on until a key is missing or holds something
		// other than an Integer. For example, if keys 0 and 1 hold 4 and 7 and key 2 is absent,
		// the result is [4, 7].
		while (dataMap.containsKey(key)) {
			Object obj = dataMap.get(key);
			if (obj instanceof Integer) {
				Integer index = (Integer) obj;
				indices.add(index);
				loop.addIndex(loop.removeLastIndex() + 1);
				key = loop.getKey(block, true);
			} else {
				break;
			}
		}
		// Pops the index pushed for the scan, restoring loop to the depth it had on entry.
		loop.removeLastIndex();
		return indices;
	}
}
