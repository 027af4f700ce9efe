/*
 * Builds one tree from an inline XML string and checks lookups by name, text, attribute, child and
 * path, the typed conversions, the null and exception cases, serialization and the iterators.
 * JUnit 4 creates a new instance for each test method, so every test reads a freshly built tree.
 */
package com.seldevia.services.config;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.xml.sax.InputSource;

public class ConfigElementTest
{
    private final IConfigElement root;

    public ConfigElementTest() throws Exception
    {
        // The XML contains a CDATA section in the root text, two pool children, and an empty
        // element holding only a space.
        String xml = "<server port='8080' secure='true'> main <![CDATA[node]]> <debug>false</debug>"
            + "<threads>3</threads><pool size='4'><max>16</max></pool><pool/><empty> </empty></server>";
        root = new ConfigElement(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(xml))).getDocumentElement());
    }

    private static <T> List<T> list(Iterator<T> iterator)
    {
        // Drains the iterator into a list so tests can check sizes, order and positions.
        List<T> list = new ArrayList<>();
        iterator.forEachRemaining(list::add);
        return list;
    }

    @Test
    public void readsTreeFromXml()
    {
        assertEquals("server", root.getName());
        assertNull(root.getParent());
    }

    @Test
    public void readsNameOwnTextAndParent()
    {
        assertEquals("main node", root.getValue());
        assertSame(root, root.getChildElement("debug").getParent());
    }

    @Test
    public void readsTypedValues()
    {
        assertFalse(root.getChildElement("debug").getValueAsBoolean());
        assertEquals(3, (int) root.getChildElement("threads").getValueAsInteger());
    }

    @Test
    public void readsAttributes()
    {
        assertEquals("8080", root.getAttributeValue("port"));
        assertTrue(root.getAttributeValueAsBoolean("secure"));
        assertEquals(8080, (int) root.getAttributeValueAsInteger("port"));
        // Expects attribute names in the order they appear in the XML.
        assertEquals(List.of("port", "secure"), list(root.getAttributeNames()));
    }

    @Test
    public void readsChildren()
    {
        // The five children are debug, threads, pool, pool and empty, in that order.
        assertEquals(5, list(root.getChildElements()).size());
        assertEquals("threads", list(root.getChildElements()).get(1).getName());
        assertEquals(2, list(root.getChildElements("pool")).size());
        // The first pool is the one that has the size attribute; the second has none.
        assertEquals("4", root.getChildElement("pool").getAttributeValue("size"));
        assertEquals("3", root.getChildValue("threads"));
        assertFalse(root.getChildValueAsBoolean("debug"));
        assertEquals(3, (int) root.getChildValueAsInteger("threads"));
    }

    @Test
    public void readsDescendantsWithOrWithoutTrailingSlash()
    {
        // Both paths resolve to the same node because the trailing slash adds no step.
        assertSame(root.getDescendantElement("pool/max"), root.getDescendantElement("pool/max/"));
        assertEquals("16", root.getDescendantValue("pool/max/"));
        assertEquals(16, (int) root.getDescendantValueAsInteger("pool/max"));
        // "debug/" reaches the debug element, whose text "false" converts to false.
        assertFalse(root.getDescendantValueAsBoolean("debug/"));
    }

    @Test
    public void serializesWholeTree() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writes only the max leaf, yet its parent links carry pool and the root into the stream.
        new ObjectOutputStream(bytes).writeObject(root.getDescendantElement("pool/max"));
        IConfigElement max = (IConfigElement) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        IConfigElement copy = max.getParent().getParent();
        assertEquals("main node", copy.getValue());
        assertEquals(8080, (int) copy.getAttributeValueAsInteger("port"));
        // Java serialization keeps each object once per stream, so the path lookup on the copy
        // returns the deserialized max itself.
        assertSame(max, copy.getDescendantElement("pool/max"));
    }

    @Test
    public void absentValueAttributeChildOrStepGivesNull()
    {
        assertNull(root.getChildValue("empty"));
        // The whitespace-only text became null, so the Integer getter gives null instead of
        // throwing.
        assertNull(root.getChildElement("empty").getValueAsInteger());
        assertNull(root.getAttributeValueAsBoolean("none"));
        assertNull(root.getChildValueAsInteger("none"));
        // The missing first step ends the walk before max is looked up.
        assertNull(root.getDescendantValue("none/max"));
        assertNull(root.getDescendantElement("pool/none/"));
    }

    @Test
    public void textThatIsNoNumberThrows()
    {
        // The text "false" cannot be parsed as a number.
        assertThrows(NumberFormatException.class, () -> root.getChildValueAsInteger("debug"));
    }

    @Test
    public void iteratorsLeaveTreeAsItIs()
    {
        Iterator<IConfigElement> children = root.getChildElements();
        children.next();
        assertThrows(UnsupportedOperationException.class, children::remove);
        assertThrows(UnsupportedOperationException.class, root.getAttributeNames()::remove);
        Iterator<IConfigElement> pools = root.getChildElements("pool");
        pools.next();
        // Removal works here because the iterator runs over a copy, so both pool children remain
        // afterwards.
        pools.remove();
        assertEquals(2, list(root.getChildElements("pool")).size());
    }
}
