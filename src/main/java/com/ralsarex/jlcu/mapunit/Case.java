/*
 * Pairs a case's expression text with its target node, already resolved by FlowChartXml; the
 * target is null when the next id named no node.
 */
package com.ralsarex.jlcu.mapunit;

import com.ralsarex.jlcu.mapunit.node.IFlowNode;

/**
 * A switch's branch: a script expression and the node it leads to when the expression is true.
 */
public class Case {

	private String expression;

	private IFlowNode next;

	public Case(String expression, IFlowNode next) {
		this.expression = expression;
		this.next = next;
	}

	public String getExpression() {
		return expression;
	}

	public IFlowNode getNext() {
		return next;
	}
}
