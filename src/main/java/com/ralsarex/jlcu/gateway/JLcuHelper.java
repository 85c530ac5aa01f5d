/*
 * Client side of the JLCU gateway. callJLcuSvc fills in default staff, department and route
 * fields, then posts the service name and the map's string form as the form fields xTransCode and
 * data. It turns the GBK response text into a DatasetList or a DataMap depending on the enclosing
 * brackets. The url field is the fallback target when jlcu.url is unset, and main runs one sample
 * call.
 */
package com.ralsarex.jlcu.gateway;

import com.ralsarex.appframework.common.Common;
import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.DatasetList;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.appframework.data.IDataset;
import com.ralsarex.component.PageData;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * JLCU流程执行器帮助类
 */
public class JLcuHelper 
{
	/**
	 * JLcu接口地址; the system property jlcu.url takes its place
	 */
	private static String url = "http://203.0.113.5:10000/";
	
	/**
	 * 调用JLcu流程
	 * @param pd 
	 * @param svcLogicName	服务名
	 * @param params	请求报文
	 * @return
	 * @throws Exception
	 */
	public static Object callJLcuSvc(PageData pd, String svcLogicName, IData params) throws Exception
	{
		// Stays null when the response is neither a bracketed list nor a bracketed map, so callers
		// must handle a null result.
		Object obj = null;

		// mock values, only where the caller gives none
		params.putIfAbsent("UPDATE_STAFF_ID", "SUPERUSR");
		params.putIfAbsent("UPDATE_DEPART_ID", "00000");
		params.putIfAbsent("ROUTE_EPARCHY_CODE", "0992");
		
		
		HttpClient client = new HttpClient();
		// The system property is read on every call, so the target can change at runtime without
		// touching url.
		PostMethod method = new PostMethod(System.getProperty("jlcu.url", url));
		NameValuePair[] data = { 
				new NameValuePair("xTransCode", svcLogicName),
				new NameValuePair("data", params.toString()) 
        };
		method.setRequestBody(data);	
	        
       // Allows up to three retries; false means a request whose body was already sent is not
       // retried.
       method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(3, false));   
	    method.setRequestHeader("Connection","close");
	    method.setContentChunked(true);
		
       byte[] responseBody;
        try      
        {                    
	        int statusCode = client.executeMethod(method);
	        // A non-200 status is only logged; the body is still read and parsed, so an error page
	        // can yield null.
	        if (statusCode != HttpStatus.SC_OK) 
	        {
	          Common.getInstance().error("JLCU流程调用失败! " + method.getStatusLine());  
	        }	        
	        // 释放连接前读取响应体
	        responseBody = method.getResponseBody();
        } finally
        {
            method.releaseConnection();
        }
       
       // LcuServletTran answers in GBK
       String responseStr = new String(responseBody, "GBK");
       System.out.println(responseStr);
       IData param = null;
       // A list reply carries its total in X_RECORDNUM on row 0. A value of "0" returns an empty
       // DatasetList, and "5" sets the parsed list's count to 5. A missing or non-numeric value
       // makes parseInt throw NumberFormatException.
       if (responseStr.startsWith("[") && responseStr.endsWith("]")){
    	   obj = new DatasetList(responseStr);
    	   param = ((IDataset)obj).getData(0);
    	   int x_recordnum = Integer.parseInt(param.getString("X_RECORDNUM"));
    	   if (x_recordnum == 0){
    		   obj = new DatasetList();
    	   }else{
    		   ((IDataset)obj).setCount(x_recordnum);
    	   }	        	
       }else if(responseStr.startsWith("{") && responseStr.endsWith("}")){
    	   obj = new DataMap(responseStr);
       }
       
       return obj;
	}
	

	
	public static void main(String[] args) throws Exception
	{
		IData data = new DataMap();
		data.put("SERIAL_NUMBER", "13000000000");
	
		
		Object obj = callJLcuSvc(null, "TEST_UpdateUserCustInfo", data);
		System.out.println(">>>>>> 流程执行结果: " + obj);
	}
	


}
