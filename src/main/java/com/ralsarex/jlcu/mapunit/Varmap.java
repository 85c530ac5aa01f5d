/*
 * Pairs a databus entry name with an ordered list of script lines; FlowChartXml gives an output an
 * empty list and an input the text of its op elements.
 */
package com.ralsarex.jlcu.mapunit;

import java.util.List;

/**
 * A method's input or output: the databus entry it names, and the script lines run on the databus
 * before the method reads it.
 */
public class Varmap {

	private String mapname;

	private List<String> opers;

	public Varmap(String mapname, List<String> opers) {
		this.mapname = mapname;
		this.opers = opers;
	}

	public String getMapname() {
		return mapname;
	}

	public List<String> getOpers() {
		return opers;
	}
}
