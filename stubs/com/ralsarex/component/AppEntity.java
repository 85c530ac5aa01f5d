/*
 * Stand-in for the framework's AppEntity, which can't be had: data access over JDBC. The database
 * is the system property jlcu.db.url (with jlcu.db.user and jlcu.db.password); without it, an
 * in-memory H2 database set up once per JVM from schema.sql.
 */
package com.ralsarex.component;

import com.ralsarex.appframework.data.DataMap;
import com.ralsarex.appframework.data.DatasetList;
import com.ralsarex.appframework.data.IData;
import com.ralsarex.appframework.data.IDataset;
import com.ralsarex.dbframework.jdbc.SQLParser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

/**
 * The base of data access objects.
 */
public class AppEntity {

	private static boolean ready;

	public AppEntity(PageData pd) throws Exception {
	}

	private static synchronized Connection connect() throws Exception {
		String url = System.getProperty("jlcu.db.url");
		Connection conn = DriverManager.getConnection(null == url ? "jdbc:h2:mem:jlcu;DB_CLOSE_DELAY=-1" : url,
				System.getProperty("jlcu.db.user", "sa"), System.getProperty("jlcu.db.password", ""));
		if (null == url && !ready) {
			conn.createStatement().execute("RUNSCRIPT FROM 'classpath:schema.sql'");
			ready = true;
		}
		return conn;
	}

	/**
	 * Runs the parser's query; each row is a DataMap keyed by column name.
	 */
	public IDataset queryList(SQLParser parser) throws Exception {
		IDataset rows = new DatasetList();
		try (Connection conn = connect(); ResultSet rs = parser.prepare(conn).executeQuery()) {
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				IData row = new DataMap();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.put(meta.getColumnLabel(i), rs.getString(i));
				}
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * Sets data's entries on the rows of table whose key columns hold values; true when a row was updated.
	 */
	public boolean save(String table, IData data, String[] keys, String[] values) throws Exception {
		StringBuilder sql = new StringBuilder("update " + table + " set ");
		Object[] params = new Object[data.size() + keys.length];
		int i = 0;
		for (String column : data.keySet()) {
			sql.append(i > 0 ? ", " : "").append(column).append(" = ?");
			params[i++] = data.get(column);
		}
		for (int k = 0; k < keys.length; k++) {
			sql.append(k > 0 ? " and " : " where ").append(keys[k]).append(" = ?");
			params[i++] = values[k];
		}
		try (Connection conn = connect(); PreparedStatement stmt = conn.prepareStatement(sql.toString())) {
			for (i = 0; i < params.length; i++) {
				stmt.setObject(i + 1, params[i]);
			}
			return stmt.executeUpdate() > 0;
		}
	}
}
