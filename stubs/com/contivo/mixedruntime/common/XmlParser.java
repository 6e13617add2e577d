/* Stand-in for the Contivo runtime's XmlParser: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import com.contivo.mixedruntime.model.DiskBackedMap;
import com.contivo.mixedruntime.model.InputBlock;
import com.contivo.transform.MapTrace;

import java.io.InputStream;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/** Parses an XML source into its blocks: its elements are walked as the nodes of a {@link FAXtoBlocks}. */
public class XmlParser implements InputParser {
    private final XmlPullParser parser;
    private final Map<String, Integer> blockMap;
    private final InputBlock[] blocks;
    private final FAXtoBlocks fax;
    private InputStream input;

    public XmlParser(XmlPullParser parser, Map<String, Integer> blockMap, InputBlock[] blocks, DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, boolean namespaceAware, String separator, long cacheMaxSize) {
        this.parser = parser;
        this.blockMap = blockMap;
        this.blocks = blocks;
        fax = new FAXtoBlocks(blockMap, blocks, dataMap, traceMap, blocks[0].getXpath(), cacheMaxSize);
    }

    public void setInput(InputStream input, String encoding) {
        this.input = input;
        if (input != null) {
            try {
                parser.setInput(input, encoding);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public boolean hasInput() {
        return input != null;
    }

    public void resetMaps(DiskBackedMap<CacheKey, Object> dataMap, DiskBackedMap<CacheKey, MapTrace> traceMap, Object extraMap) {
        fax.resetFAX(dataMap, traceMap, extraMap, blocks[0].getXpath());
    }

    public void setContext(Context context) {
        fax.setContext(context);
    }

    public void parse() throws Exception {
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.END_TAG) {
                fax.toParent();
            } else if (event == XmlPullParser.START_TAG) {
                Integer number = blockMap.get(fax.getCurXPath() + "|" + parser.getName());
                if (number == null) {
                    skipElement();
                } else if (blocks[number].getFieldFormat() != null) {
                    fax.toChild(parser.getName(), true);
                    fax.setFieldValue(parser.nextText());
                    fax.toParent();
                } else {
                    fax.toChild(parser.getName(), false);
                }
            }
        }
    }

    private void skipElement() throws Exception {
        for (int depth = 1; depth > 0;) {
            int event = parser.next();
            depth += event == XmlPullParser.START_TAG ? 1 : event == XmlPullParser.END_TAG ? -1 : 0;
        }
    }

    public String getCurrNodeName() {
        return fax.getCurrNodeName();
    }

    public Object getCurrValue() {
        return fax.getCurrValue();
    }
}
