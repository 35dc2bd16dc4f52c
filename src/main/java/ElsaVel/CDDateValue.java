/*
 * Holds one CDATA_DATE_VALUES row as a document whose five columns live in an inherited property
 * array under indices 1 to 5. It must first be bound to a MyWebEntryPoint and an IMDB, either by
 * the constructor or by SetMainFrm, because that bind is what creates the array the accessors read
 * and write. The table layout is described once by GetDOMD_CDDateValue, cached statically for
 * every instance, and exposed per document through GetMD. Database connections are asked of the
 * entry point's QualibusObject, with the base class as fallback when that throws.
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
 * Document object for one row of CDATA_DATE_VALUES: a date custom data value of a module record.
 */
public class CDDateValue extends IDDocument {
	/**
	 * Assigned only when still null, so the first bound entry point stays for the object's life.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDDATEVALUE_IDCDATADATE = 1;
	public static int CDDATEVALUE_IDCDATAFLD = 2;
	public static int CDDATEVALUE_IDMODULRECID = 3;
	public static int CDDATEVALUE_VALUE = 4;
	public static int CDDATEVALUE_ISMODELLO = 5;
	/**
	 * Size of the property array; the index constants run from 1 up to this value.
	 */
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDDATEVALUE_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDDATEVALUE_IDCDATAFLD, NewValue, false); }
	public void setIDMODULRECID(IDVariant NewValue) { ChangePropDirect(CDDATEVALUE_IDMODULRECID, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(CDDATEVALUE_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(CDDATEVALUE_VALUE, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(CDDATEVALUE_ISMODELLO, NewValue, false); }

	public CDDateValue() {
	}
	public CDDateValue(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Only a non-null imdb can count as a change, and only when nothing is stored yet or its
		// DBSize is larger; for example, 2 stored and 6 offered gives true.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		// With MainFrm already set and no larger IMDB offered, the call is ignored entirely.
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// Allocating once keeps the current property values when a larger IMDB later replaces
			// the stored one.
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
		try {
			// When Open is false GetDB() is used; a null MainFrm throws NullPointerException,
			// which the catch turns into the base class result.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOCDDateValue;
	public static synchronized DOMDObj GetDOMD_CDDateValue() {
		// The synchronized lazy build means all callers receive the same fully populated object.
		if(MDOCDDateValue != null)
			return MDOCDDateValue;
		DOMDObj MD = MDOCDDateValue = new DOMDObj();
		MD.ObjTag = "CDDateValue";
		MD.UIName = "CD Date Value";
		MD.DBCode = "CDATA_DATE_VALUES";
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(CDDATEVALUE_IDCDATADATE, MDP);
			MDP.Index = CDDATEVALUE_IDCDATADATE;
			MDP.ObjTag = "IDCDATADATE";
			MDP.Name = "IDCDATADATE";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_DATE";
			// The first property is the primary key and is a counter.
			MDP.PK = true;
			MDP.Counter = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDDATEVALUE_IDCDATAFLD, MDP);
			MDP.Index = CDDATEVALUE_IDCDATAFLD;
			MDP.ObjTag = "IDCDATAFLD";
			MDP.Name = "IDCDATAFLD";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_FLD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDDATEVALUE_IDMODULRECID, MDP);
			MDP.Index = CDDATEVALUE_IDMODULRECID;
			MDP.ObjTag = "IDMODULRECID";
			MDP.Name = "IDMODULRECID";
			MDP.DataType = 1;
			MDP.DBCode = "ID_MODULE_REC_ID";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDDATEVALUE_VALUE, MDP);
			MDP.Index = CDDATEVALUE_VALUE;
			MDP.ObjTag = "VALUE";
			MDP.Name = "VALUE";
			MDP.DataType = 8;
			MDP.DBCode = "VALUE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDDATEVALUE_ISMODELLO, MDP);
			MDP.Index = CDDATEVALUE_ISMODELLO;
			MDP.ObjTag = "ISMODELLO";
			MDP.Name = "ISMODELLO";
			MDP.DataType = 12;
			MDP.DBCode = "ISMODELLO";
		}
		MD.SetNumColl(0);
		return MDOCDDateValue;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDDateValue();
		// Initialises the shared metadata against this document's entry point each time it is
		// requested.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		// Defaults are set before MDOInit.Init is called.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDDateValue CreateCDDateValue(Object mainfrm, Object imdb) {
		// Casts both arguments, throwing ClassCastException on a wrong type; with a null mainfrm
		// the document is never bound.
		return new CDDateValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
