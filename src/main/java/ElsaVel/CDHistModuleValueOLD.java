/*
 * Holds one CDATA_HIST_MODULE_VALUES row as a document whose five properties, indexed 1 to 5, tie
 * a stored value to a history list row and a custom data field. Binding to a MyWebEntryPoint and
 * an IMDB through the constructor or SetMainFrm comes first, because the first bind creates the
 * property array. GetDOMD_CDHistModuleValueOLD builds the column metadata once into a static
 * cache, and GetMD initialises it through IOTConnector per request. When bound, GetDBObj always
 * uses the entry point's DBO(). CreateDocument builds related documents by class name and binds
 * them to the same entry point and IMDB.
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
 * Document object for one row of CDATA_HIST_MODULE_VALUES: a module value (the id of the linked
 * record) kept by a history revision (CDHistListOLD).
 */
public class CDHistModuleValueOLD extends IDDocument {
	/**
	 * Only ever set once; a rebind with a larger IMDB keeps the original entry point.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDHISMODVAOL_IDCDAHISMOVA = 1;
	public static int CDHISMODVAOL_IDCDATHISLIS = 2;
	public static int CDHISMODVAOL_IDCDATAFLD = 3;
	public static int CDHISMODVAOL_DATA = 4;
	public static int CDHISMODVAOL_IDDOMANDE = 5;
	/**
	 * Follows the value of the last index constant at class load, so the array has five slots.
	 */
	public static int MAX_VARS = CDHISMODVAOL_IDDOMANDE;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATHISLIS() { return GetPropDirect(CDHISMODVAOL_IDCDATHISLIS); }
	public void setIDCDATHISLIS(IDVariant NewValue) { ChangePropDirect(CDHISMODVAOL_IDCDATHISLIS, NewValue, false); }
	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDHISMODVAOL_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDHISMODVAOL_IDCDATAFLD, NewValue, false); }
	public IDVariant getDATA() { return GetPropDirect(CDHISMODVAOL_DATA); }
	public void setDATA(IDVariant NewValue) { ChangePropDirect(CDHISMODVAOL_DATA, NewValue, false); }

	public CDHistModuleValueOLD() {
	}
	public CDHistModuleValueOLD(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// True only for a non-null imdb when none is stored or its DBSize exceeds the stored one;
		// for example, 6 stored and 4 offered gives false.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		// If the document is already bound and no larger IMDB arrives, nothing here runs,
		// including the base class call.
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// One-time allocation, so values survive when IMDB is replaced.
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
		// The Open flag only matters when MainFrm is null and the base class handles the request;
		// any exception from DBO() reaches the caller.
		return (MainFrm != null) ? MainFrm.QualibusObject.DBO() : super.GetDBObj(Open);
	}

	//Metadata
	private static DOMDObj MDOCDHistModuleValueOLD;
	public static synchronized DOMDObj GetDOMD_CDHistModuleValueOLD() {
		// The method is synchronized, so the static cache is never seen half built by another
		// caller.
		if(MDOCDHistModuleValueOLD != null)
			return MDOCDHistModuleValueOLD;
		DOMDObj MD = MDOCDHistModuleValueOLD = new DOMDObj();
		MD.ObjTag = "CDHistModuleValueOLD";
		MD.UIName = "CD Hist Module Value OLD";
		MD.DBCode = "CDATA_HIST_MODULE_VALUES";
		MD.SetNumProp(5);
		DOMDProp MDP;
		MDP = new DOMDProp();
		MD.SetProp(CDHISMODVAOL_IDCDAHISMOVA, MDP);
		MDP.Index = CDHISMODVAOL_IDCDAHISMOVA;
		MDP.ObjTag = "IDCDAHISMOVA";
		MDP.Name = "IDCDAHISMOVA";
		MDP.DataType = 1;
		MDP.DBCode = "ID_CDATA_HIST_MODULE_VALUES";
		// The key is the primary key, a counter and the only property marked non-nullable.
		MDP.PK = true;
		MDP.Nullable = false;
		MDP.Counter = true;
		MDP = new DOMDProp();
		MD.SetProp(CDHISMODVAOL_IDCDATHISLIS, MDP);
		MDP.Index = CDHISMODVAOL_IDCDATHISLIS;
		MDP.ObjTag = "IDCDATHISLIS";
		MDP.Name = "IDCDATHISLIS";
		MDP.DataType = 1;
		MDP.DBCode = "ID_CDATA_HIST_LIST";
		MDP = new DOMDProp();
		MD.SetProp(CDHISMODVAOL_IDCDATAFLD, MDP);
		MDP.Index = CDHISMODVAOL_IDCDATAFLD;
		MDP.ObjTag = "IDCDATAFLD";
		MDP.Name = "IDCDATAFLD";
		MDP.DataType = 1;
		MDP.DBCode = "ID_CDATA_FLD";
		MDP = new DOMDProp();
		MD.SetProp(CDHISMODVAOL_DATA, MDP);
		MDP.Index = CDHISMODVAOL_DATA;
		MDP.ObjTag = "DATA";
		MDP.Name = "DATA";
		// DATA uses the same DataType code as the id properties.
		MDP.DataType = 1;
		MDP.DBCode = "DATA";
		MDP = new DOMDProp();
		MD.SetProp(CDHISMODVAOL_IDDOMANDE, MDP);
		MDP.Index = CDHISMODVAOL_IDDOMANDE;
		MDP.ObjTag = "IDDOMANDE";
		MDP.Name = "IDDOMANDE";
		MDP.DataType = 1;
		MDP.DBCode = "ID_DOMANDE";
		MD.SetNumColl(0);
		return MDOCDHistModuleValueOLD;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDHistModuleValueOLD();
		// Initialises the one shared metadata object against this document's entry point on each
		// call.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
	public IDDocument CreateDocument(String ClassName) {
		// Falls back to the entry point only when MyMDOInit returns null and MainFrm is set; any
		// document found is bound to this document's MainFrm and IMDB, otherwise null is returned.
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}

	public void Init() throws Exception {
		// InitDefaults runs before MDOInit.Init.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDHistModuleValueOLD CreateCDHistModuleValueOLD(Object mainfrm, Object imdb) {
		// Wrong argument types throw ClassCastException; a null mainfrm gives an unbound document.
		return new CDHistModuleValueOLD((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
