/*
 * Wraps one CDATA_INTEGER_VALUES row as a document with five properties held in an inherited array
 * at indices 1 to 5. The caller binds it to a MyWebEntryPoint and an IMDB, through the constructor
 * or SetMainFrm, before using the accessors, because that first bind allocates the array. The
 * column metadata is built once by GetDOMD_CDIntegerValue into a static cache shared across
 * instances and initialised per call in GetMD. Connections come from the entry point's
 * QualibusObject, with the base class used whenever that throws.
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
 * Document object for one row of CDATA_INTEGER_VALUES: an integer custom data value of a module record.
 */
public class CDIntegerValue extends IDDocument {
	/**
	 * Set by the first bind only and never replaced afterwards.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDINTEGVALUE_IDCDATAINTEG = 1;
	public static int CDINTEGVALUE_IDCDATAFLD = 2;
	public static int CDINTEGVALUE_IDMODULRECID = 3;
	public static int CDINTEGVALUE_VALUE = 4;
	public static int CDINTEGVALUE_ISMODELLO = 5;
	/**
	 * The property array has MAX_VARS + BASE_VARS = 5 slots, and the index constants run from 1 to
	 * 5.
	 */
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDINTEGVALUE_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDINTEGVALUE_IDCDATAFLD, NewValue, false); }
	public void setIDMODULRECID(IDVariant NewValue) { ChangePropDirect(CDINTEGVALUE_IDMODULRECID, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(CDINTEGVALUE_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(CDINTEGVALUE_VALUE, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(CDINTEGVALUE_ISMODELLO, NewValue, false); }

	public CDIntegerValue() {
	}
	public CDIntegerValue(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Only a non-null imdb larger than the stored one, or the first one, counts; for example,
		// 1 stored and 2 offered gives true.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		// A bound document ignores calls that bring no larger IMDB.
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// Built once, so a later IMDB swap leaves property values and the MyMDOInit.Initialize
			// setup untouched.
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
			// If MainFrm or QualibusObject is null, the resulting exception sends the call to the
			// base class with the same Open flag.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOCDIntegerValue;
	public static synchronized DOMDObj GetDOMD_CDIntegerValue() {
		// Synchronized lazy initialisation means callers only ever receive the fully populated
		// cache.
		if(MDOCDIntegerValue != null)
			return MDOCDIntegerValue;
		DOMDObj MD = MDOCDIntegerValue = new DOMDObj();
		MD.ObjTag = "CDIntegerValue";
		MD.UIName = "CD Integer Value";
		MD.DBCode = "CDATA_INTEGER_VALUES";
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(CDINTEGVALUE_IDCDATAINTEG, MDP);
			MDP.Index = CDINTEGVALUE_IDCDATAINTEG;
			MDP.ObjTag = "IDCDATAINTEG";
			MDP.Name = "IDCDATAINTEG";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_INTEGER";
			// The first property is the primary key and is a counter.
			MDP.PK = true;
			MDP.Counter = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDINTEGVALUE_IDCDATAFLD, MDP);
			MDP.Index = CDINTEGVALUE_IDCDATAFLD;
			MDP.ObjTag = "IDCDATAFLD";
			MDP.Name = "IDCDATAFLD";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_FLD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDINTEGVALUE_IDMODULRECID, MDP);
			MDP.Index = CDINTEGVALUE_IDMODULRECID;
			MDP.ObjTag = "IDMODULRECID";
			MDP.Name = "IDMODULRECID";
			MDP.DataType = 1;
			MDP.DBCode = "ID_MODULE_REC_ID";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDINTEGVALUE_VALUE, MDP);
			MDP.Index = CDINTEGVALUE_VALUE;
			MDP.ObjTag = "VALUE";
			MDP.Name = "VALUE";
			// VALUE shares the DataType code of the id properties.
			MDP.DataType = 1;
			MDP.DBCode = "VALUE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDINTEGVALUE_ISMODELLO, MDP);
			MDP.Index = CDINTEGVALUE_ISMODELLO;
			MDP.ObjTag = "ISMODELLO";
			MDP.Name = "ISMODELLO";
			MDP.DataType = 12;
			MDP.DBCode = "ISMODELLO";
		}
		MD.SetNumColl(0);
		return MDOCDIntegerValue;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDIntegerValue();
		// Initialises the shared metadata against this document's entry point on every request.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		// Defaults come before MDOInit.Init.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDIntegerValue CreateCDIntegerValue(Object mainfrm, Object imdb) {
		// Unchecked casts throw ClassCastException on wrong types; a null mainfrm means no bind
		// happens.
		return new CDIntegerValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
