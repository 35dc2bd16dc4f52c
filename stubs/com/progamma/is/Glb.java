// Stand-in for the com.progamma runtime's global helpers (not the vendor's code).
package com.progamma.is;

import com.progamma.IDVariant;

import java.nio.file.Files;
import java.nio.file.Paths;

public class Glb {
	/** Class names are given without their package. */
	public static boolean ClassWithPackage(Class<?> c) { return true; }
	/** The file's bytes as a blob. */
	public static IDVariant LoadBlob(Object mainFrm, IDVariant path) throws java.io.IOException {
		return new IDVariant(Files.readAllBytes(Paths.get(path.stringValue())));
	}
}
