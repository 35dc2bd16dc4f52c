/*
 * Represents one CDATA_HIST_DATE_VALUES row as a document with five properties under indices 1 to
 * 5, linked to a history list row and a custom data field. The constructor or SetMainFrm binds it
 * to a MyWebEntryPoint and an IMDB and allocates the property array on the first bind. Metadata is
 * built once into a static cache by GetDOMD_CDHistDateValueOLD and initialised per call in GetMD.
 * Unlike the current value documents, GetDBObj ignores its flag when an entry point is bound, and
 * CreateDocument resolves child documents through MyMDOInit first and the entry point second,
 * binding each to the same entry point and IMDB.
 */
package ElsaVel;

import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;

/**
 * Document object for one row of CDATA_HIST_DATE_VALUES: a date value kept by a history revision
 * (CDHistListOLD).
 */
public class CDHistDateValueOLD extends IDDocument {
	/**
	 * Stays the first bound entry point; later binds only swap IMDB.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDHISDATVAOL_IDCDHISDATVA = 1;
	public static int CDHISDATVAOL_IDCDATHISLIS = 2;
	public static int CDHISDATVAOL_IDCDATAFLD = 3;
	public static int CDHISDATVAOL_DATA = 4;
	public static int CDHISDATVAOL_IDDOMANDE = 5;
	/**
	 * Takes the value of the last index constant when the class loads, giving a five-slot array.
	 */
	public static int MAX_VARS = CDHISDATVAOL_IDDOMANDE;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATHISLIS() { return GetPropDirect(CDHISDATVAOL_IDCDATHISLIS); }
	public void setIDCDATHISLIS(IDVariant NewValue) { ChangePropDirect(CDHISDATVAOL_IDCDATHISLIS, NewValue, false); }
	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDHISDATVAOL_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDHISDATVAOL_IDCDATAFLD, NewValue, false); }
	public IDVariant getDATA() { return GetPropDirect(CDHISDATVAOL_DATA); }
	public void setDATA(IDVariant NewValue) { ChangePropDirect(CDHISDATVAOL_DATA, NewValue, false); }

	public CDHistDateValueOLD() {
	}
	public CDHistDateValueOLD(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// A non-null imdb counts as a change when none is stored or its DBSize is larger; for
		// example, 3 stored and 7 offered gives true.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		// Without a new, larger IMDB a call on a bound document does nothing.
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// Created only once, so rebinding keeps existing values and does not rerun
			// MyMDOInit.Initialize.
			if(aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			super.SetMainFrm(mainfrm, imdb);
		}
	}
	public Object GetMainFrm() {
		return MainFrm;
	}
	public Object GetIMDB() {
		return IMDB;
	}
	public IDConnection GetDBObj(boolean Open) {
		// When MainFrm is set, DBO() is returned whatever Open says; only an unbound document lets
		// the base class choose, and exceptions are not caught.
		return (MainFrm != null) ? MainFrm.QualibusObject.DBO() : super.GetDBObj(Open);
	}

	//Metadata
	private static DOMDObj MDOCDHistDateValueOLD;
	public static synchronized DOMDObj GetDOMD_CDHistDateValueOLD() {
		// Synchronized lazy build, so every caller gets the same fully filled metadata object.
		if(MDOCDHistDateValueOLD != null)
			return MDOCDHistDateValueOLD;
		DOMDObj MD = MDOCDHistDateValueOLD = new DOMDObj();
		MD.ObjTag = "CDHistDateValueOLD";
		MD.UIName = "CD Hist Date Value OLD";
		MD.DBCode = "CDATA_HIST_DATE_VALUES";
		MD.SetNumProp(5);
		DOMDProp MDP;
		MDP = new DOMDProp();
		MD.SetProp(CDHISDATVAOL_IDCDHISDATVA, MDP);
		MDP.Index = CDHISDATVAOL_IDCDHISDATVA;
		MDP.ObjTag = "IDCDHISDATVA";
		MDP.Name = "IDCDHISDATVA";
		MDP.DataType = 1;
		MDP.DBCode = "ID_CDATA_HIST_DATE_VALUES";
		// Only the key property is marked non-nullable; it is also the primary key and a counter.
		MDP.PK = true;
		MDP.Nullable = false;
		MDP.Counter = true;
		MDP = new DOMDProp();
		MD.SetProp(CDHISDATVAOL_IDCDATHISLIS, MDP);
		MDP.Index = CDHISDATVAOL_IDCDATHISLIS;
		MDP.ObjTag = "IDCDATHISLIS";
		MDP.Name = "IDCDATHISLIS";
		MDP.DataType = 1;
		MDP.DBCode = "ID_CDATA_HIST_LIST";
		MDP = new DOMDProp();
		MD.SetProp(CDHISDATVAOL_IDCDATAFLD, MDP);
		MDP.Index = CDHISDATVAOL_IDCDATAFLD;
		MDP.ObjTag = "IDCDATAFLD";
		MDP.Name = "IDCDATAFLD";
		MDP.DataType = 1;
		MDP.DBCode = "ID_CDATA_FLD";
		MDP = new DOMDProp();
		MD.SetProp(CDHISDATVAOL_DATA, MDP);
		MDP.Index = CDHISDATVAOL_DATA;
		MDP.ObjTag = "DATA";
		MDP.Name = "DATA";
		MDP.DataType = 8;
		MDP.DBCode = "DATA";
		MDP = new DOMDProp();
		MD.SetProp(CDHISDATVAOL_IDDOMANDE, MDP);
		MDP.Index = CDHISDATVAOL_IDDOMANDE;
		MDP.ObjTag = "IDDOMANDE";
		MDP.Name = "IDDOMANDE";
		MDP.DataType = 1;
		MDP.DBCode = "ID_DOMANDE";
		MD.SetNumColl(0);
		return MDOCDHistDateValueOLD;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDHistDateValueOLD();
		// Each call initialises the shared metadata against this document's entry point.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
	public IDDocument CreateDocument(String ClassName) {
		// MyMDOInit is tried first and the entry point only if that returns null and MainFrm is
		// set; the result is bound to this document's MainFrm and IMDB, and null is returned when
		// neither source knows the class.
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}

	public void Init() throws Exception {
		// Defaults are applied before MDOInit.Init.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDHistDateValueOLD CreateCDHistDateValueOLD(Object mainfrm, Object imdb) {
		// Wrong argument types throw ClassCastException; a null mainfrm leaves the document
		// unbound.
		return new CDHistDateValueOLD((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
