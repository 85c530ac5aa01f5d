/*
 * Contract for nodes of a flow: each has an id, a description and a NodeType that callers may
 * reassign.
 */
package com.ralsarex.jlcu.mapunit.node;

public interface IFlowNode {
	
	public enum NodeType {
		/**
		 * 开关节点，可以有多路输出，
		 * 并且有一定的判定条件
		 */
		SWITCH,
		/**
		 * 流程的起始节点
		 */
		START,
		/**
		 * 流程的终止节点
		 */
		END,
		/**
		 * 动作节点，包括JAVA类、子流程、
		 * Http请求类等
		 */
		ACTION
	}
	
	String getNodeId();
	
	String getNodeDesc();
	
	NodeType getNodeType();
	
	void setNodeType(NodeType nodeType);
}
