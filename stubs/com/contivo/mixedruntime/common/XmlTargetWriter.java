/* Stand-in for the Contivo runtime's target XML writer: written from the calls in this map, it does only what they need. */
package com.contivo.mixedruntime.common;

import com.contivo.mixedruntime.model.Output;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes an XML target: one element per group and per field with a value. A group that got nothing is dropped unless
 * output is forced. The document is written, in its encoding, when the output is closed.
 */
public class XmlTargetWriter implements Output {
    private final OutputStream out;
    private final String encoding;
    private final Document document;
    private Node current;
    private boolean force;
    private boolean hasData;

    public XmlTargetWriter(OutputStream out, String encoding) {
        this.out = out;
        this.encoding = encoding;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        current = document;
    }

    public void start(NodeData group) {
        current = current.appendChild(document.createElement(group.getName()));
    }

    public void value(NodeData field, Object value) {
        if (value != null) {
            Element element = document.createElement(field.getName());
            element.setTextContent(value.toString());
            current.appendChild(element);
            hasData = true;
        }
    }

    public void end() {
        Node group = current;
        current = group.getParentNode();
        if (!group.hasChildNodes() && !force) {
            current.removeChild(group);
        }
    }

    public void close() {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            out.write(("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n").getBytes(StandardCharsets.US_ASCII));
            transformer.transform(new DOMSource(document), new StreamResult(out));
            out.flush();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setForceOutput(boolean force) {
        this.force = force;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setFillMinOccurs(boolean fill) {
    }

    public void setIndex(int index) {
    }

    public void setLooping() {
    }

    public void resetIndex() {
    }
}
