// Stand-in for the com.progamma runtime's collection metadata (not the vendor's code).
package com.progamma.doc;

import java.util.ArrayList;

public class DOMDColl {
	public int Index;
	public String Name, ChildrenName;
	public boolean Visible, Transient;
	/** Property ObjTags of the parent's key and of the child's foreign key, in step. */
	public ArrayList<String> PKColl = new ArrayList<>(), FKColl = new ArrayList<>();
}
