/*
 * HTTP entry point for JLCU flows. GET and POST both read the xTransCode and data parameters and
 * share doExecute. doExecute parses data into a DataMap, adds the code as X_TRANS_CODE, runs it
 * through Engine.executeLCU and writes the result's string form as GBK. Any exception becomes an
 * error map with X_RESULTCODE -1, so failures in parsing or in the flow still produce a reply
 * body.
 */
package com.ralsarex.jlcu.gateway;

import com.ralsarex.appframework.common.Common;
import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.component.PageData;
import com.ralsarex.jlcu.Engine;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * <p>
 * 	Http请求入口处理类
 * </p>
 */
 
public class LcuServletTran extends HttpServlet 
{
	private static final long serialVersionUID = 0L;
	protected Logger log = Logger.getLogger(getClass());
	protected Common common = Common.getInstance(); 
	
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException
	{
		String xTransCode = request.getParameter("xTransCode");
		String datastr = request.getParameter("data");
		doExecute(response, xTransCode, datastr);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException
	{
		String xTransCode = request.getParameter("xTransCode");
		String datastr = request.getParameter("data");
		doExecute(response, xTransCode, datastr);
	}

	protected void doExecute(HttpServletResponse response, String logicalName, String datastr) throws ServletException, IOException {
		System.out.println(">>>> invoke LcuServletTran");
		System.out.println(">>>> LogicalName " + logicalName);
		System.out.println(">>>> " + datastr);
		
		String outstr = null;
		try {			
			Engine engine = new Engine();
			IData data = new DataMap(datastr);
			data.put("X_TRANS_CODE", logicalName);
			Object obj = engine.executeLCU(new PageData(), data);
	
			// A null result from the engine throws NullPointerException here and is reported
			// through the error branch.
			outstr = obj.toString();
			System.out.println(">>>>>" + logicalName + "流程返回结果：" + obj.toString());
		}catch (Exception e) {
			e.printStackTrace();
			IData outparam = new DataMap();
			// ERROR_FLAG and X_RESULTCODE mark the failure, and the exception message is repeated
			// in both info fields.
			outparam.put("ERROR_FLAG", "0");
			outparam.put("ERROR_INFO", e.getLocalizedMessage());
			outparam.put("X_RESULTCODE", "-1");
			outparam.put("X_RESULTINFO", e.getLocalizedMessage());
			
			outstr = outparam.toWadeString();
		}
		
        // The header charset, the computed length and the writer encoding must all be GBK, which
        // is what JLcuHelper uses to decode the reply.
        response.setHeader("content-type", "text/html; charset=GBK");
        // 长度按GBK编码后的字节数计算
        response.setHeader("Content-Length", String.valueOf(outstr.getBytes("GBK").length));
        response.setCharacterEncoding("GBK");
        response.getWriter().print(outstr);
        response.getWriter().flush();
	}

}
