/*
 * Holds one document row of DOC_DOCUMENTI in fifteen indexed slots, plus REVISIAPPROV, the
 * collection of its revisions. Both are described by metadata built once and shared by all
 * instances. SetMainFrm, run by the attaching constructor or by CreateDocument, allocates and
 * fills the slots, then hands the application and in-memory database to each collection, so
 * revisions loaded later share that context. GetDBObj, GetMD and the factories read those stored
 * fields, and CreateDocumentfromModello turns a model into a new document of a given folder.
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
 * Document object for one row of DOC_DOCUMENTI: a document of a folder, with its revisions.
 */
public class DocDocumento extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * Property indices start at 1 and map to aVars[index - 1], so IDPARETEMREM, index 15, is the
	 * last slot, aVars[14].
	 */
	public static int DOCDOCUMENTO_IDDOCUMENTO = 1;
	public static int DOCDOCUMENTO_IDCARTELLA = 2;
	public static int DOCDOCUMENTO_IDTIPODOCUME = 3;
	public static int DOCDOCUMENTO_STATO = 4;
	public static int DOCDOCUMENTO_CODDOCUMENTO = 5;
	public static int DOCDOCUMENTO_DESCRDOCUMEN = 6;
	public static int DOCDOCUMENTO_MODELLO = 7;
	public static int DOCDOCUMENTO_NOTE = 8;
	public static int DOCDOCUMENTO_IDUTENTEINS = 9;
	public static int DOCDOCUMENTO_DATAINSERIME = 10;
	public static int DOCDOCUMENTO_IDUTENTEOBS = 11;
	public static int DOCDOCUMENTO_DATAOBSOLETO = 12;
	public static int DOCDOCUMENTO_IDTEMPLATE = 13;
	public static int DOCDOCUMENTO_TEMPLATE = 14;
	public static int DOCDOCUMENTO_IDPARETEMREM = 15;
	/**
	 * Has to match SetNumProp(15) below, since MAX_VARS + BASE_VARS is the length given to aVars.
	 */
	public static int MAX_VARS = 15;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	/**
	 * Collections are numbered apart from properties, so this 1 does not clash with IDDOCUMENTO =
	 * 1; GetCollByIndex turns index 1 plus BASE_COLLS into REVISIAPPROV.
	 */
	public static int DOCDOCUMENTO_REVISIAPPROV = 1;
	public IDCollection REVISIAPPROV = new IDCollection();

	public IDVariant getIDDOCUMENTO() { return GetPropDirect(DOCDOCUMENTO_IDDOCUMENTO); }
	public void setIDDOCUMENTO(IDVariant NewValue) { ChangePropDirect(DOCDOCUMENTO_IDDOCUMENTO, NewValue, false); }
	public void setIDCARTELLA(IDVariant NewValue) { ChangePropDirect(DOCDOCUMENTO_IDCARTELLA, NewValue, false); }
	public void setIDUTENTEINS(IDVariant NewValue) { ChangePropDirect(DOCDOCUMENTO_IDUTENTEINS, NewValue, false); }
	public void setDATAINSERIME(IDVariant NewValue) { ChangePropDirect(DOCDOCUMENTO_DATAINSERIME, NewValue, false); }

	public DocDocumento() {
	}
	public DocDocumento(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// The database is swapped only for one with a larger DBSize, for example from size 3 to
		// size 5 but not to another of size 3, and MainFrm keeps the first application it was
		// given.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// Allocation and typed-null filling happen once, so later calls that only swap the
			// database keep the values already set.
			if(aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			// GetMD comes after MainFrm is stored because it passes GetMainFrm() to
			// IOTConnector.InitMetadata. The loop runs over collection indices 1 to GetNumColl(),
			// here only 1, and gives REVISIAPPROV the same application and database before the
			// base class is told.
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
			// Open chooses DBO() over GetDB(); if the call throws, for instance because MainFrm is
			// still null, the base class supplies the connection.
			return Open?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB();
		} catch(Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDODocDocumento;
	/**
	 * Built once under the class lock and then shared by every DocDocumento, so GetMD always
	 * returns this same object.
	 */
	public static synchronized DOMDObj GetDOMD_DocDocumento() {
		if(MDODocDocumento != null)
			return MDODocDocumento;
		DOMDObj MD = MDODocDocumento = new DOMDObj();
		MD.ObjTag = "DocDocumento";
		MD.UIName = "Doc Documento";
		MD.DBCode = "DOC_DOCUMENTI";
		MD.SetNumProp(15);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_REVISIAPPROV, MDP);
			MDP.Index = DOCDOCUMENTO_REVISIAPPROV;
			MDP.ObjTag = "IDDOCUMENTO";
			MDP.Name = "IDDOCUMENTO";
			MDP.DataType = 1;
			MDP.DBCode = "ID_DOCUMENTO";
			MDP.PK = true;
			MDP.Nullable = false;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_IDCARTELLA, MDP);
			MDP.Index = DOCDOCUMENTO_IDCARTELLA;
			MDP.ObjTag = "IDCARTELLA";
			MDP.Name = "IDCARTELLA";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CARTELLA";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_IDTIPODOCUME, MDP);
			MDP.Index = DOCDOCUMENTO_IDTIPODOCUME;
			MDP.ObjTag = "IDTIPODOCUME";
			MDP.Name = "IDTIPODOCUME";
			MDP.DataType = 1;
			MDP.DBCode = "ID_TIPO_DOCUMENTO";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_STATO, MDP);
			MDP.Index = DOCDOCUMENTO_STATO;
			MDP.ObjTag = "STATO";
			MDP.Name = "STATO";
			MDP.DataType = 5;
			MDP.DBCode = "STATO";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_CODDOCUMENTO, MDP);
			MDP.Index = DOCDOCUMENTO_CODDOCUMENTO;
			MDP.ObjTag = "CODDOCUMENTO";
			MDP.Name = "CODDOCUMENTO";
			MDP.DataType = 5;
			MDP.DBCode = "COD_DOCUMENTO";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_DESCRDOCUMEN, MDP);
			MDP.Index = DOCDOCUMENTO_DESCRDOCUMEN;
			MDP.ObjTag = "DESCRDOCUMEN";
			MDP.Name = "DESCRDOCUMEN";
			MDP.DataType = 5;
			MDP.DBCode = "DESCR_DOCUMENTO";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_MODELLO, MDP);
			MDP.Index = DOCDOCUMENTO_MODELLO;
			MDP.ObjTag = "MODELLO";
			MDP.Name = "MODELLO";
			MDP.DataType = 5;
			MDP.DBCode = "MODELLO";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_NOTE, MDP);
			MDP.Index = DOCDOCUMENTO_NOTE;
			MDP.ObjTag = "NOTE";
			MDP.Name = "NOTE";
			MDP.DataType = 5;
			MDP.DBCode = "NOTE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_IDUTENTEINS, MDP);
			MDP.Index = DOCDOCUMENTO_IDUTENTEINS;
			MDP.ObjTag = "IDUTENTEINS";
			MDP.Name = "IDUTENTEINS";
			MDP.DataType = 1;
			MDP.DBCode = "ID_UTENTE_INS";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_DATAINSERIME, MDP);
			MDP.Index = DOCDOCUMENTO_DATAINSERIME;
			MDP.ObjTag = "DATAINSERIME";
			MDP.Name = "DATAINSERIME";
			MDP.DataType = 8;
			MDP.DBCode = "DATA_INSERIMENTO";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_IDUTENTEOBS, MDP);
			MDP.Index = DOCDOCUMENTO_IDUTENTEOBS;
			MDP.ObjTag = "IDUTENTEOBS";
			MDP.Name = "IDUTENTEOBS";
			MDP.DataType = 1;
			MDP.DBCode = "ID_UTENTE_OBS";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_DATAOBSOLETO, MDP);
			MDP.Index = DOCDOCUMENTO_DATAOBSOLETO;
			MDP.ObjTag = "DATAOBSOLETO";
			MDP.Name = "DATAOBSOLETO";
			MDP.DataType = 8;
			MDP.DBCode = "DATA_OBSOLETO";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_IDTEMPLATE, MDP);
			MDP.Index = DOCDOCUMENTO_IDTEMPLATE;
			MDP.ObjTag = "IDTEMPLATE";
			MDP.Name = "IDTEMPLATE";
			MDP.DataType = 1;
			MDP.DBCode = "ID_TEMPLATE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_TEMPLATE, MDP);
			MDP.Index = DOCDOCUMENTO_TEMPLATE;
			MDP.ObjTag = "TEMPLATE";
			MDP.Name = "TEMPLATE";
			MDP.DataType = 5;
			MDP.DBCode = "TEMPLATE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCDOCUMENTO_IDPARETEMREM, MDP);
			MDP.Index = DOCDOCUMENTO_IDPARETEMREM;
			MDP.ObjTag = "IDPARETEMREM";
			MDP.Name = "IDPARETEMREM";
			MDP.DataType = 1;
			MDP.DBCode = "ID_PARENT_TEMPLATE_REMOTE";
		}
		// The single collection holds DocRevisione children, matched by taking this document's
		// IDDOCUMENTO (PKColl) as each revision's IDDOCUMENTO (FKColl).
		MD.SetNumColl(1);
		DOMDColl MDC = new DOMDColl();
		MD.SetColl(DOCDOCUMENTO_REVISIAPPROV, MDC);
		MDC.Index = DOCDOCUMENTO_REVISIAPPROV;
		MDC.Name = "REVISIAPPROV";
		MDC.ChildrenName = "DocRevisione";
		MDC.PKColl.add("IDDOCUMENTO");
		MDC.FKColl.add("IDDOCUMENTO");
		return MDODocDocumento;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_DocDocumento();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
	public IDDocument CreateDocument(String ClassName) {
		// The class is looked up by name in this package first and by the application only when
		// that fails and this document is attached; the result is then attached to this document's
		// application and database.
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}
	public IDCollection GetCollByIndex(int Idx) {
		// With BASE_COLLS at 0, only index 1 returns REVISIAPPROV, and every other index is left
		// to the base class.
		if(Idx == DOCDOCUMENTO_REVISIAPPROV + BASE_COLLS)
			return REVISIAPPROV;
		return super.GetCollByIndex(Idx);
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public static DocDocumento CreateDocDocumento(Object mainfrm, Object imdb) {
		return new DocDocumento((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}

	/**
	 * A new, unsaved document of folder IdCartella with the model's values: a new key from
	 * DOCN_ID_DOCUMENTO and IdCreator and now as its insertion stamp. Its revisions are not copied.
	 */
	public DocDocumento CreateDocumentfromModello(IDVariant IdCreator, IDVariant IdCartella, DocDocumento Modello) throws Exception {
		DocDocumento d = (DocDocumento)Modello.Duplicate(0);
		// The new key comes through this document's own MainFrm and IMDB rather than the model's.
		d.setIDDOCUMENTO(Sequence.GetNextSequence(new IDVariant("DOCN_ID_DOCUMENTO"), MainFrm, IMDB));
		d.setIDCARTELLA(new IDVariant(IdCartella));
		d.setIDUTENTEINS(new IDVariant(IdCreator));
		d.setDATAINSERIME(IDL.Now());
		return d;
	}
}
