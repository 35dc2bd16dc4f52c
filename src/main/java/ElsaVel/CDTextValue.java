/*
 * Maps one CDATA_TEXT_VALUES row onto five indexed properties and links it to a main frame and an
 * in-memory database. The first frame-bearing SetMainFrm call allocates the slot array and calls
 * the base class. Later calls repeat the base call only for a larger IMDB. Metadata is built once
 * per class and shared. Database access goes through the frame and falls back to the inherited
 * connection if that fails.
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
 * Document object for one row of CDATA_TEXT_VALUES: a text custom data value of a module record.
 */
public class CDTextValue extends IDDocument {
	/**
	 * Written only while it is still null, so the first frame passed in stays for the document's
	 * lifetime.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * Indexes from 1 to MAX_VARS; they double as keys in the metadata property table.
	 */
	public static int CDTEXTVALUE_IDCDATATEXT = 1;
	public static int CDTEXTVALUE_IDCDATAFLD = 2;
	public static int CDTEXTVALUE_IDMODULRECID = 3;
	public static int CDTEXTVALUE_VALUE = 4;
	public static int CDTEXTVALUE_ISMODELLO = 5;
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDTEXTVALUE_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDTEXTVALUE_IDCDATAFLD, NewValue, false); }
	public void setIDMODULRECID(IDVariant NewValue) { ChangePropDirect(CDTEXTVALUE_IDMODULRECID, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(CDTEXTVALUE_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(CDTEXTVALUE_VALUE, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(CDTEXTVALUE_ISMODELLO, NewValue, false); }

	public CDTextValue() {
	}
	public CDTextValue(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Example: with a stored IMDB of DBSize 5, a new one of size 7 is accepted, but one of
		// size 5 is ignored. A null imdb never counts as a change.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			// When a frame is already stored, a later accepted call updates only IMDB and the base
			// class.
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// The slots are allocated on the first accepted call only, so MyMDOInit.Initialize
			// does not run again when IMDB is later replaced.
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
			// A missing frame or a failing frame call ends in the catch, which returns the base
			// class connection for the same Open flag.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOCDTextValue;
	public static synchronized DOMDObj GetDOMD_CDTextValue() {
		if(MDOCDTextValue != null)
			return MDOCDTextValue;
		// Later calls return this same instance, so changes made to it are seen by every
		// CDTextValue.
		DOMDObj MD = MDOCDTextValue = new DOMDObj();
		MD.ObjTag = "CDTextValue";
		MD.UIName = "CD Text Value";
		MD.DBCode = "CDATA_TEXT_VALUES";
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(CDTEXTVALUE_IDCDATATEXT, MDP);
			MDP.Index = CDTEXTVALUE_IDCDATATEXT;
			MDP.ObjTag = "IDCDATATEXT";
			MDP.Name = "IDCDATATEXT";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_TEXT";
			MDP.PK = true;
			// The key is this single counter-flagged property.
			MDP.Counter = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDTEXTVALUE_IDCDATAFLD, MDP);
			MDP.Index = CDTEXTVALUE_IDCDATAFLD;
			MDP.ObjTag = "IDCDATAFLD";
			MDP.Name = "IDCDATAFLD";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CDATA_FLD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDTEXTVALUE_IDMODULRECID, MDP);
			MDP.Index = CDTEXTVALUE_IDMODULRECID;
			MDP.ObjTag = "IDMODULRECID";
			MDP.Name = "IDMODULRECID";
			MDP.DataType = 1;
			MDP.DBCode = "ID_MODULE_REC_ID";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDTEXTVALUE_VALUE, MDP);
			MDP.Index = CDTEXTVALUE_VALUE;
			MDP.ObjTag = "VALUE";
			MDP.Name = "VALUE";
			// Here VALUE is declared with DataType 5, unlike the DataType 1 used for the VALUE
			// column in CDModuleValue.
			MDP.DataType = 5;
			MDP.DBCode = "VALUE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CDTEXTVALUE_ISMODELLO, MDP);
			MDP.Index = CDTEXTVALUE_ISMODELLO;
			MDP.ObjTag = "ISMODELLO";
			MDP.Name = "ISMODELLO";
			// ISMODELLO uses DataType 12, the only property in this table that does.
			MDP.DataType = 12;
			MDP.DBCode = "ISMODELLO";
		}
		MD.SetNumColl(0);
		return MDOCDTextValue;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDTextValue();
		// InitMetadata is given this instance's frame each time, even though the metadata object
		// itself is shared.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDTextValue CreateCDTextValue(Object mainfrm, Object imdb) {
		// Wrong argument types throw ClassCastException at the casts; a null mainfrm means
		// SetMainFrm is skipped.
		return new CDTextValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
