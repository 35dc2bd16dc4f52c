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
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDINTEGVALUE_IDCDATAINTEG = 1;
	public static int CDINTEGVALUE_IDCDATAFLD = 2;
	public static int CDINTEGVALUE_IDMODULRECID = 3;
	public static int CDINTEGVALUE_VALUE = 4;
	public static int CDINTEGVALUE_ISMODELLO = 5;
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
	private static DOMDObj MDOCDIntegerValue;
	public static synchronized DOMDObj GetDOMD_CDIntegerValue() {
		if(MDOCDIntegerValue != null)
			return MDOCDIntegerValue;
		DOMDObj MD = MDOCDIntegerValue = new DOMDObj();
		MD.ObjTag = "CDIntegerValue";
		MD.UIName = "CD Integer Value";
		MD.DBCode = "CDATA_INTEGER_VALUES";
		MD.SetNumProp(5);
		AddProp(MD, CDINTEGVALUE_IDCDATAINTEG, "IDCDATAINTEG", 1, "ID_CDATA_INTEGER").PK = true;
		MD.GetProp(CDINTEGVALUE_IDCDATAINTEG).Counter = true;
		AddProp(MD, CDINTEGVALUE_IDCDATAFLD, "IDCDATAFLD", 1, "ID_CDATA_FLD");
		AddProp(MD, CDINTEGVALUE_IDMODULRECID, "IDMODULRECID", 1, "ID_MODULE_REC_ID");
		AddProp(MD, CDINTEGVALUE_VALUE, "VALUE", 1, "VALUE");
		AddProp(MD, CDINTEGVALUE_ISMODELLO, "ISMODELLO", 12, "ISMODELLO");
		MD.SetNumColl(0);
		return MDOCDIntegerValue;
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
		DOMDObj MD = GetDOMD_CDIntegerValue();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDIntegerValue CreateCDIntegerValue(Object mainfrm, Object imdb) {
		return new CDIntegerValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
