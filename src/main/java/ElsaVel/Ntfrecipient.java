/*
 * Holds one recipient row of NTF_RECIPIENTS in ten indexed slots with read and write accessors. It
 * also holds NTFSTATUS, a collection of Ntfstatus rows linked by IDRECIPIENT. Both are described
 * by metadata built once and shared by all instances. SetMainFrm, run by the attaching constructor
 * or by CreateDocument, sets up the slots and passes the application and in-memory database to the
 * collection before the base class sees them. When the parent is a Programmaintervento,
 * BeforeLoadCollection rewrites KORDAPP before a collection is loaded.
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
 * Document object for one row of NTF_RECIPIENTS: who is notified about a module record (KORD_APP,
 * MAIN_ID) and one of its details (DETAIL_ID).
 */
public class Ntfrecipient extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	/**
	 * Indices start at 1 and map to aVars[index - 1], so ISFUNCTION, index 10, is aVars[9].
	 * MAX_VARS has to stay equal to SetNumProp(10).
	 */
	public static int NTFRECIPIENT_IDRECIPIENT = 1;
	public static int NTFRECIPIENT_KORDAPP = 2;
	public static int NTFRECIPIENT_MAINID = 3;
	public static int NTFRECIPIENT_DETAILID = 4;
	public static int NTFRECIPIENT_RECIPIENTYPE = 5;
	public static int NTFRECIPIENT_RECPIENVALUE = 6;
	public static int NTFRECIPIENT_EMAIL = 7;
	public static int NTFRECIPIENT_NOTES = 8;
	public static int NTFRECIPIENT_WORKFLOW = 9;
	public static int NTFRECIPIENT_ISFUNCTION = 10;
	public static int MAX_VARS = 10;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;
	/**
	 * Collections have their own numbering, so this 1 does not clash with IDRECIPIENT = 1;
	 * SetColl(1, ...) and GetCollByIndex both rely on it.
	 */
	public static int NTFRECIPIENT_NTFSTATUS = 1;

	//Collections' variables
	/** The recipient's notification states, one per notification type. */
	public IDCollection NTFSTATUS = new IDCollection();

	/**
	 * Each accessor reads or writes the aVars slot of its index constant, so a renumbered constant
	 * moves the value that the accessor reaches.
	 */
	public IDVariant getIDRECIPIENT() { return GetPropDirect(NTFRECIPIENT_IDRECIPIENT); }
	public void setIDRECIPIENT(IDVariant NewValue) { ChangePropDirect(NTFRECIPIENT_IDRECIPIENT, NewValue, false); }
	public void setKORDAPP(IDVariant NewValue) { ChangePropDirect(NTFRECIPIENT_KORDAPP, NewValue, false); }
	public void setMAINID(IDVariant NewValue) { ChangePropDirect(NTFRECIPIENT_MAINID, NewValue, false); }
	public void setDETAILID(IDVariant NewValue) { ChangePropDirect(NTFRECIPIENT_DETAILID, NewValue, false); }
	public IDVariant getRECIPIENTYPE() { return GetPropDirect(NTFRECIPIENT_RECIPIENTYPE); }
	public void setRECIPIENTYPE(IDVariant NewValue) { ChangePropDirect(NTFRECIPIENT_RECIPIENTYPE, NewValue, false); }
	public IDVariant getRECPIENVALUE() { return GetPropDirect(NTFRECIPIENT_RECPIENVALUE); }
	public void setRECPIENVALUE(IDVariant NewValue) { ChangePropDirect(NTFRECIPIENT_RECPIENVALUE, NewValue, false); }
	public IDVariant getEMAIL() { return GetPropDirect(NTFRECIPIENT_EMAIL); }
	public void setEMAIL(IDVariant NewValue) { ChangePropDirect(NTFRECIPIENT_EMAIL, NewValue, false); }
	public IDVariant getNOTES() { return GetPropDirect(NTFRECIPIENT_NOTES); }
	public void setNOTES(IDVariant NewValue) { ChangePropDirect(NTFRECIPIENT_NOTES, NewValue, false); }
	public IDVariant getWORKFLOW() { return GetPropDirect(NTFRECIPIENT_WORKFLOW); }
	public void setWORKFLOW(IDVariant NewValue) { ChangePropDirect(NTFRECIPIENT_WORKFLOW, NewValue, false); }
	public IDVariant getISFUNCTION() { return GetPropDirect(NTFRECIPIENT_ISFUNCTION); }
	public void setISFUNCTION(IDVariant NewValue) { ChangePropDirect(NTFRECIPIENT_ISFUNCTION, NewValue, false); }

	public Ntfrecipient() {
	}
	public Ntfrecipient(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Only a database with a larger DBSize replaces the current one, for example from size 3
		// to 5 but not to another of size 3, and MainFrm keeps the first application.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// Allocation and typed-null filling run once, so values set before a later database
			// swap are kept.
			if(aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			// GetMD needs MainFrm already stored because it passes it to
			// IOTConnector.InitMetadata. The loop then hands NTFSTATUS, the only collection, the
			// same application and database.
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
			// Open chooses DBO() over GetDB(); an exception, including a null MainFrm, falls back
			// to the base class.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDONtfrecipient;
	/**
	 * Built once under the class lock and then shared by every Ntfrecipient.
	 */
	public static synchronized DOMDObj GetDOMD_Ntfrecipient() {
		if(MDONtfrecipient != null)
			return MDONtfrecipient;
		DOMDObj MD = MDONtfrecipient = new DOMDObj();
		MD.ObjTag = "Ntfrecipient";
		MD.UIName = "Ntf recipient";
		MD.DBCode = "NTF_RECIPIENTS";
		MD.SetNumProp(10);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFRECIPIENT_IDRECIPIENT, MDP);
			MDP.Index = NTFRECIPIENT_IDRECIPIENT;
			MDP.ObjTag = "IDRECIPIENT";
			MDP.Name = "IDRECIPIENT";
			MDP.DataType = 1;
			MDP.DBCode = "ID_RECIPIENT";
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFRECIPIENT_KORDAPP, MDP);
			MDP.Index = NTFRECIPIENT_KORDAPP;
			MDP.ObjTag = "KORDAPP";
			MDP.Name = "KORDAPP";
			MDP.DataType = 1;
			MDP.DBCode = "KORD_APP";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFRECIPIENT_MAINID, MDP);
			MDP.Index = NTFRECIPIENT_MAINID;
			MDP.ObjTag = "MAINID";
			MDP.Name = "MAINID";
			MDP.DataType = 1;
			MDP.DBCode = "MAIN_ID";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFRECIPIENT_DETAILID, MDP);
			MDP.Index = NTFRECIPIENT_DETAILID;
			MDP.ObjTag = "DETAILID";
			MDP.Name = "DETAILID";
			MDP.DataType = 1;
			MDP.DBCode = "DETAIL_ID";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFRECIPIENT_RECIPIENTYPE, MDP);
			MDP.Index = NTFRECIPIENT_RECIPIENTYPE;
			MDP.ObjTag = "RECIPIENTYPE";
			MDP.Name = "RECIPIENTYPE";
			MDP.DataType = 5;
			MDP.DBCode = "RECIPIENT_TYPE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFRECIPIENT_RECPIENVALUE, MDP);
			MDP.Index = NTFRECIPIENT_RECPIENVALUE;
			MDP.ObjTag = "RECPIENVALUE";
			MDP.Name = "RECPIENVALUE";
			MDP.DataType = 5;
			MDP.DBCode = "RECIPIENT_VALUE";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFRECIPIENT_EMAIL, MDP);
			MDP.Index = NTFRECIPIENT_EMAIL;
			MDP.ObjTag = "EMAIL";
			MDP.Name = "EMAIL";
			MDP.DataType = 5;
			MDP.DBCode = "EMAIL";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFRECIPIENT_NOTES, MDP);
			MDP.Index = NTFRECIPIENT_NOTES;
			MDP.ObjTag = "NOTES";
			MDP.Name = "NOTES";
			MDP.DataType = 9;
			MDP.DBCode = "NOTES";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFRECIPIENT_WORKFLOW, MDP);
			MDP.Index = NTFRECIPIENT_WORKFLOW;
			MDP.ObjTag = "WORKFLOW";
			MDP.Name = "WORKFLOW";
			MDP.DataType = 5;
			MDP.DBCode = "WORKFLOW";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(NTFRECIPIENT_ISFUNCTION, MDP);
			MDP.Index = NTFRECIPIENT_ISFUNCTION;
			MDP.ObjTag = "ISFUNCTION";
			MDP.Name = "ISFUNCTION";
			MDP.DataType = 12;
			MDP.DBCode = "IS_FUNCTION";
		}
		// The single collection holds Ntfstatus children, matched by taking this recipient's
		// IDRECIPIENT (PKColl) as each child's IDRECIPIENT (FKColl).
		MD.SetNumColl(1);
		DOMDColl MDC = new DOMDColl();
		MD.SetColl(1, MDC);
		MDC.Index = NTFRECIPIENT_NTFSTATUS;
		MDC.Name = "NTFSTATUS";
		MDC.ChildrenName = "Ntfstatus";
		MDC.PKColl.add("IDRECIPIENT");
		MDC.FKColl.add("IDRECIPIENT");
		return MDONtfrecipient;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_Ntfrecipient();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}

	public IDDocument CreateDocument(String ClassName) {
		// The lookup tries this package by name first and the application only when that fails and
		// this document is attached, and any result is attached to this document's application and
		// database.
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
		// Only index 1 returns NTFSTATUS; any other index is answered by the base class.
		if(Idx == NTFRECIPIENT_NTFSTATUS) return NTFSTATUS;
		return super.GetCollByIndex(Idx);
	}

	public static Ntfrecipient CreateNtfrecipient(Object mainfrm, Object imdb) {
		return new Ntfrecipient((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}

	/** NTF_RECIPIENTS serves every module: a programme's recipients are the asset module's (KORD_APP 22) rows. */
	public void BeforeLoadCollection(IDDocument Parent, IDCollection Collection, IDVariant Skip) {
		// Any other parent leaves KORDAPP as it already was; the value is stored as a long in the
		// KORDAPP slot.
		if(Parent instanceof Programmaintervento) setKORDAPP(new IDVariant(22L));
	}
}
