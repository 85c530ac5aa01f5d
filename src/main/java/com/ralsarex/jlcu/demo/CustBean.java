/*
 * Customer business logic for the demo. getCustInfo passes the request map to a CustDAO built on
 * the page context and returns the matched row. updateCustInfo saves a timestamped remark to
 * TF_F_CUST_PERSON, keyed by partition and customer ID. The two dataprocess methods return fixed
 * user data or echo their input.
 */
package com.ralsarex.jlcu.demo;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.component.AppBean;
import com.ralsarex.component.PageData;

import java.util.Date;

/**
 * <p>
 * 	业务逻辑处理类
 * </p>
 */
 
public class CustBean extends AppBean 
{
	/**
	 * 根据CUST_ID获取客户信息
	 * @param pd
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public static IData getCustInfo(PageData pd, DataMap param) throws Exception
	{
		CustDAO dao = new CustDAO(pd);
		IData custInfo = dao.queryCustInfo(param);
		return custInfo;
	}
	
	public boolean updateCustInfo(PageData pd, DataMap data) throws Exception {
		CustDAO dao = new CustDAO(pd);
		// The substring below needs a CUST_ID of at least four characters; for "1000123456" the
		// partition is "3456".
		String custId = data.getString("CUST_ID");
		// 分区标识取客户标识的后4位
		String partitionId = custId.substring(custId.length()-4);
		// keys and values pair up by index, so PARTITION_ID matches partitionId and CUST_ID
		// matches custId.
		String[] keys = new String[]{"PARTITION_ID", "CUST_ID"};
		String[] values = new String[]{partitionId, custId};
		IData param = new DataMap();
		param.put("REMARK", "修改账户信息" + new Date());
		return dao.save("TF_F_CUST_PERSON", param, keys, values);
	}
	
	public static IData dataprocess1(PageData pd, DataMap iData) {
		IData userInfo = new DataMap();
		// Fixed demo values; neither pd nor iData is read.
		userInfo.put("USER_ID", "USER_ID-" + "123456789");
		userInfo.put("USER_NAME", "USER_NAME-" + "DEMOUSER");
		return userInfo;
	}
	
	public static IData dataprocess2(PageData pd, DataMap iData) {
		// Returns the very map it was given, so later changes by the caller show through.
		return iData;
	}
	
	
	
}
