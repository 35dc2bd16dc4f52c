// Stand-in for the com.progamma runtime's document collection (not the vendor's code): the
// documents of one collection of a parent document, with the loop, sort and state calls the
// code makes.
package com.progamma.doc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;

public class IDCollection {
	final ArrayList<IDDocument> items = new ArrayList<>();
	/** Documents removed while marked deleted: written (deleted) by the next save. */
	final ArrayList<IDDocument> removed = new ArrayList<>();
	IDDocument parent;
	DOMDColl md;
	Object mainFrm, imdb;
	boolean loaded;
	int sortProp;

	public void set_MainFrm(Object m) { mainFrm = m; }
	public void set_imdb(Object i) { imdb = i; }

	public void Add(IDDocument d) {
		if (d.GetMainFrm() == null && mainFrm != null) d.SetMainFrm(mainFrm, imdb);
		d.parentColl = this;
		items.add(d);
	}
	public int Count() { return items.size(); }
	public IDDocument Get(int i) { return items.get(i); }
	/** A copy of the documents, so the loop may change the collection. */
	public LinkedList<IDDocument> GetLoopCollection() { return new LinkedList<>(items); }
	public void Clear() { items.clear(); removed.clear(); }
	public boolean Loaded() { return loaded; }
	public void ClearSort() { sortProp = 0; }
	public void SortBy(int propIdx) { sortProp = propIdx; }
	public void EnableSort() {
		if (sortProp > 0) {
			int p = sortProp;
			items.sort(Comparator.comparing((IDDocument d) -> d.GetPropDirect(p), (a, b) -> a.compareTo(b, false)));
		}
	}
	/** True when a document was added, changed or deleted since the last load or save. */
	public boolean IsModified() {
		if (!removed.isEmpty()) return true;
		for (IDDocument d : items) if (d.IsModified()) return true;
		return false;
	}
}
