// Stand-in for the com.progamma runtime's document base class (not the vendor's code): property
// slots, document state, events, validation and persistence over JDBC driven by the metadata.
package com.progamma.doc;

import com.progamma.IDArray;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.is.WebForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public abstract class IDDocument {
	/** Property slot i is aVars[i - 1]. */
	public IDVariant[] aVars;
	Object mainFrm, imdb;
	boolean loaded, inserted = true, modified, deleted;
	IDCollection parentColl;
	final ArrayList<String> docErrors = new ArrayList<>();
	final HashMap<String, IDVariant> tags = new HashMap<>();
	final HashMap<Integer, IDCollection> baseColls = new HashMap<>();
	/** The key values the row had when it was read or last written. */
	HashMap<Integer, IDVariant> keySnapshot;
	private static IDConnection sharedConn;

	public abstract DOMDObj GetMD();
	public DOMDObj GetMD(String ClassName) { return null; }
	public IDDocument CreateDocument(String ClassName) { return null; }

	// Attachment
	public void SetMainFrm(Object mainfrm, Object imdb) {
		if (mainFrm == null) mainFrm = mainfrm;
		if (imdb != null) this.imdb = imdb;
		bindCollections();
	}
	public Object GetMainFrm() { return mainFrm; }
	public Object GetIMDB() { return imdb; }
	public IDConnection GetDBObj(boolean Open) {
		synchronized (IDDocument.class) {
			try {
				if (sharedConn == null) sharedConn = new IDConnection(IDConnection.DefaultUrl());
				return sharedConn;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
	void bindCollections() {
		DOMDObj md = GetMD();
		for (int i = 1; i <= md.GetNumColl(); i++) {
			IDCollection c = GetCollByIndex(i);
			c.parent = this;
			c.md = md.GetColl(i);
			if (c.mainFrm == null) c.mainFrm = GetMainFrm();
			if (c.imdb == null) c.imdb = GetIMDB();
		}
	}

	// Properties
	public IDVariant GetPropDirect(int i) {
		if (aVars == null || aVars[i - 1] == null) return new IDVariant();
		return aVars[i - 1];
	}
	public void ChangePropDirect(int i, IDVariant v, boolean force) {
		if (aVars == null) aVars = new IDVariant[GetMD().GetNumProp()];
		IDVariant old = aVars[i - 1];
		IDVariant nv = v == null ? new IDVariant() : new IDVariant(v);
		if (nv.isNull() && old != null) nv = new IDVariant(null, old.getType());
		boolean same = old != null && (old.isNull() ? nv.isNull() : !nv.isNull() && old.equals(nv, true));
		aVars[i - 1] = nv;
		if (!same) modified = true;
	}
	public void SetPropByIndex(int Idx, IDVariant v) { ChangePropDirect(Idx, v, false); }
	public IDCollection GetCollByIndex(int Idx) { return baseColls.computeIfAbsent(Idx, k -> new IDCollection()); }

	// Defaults and events
	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}
	public void InitDefaults() { }
	public void OnInit() { }
	public void OnEndTrans() { }
	public void OnValidate(IDVariant Reason, IDVariant Error, IDVariant Skip) { }
	public void OnShow(IDVariant FormName) { }
	public void OnSQLQuery(IDVariant SQL, IDVariant Type, IDVariant AddWhere) { }
	public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) { }
	public void AfterLoad(IDVariant AlreadyLoaded, IDArray LoadedCollections) { }
	public void BeforeLoadCollection(IDDocument Parent, IDCollection Collection, IDVariant Skip) { }
	public void OnGetNamedPropertyValue(IDVariant PropertyName, IDVariant PropertyValue) { }
	public void OnSetNamedPropertyValue(IDVariant PropertyName, IDVariant PropertyValue) { }
	public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) { }
	public void OnWebAPI(IDVariant Cancel) { }
	public void OnWebAPIResponse(IDVariant StatusCode, IDVariant Content, IDVariant ContentType) { }
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) { }
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) { }
	public String GetDBExpr(int PropIdx) { return ""; }
	public WebForm Show(int OpenAs) { return null; }
	public void EndTrans() { OnEndTrans(); }

	// Named properties
	public IDVariant GetNamedPropertyValue(String name) {
		IDVariant v = new IDVariant();
		OnGetNamedPropertyValue(new IDVariant(name), v);
		return v;
	}
	public void SetNamedPropertyValue(String name, IDVariant value) {
		OnSetNamedPropertyValue(new IDVariant(name), new IDVariant(value));
	}
	public IDVariant GetTag(IDVariant name) {
		IDVariant v = tags.get(name.stringValue());
		return v == null ? new IDVariant() : v;
	}
	public void SetTag(IDVariant name, IDVariant value) { tags.put(name.stringValue(), new IDVariant(value)); }

	// Validation
	public void InternalValidate(int Reason, IDVariant bError) { MDOInit.InternalValidate(this, Reason, bError); }
	public boolean Validate() {
		docErrors.clear();
		IDVariant err = new IDVariant(0L);
		InternalValidate(0, err);
		return !err.booleanValue() && docErrors.isEmpty();
	}
	public void AddDocError(String msg) { docErrors.add(msg); }
	public void GetDocErrors(List<Object> into) { into.addAll(docErrors); }

	// State
	public boolean Loaded() { return loaded && !inserted; }
	public boolean Inserted() { return inserted && !deleted; }
	public boolean Updated() { return loaded && modified && !deleted; }
	public void set_Deleted(boolean d) { deleted = d; }
	public boolean IsModified() {
		if (inserted || deleted || (loaded && modified)) return true;
		DOMDObj md = GetMD();
		for (int i = 1; i <= md.GetNumColl(); i++) if (GetCollByIndex(i).IsModified()) return true;
		return false;
	}
	void setLoaded() {
		loaded = true;
		inserted = false;
		modified = false;
		deleted = false;
		keySnapshot = new HashMap<>();
		DOMDObj md = GetMD();
		for (int i = 1; i <= md.GetNumProp(); i++)
			if (md.GetProp(i) != null && md.GetProp(i).PK) keySnapshot.put(i, new IDVariant(GetPropDirect(i)));
	}

	/** A new document of the same class with the same property values and no collections. */
	public IDDocument Duplicate(int flags) {
		IDDocument d = CreateDocument(getClass().getSimpleName());
		for (int i = 1; i <= GetMD().GetNumProp(); i++) d.ChangePropDirect(i, GetPropDirect(i), false);
		d.inserted = true;
		d.loaded = false;
		return d;
	}

	// Persistence
	static String table(DOMDObj md) { return md.DBCode; }
	static boolean stored(DOMDProp p) { return p != null && p.DBCode != null && p.DBCode.length() > 0; }

	/** Writes the document, then the changed documents of its collections. */
	public void SaveToDB() throws Exception {
		DOMDObj md = GetMD();
		IDConnection db = GetDBObj(true);
		boolean hasTable = md.DBCode != null && md.DBCode.length() > 0;
		if (deleted) {
			if (loaded && hasTable) {
				List<Object> ps = new ArrayList<>();
				db.Execute("delete from " + table(md) + " where " + keyWhere(md, ps), ps, false);
			}
			if (parentColl != null) parentColl.items.remove(this);
			loaded = false;
			return;
		}
		if (hasTable && inserted) {
			StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
			List<Object> ps = new ArrayList<>();
			int counter = 0;
			for (int i = 1; i <= md.GetNumProp(); i++) {
				DOMDProp p = md.GetProp(i);
				if (!stored(p)) continue;
				IDVariant v = GetPropDirect(i);
				if (p.Counter && v.isNull()) { counter = i; continue; }
				if (cols.length() > 0) { cols.append(", "); marks.append(", "); }
				cols.append(p.DBCode);
				marks.append('?');
				ps.add(v.getObject());
			}
			Object key = db.Execute("insert into " + table(md) + " (" + cols + ") values (" + marks + ")", ps, counter > 0);
			if (counter > 0 && key != null) aVars[counter - 1] = new IDVariant(key, 1);
			setLoaded();
		} else if (hasTable && loaded && modified) {
			StringBuilder set = new StringBuilder();
			List<Object> ps = new ArrayList<>();
			for (int i = 1; i <= md.GetNumProp(); i++) {
				DOMDProp p = md.GetProp(i);
				if (!stored(p) || p.Counter) continue;
				if (set.length() > 0) set.append(", ");
				set.append(p.DBCode).append(" = ?");
				ps.add(GetPropDirect(i).getObject());
			}
			db.Execute("update " + table(md) + " set " + set + " where " + keyWhere(md, ps), ps, false);
			setLoaded();
		} else if (!hasTable) {
			inserted = false;
			modified = false;
		}
		for (int i = 1; i <= md.GetNumColl(); i++) {
			IDCollection c = GetCollByIndex(i);
			DOMDColl mc = md.GetColl(i);
			for (IDDocument d : new ArrayList<>(c.removed)) d.SaveToDB();
			c.removed.clear();
			for (IDDocument d : new ArrayList<>(c.items)) {
				if (mc != null) linkChild(mc, d);
				if (d.IsModified()) d.SaveToDB();
			}
		}
	}
	String keyWhere(DOMDObj md, List<Object> ps) {
		StringBuilder w = new StringBuilder();
		for (int i = 1; i <= md.GetNumProp(); i++) {
			DOMDProp p = md.GetProp(i);
			if (p == null || !p.PK) continue;
			if (w.length() > 0) w.append(" and ");
			w.append(p.DBCode).append(" = ?");
			IDVariant k = keySnapshot != null && keySnapshot.containsKey(i) ? keySnapshot.get(i) : GetPropDirect(i);
			ps.add(k.getObject());
		}
		return w.toString();
	}
	/** Gives a child whose foreign key is empty the parent's key, by the collection's links. */
	void linkChild(DOMDColl mc, IDDocument d) {
		DOMDObj cmd = d.GetMD();
		for (int k = 0; k < mc.PKColl.size() && k < mc.FKColl.size(); k++) {
			DOMDProp pk = GetMD().FindProp(mc.PKColl.get(k)), fk = cmd.FindProp(mc.FKColl.get(k));
			if (pk != null && fk != null && d.GetPropDirect(fk.Index).isNull())
				d.ChangePropDirect(fk.Index, GetPropDirect(pk.Index), false);
		}
	}

	/** The current row into the properties: column k to property ca[k], or by DBCode when ca is empty. */
	void readRow(IDCachedRowSet rs, LinkedList ca) {
		DOMDObj md = GetMD();
		if (aVars == null) aVars = new IDVariant[md.GetNumProp()];
		if (ca.isEmpty()) {
			for (int i = 1; i <= md.GetNumProp(); i++) {
				DOMDProp p = md.GetProp(i);
				if (stored(p) && rs.ColumnIndex(p.DBCode) >= 0) aVars[i - 1] = rs.Get(p.DBCode, p.VariantType());
			}
		} else {
			for (int k = 0; k < ca.size() && k < rs.ColumnCount(); k++) {
				int idx = ((Number) ca.get(k)).intValue();
				if (idx > 0) aVars[idx - 1] = rs.Get(k, md.GetProp(idx).VariantType());
			}
		}
	}

	public void LoadFromDB() throws Exception { LoadFromDB(-1); }
	/** Reads the one row its set properties select (none set: no row), then its collections, levels deep (-1: all). */
	public void LoadFromDB(int levels) throws Exception {
		DOMDObj md = GetMD();
		StringBuilder w = new StringBuilder();
		List<Object> ps = new ArrayList<>();
		for (int i = 1; i <= md.GetNumProp(); i++) {
			DOMDProp p = md.GetProp(i);
			if (!stored(p) || GetPropDirect(i).isNull()) continue;
			w.append(w.length() == 0 ? " where " : " and ").append(p.DBCode).append(" = ?");
			ps.add(GetPropDirect(i).getObject());
		}
		if (ps.isEmpty()) throw new Exception("No property of " + table(md) + " set to select a row");
		IDCachedRowSet rs = GetDBObj(true).OpenRS("select * from " + table(md) + w, ps);
		if (rs.RecordCount() == 0) throw new Exception("No row of " + table(md) + " for " + ps);
		rs.MoveNext();
		readRow(rs, new LinkedList());
		setLoaded();
		LoadCollections(levels);
		AfterLoad(new IDVariant(0L), new IDArray());
	}
	void LoadCollections(int levels) throws Exception {
		if (levels == 0) return;
		DOMDObj md = GetMD();
		for (int i = 1; i <= md.GetNumColl(); i++)
			if (md.GetColl(i) != null && !md.GetColl(i).Transient) LoadCollection(GetCollByIndex(i), md.GetColl(i), levels < 0 ? -1 : levels - 1);
	}
	public void LoadCollectionDirect(IDCollection coll) throws Exception { LoadCollectionDirect(coll, -1); }
	/** Loads a collection now, by the document that holds it, with its documents' own collections levels deep (-1: all). */
	public void LoadCollectionDirect(IDCollection coll, int levels) throws Exception {
		if (coll.parent != null && coll.parent != this) { coll.parent.LoadCollectionDirect(coll, levels); return; }
		DOMDObj md = GetMD();
		for (int i = 1; i <= md.GetNumColl(); i++)
			if (GetCollByIndex(i) == coll && md.GetColl(i) != null) LoadCollection(coll, md.GetColl(i), levels);
	}
	/** The parent's GetValueSource SQL, else the PKColl/FKColl keys plus what BeforeLoadCollection set on the child example. */
	void LoadCollection(IDCollection coll, DOMDColl mc, int levels) throws Exception {
		bindCollections();
		coll.Clear();
		IDDocument dummy = CreateDocument(mc.ChildrenName);
		IDVariant skip = new IDVariant(0L);
		dummy.BeforeLoadCollection(this, coll, skip);
		if (skip.booleanValue()) return;
		IDVariant sql = new IDVariant("");
		LinkedList ca = new LinkedList();
		GetValueSource(sql, ca, coll, dummy);
		DOMDObj cmd = dummy.GetMD();
		IDCachedRowSet rs;
		if (sql.stringValue().length() > 0) {
			rs = GetDBObj(true).OpenRS(sql.stringValue());
		} else {
			if (mc.PKColl.isEmpty() || cmd.DBCode == null || cmd.DBCode.isEmpty()) { coll.loaded = true; return; }
			StringBuilder w = new StringBuilder();
			List<Object> ps = new ArrayList<>();
			for (int k = 0; k < mc.PKColl.size(); k++) {
				DOMDProp pk = GetMD().FindProp(mc.PKColl.get(k)), fk = cmd.FindProp(mc.FKColl.get(k));
				w.append(k == 0 ? " where " : " and ").append(fk.DBCode).append(" = ?");
				ps.add(GetPropDirect(pk.Index).getObject());
			}
			for (int i = 1; i <= cmd.GetNumProp(); i++) {
				if (!stored(cmd.GetProp(i)) || dummy.GetPropDirect(i).isNull()) continue;
				w.append(" and ").append(cmd.GetProp(i).DBCode).append(" = ?");
				ps.add(dummy.GetPropDirect(i).getObject());
			}
			rs = GetDBObj(true).OpenRS("select * from " + cmd.DBCode + w, ps);
		}
		rs.MoveNext();
		while (!rs.EOF()) {
			IDDocument d = CreateDocument(mc.ChildrenName);
			d.readRow(rs, ca);
			d.setLoaded();
			d.parentColl = coll;
			coll.items.add(d);
			d.LoadCollections(levels);
			d.AfterLoad(new IDVariant(0L), new IDArray());
			rs.MoveNext();
		}
		coll.loaded = true;
	}

	/** Rows of this document's list query, the set properties as filters, into coll. */
	public void LoadCollectionBE(IDCollection coll) throws Exception { LoadCollectionBE(coll, false, 0); }
	public void LoadCollectionBE(IDCollection coll, boolean append, int levels) throws Exception {
		DOMDObj md = GetMD();
		String[] st = new String[6];
		IDVariant alias = new IDVariant("");
		LinkedList ca = new LinkedList();
		GetMasterQuery(st, alias, ca);
		StringBuilder w = new StringBuilder();
		List<Object> ps = new ArrayList<>();
		String sql;
		if (st[0] != null && st[0].length() > 0) {
			for (int i = 1; i <= md.GetNumProp(); i++) {
				String expr = GetDBExpr(i);
				if (expr.length() == 0 || GetPropDirect(i).isNull()) continue;
				w.append(w.length() == 0 && (st[2] == null || st[2].trim().isEmpty()) ? " where " : " and ").append(expr).append(" = ?");
				ps.add(GetPropDirect(i).getObject());
			}
			sql = st[0] + " " + st[1] + " " + (st[2] == null ? "" : st[2]) + w + " " + (st[3] == null ? "" : st[3]) + " " + (st[4] == null ? "" : st[4]) + " " + (st[5] == null ? "" : st[5]);
		} else {
			for (int i = 1; i <= md.GetNumProp(); i++) {
				DOMDProp p = md.GetProp(i);
				if (!stored(p) || GetPropDirect(i).isNull()) continue;
				w.append(w.length() == 0 ? " where " : " and ").append(p.DBCode).append(" = ?");
				ps.add(GetPropDirect(i).getObject());
			}
			sql = "select * from " + table(md) + w;
			ca.clear();
		}
		IDCachedRowSet rs = GetDBObj(true).OpenRS(sql, ps);
		if (!append) coll.Clear();
		bindCollections();
		rs.MoveNext();
		while (!rs.EOF()) {
			IDDocument d = CreateDocument(getClass().getSimpleName());
			d.readRow(rs, ca);
			d.setLoaded();
			coll.Add(d);
			d.LoadCollections(levels);
			d.AfterLoad(new IDVariant(0L), new IDArray());
			rs.MoveNext();
		}
		coll.loaded = true;
	}

	/** Documents of this class from an open row set, from its current row, by column name = ObjTag. */
	public void LoadCollectionRS(IDCollection coll, IDCachedRowSet rs, int levels) throws Exception {
		DOMDObj md = GetMD();
		while (!rs.EOF()) {
			IDDocument d = CreateDocument(getClass().getSimpleName());
			for (int c = 0; c < rs.ColumnCount(); c++) {
				DOMDProp p = md.FindProp(rs.ColumnName(c));
				if (p != null) d.aVars[p.Index - 1] = rs.Get(c, p.VariantType());
			}
			d.setLoaded();
			coll.Add(d);
			d.LoadCollections(levels);
			rs.MoveNext();
		}
		coll.loaded = true;
	}
}
