// Stand-in for the com.progamma runtime's database connection (not the vendor's code): a JDBC
// connection on the database URL setting, with the row-set and statement calls the code makes.
package com.progamma;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class IDConnection {
	final Connection conn;

	public IDConnection(String url) throws SQLException { conn = DriverManager.getConnection(url); }

	/** The database URL: system property elsavel.db.url, else env ELSAVEL_DB_URL, else in-memory H2. */
	public static String DefaultUrl() {
		String url = System.getProperty("elsavel.db.url");
		if (url == null) url = System.getenv("ELSAVEL_DB_URL");
		if (url == null) url = "jdbc:h2:mem:elsavel;MODE=MSSQLServer;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:ElsaVel/schema.sql'";
		return url;
	}

	public Connection getNative() { return conn; }

	public IDCachedRowSet OpenRS(Object sql) throws SQLException {
		try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(sql.toString())) {
			return new IDCachedRowSet(rs);
		}
	}
	/** A parameterised query, for the stand-in's own persistence. */
	public IDCachedRowSet OpenRS(String sql, List<Object> params) throws SQLException {
		try (PreparedStatement st = prepare(sql, params, false); ResultSet rs = st.executeQuery()) {
			return new IDCachedRowSet(rs);
		}
	}
	public int Execute(Object sql) throws SQLException {
		try (Statement st = conn.createStatement()) {
			return st.executeUpdate(sql.toString());
		}
	}
	/** A parameterised statement; with wantKey, answers the generated key (or null). */
	public Object Execute(String sql, List<Object> params, boolean wantKey) throws SQLException {
		try (PreparedStatement st = prepare(sql, params, wantKey)) {
			int n = st.executeUpdate();
			if (!wantKey) return n;
			try (ResultSet k = st.getGeneratedKeys()) { return k.next() ? k.getObject(1) : null; }
		}
	}
	PreparedStatement prepare(String sql, List<Object> params, boolean wantKey) throws SQLException {
		PreparedStatement st = wantKey ? conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS) : conn.prepareStatement(sql);
		for (int i = 0; i < params.size(); i++) st.setObject(i + 1, params.get(i));
		return st;
	}
}
