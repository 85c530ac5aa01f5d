/*
 * Holds an action step's methods and its single successor. FlowChartXml sets both only after every
 * node exists, so next may point to any node, including one defined later in the file or the node
 * itself.
 */
package com.ralsarex.jlcu.mapunit.node;

import com.ralsarex.jlcu.mapunit.method.IMethod;

/**
 * A START, ACTION or END node: methods run in order, then the next node.
 */
public class ActionNode extends AbstractFlowNode {

	private IMethod[] methods;

	private IFlowNode next;

	public ActionNode(String nodeId, String nodeDesc) {
		super(nodeId, nodeDesc);
	}

	public IMethod[] getMethods() {
		return methods;
	}

	public void setMethods(IMethod[] methods) {
		this.methods = methods;
	}

	public IFlowNode getNext() {
		return next;
	}

	public void setNext(IFlowNode next) {
		this.next = next;
	}
}
