/* Stand-in for the Contivo runtime's RecursiveRegexParser: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

/** Would apply bundled regex restrictions; this map bundles none, so it is a plain parser. */
public class RecursiveRegexParser extends MXParser {
    public RecursiveRegexParser(XmlPullParser parser, ParsingMachine.MachineFinder machineFinder, String rootXpath) {
    }
}
