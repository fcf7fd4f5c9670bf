/*
 * Null-tolerant readers over W3C DOM nodes: attributes as strings, integers or a map, trimmed
 * texts of named direct children, and XPath node selection.
 */
package unnamed;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

/** Small DOM helpers for the VAST model. */
public final class XmlUtils {

	public static String getAttribute(Node node, String name) {
		// Nodes other than elements return null from getAttributes, so this yields null rather
		// than throwing.
		Node attr = node.getAttributes() == null ? null : node.getAttributes().getNamedItem(name);
		return attr == null ? null : attr.getNodeValue();
	}

	public static String trimText(String text) {
		return text == null ? null : text.trim();
	}

	/** Null when the attribute is absent or not a number. */
	public static Integer getInteger(Node node, String name) {
		try {
			String value = getAttribute(node, name);
			// " 15 " gives 15; "1.5", "abc" or a value beyond int range throws
			// NumberFormatException and gives null.
			return value == null ? null : Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Trimmed text of the first direct child of that name, or null. */
	public static String getChildText(Node node, String name) {
		List<String> texts = getChildTexts(node, name);
		return texts.isEmpty() ? null : texts.get(0);
	}

	/** Trimmed texts of the direct children of that name. */
	public static List<String> getChildTexts(Node node, String name) {
		List<String> texts = new ArrayList<>();
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Matches getNodeName exactly, prefix included, on direct children only;
			// getTextContent still gathers the text of each match's whole subtree.
			if (name.equals(child.getNodeName())) {
				texts.add(trimText(child.getTextContent()));
			}
		}
		return texts;
	}

	public static Map<String, String> getAttributes(Node node) {
		Map<String, String> result = new HashMap<>();
		NamedNodeMap attrs = node.getAttributes();
		// The null check gives an empty map for nodes without attributes.
		for (int i = 0; attrs != null && i < attrs.getLength(); i++) {
			result.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		}
		return result;
	}

	public static NodeList selectNodes(Node node, String xpath) {
		try {
			// A new factory and XPath per call; a malformed expression surfaces as
			// IllegalArgumentException carrying the expression as its message.
			return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, node, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			throw new IllegalArgumentException(xpath, e);
		}
	}
}
