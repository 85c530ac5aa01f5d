/*
 * User business logic. getUserInfo passes the request map to a UserDAO and returns the matched
 * active row. updateUserInfo saves a timestamped remark to TF_F_USER, keyed by USER_ID.
 */
package com.ralsarex.jlcu.demo;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.component.AppBean;
import com.ralsarex.component.PageData;

import java.util.Date;

/**
 * <p>
 * 	处理用户信息的业务处理类
 * </p>
 */

public class UserBean extends AppBean {

	
	/**
	 * 根据SERIAL_NUMBER获取用户信息
	 * @param pd
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public IData getUserInfo(PageData pd, DataMap param) throws Exception
	{
		UserDAO dao = new UserDAO(pd);
		IData userInfo = dao.queryUserInfo(param);
		return userInfo;
	}

	public boolean updateUserInfo(PageData pd, DataMap data) throws Exception {
		UserDAO dao = new UserDAO(pd);
		data.put("REMARK", "修改用户信息" + new Date());
		String userId = data.getString("USER_ID");
		// Only USER_ID identifies the row here, whereas the customer table also needs a partition
		// key.
		String[] keys = new String[]{"USER_ID"};
		String[] values = new String[]{userId};
		IData param = new DataMap();
		param.put("REMARK", "修改用户信息" + new Date());
		return dao.save("TF_F_USER", param, keys, values);
	}

}
