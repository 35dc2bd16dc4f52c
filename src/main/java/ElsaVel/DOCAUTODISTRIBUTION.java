/*
 * Maps one DOC_AUTO_DISTRIBUTION row onto six indexed properties: a two-part key and four DataType
 * 5 properties. SetMainFrm attaches a main frame and in-memory database, allocating slots once and
 * repeating the base call only when a larger IMDB arrives. The class exposes getters and setters
 * for most properties. It serves a shared, lazily built metadata table, takes its database
 * connection from the frame, and passes its own context to documents it creates.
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
 * Document object for one row of DOC_AUTO_DISTRIBUTION: a distribution list that a folder's
 * documents go to automatically.
 */
public class DOCAUTODISTRIBUTION extends IDDocument {
	/**
	 * Assigned only while it is null, so the first frame given is kept.
	 */
	private MyWebEntryPoint MainFrm;
	/**
	 * Follows each accepted SetMainFrm call; a first call without an imdb sets it to null.
	 */
	private IMDBObj IMDB;

	/**
	 * Property indexes run from 1 to MAX_VARS and match the SetProp positions in
	 * GetDOMD_DOCAUTODISTRIBUTION.
	 */
	public static int DOCAUTODISTRIBUTION_IDCARTELLA = 1;
	public static int DOCAUTODISTRIBUTION_IDLISTADISTR = 2;
	public static int DOCAUTODISTRIBUTION_ATTIVA = 3;
	public static int DOCAUTODISTRIBUTION_PROPATOCHILD = 4;
	public static int DOCAUTODISTRIBUTION_NOTES = 5;
	public static int DOCAUTODISTRIBUTION_SENDMESSAGE = 6;
	/**
	 * It equals the highest index, 6; the slot array gets MAX_VARS + BASE_VARS entries.
	 */
	public static int MAX_VARS = 6;
	public static int BASE_VARS = 0;

	/**
	 * IDCARTELLA has only a setter; every other property has both a getter and a setter.
	 */
	public void setIDCARTELLA(IDVariant NewValue) { ChangePropDirect(DOCAUTODISTRIBUTION_IDCARTELLA, NewValue, false); }
	public IDVariant getIDLISTADISTR() { return GetPropDirect(DOCAUTODISTRIBUTION_IDLISTADISTR); }
	public void setIDLISTADISTR(IDVariant NewValue) { ChangePropDirect(DOCAUTODISTRIBUTION_IDLISTADISTR, NewValue, false); }
	public IDVariant getATTIVA() { return GetPropDirect(DOCAUTODISTRIBUTION_ATTIVA); }
	public void setATTIVA(IDVariant NewValue) { ChangePropDirect(DOCAUTODISTRIBUTION_ATTIVA, NewValue, false); }
	public IDVariant getPROPATOCHILD() { return GetPropDirect(DOCAUTODISTRIBUTION_PROPATOCHILD); }
	public void setPROPATOCHILD(IDVariant NewValue) { ChangePropDirect(DOCAUTODISTRIBUTION_PROPATOCHILD, NewValue, false); }
	public IDVariant getNOTES() { return GetPropDirect(DOCAUTODISTRIBUTION_NOTES); }
	public void setNOTES(IDVariant NewValue) { ChangePropDirect(DOCAUTODISTRIBUTION_NOTES, NewValue, false); }
	public IDVariant getSENDMESSAGE() { return GetPropDirect(DOCAUTODISTRIBUTION_SENDMESSAGE); }
	public void setSENDMESSAGE(IDVariant NewValue) { ChangePropDirect(DOCAUTODISTRIBUTION_SENDMESSAGE, NewValue, false); }

