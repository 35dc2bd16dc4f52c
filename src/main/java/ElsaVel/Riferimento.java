/*
 * Maps one EVA_REFERENCES row to a document with six indexed properties, keyed by IDRIFERIMENT and
 * with no child collections. SetMainFrm binds it to an entry point and in-memory store and
 * allocates the property array. The cached metadata from GetDOMD_Riferimento maps each index to
 * its column. GetDBObj opens the database through the bound entry point. Callers fill a reference
 * through the setters, while only the type and the destination can be read back through getters.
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
 * Document object for one row of EVA_REFERENCES: a reference from a source record (ID_EVENTO) to a
 * destination, of a type in EVA_REFERENCE_TYPES that belongs to one module.
 */
public class Riferimento extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int RIFERIMENTO_IDRIFERIMENT = 1;
	public static int RIFERIMENTO_IDTIPORIFERI = 2;
	public static int RIFERIMENTO_IDSOURCE = 3;
	public static int RIFERIMENTO_IDDESTINATIO = 4;
	public static int RIFERIMENTO_IDCONTATTO = 5;
	public static int RIFERIMENTO_ISMODELLO = 6;
	/**
	 * Must match the highest index and the literal 6 passed to SetNumProp. aVars is sized from
	 * MAX_VARS plus BASE_VARS.
	 */
	public static int MAX_VARS = 6;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public void setIDRIFERIMENT(IDVariant NewValue) { ChangePropDirect(RIFERIMENTO_IDRIFERIMENT, NewValue, false); }
	public IDVariant getIDTIPORIFERI() { return GetPropDirect(RIFERIMENTO_IDTIPORIFERI); }
	public void setIDTIPORIFERI(IDVariant NewValue) { ChangePropDirect(RIFERIMENTO_IDTIPORIFERI, NewValue, false); }
	public void setIDSOURCE(IDVariant NewValue) { ChangePropDirect(RIFERIMENTO_IDSOURCE, NewValue, false); }
	public IDVariant getIDDESTINATIO() { return GetPropDirect(RIFERIMENTO_IDDESTINATIO); }
	public void setIDDESTINATIO(IDVariant NewValue) { ChangePropDirect(RIFERIMENTO_IDDESTINATIO, NewValue, false); }
	public void setISMODELLO(IDVariant NewValue) { ChangePropDirect(RIFERIMENTO_ISMODELLO, NewValue, false); }

	public Riferimento() {
	}
	public Riferimento(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// With an entry point held, only a non-null store with a larger DBSize rebinds. For
		// example, a held store of size 10 is kept when one of size 8 arrives.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// The property array is created once, and MyMDOInit.Initialize runs only then. Later
			// rebinds neither reallocate it nor initialize it again.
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
	 * With MainFrm still null, the field access throws and the base class supplies the connection.
	 */
	public IDConnection GetDBObj(boolean Open) {
		try {
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDORiferimento;
	public static synchronized DOMDObj GetDOMD_Riferimento() {
		if(MDORiferimento != null)
			return MDORiferimento;
		// Synchronized, so a second thread waits until the cache is filled instead of seeing it
		// half built.
		DOMDObj MD = MDORiferimento = new DOMDObj();
		MD.ObjTag = "Riferimento";
		MD.UIName = "Riferimento";
		MD.DBCode = "EVA_REFERENCES";
		MD.SetNumProp(6);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(RIFERIMENTO_IDRIFERIMENT, MDP);
			MDP.Index = RIFERIMENTO_IDRIFERIMENT;
			MDP.ObjTag = "IDRIFERIMENT";
			MDP.Name = "IDRIFERIMENT";
			MDP.DataType = 1;
			MDP.DBCode = "ID_EVA_REFERENCES";
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(RIFERIMENTO_IDTIPORIFERI, MDP);
			MDP.Index = RIFERIMENTO_IDTIPORIFERI;
			MDP.ObjTag = "IDTIPORIFERI";
			MDP.Name = "IDTIPORIFERI";
			MDP.DataType = 1;
			MDP.DBCode = "ID_EVA_REFERENCE_TYPES";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(RIFERIMENTO_IDSOURCE, MDP);
			MDP.Index = RIFERIMENTO_IDSOURCE;
			MDP.ObjTag = "IDSOURCE";
			MDP.Name = "IDSOURCE";
			MDP.DataType = 1;
			// The property names differ from their columns: IDSOURCE is stored in ID_EVENTO and
			// IDDESTINATIO in ID_FOR_ALL. SQL must use the column names.
			MDP.DBCode = "ID_EVENTO";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(RIFERIMENTO_IDDESTINATIO, MDP);
			MDP.Index = RIFERIMENTO_IDDESTINATIO;
			MDP.ObjTag = "IDDESTINATIO";
			MDP.Name = "IDDESTINATIO";
			MDP.DataType = 1;
			MDP.DBCode = "ID_FOR_ALL";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(RIFERIMENTO_IDCONTATTO, MDP);
			MDP.Index = RIFERIMENTO_IDCONTATTO;
			MDP.ObjTag = "IDCONTATTO";
			MDP.Name = "IDCONTATTO";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CONTATTO";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(RIFERIMENTO_ISMODELLO, MDP);
			MDP.Index = RIFERIMENTO_ISMODELLO;
			MDP.ObjTag = "ISMODELLO";
			MDP.Name = "ISMODELLO";
			MDP.DataType = 12;
			MDP.DBCode = "IS_MODELLO";
		}
		MD.SetNumColl(0);
		return MDORiferimento;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_Riferimento();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	/**
	 * Takes untyped arguments that must be a MyWebEntryPoint and an IMDBObj, or the casts throw
	 * ClassCastException. A null entry point leaves the document unbound.
	 */
	public static Riferimento CreateRiferimento(Object mainfrm, Object imdb) {
		return new Riferimento((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
