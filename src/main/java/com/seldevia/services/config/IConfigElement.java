package com.seldevia.services.config;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A read-only view of one node in a configuration tree, with its name, text value, attributes,
 * parent and children. The typed getters return Boolean and Integer rather than primitives, so a
 * null result fits the signatures. Assigning one straight to a boolean or int unboxes it, and
 * unboxing null throws NullPointerException, so callers should check before unboxing. Because the
 * interface extends Serializable, every implementation must be serializable. Any field an
 * implementation keeps must be serializable or transient, or writing the object fails with
 * NotSerializableException. If an implementation holds its parent and children as fields,
 * serializing one node also writes every node reachable through them.
 */
public interface IConfigElement
    extends Serializable
{

	/**
	 * Returns the name of this node.
	 *
	 * @return the name of this node.
	 */
    public String getName();

	/**
	 * Returns the parent config element.
	 *
	 * @return the parent config element.
	 */
    public IConfigElement getParent();

	/**
	 * Returns the text value for this element.
	 *
	 * @return the text value for this element.
	 */
    public String getValue();

	/**
	 * Returns the text value for this element, converted to a boolean.
	 *
	 * @return the text value for this element, converted to a boolean.
	 */
    public Boolean getValueAsBoolean();

	/**
	 * Returns the text value for this element, converted to an integer.
	 *
	 * @return the text value for this element, converted to an integer.
	 */
    public Integer getValueAsInteger();

	/**
	 * Returns the specified attribute's value.
	 *
	 * @param attributeName the name of the attribute.
	 * @return the specified attribute's value.
	 */
    public String getAttributeValue(String attributeName);

	/**
	 * Returns a specified attribute's value, converted to a boolean.
	 *
	 * @param attributeName the name of the attribute.
	 * @return a specified attribute's value, converted to a boolean.
	 */
    public Boolean getAttributeValueAsBoolean(String attributeName);

	/**
	 * Returns a specified attribute's value, converted to an integer.
	 *
	 * @param attributeName the name of the attribute.
	 * @return a specified attribute's value, converted to an integer.
	 */
    public Integer getAttributeValueAsInteger(String attributeName);

	/**
	 * Returns an iterator of the attribute names.
	 *
	 * @return an iterator of the attribute names.
	 */
    public Iterator<String> getAttributeNames();

	/**
	 * Returns an iterator of the immediate child elements for this node.
	 *
	 * @return an iterator of the immediate child elements for this node.
	 */
    public Iterator<IConfigElement> getChildElements();

	/**
	 * Returns an iterator of the immediate child elements that have
	 * the specified name.
	 *
	 * @param name The name of the child elements.
	 * @return an iterator of the immediate child elements that have
	 * the specified name.
	 */
    public Iterator<IConfigElement> getChildElements(String name);

	/**
	 * Returns the first child where the child name is the specified name.
	 *
	 * @param name the name of the child.
	 * @return the child configuration element where the child name is the
	 * specified name.
	 */
    public IConfigElement getChildElement(String name);

	/**
	 * Returns the value for the first child where the child name is the
	 * specified name.
	 *
	 * @param name the name of the child.
	 * @return the value for the first child where the child name is the
	 * specified name.
	 */
    public String getChildValue(String name);

	/**
	 * Returns the value for the first child where the child name is the
	 * specified name, converted to a boolean.
	 *
	 * @param name the name of the child.
	 * @return the value for the first child where the child name is the
	 * specified name, converted to a boolean.
	 */
    public Boolean getChildValueAsBoolean(String name);

	/**
	 * Returns the value for the first child where the child name is the
	 * specified name, converted to an integer.
	 *
	 * @param name the name of the child.
	 * @return the value for the first child where the child name is the
	 * specified name, converted to an integer.
	 */
    public Integer getChildValueAsInteger(String name);

	/**
	 * Returns a multi-generation descendant of this node by using a
	 * string describing the path.  E.g. a/b/c/.
	 *
	 * @param descendantPath the path of the descendant, with forward
	 * 		slashes between the different descendants.
	 * @return a multi-generation descendant of this node by using a
	 * descended path string.
	 */
    public IConfigElement getDescendantElement(String descendantPath);

	/**
	 * Returns the value for a multi-generation descendant of this node
	 * by using a string describing the path.  E.g. a/b/c/.
	 *
	 * @param descendantPath the path of the descendant, with forward
	 * 		slashes between the different descendants.
	 * @return the value for a multi-generation descendant of this node
	 * by using a string describing the path.
	 */
    public String getDescendantValue(String descendantPath);

	/**
	 * Returns the value for a multi-generation descendant of this node
	 * by using a string describing the path, converted to a boolean.
	 * E.g. a/b/c/.
	 *
	 * @param descendantPath the path of the descendant, with forward
	 * 		slashes between the different descendants.
	 * @return the value for a multi-generation descendant of this node
	 * by using a string describing the path, converted to a boolean.
	 */
    public Boolean getDescendantValueAsBoolean(String descendantPath);

	/**
	 * Returns the value for a multi-generation descendant of this node
	 * by using a string describing the path, converted to an integer.
	 * E.g. a/b/c/.
	 *
	 * @param descendantPath the path of the descendant, with forward
	 * 		slashes between the different descendants.
	 * @return the value for a multi-generation descendant of this node
	 * by using a string describing the path, converted to an integer.
	 */
    public Integer getDescendantValueAsInteger(String descendantPath);
}
