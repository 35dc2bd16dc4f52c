/*
 * Maps one NGT_QAPPS_DATA_STYLES row to a document with a counter key ID and a foreign key
 * QAPPWEBID on column ID_APPLICAZIONE, the key column of QappWeb's table. SetMainFrm allocates the
 * property array once and ties the document to an entry point and in-memory store. CreateDocument
 * attaches new documents to that same pair. generateReadableExceptions turns the framework's
 * validation errors into one message for the entry point's error object.
 */
package ElsaVel;

import com.progamma.Collection;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;

/**
 * Document object for one row of NGT_QAPPS_DATA_STYLES: a data style of a QApp.
 */
public class QappDataStyle extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int QAPPDATASTYLE_ID = 1;
	public static int QAPPDATASTYLE_QAPPWEBID = 2;
	/**
	 * Tied to the last index and also passed to SetNumProp. Adding a property means moving this to
	 * the new last index.
	 */
	public static int MAX_VARS = QAPPDATASTYLE_QAPPWEBID;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getID() { return GetPropDirect(QAPPDATASTYLE_ID); }
	public void setID(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_ID, NewValue, false); }
	public IDVariant getQAPPWEBID() { return GetPropDirect(QAPPDATASTYLE_QAPPWEBID); }
	public void setQAPPWEBID(IDVariant NewValue) { ChangePropDirect(QAPPDATASTYLE_QAPPWEBID, NewValue, false); }

	public QappDataStyle() {
	}
	public QappDataStyle(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// A non-null store replaces the held one only if its DBSize is larger. The first entry
		// point is never replaced here.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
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
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch(Exception e) {
			return super.GetDBObj(Open);
		}
	}

	//Metadata
	private static DOMDObj MDOQappDataStyle;
	public static synchronized DOMDObj GetDOMD_QappDataStyle() {
		if(MDOQappDataStyle != null)
			return MDOQappDataStyle;
		DOMDObj MD = MDOQappDataStyle = new DOMDObj();
		MD.ObjTag = "QappDataStyle";
		MD.UIName = "Qapp Data Style";
		MD.DBCode = "NGT_QAPPS_DATA_STYLES";
		MD.SetNumProp(MAX_VARS);
		DOMDProp MDP = new DOMDProp();
		MD.SetProp(QAPPDATASTYLE_ID, MDP);
		MDP.Index = QAPPDATASTYLE_ID;
		MDP.ObjTag = "ID";
		MDP.Name = "ID";
		MDP.DataType = 1;
		MDP.DBCode = "ID_STYLE";
		MDP.PK = true;
		MDP.Nullable = false;
		MDP.Counter = true;
		MDP = new DOMDProp();
		MD.SetProp(QAPPDATASTYLE_QAPPWEBID, MDP);
		MDP.Index = QAPPDATASTYLE_QAPPWEBID;
		MDP.ObjTag = "QAPPWEBID";
		MDP.Name = "QappWebID";
		MDP.DataType = 1;
		MDP.DBCode = "ID_APPLICAZIONE";
		MDP.FK = true;
		MD.SetNumColl(0);
		return MDOQappDataStyle;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_QappDataStyle();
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

	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	/** Validates the style; its errors go to ErrObj as one readable message. 0 when valid, else -1. */
	public int generateReadableExceptions() {
		try {
			if(!Validate()) {
				Collection C = new Collection();
				// GetDocErrors fills the native list behind C, which is then read by position
				// starting from 0.
				GetDocErrors(C.GetNative());
				IDVariant errors = new IDVariant(0, 5);
				for(int i = 0; i < C.Count(); i++)
					errors = Tools.Concatenate(errors, new IDVariant(C.GetString(i)), new IDVariant(" - "), MainFrm, IMDB);
				// The exception is caught by the catch below, so validation errors take the same
				// route to ProcError as unexpected failures, and both yield -1. With getID()
				// filling |1, a style with ID 12 gives text starting "0 - Style 12 - Errors:".
				throw new Exception("0 - " + IDL.FormatMessage(new IDVariant("Style |1 - Errors: |2"), getID(), errors));
			}
			return 0;
		} catch(Exception e) {
			MainFrm.ErrObj.ProcError("QappDataStyle", "generateReadableExceptions", e);
			return -1;
		}
	}
}
