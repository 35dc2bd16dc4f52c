/*
 * Maps one CES_DOCUMENTI row onto three indexed properties, two of which form the key. The
 * document is linked to a main frame and in-memory database through a guarded SetMainFrm that
 * allocates slots once. It reads shared, lazily built static metadata and gets its database
 * connection from the frame, with a base class fallback.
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
 * Document object for one row of CES_DOCUMENTI: a document linked to an asset, at a revision or none.
 */
public class CESDOCUMENTI extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * The property ID maps to the column ID_CESPITE, not to a column called ID.
	 */
	public static int CESDOCUMENTI_ID = 1;
	public static int CESDOCUMENTI_IDDOCUMENTO = 2;
	public static int CESDOCUMENTI_IDREVISIONE = 3;
	public static int MAX_VARS = 3;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public void setID(IDVariant NewValue) { ChangePropDirect(CESDOCUMENTI_ID, NewValue, false); }
	public IDVariant getIDDOCUMENTO() { return GetPropDirect(CESDOCUMENTI_IDDOCUMENTO); }
	public void setIDDOCUMENTO(IDVariant NewValue) { ChangePropDirect(CESDOCUMENTI_IDDOCUMENTO, NewValue, false); }
	public void setIDREVISIONE(IDVariant NewValue) { ChangePropDirect(CESDOCUMENTI_IDREVISIONE, NewValue, false); }

	public CESDOCUMENTI() {
	}
	public CESDOCUMENTI(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Example: with no IMDB stored yet, any non-null imdb is accepted; after that, only a
		// larger DBSize replaces it.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			if(aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			// The guard above decides whether this call happens at all, so repeated calls with the
			// same or a smaller IMDB leave the base class alone.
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
			// If the frame is null, the resulting NullPointerException is caught and the base
			// connection is returned.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOCESDOCUMENTI;
	public static synchronized DOMDObj GetDOMD_CESDOCUMENTI() {
		if(MDOCESDOCUMENTI != null)
			return MDOCESDOCUMENTI;
		DOMDObj MD = MDOCESDOCUMENTI = new DOMDObj();
		MD.ObjTag = "CESDOCUMENTI";
		MD.UIName = "CES DOCUMENTI";
		MD.DBCode = "CES_DOCUMENTI";
		MD.SetNumProp(3);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(CESDOCUMENTI_ID, MDP);
			MDP.Index = CESDOCUMENTI_ID;
			MDP.ObjTag = "ID";
			MDP.Name = "ID";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CESPITE";
			// ID and IDDOCUMENTO together form the key; IDREVISIONE further down is not marked PK.
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CESDOCUMENTI_IDDOCUMENTO, MDP);
			MDP.Index = CESDOCUMENTI_IDDOCUMENTO;
			MDP.ObjTag = "IDDOCUMENTO";
			MDP.Name = "IDDOCUMENTO";
			MDP.DataType = 1;
			MDP.DBCode = "ID_DOCUMENTO";
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CESDOCUMENTI_IDREVISIONE, MDP);
			MDP.Index = CESDOCUMENTI_IDREVISIONE;
			MDP.ObjTag = "IDREVISIONE";
			MDP.Name = "IDREVISIONE";
			MDP.DataType = 1;
			MDP.DBCode = "ID_REVISIONE";
		}
		MD.SetNumColl(0);
		return MDOCESDOCUMENTI;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CESDOCUMENTI();
		// Each call passes the shared metadata through IOTConnector.InitMetadata with this
		// instance's frame.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		// Inherited defaults are applied first, then MDOInit.Init is called with this document.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CESDOCUMENTI CreateCESDOCUMENTI(Object mainfrm, Object imdb) {
		// The casts throw on foreign types; a null frame leaves the document unattached.
		return new CESDOCUMENTI((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
