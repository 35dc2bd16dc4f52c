package ElsaVel;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;

import java.io.File;

/**
 * Document object for one row of NGT_APPLICAZIONI: a QApp definition.
 */
public class QappWeb extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int QAPPWEB_ID = 1;
	public static int QAPPWEB_NAME = 2;
	public static int MAX_VARS = QAPPWEB_NAME;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	public IDVariant getID() { return GetPropDirect(QAPPWEB_ID); }
	public void setID(IDVariant NewValue) { ChangePropDirect(QAPPWEB_ID, NewValue, false); }
	public IDVariant getNAME() { return GetPropDirect(QAPPWEB_NAME); }
	public void setNAME(IDVariant NewValue) { ChangePropDirect(QAPPWEB_NAME, NewValue, false); }

	public QappWeb() {
	}
	public QappWeb(MyWebEntryPoint w, IMDBObj imdb) {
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

	//Metadata
	private static DOMDObj MDOQappWeb;
	public static synchronized DOMDObj GetDOMD_QappWeb() {
		if(MDOQappWeb != null)
			return MDOQappWeb;
		DOMDObj MD = MDOQappWeb = new DOMDObj();
		MD.ObjTag = "QappWeb";
		MD.UIName = "Qapp Web";
		MD.DBCode = "NGT_APPLICAZIONI";
		MD.SetNumProp(2);
		DOMDProp MDP = new DOMDProp();
		MD.SetProp(QAPPWEB_ID, MDP);
		MDP.Index = QAPPWEB_ID;
		MDP.ObjTag = "ID";
		MDP.Name = "ID";
		MDP.DataType = 1;
		MDP.DBCode = "ID_APPLICAZIONE";
		MDP.PK = true;
		MDP.Nullable = false;
		MDP.Counter = true;
		MDP = new DOMDProp();
		MD.SetProp(QAPPWEB_NAME, MDP);
		MDP.Index = QAPPWEB_NAME;
		MDP.ObjTag = "NAME";
		MDP.Name = "NAME";
		MDP.DataType = 5;
		MDP.DBCode = "NAME";
		MD.SetNumColl(0);
		return MDOQappWeb;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_QappWeb();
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

	/**
	 * The folder of the QApp icons: setting elsavel.icons.path (system property) or ELSAVEL_ICONS_PATH
	 * (environment), else "icons". It always ends with a separator, so a file name can be appended.
	 */
	public IDVariant getIconsBasePath() {
		String path = System.getProperty("elsavel.icons.path", System.getenv("ELSAVEL_ICONS_PATH"));
		if(path == null) path = "icons";
		return new IDVariant(path.endsWith(File.separator) ? path : path + File.separator);
	}
}
