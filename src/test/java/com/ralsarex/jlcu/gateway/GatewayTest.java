/*
 * Starts an embedded Jetty server on a free port with LcuServletTran mapped at the root, and
 * points the jlcu.url property at it. The tests then call flows through JLcuHelper. The property
 * is set before any test in this class and cleared after all of them, so other test classes do not
 * pick it up.
 */
package com.ralsarex.jlcu.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class GatewayTest {

	private static Server server;

	@BeforeClass
	public static void startGateway() throws Exception {
		// Port 0 lets the operating system choose a free port.
		server = new Server(0);
		new ServletContextHandler(server, "/").addServlet(LcuServletTran.class, "/");
		server.start();
		// The real port is known only after start, so it is read from the connector here, not
		// before.
		System.setProperty("jlcu.url", "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/");
	}

	@AfterClass
	public static void stopGateway() throws Exception {
		server.stop();
		// The server is stopped first and the property cleared after it.
		System.clearProperty("jlcu.url");
	}

	@Test
	public void callRunsTheFlowAndReturnsItsResult() throws Exception {
		IData data = new DataMap();
		data.put("SERIAL_NUMBER", "13000000000");
		data.put("UPDATE_STAFF_ID", "STAFF001");
		IData user = (IData) JLcuHelper.callJLcuSvc(null, "TEST_UpdateUserCustInfo", data);
		// The caller's map must still hold its own value after the call.
		assertEquals("STAFF001", data.getString("UPDATE_STAFF_ID"));
		// The row for 13000000000 must come back with this user id.
		assertEquals("1100000000000001", user.getString("USER_ID"));
		assertTrue(user.getString("REMARK").startsWith("修改用户信息"));
	}

	@Test
	public void unknownCodeAnswersTheErrorMap() throws Exception {
		IData error = (IData) JLcuHelper.callJLcuSvc(null, "TEST_NoSuchFlow", new DataMap());
		// An unknown code comes back as a result map whose X_RESULTCODE is -1, not as an
		// exception.
		assertEquals("-1", error.getString("X_RESULTCODE"));
	}
}
