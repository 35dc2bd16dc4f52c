/*
 * Maps one DOC_PERMESSI row onto ten indexed properties: a folder/user key and eight DataType 5
 * permission flags, each with a getter and a setter. SetMainFrm attaches a main frame and
 * in-memory database, allocating slots once and calling the base class again only for a larger
 * IMDB. Metadata is one lazily built static table shared by all instances. Database access and
 * creation of related documents go through the frame, with fallbacks when it is missing.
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
 * Document object for one row of DOC_PERMESSI: what one user may do in one folder, one 'Y'/'N'
 * flag each (L list, R, V, A, D, M, REV, INS).
 */
public class DOCPERMESSI extends IDDocument {
	/**
	 * Set once, from the first frame passed to SetMainFrm, and then left alone.
	 */
	private MyWebEntryPoint MainFrm;
	/**
	 * Holds the largest IMDB accepted so far, judged by DBSize; a first call with no imdb sets it
	 * to null.
	 */
	private IMDBObj IMDB;

	/**
	 * Indexes 1 and 2 are the key properties; 3 to 10 are the flags, in the order they are defined
	 * in the metadata.
	 */
	public static int DOCPERMESSI_IDCARTELLA = 1;
	public static int DOCPERMESSI_IDUTENTE = 2;
	public static int DOCPERMESSI_L = 3;
	public static int DOCPERMESSI_R = 4;
	public static int DOCPERMESSI_V = 5;
	public static int DOCPERMESSI_A = 6;
	public static int DOCPERMESSI_D = 7;
	public static int DOCPERMESSI_M = 8;
	public static int DOCPERMESSI_REV = 9;
	public static int DOCPERMESSI_INS = 10;
	/**
	 * The slot array is sized MAX_VARS + BASE_VARS = 10.
	 */
	public static int MAX_VARS = 10;
	public static int BASE_VARS = 0;

	public void setIDCARTELLA(IDVariant NewValue) { ChangePropDirect(DOCPERMESSI_IDCARTELLA, NewValue, false); }
	/**
	 * IDUTENTE and all eight flags have a getter and a setter; IDCARTELLA has only a setter.
	 */
	public IDVariant getIDUTENTE() { return GetPropDirect(DOCPERMESSI_IDUTENTE); }
	public void setIDUTENTE(IDVariant NewValue) { ChangePropDirect(DOCPERMESSI_IDUTENTE, NewValue, false); }
	public IDVariant getL() { return GetPropDirect(DOCPERMESSI_L); }
	public void setL(IDVariant NewValue) { ChangePropDirect(DOCPERMESSI_L, NewValue, false); }
	public IDVariant getR() { return GetPropDirect(DOCPERMESSI_R); }
	public void setR(IDVariant NewValue) { ChangePropDirect(DOCPERMESSI_R, NewValue, false); }
	public IDVariant getV() { return GetPropDirect(DOCPERMESSI_V); }
	public void setV(IDVariant NewValue) { ChangePropDirect(DOCPERMESSI_V, NewValue, false); }
	public IDVariant getA() { return GetPropDirect(DOCPERMESSI_A); }
	public void setA(IDVariant NewValue) { ChangePropDirect(DOCPERMESSI_A, NewValue, false); }
	public IDVariant getD() { return GetPropDirect(DOCPERMESSI_D); }
	public void setD(IDVariant NewValue) { ChangePropDirect(DOCPERMESSI_D, NewValue, false); }
	public IDVariant getM() { return GetPropDirect(DOCPERMESSI_M); }
	public void setM(IDVariant NewValue) { ChangePropDirect(DOCPERMESSI_M, NewValue, false); }
	public IDVariant getREV() { return GetPropDirect(DOCPERMESSI_REV); }
	public void setREV(IDVariant NewValue) { ChangePropDirect(DOCPERMESSI_REV, NewValue, false); }
	public IDVariant getINS() { return GetPropDirect(DOCPERMESSI_INS); }
	public void setINS(IDVariant NewValue) { ChangePropDirect(DOCPERMESSI_INS, NewValue, false); }

