// Stand-in for the com.progamma runtime's plain collection (not the vendor's code): a list whose
// native list is filled by IDDocument.GetDocErrors.
package com.progamma;

import java.util.ArrayList;

public class Collection {
	final ArrayList<Object> items = new ArrayList<>();

	public ArrayList<Object> GetNative() { return items; }
	public int Count() { return items.size(); }
	public String GetString(int i) { return String.valueOf(items.get(i)); }
}
