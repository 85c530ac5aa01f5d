/*
 * Runs RunScript.main with System.out redirected, restoring the stream in finally even if main
 * throws, then checks each printed sample result.
 */
package com.ralsarex.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RunScriptTest {

	@Test
	public void mainPrintsEachSampleResult() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			RunScript.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		String printed = out.toString("UTF-8");
		// Each assertion passes the whole printed text as its message, so a failure shows what was
		// actually printed.
		assertTrue(printed, printed.contains("add: AGE=28"));
		assertTrue(printed, printed.contains("delete: 年龄:null"));
		assertTrue(printed, printed.contains("query: false"));
		assertTrue(printed, printed.matches("(?s).*display: \\{.*custInfo=\\{[^}]*CUST_ID=CUST_ID-123456789.*"));
		// Accepts either 3.0 or 3 at the end, since the last printed number may come out as a
		// double or as an integer.
		assertTrue(printed, printed.trim().endsWith("3.0") || printed.trim().endsWith("3"));
	}
}
