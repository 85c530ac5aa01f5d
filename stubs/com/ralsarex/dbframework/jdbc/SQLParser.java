/*
 * Stand-in for the framework's SQLParser, which can't be had: SQL text whose :NAME placeholders
 * are bound from an IData as JDBC parameters.
 */
package com.ralsarex.dbframework.jdbc;

import com.ralsarex.appframework.data.IData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SQL built line by line, with :NAME placeholders for the values of an IData.
 */
public class SQLParser {

	private static final Pattern PLACEHOLDER = Pattern.compile(":([A-Za-z_][A-Za-z0-9_]*)");

	private IData data;

	private StringBuilder sql = new StringBuilder();

	public SQLParser(IData data) {
		this.data = data;
	}

	/**
	 * Appends a piece of SQL.
	 */
	public void addSQL(String str) {
		sql.append(str);
	}

	/**
	 * Prepares the SQL with each :NAME as a parameter bound to the data's NAME (null when missing).
	 */
	public PreparedStatement prepare(Connection conn) throws Exception {
		List<Object> values = new ArrayList<Object>();
		Matcher m = PLACEHOLDER.matcher(sql);
		while (m.find()) {
			values.add(data.get(m.group(1)));
		}
		PreparedStatement stmt = conn.prepareStatement(m.replaceAll("?"));
		for (int i = 0; i < values.size(); i++) {
			stmt.setObject(i + 1, values.get(i));
		}
		return stmt;
	}
}
