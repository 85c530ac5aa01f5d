/*
 * Stand-in for the framework's DatasetList, which can't be had: an ArrayList of IData rows.
 */
package com.ralsarex.appframework.data;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * An IDataset that reads a JSON array of objects.
 */
public class DatasetList extends ArrayList<IData> implements IDataset {

	private static final long serialVersionUID = 0L;

	private int count;

	public DatasetList() {
	}

	/**
	 * Reads a JSON array of objects, one row each.
	 */
	public DatasetList(String str) {
		JSONArray rows = new JSONArray(str);
		for (int i = 0; i < rows.length(); i++) {
			add(new DataMap(rows.getJSONObject(i).toString()));
		}
	}

	public IData getData(int index) {
		return index < size() ? get(index) : null;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
