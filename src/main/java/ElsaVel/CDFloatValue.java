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
 * Document object for one row of CDATA_FLOAT_VALUES: a decimal custom data value of a module record.
 */
public class CDFloatValue extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDFLOATVALUE_IDCDATAFLOAT = 1;
	public static int CDFLOATVALUE_IDCDATAFLD = 2;
	public static int CDFLOATVALUE_IDMODULRECID = 3;
	public static int CDFLOATVALUE_VALUE = 4;
	public static int CDFLOATVALUE_ISMODELLO = 5;
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDFLOATVALUE_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDFLOATVALUE_IDCDATAFLD, NewValue, false); }
	public void setIDMODULRECID(IDVariant NewValue) { ChangePropDirect(CDFLOATVALUE_IDMODULRECID, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(CDFLOATVALUE_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(CDFLOATVALUE_VALUE, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(CDFLOATVALUE_ISMODELLO, NewValue, false); }

	public CDFloatValue() {
	}
	public CDFloatValue(MyWebEntryPoint w, IMDBObj imdb) {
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
	private static DOMDObj MDOCDFloatValue;
	public static synchronized DOMDObj GetDOMD_CDFloatValue() {
		if(MDOCDFloatValue != null)
			return MDOCDFloatValue;
		DOMDObj MD = MDOCDFloatValue = new DOMDObj();
		MD.ObjTag = "CDFloatValue";
		MD.UIName = "CD Float Value";
		MD.DBCode = "CDATA_FLOAT_VALUES";
		MD.SetNumProp(5);
		AddProp(MD, CDFLOATVALUE_IDCDATAFLOAT, "IDCDATAFLOAT", 1, "ID_CDATA_FLOAT").PK = true;
		MD.GetProp(CDFLOATVALUE_IDCDATAFLOAT).Counter = true;
		AddProp(MD, CDFLOATVALUE_IDCDATAFLD, "IDCDATAFLD", 1, "ID_CDATA_FLD");
		AddProp(MD, CDFLOATVALUE_IDMODULRECID, "IDMODULRECID", 1, "ID_MODULE_REC_ID");
		AddProp(MD, CDFLOATVALUE_VALUE, "VALUE", 4, "VALUE");
		AddProp(MD, CDFLOATVALUE_ISMODELLO, "ISMODELLO", 12, "ISMODELLO");
		MD.SetNumColl(0);
		return MDOCDFloatValue;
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
		DOMDObj MD = GetDOMD_CDFloatValue();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDFloatValue CreateCDFloatValue(Object mainfrm, Object imdb) {
		return new CDFloatValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
