// Stand-in for the com.progamma runtime's document initialiser (not the vendor's code).
package com.progamma.doc;

import com.progamma.IDVariant;

public class MDOInit {
	/** Marks the document new and runs its OnInit. */
	public static void Init(IDDocument doc) throws Exception {
		doc.loaded = false;
		doc.inserted = true;
		doc.modified = false;
		doc.deleted = false;
		doc.OnInit();
	}
	/** Runs the document's OnValidate; bError is set when it reports an error. */
	public static void InternalValidate(IDDocument doc, int Reason, IDVariant bError) {
		IDVariant err = new IDVariant(0L);
		doc.OnValidate(new IDVariant((long) Reason), err, new IDVariant(0L));
		if (err.booleanValue() || !doc.docErrors.isEmpty()) bError.set(new IDVariant(-1L));
	}
}
