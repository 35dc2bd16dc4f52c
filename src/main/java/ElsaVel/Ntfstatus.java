/*
 * Maps one NTF_STATUS row to a document with three indexed properties and a composite key of
 * recipient and notification type. SetMainFrm binds the document to a web entry point and an
 * in-memory store, and allocates the property array the first time it runs. The metadata, built
 * once by GetDOMD_Ntfstatus, maps each index to its column. GetDBObj reaches the database through
 * the bound entry point.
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
 * Document object for one row of NTF_STATUS: the state of one notification type for a recipient.
 */
public class Ntfstatus extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * Indexes start at 1. MAX_VARS must equal the highest index, and the literal passed to
	 * SetNumProp in the metadata must change with it.
	 */
	public static int NTFSTATUS_IDRECIPIENT = 1;
	public static int NTFSTATUS_NOTIFICATYPE = 2;
	public static int NTFSTATUS_STATUS = 3;
	public static int MAX_VARS = 3;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public void setIDRECIPIENT(IDVariant NewValue) { ChangePropDirect(NTFSTATUS_IDRECIPIENT, NewValue, false); }
	public void setNOTIFICATYPE(IDVariant NewValue) { ChangePropDirect(NTFSTATUS_NOTIFICATYPE, NewValue, false); }
	public void setSTATUS(IDVariant NewValue) { ChangePropDirect(NTFSTATUS_STATUS, NewValue, false); }

	public Ntfstatus() {
	}
	public Ntfstatus(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Only a non-null, larger store replaces the held one. Holding a store of DBSize 4, a
		// store of size 6 rebinds, while one of size 3 is ignored.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			// The first entry point is kept. Later calls only refresh IMDB.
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
	private static DOMDObj MDONtfstatus;
	public static synchronized DOMDObj GetDOMD_Ntfstatus() {
		if(MDONtfstatus != null)
			return MDONtfstatus;
		DOMDObj MD = MDONtfstatus = new DOMDObj();
		MD.ObjTag = "Ntfstatus";
		MD.UIName = "Ntf status";
		MD.DBCode = "NTF_STATUS";
		MD.SetNumProp(3);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFSTATUS_IDRECIPIENT, MDP);
			MDP.Index = NTFSTATUS_IDRECIPIENT;
			MDP.ObjTag = "IDRECIPIENT";
			MDP.Name = "IDRECIPIENT";
			MDP.DataType = 1;
			MDP.DBCode = "ID_RECIPIENT";
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFSTATUS_NOTIFICATYPE, MDP);
			MDP.Index = NTFSTATUS_NOTIFICATYPE;
			MDP.ObjTag = "NOTIFICATYPE";
			MDP.Name = "NOTIFICATYPE";
			MDP.DataType = 5;
			MDP.DBCode = "NOTIFICATION_TYPE";
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFSTATUS_STATUS, MDP);
			MDP.Index = NTFSTATUS_STATUS;
			MDP.ObjTag = "STATUS";
			MDP.Name = "STATUS";
			MDP.DataType = 1;
			MDP.DBCode = "STATUS";
		}
		MD.SetNumColl(0);
		return MDONtfstatus;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_Ntfstatus();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static Ntfstatus CreateNtfstatus(Object mainfrm, Object imdb) {
		return new Ntfstatus((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
