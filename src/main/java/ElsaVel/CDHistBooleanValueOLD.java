/*
 * Defines a persistent document for rows of the CDATA_HIST_BOOLEAN_VALUES table, with five indexed
 * properties: a counter primary key, two linked foreign keys, a one-character DATA value and an
 * unlinked IDDOMANDE id. The metadata is built once in a static cache and shared by every
 * instance. An instance must be bound to a main form and IMDB through SetMainFrm before most
 * helpers return anything but null. Creation goes through the static factory, which either
 * constructs directly or asks the application or a component to build the document by class name.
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

public class CDHistBooleanValueOLD extends IDDocument {
    /**
     * Main form the document is bound to; set only on the first SetMainFrm call that has it null,
     * and kept after that.
     */
    private MyWebEntryPoint MainFrm; //Non-Document properties
    private IMDBObj IMDB;
	/**
	 * When null, the factory calls the constructor directly; otherwise the factory resolves this
	 * name through the application.
	 */
	private static String ClassName = null;

	/**
	 * Property indexes start at 1 and match the Index and SetProp slot of each DOMDProp built in
	 * the metadata below.
	 */
	public static int CDHISBOOVAOL_IDCDHISBOOVA =  1;
	public static int CDHISBOOVAOL_IDCDATHISLIS =  2;
	public static int CDHISBOOVAOL_IDCDATAFLD   =  3;
	public static int CDHISBOOVAOL_DATA         =  4;
	public static int CDHISBOOVAOL_IDDOMANDE     = 5;
	/**
	 * MAX_VARS plus BASE_VARS gives the length of aVars, which is 5 slots here.
	 */
	public static int MAX_VARS = 5;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	/**
	 * Each accessor reads or writes the value slot for its index constant, so the constant and the
	 * metadata Index must stay in step.
	 */
	public IDVariant getIDCDHISBOOVA() {return GetPropDirect(CDHISBOOVAOL_IDCDHISBOOVA);}
	public void setIDCDHISBOOVA(IDVariant NewValue) {ChangePropDirect(CDHISBOOVAOL_IDCDHISBOOVA, NewValue, false);}
	public IDVariant getIDCDATHISLIS() {return GetPropDirect(CDHISBOOVAOL_IDCDATHISLIS);}
	public void setIDCDATHISLIS(IDVariant NewValue) {ChangePropDirect(CDHISBOOVAOL_IDCDATHISLIS, NewValue, false);}
	public IDVariant getIDCDATAFLD() {return GetPropDirect(CDHISBOOVAOL_IDCDATAFLD);}
	public void setIDCDATAFLD(IDVariant NewValue) {ChangePropDirect(CDHISBOOVAOL_IDCDATAFLD, NewValue, false);}
	public IDVariant getDATA() {return GetPropDirect(CDHISBOOVAOL_DATA);}
	public void setDATA(IDVariant NewValue) {ChangePropDirect(CDHISBOOVAOL_DATA, NewValue, false);}
	 public IDVariant getIDDOMANDE() {return GetPropDirect(CDHISBOOVAOL_IDDOMANDE);}
	 public void setIDDOMANDE(IDVariant NewValue) {ChangePropDirect(CDHISBOOVAOL_IDDOMANDE, NewValue, false);}

     public static void ImdbInit(IMDBObj IMDB)
     {
     }

    public CDHistBooleanValueOLD(){
    }

    /**
     * A null main form leaves the document unbound, as the parameterless constructor does, until
     * SetMainFrm is called.
     */
    public CDHistBooleanValueOLD(MyWebEntryPoint w, IMDBObj imdb) {
        // Per le creazioni normali...
        if (w != null) SetMainFrm(w, imdb);
    }

    /**
     * Binding runs again only while no main form is set, or when the new IMDB reports a larger
     * DBSize. For example, a bound document at DBSize 10 rebinds for 12 but ignores 10 or 8.
     */
    public void SetMainFrm(Object mainfrm, Object imdb){
		//If IMDB has grown, it's a brand new one
		boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize() );
        if ((MainFrm == null) || IMDBChanged){
			// A later call can replace the IMDB but never the main form.
			if (MainFrm == null) {
                MainFrm = (MyWebEntryPoint) mainfrm;
			}
            IMDB = (IMDBObj) imdb;
            // aVars is allocated and initialized once, on the first binding, so a rebind keeps the
            // property values.
            if (aVars == null) {
				aVars = new IDVariant[MAX_VARS+BASE_VARS];
				MyMDOInit.Initialize(this);
            }

    		//Pass main form and IMDB on to the collections
			DOMDObj MD = GetMD();
			// Collections are numbered from 1. The metadata declares none, so the loop body does
			// not run for this document.
			for (int i=1; i<=MD.GetNumColl(); i++) {
				IDCollection coll = GetCollByIndex(i);
				coll.set_MainFrm(MainFrm);
				coll.set_imdb(imdb);
			}
			// The base class is told of the binding only after the local fields and the
			// collections are updated.
			super.SetMainFrm(mainfrm, imdb);
        }
    }
    
    public Object GetMainFrm() {
    	return MainFrm;
    }

    /**
     * This getter and the next ones return null while the document is unbound.
     */
    public IDDocHelper GetDocHelper() {
    	return (MainFrm != null ? MainFrm.DocHelper : null);
    }

    public Object GetIMDB() {
    	return IMDB;
        }
        
	public void RefreshUI() {
		if (MainFrm != null) MainFrm.set_RefreshUI(true);
	}
	
	public LinkedList GetModifiedList() {
		return (MainFrm != null ? MainFrm.DOModifiedList : null);
	}
	
	public HashMap GetSchemaCache() {
		return (MainFrm != null ? MainFrm.SchemaCache : null);
	}

	/**
	 * A true Open asks for DBO() and false for GetDB(); any exception, an unbound main form
	 * included, falls back to the base class.
	 */
	public IDConnection GetDBObj(boolean Open) {
		try {
			return  (Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB());
		}
		catch (Exception e) {
			return super.GetDBObj(Open);
		}
	}

	/**
	 * Built lazily on the first call and then returned unchanged to every caller, so changes to it
	 * affect all instances.
	 */
	private static DOMDObj MDOCDHistBooleanValueOLD;		//Cached meta-data
  	/**
  	 * Synchronized so that concurrent first calls build the metadata only once.
  	 */
  	public static synchronized DOMDObj GetDOMD_CDHistBooleanValueOLD() {
  		if (MDOCDHistBooleanValueOLD != null) return MDOCDHistBooleanValueOLD;
	    MDOCDHistBooleanValueOLD = new DOMDObj();

	    MDOCDHistBooleanValueOLD.ObjTag = "CDHistBooleanValueOLD";
	    MDOCDHistBooleanValueOLD.ObjGUID = "21E340E1-6BE6-4050-9C0C-5B3A1639191D";
        MDOCDHistBooleanValueOLD.UIName = "CD Hist Boolean Value OLD";                                               
        MDOCDHistBooleanValueOLD.Services = 0;
	    MDOCDHistBooleanValueOLD.BaseProps = 0;
	    MDOCDHistBooleanValueOLD.BaseColls = 0;
      
        MDOCDHistBooleanValueOLD.DBCode = "CDATA_HIST_BOOLEAN_VALUES";
        MDOCDHistBooleanValueOLD.DBSchema = "QUnitTest..";
        MDOCDHistBooleanValueOLD.SequenceCode = "CDATA_HIST_BOOLEAN_VALUES_ID_CDATA_HIST_BOOLEAN_VALUES";                
        MDOCDHistBooleanValueOLD.DBType = 256;
                         
                // The ~~Name~~ placeholders refer to the property Name values set below, such as
                // IDCDHistBooleanValue and IDCDATAHISTLIST, and not to their ObjTags.
                MDOCDHistBooleanValueOLD.AddQuery("5C422B06-3FB6-4672-A62D-832472233194", "CDATAHISTBOOLEANVALUES_PK", "select 1 from CDATA_HIST_BOOLEAN_VALUES where ID_CDATA_HIST_BOOLEAN_VALUES=~~IDCDHistBooleanValue~~", "~~!IDCDHistBooleanValue~~=~~IDCDHistBooleanValue~~", 1);
	                 
                MDOCDHistBooleanValueOLD.AddQuery("38CCE223-FE83-456F-824E-C520BE514417", "CDATAHISTBOOLEANVALUES_FK_CDATA_HIST_BOOLEAN_VALUES_ID_CDATA_FLD", "select 1 from CDATA_FIELDS where ID_CDATA_FLD=~~IDCDATAFLD~~", "Cdata Field Info§~~!IDCDATAFLD~~=~~IDCDATAFLD~~", 3);
	                 
                MDOCDHistBooleanValueOLD.AddQuery("BEB6011B-FDCA-40BF-8C6D-CD602C9B4C17", "CDATAHISTBOOLEANVALUES_FK_CDATA_HIST_BOOLEAN_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_LIST where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist List§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 3);
	                 
	    // Properties
	    MDOCDHistBooleanValueOLD.SetNumProp(5);
	    // Property 1 is the non-nullable primary key, filled by a counter and read through the
	    // sequence named above.
	    DOMDProp MDP = new DOMDProp();
	    MDOCDHistBooleanValueOLD.SetProp(1,MDP);
	    MDP.Index=1;
	    MDP.ObjTag="IDCDHISBOOVA";
	    MDP.Name="IDCDHistBooleanValue";
            MDP.UIName="ID CD Hist Boolean Value";                                               
	    MDP.GUID="08287617-EC0A-4B96-BE53-A7A5827A172B";
	    MDP.Visible=true;
        MDP.DataType = 1;
	    MDP.MaxLength=10;
	    MDP.vScale=0;
        MDP.DBCode = "ID_CDATA_HIST_BOOLEAN_VALUES";
	    MDP.PK = true;
	    MDP.Nullable = false;
        MDP.Counter = true;
	    MDP = new DOMDProp();
	    // Property 2 is a required foreign key to ID_CDATA_HIST_LIST, linked to the CDHistListOLD
	    // document.
	    MDOCDHistBooleanValueOLD.SetProp(2,MDP);
	    MDP.Index=2;
	    MDP.ObjTag="IDCDATHISLIS";
        MDP.Name="IDCDATAHISTLIST";
        MDP.UIName="ID CDATA HIST LIST";                                               
	    MDP.GUID="29CDF5AB-6C2D-4618-8782-C40DECC218AB";
	    MDP.Visible=true;
            MDP.DataType = 1;
	    MDP.MaxLength=10;
	    MDP.vScale=0;

        DOMDLinkedDoc DOC = new DOMDLinkedDoc("CDHistListOLD", 1);
        MDP.LinkedDoc = DOC;
        DOC.SetName("FK_CDATA_HIST_BOOLEAN_VALUES_ID_CDATA_HIST_LIST");
        // Maps CDHistListOLD's IDCDATHISLIS to this document's IDCDATHISLIS at link position 0.
        DOC.SetLinkedProp(0, CDHistListOLD.CDHISTLISOLD_IDCDATHISLIS, CDHISBOOVAOL_IDCDATHISLIS);
        MDP.DBCode = "ID_CDATA_HIST_LIST";
	    MDP.FK = true;
	    MDP.Nullable = false;
            
	    MDP = new DOMDProp();
	    MDOCDHistBooleanValueOLD.SetProp(3,MDP);
	    MDP.Index=3;
	    MDP.ObjTag="IDCDATAFLD";
            MDP.Name="IDCDATAFLD";
            MDP.UIName="ID CDATA FLD";                                               
	    MDP.GUID="BBB917E2-7F45-4739-A71A-3D5B80847426";
	    MDP.Visible=true;
            MDP.DataType = 1;
	    MDP.MaxLength=10;
	    MDP.vScale=0;

        // Property 3 links to CdataFieldInfo in the same way, mapping its IDCDATAFLD property at
        // link position 0.
        DOC = new DOMDLinkedDoc("CdataFieldInfo", 1);
        MDP.LinkedDoc = DOC;
        DOC.SetName("FK_CDATA_HIST_BOOLEAN_VALUES_ID_CDATA_FLD");
        DOC.SetLinkedProp(0, CdataFieldInfo.CDATFIELINFO_IDCDATAFLD, CDHISBOOVAOL_IDCDATAFLD);
        MDP.DBCode = "ID_CDATA_FLD";
	    MDP.FK = true;
	    MDP.Nullable = false;
            
	    MDP = new DOMDProp();
	    MDOCDHistBooleanValueOLD.SetProp(4,MDP);
	    MDP.Index=4;
	    MDP.ObjTag="DATA";
            MDP.Name="DATA";
            MDP.UIName="DATA";                                               
	    MDP.GUID="C92E56F7-FF8C-4DF8-9235-5D292E398226";
	    MDP.Visible=true;
            // DATA holds a single character and is flagged as having a default; InitDefaults
            // supplies "N".
            MDP.DataType = 12;
	    MDP.MaxLength=1;
	    MDP.vScale=0;
                MDP.DBCode="DATA";
	    MDP.Nullable = false;
           	    MDP.HasDefault = true;
            
	    MDP = new DOMDProp();
	    MDOCDHistBooleanValueOLD.SetProp(5,MDP);
	    MDP.Index=5;
	    MDP.ObjTag="IDDOMANDE";
            MDP.Name="IDDOMANDE";
            MDP.UIName="ID DOMANDE";                                               
	    MDP.GUID="D5E00592-2EE3-4122-A97A-977D208307B1";
	    MDP.Visible=true;
            MDP.DataType = 1;
	    MDP.MaxLength=10;
	    MDP.vScale=0;
        // Unlike IDCDATHISLIS and IDCDATAFLD, IDDOMANDE has no linked document, and unlike the other
        // properties it is not marked non-nullable.
        MDP.DBCode = "ID_DOMANDE";
            
                
	    // Collections
        MDOCDHistBooleanValueOLD.SetNumColl(0);

	    return MDOCDHistBooleanValueOLD;
  	}
  
		/**
		 * Returns the shared cached metadata after handing it to IOTConnector together with this
		 * instance's main form on each call.
		 */
		public DOMDObj GetMD(){
        DOMDObj md = CDHistBooleanValueOLD.GetDOMD_CDHistBooleanValueOLD();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
  		}
		
		/**
		 * Looks metadata up by class name; any exception is printed to standard error and turns
		 * into null.
		 */
		public DOMDObj GetMD(String ClassName){
			try {
				return MyMDOInit.GetMetaData(ClassName);
			}
			catch (Exception e) {
				System.err.println("[CDHistBooleanValueOLD.GetMD] Exception while computing MetaData: " + e);
				return null;
			}
		}
		 
    	/**
    	 * MyMDOInit is tried first and the main form second. The new document is bound to this
    	 * one's main form and IMDB, and any exception yields null.
    	 */
    	public IDDocument CreateDocument(String ClassName) {
        	try {
        		IDDocument d = MyMDOInit.CreateDocument(ClassName);
        		if (d == null && MainFrm != null) {
        			d = MainFrm.CreateDocument(ClassName);
        		}
        		d.SetMainFrm(MainFrm, IMDB);
        		return d;
        	}
	        catch (Exception e) {
    	        System.err.println("[CDHistBooleanValueOLD.CreateDocument] Exception while creating document: " + e);
        	    return null;
        	}
    	}

        /**
         * DATA is set before the base defaults run.
         */
        public void InitDefaults(){
        	setDATA(new IDVariant("N"));    

            super.InitDefaults();
        }
        
        /**
         * Defaults are applied before MDOInit.Init, so that initialization sees them already in
         * place.
         */
        public void Init() throws Exception {
            InitDefaults();
            MDOInit.Init(this);
        }

    /**
     * Dispatches through the typed setters; any index outside 1 to 5 goes to the base class.
     */
    public void SetPropByIndex(int Idx, IDVariant NewValue){
         if (Idx == CDHISBOOVAOL_IDCDHISBOOVA)
            setIDCDHISBOOVA(NewValue);
         else if (Idx == CDHISBOOVAOL_IDCDATHISLIS)
            setIDCDATHISLIS(NewValue);
         else if (Idx == CDHISBOOVAOL_IDCDATAFLD)
            setIDCDATAFLD(NewValue);
		 else if (Idx == CDHISBOOVAOL_DATA)
			setDATA(NewValue);
		 else if (Idx == CDHISBOOVAOL_IDDOMANDE)
			setIDDOMANDE(NewValue);
        else
            super.SetPropByIndex(Idx, NewValue);
	}

	public IDCollection GetCollByIndex(int Idx){
	  return super.GetCollByIndex(Idx);
	}
	
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
	}

    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc){
        String[] SqlText = new String[6];
        if (SqlText[0] == null){
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();
        IDVariant AddWC;
        for (int i=0; i<6; i++){
            if (SqlText[i] != null){
                SQL.append(SqlText[i]);
                if (i==2){
                    AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(
                        new IDVariant(SQL.toString()), 
                        new IDVariant(2L), AddWC);
                    if (AddWC.stringValue().length() > 0) {
                        if (SqlText[i].length() == 0) 
                              SQL.append(" where ");
                        else SQL.append(" and ");
                        SQL.append(AddWC);
                    }
                }
            }
        }
        SQLStmt.set(new IDVariant(SQL.toString()));
    }

	/**
	 * Validation for the given reason is handed to MDOInit, which reports through bError.
	 */
	public void InternalValidate(int Reason, IDVariant bError) {
		MDOInit.InternalValidate(this, Reason, bError);
	}

	public String GetDBExpr(int PropIdx){
		return "";
	}
	
	/**
	 * Builds an unbound document when no class name is registered.
	 */
	public static CDHistBooleanValueOLD CreateCDHistBooleanValueOLD() {
		return CreateCDHistBooleanValueOLD(null, null) ;
	}

	public static CDHistBooleanValueOLD CreateCDHistBooleanValueOLD(Object mainfrm, Object imdb) {
		return CreateCDHistBooleanValueOLD(mainfrm, imdb, null);
	}

	/**
	 * With a registered name, mainfrmCF stands in for a null mainfrm; if both are null, null is
	 * returned. A name without a dot is created by the application. For "a.b.Doc", the component
	 * for namespace "a.b" creates "Doc".
	 */
	public static CDHistBooleanValueOLD CreateCDHistBooleanValueOLD(Object mainfrm, Object imdb, Object mainfrmCF) {
		CDHistBooleanValueOLD newobj = null;
		if (ClassName == null) {
			newobj = new CDHistBooleanValueOLD((MyWebEntryPoint) mainfrm, (IMDBObj) imdb); 
		}
		else {
			if (mainfrm == null) mainfrm = mainfrmCF;
			if (mainfrm != null) {
				IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
				if (ClassName.lastIndexOf('.') == -1 ) {
					newobj = (CDHistBooleanValueOLD) app.CreateDocument(ClassName);
				}
				else {
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null) {
						newobj = (CDHistBooleanValueOLD) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					}
					else {
						// A missing component is logged with the class name as a parameter, and
						// the factory then returns null.
						app.getDTTObj().AddMsg(1, "", 191, "CreateCDHistBooleanValueOLD", "Can't find component " + CompNameSpace + " while handling CDHistBooleanValueOLD class factory");
                		app.getDTTObj().AddParameter("", "","ClassName",ClassName);
					}
				}
			}
		}
		return newobj;
	}

	/**
	 * Affects every later factory call in the process.
	 */
	public static synchronized void SetClassName(String className) {
		ClassName = className;
	}

    /**
     * Writes into the shared cached metadata, so the concept applies to that property for all
     * instances. It locks only that one property object.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept){
        DOMDObj MD = CDHistBooleanValueOLD.GetDOMD_CDHistBooleanValueOLD();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized(MPR) {
			MPR.Concept = Concept.stringValue();
		}
    }

	/**
	 * OnShow may replace the metadata form name. An empty result opens no form and returns null.
	 */
	public WebForm Show(int OpenAs) {
        DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		OnShow(ClassName);
		if (ClassName.stringValue().length() > 0) {
			return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this);
		}
		else return null;
	}

	//Returns true is obj is an instance of this class
	public static boolean IsMyInstance(Object obj) {return obj instanceof CDHistBooleanValueOLD;}

	//Retrieves this class name with ("true") or without ("false") package name
	public static String GetClassName(boolean FullName) {
		// For example, "ElsaVel.CDHistBooleanValueOLD" loses the package length plus one for
		// the dot, leaving "CDHistBooleanValueOLD".
		return (FullName ? CDHistBooleanValueOLD.class.getName() :
				(Glb.ClassWithPackage((CDHistBooleanValueOLD.class)) ? CDHistBooleanValueOLD.class.getName().substring(CDHistBooleanValueOLD.class.getPackage().getName().length()+1) : CDHistBooleanValueOLD.class.getName()));
	}
	
	/**
	 * Forwards to the main form's DocHelper only when one is set.
	 */
	public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
		if (MainFrm.DocHelper != null)
			MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
	}

	/**
	 * Forwarded in the same way as AfterSQLQuery.
	 */
	public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) {
		if (MainFrm.DocHelper != null)
			MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
	}
}
