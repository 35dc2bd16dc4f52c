/*
 * Defines a data document bound to the CDATA_HIST_TEXT_VALUES table, with five indexed properties,
 * two of them foreign keys to CDHistListOLD and CdataFieldInfo. A synchronized static builder
 * creates the column and query metadata once, and every instance reads that shared object through
 * GetMD. An instance becomes usable once SetMainFrm supplies the entry point and database object.
 * That call allocates the property value array, and the database, helper and UI accessors depend
 * on it. The static factory methods construct this class directly, or, after SetClassName has set
 * a name, hand creation to the application or to a named component.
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

// Class Declaration 
public class CDHistTextValueOLD   extends IDDocument      
{
	/**
	 * Set only on the first SetMainFrm call and never replaced afterwards, while IMDB can be
	 * swapped later.
	 */
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	/**
	 * Static and shared by every caller of the factory; null means the factory builds this class
	 * directly instead of going through the application.
	 */
	private static	String ClassName = null;
	

	// Property indexer 
	public static int CDHISTEXVAOL_IDCDHISTEXVA = 1;	// ID CD Hist Text Value
	public static int CDHISTEXVAOL_IDCDATHISLIS = 2;	// ID CDATA HIST LIST
	public static int CDHISTEXVAOL_IDCDATAFLD = 3;	// ID CDATA FLD
	public static int CDHISTEXVAOL_DATA = 4;	// DATA
	public static int CDHISTEXVAOL_IDDOMANDE = 5;	// ID DOMANDE
	/**
	 * Equals the highest property index (5); with BASE_VARS at zero the value array built in
	 * SetMainFrm has 5 slots.
	 */
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

		// Class-wide reference to global metadata object
	private static DOMDObj MDOCDHistTextValueOLD;

	/**
	 * Each getter and setter pair reads or writes one slot by the matching index constant, the
	 * same index the metadata builder assigns to that column.
	 */
	public IDVariant getIDCDHISTEXVA()	{ return GetPropDirect(CDHISTEXVAOL_IDCDHISTEXVA); }

	public void setIDCDHISTEXVA(IDVariant NewValue)	{ ChangePropDirect(CDHISTEXVAOL_IDCDHISTEXVA, NewValue, false); }

	public IDVariant getIDCDATHISLIS()	{ return GetPropDirect(CDHISTEXVAOL_IDCDATHISLIS); }

	public void setIDCDATHISLIS(IDVariant NewValue)	{ ChangePropDirect(CDHISTEXVAOL_IDCDATHISLIS, NewValue, false); }

	public IDVariant getIDCDATAFLD()	{ return GetPropDirect(CDHISTEXVAOL_IDCDATAFLD); }

	public void setIDCDATAFLD(IDVariant NewValue)	{ ChangePropDirect(CDHISTEXVAOL_IDCDATAFLD, NewValue, false); }

	public IDVariant getDATA()	{ return GetPropDirect(CDHISTEXVAOL_DATA); }

	public void setDATA(IDVariant NewValue)	{ ChangePropDirect(CDHISTEXVAOL_DATA, NewValue, false); }

	public IDVariant getIDDOMANDE()	{ return GetPropDirect(CDHISTEXVAOL_IDDOMANDE); }

	public void setIDDOMANDE(IDVariant NewValue)	{ ChangePropDirect(CDHISTEXVAOL_IDDOMANDE, NewValue, false); }

	public static void ImdbInit(IMDBObj IMDB)
	{
	}

	// Standard Constructor
	public	CDHistTextValueOLD() { }
	/**
	 * With a null mainfrm nothing is initialised, so SetMainFrm must be called before properties
	 * or database access are used.
	 */
	public	CDHistTextValueOLD(MyWebEntryPoint mainfrm, IMDBObj imdb)  {

		// Execute initialization during construction
		if(mainfrm != null)
			SetMainFrm(mainfrm, imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		// Check for mainfrm changes
		boolean IMDBChanged = imdb != null && (IMDB==null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()) ;
		// Re-initialises only on first attach, or when a non-null imdb reports a larger DBSize
		// than the current one. Example: current size 10 and new size 12 re-injects, size 10 again
		// is ignored, and a null imdb never counts as a change.
		if(MainFrm==null || IMDBChanged)
		{
			if(MainFrm==null) MainFrm = (MyWebEntryPoint)mainfrm;
			IMDB = (IMDBObj)imdb;

			// Initialize the object variable vector
			if(aVars== null)
			{
				// Allocated only once, so later IMDB swaps keep the property values already held.
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}

			// Inject MainFrm and IMDB into the collections
			DOMDObj MD = GetMD();
			// Collections are numbered from 1; this class's metadata declares zero collections, so
			// the body does not run here.
			for(int i=1; i<=MD.GetNumColl(); i++)
			{
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm); //Inject MainFrm
				c.set_imdb(imdb);        //Inject IMDB
			}

			// Called last so the base class sees MainFrm, IMDB and the value array already set.
			super.SetMainFrm(mainfrm, imdb);
		}
	}


	public Object GetMainFrm()
	{
		return MainFrm;
	}

	public IDDocHelper GetDocHelper()
	{
		if(MainFrm!=null)
			return MainFrm.DocHelper;
		else
			return null;
	}

	public Object GetIMDB()
	{
		return IMDB;
	}

	public void RefreshUI()
	{
		if(MainFrm!=null)
			MainFrm.set_RefreshUI(true);
	}

	public LinkedList GetModifiedList()
	{
		if(MainFrm!=null)
			return MainFrm.DOModifiedList;
		else
			return null;
	}

	public HashMap GetSchemaCache()
	{
		if(MainFrm!=null)
			return MainFrm.SchemaCache;
		else
			return null;
	}

	public IDConnection GetDBObj(boolean Open)
	{
		try
		{
			// True takes DBO(), false takes GetDB(); any exception, including one from a null
			// MainFrm, falls back to the base implementation.
			return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB(); //Inject DB Object
		}
		catch(Exception e)
		{
			return super.GetDBObj(Open);
		}
	}

	

	// Constructor for the meta-data object
	public static synchronized DOMDObj GetDOMD_CDHistTextValueOLD()
	{
		// The builder runs under the class lock and caches its result in the static field. Later
		// calls return that same object, so a change made through SetPropertyConcept is seen by
		// every instance.
		DOMDProp MDP;		// Property MetaData
		DOMDLinkedDoc DOC;  // Linked Document MetaData

		// Check if the global meta-data object has been already initialized
		if(MDOCDHistTextValueOLD != null)
			return MDOCDHistTextValueOLD;

		// Initialize the meta data vector
		MDOCDHistTextValueOLD = new DOMDObj();

		// Type Info
		MDOCDHistTextValueOLD.ObjTag = "CDHistTextValueOLD";
		MDOCDHistTextValueOLD.ObjGUID = "7DB9F433-76A9-469E-881C-F134224AE807";
		MDOCDHistTextValueOLD.UIName = "CD Hist Text Value OLD";
		MDOCDHistTextValueOLD.Services = 0;
		MDOCDHistTextValueOLD.BaseProps = 0;
		MDOCDHistTextValueOLD.BaseColls = 0;
		// Maps the document to its table; each property's DBCode below names its column in this
		// table.
		MDOCDHistTextValueOLD.DBCode = "CDATA_HIST_TEXT_VALUES";
		MDOCDHistTextValueOLD.DBSchema = "QUnitTest..";
		MDOCDHistTextValueOLD.SequenceCode="CDATA_HIST_TEXT_VALUES_ID_CDATA_HIST_TEXT_VALUES";	
		MDOCDHistTextValueOLD.DBType = 256;

		// Add queries
		MDOCDHistTextValueOLD.AddQuery("0AB58149-66DF-4167-8C6F-4CB53469486C", "CDATAHISTTEXTVALUES_PK", "select 1 from CDATA_HIST_TEXT_VALUES where ID_CDATA_HIST_TEXT_VALUES=~~IDCDHistTextValue~~", "~~!IDCDHistTextValue~~=~~IDCDHistTextValue~~", 1);
		// Query texts refer to properties by their Name values between ~~ markers
		// (IDCDHistTextValue, IDCDATAFLD, IDCDATAHISTLIST), so those Name fields and these strings
		// must stay in step.
		MDOCDHistTextValueOLD.AddQuery("9B4EEBB7-BA9E-4151-B270-52C0E22BD022", "CDATAHISTTEXTVALUES_FK_CDATA_HIST_TEXT_VALUES_ID_CDATA_FLD", "select 1 from CDATA_FIELDS where ID_CDATA_FLD=~~IDCDATAFLD~~", "Cdata Field Info\u00a7~~!IDCDATAFLD~~=~~IDCDATAFLD~~", 3);
		MDOCDHistTextValueOLD.AddQuery("F14A9FE7-810C-4A98-9F8D-11B150E40971", "CDATAHISTTEXTVALUES_FK_CDATA_HIST_TEXT_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_LIST where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist List\u00a7~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 3);

		// Construct the property meta-data vector
		MDOCDHistTextValueOLD.SetNumProp(5);

		// Property 1 is the primary key: non-nullable and flagged as a counter.
		MDP = new DOMDProp();
		MDOCDHistTextValueOLD.SetProp(1, MDP);
		MDP.Index = 1;
		MDP.ObjTag = "IDCDHISTEXVA";
		MDP.Name = "IDCDHistTextValue";
		MDP.UIName = "ID CD Hist Text Value";
		MDP.GUID = "1F9448F2-89B9-4C3E-8FF4-B4A15323FED1";
		MDP.Visible = true;
		MDP.DataType = 1;
		MDP.MaxLength = 10;
		MDP.vScale = 0;
		MDP.DBCode = "ID_CDATA_HIST_TEXT_VALUES";
		MDP.PK = true;
		MDP.Nullable = false;
		MDP.Counter = true;

		// Each foreign-key property gets a DOMDLinkedDoc that names the target document class as a
		// string and records the join column pair.
		MDP = new DOMDProp();
		MDOCDHistTextValueOLD.SetProp(2, MDP);
		MDP.Index = 2;
		MDP.ObjTag = "IDCDATHISLIS";
		MDP.Name = "IDCDATAHISTLIST";
		MDP.UIName = "ID CDATA HIST LIST";
		MDP.GUID = "E3F38A9D-A235-4C28-9736-AB516CC74BA5";
		MDP.Visible = true;
		MDP.DataType = 1;
		MDP.MaxLength = 10;
		MDP.vScale = 0;
		// Create Linked Document
		DOC = new DOMDLinkedDoc("CDHistListOLD", 1);
		MDP.LinkedDoc = DOC;
		DOC.SetName("FK_CDATA_HIST_TEXT_VALUES_ID_CDATA_HIST_LIST");
		// Pairs CDHistListOLD's IDCDATHISLIS with this document's IDCDATHISLIS as the join for the
		// foreign key.
		DOC.SetLinkedProp(0, CDHistListOLD.CDHISTLISOLD_IDCDATHISLIS, CDHISTEXVAOL_IDCDATHISLIS);
		MDP.DBCode = "ID_CDATA_HIST_LIST";
		MDP.FK = true;
		MDP.Nullable = false;

		MDP = new DOMDProp();
		MDOCDHistTextValueOLD.SetProp(3, MDP);
		MDP.Index = 3;
		MDP.ObjTag = "IDCDATAFLD";
		MDP.Name = "IDCDATAFLD";
		MDP.UIName = "ID CDATA FLD";
		MDP.GUID = "AC8D5881-1958-46D5-8422-85A3C2F36F8A";
		MDP.Visible = true;
		MDP.DataType = 1;
		MDP.MaxLength = 10;
		MDP.vScale = 0;
		// Create Linked Document
		DOC = new DOMDLinkedDoc("CdataFieldInfo", 1);
		MDP.LinkedDoc = DOC;
		DOC.SetName("FK_CDATA_HIST_TEXT_VALUES_ID_CDATA_FLD");
		// Joins CdataFieldInfo's IDCDATAFLD to this document's IDCDATAFLD.
		DOC.SetLinkedProp(0, CdataFieldInfo.CDATFIELINFO_IDCDATAFLD, CDHISTEXVAOL_IDCDATAFLD);
		MDP.DBCode = "ID_CDATA_FLD";
		MDP.FK = true;
		MDP.Nullable = false;

		// DATA and IDDOMANDE set neither FK nor Nullable, so those flags keep whatever DOMDProp
		// defaults to.
		MDP = new DOMDProp();
		MDOCDHistTextValueOLD.SetProp(4, MDP);
		MDP.Index = 4;
		MDP.ObjTag = "DATA";
		MDP.Name = "DATA";
		MDP.UIName = "DATA";
		MDP.GUID = "894F13E6-E44C-447C-918C-74F4A4551C33";
		MDP.Visible = true;
		MDP.DataType = 9;
		MDP.MaxLength = 1073741823;
		MDP.vScale = 0;
		MDP.DBCode = "DATA";

		MDP = new DOMDProp();
		MDOCDHistTextValueOLD.SetProp(5, MDP);
		MDP.Index = 5;
		MDP.ObjTag = "IDDOMANDE";
		MDP.Name = "IDDOMANDE";
		MDP.UIName = "ID DOMANDE";
		MDP.GUID = "A4EFFE42-2417-44E8-998F-F69498153DCE";
		MDP.Visible = true;
		MDP.DataType = 1;
		MDP.MaxLength = 10;
		MDP.vScale = 0;
		MDP.DBCode = "ID_DOMANDE";

		// Initialize the collection vector
		MDOCDHistTextValueOLD.SetNumColl(0);

		return MDOCDHistTextValueOLD;
	}


	public DOMDObj GetMD()
	{
		// Initialize Metadata
		DOMDObj md = GetDOMD_CDHistTextValueOLD();
		// Runs on every GetMD call with the current entry point, even though the metadata object
		// itself is built only once.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public DOMDObj GetMD(String ClassName)
	{
		try
		{
			// Failures are written to standard error and reported as null, so callers must check
			// the result.
			return MyMDOInit.GetMetaData(ClassName);
		} 
		catch(Exception e)
		{
			System.err.println("[CDHistTextValueOLD.GetMD] Exception while computing MetaData: " + e);
			return null;
		}
	}

	public IDDocument CreateDocument(String ClassName)
	{
		try
		{
			// Tries MyMDOInit first and then the entry point; the new document shares this
			// document's MainFrm and IMDB. If neither source yields a document, calling SetMainFrm
			// on null throws, the catch below handles it, and null is returned.
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if(d == null && MainFrm != null)
				d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		} 
		catch(Exception e)
		{
			System.err.println("[CDHistTextValueOLD.CreateDocument] Exception while creating document: " + e);
			return null;
		}
	}

	public void InitDefaults()
	{
		super.InitDefaults();
	}

	public void Init() throws Exception
	{
		// Defaults are applied before MDOInit.Init sets up the variable vector and collection
		// references.
		InitDefaults();
		
		// Initialize variable vector and collection references
		MDOInit.Init(this);
	}



	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{
		// Indices outside 1 to 5 go to the base class.
		if(Idx == CDHISTEXVAOL_IDCDHISTEXVA)
			this.setIDCDHISTEXVA(NewValue);
		else if(Idx == CDHISTEXVAOL_IDCDATHISLIS)
			this.setIDCDATHISLIS(NewValue);
		else if(Idx == CDHISTEXVAOL_IDCDATAFLD)
			this.setIDCDATAFLD(NewValue);
		else if(Idx == CDHISTEXVAOL_DATA)
			this.setDATA(NewValue);
		else if(Idx == CDHISTEXVAOL_IDDOMANDE)
			this.setIDDOMANDE(NewValue);
		else
			super.SetPropByIndex(Idx, NewValue);
	}

	public IDCollection GetCollByIndex(int Idx)
	{
		return super.GetCollByIndex(Idx);

	}


	// Set the master dependencies for the default query
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
	}

	// Build the value source query
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		String SqlText[] = new String[6];

		// If no query parts are set, use the default mechanism
		// otherwise look at each part of the query to see if the WC has to grow
		if(SqlText[0] == null)
		{
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
		}
		else
		{
			// Stitch the query elements
			IDVariant AddWC;
			StringBuffer SQL = new StringBuffer();
			for(int i=0; i<6; i++)
			{
				if(SqlText[i] != null)
				{
					SQL.append(SqlText[i]); 
					if(i==2)
					{
						AddWC = new IDVariant();
						DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
						if(AddWC.stringValue().length() > 0)
						{
							if(SqlText[i].length() == 0)
								SQL.append(" where ");
							else
								SQL.append(" and ");
							SQL.append(AddWC);
						}
					}
				}
			}
			SQLStmt.set(new IDVariant(SQL.toString()));
		}

	}

	public void InternalValidate(int Reason, IDVariant bError)
	{
		// Validation is delegated with the caller's Reason; the outcome comes back through bError.
		MDOInit.InternalValidate(this, Reason, bError);
	}

	public String GetDBExpr(int PropIdx)
	{
		return "";
	}

	
	public static CDHistTextValueOLD CreateCDHistTextValueOLD()
	{
		return CreateCDHistTextValueOLD(null,null);
	} 

	public static CDHistTextValueOLD CreateCDHistTextValueOLD(Object mainfrm, Object imdb)
	{
		return CreateCDHistTextValueOLD(mainfrm, imdb, null);
	}

	public static CDHistTextValueOLD CreateCDHistTextValueOLD(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		CDHistTextValueOLD newobj = null;	// Returned value, default on null

		// No class name set: create this class directly
		if(ClassName == null)
		{
			newobj = new CDHistTextValueOLD((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		}
		// Class name set: create thru the class factory
		else
		{
			// mainfrmCF is used only when mainfrm is null; if both are null the factory returns
			// null.
			if(mainfrm == null) mainfrm=mainfrmCF;
			if(mainfrm != null)
			{				
				IWebEntryPoint app =((IWebEntryPoint)mainfrm).GetApplication();	
				// A name such as "Comp.Doc" splits at the last dot into component namespace "Comp"
				// and document "Doc"; a name with no dot goes straight to the application.
				if (ClassName.lastIndexOf('.') == -1)
				{
					// No namespace -> use default reference (Application)
					newobj = (CDHistTextValueOLD)app.CreateDocument(ClassName);
				}
				else
				{
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if(cmp != null)
						newobj = (CDHistTextValueOLD)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else 
					{
						// A missing component is logged on the application's message object, and
						// null is returned.
						app.getDTTObj().AddMsg(1, "", 191, "CreateCDHistTextValueOLD", "Can't find component " + CompNameSpace + " while handling CDHistTextValueOLD class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName); 
					}
				}
			}
		}

		// Return the result
		return newobj;
	}


	public static synchronized void SetClassName(String cn)
	{
		ClassName = cn;
	}
	
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_CDHistTextValueOLD();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// The lock is taken on the property metadata because that object is shared by all
		// instances and threads.
		synchronized(MPR) { MPR.Concept = Concept.stringValue(); }
	}
	
	public WebForm Show(int OpenAs)
	{
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		
		// OnShow can replace the form name held in ClassName; an empty result opens no form and
		// returns null.
		OnShow(ClassName);
		if(ClassName.stringValue().length()>0)
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);	
		else
			return null;
	}
	
		
	public static boolean IsMyInstance(Object obj) {
		return (obj instanceof CDHistTextValueOLD);
	}
	
	public static String GetClassName(boolean FullName)	
	{
		// For "ElsaVel.CDHistTextValueOLD", the package "ElsaVel" has 7 characters, so
		// substring(8) gives "CDHistTextValueOLD".
		return FullName ? CDHistTextValueOLD.class.getName() :
			Glb.ClassWithPackage(CDHistTextValueOLD.class) ? CDHistTextValueOLD.class.getName().substring(CDHistTextValueOLD.class.getPackage().getName().length()+1) : CDHistTextValueOLD.class.getName();
	}
		
	
	// IWebEntryPoint-like general services
	//------------------------------------
	public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error)
	{
		// Requires MainFrm to be set; the event is forwarded only when a DocHelper is present.
		if(MainFrm.DocHelper!=null) MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
	}
	
	public void     OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition)
	{
		if(MainFrm.DocHelper!=null) MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
	}
		

} // Class CDHistTextValueOLD
