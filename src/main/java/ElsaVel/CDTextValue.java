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
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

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
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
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
		DOMDObj MD = MDOCDTextValue = new DOMDObj();
		MD.ObjTag = "CDTextValue";
		MD.UIName = "CD Text Value";
		MD.DBCode = "CDATA_TEXT_VALUES";
		MD.SetNumProp(5);
		AddProp(MD, CDTEXTVALUE_IDCDATATEXT, "IDCDATATEXT", 1, "ID_CDATA_TEXT").PK = true;
		MD.GetProp(CDTEXTVALUE_IDCDATATEXT).Counter = true;
		AddProp(MD, CDTEXTVALUE_IDCDATAFLD, "IDCDATAFLD", 1, "ID_CDATA_FLD");
		AddProp(MD, CDTEXTVALUE_IDMODULRECID, "IDMODULRECID", 1, "ID_MODULE_REC_ID");
		AddProp(MD, CDTEXTVALUE_VALUE, "VALUE", 5, "VALUE");
		AddProp(MD, CDTEXTVALUE_ISMODELLO, "ISMODELLO", 12, "ISMODELLO");
		MD.SetNumColl(0);
		return MDOCDTextValue;
	}
	private static DOMDProp AddProp(DOMDObj MD, int Index, String Tag, int DataType, String DBCode) {
		DOMDProp MDP = new DOMDProp();
		MD.SetProp(Index, MDP);
		MDP.Index = Index;
		MDP.ObjTag = Tag;
		MDP.Name = Tag;
		MDP.DataType = DataType;
		MDP.DBCode = DBCode;
		return MDP;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDTextValue();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDTextValue CreateCDTextValue(Object mainfrm, Object imdb) {
		return new CDTextValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
