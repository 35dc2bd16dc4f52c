// Stand-in for the com.progamma runtime's error object (not the vendor's code): records each
// error it receives, readable afterwards, and prints it.
package com.progamma.is;

import java.util.ArrayList;
import java.util.List;

public class IDError {
	public final List<String> Errors = new ArrayList<>();

	public void ProcError(String className, String method, Exception e) {
		String msg = className + "." + method + ": " + e.getMessage();
		Errors.add(msg);
		System.err.println("[ErrObj] " + msg);
	}
}
