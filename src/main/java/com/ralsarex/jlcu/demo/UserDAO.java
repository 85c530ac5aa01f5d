/*
 * User data access: queryUserInfo binds SERIAL_NUMBER from the given map into a select on
 * TF_F_USER, limited to rows with REMOVE_TAG '0', and returns the first row through the inherited
 * queryList.
 */
package com.ralsarex.jlcu.demo;

import com.ralsarex.appframework.data.IData;
import com.ralsarex.component.AppEntity;
import com.ralsarex.component.PageData;
import com.ralsarex.dbframework.jdbc.SQLParser;

/**
 * <p>
 * 	用户数据访问层
 * </p>
 */
public class UserDAO extends AppEntity {

	/**
	 * 构造函数
	 * @param pd
	 * @throws Exception
	 */
	public UserDAO(PageData pd) throws Exception 
	{
		super(pd);
	}
	
	/**
	 * 根据SERIAL_NUMBER取用户基础数据信息
	 * @param data
	 * @return
	 * @throws Exception
	 */
	public IData queryUserInfo(IData data) throws Exception
	{
		SQLParser parser = new SQLParser(data);
		parser.addSQL("select * from TF_F_USER ");
		// Rows with any other REMOVE_TAG value never match.
		parser.addSQL(" where REMOVE_TAG = '0' ");
		parser.addSQL(" and SERIAL_NUMBER = :SERIAL_NUMBER ");
		return queryList(parser).getData(0);
	}


}
