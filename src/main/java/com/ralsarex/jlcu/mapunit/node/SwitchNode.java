/*
 * Holds only its cases, set in document order by FlowChartXml's second pass; the node has no
 * successor of its own, so where the flow goes depends on its cases.
 */
package com.ralsarex.jlcu.mapunit.node;

import com.ralsarex.jlcu.mapunit.Case;

import java.util.List;

/**
 * A SWITCH node: its cases in order.
 */
public class SwitchNode extends AbstractFlowNode {

	private List<Case> cases;

	public SwitchNode(String nodeId, String nodeDesc) {
		super(nodeId, nodeDesc);
	}

	public List<Case> getCases() {
		return cases;
	}

	public void setCases(List<Case> cases) {
		this.cases = cases;
	}
}