	public DOCAUTODISTRIBUTION() {
	}
	public DOCAUTODISTRIBUTION(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Example: with a stored IMDB of DBSize 20, an imdb of size 25 passes, while one of size
		// 20 or 15 does not; a null imdb never passes.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			// Later accepted calls keep the existing frame and change only IMDB.
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			if(aVars == null) {
				// Allocation and MyMDOInit.Initialize happen together, on the first accepted call
				// only.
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
			// Open chooses DBO() or GetDB(); any exception, such as a null frame, returns the base
			// connection instead.
			return Open?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB();
		} catch(Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDODOCAUTODISTRIBUTION;
	public static synchronized DOMDObj GetDOMD_DOCAUTODISTRIBUTION() {
		if(MDODOCAUTODISTRIBUTION != null)
			return MDODOCAUTODISTRIBUTION;
		// The method is synchronized, so the cache field, set before the properties are filled, is
		// not seen half-built by other callers of this method.
		DOMDObj MD = MDODOCAUTODISTRIBUTION = new DOMDObj();
		MD.ObjTag = "DOCAUTODISTRIBUTION";
		MD.UIName = "DOC AUTO DISTRIBUTION";
		MD.DBCode = "DOC_AUTO_DISTRIBUTION";
		MD.SetNumProp(6);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCAUTODISTRIBUTION_IDCARTELLA, MDP);
			MDP.Index = DOCAUTODISTRIBUTION_IDCARTELLA;
			MDP.ObjTag = "IDCARTELLA";
			MDP.Name = "IDCARTELLA";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CARTELLA";
			// IDCARTELLA together with IDLISTADISTR forms the key.
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCAUTODISTRIBUTION_IDLISTADISTR, MDP);
			MDP.Index = DOCAUTODISTRIBUTION_IDLISTADISTR;
			MDP.ObjTag = "IDLISTADISTR";
			MDP.Name = "IDLISTADISTR";
			MDP.DataType = 1;
			// The property IDLISTADISTR maps to the column ID_LISTA_DISTRIBUZIONE.
			MDP.DBCode = "ID_LISTA_DISTRIBUZIONE";
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCAUTODISTRIBUTION_ATTIVA, MDP);
			MDP.Index = DOCAUTODISTRIBUTION_ATTIVA;
			MDP.ObjTag = "ATTIVA";
			MDP.Name = "ATTIVA";
			// ATTIVA and the three properties after it all use DataType 5.
			MDP.DataType = 5;
			MDP.DBCode = "ATTIVA";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCAUTODISTRIBUTION_PROPATOCHILD, MDP);
			MDP.Index = DOCAUTODISTRIBUTION_PROPATOCHILD;
			MDP.ObjTag = "PROPATOCHILD";
			MDP.Name = "PROPATOCHILD";
			MDP.DataType = 5;
			// The property PROPATOCHILD maps to the column PROPAGATE_TO_CHILD.
			MDP.DBCode = "PROPAGATE_TO_CHILD";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCAUTODISTRIBUTION_NOTES, MDP);
			MDP.Index = DOCAUTODISTRIBUTION_NOTES;
			MDP.ObjTag = "NOTES";
			MDP.Name = "NOTES";
			MDP.DataType = 5;
			MDP.DBCode = "NOTES";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCAUTODISTRIBUTION_SENDMESSAGE, MDP);
			MDP.Index = DOCAUTODISTRIBUTION_SENDMESSAGE;
			MDP.ObjTag = "SENDMESSAGE";
			MDP.Name = "SENDMESSAGE";
			MDP.DataType = 5;
			// The property SENDMESSAGE maps to the column SEND_MESSAGE.
			MDP.DBCode = "SEND_MESSAGE";
		}
		return MDODOCAUTODISTRIBUTION;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_DOCAUTODISTRIBUTION();
		// The shared metadata is initialised against this instance's frame on every call.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
	public IDDocument CreateDocument(String ClassName) {
		// Creation tries MyMDOInit, then the frame if one is set; a null result is returned when
		// both fail.
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		// The created document shares this frame and IMDB, subject to its own SetMainFrm guard.
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}

	public void Init() throws Exception {
		// InitDefaults runs before MDOInit.Init is handed this document.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static DOCAUTODISTRIBUTION CreateDOCAUTODISTRIBUTION(Object mainfrm, Object imdb) {
		// Casts throw ClassCastException on other types; a null mainfrm means no context is
		// attached.
		return new DOCAUTODISTRIBUTION((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
