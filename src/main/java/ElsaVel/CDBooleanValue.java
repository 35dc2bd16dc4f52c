/*
 * Wraps one CDATA_BOOLEAN_VALUES row as a document whose five columns are properties stored in an
 * array and addressed by the index constants 1 to 5. Before any property is used, the caller
 * attaches the owning MyWebEntryPoint and IMDB through the constructor or SetMainFrm, which
 * allocates that array once. The typed accessors then read and write slots by index. The column
 * layout is built once by GetDOMD_CDBooleanValue and cached in a static field that every instance
 * shares. Database access goes through the entry point's QualibusObject and falls back to the base
 * class on any exception.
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
 * Document object for one row of CDATA_BOOLEAN_VALUES: a yes/no (Y/N) custom data value of a module record.
 */
public class CDBooleanValue extends IDDocument {
	/**
	 * Set only on the first SetMainFrm call that finds it null; later calls never replace it.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * Property indices start at 1 and must match the SetProp slots used in GetDOMD_CDBooleanValue.
	 */
	public static int CDBOOLEVALUE_IDCDATABOOLE = 1;
	public static int CDBOOLEVALUE_IDCDATAFLD = 2;
	public static int CDBOOLEVALUE_IDMODULRECID = 3;
	public static int CDBOOLEVALUE_VALUE = 4;
	public static int CDBOOLEVALUE_ISMODELLO = 5;
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDBOOLEVALUE_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDBOOLEVALUE_IDCDATAFLD, NewValue, false); }
	public void setIDMODULRECID(IDVariant NewValue) { ChangePropDirect(CDBOOLEVALUE_IDMODULRECID, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(CDBOOLEVALUE_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(CDBOOLEVALUE_VALUE, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(CDBOOLEVALUE_ISMODELLO, NewValue, false); }

	public CDBooleanValue() {
	}
	public CDBooleanValue(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// True only for a non-null imdb that is either the first one or reports a larger DBSize
		// than the stored one; for example, stored size 3 and new size 5 gives true, while new
		// size 3 gives false.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		// Once MainFrm is set, a call with a null, equal or smaller IMDB does nothing, not even
		// the base class call.
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// The array holds MAX_VARS + BASE_VARS = 5 slots and is built only once, so a later
			// IMDB swap neither reallocates it nor runs MyMDOInit.Initialize again.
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
			// Open picks DBO(), otherwise GetDB(); a null MainFrm or QualibusObject throws here
			// and is handled by the catch.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOCDBooleanValue;
	public static synchronized DOMDObj GetDOMD_CDBooleanValue() {
		if(MDOCDBooleanValue != null)
			return MDOCDBooleanValue;
		// The static field is assigned before its properties are filled, but because the method is
		// synchronized other callers wait until the build ends.
		DOMDObj MD = MDOCDBooleanValue = new DOMDObj();
		MD.ObjTag = "CDBooleanValue";
		MD.UIName = "CD Boolean Value";
		MD.DBCode = "CDATA_BOOLEAN_VALUES";
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(CDBOOLEVALUE_IDCDATABOOLE, MDP);
			MDP.Index = CDBOOLEVALUE_IDCDATABOOLE;
			MDP.ObjTag = "IDCDATABOOLE";
			MDP.Name = "IDCDATABOOLE";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_BOOLEAN";
			// The first property is the primary key and is a counter.
			MDP.PK = true;
			MDP.Counter = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDBOOLEVALUE_IDCDATAFLD, MDP);
			MDP.Index = CDBOOLEVALUE_IDCDATAFLD;
			MDP.ObjTag = "IDCDATAFLD";
			MDP.Name = "IDCDATAFLD";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_FLD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDBOOLEVALUE_IDMODULRECID, MDP);
			MDP.Index = CDBOOLEVALUE_IDMODULRECID;
			MDP.ObjTag = "IDMODULRECID";
			MDP.Name = "IDMODULRECID";
			MDP.DataType = 1;
			MDP.DBCode = "ID_MODULE_REC_ID";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDBOOLEVALUE_VALUE, MDP);
			MDP.Index = CDBOOLEVALUE_VALUE;
			MDP.ObjTag = "VALUE";
			MDP.Name = "VALUE";
			MDP.DataType = 12;
			MDP.DBCode = "VALUE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDBOOLEVALUE_ISMODELLO, MDP);
			MDP.Index = CDBOOLEVALUE_ISMODELLO;
			MDP.ObjTag = "ISMODELLO";
			MDP.Name = "ISMODELLO";
			MDP.DataType = 12;
			MDP.DBCode = "ISMODELLO";
		}
		MD.SetNumColl(0);
		return MDOCDBooleanValue;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDBooleanValue();
		// Every call passes the one shared metadata object to IOTConnector.InitMetadata along with
		// this document's entry point.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		// Defaults are applied before MDOInit.Init runs.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDBooleanValue CreateCDBooleanValue(Object mainfrm, Object imdb) {
		// Throws ClassCastException if the arguments have the wrong types; a null mainfrm leaves
		// the document without an entry point or a property array.
		return new CDBooleanValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
