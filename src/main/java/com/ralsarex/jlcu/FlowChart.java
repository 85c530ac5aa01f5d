/*
 * Holds one parsed flow definition, loaded through FlowChartXml from a transaction code or an
 * input stream. It exposes the start node and the input and output buffer descriptors, whose names
 * Engine uses as databus keys.
 */
package com.ralsarex.jlcu;

import com.ralsarex.jlcu.mapunit.Buffvar;
import com.ralsarex.jlcu.mapunit.node.IFlowNode;

import java.io.InputStream;
import java.util.Map;

public class FlowChart{
	/**
	 * Reserved databus keys, for the PageData instance and the sub-flow nesting level.
	 */
	public static final String PD_KEY = "PageData";
	public static final String SUB_LEVEL = "SUB_LEVEL";

	/**
	 * Used here only to report the node count; traversal starts from startNode.
	 */
	private Map<String, IFlowNode> nodes;

	private IFlowNode startNode;

	private Buffvar inData;

	private Buffvar outData;

	public FlowChart(String xTransCode) throws Exception{
		FlowChartXml config = new FlowChartXml(xTransCode);
		init(config);
	}
	
	public FlowChart(InputStream ins) throws Exception{
		FlowChartXml config = new FlowChartXml(ins);
		init(config);
	}

	private void init(FlowChartXml config) {
		nodes = config.getNodes();
		startNode = config.getStartNode();
		inData = config.getInData();
		outData = config.getOutData();
	}
	
	public IFlowNode getStartNode(){
		return startNode;
	}
	
	public int getNodeCount(){
		return nodes.size();
	}

	public Buffvar getInData() {
		return inData;
	}
	
	public Buffvar getOutData() {
		return outData;
	}
	
	@Override
	public String toString(){
		return "nodeCout" + nodes.size();
	}


}
