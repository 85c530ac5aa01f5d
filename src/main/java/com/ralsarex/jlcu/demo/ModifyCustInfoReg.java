/*
 * Registration steps for a customer-information change. Each method prints a prefixed log line to
 * standard output and touches no data. The register methods return null, while checkAfter and
 * synchronizeData return an empty DataMap, so a caller chaining their results gets a non-null
 * value only from those two.
 */
package com.ralsarex.jlcu.demo;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.component.PageData;

public class ModifyCustInfoReg 
{
	/**
	 * 日志输出前缀
	 */
	private static final String msg = "客户信息变更:";
	
	/**
	 * 登记主台账表(REG)
	 * @param pd
	 * @param idata
	 * @return
	 * @throws Exception
	 */
	public IData registerTrade(PageData pd, DataMap idata) throws Exception
	{
		// The msg prefix starts every log line of this class except the one in synchronizeData.
		print(msg+"登记主台账表");
		
		return null;
	}
	
	/**
	 * 登记订单表(REG)
	 * @param pd
	 * @param idata
	 * @return
	 * @throws Exception
	 */
	public IData registerOrder(PageData pd, DataMap idata) throws Exception
	{
		print(msg+"登记订单表");
		
		return null;
	}
	
	/**
	 * 登记客户核心资料台账子表(REG)
	 * @param pd
	 * @param idata
	 * @return
	 * @throws Exception
	 */
	public IData registerCustTrade(PageData pd, DataMap idata) throws Exception
	{
		print(msg+"登记客户核心资料台账子表");
		
		return null;
	}
	
	/**
	 * 登记个人客户资料台账子表(REG)
	 * @param pd
	 * @param idata
	 * @return
	 * @throws Exception
	 */
	public IData registerCustPersonTrade(PageData pd, DataMap idata) throws Exception
	{
		print(msg+"登记个人客户资料台账子表");
		
		return null;
	}	
	
	/**
	 * 后台规则检查处理
	 * @param pd
	 * @param idata
	 * @return
	 * @throws Exception
	 */
	public IData checkAfter(PageData pd, DataMap idata) throws Exception
	{
		print(msg+"调用checkAfter的规则检查");
		
		return new DataMap();
	}
	
	public IData synchronizeData(PageData pd, DataMap idata) throws Exception
	{
		print("调用同步的方法");
		
		return new DataMap();
	}
	
	
	/**
	 * Package-private helper that writes straight to System.out rather than to a logger.
	 */
	void print(String str)
	{
		System.out.println(str);
	}
	
	
    
}
