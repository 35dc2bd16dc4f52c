/*
 * Document object for one NGT_UTENTI row, holding one property, the counter primary key IDUTENTE
 * mapped to ID_UTENTE. SetMainFrm binds it to the application and in-memory database, and on the
 * first binding it sizes the property array and runs MyMDOInit. Metadata is built once and shared
 * by every instance. CreateDocument asks MyMDOInit first, then the application, and binds whatever
 * it gets to the same pair.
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
 * Document object for one row of NGT_UTENTI: a user of the application.
 */
public class Utente extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int UTENTE_IDUTENTE = 1;
	public static int MAX_VARS = UTENTE_IDUTENTE;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getIDUTENTE() { return GetPropDirect(UTENTE_IDUTENTE); }
	public void setIDUTENTE(IDVariant NewValue) { ChangePropDirect(UTENTE_IDUTENTE, NewValue, false); }

	public Utente() {
	}
	public Utente(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// True only for a non-null imdb when none is held or the new one reports a larger DBSize:
		// held size 3 and new size 5 gives true, equal sizes keep the old one.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			// MainFrm is taken only once; later qualifying calls replace just IMDB.
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// The array is allocated only once, so rebinding keeps values already set.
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
	/**
	 * Open picks DBO() over GetDB(); any exception falls back to the base class.
	 */
	public IDConnection GetDBObj(boolean Open) {
		try {
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch(Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOUtente;
	/**
	 * Synchronized, so the first caller builds the object and every later caller gets that same
	 * instance.
	 */
	public static synchronized DOMDObj GetDOMD_Utente() {
		if(MDOUtente != null)
			return MDOUtente;
		DOMDObj MD = MDOUtente = new DOMDObj();
		MD.ObjTag = "Utente";
		MD.UIName = "Utente";
		MD.DBCode = "NGT_UTENTI";
		MD.SetNumProp(1);
		DOMDProp MDP = new DOMDProp();
		MD.SetProp(UTENTE_IDUTENTE, MDP);
		MDP.Index = UTENTE_IDUTENTE;
		MDP.ObjTag = "IDUTENTE";
		MDP.Name = "IDUTENTE";
		MDP.DataType = 1;
		MDP.DBCode = "ID_UTENTE";
		MDP.PK = true;
		MDP.Nullable = false;
		MDP.Counter = true;
		MD.SetNumColl(0);
		return MDOUtente;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_Utente();
		// InitMetadata runs on the shared object at every call.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
	public IDDocument CreateDocument(String ClassName) {
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}

	/**
	 * Defaults go in before MDOInit.Init runs.
	 */
	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}
}
