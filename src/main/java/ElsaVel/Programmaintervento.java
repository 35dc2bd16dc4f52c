/*
 * Maps one MAN_PRG_OPERAZIONI row, keyed by IDPROGOPERAZ alone, to a document with eleven indexed
 * properties and one child collection of notification recipients. SetMainFrm binds the document
 * and every declared collection to the same entry point and in-memory store, so children loaded
 * later share that context. CreateDocument builds those children and attaches them the same way.
 * The cached metadata maps each index to its column and declares how the collection's foreign keys
 * follow this row's ID and IDPROGOPERAZ. The notify flags are read through getters, while the user
 * and date fields have only setters in this class.
 */
package ElsaVel;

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
 * Document object for one row of MAN_PRG_OPERAZIONI: an intervention programme of an asset, with
 * the flags that say on which events its notification recipients are told.
 */
public class Programmaintervento extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int PROGRAINTERV_IDPROGOPERAZ = 1;
	public static int PROGRAINTERV_ID = 2;
	public static int PROGRAINTERV_IDUTENTEINS = 3;
	public static int PROGRAINTERV_DATAINS = 4;
	public static int PROGRAINTERV_IDUTENULTMOD = 5;
	public static int PROGRAINTERV_DATAULTIMMOD = 6;
	public static int PROGRAINTERV_NOTIFYINADVA = 7;
	public static int PROGRAINTERV_NOTIFYONEXEC = 8;
	public static int PROGRAINTERV_NOTIFYONCLOS = 9;
	public static int PROGRAINTERV_NOTIFYDELAYS = 10;
	public static int PROGRAINTERV_NOTIDELACONT = 11;
	/**
	 * Must equal the highest property index and the count passed to SetNumProp(11). The collection
	 * index below is a separate numbering that also starts at 1.
	 */
	public static int MAX_VARS = 11;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;
	/**
	 * Collection index matched by GetCollByIndex. The metadata registers the collection under the
	 * literal 1, so the two must agree.
	 */
	public static int PROGRAINTERV_NTFRECIPIENT = 1;

	//Collections' variables
	/** Notification recipients: MAINID is the asset (ID), DETAILID this programme. */
	public IDCollection NTFRECIPIENT = new IDCollection();

	public IDVariant getIDPROGOPERAZ() { return GetPropDirect(PROGRAINTERV_IDPROGOPERAZ); }
	public void setIDPROGOPERAZ(IDVariant NewValue) { ChangePropDirect(PROGRAINTERV_IDPROGOPERAZ, NewValue, false); }
	public IDVariant getID() { return GetPropDirect(PROGRAINTERV_ID); }
	public void setID(IDVariant NewValue) { ChangePropDirect(PROGRAINTERV_ID, NewValue, false); }
	public void setIDUTENTEINS(IDVariant NewValue) { ChangePropDirect(PROGRAINTERV_IDUTENTEINS, NewValue, false); }
	public void setDATAINS(IDVariant NewValue) { ChangePropDirect(PROGRAINTERV_DATAINS, NewValue, false); }
	public void setIDUTENULTMOD(IDVariant NewValue) { ChangePropDirect(PROGRAINTERV_IDUTENULTMOD, NewValue, false); }
	public void setDATAULTIMMOD(IDVariant NewValue) { ChangePropDirect(PROGRAINTERV_DATAULTIMMOD, NewValue, false); }
	public IDVariant getNOTIFYINADVA() { return GetPropDirect(PROGRAINTERV_NOTIFYINADVA); }
	public IDVariant getNOTIFYONEXEC() { return GetPropDirect(PROGRAINTERV_NOTIFYONEXEC); }
	public IDVariant getNOTIFYONCLOS() { return GetPropDirect(PROGRAINTERV_NOTIFYONCLOS); }
	public IDVariant getNOTIFYDELAYS() { return GetPropDirect(PROGRAINTERV_NOTIFYDELAYS); }
	public IDVariant getNOTIDELACONT() { return GetPropDirect(PROGRAINTERV_NOTIDELACONT); }

	public Programmaintervento() {
	}
	public Programmaintervento(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Once an entry point is held, only a non-null store with a larger DBSize rebinds. A
		// smaller or null store is then ignored.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			if(aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			// Runs after MainFrm is set, so IOTConnector.InitMetadata receives the bound entry
			// point rather than null.
			DOMDObj MD = GetMD();
			// Collections are numbered from 1 to GetNumColl and each is fetched through
			// GetCollByIndex. A new collection must therefore be answered there, or the loop gets
			// whatever the base class returns for that index.
			for(int i=1;i<=MD.GetNumColl();i++) {
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			// The base class is told last, after the collections already share the entry point and
			// store.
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
			// Open chooses DBO() rather than GetDB() on the entry point's QualibusObject. Any
			// exception, including the one from a null MainFrm, falls back to the base class.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOProgrammaintervento;
	public static synchronized DOMDObj GetDOMD_Programmaintervento() {
		if(MDOProgrammaintervento != null)
			return MDOProgrammaintervento;
		// The static cache is set before the properties are filled. Because the method is
		// synchronized, other threads wait and see it only when complete.
		DOMDObj MD = MDOProgrammaintervento = new DOMDObj();
		MD.ObjTag = "Programmaintervento";
		MD.UIName = "Programma intervento";
		MD.DBCode = "MAN_PRG_OPERAZIONI";
		MD.SetNumProp(11);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_IDPROGOPERAZ, MDP);
			MDP.Index = PROGRAINTERV_IDPROGOPERAZ;
			MDP.ObjTag = "IDPROGOPERAZ";
			MDP.Name = "IDPROGOPERAZ";
			MDP.DataType = 1;
			MDP.DBCode = "ID_PRG_OPERAZ";
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_ID, MDP);
			MDP.Index = PROGRAINTERV_ID;
			MDP.ObjTag = "ID";
			MDP.Name = "ID";
			MDP.DataType = 1;
			// Property ID is stored in column ID_CESPITE, not in the key column. It is the value
			// the recipient collection links as MAINID.
			MDP.DBCode = "ID_CESPITE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_IDUTENTEINS, MDP);
			MDP.Index = PROGRAINTERV_IDUTENTEINS;
			MDP.ObjTag = "IDUTENTEINS";
			MDP.Name = "IDUTENTEINS";
			MDP.DataType = 1;
			MDP.DBCode = "ID_UTENTE_INS";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_DATAINS, MDP);
			MDP.Index = PROGRAINTERV_DATAINS;
			MDP.ObjTag = "DATAINS";
			MDP.Name = "DATAINS";
			MDP.DataType = 8;
			MDP.DBCode = "DATA_INS";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_IDUTENULTMOD, MDP);
			MDP.Index = PROGRAINTERV_IDUTENULTMOD;
			MDP.ObjTag = "IDUTENULTMOD";
			MDP.Name = "IDUTENULTMOD";
			MDP.DataType = 1;
			MDP.DBCode = "ID_UTENTE_ULT_MOD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_DATAULTIMMOD, MDP);
			MDP.Index = PROGRAINTERV_DATAULTIMMOD;
			MDP.ObjTag = "DATAULTIMMOD";
			MDP.Name = "DATAULTIMMOD";
			MDP.DataType = 8;
			MDP.DBCode = "DATA_ULT_MOD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_NOTIFYINADVA, MDP);
			MDP.Index = PROGRAINTERV_NOTIFYINADVA;
			MDP.ObjTag = "NOTIFYINADVA";
			MDP.Name = "NOTIFYINADVA";
			MDP.DataType = 12;
			MDP.DBCode = "NOTIFY_IN_ADVANCE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_NOTIFYONEXEC, MDP);
			MDP.Index = PROGRAINTERV_NOTIFYONEXEC;
			MDP.ObjTag = "NOTIFYONEXEC";
			MDP.Name = "NOTIFYONEXEC";
			MDP.DataType = 12;
			MDP.DBCode = "NOTIFY_ON_EXEC";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_NOTIFYONCLOS, MDP);
			MDP.Index = PROGRAINTERV_NOTIFYONCLOS;
			MDP.ObjTag = "NOTIFYONCLOS";
			MDP.Name = "NOTIFYONCLOS";
			MDP.DataType = 12;
			MDP.DBCode = "NOTIFY_ON_CLOSE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_NOTIFYDELAYS, MDP);
			MDP.Index = PROGRAINTERV_NOTIFYDELAYS;
			MDP.ObjTag = "NOTIFYDELAYS";
			MDP.Name = "NOTIFYDELAYS";
			MDP.DataType = 12;
			MDP.DBCode = "NOTIFY_DELAYS";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(PROGRAINTERV_NOTIDELACONT, MDP);
			MDP.Index = PROGRAINTERV_NOTIDELACONT;
			MDP.ObjTag = "NOTIDELACONT";
			MDP.Name = "NOTIDELACONT";
			MDP.DataType = 12;
			MDP.DBCode = "NOTIFY_DELAYS_CONT";
		}
		// PKColl and FKColl pair up by position: ID feeds MAINID and IDPROGOPERAZ feeds DETAILID.
		// Their add calls must stay in matching order.
		MD.SetNumColl(1);
		DOMDColl MDC = new DOMDColl();
		MD.SetColl(1, MDC);
		MDC.Index = PROGRAINTERV_NTFRECIPIENT;
		MDC.Name = "NTFRECIPIENT";
		MDC.ChildrenName = "Ntfrecipient";
		MDC.PKColl.add("ID");
		MDC.FKColl.add("MAINID");
		MDC.PKColl.add("IDPROGOPERAZ");
		MDC.FKColl.add("DETAILID");
		return MDOProgrammaintervento;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_Programmaintervento();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public IDDocument CreateDocument(String ClassName) {
		// MyMDOInit is tried first, then the entry point. Whichever builds it, the new document is
		// bound to this document's entry point and store. Null is returned when neither knows the
		// class name.
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	public IDCollection GetCollByIndex(int Idx) {
		if(Idx == PROGRAINTERV_NTFRECIPIENT) return NTFRECIPIENT;
		return super.GetCollByIndex(Idx);
	}

	public static Programmaintervento CreateProgrammaintervento(Object mainfrm, Object imdb) {
		return new Programmaintervento((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
