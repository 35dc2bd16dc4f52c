/*
 * Holds one check row of DOC_VERIFICHE in five indexed property slots, described by metadata built
 * once and shared by every instance. A document is usable only after SetMainFrm has run, either
 * from the attaching constructor or from CreateDocument. That call allocates and fills the slots
 * and stores the application and in-memory database, which GetMD, GetDBObj and the factory methods
 * then read. CreateVerificaFromModello builds a new check by duplicating a model and overwriting
 * its key, revision, creator and insertion time.
 */
package ElsaVel;

import com.progamma.IDL;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;

/**
 * Document object for one row of DOC_VERIFICHE: a check of a document revision.
 */
public class DOCVERIFICHE extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * Property indices start at 1 while aVars is zero-based, so property i lives in aVars[i - 1]:
	 * DATAINSERIME, index 5, sits in aVars[4].
	 */
	public static int DOCVERIFICHE_IDVERIFICA = 1;
	public static int DOCVERIFICHE_IDREVISIONE = 2;
	public static int DOCVERIFICHE_DESCRVERIFIC = 3;
	public static int DOCVERIFICHE_IDUTENTEINS = 4;
	public static int DOCVERIFICHE_DATAINSERIME = 5;
	/**
	 * MAX_VARS + BASE_VARS sizes aVars and has to equal the count passed to SetNumProp, here 5, or
	 * the highest index falls outside the array.
	 */
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;

	public void setIDVERIFICA(IDVariant NewValue) { ChangePropDirect(DOCVERIFICHE_IDVERIFICA, NewValue, false); }
	public void setIDREVISIONE(IDVariant NewValue) { ChangePropDirect(DOCVERIFICHE_IDREVISIONE, NewValue, false); }
	public void setIDUTENTEINS(IDVariant NewValue) { ChangePropDirect(DOCVERIFICHE_IDUTENTEINS, NewValue, false); }
	public void setDATAINSERIME(IDVariant NewValue) { ChangePropDirect(DOCVERIFICHE_DATAINSERIME, NewValue, false); }

	public DOCVERIFICHE() {
	}
	public DOCVERIFICHE(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// The database is replaced only when the new one reports a larger DBSize: attached to one
		// of size 3, a later call with another of size 3 does nothing, while one of size 5 swaps
		// it in and MainFrm stays the first application.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// Slots are created and filled with typed nulls only on the first effective call, so
			// values already set survive a later call that only swaps the database.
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
			// Open chooses DBO() over GetDB(); any exception, including the NullPointerException
			// of a document never attached, falls back to the base class.
			return Open?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB();
		} catch(Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDODOCVERIFICHE;
	/**
	 * Built on first use under the class lock and then returned to every instance, so all
	 * DOCVERIFICHE documents share this one object.
	 */
	public static synchronized DOMDObj GetDOMD_DOCVERIFICHE() {
		if(MDODOCVERIFICHE != null)
			return MDODOCVERIFICHE;
		DOMDObj MD = MDODOCVERIFICHE = new DOMDObj();
		MD.ObjTag = "DOCVERIFICHE";
		MD.UIName = "DOC VERIFICHE";
		MD.DBCode = "DOC_VERIFICHE";
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCVERIFICHE_IDVERIFICA, MDP);
			MDP.Index = DOCVERIFICHE_IDVERIFICA;
			MDP.ObjTag = "IDVERIFICA";
			MDP.Name = "IDVERIFICA";
			MDP.DataType = 1;
			MDP.DBCode = "ID_VERIFICA";
			MDP.PK = true;
			MDP.Nullable = false;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCVERIFICHE_IDREVISIONE, MDP);
			MDP.Index = DOCVERIFICHE_IDREVISIONE;
			MDP.ObjTag = "IDREVISIONE";
			MDP.Name = "IDREVISIONE";
			MDP.DataType = 1;
			MDP.DBCode = "ID_REVISIONE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCVERIFICHE_DESCRVERIFIC, MDP);
			MDP.Index = DOCVERIFICHE_DESCRVERIFIC;
			MDP.ObjTag = "DESCRVERIFIC";
			MDP.Name = "DESCRVERIFIC";
			MDP.DataType = 5;
			MDP.DBCode = "DESCR_VERIFICA";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCVERIFICHE_IDUTENTEINS, MDP);
			MDP.Index = DOCVERIFICHE_IDUTENTEINS;
			MDP.ObjTag = "IDUTENTEINS";
			MDP.Name = "IDUTENTEINS";
			MDP.DataType = 1;
			MDP.DBCode = "ID_UTENTE_INS";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCVERIFICHE_DATAINSERIME, MDP);
			MDP.Index = DOCVERIFICHE_DATAINSERIME;
			MDP.ObjTag = "DATAINSERIME";
			MDP.Name = "DATAINSERIME";
			MDP.DataType = 8;
			MDP.DBCode = "DATA_INSERIMENTO";
		}
		return MDODOCVERIFICHE;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_DOCVERIFICHE();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
	public IDDocument CreateDocument(String ClassName) {
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		// The class is first looked up by name in this package; only if none is found and this
		// document is attached does the application create it, and either way the result is
		// attached to this document's application and database.
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static DOCVERIFICHE CreateDOCVERIFICHE(Object mainfrm, Object imdb) {
		return new DOCVERIFICHE((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}

	/**
	 * A new, unsaved check of revision IdRevisione with the model's values: a new key from
	 * DOCN_ID_VERIFICA and IdCreator and now as its insertion stamp.
	 */
	public DOCVERIFICHE CreateVerificaFromModello(IDVariant IdCreator, IDVariant IdRevisione, DOCVERIFICHE Modello) throws Exception {
		DOCVERIFICHE v = (DOCVERIFICHE)Modello.Duplicate(0);
		// The new key is drawn through this document's MainFrm and IMDB, not through the model's.
		v.setIDVERIFICA(Sequence.GetNextSequence(new IDVariant("DOCN_ID_VERIFICA"), MainFrm, IMDB));
		v.setIDREVISIONE(new IDVariant(IdRevisione));
		v.setIDUTENTEINS(new IDVariant(IdCreator));
		v.setDATAINSERIME(IDL.Now());
		return v;
	}
}
