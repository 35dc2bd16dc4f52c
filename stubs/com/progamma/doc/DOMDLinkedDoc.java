// Stand-in for the com.progamma runtime's linked-document metadata (not the vendor's code).
package com.progamma.doc;

import java.util.ArrayList;

public class DOMDLinkedDoc {
	public String ClassName, Name;
	public int Type;
	public final ArrayList<int[]> Links = new ArrayList<>();

	public DOMDLinkedDoc(String className, int type) { ClassName = className; Type = type; }
	public void SetName(String name) { Name = name; }
	/** Binds the linked document's property to this document's property. */
	public void SetLinkedProp(int i, int linkedProp, int ownProp) {
		while (Links.size() <= i) Links.add(null);
		Links.set(i, new int[] { linkedProp, ownProp });
	}
}
