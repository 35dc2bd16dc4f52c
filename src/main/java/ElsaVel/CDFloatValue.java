/*
 * Maps one CDATA_FLOAT_VALUES row to a document with five properties kept in an inherited array
 * and addressed by the constants 1 to 5. Binding to a MyWebEntryPoint and an IMDB, through the
 * constructor or SetMainFrm, has to happen first, since the first bind allocates the array the
 * accessors rely on. GetDOMD_CDFloatValue fills a static metadata cache once for all instances,
 * and GetMD passes it to IOTConnector on each request. GetDBObj asks the entry point's
 * QualibusObject for a connection and defers to the base class if that fails.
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
 * Document object for one row of CDATA_FLOAT_VALUES: a decimal custom data value of a module record.
 */
public class CDFloatValue extends IDDocument {
	/**
	 * Kept from the first bind; SetMainFrm never replaces a non-null value.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * These indices must agree with the SetProp slots in GetDOMD_CDFloatValue, and the last one
	 * equals MAX_VARS.
	 */
	public static int CDFLOATVALUE_IDCDATAFLOAT = 1;
	public static int CDFLOATVALUE_IDCDATAFLD = 2;
	public static int CDFLOATVALUE_IDMODULRECID = 3;
	public static int CDFLOATVALUE_VALUE = 4;
	public static int CDFLOATVALUE_ISMODELLO = 5;
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDFLOATVALUE_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDFLOATVALUE_IDCDATAFLD, NewValue, false); }
	public void setIDMODULRECID(IDVariant NewValue) { ChangePropDirect(CDFLOATVALUE_IDMODULRECID, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(CDFLOATVALUE_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(CDFLOATVALUE_VALUE, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(CDFLOATVALUE_ISMODELLO, NewValue, false); }

	public CDFloatValue() {
	}
	public CDFloatValue(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Only a larger DBSize counts as a change; for example, 5 stored and 5 offered gives
		// false, so the call is skipped once MainFrm is set.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			// On a rebind only IMDB is replaced; the entry point stays the original one.
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// The array of MAX_VARS + BASE_VARS = 5 slots is created once, so a rebind keeps the
			// values already set.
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
			// Any exception, such as a null MainFrm or QualibusObject, falls through to the base
			// class with the same Open flag.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOCDFloatValue;
	public static synchronized DOMDObj GetDOMD_CDFloatValue() {
		// Because the method is synchronized, the first caller finishes building all five
		// properties before any other caller sees the cache.
		if(MDOCDFloatValue != null)
			return MDOCDFloatValue;
		DOMDObj MD = MDOCDFloatValue = new DOMDObj();
		MD.ObjTag = "CDFloatValue";
		MD.UIName = "CD Float Value";
		MD.DBCode = "CDATA_FLOAT_VALUES";
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(CDFLOATVALUE_IDCDATAFLOAT, MDP);
			MDP.Index = CDFLOATVALUE_IDCDATAFLOAT;
			MDP.ObjTag = "IDCDATAFLOAT";
			MDP.Name = "IDCDATAFLOAT";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_FLOAT";
			// The first property is the primary key and is a counter.
			MDP.PK = true;
			MDP.Counter = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDFLOATVALUE_IDCDATAFLD, MDP);
			MDP.Index = CDFLOATVALUE_IDCDATAFLD;
			MDP.ObjTag = "IDCDATAFLD";
			MDP.Name = "IDCDATAFLD";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_FLD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDFLOATVALUE_IDMODULRECID, MDP);
			MDP.Index = CDFLOATVALUE_IDMODULRECID;
			MDP.ObjTag = "IDMODULRECID";
			MDP.Name = "IDMODULRECID";
			MDP.DataType = 1;
			MDP.DBCode = "ID_MODULE_REC_ID";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDFLOATVALUE_VALUE, MDP);
			MDP.Index = CDFLOATVALUE_VALUE;
			MDP.ObjTag = "VALUE";
			MDP.Name = "VALUE";
			MDP.DataType = 4;
			MDP.DBCode = "VALUE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDFLOATVALUE_ISMODELLO, MDP);
			MDP.Index = CDFLOATVALUE_ISMODELLO;
			MDP.ObjTag = "ISMODELLO";
			MDP.Name = "ISMODELLO";
			MDP.DataType = 12;
			MDP.DBCode = "ISMODELLO";
		}
		MD.SetNumColl(0);
		return MDOCDFloatValue;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDFloatValue();
		// The same cached metadata object is initialised against this document's entry point on
		// every call.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		// InitDefaults must precede MDOInit.Init.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDFloatValue CreateCDFloatValue(Object mainfrm, Object imdb) {
		// The casts throw ClassCastException on wrong types; a null mainfrm leaves the document
		// unbound and without a property array.
		return new CDFloatValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
