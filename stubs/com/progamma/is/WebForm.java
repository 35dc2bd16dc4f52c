// Stand-in for the com.progamma runtime's web form (not the vendor's code): forms are not
// rebuilt here, so opening one gives nothing.
package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

public class WebForm {
	public static WebForm NewInstance(WebEntryPoint app, IMDBObj imdb, String name, int openAs, IDDocument doc) {
		return null;
	}
}
