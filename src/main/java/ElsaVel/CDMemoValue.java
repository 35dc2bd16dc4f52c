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
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDMEMOVALUE_IDCDATAMEMO = 1;
	public static int CDMEMOVALUE_IDCDATAFLD = 2;
	public static int CDMEMOVALUE_IDMODULRECID = 3;
	public static int CDMEMOVALUE_VALUE = 4;
	public static int CDMEMOVALUE_ISMODELLO = 5;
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
	private static DOMDObj MDOCDMemoValue;
	public static synchronized DOMDObj GetDOMD_CDMemoValue() {
		if(MDOCDMemoValue != null)
			return MDOCDMemoValue;
		DOMDObj MD = MDOCDMemoValue = new DOMDObj();
		MD.ObjTag = "CDMemoValue";
		MD.UIName = "CD Memo Value";
		MD.DBCode = "CDATA_MEMO_VALUES";
		MD.SetNumProp(5);
		AddProp(MD, CDMEMOVALUE_IDCDATAMEMO, "IDCDATAMEMO", 1, "ID_CDATA_MEMO").PK = true;
		MD.GetProp(CDMEMOVALUE_IDCDATAMEMO).Counter = true;
		AddProp(MD, CDMEMOVALUE_IDCDATAFLD, "IDCDATAFLD", 1, "ID_CDATA_FLD");
		AddProp(MD, CDMEMOVALUE_IDMODULRECID, "IDMODULRECID", 1, "ID_MODULE_REC_ID");
		AddProp(MD, CDMEMOVALUE_VALUE, "VALUE", 9, "VALUE");
		AddProp(MD, CDMEMOVALUE_ISMODELLO, "ISMODELLO", 12, "ISMODELLO");
		MD.SetNumColl(0);
		return MDOCDMemoValue;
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
		DOMDObj MD = GetDOMD_CDMemoValue();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDMemoValue CreateCDMemoValue(Object mainfrm, Object imdb) {
		return new CDMemoValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
