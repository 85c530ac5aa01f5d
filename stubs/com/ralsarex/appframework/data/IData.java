/*
 * Stand-in for the framework's IData, which can't be had: a map with String keys.
 */
package com.ralsarex.appframework.data;

import java.util.Map;

/**
 * A map of named values.
 */
public interface IData extends Map<String, Object> {

	/**
	 * The value under key as text, or null when there is none.
	 */
	String getString(String key);

	/**
	 * The map as the text that DataMap(String) reads back.
	 */
	String toWadeString();
}
