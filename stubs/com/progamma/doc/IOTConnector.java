// Stand-in for the com.progamma runtime's IoT connector (not the vendor's code): the host-only
// metadata hook, which has nothing to do here.
package com.progamma.doc;

public class IOTConnector {
	public static void InitMetadata(Object mainFrm, DOMDObj md) {
	}
}
