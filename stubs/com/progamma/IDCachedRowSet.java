// Stand-in for the com.progamma runtime's cached row set (not the vendor's code): the rows of a
// query read into memory, with a cursor that starts before the first row.
package com.progamma;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class IDCachedRowSet {
	final List<String> columns = new ArrayList<>();
	final List<Object[]> rows = new ArrayList<>();
	int pos = -1;

	public IDCachedRowSet(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) columns.add(md.getColumnLabel(i).toUpperCase());
		while (rs.next()) {
			Object[] r = new Object[columns.size()];
			for (int i = 0; i < r.length; i++) r[i] = IDVariant.fromObject(rs.getObject(i + 1)).val;
			rows.add(r);
		}
	}

	/** True only when there are no rows or the cursor has passed the last one. */
	public boolean EOF() { return rows.isEmpty() || pos >= rows.size(); }
	public void MoveNext() { pos++; }
	public int RecordCount() { return rows.size(); }
	public void Close() { }
	public int ColumnCount() { return columns.size(); }
	public String ColumnName(int i) { return columns.get(i); }
	public int ColumnIndex(String name) { return columns.indexOf(name.toUpperCase()); }

	public IDVariant Get(String column, int type) {
		int i = columns.indexOf(column.toUpperCase());
		if (i < 0) throw new IllegalArgumentException("No column " + column);
		return Get(i, type);
	}
	/** The current row's value of column i (0-based); before the first row, the first row's. */
	public IDVariant Get(int i, int type) {
		Object v = rows.get(Math.max(0, pos))[i];
		IDVariant r = IDVariant.fromObject(v);
		return v == null ? r : new IDVariant(r, type);
	}
}
