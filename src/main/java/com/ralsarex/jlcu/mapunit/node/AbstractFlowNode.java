/*
 * Holds the id, description and type common to flow nodes.
 */
package com.ralsarex.jlcu.mapunit.node;

public abstract class AbstractFlowNode implements IFlowNode {
	
	private String nodeId;
	
	private String nodeDesc;
	
	/**
	 * Not set by the constructor, so getNodeType returns null until setNodeType is called.
	 */
	private NodeType nodeType;

	/**
	 * Id and description may be replaced later through the setters.
	 */
	public AbstractFlowNode(String nodeId, String nodeDesc) {
		this.nodeId = nodeId;
		this.nodeDesc = nodeDesc;
	}
	
	public NodeType getNodeType() {
		return nodeType;
	}

	public void setNodeType(NodeType nodeType) {
		this.nodeType = nodeType;
	}

	public String getNodeId() {
		return this.nodeId;
	}
	
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeDesc() {
		return nodeDesc;
	}

	public void setNodeDesc(String nodeDesc) {
		this.nodeDesc = nodeDesc;
	}
}
