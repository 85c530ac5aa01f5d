/*
 * Caches one FlowChart per transaction code in a single shared instance, building the chart on the
 * first request and returning the same object afterward.
 */
package com.ralsarex.jlcu;

import com.ralsarex.component.PageData;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each transaction code's flow chart once it is loaded; one instance.
 */
public class RuntimeContext {

	private static final RuntimeContext instance = new RuntimeContext();

	private Map<String, FlowChart> flowCharts = new HashMap<String, FlowChart>();

	public static RuntimeContext getInstance() {
		return instance;
	}

	/**
	 * The flow chart of xTransCode, loaded on first use.
	 */
	public synchronized FlowChart getFlowChart(PageData pd, String xTransCode) throws Exception {
		FlowChart flowChart = flowCharts.get(xTransCode);
		// Because the method is synchronized, two simultaneous first requests for one code build
		// the chart only once.
		if (null == flowChart) {
			// If construction throws, nothing is stored, so the next call tries to build it again.
			flowChart = new FlowChart(xTransCode);
			flowCharts.put(xTransCode, flowChart);
		}
		return flowChart;
	}
}
