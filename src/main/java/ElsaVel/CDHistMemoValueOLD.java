/*
 * Represents one row of the CDATA_HIST_MEMO_VALUES table as a document with five indexed
 * properties: a counter primary key, two foreign keys, a DATA column and an ID_DOMANDE column. The
 * typed getters and setters, and SetPropByIndex, all read or write values through the base class
 * by property index. Static metadata describing the columns, key-check queries and links to
 * CDHistListOLD and CdataFieldInfo is built on first request and shared by every instance. An
 * instance must be bound with SetMainFrm, directly or through the constructor or factory, before
 * its frame-backed helpers, database access or form display return anything useful. The static
 * factory can create another class instead when SetClassName has been given a name.
 */
package ElsaVel;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDLinkedDoc;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;

public class CDHistMemoValueOLD extends IDDocument {
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	private static String ClassName = null;
	/**
	 * Property indices are 1-based and match the SetProp slots in the metadata; MAX_VARS equals
	 * the highest index and, with BASE_VARS, sizes the value array.
	 */
	public static int CDHISMEMVAOL_IDCDHISMEMVA	= 1;	
	public static int CDHISMEMVAOL_IDCDATHISLIS	= 2;	
	public static int CDHISMEMVAOL_IDCDATAFLD	= 3;	
	public static int CDHISMEMVAOL_DATA	= 4;	
	public static int CDHISMEMVAOL_IDDOMANDE	= 5;	
	public static int MAX_VARS = CDHISMEMVAOL_IDDOMANDE;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;
	
	public com.progamma.IDVariant getIDCDHISMEMVA() { return GetPropDirect(CDHISMEMVAOL_IDCDHISMEMVA); }
	public void setIDCDHISMEMVA(com.progamma.IDVariant NewValue) { ChangePropDirect(CDHISMEMVAOL_IDCDHISMEMVA,NewValue,false); } 
	public com.progamma.IDVariant getIDCDATHISLIS() { return GetPropDirect(CDHISMEMVAOL_IDCDATHISLIS); }
	public void setIDCDATHISLIS(com.progamma.IDVariant NewValue) { ChangePropDirect(CDHISMEMVAOL_IDCDATHISLIS,NewValue,false); } 
	public com.progamma.IDVariant getIDCDATAFLD() { return GetPropDirect(CDHISMEMVAOL_IDCDATAFLD); }
	public void setIDCDATAFLD(com.progamma.IDVariant NewValue) { ChangePropDirect(CDHISMEMVAOL_IDCDATAFLD,NewValue,false); } 
	public com.progamma.IDVariant getDATA() { return GetPropDirect(CDHISMEMVAOL_DATA); }
	public void setDATA(com.progamma.IDVariant NewValue) { ChangePropDirect(CDHISMEMVAOL_DATA,NewValue,false); } 
	public com.progamma.IDVariant getIDDOMANDE() { return GetPropDirect(CDHISMEMVAOL_IDDOMANDE); }
	public void setIDDOMANDE(com.progamma.IDVariant NewValue) { ChangePropDirect(CDHISMEMVAOL_IDDOMANDE,NewValue,false); } 


	public static void ImdbInit(IMDBObj IMDB) {
	}

	//Constructors
	public CDHistMemoValueOLD() {
	}
	/**
	 * A null frame leaves the document unbound, so SetMainFrm has to be called later before
	 * frame-based calls work.
	 */
	public CDHistMemoValueOLD(MyWebEntryPoint w, IMDBObj imdb) {
		if(w != null) SetMainFrm(w,imdb);
	}

