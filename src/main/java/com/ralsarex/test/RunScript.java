/*
 * Demonstrates JavaScript snippets run through javax.script against a shared databus map. The
 * static block binds databus into the engine and fills its userInfo and custInfo entries before
 * main; each example then evaluates scripts that read or change those Java maps, so later examples
 * see earlier changes.
 */
package com.ralsarex.test;

import java.util.HashMap;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class RunScript {

	private static Map databus = new HashMap();
	private static Map userInfo = new HashMap();
	private static Map custInfo = new HashMap();

    private static ScriptEngineManager sem = new ScriptEngineManager();
    /**
     * getEngineByName returns null when no JavaScript engine is available on the runtime, and the
     * static block then fails on engine.put.
     */
    private static ScriptEngine engine = sem.getEngineByName("JavaScript");
    static {
		engine.put("databus", databus);

		userInfo.put("NAME", "张三");
		userInfo.put("SEX", "M");
		
		databus.put("userInfo", userInfo);
		
		custInfo.put("CUST_NAME", "CUST_NAME-" + "张三");
		custInfo.put("CUST_ID", "CUST_ID-" + "123456789");
		
		databus.put("custInfo", custInfo);
    }
	
	// 脚本示例1
	private static void merge() throws ScriptException {
		// Puts the databus's custInfo map into userInfo under the key custInfo.
		engine.eval("databus.get('userInfo').put('custInfo', databus.get('custInfo'))");
	}

	// 脚本示例2
	private static void add() throws ScriptException {
		System.out.print("add: ");
		engine.eval("databus.get('userInfo').put('AGE', 28)");
		Object o = engine.eval("databus.get('userInfo').get('AGE')");
		System.out.println("AGE=" + o);
	}

	// 脚本示例3
	private static void delete() throws ScriptException {
		System.out.print("delete: ");
		engine.eval("databus.get('userInfo').remove('AGE')");
		// add put AGE before this runs, so remove clears it and the read gives null, printed as
		// 年龄:null.
		Object o = engine.eval("databus.get('userInfo').get('AGE')");
		System.out.println("年龄:" + o);
	}

	// 脚本示例4
	private static void modify() throws ScriptException {
		System.out.print("modify: ");
		Object o = engine.eval("databus.get('userInfo').get('SEX')");
		System.out.println(o);
		engine.eval("databus.get('userInfo').put('SEX', '男')");
		o = engine.eval("databus.get('userInfo').get('SEX')");
		System.out.println(o);

	}
	
	private static void query() throws ScriptException {
		System.out.print("query: ");

		// modify has already set SEX to 男, so in main's order this comparison yields false.
		Object o = engine.eval("databus.get('userInfo').get('SEX') == 'M'");
		System.out.println(o);
	}

	private static void display() throws ScriptException {
		System.out.print("display: ");
		System.out.println(engine.eval("databus.get('userInfo')"));
	}

	private static void testString() throws ScriptException {
		// The script defines a JavaScript function and then calls it on the bound a and b; eval
		// returns the value of the last statement, the sum of 1 and 2.
		String scriptString = "function add(op1,op2){return op1 + op2}"
				+ " add(a, b);";
		engine.put("a", 1);
		engine.put("b", 2);
		Object result = engine.eval(scriptString);
		System.out.println(result);
	}

	/**
	 * Examples run in a fixed order because each works on the same userInfo map left by the
	 * previous one.
	 */
	public static void main(String[] args) throws Exception {
		Map m = new HashMap();
		m.put("NAME", "张三");
		m.put("MAP", m);
		merge();
		add();
		delete();
		modify();
		query();
		display();
		testString();
	}
}
