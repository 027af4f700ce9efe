/*
 * Copies an XML element into a tree of ConfigElement nodes and answers lookups on it as strings,
 * Booleans or Integers. The private constructor walks the DOM once, recursing into child elements
 * and joining text; after that the DOM is no longer used. Child and descendant lookups go through
 * getChildElement, which takes the first child with a given name, and the typed getters turn the
 * resulting string through toBoolean or toInteger, so a missing node or missing text gives null
 * all the way up. Each node holds its parent, so serializing any node also writes its ancestors
 * and their subtrees.
 */
package com.seldevia.services.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * A configuration tree copied from an XML element and its descendants. It keeps no DOM node, so
 * serializing one node writes the whole tree as plain fields.
 */
public class ConfigElement
    implements IConfigElement
{
    /**
     * Fixed version id that readObject checks, so data written by this class layout still reads
     * back after a recompile.
     */
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String value;
    private final ConfigElement parent;
    /**
     * LinkedHashMap keeps attributes in the order the NamedNodeMap returned them, which
     * getAttributeNames then reports.
     */
    private final Map<String, String> attributes = new LinkedHashMap<>();
    /**
     * Holds the direct child elements in document order; children with the same name are all kept.
     */
    private final List<IConfigElement> children = new ArrayList<>();

    /**
     * Copies an XML element, its attributes and its child elements into a new tree, whose root
     * has no parent.
     *
     * @param element the XML element to copy.
     */
    public ConfigElement(Element element)
    {
        this(element, null);
    }

    /**
     * Sets the parent before building children, and each child receives this node as its parent,
     * so the parent links run from every node up to the root.
     */
    private ConfigElement(Element element, ConfigElement parent)
    {
        this.name = element.getTagName();
        this.parent = parent;
        NamedNodeMap attributeNodes = element.getAttributes();
        for (int i = 0; i < attributeNodes.getLength(); i++)
        {
            attributes.put(attributeNodes.item(i).getNodeName(), attributeNodes.item(i).getNodeValue());
        }
        StringBuilder text = new StringBuilder();
        // Visits only direct children: elements become child nodes, and text nodes, including
        // CDATA sections because they are Text, are joined; other node types are skipped.
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element)
            {
                children.add(new ConfigElement((Element) node, this));
            }
            else if (node instanceof Text)
            {
                text.append(node.getNodeValue());
            }
        }
        String trimmed = text.toString().trim();
        // Whitespace-only or absent text becomes null. For the test's root, " main " + "node" + "
        // " joins to " main node " and trims to "main node".
        this.value = trimmed.isEmpty() ? null : trimmed;
    }

    private static String valueOf(IConfigElement element)
    {
        return element == null ? null : element.getValue();
    }

    private static Boolean toBoolean(String text)
    {
        // Boolean.valueOf gives true only for "true" in any letter case and false for any other
        // text, so "yes" reads as false.
        return text == null ? null : Boolean.valueOf(text);
    }

    private static Integer toInteger(String text)
    {
        // Non-numeric text such as "false" throws NumberFormatException instead of returning null.
        return text == null ? null : Integer.valueOf(text);
    }

    public String getName()
    {
        return name;
    }

    public IConfigElement getParent()
    {
        return parent;
    }

    public String getValue()
    {
        return value;
    }

    public Boolean getValueAsBoolean()
    {
        return toBoolean(getValue());
    }

    public Integer getValueAsInteger()
    {
        return toInteger(getValue());
    }

    public String getAttributeValue(String attributeName)
    {
        return attributes.get(attributeName);
    }

    public Boolean getAttributeValueAsBoolean(String attributeName)
    {
        return toBoolean(getAttributeValue(attributeName));
    }

    public Integer getAttributeValueAsInteger(String attributeName)
    {
        return toInteger(getAttributeValue(attributeName));
    }

    public Iterator<String> getAttributeNames()
    {
        // Wrapped in an unmodifiable view, so remove on this iterator throws instead of changing
        // the map.
        return Collections.unmodifiableSet(attributes.keySet()).iterator();
    }

    public Iterator<IConfigElement> getChildElements()
    {
        return Collections.unmodifiableList(children).iterator();
    }

    public Iterator<IConfigElement> getChildElements(String name)
    {
        // Copies the matches into a new list, so remove on the returned iterator changes only that
        // copy, never the tree.
        List<IConfigElement> named = new ArrayList<>();
        for (IConfigElement child : children)
        {
            if (child.getName().equals(name))
            {
                named.add(child);
            }
        }
        return named.iterator();
    }

    public IConfigElement getChildElement(String name)
    {
        Iterator<IConfigElement> named = getChildElements(name);
        // Takes the first match in document order: with two pool children, this returns the one
        // listed first.
        return named.hasNext() ? named.next() : null;
    }

    public String getChildValue(String name)
    {
        // Null both when no such child exists and when that child has no text.
        return valueOf(getChildElement(name));
    }

    public Boolean getChildValueAsBoolean(String name)
    {
        return toBoolean(getChildValue(name));
    }

    public Integer getChildValueAsInteger(String name)
    {
        return toInteger(getChildValue(name));
    }

    public IConfigElement getDescendantElement(String descendantPath)
    {
        IConfigElement element = this;
        // split drops trailing empty strings, so "pool/max/" and "pool/max" give the same steps; a
        // leading slash or an empty path yields an empty step that matches no child, giving null.
        String[] steps = descendantPath.split("/");
        // Stops as soon as a step finds no child, so later steps never run on null.
        for (int i = 0; element != null && i < steps.length; i++)
        {
            element = element.getChildElement(steps[i]);
        }
        return element;
    }

    public String getDescendantValue(String descendantPath)
    {
        return valueOf(getDescendantElement(descendantPath));
    }

    public Boolean getDescendantValueAsBoolean(String descendantPath)
    {
        return toBoolean(getDescendantValue(descendantPath));
    }

    public Integer getDescendantValueAsInteger(String descendantPath)
    {
        return toInteger(getDescendantValue(descendantPath));
    }
}
