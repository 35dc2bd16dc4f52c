// Stand-in for the com.progamma runtime's application interface (not the vendor's code).
package com.progamma;

import com.progamma.doc.IDDocument;
import com.progamma.is.IDDebug;
import com.progamma.is.WebEntryPoint;

public interface IWebEntryPoint {
	IWebEntryPoint GetApplication();
	IDDocument CreateDocument(String name);
	WebEntryPoint GetCompFromNameSpace(String nameSpace);
	IDDebug getDTTObj();
}
