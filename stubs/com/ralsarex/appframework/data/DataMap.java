/*
 * Stand-in for the framework's DataMap, which can't be had: a HashMap whose text form is JSON.
 */
package com.ralsarex.appframework.data;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * An IData whose toString() writes JSON and whose DataMap(String) reads it back.
 */
public class DataMap extends HashMap<String, Object> implements IData {

	private static final long serialVersionUID = 0L;

	public DataMap() {
	}

	/**
	 * Reads the JSON object that toString() writes.
	 */
	public DataMap(String str) {
		putAll(new JSONObject(str).toMap());
	}

	public String getString(String key) {
		Object value = get(key);
		return null == value ? null : value.toString();
	}

	public String toWadeString() {
		return toString();
	}

	@Override
	public String toString() {
		return new JSONObject(this).toString();
	}
}
