// Stand-in for a component the application embeds (not the vendor's code): its application
// object, its in-memory database and its database connection on the database URL setting.
package com.progamma.is;

import com.progamma.IDConnection;
import com.progamma.IMDBObj;

public class WebComponent {
	public WebEntryPoint MainFrm;
	public IMDBObj IMDB;
	private IDConnection db;

	public WebComponent(WebEntryPoint mainFrm, IMDBObj imdb) {
		MainFrm = mainFrm;
		IMDB = imdb;
	}
	public synchronized IDConnection DBO() {
		try {
			if (db == null) db = new IDConnection(IDConnection.DefaultUrl());
		} catch (java.sql.SQLException e) {
			throw new IllegalStateException("Cannot open " + IDConnection.DefaultUrl(), e);
		}
		return db;
	}
	public IDConnection GetDB() { return DBO(); }
}
