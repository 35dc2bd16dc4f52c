// Stand-in for the com.progamma runtime's XML document (not the vendor's code).
package com.progamma;

public class XMLDoc {
	final StringBuilder xml = new StringBuilder();

	public void AddNewElement(String name, String value) {
		xml.append('<').append(name).append('>')
			.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
			.append("</").append(name).append('>');
	}
	@Override public String toString() { return xml.toString(); }
}
