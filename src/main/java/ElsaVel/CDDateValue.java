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
 * Document object for one row of CDATA_DATE_VALUES: a date custom data value of a module record.
 */
public class CDDateValue extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int CDDATEVALUE_IDCDATADATE = 1;
	public static int CDDATEVALUE_IDCDATAFLD = 2;
	public static int CDDATEVALUE_IDMODULRECID = 3;
	public static int CDDATEVALUE_VALUE = 4;
	public static int CDDATEVALUE_ISMODELLO = 5;
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDCDATAFLD() { return GetPropDirect(CDDATEVALUE_IDCDATAFLD); }
	public void setIDCDATAFLD(IDVariant NewValue) { ChangePropDirect(CDDATEVALUE_IDCDATAFLD, NewValue, false); }
	public void setIDMODULRECID(IDVariant NewValue) { ChangePropDirect(CDDATEVALUE_IDMODULRECID, NewValue, false); }
	public IDVariant getVALUE() { return GetPropDirect(CDDATEVALUE_VALUE); }
	public void setVALUE(IDVariant NewValue) { ChangePropDirect(CDDATEVALUE_VALUE, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(CDDATEVALUE_ISMODELLO, NewValue, false); }

	public CDDateValue() {
	}
	public CDDateValue(MyWebEntryPoint w, IMDBObj imdb) {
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
	private static DOMDObj MDOCDDateValue;
	public static synchronized DOMDObj GetDOMD_CDDateValue() {
		if(MDOCDDateValue != null)
			return MDOCDDateValue;
		DOMDObj MD = MDOCDDateValue = new DOMDObj();
		MD.ObjTag = "CDDateValue";
		MD.UIName = "CD Date Value";
		MD.DBCode = "CDATA_DATE_VALUES";
		MD.SetNumProp(5);
		AddProp(MD, CDDATEVALUE_IDCDATADATE, "IDCDATADATE", 1, "ID_CDATA_DATE").PK = true;
		MD.GetProp(CDDATEVALUE_IDCDATADATE).Counter = true;
		AddProp(MD, CDDATEVALUE_IDCDATAFLD, "IDCDATAFLD", 1, "ID_CDATA_FLD");
		AddProp(MD, CDDATEVALUE_IDMODULRECID, "IDMODULRECID", 1, "ID_MODULE_REC_ID");
		AddProp(MD, CDDATEVALUE_VALUE, "VALUE", 8, "VALUE");
		AddProp(MD, CDDATEVALUE_ISMODELLO, "ISMODELLO", 12, "ISMODELLO");
		MD.SetNumColl(0);
		return MDOCDDateValue;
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
		DOMDObj MD = GetDOMD_CDDateValue();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CDDateValue CreateCDDateValue(Object mainfrm, Object imdb) {
		return new CDDateValue((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
