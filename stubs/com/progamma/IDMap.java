// Stand-in for the com.progamma runtime's map of variants (not the vendor's code).
package com.progamma;

import java.util.LinkedHashMap;

public class IDMap {
	final LinkedHashMap<String, IDVariant> map = new LinkedHashMap<>();

	/** A missing key answers a null variant, never Java null. */
	public IDVariant get_Value(IDVariant key) {
		IDVariant v = map.get(key.stringValue());
		return v == null ? new IDVariant() : v;
	}
	public void set_Value(IDVariant key, IDVariant value) { map.put(key.stringValue(), new IDVariant(value)); }
	public boolean ContainsKey(IDVariant key) { return map.containsKey(key.stringValue()); }
}
