/*
 * Stand-in for the framework's Common, which can't be had: only its error call.
 */
package com.ralsarex.appframework.common;

/**
 * Shared helpers; one instance.
 */
public class Common {

	private static final Common instance = new Common();

	public static Common getInstance() {
		return instance;
	}

	/**
	 * Throws an Exception with message.
	 */
	public void error(String message) throws Exception {
		throw new Exception(message);
	}
}
