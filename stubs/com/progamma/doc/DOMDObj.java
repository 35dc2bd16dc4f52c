// Stand-in for the com.progamma runtime's document metadata (not the vendor's code).
package com.progamma.doc;

import java.util.ArrayList;

public class DOMDObj {
	public static final int SERVICE_WEBAPI = 1024;
	public String ObjTag, ObjGUID, UIName, DBCode, DBSchema, SequenceCode, FormName = "", WebApiMethods = "";
	public int Services, BaseProps, BaseColls, DBType;
	/** The base class's metadata, whose collections take the first BaseColls indexes. */
	public DOMDObj BaseMD;
	DOMDProp[] props = new DOMDProp[0];
	DOMDColl[] colls = new DOMDColl[0];
	public final ArrayList<String[]> Queries = new ArrayList<>();

	public void AddQuery(String guid, String name, String sql, String message, int type) {
		Queries.add(new String[] { guid, name, sql, message, String.valueOf(type) });
	}
	public void SetNumProp(int n) { props = java.util.Arrays.copyOf(props, n); }
	public int GetNumProp() { return props.length; }
	public void SetProp(int i, DOMDProp p) { props[i - 1] = p; }
	public DOMDProp GetProp(int i) { return i >= 1 && i <= props.length ? props[i - 1] : null; }
	public void SetNumColl(int n) { colls = java.util.Arrays.copyOf(colls, n); }
	/** Collections by index: 1 to BaseColls are the base class's, then the own ones SetColl numbers from 1. */
	public int GetNumColl() { return BaseColls + colls.length; }
	public void SetColl(int i, DOMDColl c) { colls[i - 1] = c; }
	public DOMDColl GetColl(int i) {
		if (i <= BaseColls) return BaseMD == null ? null : BaseMD.GetColl(i);
		return i - BaseColls <= colls.length ? colls[i - BaseColls - 1] : null;
	}
	/** The property whose ObjTag or Name is the given one, or null. */
	public DOMDProp FindProp(String tag) {
		for (DOMDProp p : props)
			if (p != null && (tag.equalsIgnoreCase(p.ObjTag) || tag.equalsIgnoreCase(p.Name))) return p;
		return null;
	}
}
