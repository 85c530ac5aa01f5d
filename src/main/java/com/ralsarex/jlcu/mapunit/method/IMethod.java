package com.ralsarex.jlcu.mapunit.method;

import java.util.Map;

/**
 * A method run by a flow action. Implementations read their inputs from the databus and write
 * their result back into it.
 */
public interface IMethod {
	
	/**
	 * 方法类型，包括通过反射机制调用的Java类、
	 * 通过引擎调用的子流程、通过Http访问的Java类、
	 * WEB服务方法以及rule方法。
	 */
	public enum MethodType {
		/**
		 * Java类方法，直接反射调用
		 */
		JAVA_METHOD,
		/**
		 * 子流程类方法，递归调用LCU引擎
		 */
		SUBFLOW_METHOD,
		/**
		 * Http访问方法类，将会已Http方式
		 * 请求远程服务器的类方法
		 */
		HTTP_METHOD,
		/** WEB服务方法 */
		WS_METHOD,
		/** rule方法 */
		RULE_METHOD,
	}
	
	
	/**
	 * 各子类具有各自的方法类型（子流程或者普通
	 * JAVA类方法）
	 */
	MethodType getMethodType();
	
	/**
	 * 执行操作，该方法会比较通用，
	 * 需要考虑到子流程，普通类方法的调用。
	 * 在执行完具体的逻辑后，需要将执行结果
	 * 放入到流程总线的特定位置。
	 */
	void execute(Map databus) throws Exception;

}
