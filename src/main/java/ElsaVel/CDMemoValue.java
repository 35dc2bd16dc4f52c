/*
 * Represents one CDATA_MEMO_VALUES row as a document whose five columns are properties stored in
 * an inherited array under indices 1 to 5. It must be bound to a MyWebEntryPoint and an IMDB
 * first, through the constructor or SetMainFrm, since the first bind creates the array behind the
 * accessors. GetDOMD_CDMemoValue fills a static metadata cache once for all instances, and GetMD
 * passes it to IOTConnector on each call. GetDBObj takes its connection from the entry point's
 * QualibusObject and falls back to the base class on any exception.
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
 * Document object for one row of CDATA_MEMO_VALUES: a long text custom data value of a module record.
 */
public class CDMemoValue extends IDDocument {
	/**
	 * Kept from the first bind; rebinding never changes it.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDMEMOVALUE_IDCDATAMEMO = 1;
	public static int CDMEMOVALUE_IDCDATAFLD = 2;
	public static int CDMEMOVALUE_IDMODULRECID = 3;
	public static int CDMEMOVALUE_VALUE = 4;
	public static int CDMEMOVALUE_ISMODELLO = 5;
	/**
	 * Sets the five-slot size of the property array, matching the highest index constant.
	 */
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDMEMOVALUE_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDMEMOVALUE_IDCDATAFLD, NewValue, false); }
	public void setIDMODULRECID(IDVariant NewValue) { ChangePropDirect(CDMEMOVALUE_IDMODULRECID, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(CDMEMOVALUE_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(CDMEMOVALUE_VALUE, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(CDMEMOVALUE_ISMODELLO, NewValue, false); }

	public CDMemoValue() {
	}
	public CDMemoValue(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Only a non-null imdb can trigger a rebind, and only if none is stored or its DBSize is
		// larger; for example, 8 stored and 8 offered gives false.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		// Calls on a bound document without a larger IMDB are skipped completely.
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// The array is allocated once, so values set before a rebind are kept.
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
			// A null MainFrm throws here, and the catch then returns the base class connection for
			// the same Open flag.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOCDMemoValue;
	public static synchronized DOMDObj GetDOMD_CDMemoValue() {
		// Synchronized, so no caller can see the cache before all five properties are in place.
		if(MDOCDMemoValue != null)
			return MDOCDMemoValue;
		DOMDObj MD = MDOCDMemoValue = new DOMDObj();
		MD.ObjTag = "CDMemoValue";
		MD.UIName = "CD Memo Value";
		MD.DBCode = "CDATA_MEMO_VALUES";
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(CDMEMOVALUE_IDCDATAMEMO, MDP);
			MDP.Index = CDMEMOVALUE_IDCDATAMEMO;
			MDP.ObjTag = "IDCDATAMEMO";
			MDP.Name = "IDCDATAMEMO";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_MEMO";
			// The first property is the primary key and is a counter.
			MDP.PK = true;
			MDP.Counter = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDMEMOVALUE_IDCDATAFLD, MDP);
			MDP.Index = CDMEMOVALUE_IDCDATAFLD;
			MDP.ObjTag = "IDCDATAFLD";
			MDP.Name = "IDCDATAFLD";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_FLD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDMEMOVALUE_IDMODULRECID, MDP);
			MDP.Index = CDMEMOVALUE_IDMODULRECID;
			MDP.ObjTag = "IDMODULRECID";
			MDP.Name = "IDMODULRECID";
			MDP.DataType = 1;
			MDP.DBCode = "ID_MODULE_REC_ID";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDMEMOVALUE_VALUE, MDP);
			MDP.Index = CDMEMOVALUE_VALUE;
			MDP.ObjTag = "VALUE";
			MDP.Name = "VALUE";
			MDP.DataType = 9;
			MDP.DBCode = "VALUE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDMEMOVALUE_ISMODELLO, MDP);
			MDP.Index = CDMEMOVALUE_ISMODELLO;
			MDP.ObjTag = "ISMODELLO";
			MDP.Name = "ISMODELLO";
			MDP.DataType = 12;
			MDP.DBCode = "ISMODELLO";
		}
		MD.SetNumColl(0);
		return MDOCDMemoValue;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDMemoValue();
		// The shared cached metadata is initialised against this document's entry point each time.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		// InitDefaults precedes MDOInit.Init.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDMemoValue CreateCDMemoValue(Object mainfrm, Object imdb) {
		// Throws ClassCastException on wrong argument types; with a null mainfrm the document
		// stays unbound.
		return new CDMemoValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