	// Mainframe Settings
	public void SetMainFrm(Object mainfrm, Object imdb) {
		// Rebinding happens on the first binding, or when a non-null database object arrives that
		// is larger by DBSize than the current one; for example, a current size of 3 with a new
		// size of 5 rebinds, while a new size of 3 does not.
		boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
		if((MainFrm == null) || IMDBChanged) {
			// The frame is kept from the first binding; later rebinds only replace the database
			// object.
			if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;
			// The value array is allocated and initialised only on the first binding, so a later
			// rebind keeps the property values already set.
			if(aVars == null) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			} 
			// update any collections
			DOMDObj MD = GetMD(); 
			// The metadata sets the collection count to zero, so for this class the loop body
			// never runs.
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
	public IDDocHelper GetDocHelper() { 
	   if(MainFrm != null) 
			return MainFrm.DocHelper; 
	   else 
	        return null; 
	}
	public Object GetIMDB() {    
        return IMDB;    
    }
	public void RefreshUI() {  
	   if(MainFrm != null) 
		    MainFrm.set_RefreshUI(true);
	};
	public LinkedList GetModifiedList() { 
	   if(MainFrm != null) 
		return MainFrm.DOModifiedList; 
	   else
	    return null; 
	};
	public HashMap GetSchemaCache() { 
	   if(MainFrm != null) 
			return MainFrm.SchemaCache; 
	   else
            return null; 
	};
	/**
	 * If MainFrm is null or the call throws, the exception is caught and the base class connection
	 * is returned instead; Open selects DBO() over GetDB().
	 */
	public IDConnection GetDBObj(boolean Open) { 
		try { 
			return Open?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB(); 
		} catch(Exception e) { 
			return super.GetDBObj(Open); 
		} 
	}

	//Metadata
	private static DOMDObj MDOCDHistMemoValueOLD;
	/**
	 * Built lazily under the class lock and cached in a static field, so every instance shares one
	 * metadata object, and any change to it, as in SetPropertyConcept, is seen by all instances.
	 */
	public static synchronized DOMDObj GetDOMD_CDHistMemoValueOLD() {
		if(MDOCDHistMemoValueOLD != null)
			return MDOCDHistMemoValueOLD;
		DOMDObj MD;
		MDOCDHistMemoValueOLD = new DOMDObj();
		MD = MDOCDHistMemoValueOLD;
		MD.ObjTag = "CDHistMemoValueOLD";
		MD.ObjGUID = "6197DEBA-7F91-4ED9-B815-F1FCBD36CC62";
		MD.UIName = "CD Hist Memo Value OLD";
		MD.Services = 0;
		MD.BaseProps = BASE_VARS;
		MD.BaseColls = BASE_COLLS;
		MD.DBCode = "CDATA_HIST_MEMO_VALUES";
		MD.DBSchema = "QUnitTest..";
		MD.SequenceCode = "CDATA_HIST_MEMO_VALUES_ID_CDATA_HIST_MEMO_VALUES";
		MD.DBType = 256;
		// Query text names properties through ~~Name~~ placeholders that use each property's Name,
		// such as IDCDHistMemoValue for the primary key; the first query checks the row's own key,
		// and the next two check that the referenced field row and history-list row exist.
		MD.AddQuery("F36DDE6C-C49B-4B0B-83B2-E49AA28B5807", "CDATAHISTMEMOVALUES_PK", "select 1 from CDATA_HIST_MEMO_VALUES where ID_CDATA_HIST_MEMO_VALUES=~~IDCDHistMemoValue~~", "~~!IDCDHistMemoValue~~=~~IDCDHistMemoValue~~", 1);
		MD.AddQuery("875761B1-559B-4834-A32E-DC1AFCF0FD2A", "CDATAHISTMEMOVALUES_FK_CDATA_HIST_MEMO_VALUES_ID_CDATA_FLD", "select 1 from CDATA_FIELDS where ID_CDATA_FLD=~~IDCDATAFLD~~", "Cdata Field Info§~~!IDCDATAFLD~~=~~IDCDATAFLD~~", 3);
		MD.AddQuery("C4FC686A-5060-45BF-86A2-50493A54CCA4", "CDATAHISTMEMOVALUES_FK_CDATA_HIST_MEMO_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_LIST where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist List§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 3);
		// The property count is set before the slots are filled, and each SetProp slot number
		// matches the Index constant assigned inside its block.
		MD.SetNumProp(5);
		DOMDProp MDP;
		{
			MDP = new DOMDProp();
			MD.SetProp(1,MDP);
			MDP.Index = CDHISMEMVAOL_IDCDHISMEMVA;
			MDP.ObjTag = "IDCDHISMEMVA";
			MDP.Name = "IDCDHistMemoValue";
			MDP.UIName = "ID CD Hist Memo Value";
			MDP.GUID = "642854F5-6C18-444E-B285-E7D938396CA9";
			MDP.Visible = true;
			MDP.DataType = 1;
			MDP.MaxLength = 10;
			MDP.vScale = 0;
			MDP.DBCode = "ID_CDATA_HIST_MEMO_VALUES";
			MDP.PK = true;
			MDP.Nullable = false;
			MDP.Counter = true;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(2,MDP);
			MDP.Index = CDHISMEMVAOL_IDCDATHISLIS;
			MDP.ObjTag = "IDCDATHISLIS";
			MDP.Name = "IDCDATAHISTLIST";
			MDP.UIName = "ID CDATA HIST LIST";
			MDP.GUID = "6C657679-2960-48D8-97C9-44838EB31353";
			MDP.Visible = true;
			MDP.DataType = 1;
			MDP.MaxLength = 10;
			MDP.vScale = 0;
			DOMDLinkedDoc DOC = new DOMDLinkedDoc("CDHistListOLD",1);
			MDP.LinkedDoc = DOC;
			DOC.SetName("FK_CDATA_HIST_MEMO_VALUES_ID_CDATA_HIST_LIST");
			// Pairs the IDCDATHISLIS property of CDHistListOLD with this document's IDCDATHISLIS
			// property, slot 0 of the link.
			DOC.SetLinkedProp(0, CDHistListOLD.CDHISTLISOLD_IDCDATHISLIS, CDHISMEMVAOL_IDCDATHISLIS);
			MDP.DBCode = "ID_CDATA_HIST_LIST";
			MDP.FK = true;
			MDP.Nullable = false;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(3,MDP);
			MDP.Index = CDHISMEMVAOL_IDCDATAFLD;
			MDP.ObjTag = "IDCDATAFLD";
			MDP.Name = "IDCDATAFLD";
			MDP.UIName = "ID CDATA FLD";
			MDP.GUID = "6F66491E-5FE8-4B5B-8F8D-89C2B79A6FB1";
			MDP.Visible = true;
			MDP.DataType = 1;
			MDP.MaxLength = 10;
			MDP.vScale = 0;
			DOMDLinkedDoc DOC = new DOMDLinkedDoc("CdataFieldInfo",1);
			MDP.LinkedDoc = DOC;
			DOC.SetName("FK_CDATA_HIST_MEMO_VALUES_ID_CDATA_FLD");
			// Pairs the IDCDATAFLD property of CdataFieldInfo with this document's IDCDATAFLD
			// property, slot 0 of the link.
			DOC.SetLinkedProp(0, CdataFieldInfo.CDATFIELINFO_IDCDATAFLD, CDHISMEMVAOL_IDCDATAFLD);
			MDP.DBCode = "ID_CDATA_FLD";
			MDP.FK = true;
			MDP.Nullable = false;
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(4,MDP);
			MDP.Index = CDHISMEMVAOL_DATA;
			MDP.ObjTag = "DATA";
			MDP.Name = "DATA";
			MDP.UIName = "DATA";
			MDP.GUID = "1E0F09DE-B314-4BD7-8BC1-B53EBD14AFA3";
			MDP.Visible = true;
			MDP.DataType = 9;
			MDP.MaxLength = 1073741823;
			MDP.vScale = 0;
			MDP.DBCode = "DATA";
		}
		{
			MDP = new DOMDProp();
			MD.SetProp(5,MDP);
			MDP.Index = CDHISMEMVAOL_IDDOMANDE;
			MDP.ObjTag = "IDDOMANDE";
			MDP.Name = "IDDOMANDE";
			MDP.UIName = "ID DOMANDE";
			MDP.GUID = "1ABCAB83-FF8B-4589-961F-D901A4EB549C";
			MDP.Visible = true;
			MDP.DataType = 1;
			MDP.MaxLength = 10;
			MDP.vScale = 0;
			MDP.DBCode = "ID_DOMANDE";
		}
		MD.SetNumColl(0);
		return MDOCDHistMemoValueOLD;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_CDHistMemoValueOLD();
		// Each call lets IOTConnector adjust the shared metadata for the current frame, which is
		// null when the document is unbound.
		IOTConnector.InitMetadata(GetMainFrm(),MD);
		return MD;
	}
	/**
	 * Looks up metadata for another class by name; any exception is printed to standard error and
	 * null is returned.
	 */
	public DOMDObj GetMD(String ClassName) {
		try {
			return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err.println("[CDHistMemoValueOLD.GetMD] Exception while computing MetaData: " + e);
			return null;
		}
	}
	/**
	 * Tries the local initialiser first and falls back to the frame only when that yields null;
	 * the new document is then bound to this document's frame and database, and any exception is
	 * printed and turned into a null result.
	 */
	public IDDocument CreateDocument(String ClassName) {
		try {
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if((d == null) && (MainFrm != null)) 
					d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm,IMDB);
			return d;
		} catch (Exception e) {
			System.err.println("[CDHistMemoValueOLD.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}

	public void InitDefaults() {
		super.InitDefaults();
		
	}
	
	//Auxiliary methods
	public void Init() throws Exception {
			InitDefaults();			
			MDOInit.Init(this);
	}
	public void SetPropByIndex(int Idx, IDVariant NewValue) {
		// Indices outside 1 to 5, such as 6, fall through the whole chain to the base class.
		if(Idx == CDHISMEMVAOL_IDCDHISMEMVA)			setIDCDHISMEMVA(NewValue);			else 
		if(Idx == CDHISMEMVAOL_IDCDATHISLIS)			setIDCDATHISLIS(NewValue);			else 
		if(Idx == CDHISMEMVAOL_IDCDATAFLD)			setIDCDATAFLD(NewValue);			else 
		if(Idx == CDHISMEMVAOL_DATA)			setDATA(NewValue);			else 
		if(Idx == CDHISMEMVAOL_IDDOMANDE)			setIDDOMANDE(NewValue);			else 
		super.SetPropByIndex(Idx, NewValue);
	};

	public IDCollection GetCollByIndex(int Idx) {
		return super.GetCollByIndex(Idx);
	}
	public void GetMasterQuery(String[] SqlText, com.progamma.IDVariant MasterTableAlias, LinkedList ColAssignment) {
	};
	public void GetValueSource(com.progamma.IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
		String[] SqlText = new String[6];
		if(SqlText[0] == null) {
			// With no fragment in slot 0, the base class builds the value source.
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		} else {
			StringBuffer SQL = new StringBuffer();
			for(int i=0;i<6;i++)
				if(SqlText[i] != null) {
					SQL.append(SqlText[i]);
					if(i == 2) {
						com.progamma.IDVariant AddWC = new IDVariant();
						DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new com.progamma.IDVariant(2L),AddWC);
						// Extra filter text returned by OnSQLQuery is joined with " where " when
						// the third fragment is empty, and with " and " otherwise.
						if(AddWC.stringValue().length() > 0) {
							if(SqlText[i].length() == 0) SQL.append(" where "); else SQL.append(" and ");
							SQL.append(AddWC);
						}
					}
				};
			SQLStmt.set(new com.progamma.IDVariant(SQL.toString()));
		}
	};
	public void InternalValidate(int Reason, com.progamma.IDVariant bError) {
		MDOInit.InternalValidate(this, Reason, bError);
	}
	
	/**
	 * No property has a database expression here, so every index yields the empty string.
	 */
	public String GetDBExpr(int PropIdx) {
		return "";
	}

	// Class Factory
	public static CDHistMemoValueOLD CreateCDHistMemoValueOLD() {
		return CreateCDHistMemoValueOLD(null, null);
	}
	public static CDHistMemoValueOLD CreateCDHistMemoValueOLD(Object mainfrm, Object imdb) {
		return CreateCDHistMemoValueOLD(mainfrm, imdb, null);
	}
	/**
	 * With no class name set, the document is constructed directly; otherwise creation is
	 * delegated to the application or one of its components.
	 */
	public static CDHistMemoValueOLD CreateCDHistMemoValueOLD(Object mainfrm, Object imdb, Object mainfrmCF) {
		CDHistMemoValueOLD newobj = null;
		if(ClassName == null) {
			newobj = new CDHistMemoValueOLD((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		} else {
			// mainfrmCF is used only when mainfrm is null; if both are null while a class name is
			// set, null is returned.
			if(mainfrm == null) mainfrm = mainfrmCF;
			if(mainfrm != null) {
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				// A name without a dot is created by the application itself; for a name such as
				// "Comp.Sub.Doc", the component is looked up by "Comp.Sub" and asked to create
				// "Doc".
				if(ClassName.lastIndexOf('.') == -1) {
					newobj = (CDHistMemoValueOLD)app.CreateDocument(ClassName);
				} else {
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if(cmp != null) 
						newobj = (CDHistMemoValueOLD)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else {
						// A missing component is reported through the application's DTT object,
						// with the class name added as a parameter, and the factory returns null.
						app.getDTTObj().AddMsg(1, "", 191, "CreateCDHistMemoValueOLD" ,"Can't find component " + CompNameSpace + " while handling CDHistMemoValueOLD class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);			
					}
				}
			}
		}
		return newobj;
	}
	/**
	 * The setting is static, so it changes every later factory call in the process.
	 */
	public static synchronized void SetClassName(String cn) {
		ClassName = cn;
	}
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
		DOMDObj MD = GetDOMD_CDHistMemoValueOLD();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// The property definition object is shared by all instances, so the write is done under
		// its lock.
		synchronized(MPR) {
			MPR.Concept = Concept.stringValue();
		}
	}
	public WebForm Show(int OpenAs) {
		DOMDObj MD = GetMD();
		// OnShow may replace the form name held in the variant; an empty result opens no form and
		// returns null.
		IDVariant ClassName = new IDVariant(MD.FormName);
		OnShow(ClassName);
		if(ClassName.stringValue().length() > 0)
			return WebForm.NewInstance((WebEntryPoint)this.GetMainFrm(), (IMDBObj)this.GetIMDB(), ClassName.stringValue(), OpenAs, this);
		else
		 return null;
	}	
	public static boolean IsMyInstance(Object obj) { return (obj instanceof CDHistMemoValueOLD); }
	public static String GetClassName(boolean FullName) {
		// The short name drops the package and its dot only when Glb.ClassWithPackage says so. For
		// example "ElsaVel.CDHistMemoValueOLD" becomes "CDHistMemoValueOLD".
		return FullName ? CDHistMemoValueOLD.class.getName() : Glb.ClassWithPackage(CDHistMemoValueOLD.class) ? CDHistMemoValueOLD.class.getName().substring(CDHistMemoValueOLD.class.getPackage().getName().length() + 1) : CDHistMemoValueOLD.class.getName(); 
	}
	/**
	 * Forwards the query result to the frame's DocHelper only when one is present; MainFrm itself
	 * is dereferenced, so the document must be bound.
	 */
	public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
		if(MainFrm.DocHelper != null) MainFrm.DocHelper.AfterSQLQuery(this,SQLQuery,Type,RecordSet,Error);
	}
	public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) {
		// Forwards the named-property request to the frame's DocHelper when one is present, under
		// the same binding requirement.
		if(MainFrm.DocHelper != null) MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
	}
}
