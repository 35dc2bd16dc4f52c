/*
 * Maps one CDATA_MODULE_VALUES row onto five indexed properties and attaches it to a main frame
 * and an in-memory database (IMDB). SetMainFrm does the one-time slot allocation and passes the
 * context to the base class. It runs again only when a larger IMDB arrives. GetMD hands out one
 * static metadata object shared by all instances, and GetDBObj reaches the database through the
 * stored frame. Instances come from CreateCDModuleValue or the constructors, which attach a
 * context only when a frame is given.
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
 * Document object for one row of CDATA_MODULE_VALUES: a module record (its ID) custom data value of a module record.
 */
public class CDModuleValue extends IDDocument {
	/**
	 * Set by the first SetMainFrm call that runs its body, and never reassigned after that;
	 * GetDBObj goes through it to reach the database.
	 */
	private MyWebEntryPoint MainFrm;
	/**
	 * Replaced each time SetMainFrm lets a call through, so it holds the largest IMDB seen so far;
	 * a first call without an imdb leaves it null.
	 */
	private IMDBObj IMDB;

	/**
	 * Property indexes start at 1 and run up to MAX_VARS; the same numbers key the metadata
	 * entries built in GetDOMD_CDModuleValue.
	 */
	public static int CDMODULVALUE_IDCDATAMODUL = 1;
	public static int CDMODULVALUE_IDCDATAFLD = 2;
	public static int CDMODULVALUE_IDMODULRECID = 3;
	public static int CDMODULVALUE_VALUE = 4;
	public static int CDMODULVALUE_ISMODELLO = 5;
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDMODULVALUE_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDMODULVALUE_IDCDATAFLD, NewValue, false); }
	public void setIDMODULRECID(IDVariant NewValue) { ChangePropDirect(CDMODULVALUE_IDMODULRECID, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(CDMODULVALUE_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(CDMODULVALUE_VALUE, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(CDMODULVALUE_ISMODELLO, NewValue, false); }

	public CDModuleValue() {
	}
	public CDModuleValue(MyWebEntryPoint w, IMDBObj imdb) {
		// With no frame nothing is attached, so the document ends up like one built by the
		// no-argument constructor.
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// True only for a non-null imdb that is either the first one or larger by DBSize than the
		// stored one. With a stored size of 10, an argument of size 12 counts, while one of size
		// 10 or 8 does not.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// The slot array is built once, with MAX_VARS + BASE_VARS = 5 entries, and
			// MyMDOInit.Initialize runs only right after that allocation.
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
			// Open picks DBO(), otherwise GetDB(). Any exception, including the one raised when no
			// frame is set, falls back to the inherited connection.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOCDModuleValue;
	public static synchronized DOMDObj GetDOMD_CDModuleValue() {
		if(MDOCDModuleValue != null)
			return MDOCDModuleValue;
		// The cache field is assigned before the properties are filled in; because the method is
		// synchronized, other callers wait until the build is complete.
		DOMDObj MD = MDOCDModuleValue = new DOMDObj();
		MD.ObjTag = "CDModuleValue";
		MD.UIName = "CD Module Value";
		MD.DBCode = "CDATA_MODULE_VALUES";
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(CDMODULVALUE_IDCDATAMODUL, MDP);
			MDP.Index = CDMODULVALUE_IDCDATAMODUL;
			MDP.ObjTag = "IDCDATAMODUL";
			MDP.Name = "IDCDATAMODUL";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_MODULE";
			// This property alone is the key, and it is also flagged as a counter.
			MDP.PK = true;
			MDP.Counter = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDMODULVALUE_IDCDATAFLD, MDP);
			MDP.Index = CDMODULVALUE_IDCDATAFLD;
			MDP.ObjTag = "IDCDATAFLD";
			MDP.Name = "IDCDATAFLD";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_FLD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDMODULVALUE_IDMODULRECID, MDP);
			MDP.Index = CDMODULVALUE_IDMODULRECID;
			MDP.ObjTag = "IDMODULRECID";
			MDP.Name = "IDMODULRECID";
			MDP.DataType = 1;
			MDP.DBCode = "ID_MODULE_REC_ID";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDMODULVALUE_VALUE, MDP);
			MDP.Index = CDMODULVALUE_VALUE;
			MDP.ObjTag = "VALUE";
			MDP.Name = "VALUE";
			MDP.DataType = 1;
			MDP.DBCode = "VALUE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDMODULVALUE_ISMODELLO, MDP);
			MDP.Index = CDMODULVALUE_ISMODELLO;
			MDP.ObjTag = "ISMODELLO";
			MDP.Name = "ISMODELLO";
			// ISMODELLO uses DataType 12, while the other four properties use 1.
			MDP.DataType = 12;
			MDP.DBCode = "ISMODELLO";
		}
		MD.SetNumColl(0);
		return MDOCDModuleValue;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDModuleValue();
		// The shared metadata is passed to IOTConnector with this document's frame on every call,
		// not only the first.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		// InitDefaults runs first, then MDOInit.Init receives this document.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDModuleValue CreateCDModuleValue(Object mainfrm, Object imdb) {
		// Arguments of other types make the casts throw ClassCastException; a null mainfrm gives a
		// document with no context attached.
		return new CDModuleValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
