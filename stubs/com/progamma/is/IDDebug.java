// Stand-in for the com.progamma runtime's debug object (not the vendor's code): records each
// message it receives, readable afterwards, and prints it.
package com.progamma.is;

import java.util.ArrayList;
import java.util.List;

public class IDDebug {
	public final List<String> Messages = new ArrayList<>();

	public void Add(String msg, int code, int level) {
		Messages.add(msg);
		System.out.println("[DTTObj] " + msg);
	}
	public void AddMsg(int level, String form, int code, String source, String msg) { Add(source + ": " + msg, code, level); }
	public void AddParameter(String a, String b, String name, String value) { Add(name + " = " + value, 0, 0); }
}