	public DOCPERMESSI() {
	}
	public DOCPERMESSI(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Example: with a stored DBSize of 40, an imdb of size 41 is accepted, while 40, 39 or
		// null is not; on a first call with a frame, the body runs anyway.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			// A frame already stored is kept, so later accepted calls swap only IMDB.
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			if(aVars == null) {
				// Allocated once; MyMDOInit.Initialize runs only at this point, not when IMDB is
				// replaced later.
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			// The base class is reached only when the guard lets the call through.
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
			// Open chooses DBO() or GetDB(); a null frame or any failure returns the inherited
			// connection.
			return Open?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB();
		} catch(Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDODOCPERMESSI;
	public static synchronized DOMDObj GetDOMD_DOCPERMESSI() {
		if(MDODOCPERMESSI != null)
			return MDODOCPERMESSI;
		// Other callers of this synchronized method wait while the cached object is filled in,
		// then get the same instance.
		DOMDObj MD = MDODOCPERMESSI = new DOMDObj();
		MD.ObjTag = "DOCPERMESSI";
		MD.UIName = "DOC PERMESSI";
		MD.DBCode = "DOC_PERMESSI";
		MD.SetNumProp(10);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCPERMESSI_IDCARTELLA, MDP);
			MDP.Index = DOCPERMESSI_IDCARTELLA;
			MDP.ObjTag = "IDCARTELLA";
			MDP.Name = "IDCARTELLA";
			MDP.DataType = 1;
			MDP.DBCode = "ID_CARTELLA";
			// IDCARTELLA and IDUTENTE together are the key, so the metadata identifies a row by
			// the folder/user pair.
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCPERMESSI_IDUTENTE, MDP);
			MDP.Index = DOCPERMESSI_IDUTENTE;
			MDP.ObjTag = "IDUTENTE";
			MDP.Name = "IDUTENTE";
			MDP.DataType = 1;
			MDP.DBCode = "ID_UTENTE";
			MDP.PK = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCPERMESSI_L, MDP);
			MDP.Index = DOCPERMESSI_L;
			MDP.ObjTag = "L";
			MDP.Name = "L";
			MDP.DataType = 5;
			// Each flag's database column has the same name as its property.
			MDP.DBCode = "L";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCPERMESSI_R, MDP);
			MDP.Index = DOCPERMESSI_R;
			MDP.ObjTag = "R";
			MDP.Name = "R";
			MDP.DataType = 5;
			MDP.DBCode = "R";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCPERMESSI_V, MDP);
			MDP.Index = DOCPERMESSI_V;
			MDP.ObjTag = "V";
			MDP.Name = "V";
			MDP.DataType = 5;
			MDP.DBCode = "V";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCPERMESSI_A, MDP);
			MDP.Index = DOCPERMESSI_A;
			MDP.ObjTag = "A";
			MDP.Name = "A";
			MDP.DataType = 5;
			MDP.DBCode = "A";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCPERMESSI_D, MDP);
			MDP.Index = DOCPERMESSI_D;
			MDP.ObjTag = "D";
			MDP.Name = "D";
			MDP.DataType = 5;
			MDP.DBCode = "D";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCPERMESSI_M, MDP);
			MDP.Index = DOCPERMESSI_M;
			MDP.ObjTag = "M";
			MDP.Name = "M";
			MDP.DataType = 5;
			MDP.DBCode = "M";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCPERMESSI_REV, MDP);
			MDP.Index = DOCPERMESSI_REV;
			MDP.ObjTag = "REV";
			MDP.Name = "REV";
			MDP.DataType = 5;
			MDP.DBCode = "REV";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(DOCPERMESSI_INS, MDP);
			MDP.Index = DOCPERMESSI_INS;
			MDP.ObjTag = "INS";
			MDP.Name = "INS";
			MDP.DataType = 5;
			// INS is the last of the eight flags; all of them use DataType 5.
			MDP.DBCode = "INS";
		}
		return MDODOCPERMESSI;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_DOCPERMESSI();
		// IOTConnector.InitMetadata is called with this instance's frame each time the metadata is
		// requested.
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
	public IDDocument CreateDocument(String ClassName) {
		// MyMDOInit is asked first; the frame's factory is used only when that returns null and a
		// frame exists.
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if((d == null) && (MainFrm != null))
			d = MainFrm.CreateDocument(ClassName);
		// A created document takes on this frame and IMDB; null is passed through unchanged.
		if(d != null) d.SetMainFrm(MainFrm, IMDB);
		return d;
	}

	public void Init() throws Exception {
		// InitDefaults comes first, then MDOInit.Init with this document.
		InitDefaults();
		MDOInit.Init(this);
	}

	public static DOCPERMESSI CreateDOCPERMESSI(Object mainfrm, Object imdb) {
		// The casts throw on wrong types; a null frame skips SetMainFrm in the constructor.
		return new DOCPERMESSI((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
	}
}
