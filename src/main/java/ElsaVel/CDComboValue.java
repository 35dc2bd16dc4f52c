/*
 * Represents one CDATA_COMBO_VALUES row as a document with five index-addressed properties,
 * numbered 1 to 5, held in an inherited array. The constructor or SetMainFrm binds it to a
 * MyWebEntryPoint and an IMDB; the first successful bind allocates the array, and the typed
 * getters and setters then go through GetPropDirect and ChangePropDirect. GetDOMD_CDComboValue
 * lazily builds the column metadata into a static cache that all instances share, and GetMD hands
 * that metadata to IOTConnector before returning it. Connections come from the entry point's
 * QualibusObject, and the base class is used when that call fails.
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
 * Document object for one row of CDATA_COMBO_VALUES: a list choice custom data value of a module record.
 */
public class CDComboValue extends IDDocument {
	/**
	 * Never overwritten once set, even when a larger IMDB arrives later.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDCOMBOVALUE_IDCDATACOMBO = 1;
	public static int CDCOMBOVALUE_IDCDATAFLD = 2;
	public static int CDCOMBOVALUE_IDMODULRECID = 3;
	public static int CDCOMBOVALUE_VALUE = 4;
	public static int CDCOMBOVALUE_ISMODELLO = 5;
	/**
	 * The property array has MAX_VARS + BASE_VARS = 5 slots.
	 */
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDCOMBOVALUE_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDCOMBOVALUE_IDCDATAFLD, NewValue, false); }
	public void setIDMODULRECID(IDVariant NewValue) { ChangePropDirect(CDCOMBOVALUE_IDMODULRECID, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(CDCOMBOVALUE_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(CDCOMBOVALUE_VALUE, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(CDCOMBOVALUE_ISMODELLO, NewValue, false); }

	public CDComboValue() {
	}
	public CDComboValue(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Replaces the stored IMDB only with a non-null one whose DBSize is larger; for example, a
		// stored size of 4 against a new size of 4 gives false.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		// A first call with a null imdb still runs this branch, storing the entry point and
		// leaving IMDB null.
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// The array is not recreated on later rebinds, so property values and the
			// MyMDOInit.Initialize setup survive an IMDB change.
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
			// Any exception here, including a null MainFrm, sends the request to the base class
			// with the same Open flag.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOCDComboValue;
	public static synchronized DOMDObj GetDOMD_CDComboValue() {
		// Because the method is synchronized, the cached object is only handed out after all five
		// properties are set.
		if(MDOCDComboValue != null)
			return MDOCDComboValue;
		DOMDObj MD = MDOCDComboValue = new DOMDObj();
		MD.ObjTag = "CDComboValue";
		MD.UIName = "CD Combo Value";
		MD.DBCode = "CDATA_COMBO_VALUES";
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(CDCOMBOVALUE_IDCDATACOMBO, MDP);
			MDP.Index = CDCOMBOVALUE_IDCDATACOMBO;
			MDP.ObjTag = "IDCDATACOMBO";
			MDP.Name = "IDCDATACOMBO";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_COMBO";
			// The first property is the primary key and is a counter.
			MDP.PK = true;
			MDP.Counter = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDCOMBOVALUE_IDCDATAFLD, MDP);
			MDP.Index = CDCOMBOVALUE_IDCDATAFLD;
			MDP.ObjTag = "IDCDATAFLD";
			MDP.Name = "IDCDATAFLD";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_FLD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDCOMBOVALUE_IDMODULRECID, MDP);
			MDP.Index = CDCOMBOVALUE_IDMODULRECID;
			MDP.ObjTag = "IDMODULRECID";
			MDP.Name = "IDMODULRECID";
			MDP.DataType = 1;
			MDP.DBCode = "ID_MODULE_REC_ID";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDCOMBOVALUE_VALUE, MDP);
			MDP.Index = CDCOMBOVALUE_VALUE;
			MDP.ObjTag = "VALUE";
			MDP.Name = "VALUE";
			MDP.DataType = 5;
			MDP.DBCode = "VALUE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDCOMBOVALUE_ISMODELLO, MDP);
			MDP.Index = CDCOMBOVALUE_ISMODELLO;
			MDP.ObjTag = "ISMODELLO";
			MDP.Name = "ISMODELLO";
			MDP.DataType = 12;
			MDP.DBCode = "ISMODELLO";
		}
		MD.SetNumColl(0);
		return MDOCDComboValue;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDComboValue();
		// The shared cached metadata is passed to IOTConnector.InitMetadata with this document's
		// entry point on every call.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		// InitDefaults runs before MDOInit.Init.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDComboValue CreateCDComboValue(Object mainfrm, Object imdb) {
		// Arguments are cast without checks, so a wrong type throws ClassCastException; a null
		// mainfrm yields an unbound document.
		return new CDComboValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
