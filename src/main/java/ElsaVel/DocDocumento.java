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
	public static int MAX_VARS = 15;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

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
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			if(aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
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
			return Open?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB();
		} catch(Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDODocDocumento;
	private static final String[][] PROPS = {
		{"IDDOCUMENTO", "ID_DOCUMENTO", "1"}, {"IDCARTELLA", "ID_CARTELLA", "1"},
		{"IDTIPODOCUME", "ID_TIPO_DOCUMENTO", "1"}, {"STATO", "STATO", "5"},
		{"CODDOCUMENTO", "COD_DOCUMENTO", "5"}, {"DESCRDOCUMEN", "DESCR_DOCUMENTO", "5"},
		{"MODELLO", "MODELLO", "5"}, {"NOTE", "NOTE", "5"},
		{"IDUTENTEINS", "ID_UTENTE_INS", "1"}, {"DATAINSERIME", "DATA_INSERIMENTO", "8"},
		{"IDUTENTEOBS", "ID_UTENTE_OBS", "1"}, {"DATAOBSOLETO", "DATA_OBSOLETO", "8"},
		{"IDTEMPLATE", "ID_TEMPLATE", "1"}, {"TEMPLATE", "TEMPLATE", "5"},
		{"IDPARETEMREM", "ID_PARENT_TEMPLATE_REMOTE", "1"}};
	public static synchronized DOMDObj GetDOMD_DocDocumento() {
		if(MDODocDocumento != null)
			return MDODocDocumento;
		DOMDObj MD = MDODocDocumento = new DOMDObj();
		MD.ObjTag = "DocDocumento";
		MD.UIName = "Doc Documento";
		MD.DBCode = "DOC_DOCUMENTI";
		MD.SetNumProp(PROPS.length);
		for(int i=1;i<=PROPS.length;i++) {
			DOMDProp MDP = new DOMDProp();
			MD.SetProp(i, MDP);
			MDP.Index = i;
			MDP.ObjTag = MDP.Name = PROPS[i-1][0];
			MDP.DBCode = PROPS[i-1][1];
			MDP.DataType = Integer.parseInt(PROPS[i-1][2]);
		}
		MD.GetProp(DOCDOCUMENTO_IDDOCUMENTO).PK = true;
		MD.GetProp(DOCDOCUMENTO_IDDOCUMENTO).Nullable = false;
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
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}
	public IDCollection GetCollByIndex(int Idx) {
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
		d.setIDDOCUMENTO(Sequence.GetNextSequence(new IDVariant("DOCN_ID_DOCUMENTO"), MainFrm, IMDB));
		d.setIDCARTELLA(new IDVariant(IdCartella));
		d.setIDUTENTEINS(new IDVariant(IdCreator));
		d.setDATAINSERIME(IDL.Now());
		return d;
	}
}
