/*
 * Customer data access: queryCustInfo binds CUST_ID from the given map into a select on
 * TF_F_CUST_PERSON and returns the first row through the inherited queryList.
 */
package com.ralsarex.jlcu.demo;

import com.ralsarex.appframework.data.IData;
import com.ralsarex.component.AppEntity;
import com.ralsarex.component.PageData;
import com.ralsarex.dbframework.jdbc.SQLParser;

/**
 * <p>
 * 	客户数据访问层
 * </p>
 */
 
public class CustDAO extends AppEntity {

	/**
	 * 构造函数
	 * @param pd
	 * @throws Exception
	 */
	public CustDAO(PageData pd) throws Exception 
	{
		super(pd);
	}
	
	public IData queryCustInfo(IData data) throws Exception
	{
		SQLParser parser = new SQLParser(data);
		parser.addSQL("select * from TF_F_CUST_PERSON ");
		parser.addSQL(" where CUST_ID = :CUST_ID ");
		// Only row 0 is taken, so other rows sharing the CUST_ID are dropped.
		return queryList(parser).getData(0);
	}

}
