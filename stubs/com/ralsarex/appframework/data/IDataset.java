/*
 * Stand-in for the framework's IDataset, which can't be had: a list of IData rows.
 */
package com.ralsarex.appframework.data;

import java.util.List;

/**
 * Rows of IData, with the number of records that the whole result holds.
 */
public interface IDataset extends List<IData> {

	/**
	 * Row index, or null when there is no such row.
	 */
	IData getData(int index);

	/**
	 * Sets the number of records that the whole result holds.
	 */
	void setCount(int count);
}
