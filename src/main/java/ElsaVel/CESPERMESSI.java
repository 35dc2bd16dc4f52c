/*
 * Maps one CES_PERMESSI row onto two key properties. The row is attached to a main frame and
 * in-memory database through the same guarded SetMainFrm used by its sibling documents.
 * CreateDocument builds related documents through MyMDOInit or the frame, and passes this
 * document's context on to them. Metadata is a lazily built static shared by all instances.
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
 * Document object for one row of CES_PERMESSI: a user's permission on an asset.
 */
public class CESPERMESSI extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * Only ID has a setter here; IDUTENTE is listed in the metadata but has no accessor in this
	 * class.
	 */
	public static int CESPERMESSI_ID = 1;
	public static int CESPERMESSI_IDUTENTE = 2;
	public static int MAX_VARS = 2;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public void setID(IDVariant NewValue) { ChangePropDirect(CESPERMESSI_ID, NewValue, false); }

	public CESPERMESSI() {
	}
	public CESPERMESSI(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Example: a stored IMDB of DBSize 3 is replaced by one of size 4, but kept when the
		// argument has size 3 or is null.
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
			// Any failure on the frame path, including a null frame, falls back to the inherited
			// connection.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOCESPERMESSI;
	public static synchronized DOMDObj GetDOMD_CESPERMESSI() {
		if(MDOCESPERMESSI != null)
			return MDOCESPERMESSI;
		DOMDObj MD = MDOCESPERMESSI = new DOMDObj();
		MD.ObjTag = "CESPERMESSI";
		MD.UIName = "CES PERMESSI";
		MD.DBCode = "CES_PERMESSI";
		MD.SetNumProp(2);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(CESPERMESSI_ID, MDP);
			MDP.Index = CESPERMESSI_ID;
			MDP.ObjTag = "ID";
			MDP.Name = "ID";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CESPITE";
			// Both properties are key, so a row is identified by the ID/IDUTENTE pair.
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(CESPERMESSI_IDUTENTE, MDP);
			MDP.Index = CESPERMESSI_IDUTENTE;
			MDP.ObjTag = "IDUTENTE";
			MDP.Name = "IDUTENTE";
			MDP.DataType = 1;
			MDP.DBCode = "ID_UTENTE";
			MDP.PK = true;
		}
		MD.SetNumColl(0);
		return MDOCESPERMESSI;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CESPERMESSI();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public IDDocument CreateDocument(String ClassName) {
		// MyMDOInit is tried first; the frame's factory is asked only when that returns null and a
		// frame is set. If both fail, null is returned.
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		// The new document gets this document's frame and IMDB, which take effect under its own
		// SetMainFrm guard.
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static CESPERMESSI CreateCESPERMESSI(Object mainfrm, Object imdb) {
		// A null mainfrm gives a document whose SetMainFrm has not run yet.
		return new CESPERMESSI((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
