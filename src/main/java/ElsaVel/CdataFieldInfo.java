/*
 * Maps one CDATA_FIELDS row, a key and a type, onto two indexed properties. It links the row to a
 * main frame and in-memory database the same way as the other documents. Its GetDBObj takes a
 * different path: with a frame it does not look at Open, and it has no catch. CreateDocument
 * builds related documents and passes this document's context on to them.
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
 * Document object for one row of CDATA_FIELDS: the definition of a custom data field.
 */
public class CdataFieldInfo extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDATFIELINFO_IDCDATAFLD = 1;
	public static int CDATFIELINFO_TYPE = 2;
	/**
	 * Defined as the highest index, so it equals 2 and follows TYPE if that constant changes.
	 */
	public static int MAX_VARS = CDATFIELINFO_TYPE;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDATFIELINFO_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDATFIELINFO_IDCDATAFLD, NewValue, false); }
	public IDVariant getTYPE() { return GetPropDirect(CDATFIELINFO_TYPE); }

	public CdataFieldInfo() {
	}
	public CdataFieldInfo(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Example: a stored DBSize of 6 is replaced by an imdb of size 9; sizes 6 and below leave
		// it as is.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			if(aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				// Runs only once, together with the allocation of the two-slot array.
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
		// With a frame present this returns DBO() whatever Open is, and exceptions are not caught;
		// the inherited connection is used only when there is no frame.
		return (MainFrm != null) ? MainFrm.QualibusObject.DBO() : super.GetDBObj(Open);
	}

	//Metadata
	private static DOMDObj MDOCdataFieldInfo;
	public static synchronized DOMDObj GetDOMD_CdataFieldInfo() {
		if(MDOCdataFieldInfo != null)
			return MDOCdataFieldInfo;
		DOMDObj MD = MDOCdataFieldInfo = new DOMDObj();
		MD.ObjTag = "CdataFieldInfo";
		MD.UIName = "Cdata Field Info";
		MD.DBCode = "CDATA_FIELDS";
		MD.SetNumProp(2);
		DOMDProp MDP = new DOMDProp();
		MD.SetProp(CDATFIELINFO_IDCDATAFLD, MDP);
		MDP.Index = CDATFIELINFO_IDCDATAFLD;
		MDP.ObjTag = "IDCDATAFLD";
		MDP.Name = "IDCDATAFLD";
		MDP.DataType = 1;
		MDP.DBCode = "ID_CDATA_FLD";
		MDP.PK = true;
		// The key property is the only one marked not nullable.
		MDP.Nullable = false;
		MDP = new DOMDProp();
		MD.SetProp(CDATFIELINFO_TYPE, MDP);
		MDP.Index = CDATFIELINFO_TYPE;
		MDP.ObjTag = "TYPE";
		MDP.Name = "TYPE";
		MDP.DataType = 1;
		// The property TYPE maps to the column CDATA_TYPE; only a getter is exposed for it.
		MDP.DBCode = "CDATA_TYPE";
		MD.SetNumColl(0);
		return MDOCdataFieldInfo;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CdataFieldInfo();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
	public IDDocument CreateDocument(String ClassName) {
		// The generated factory is tried first, then the frame's factory when a frame exists; null
		// comes back if neither produces a document.
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		// The child receives this frame and IMDB, so it uses the same database context.
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CdataFieldInfo CreateCdataFieldInfo(Object mainfrm, Object imdb) {
		// Mismatched argument types throw at the casts.
		return new CdataFieldInfo((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
