// Stand-in for the com.progamma runtime's in-memory database (not the vendor's code): tables of
// rows of fields, addressed by the numbers in ElsaVel.IMDBDef1.
package com.progamma;

import java.util.HashMap;

public class IMDBObj {
	final HashMap<String, IDVariant> cells = new HashMap<>();

	public int DBSize() { return cells.size(); }
	public IDVariant Value(int table, int field, int row) {
		IDVariant v = cells.get(table + "/" + field + "/" + row);
		return v == null ? new IDVariant() : v;
	}
	public void set_Value(int table, int field, int row, IDVariant value) {
		cells.put(table + "/" + field + "/" + row, new IDVariant(value));
	}
}
