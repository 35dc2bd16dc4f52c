// Stand-in for the com.progamma runtime's application base class (not the vendor's code): the
// objects every application holds for its documents (error and debug objects, the web API call,
// the modified list and schema cache).
package com.progamma.is;

import com.progamma.IWebEntryPoint;
import com.progamma.doc.IDDocument;

import java.util.HashMap;
import java.util.LinkedList;

public abstract class WebEntryPoint implements IWebEntryPoint {
	public IDError ErrObj = new IDError();
	public IDDebug DTTObj = new IDDebug();
	public WebApi WebApiObject = new WebApi();
	public LinkedList DOModifiedList = new LinkedList();
	public HashMap SchemaCache = new HashMap();
	public boolean RefreshUI;

	public void set_RefreshUI(boolean r) { RefreshUI = r; }
	public IWebEntryPoint GetApplication() { return this; }
	public WebEntryPoint GetCompFromNameSpace(String nameSpace) { return null; }
	public IDDebug getDTTObj() { return DTTObj; }
	public abstract IDDocument CreateDocument(String name);
}
