// Stand-in for the com.progamma runtime's file helpers (not the vendor's code).
package com.progamma;

public class VBFiles {
	public static boolean FileExists(IDVariant path) {
		return path != null && !path.stringValue().isEmpty() && new java.io.File(path.stringValue()).isFile();
	}
}
