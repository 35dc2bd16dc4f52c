/*
 * Holds one revision row of DOC_REVISIONI in five indexed slots, plus DOCVERIFICH1, the collection
 * of its checks, all described by metadata built once and shared. SetMainFrm, called by the
 * attaching constructor or by CreateDocument, sets up the slots and gives the collection the same
 * application and in-memory database. CreateRevisionFromMedello turns a model revision into a new
 * one for a given document.
 */
package ElsaVel;

import com.progamma.IDL;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDColl;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;

/**
 * Document object for one row of DOC_REVISIONI: a revision of a document, with its checks.
 */
public class DocRevisione extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * Indices start at 1 and map to aVars[index - 1]; IDDOCUMENTO, index 2, is the value a parent
	 * DocDocumento matches through its REVISIAPPROV collection.
	 */
	public static int DOCREVISIONE_IDREVISIONE = 1;
	public static int DOCREVISIONE_IDDOCUMENTO = 2;
	public static int DOCREVISIONE_DESCRREVISIO = 3;
	public static int DOCREVISIONE_IDUTENTEINS = 4;
	public static int DOCREVISIONE_DATAINSERIME = 5;
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public static int DOCREVISIONE_DOCVERIFICH1 = 1;
	public IDCollection DOCVERIFICH1 = new IDCollection();

	public IDVariant getIDREVISIONE() { return GetPropDirect(DOCREVISIONE_IDREVISIONE); }
	public void setIDREVISIONE(IDVariant NewValue) { ChangePropDirect(DOCREVISIONE_IDREVISIONE, NewValue, false); }
	public void setIDDOCUMENTO(IDVariant NewValue) { ChangePropDirect(DOCREVISIONE_IDDOCUMENTO, NewValue, false); }
	public void setIDUTENTEINS(IDVariant NewValue) { ChangePropDirect(DOCREVISIONE_IDUTENTEINS, NewValue, false); }
	public void setDATAINSERIME(IDVariant NewValue) { ChangePropDirect(DOCREVISIONE_DATAINSERIME, NewValue, false); }

	public DocRevisione() {
	}
	public DocRevisione(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// A new database is taken only when its DBSize is larger: size 3 then 3 again keeps the
		// first, size 3 then 5 takes the second, and MainFrm never changes once set.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// Slots are made and filled with typed nulls only on the first effective call, so a
			// later database swap keeps current values.
			if(aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			// MainFrm has to be stored before GetMD, which passes it to IOTConnector.InitMetadata.
			// The loop then gives collection 1, DOCVERIFICH1, the same application and database.
			DOMDObj MD = GetMD();
			for(int i=1;i<=MD.GetNumColl();i++) {
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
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
			// Open chooses DBO() over GetDB(); any exception, such as a null MainFrm, makes the
			// base class supply the connection.
			return Open?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB();
		} catch(Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDODocRevisione;
	/**
	 * Built on first use under the class lock and shared by every DocRevisione afterwards.
	 */
	public static synchronized DOMDObj GetDOMD_DocRevisione() {
		if(MDODocRevisione != null)
			return MDODocRevisione;
		DOMDObj MD = MDODocRevisione = new DOMDObj();
		MD.ObjTag = "DocRevisione";
		MD.UIName = "Doc Revisione";
		MD.DBCode = "DOC_REVISIONI";
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCREVISIONE_DOCVERIFICH1, MDP);
			MDP.Index = DOCREVISIONE_DOCVERIFICH1;
			MDP.ObjTag = "IDREVISIONE";
			MDP.Name = "IDREVISIONE";
			MDP.DataType = 1;
			MDP.DBCode = "ID_REVISIONE";
			MDP.PK = true;
			MDP.Nullable = false;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCREVISIONE_IDDOCUMENTO, MDP);
			MDP.Index = DOCREVISIONE_IDDOCUMENTO;
			MDP.ObjTag = "IDDOCUMENTO";
			MDP.Name = "IDDOCUMENTO";
			MDP.DataType = 1;
			MDP.DBCode = "ID_DOCUMENTO";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCREVISIONE_DESCRREVISIO, MDP);
			MDP.Index = DOCREVISIONE_DESCRREVISIO;
			MDP.ObjTag = "DESCRREVISIO";
			MDP.Name = "DESCRREVISIO";
			MDP.DataType = 5;
			MDP.DBCode = "DESCR_REVISIONE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCREVISIONE_IDUTENTEINS, MDP);
			MDP.Index = DOCREVISIONE_IDUTENTEINS;
			MDP.ObjTag = "IDUTENTEINS";
			MDP.Name = "IDUTENTEINS";
			MDP.DataType = 1;
			MDP.DBCode = "ID_UTENTE_INS";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCREVISIONE_DATAINSERIME, MDP);
			MDP.Index = DOCREVISIONE_DATAINSERIME;
			MDP.ObjTag = "DATAINSERIME";
			MDP.Name = "DATAINSERIME";
			MDP.DataType = 8;
			MDP.DBCode = "DATA_INSERIMENTO";
		}
		// Children are DOCVERIFICHE documents, linked by copying this revision's IDREVISIONE
		// (PKColl) into each check's IDREVISIONE (FKColl), index 2 of DOCVERIFICHE.
		MD.SetNumColl(1);
		DOMDColl MDC = new DOMDColl();
		MD.SetColl(DOCREVISIONE_DOCVERIFICH1, MDC);
		MDC.Index = DOCREVISIONE_DOCVERIFICH1;
		MDC.Name = "DOCVERIFICHE";
		MDC.ChildrenName = "DOCVERIFICHE";
		MDC.PKColl.add("IDREVISIONE");
		MDC.FKColl.add("IDREVISIONE");
		return MDODocRevisione;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_DocRevisione();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
	public IDDocument CreateDocument(String ClassName) {
		// The lookup tries this package by class name first and the application only when that
		// fails and this document is attached, and the result is attached to this document's
		// context.
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}
	public IDCollection GetCollByIndex(int Idx) {
		// BASE_COLLS is 0, so only index 1 yields DOCVERIFICH1; other indices go to the base
		// class.
		if(Idx == DOCREVISIONE_DOCVERIFICH1 + BASE_COLLS)
			return DOCVERIFICH1;
		return super.GetCollByIndex(Idx);
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static DocRevisione CreateDocRevisione(Object mainfrm, Object imdb) {
		return new DocRevisione((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}

	/**
	 * A new, unsaved revision of document IdDocumento with the model's values: a new key from
	 * DOCN_ID_REVISIONE and IdCreator and now as its insertion stamp. Its checks are not copied.
	 */
	public DocRevisione CreateRevisionFromMedello(IDVariant IdCreator, IDVariant IdDocumento, DocRevisione Modello) throws Exception {
		DocRevisione r = (DocRevisione)Modello.Duplicate(0);
		// The key is drawn through this document's MainFrm and IMDB, not the model's.
		r.setIDREVISIONE(Sequence.GetNextSequence(new IDVariant("DOCN_ID_REVISIONE"), MainFrm, IMDB));
		r.setIDDOCUMENTO(new IDVariant(IdDocumento));
		r.setIDUTENTEINS(new IDVariant(IdCreator));
		r.setDATAINSERIME(IDL.Now());
		return r;
	}
}
