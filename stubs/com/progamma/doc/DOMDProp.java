// Stand-in for the com.progamma runtime's property metadata (not the vendor's code).
package com.progamma.doc;

public class DOMDProp {
	public int Index;
	public String ObjTag, Name, UIName, GUID, DBCode, Concept, Domain;
	public boolean Visible, PK, FK, Nullable = true, Counter, HasDefault, DescribeRow;
	public int DataType, MaxLength, vScale;
	public DOMDLinkedDoc LinkedDoc;
}
