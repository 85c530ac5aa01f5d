/*
 * Builds an in-memory flow graph from an XML flow definition, read either from a stream or from a
 * classpath resource named after a transaction code. The constructor parses the document and then
 * walks the node elements twice. The first pass creates a SwitchNode or ActionNode for each
 * element and registers it by id. The second pass gives each switch its cases and each action its
 * methods and successor, looking up targets in that registry. Callers then read the node map, the
 * start node and the flow's in and out Buffvars through the getters.
 */
package com.ralsarex.jlcu;

import com.ralsarex.jlcu.mapunit.Buffvar;
import com.ralsarex.jlcu.mapunit.Case;
import com.ralsarex.jlcu.mapunit.Varmap;
import com.ralsarex.jlcu.mapunit.method.IMethod;
import com.ralsarex.jlcu.mapunit.method.JavaMethod;
import com.ralsarex.jlcu.mapunit.method.RuleMethod;
import com.ralsarex.jlcu.mapunit.method.SubFlowMethod;
import com.ralsarex.jlcu.mapunit.node.AbstractFlowNode;
import com.ralsarex.jlcu.mapunit.node.ActionNode;
import com.ralsarex.jlcu.mapunit.node.IFlowNode;
import com.ralsarex.jlcu.mapunit.node.IFlowNode.NodeType;
import com.ralsarex.jlcu.mapunit.node.SwitchNode;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a flow definition, flow/&lt;X_TRANS_CODE&gt;.xml on the classpath: a flow element (in, out)
 * of node elements (id, type, next), whose methods (type, class, name, out; ruleType, ruleKind and
 * tradeType for a rule; path for a sub-flow) hold in elements (name) with op script lines, and
 * whose cases (expr, next) make a switch. README.md shows an example.
 */
public class FlowChartXml {

	/**
	 * Keyed by the id attribute; when two elements share an id, the later node replaces the
	 * earlier one here.
	 */
	private Map<String, IFlowNode> nodes = new HashMap<String, IFlowNode>();

	/**
	 * The last START node in document order, because each START overwrites the previous one; it
	 * stays null when the flow has none.
	 */
	private IFlowNode startNode;

	private Buffvar inData;

	private Buffvar outData;

	public FlowChartXml(String xTransCode) throws Exception {
		// open either returns a stream or throws, so the stream constructor never receives null
		// from here.
		this(open(xTransCode));
	}

	public FlowChartXml(InputStream ins) throws Exception {
		Element flow;
		try {
			// The root element is taken as the flow whatever its tag name, since the tag is never
			// checked.
			flow = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ins).getDocumentElement();
		} finally {
			// The stream is closed even when parsing throws, and it is closed before any node is
			// built.
			ins.close();
		}
		inData = new Buffvar(flow.getAttribute("in"));
		outData = new Buffvar(flow.getAttribute("out"));
		// The same list is reused by the second pass, so both passes see the elements in the same
		// order.
		List<Element> elements = children(flow, "node");
		for (Element e : elements) {
			// valueOf throws IllegalArgumentException for a type that names no NodeType constant,
			// which aborts the whole load.
			NodeType type = NodeType.valueOf(e.getAttribute("type"));
			// Only SWITCH makes a SwitchNode; START, END and every other type become an
			// ActionNode.
			AbstractFlowNode node = NodeType.SWITCH == type ? new SwitchNode(e.getAttribute("id"), e.getAttribute("desc"))
					: new ActionNode(e.getAttribute("id"), e.getAttribute("desc"));
			node.setNodeType(type);
			nodes.put(node.getNodeId(), node);
			if (NodeType.START == type) {
				startNode = node;
			}
		}
		// Every node exists now, so each next id can be linked to its node.
		for (Element e : elements) {
			// Looked up by id, so with duplicate ids every such element configures the same node,
			// the one registered last.
			IFlowNode node = nodes.get(e.getAttribute("id"));
			if (node instanceof SwitchNode) {
				List<Case> cases = new ArrayList<Case>();
				for (Element c : children(e, "case")) {
					// A next id that names no node gives a Case whose target is null.
					cases.add(new Case(c.getAttribute("expr"), nodes.get(c.getAttribute("next"))));
				}
				((SwitchNode) node).setCases(cases);
			} else {
				List<IMethod> methods = new ArrayList<IMethod>();
				for (Element m : children(e, "method")) {
					// Methods keep document order, which is the order the node will run them.
					methods.add(method(m));
				}
				((ActionNode) node).setMethods(methods.toArray(new IMethod[0]));
				((ActionNode) node).setNext(nodes.get(e.getAttribute("next")));
			}
		}
	}

	private static InputStream open(String xTransCode) throws Exception {
		// For the code TEST_RuleMethod this reads flow/TEST_RuleMethod.xml. getResourceAsStream
		// returns null when there is no such resource, and the next line turns that into a checked
		// exception.
		InputStream ins = FlowChartXml.class.getClassLoader().getResourceAsStream("flow/" + xTransCode + ".xml");
		if (null == ins) {
			throw new Exception("no flow for X_TRANS_CODE " + xTransCode);
		}
		return ins;
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> list = new ArrayList<Element>();
		// getElementsByTagName matches all descendants, not only direct children, so an element
		// with this tag nested deeper is also picked up, in document order.
		NodeList found = parent.getElementsByTagName(tag);
		for (int i = 0; i < found.getLength(); i++) {
			list.add((Element) found.item(i));
		}
		return list;
	}

	private static IMethod method(Element m) throws Exception {
		// Each in element becomes a Varmap of its name and the text of its op elements, both in
		// document order.
		List<Varmap> inVars = new ArrayList<Varmap>();
		for (Element v : children(m, "in")) {
			List<String> opers = new ArrayList<String>();
			for (Element op : children(v, "op")) {
				opers.add(op.getTextContent());
			}
			inVars.add(new Varmap(v.getAttribute("name"), opers));
		}
		// The output gets an empty list of script lines; only its name is taken from the element.
		Varmap outVar = new Varmap(m.getAttribute("out"), new ArrayList<String>());
		// valueOf throws IllegalArgumentException for a type with no matching constant before the
		// switch is reached; default covers any MethodType constant that is not listed here.
		switch (IMethod.MethodType.valueOf(m.getAttribute("type"))) {
		case JAVA_METHOD:
			return new JavaMethod(inVars, outVar, m.getAttribute("class"), m.getAttribute("name"));
		case RULE_METHOD:
			return new RuleMethod(inVars, outVar, m.getAttribute("class"), m.getAttribute("name"),
					m.getAttribute("ruleType"), m.getAttribute("ruleKind"), m.getAttribute("tradeType"));
		case SUBFLOW_METHOD:
			return new SubFlowMethod(inVars, outVar, m.getAttribute("path"));
		default:
			throw new Exception("unsupported method type " + m.getAttribute("type"));
		}
	}

	public Map<String, IFlowNode> getNodes() {
		return nodes;
	}

	public IFlowNode getStartNode() {
		return startNode;
	}

	public Buffvar getInData() {
		return inData;
	}

	public Buffvar getOutData() {
		return outData;
	}
}
