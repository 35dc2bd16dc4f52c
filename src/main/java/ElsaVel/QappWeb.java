/*
 * Maps one NGT_APPLICAZIONI row to a document with eight indexed properties and a child collection
 * of commands linked by QAPPWEBID. getQappWeb finds a stored row by name and loads it.
 * restoreDefaults then copies settings from the entry point's own QApp definition, reloads the
 * icon through prepareBlobs and getIconsBasePath, and saves. SetMainFrm binds the document and its
 * collection to one entry point and in-memory store, which GetDBObj, CreateDocument and error
 * reporting rely on. The methods that read MainFrm directly expect it to be bound.
 */
package ElsaVel;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.VBFiles;
import com.progamma.doc.DOMDColl;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;

import java.io.File;
import java.util.List;

/**
 * Document object for one row of NGT_APPLICAZIONI: a QApp definition, with its commands.
 */
public class QappWeb extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;

	public static int QAPPWEB_ID = 1;
	public static int QAPPWEB_NAME = 2;
	public static int QAPPWEB_ENABLINQUALI = 3;
	public static int QAPPWEB_ENABLINQMOBI = 4;
	public static int QAPPWEB_ENABQAPPDATA = 5;
	public static int QAPPWEB_FORCEUPDATE = 6;
	public static int QAPPWEB_ICON = 7;
	public static int QAPPWEB_ICONFILENAME = 8;
	/**
	 * Tied to the last index and passed to SetNumProp, so it must move with any new property.
	 */
	public static int MAX_VARS = QAPPWEB_ICONFILENAME;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;
	public static int QAPPWEB_QAPPSCOMMAND = 1;

	public IDCollection QAPPSCOMMAND = new IDCollection();

	public IDVariant getID() { return GetPropDirect(QAPPWEB_ID); }
	public void setID(IDVariant NewValue) { ChangePropDirect(QAPPWEB_ID, NewValue, false); }
	public IDVariant getNAME() { return GetPropDirect(QAPPWEB_NAME); }
	public void setNAME(IDVariant NewValue) { ChangePropDirect(QAPPWEB_NAME, NewValue, false); }
	public IDVariant getENABLINQUALI() { return GetPropDirect(QAPPWEB_ENABLINQUALI); }
	public void setENABLINQUALI(IDVariant NewValue) { ChangePropDirect(QAPPWEB_ENABLINQUALI, NewValue, false); }
	public IDVariant getENABLINQMOBI() { return GetPropDirect(QAPPWEB_ENABLINQMOBI); }
	public void setENABLINQMOBI(IDVariant NewValue) { ChangePropDirect(QAPPWEB_ENABLINQMOBI, NewValue, false); }
	public IDVariant getENABQAPPDATA() { return GetPropDirect(QAPPWEB_ENABQAPPDATA); }
	public void setENABQAPPDATA(IDVariant NewValue) { ChangePropDirect(QAPPWEB_ENABQAPPDATA, NewValue, false); }
	public IDVariant getFORCEUPDATE() { return GetPropDirect(QAPPWEB_FORCEUPDATE); }
	public void setFORCEUPDATE(IDVariant NewValue) { ChangePropDirect(QAPPWEB_FORCEUPDATE, NewValue, false); }
	public IDVariant getICON() { return GetPropDirect(QAPPWEB_ICON); }
	public void setICON(IDVariant NewValue) { ChangePropDirect(QAPPWEB_ICON, NewValue, false); }
	public IDVariant getICONFILENAME() { return GetPropDirect(QAPPWEB_ICONFILENAME); }
	public void setICONFILENAME(IDVariant NewValue) { ChangePropDirect(QAPPWEB_ICONFILENAME, NewValue, false); }

	public QappWeb() {
	}
	public QappWeb(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Once an entry point is held, only a non-null store with a larger DBSize triggers a
		// rebind.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			if(aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			// Runs after MainFrm is set, so the metadata sees the bound entry point. Each
			// collection from 1 to GetNumColl then gets the same entry point and store through
			// GetCollByIndex.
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
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
		} catch(Exception e) {
			return super.GetDBObj(Open);
		}
	}
	public IDCollection GetCollByIndex(int Idx) {
		if(Idx == QAPPWEB_QAPPSCOMMAND) return QAPPSCOMMAND;
		return super.GetCollByIndex(Idx);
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
		MD.SetNumProp(MAX_VARS);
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
		MDP = new DOMDProp();
		MD.SetProp(QAPPWEB_ENABLINQUALI, MDP);
		MDP.Index = QAPPWEB_ENABLINQUALI;
		MDP.ObjTag = "ENABLINQUALI";
		MDP.Name = "ENABLINQUALI";
		MDP.DataType = 12;
		MDP.DBCode = "ENABLED_QUALI";
		MDP = new DOMDProp();
		MD.SetProp(QAPPWEB_ENABLINQMOBI, MDP);
		MDP.Index = QAPPWEB_ENABLINQMOBI;
		MDP.ObjTag = "ENABLINQMOBI";
		MDP.Name = "ENABLINQMOBI";
		MDP.DataType = 12;
		MDP.DBCode = "ENABLED_QMOBILE";
		MDP = new DOMDProp();
		MD.SetProp(QAPPWEB_ENABQAPPDATA, MDP);
		MDP.Index = QAPPWEB_ENABQAPPDATA;
		MDP.ObjTag = "ENABQAPPDATA";
		MDP.Name = "ENABQAPPDATA";
		MDP.DataType = 12;
		MDP.DBCode = "ENABLED_QAPP_DATA";
		MDP = new DOMDProp();
		MD.SetProp(QAPPWEB_FORCEUPDATE, MDP);
		MDP.Index = QAPPWEB_FORCEUPDATE;
		MDP.ObjTag = "FORCEUPDATE";
		MDP.Name = "FORCEUPDATE";
		MDP.DataType = 12;
		MDP.DBCode = "FORCE_UPDATE";
		MDP = new DOMDProp();
		MD.SetProp(QAPPWEB_ICON, MDP);
		MDP.Index = QAPPWEB_ICON;
		MDP.ObjTag = "ICON";
		MDP.Name = "ICON";
		MDP.DataType = 10;
		MDP.DBCode = "ICON";
		MDP = new DOMDProp();
		MD.SetProp(QAPPWEB_ICONFILENAME, MDP);
		MDP.Index = QAPPWEB_ICONFILENAME;
		MDP.ObjTag = "ICONFILENAME";
		MDP.Name = "ICONFILENAME";
		MDP.DataType = 5;
		MD.SetNumColl(1);
		DOMDColl MDC = new DOMDColl();
		MD.SetColl(QAPPWEB_QAPPSCOMMAND, MDC);
		MDC.Index = QAPPWEB_QAPPSCOMMAND;
		MDC.Name = "QAPPSCOMMAND";
		MDC.ChildrenName = "QappCommand";
		// The command collection links by this ID, which is stored in its QAPPWEBID.
		MDC.PKColl.add("ID");
		MDC.FKColl.add("QAPPWEBID");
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

	public void InitDefaults() {
		// New QApps start with FORCEUPDATE "N", the same value restoreDefaults writes back. It is
		// set before the base defaults run.
		setFORCEUPDATE(new IDVariant("N"));
		super.InitDefaults();
	}
	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);
	}

	/** The stored QApp of that name (its commands not loaded), or null when there is none. */
	public static QappWeb getQappWeb(IDVariant name, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		// Built through the constructor so that GetDBObj already has an entry point for the query.
		QappWeb qw = new QappWeb(MainFrm, IMDB);
		try {
			// coalesce makes a row with a NULL NAME match an empty name. The name is bound as a
			// parameter, not spliced into the SQL.
			IDCachedRowSet rs = qw.GetDBObj(true).OpenRS("select ID_APPLICAZIONE from NGT_APPLICAZIONI where coalesce(NAME, '') = ?", List.of((Object)name.stringValue()));
			if(rs.RecordCount() == 0) return null;
			// Only one row is used when several share the name. The key read by rs.Get(0, 1)
			// becomes ID, and LoadFromDB then fills the rest.
			rs.MoveNext();
			qw.setID(rs.Get(0, 1));
			qw.LoadFromDB(0);
		} catch(Exception e) {
			// Any failure, including a database error, also yields null, so callers cannot tell it
			// from a missing QApp.
			return null;
		}
		return qw;
	}

	/** True when the data set in code is wrong; the reason is then in the tag "errorMessage". */
	public boolean checkIfSetDataIsValid() {
		// An empty name is the only case reported. The tag is not cleared when the name is valid,
		// so an earlier message can remain.
		if(!getNAME().equals(new IDVariant(""), true)) return false;
		SetTag(new IDVariant("errorMessage"), new IDVariant("the QApp has no name"));
		return true;
	}

	/** Takes again the values of the code definition (MainFrm.QAPPWEB), clears FORCEUPDATE and saves. */
	public int restoreDefaults() {
		try {
			// NAME, ID and the command collection keep their stored values. Only the three flags
			// and the icon file name come from the definition.
			QappWeb def = MainFrm.QAPPWEB;
			setENABLINQUALI(def.getENABLINQUALI());
			setENABLINQMOBI(def.getENABLINQMOBI());
			setENABQAPPDATA(def.getENABQAPPDATA());
			setICONFILENAME(def.getICONFILENAME());
			// Must follow setICONFILENAME, since the icon is read from the new file name. Its
			// return value is not checked, so the save goes ahead even after an icon error has
			// been reported.
			prepareBlobs();
			// Cleared before SaveToDB so that the saved row carries "N".
			setFORCEUPDATE(new IDVariant("N"));
			SaveToDB();
			return 0;
		} catch(Exception e) {
			MainFrm.ErrObj.ProcError("QappWeb", "restoreDefaults", e);
			return -1;
		}
	}

	/** Loads the icon file (icons base path + ICONFILENAME) into ICON when the file exists. */
	public int prepareBlobs() {
		try {
			IDVariant path = IDL.Add(getIconsBasePath(), getICONFILENAME());
			// When no file exists at that path, ICON keeps its current value and the method still
			// returns 0.
			if(VBFiles.FileExists(path)) setICON(Glb.LoadBlob(MainFrm, path));
			return 0;
		} catch(Exception e) {
			MainFrm.ErrObj.ProcError("QappWeb", "prepareBlobs", e);
			return -1;
		}
	}

	/**
	 * The folder of the QApp icons: setting elsavel.icons.path (system property) or ELSAVEL_ICONS_PATH
	 * (environment), else "icons". It always ends with a separator, so a file name can be appended.
	 */
	public IDVariant getIconsBasePath() {
		// The system property wins. Its default is the environment variable, which may itself be
		// null.
		String path = System.getProperty("elsavel.icons.path", System.getenv("ELSAVEL_ICONS_PATH"));
		if(path == null) path = "icons";
		// Where the separator is "/", "data/icons" becomes "data/icons/", while "data/icons/" is
		// kept as it is.
		return new IDVariant(path.endsWith(File.separator) ? path : path + File.separator);
	}
}
