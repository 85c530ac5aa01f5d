/*
 * Runs a flow chart, chosen by transaction code, from its start node until a node yields no
 * successor. Every node works on one shared map, the databus. Action, start and end nodes run
 * their methods against it. Switch nodes pick a branch by evaluating JavaScript case expressions
 * that can read it. The caller's result is whatever the flow left under the chart's output name.
 * Sub flows reuse the caller's databus, and a level counter tracks how deeply they are nested.
 */
package com.ralsarex.jlcu;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.component.PageData;
import com.ralsarex.jlcu.mapunit.Case;
import com.ralsarex.jlcu.mapunit.method.IMethod;
import com.ralsarex.jlcu.mapunit.node.ActionNode;
import com.ralsarex.jlcu.mapunit.node.IFlowNode;
import com.ralsarex.jlcu.mapunit.node.SwitchNode;

import java.util.HashMap;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class Engine {

	/**
	 * Created once per Engine and reused by every switch node, which rebinds the databus before
	 * evaluating any case.
	 */
	private ScriptEngine scriptEngine;
	private ScriptEngineManager sem;

	public Engine() {
		sem = new ScriptEngineManager();
		scriptEngine = sem.getEngineByExtension("js");
	}

	/*
	 * 执行主流程 IN: 
	 * &1 PageData实例
	 * &2 主流程输入buffervar的实例，主要指主流程的X_TRANS_CODE
	 */
	public Object executeLCU(PageData pd, IData data) throws Exception {
		// The transaction code selects which chart RuntimeContext returns; the rest of the input
		// travels as the flow's input buffer.
		String xTransCode = data.getString("X_TRANS_CODE");
		FlowChart flowChart = RuntimeContext.getInstance()
				.getFlowChart(pd, xTransCode);
		String inParamName = flowChart.getInData().getName();
		String outParamName = flowChart.getOutData().getName();
		// Nodes read and write this map by key; the input is stored under the chart's input name,
		// and the output is read back under its output name once the loop ends.
		Map databus = new HashMap();
		// 初始化环境
		databus.put(FlowChart.SUB_LEVEL, 0);
		databus.put(FlowChart.PD_KEY, pd);
		databus.put(inParamName, data);
		iterateFlowChart(flowChart, databus);
		return databus.get(outParamName);
	}

	/*
	 * 执行子流程 IN: &1 子流程的X_TRANS_CODE &2 子流程的输入DataMap &3 子流程执行前的环境
	 */
	public Object executeSubLCU(String xTransCode, DataMap data, Map databus)
			throws Exception {
		// 子流程执行前，将级别标识+1，并在子流程执行后，将级别标识-1。
		subLevelUp(databus);
		// The sub flow needs a databus already set up by executeLCU, because PD_KEY and SUB_LEVEL
		// must be present.
		PageData pd = (PageData) databus.get(FlowChart.PD_KEY);
		FlowChart flowChart = RuntimeContext.getInstance()
				.getFlowChart(pd, xTransCode);
		String inParamName = flowChart.getInData().getName();
		String outParamName = flowChart.getOutData().getName();

		// 子流程运行环境的共享
		databus.put(inParamName, data);
		// The sub flow runs on the caller's map, so anything it writes, including its output,
		// stays visible to the caller afterwards.
		iterateFlowChart(flowChart, databus);
		subLevelDown(databus);
		return databus.get(outParamName);
	}

	/*
	 * 遍历流程图 IN: &1 flowChart &2 共享数据buffer
	 */
	private void iterateFlowChart(FlowChart flowChart, Map databus)
			throws Exception {
		// The walk stops when a handler returns null: after an end node, or when no switch case
		// matches.
		IFlowNode node = flowChart.getStartNode();
		while (null != node) {
			switch (node.getNodeType()) {
			case START:
				node = execStartNode((ActionNode) node, databus);
				break;
			case ACTION:
				node = execActionNode((ActionNode) node, databus);
				break;
			case SWITCH:
				node = execSwitchNode((SwitchNode) node, databus);
				break;
			case END:
				node = execEndNode((ActionNode) node, databus);
				break;
			default:
				throw new Exception("unkown node type!");
			}
		}
	}

	private IFlowNode execStartNode(ActionNode node, Map databus)
			throws Exception {
		IMethod[] methods = node.getMethods();
		for (IMethod method : methods) {
			method.execute(databus);
		}
		return node.getNext();
	}

	private IFlowNode execEndNode(ActionNode node, Map databus)
			throws Exception {
		IMethod[] methods = node.getMethods();
		for (IMethod method : methods) {
			method.execute(databus);
		}
		if (!isSubFlow(databus)) {
		}
		return null;
	}

	private IFlowNode execActionNode(ActionNode node, Map databus)
			throws Exception {
		IMethod[] methods = node.getMethods();
		for (IMethod method : methods) {
			method.execute(databus);
		}
		return node.getNext();
	}

	private IFlowNode execSwitchNode(SwitchNode node, Map databus)
			throws Exception {
		Boolean bool = null;
		// Binding under the name databus lets case expressions read flow values through that
		// identifier.
		scriptEngine.put("databus", databus);
		for (Case c : node.getCases()) {
			// Cases are tried in order, and the first that is empty or evaluates to true wins; an
			// empty case placed before others hides them.
			String expr = c.getExpression().trim();
			// 空表达式视为默认分支
			if (expr.equals("")) {
				return c.getNext();
			}
			try {
				Object caseResult = scriptEngine.eval(expr);

				if (caseResult instanceof Boolean) {
					bool = (Boolean) caseResult;
				} else {
					// A non-boolean result, such as a number, is rejected rather than treated as
					// truthy.
					throw new IllegalArgumentException(
							"case's expression result must be boolean type! ["
									+ expr + "]");
				}
			} catch (Exception e) {
				e.printStackTrace();

				throw e;
			}
			assert (null != bool);
			if (bool) {
				return c.getNext();
			}
		}
		// No case matched; returning null ends the flow at this switch.
		return null;
	}

	private void subLevelUp(Map databus) {
		// Integer is immutable, so the changed count has to be put back into the map.
		Integer subLevel = (Integer) databus.get(FlowChart.SUB_LEVEL);
		subLevel++;
		databus.put(FlowChart.SUB_LEVEL, subLevel);
	}

	private void subLevelDown(Map databus) {
		Integer subLevel = (Integer) databus.get(FlowChart.SUB_LEVEL);
		subLevel--;
		databus.put(FlowChart.SUB_LEVEL, subLevel);
	}

	private boolean isSubFlow(Map databus) {
		Integer subLevel = (Integer) databus.get(FlowChart.SUB_LEVEL);
		if (0 == subLevel) {
			return false;
		}
		return true;
	}

	/**
	 * Runs a test transaction with no PageData.
	 */
	public static void main(String[] args) throws Exception {
		DataMap data = new DataMap();
		data.put("X_TRANS_CODE", "TEST_UpdateUserCustInfo");
		Engine engine = new Engine();
		engine.executeLCU(null, data);
	}
}
