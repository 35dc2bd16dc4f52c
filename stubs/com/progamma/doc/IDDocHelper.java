// Stand-in for the com.progamma runtime's document helper (not the vendor's code): the hooks a
// host may hand in; the application object holds none (null).
package com.progamma.doc;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;

public interface IDDocHelper {
	void AfterSQLQuery(IDDocument doc, IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error);
	void OnGetNamedPropertyDefinition(IDDocument doc, IDVariant PropertyName, DOMDProp PropertyDefinition);
}
