/*
 * Registration steps for a product change, with the same method layout as the customer version but
 * accepting any IData. Every method only prints a prefixed log line and returns null, including
 * checkAfter.
 */
package com.ralsarex.jlcu.demo;

import com.ralsarex.appframework.data.IData;
import com.ralsarex.component.PageData;

public class ModifyProductInfoReg 
{
	/**
	 * 日志输出前缀
	 */
	private static final String msg = "产品变更:";
	
	/**
	 * 登记主台账表(REG)
	 * @param pd
	 * @param idata
	 * @return
	 * @throws Exception
	 */
	public IData registerTrade(PageData pd, IData idata) throws Exception
	{
		print(msg+":登记业务订单");
		
		return null;
	}
	
	/**
	 * 登记订单表(REG)
	 * @param pd
	 * @param idata
	 * @return
	 * @throws Exception
	 */
	public IData registerOrder(PageData pd, IData idata) throws Exception
	{
		print(msg+":登记业务台账");
		
		return null;
	}
	
	/**
	 * 登记服务变更台账子表(REG)
	 * @param pd
	 * @param idata
	 * @return
	 * @throws Exception
	 */
	public IData registerSvcTrade(PageData pd, IData idata) throws Exception
	{
		print(msg+":登记服务变更台账子表");
		
		return null;
	}
	
	/**
	 * 登记优惠变更台账子表(REG)
	 * @param pd
	 * @param idata
	 * @return
	 * @throws Exception
	 */
	public IData registerDiscntTrade(PageData pd, IData idata) throws Exception
	{
		print(msg+":登记优惠变更台账子表");
		
		return null;
	}
	
	/**
	 * 后台规则检查处理
	 * @param pd
	 * @param idata
	 * @return
	 * @throws Exception
	 */
	public IData checkAfter(PageData pd, IData idata) throws Exception
	{
		print(msg+":调用checkAfter的规则检查");
		
		// Unlike the customer version, this returns null rather than an empty map.
		return null;
	}
	
	
	/**
	 * Writes each message to System.out; no logger or level applies.
	 */
	void print(String str)
	{
		System.out.println(str);
	}
	
	
    
}
