// Stand-in for the com.progamma runtime's property metadata (not the vendor's code).
package com.progamma.doc;

public class DOMDProp {
	public int Index;
	public String ObjTag, Name, UIName, GUID, DBCode, Concept, Domain;
	public boolean Visible, PK, FK, Nullable = true, Counter, HasDefault, DescribeRow;
	public int DataType, MaxLength, vScale;
	public DOMDLinkedDoc LinkedDoc;

	/** The value type of the property's DataType: 3 is a decimal number, 6 to 8 dates and times. */
	public int VariantType() {
		if (DataType == 3) return 4;
		if (DataType >= 6 && DataType <= 8) return 3;
		return DataType;
	}
}
