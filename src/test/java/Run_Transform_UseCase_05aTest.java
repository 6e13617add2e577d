/*
 * Drives the whole map through Run_Transform_UseCase_05a.run on in-memory XML and checks the
 * target document, the exit status and the messages. Each such test builds a source holding a
 * fixed name of Ada Lovelace followed by its own Description groups. It runs that source through
 * the private run helper, which stores status and messages in fields, and then reads the target's
 * top-level elements with the DOM helpers below. Two tests call the transform and one of its
 * functions directly instead.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.contivo.mixedruntime.common.Context;
import com.contivo.util.UnexpectedException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Run_Transform_UseCase_05aTest {
    /**
     * Longer than 50 characters, so the DescriptionOrig copy keeps only its first 50 while text1
     * still joins all of it.
     */
    private static final String LONG_TEXT = "on the Analytical Engine, with Note G, the first published computer program";

    /**
     * Both are set by each call to run and read by the assertions after it.
     */
    private int status;
    private String messages;

    @Test
    public void writesNameDescriptionsAndTheirJoinedTexts() throws Exception {
        String[] first = {"Analytical", "Engine", "true", "Notes", LONG_TEXT};
        String[] second = {"London", "1843", "false", "Taylor", "Menabrea"};
        Element data = run(description(first) + description(second));

        assertEquals(0, status);
        List<Element> children = children(data);
        // Top-level order is name, one DescriptionOrig per Description, the joined text1, then
        // from index 4 on the records that hold text1 in pieces.
        assertEquals(Arrays.asList("name", "DescriptionOrig", "DescriptionOrig", "text1"), names(children).subList(0, 4));
        assertEquals(Arrays.asList("Ada", "Lovelace"), texts(children(children.get(0))));
        assertEquals(Arrays.asList("Analytical", "Engine", "true", "Notes", LONG_TEXT.substring(0, 50)), texts(children(children.get(1))));
        assertEquals(Arrays.asList(second), texts(children(children.get(2))));
        String text1 = String.join("", first) + String.join("", second);
        assertEquals(text1, children.get(3).getTextContent());
        // The records rejoined equal text1, so splitting loses no characters.
        assertEquals(text1, String.join("", texts(children.subList(4, children.size()))));
    }

    @Test
    public void writesNoNameWhenTheFirstText3IsFalse() throws Exception {
        // With the first Description's text3 as False and the second's as true, name is still
        // absent; text1 is 17 characters, so it fits in the single text2 record.
        Element data = run(description("a", "b", "False", "d", "e") + description("a", "b", "true", "d", "e"));

        assertEquals(0, status);
        assertEquals(Arrays.asList("DescriptionOrig", "DescriptionOrig", "text1", "text2"), names(children(data)));
    }

    @Test
    public void endsWithTheParseErrorWhenTheSourceIsNotWellFormed() throws Exception {
        // The unclosed text1 makes the parse fail before anything is written, so the helper
        // returns null.
        assertNull(run("<Description><text1>a</Description>"));
        assertEquals(1, status);
        assertTrue(messages, messages.contains("XmlPullParserException"));
    }

    @Test
    public void refusesToStartWithOneInput() throws Exception {
        In_Transform_UseCase_05a0 in0 = new In_Transform_UseCase_05a0(null, 10, false);
        try {
            new Transform_UseCase_05a().initializeTransform(new Context(in0), in0);
            fail();
        } catch (UnexpectedException e) {
            // initializeTransform checks the input count before doing anything else with the one
            // input.
            assertTrue(e.getMessage().startsWith("The transform expects 2 inputs. However, only 1 input(s)"));
        }
    }

    @Test
    public void function12ReturnsItsFirstParameter() throws Exception {
        Context context = new Context();
        assertEquals("abc", Transform_UseCase_05a.Function12(context, "abc"));
        assertEquals("abc", Transform_UseCase_05a.Function12(context, "abc", "d", "e"));
        // A null first parameter yields the empty string, not null.
        assertEquals("", Transform_UseCase_05a.Function12(context, null));
    }

    @Test
    public void splitsText1IntoRecordsOf40Characters() throws Exception {
        String[] first = {"0123456789", "0123456789", "true", "0123456789", "0123456789"};
        String[] second = {"0123456789", "0123456", "false", "", "x"};
        Element data = run(description(first) + description(second));

        String text1 = String.join("", first) + String.join("", second);
        List<Element> children = children(data);
        // text1 is 44 + 23 = 67 characters (10+10+4+10+10 and 10+7+5+0+1), so it splits into one
        // record of 40 and one of 27.
        assertEquals(67, children.get(3).getTextContent().length());
        assertEquals(Arrays.asList(text1.substring(0, 40), text1.substring(40)), texts(children.subList(4, children.size())));
    }

    @Test
    public void reportsTheEmptyRequiredFieldWhenThereIsNoDescription() throws Exception {
        // With no Description, the required field under it is empty; this is reported as an ERROR
        // message, yet status stays 0 and name and text1 are still written.
        Element data = run("");

        assertEquals(0, status);
        assertEquals(Arrays.asList("name", "text1"), names(children(data)));
        assertTrue(messages, messages.contains("ERROR Description|root|desc|text: the required field is empty"));
    }

    private Element run(String descriptions) throws Exception {
        // Every source starts with the same name group, which is why other tests expect Ada and
        // Lovelace.
        String source = "<data><name><firstName>Ada</firstName><lastName>Lovelace</lastName></name>" + descriptions + "</data>";
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // The error stream autoflushes, so every println of run is in errors when it is read on
        // the next line.
        status = Run_Transform_UseCase_05a.run(new ByteArrayInputStream(source.getBytes(StandardCharsets.ISO_8859_1)), target, new PrintStream(errors, true));
        messages = errors.toString();
        // An empty target means run failed before writing; null lets the test assert that instead
        // of failing to parse.
        if (target.size() == 0) {
            return null;
        }
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(target.toByteArray())).getDocumentElement();
    }

    private static String description(String... texts) {
        StringBuilder xml = new StringBuilder("<Description>");
        for (int i = 0; i < texts.length; i++) {
            // Tags are numbered by position, text1 for the first value up to textN for the last.
            xml.append("<text").append(i + 1).append('>').append(texts[i]).append("</text").append(i + 1).append('>');
        }
        return xml.append("</Description>").toString();
    }

    private static List<Element> children(Element parent) {
        List<Element> children = new ArrayList<>();
        // Only element children are kept, skipping text nodes, so list indexes count elements
        // alone.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                children.add((Element) node);
            }
        }
        return children;
    }

    private static List<String> names(List<Element> elements) {
        List<String> names = new ArrayList<>();
        elements.forEach(element -> names.add(element.getTagName()));
        return names;
    }

    private static List<String> texts(List<Element> elements) {
        List<String> texts = new ArrayList<>();
        elements.forEach(element -> texts.add(element.getTextContent()));
        return texts;
    }
}
