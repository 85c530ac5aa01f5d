/*
 * Runs flows end to end through Engine with System.out captured. Each test checks the returned
 * value, the database rows read back through the demo DAOs, or the printed text. run builds an
 * input map holding X_TRANS_CODE and SERIAL_NUMBER, and user reads a user row directly by serial
 * number.
 */
package com.ralsarex.jlcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.component.PageData;
import com.ralsarex.jlcu.demo.CustDAO;
import com.ralsarex.jlcu.demo.UserDAO;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.script.ScriptException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EngineTest {

	/**
	 * Collects everything printed during one test; JUnit 4 makes a new instance for each test
	 * method, so the buffer starts empty every time.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private PrintStream stdout;

	@Before
	public void captureOut() throws Exception {
		stdout = System.out;
		// Autoflush is on and UTF-8 is the charset, so the Chinese text the flows print can be
		// matched after decoding with the same charset.
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}

	@After
	public void restoreOut() {
		// Restores the real stream so that later tests and the runner print normally.
		System.setOut(stdout);
	}

	private static Object run(String xTransCode, PageData pd, String serialNumber) throws Exception {
		IData data = new DataMap();
		data.put("X_TRANS_CODE", xTransCode);
		data.put("SERIAL_NUMBER", serialNumber);
		return new Engine().executeLCU(pd, data);
	}

	private static IData user(String serialNumber) throws Exception {
		IData data = new DataMap();
		data.put("SERIAL_NUMBER", serialNumber);
		// Reads the row without going through a flow, so it can be compared with what the flow
		// returned.
		return new UserDAO(null).queryUserInfo(data);
	}

	@Test
	public void updatesUserAndCustomerThenRegisters() throws Exception {
		IData result = (IData) run("TEST_UpdateUserCustInfo", null, "13000000000");
		IData user = user("13000000000");
		assertEquals(user.getString("USER_ID"), result.getString("USER_ID"));
		assertTrue(result.getString("REMARK").startsWith("修改用户信息"));
		assertTrue(user.getString("REMARK").startsWith("修改用户信息"));
		assertTrue(new CustDAO(null).queryCustInfo(user).getString("REMARK").startsWith("修改账户信息"));
		// This text is printed only if that step ran.
		assertTrue(out.toString("UTF-8").contains("调用同步的方法"));
	}

	@Test
	public void stopsAtTheSwitchWhenNoUserIsFound() throws Exception {
		// The remark is read before the run, so the assertion afterward shows that a run with an
		// unknown number changed nothing.
		String remark = user("13000000000").getString("REMARK");
		// An unknown number makes the flow return null.
		assertNull(run("TEST_UpdateUserCustInfo", null, "13999999999"));
		assertEquals(remark, user("13000000000").getString("REMARK"));
		// The registration step's text must not have been printed.
		assertFalse(out.toString("UTF-8").contains("登记主台账表"));
	}

	@Test
	public void ruleMethodInputGetsTheRuleCodes() throws Exception {
		IData result = (IData) run("TEST_RuleMethod", new PageData(), "13000000000");
		assertEquals("TYPE", result.getString("RULE_BIZ_TYPE_CODE"));
		assertEquals("KIND", result.getString("RULE_BIZ_KIND_CODE"));
		assertEquals("110", result.getString("TRADE_TYPE_CODE"));
	}

	@Test
	public void subFlowInputOperationRunsBeforeTheSubFlow() throws Exception {
		// No serial number is passed in, so 13000000000 can only come from the sub-flow's input op
		// line, which must run before the sub-flow.
		IData result = (IData) run("TEST_SubFlowInput", new PageData(), null);
		assertEquals("13000000000", result.getString("SERIAL_NUMBER"));
	}

	/**
	 * A case expression whose result is not a boolean must surface as IllegalArgumentException.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void caseThatGivesNoBooleanThrows() throws Exception {
		run("TEST_BadCase", null, null);
	}

	/**
	 * A script failure in an input op must propagate as ScriptException and stop the flow.
	 */
	@Test(expected = ScriptException.class)
	public void inputOperationThatFailsStopsTheFlow() throws Exception {
		run("TEST_BadOperation", new PageData(), "13000000000");
	}
}
