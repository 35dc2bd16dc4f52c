/*
 * Receives web API calls for QApp commands, checks their token, forwards each command with its
 * parsed main id and optional date/time to executeCommand, and returns a stored message as JSON.
 * It also checks the QApp definitions held by the main frame and syncs them with the database.
 * OnWebAPI sets the WEBAPIAUTHOR property before OnWebAPIResponse reads it; a response body is
 * built only for authorized calls. Instances share the MainFrm and IMDB references, the
 * IGNQAPINDONE flag, the MESSAGE text and one lazily built metadata object. processDatabase must
 * run its validation before storing or reloading anything.
 */
package ElsaVel;

import NESToolbox.StringHandler;

import com.progamma.IDAnnotation;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.XMLDoc;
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
import java.util.ListIterator;

public class QappCommandHandler extends com.progamma.doc.IDDocument
{ 
	/**
	 * Assigned only by a SetMainFrm call made while it is still null; later calls keep the first
	 * main frame.
	 */
	private MyWebEntryPoint MainFrm;
	/**
	 * Replaced by SetMainFrm whenever a non-null database with a larger DBSize is passed in.
	 */
	private IMDBObj IMDB;

	/**
	 * When non-null, the factory builds instances through the application or a component instead
	 * of calling the constructor.
	 */
	private static String ClassName = null;
     /**
      * Property slots are 1-based; SetPropByIndex and the typed getters and setters address the
      * property values by these indexes.
      */
     public static int QAPPCOMMHAND_WEBAPIAUTHOR = 1; 
     public static int QAPPCOMMHAND_CALLERURL = 2; 
	/**
	 * With BASE_VARS this sizes aVars: 2 + 0 = 2 entries.
	 */
	public static int MAX_VARS = 2;
	
	public static int BASE_VARS = 0;
     	
	public static int BASE_COLLS = 0;
	
    public IDVariant getWEBAPIAUTHOR()
    {
        return (GetPropDirect(QAPPCOMMHAND_WEBAPIAUTHOR));
        
    }
    public void setWEBAPIAUTHOR(IDVariant NewValue)
    {
        ChangePropDirect(QAPPCOMMHAND_WEBAPIAUTHOR,NewValue,false);
        
    }
    public IDVariant getCALLERURL()
    {
        return (GetPropDirect(QAPPCOMMHAND_CALLERURL));
        
    }
    public void setCALLERURL(IDVariant NewValue)
    {
        ChangePropDirect(QAPPCOMMHAND_CALLERURL,NewValue,false);
        
    } 
	/**
	 * True (-1) after OnInit, false (0) after enableQAppAnalyticsInDotNet; read only by
	 * qAppAnalyticsIsBypassedInDotNet.
	 */
	private IDVariant IGNQAPINDONE = new IDVariant(0, 1);
	/**
	 * Set by setResponse and turned into the JSON body by prepareJsonResponse.
	 */
	private IDVariant MESSAGE = new IDVariant(0, 5);
	public static void ImdbInit(IMDBObj IMDB)
	{
	}
	public QappCommandHandler()
	{
	
	}
	
	/**
	 * With a null entry point nothing is attached, so SetMainFrm must be called before any method
	 * that uses MainFrm.
	 */
	public QappCommandHandler(MyWebEntryPoint w, IMDBObj imdb)
	{
	    if (w!=null)
	        SetMainFrm(w,imdb);
	}

	public void SetMainFrm(Object mainfrm, Object imdb)
    {
        // A new database counts only if none is stored yet or its DBSize is larger; for example, a
        // stored size of 10 with 12 passed in replaces it, while 8 passed in is ignored unless
        // MainFrm is still null.
        boolean IMDBChanged=imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize()>IMDB.DBSize());
        if (MainFrm==null || IMDBChanged)
        {
            if (MainFrm==null)
                MainFrm=(MyWebEntryPoint)mainfrm;
            IMDB=(IMDBObj)imdb;
            // aVars is allocated once, so MyMDOInit.Initialize runs only on the first attach.
            if (aVars==null)
            {
                aVars=new IDVariant[MAX_VARS+BASE_VARS];
                MyMDOInit.Initialize(this);
		
            }
            DOMDObj MD=GetMD();
			
            // Collection indexes are 1-based; the metadata built in GetDOMD_QappCommandHandler
            // declares 0 collections.
            for (int i=1; i<=MD.GetNumColl(); i++)
            {
                IDCollection c=GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }

            // The base class is attached last, after the local fields and the collections already
            // point at the new frame and database.
            super.SetMainFrm(mainfrm,imdb);
        }
    }
	
	public Object GetMainFrm()
	{
	    return MainFrm;
	}


	/**
	 * Returns null when no main frame is attached.
	 */
	public IDDocHelper GetDocHelper()
	{
	    if (this.MainFrm != null)
	        return this.MainFrm.DocHelper;
	    else return null;
	}

	public Object GetIMDB()
	{
	    return IMDB;
	}
	
	public void RefreshUI()
	{
		if (MainFrm!=null)
	    	MainFrm.set_RefreshUI(true);
	}

	/**
	 * Returns the main frame's list of modified documents, or null when none is attached.
	 */
	public LinkedList GetModifiedList()
	{
		if (MainFrm!=null)
	    	return MainFrm.DOModifiedList;
		else return null;
	}

	public HashMap GetSchemaCache()
	{
	    if (MainFrm!=null)
	        return MainFrm.SchemaCache;
	    else return null;
	}

	public IDConnection GetDBObj(boolean Open)
	{
		return super.GetDBObj(Open);
	}

	
	private static DOMDObj MDOQappCommandHandler;
	/**
	 * Builds the metadata once under the class lock; every instance then receives the same object,
	 * so changes made through SetPropertyConcept reach all of them.
	 */
	public static synchronized DOMDObj GetDOMD_QappCommandHandler()
	{
		if (MDOQappCommandHandler!=null)
			return MDOQappCommandHandler;

		MDOQappCommandHandler=new DOMDObj();

		MDOQappCommandHandler.ObjTag="QappCommandHandler";
		MDOQappCommandHandler.ObjGUID="17CFAE75-791D-4FD6-B23C-24BB9C04AF75";
		MDOQappCommandHandler.UIName="Qapp Command Handler";
		MDOQappCommandHandler.Services=1024;
		MDOQappCommandHandler.BaseProps=0;
		MDOQappCommandHandler.BaseColls=0;
		// Declares ForwardCommand, the static method below, as this document's web-callable
		// method.
		MDOQappCommandHandler.WebApiMethods="ForwardCommand(5,5,5)";
        // Property slots 1 and 2 must match QAPPCOMMHAND_WEBAPIAUTHOR and
        // QAPPCOMMHAND_CALLERURL, and MAX_VARS. The Name given here differs from the
        // ObjTag.
        MDOQappCommandHandler.SetNumProp(2);
		DOMDProp MDP;
     		MDP=new DOMDProp();
    		MDOQappCommandHandler.SetProp(1,MDP);
    		MDP.Index=1;
    		MDP.ObjTag="WEBAPIAUTHOR";
    		MDP.Name="WebApiAuthorized";
    		MDP.UIName="Web Api Authorized";
    		MDP.GUID="FA2AC079-081E-4DD3-A9AF-210F1540A7DD";
    		MDP.DataType=11;
    		MDP.MaxLength=9;
    		MDP.vScale=0;
     		MDP=new DOMDProp();
    		MDOQappCommandHandler.SetProp(2,MDP);
    		MDP.Index=2;
    		MDP.ObjTag="NewClassproperty";
    		MDP.Name="CallerUrl";
    		MDP.UIName="Caller Url";
    		MDP.GUID="A2F9A000-84C5-476D-A229-951DBDB1D6A1";
    		MDP.DataType=5;
    		MDP.MaxLength=50;
    		MDP.vScale=0;

	
		MDOQappCommandHandler.SetNumColl(0);
	
		return MDOQappCommandHandler;
	}
	
	/**
	 * InitMetadata is applied to the shared metadata object on every call, using this instance's
	 * main frame.
	 */
	public DOMDObj GetMD()
	{
		DOMDObj md = GetDOMD_QappCommandHandler();
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	
	/**
	 * Logs to standard error and returns null when the lookup throws.
	 */
	public DOMDObj GetMD(String ClassName)
	{
		try
		{
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e)
		{
			System.err.println("[QappCommandHandler.GetMD] Exception while computing MetaData: " + e);
			return null;
		}
	}
	
	/**
	 * Tries MyMDOInit first and falls back to the main frame. The document that is found gets this
	 * handler's frame and database. If neither source yields one, the call on d throws and the
	 * catch returns null.
	 */
	public IDDocument CreateDocument(String ClassName)
	{
		try
		{
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if (d == null && MainFrm != null)
				d = MainFrm.CreateDocument(ClassName);
				
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		}
		catch (Exception e)
		{
			System.err.println("[QappCommandHandler.CreateDocument] Exception while creating document: " + e);
			return null;
		}  
	}
		
	    
	public void InitDefaults()
    {
        super.InitDefaults();
    }
 
 	/**
 	 * Defaults are set before MDOInit.Init so that initialization sees them.
 	 */
 	public void Init() throws Exception
	{
        this.InitDefaults();
 	    MDOInit.Init(this);
	}	    
	
	/**
	 * Indexes 1 and 2 go through the typed setters; any other index is passed to the base class
	 * unchanged.
	 */
	public void SetPropByIndex(int Idx, IDVariant NewValue)
    {
        if (Idx== QAPPCOMMHAND_WEBAPIAUTHOR)
            setWEBAPIAUTHOR(NewValue);
        else if (Idx== QAPPCOMMHAND_CALLERURL)
            setCALLERURL(NewValue);

		else 
            super.SetPropByIndex(Idx,NewValue);
    }
	
	public IDCollection GetCollByIndex(int Idx)
	{
	    return super.GetCollByIndex(Idx);	
	}	
	
	
    
    public void GetMasterQuery(
        String[] SqlText, 
        IDVariant MasterTableAlias, 
        LinkedList ColAssignment)
    {
		;
	};
	
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, 
    		IDCollection Coll, IDDocument DummyDoc)
    {
        int i;
        IDVariant AddWC;
        String[] SqlText = new String[6];
        
        if (SqlText[0] == null)
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
        else {
            StringBuffer SQL=new StringBuffer();
            for (i = 0; i<6; i++) {
                if (SqlText[i] != null) {
                    SQL.append(SqlText[i]);
                    if (i == 2) {
                        AddWC = new IDVariant();
                        DummyDoc.OnSQLQuery(
                                new IDVariant(SQL.toString()), 
                                new IDVariant(2L), 
                                AddWC);
                        if (AddWC.stringValue().length() > 0) {
                            if (SqlText[i].length() == 0)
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
        MDOInit.InternalValidate(this, Reason, bError);
    }

    public String GetDBExpr(int PropIdx)
    {
    	return "";
    }

	
	
	
	
	
	
	
	public static QappCommandHandler CreateQappCommandHandler()
	{
	   return CreateQappCommandHandler(null, null);
	}
	
	public static QappCommandHandler CreateQappCommandHandler(Object mainfrm, Object imdb)
	{
	    return CreateQappCommandHandler(mainfrm,imdb,null);
	}
		
	/**
	 * The first two overloads pass nulls for the missing arguments.
	 */
	public static QappCommandHandler CreateQappCommandHandler(Object mainfrm, Object imdb, Object mainfrmCF)
    {
        QappCommandHandler newobj = null;
        // Without a configured class name the plain constructor is used.
        if (ClassName == null)
            newobj = new QappCommandHandler((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
        else {
            // Without either entry point, no application can be reached and null is returned.
            if (mainfrm == null)
                mainfrm = mainfrmCF;
            if (mainfrm != null) {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                // A name without a dot is created by the application itself. For "A.B.C" the
                // namespace "A.B" selects the component and "C" is the class created there. The
                // result is cast, so the configured class must extend QappCommandHandler.
                if (ClassName.lastIndexOf('.') == -1)
                    newobj = (QappCommandHandler)app.CreateDocument(ClassName);
                else {
                    String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
                    WebEntryPoint  cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                        newobj = (QappCommandHandler)(cmp.CreateDocument((ClassName.substring(ClassName.lastIndexOf('.') + 1))));
                    else {
                        // When the component is missing, the message and the class name are added
                        // to the application's debug object and null is returned.
                        app.getDTTObj().AddMsg(
                        	1, 
                        	"", 
                        	191,  
                        	"CreateQappCommandHandler", 
                        	"Can't find component " + CompNameSpace + " while handling QappCommandHandler class factory");
                        	app.getDTTObj().AddParameter("", "", "ClassName" , ClassName);
                    }
                }
            }
        }
        return newobj;
    }


	public static synchronized void SetClassName(String cn)
	{
		ClassName = cn;
	}

	/**
	 * Changes the shared metadata, so the new concept applies to every instance. PropIdx is
	 * 1-based, and the lock is the property object itself.
	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
    {
        DOMDObj MD = GetDOMD_QappCommandHandler();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized (MPR)
        {
              MPR.Concept = Concept.stringValue();
        }
    }

	
   /**************************************
 	* Show the associated form
 	**************************************/
	public WebForm Show(int OpenAs)
	{
	    // OnShow receives the form name as an IDVariant and may change it. An empty name after
	    // OnShow means no form is opened and null is returned.
	    DOMDObj MD=GetMD();
	    IDVariant ClassName=new IDVariant(MD.FormName);
	    this.OnShow(ClassName);
	    if (ClassName.stringValue().length() > 0)
        	return WebForm.NewInstance((WebEntryPoint)this.GetMainFrm(), (IMDBObj)this.GetIMDB(), ClassName.stringValue(), OpenAs, this);
	    else
	        return null;
	}

	public static boolean IsMyInstance(Object obj)
	{
		return obj instanceof QappCommandHandler;
	}

	/**
	 * For example, "ElsaVel.QappCommandHandler" with FullName false and a package present becomes
	 * substring(7 + 1), which is "QappCommandHandler".
	 */
	public static String GetClassName(boolean FullName)
	{
		return 
			FullName ? 
				QappCommandHandler.class.getName() : 
				Glb.ClassWithPackage(QappCommandHandler.class) ? 
					QappCommandHandler.class.getName().substring(QappCommandHandler.class.getPackage().getName().length() + 1) :
					QappCommandHandler.class.getName();
	}
	

  /**
   * Passes the query result on to the main frame's DocHelper when one is set.
   */
  public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error)
  {
	if (MainFrm.DocHelper != null)
	MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
  	
  }
  
  /**
   * Lets the main frame's DocHelper fill the definition of a property looked up by name.
   */
  public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition)
  {
  if (MainFrm.DocHelper != null)
  MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
  }
     


	public int executeCommand(IDMap parameters)
	{
   		
        
   		

   		
        return 0;		

	} //finish
	
	public int setQappMainData()
	{
   		
        
   		

   		
        return 0;		

	} //finish
	
	
	
	/**
	 * When no QappWeb with this name is in the database, the main frame's QAPPWEB is
	 * reinitialized, saved and linked to every data style. Code-defined commands missing from the
	 * database are then inserted. Finally, database commands whose GUID no longer appears in code
	 * are marked deleted. Returns 0, or -1 after reporting an exception.
	 */
	private int storeQappDataIfNeeded()
	{

        


        int ReturnStatus = 0;

        ReturnStatus = 0;

        try
        {

			QappWeb v_QW = null;
        	v_QW = QappWeb.getQappWeb(MainFrm.MainFrm.QAPPWEB.getNAME(), MainFrm, IMDB);
            if ((v_QW == null)) {
				// These four values are read before Init and set again after it, so they are kept
				// across the reinitialization.
				IDVariant v_ENABINQUAVAL = null;
				v_ENABINQUAVAL = MainFrm.MainFrm.QAPPWEB.getENABLINQUALI();
				IDVariant v_ENABINQMOVAL = null;
				v_ENABINQMOVAL = MainFrm.MainFrm.QAPPWEB.getENABLINQMOBI();
				IDVariant v_ENAQAPDATVAL = null;
				v_ENAQAPDATVAL = MainFrm.MainFrm.QAPPWEB.getENABQAPPDATA();
				IDVariant v_QAPPNAME = null;
				v_QAPPNAME = MainFrm.MainFrm.QAPPWEB.getNAME();
				MainFrm.QAPPWEB.Init();
				MainFrm.MainFrm.QAPPWEB.setENABLINQUALI(new IDVariant(v_ENABINQUAVAL));
            	MainFrm.MainFrm.QAPPWEB.setENABLINQMOBI(new IDVariant(v_ENABINQMOVAL));
            	MainFrm.MainFrm.QAPPWEB.setENABQAPPDATA(new IDVariant(v_ENAQAPDATVAL));
				MainFrm.MainFrm.QAPPWEB.setNAME(new IDVariant(v_QAPPNAME));
               	MainFrm.QAPPWEB.prepareBlobs();
               	MainFrm.QAPPWEB.SaveToDB();
				// From here on v_QW is the saved object, so its ID links styles, commands and the
				// filter below.
				v_QW = MainFrm.MainFrm.QAPPWEB;
               	//Set QAPPDATASTYL.QAPPWEB.ID to v_QW.ID
				
                
               	ListIterator L3=MainFrm.QAPPDATASTYL.GetLoopCollection().listIterator();
               	while (L3.hasNext())
               	{
               		QappDataStyle C3_QAPPDATASTYL=(QappDataStyle)L3.next();
					C3_QAPPDATASTYL.setQAPPWEBID(v_QW.getID());
                	C3_QAPPDATASTYL.SaveToDB();
               	}

				
            }

			
            
            ListIterator L4=MainFrm.QAPPCOMMANDS.GetLoopCollection().listIterator();
            while (L4.hasNext())
            {
            	QappCommand C4_QAPPCOMMANDS=(QappCommand)L4.next();
				QappCommand v_EXISTICOMMAN = null;
            	// A fresh command carrying only the GUID serves as the lookup key for LoadFromDB.
            	v_EXISTICOMMAN = new QappCommand(MainFrm, IMDB);
            	v_EXISTICOMMAN.setGUID(C4_QAPPCOMMANDS.getGUID());

            	try{


            		v_EXISTICOMMAN.LoadFromDB();

            	}catch(Exception E6){

            		// A load that throws is taken to mean no stored row exists.
            		v_EXISTICOMMAN = null;
            	}

            	// Only commands with no stored row are saved; rows that already exist are not
            	// updated from code.
            	if ((v_EXISTICOMMAN == null)) {

            		C4_QAPPCOMMANDS.setQAPPWEBID(v_QW.getID());
            		C4_QAPPCOMMANDS.SaveToDB();

            	}
            }
			
            
		    //update document record on QappCommand
			IDCollection v_COMMANDINDB11 = null;
			v_COMMANDINDB11 = new IDCollection();
			QappCommand v_QCFILTER = null;
			// The filter document carries only v_QW's ID; the commands loaded through it are
			// compared with the code definitions below.
			v_QCFILTER = new QappCommand(MainFrm, IMDB);
			v_QCFILTER.setQAPPWEBID(v_QW.getID());
			v_QCFILTER.LoadCollectionBE(v_COMMANDINDB11);

			IDVariant v_COMMFOUINDAT = new IDVariant(0, 1);  
			
			//for each document record in DB
  
  
           ListIterator L8=v_COMMANDINDB11.GetLoopCollection().listIterator();
           while (L8.hasNext())
           {
       
              QappCommand C8_COMMANDINDB11=(QappCommand)L8.next();
   
    			//for each document record in code definition
  
				v_COMMFOUINDAT = new IDVariant(0L);  
              
                ListIterator L9=MainFrm.QAPPCOMMANDS.GetLoopCollection().listIterator();
                while (L9.hasNext()){
                	QappCommand C9_QAPPCOMMANDS=(QappCommand)L9.next();
                	if ((C9_QAPPCOMMANDS.getGUID().equals(C8_COMMANDINDB11.getGUID(), true))) {
                		v_COMMFOUINDAT = new IDVariant(-1L);
                		break;
                	}
                }
               
                // A stored command with no matching code definition is flagged deleted and saved.
                if (!(v_COMMFOUINDAT.booleanValue())) {
                	C8_COMMANDINDB11.set_Deleted(true);
                	C8_COMMANDINDB11.SaveToDB();
                }



            }

			

        }

        catch (Exception _e)
        {
            MainFrm.ErrObj.ProcError("QappCommandHandler", "storeQappDataIfNeeded", _e);
            return -1;
        }
        return ReturnStatus;

	} //finish
	
	/**
	 * Reloads the stored QappWeb by name and restores defaults on it and on each of its commands
	 * whose FORCEUPDATE is "Y". A failed load returns 0, so an app that has not been stored yet is
	 * not treated as an error.
	 */
	private int reloadDefaultQappDataIfNeeded()
	{

        


        int ReturnStatus = 0;

        ReturnStatus = 0;

        try
        {

			QappWeb v_QW = null;
                
			v_QW = new QappWeb(MainFrm, IMDB);
            v_QW.setNAME(MainFrm.MainFrm.QAPPWEB.getNAME());

            try
            {
            	
                v_QW.LoadFromDB(1);
            }
            catch (Exception e3)
            {
            	return 0;
            }

			
		
			if ((v_QW.getFORCEUPDATE().equals(new IDVariant("Y"), true))) {

               v_QW.restoreDefaults();
            }


            ListIterator L6=v_QW.QAPPSCOMMAND.GetLoopCollection().listIterator();
            while (L6.hasNext())
            {
            	QappCommand C6_QAPPSCOMMAND=(QappCommand)L6.next();

            	// |1 and |2 in the pattern are filled with the caption and FORCEUPDATE value of
            	// each command as it is visited.
            	MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("command |1 FU: |2"), C6_QAPPSCOMMAND.getCAPTIONENG(), C6_QAPPSCOMMAND.getFORCEUPDATE()).stringValue(), 999, 2);
            	if ((C6_QAPPSCOMMAND.getFORCEUPDATE().equals(new IDVariant("Y"), true))) {

            		C6_QAPPSCOMMAND.restoreDefaults();
            	}
            }

			
            

        }

        catch (Exception _e)
        {

            MainFrm.ErrObj.ProcError("QappCommandHandler", "reloadDefaultQappDataIfNeeded", _e);
            return -1;
        }
        return ReturnStatus; 

	} //finish
	
	
	
	/**
	 * The order matters: all validation runs first, then code-defined data is written to the
	 * database, then forced defaults are reloaded from it. Each step reports its own exceptions
	 * and returns -1; when the QApp data is not valid, nothing is written or reloaded and -1 is
	 * returned.
	 */
	public int processDatabase()
   	{

       


       	int ReturnStatus = 0;

       	ReturnStatus = 0;

       	try
       	{

          // Only this result can stop the store; the two validations below always run and report
          // their own errors through ErrObj.
          ReturnStatus = validateQAppData();

   
		  validateQAppStyles();

   
	   	  validateCommands();

   	
          if (ReturnStatus == -1) return -1;
		  storeQappDataIfNeeded();

   
		  // Runs whatever storeQappDataIfNeeded returned.
		  reloadDefaultQappDataIfNeeded();

			

       	}

       	catch (Exception _e)
       	{
       		MainFrm.ErrObj.ProcError("QappCommandHandler", "processDatabase", _e);
       		return -1;
       	}
       	return ReturnStatus;

   	} //finish
	
	
   /**
    * Clears the flag that OnInit sets, so qAppAnalyticsIsBypassedInDotNet returns false
    * afterwards.
    */
   public int enableQAppAnalyticsInDotNet()
  {

      


      int ReturnStatus = 0;

      ReturnStatus = 0;

      try
      {
         	IGNQAPINDONE = new IDVariant(0L); 
      }
      catch (Exception _e)
      {
         MainFrm.ErrObj.ProcError("QappCommandHandler", "enableQAppAnalyticsInDotNet", _e);
         return -1;
      }
      return ReturnStatus;

  } //finish
  
   /**
    * Returns true from OnInit until enableQAppAnalyticsInDotNet is called.
    */
   public boolean qAppAnalyticsIsBypassedInDotNet()
  {

      




      try
      {
         	return IGNQAPINDONE.booleanValue(); 
      }
      catch (Exception _e)
      {
         MainFrm.ErrObj.ProcError("QappCommandHandler", "qAppAnalyticsIsBypassedInDotNet", _e);
         return false;
      }
      
  } //finish
  

  /**
   * The first command whose generateReadableExceptions throws ends the loop; the error is reported
   * and -1 is returned.
   */
  private int validateCommands()
  {

      


      int ReturnStatus = 0;

      ReturnStatus = 0;

      try
      {
         //foreach cursor in MainFrm.QAPPCOMMANDS
  
        ListIterator L2=MainFrm.QAPPCOMMANDS.GetLoopCollection().listIterator();
        while (L2.hasNext())
        {

           QappCommand C2_QAPPCOMMANDS=(QappCommand)L2.next();

   	

           C2_QAPPCOMMANDS.generateReadableExceptions();

        

        }
      }
      catch (Exception _e)
      {
         MainFrm.ErrObj.ProcError("QappCommandHandler", "validateCommands", _e);
         return -1;
      }
      return ReturnStatus;

  } //finish
  
  /**
   * A true result from checkIfSetDataIsValid is treated as an error. The stored errorMessage tag
   * is formatted with the app name, thrown, caught below, reported, and -1 is returned, which
   * makes processDatabase skip the store.
   */
  private int validateQAppData()
  {

      


      int ReturnStatus = 0;

      ReturnStatus = 0;

      try
      {
  



            IDVariant v_QAPPDATISWRO = null;
           	v_QAPPDATISWRO = new IDVariant(MainFrm.QAPPWEB.checkIfSetDataIsValid());
            if ((v_QAPPDATISWRO.booleanValue())) {
				IDVariant v_ERRORMESSAGE = null;
               	v_ERRORMESSAGE = MainFrm.QAPPWEB.GetTag(new IDVariant("errorMessage"));
				IDVariant v_EXCEPTMESSAG = null;
               	v_EXCEPTMESSAG = IDL.FormatMessage(new IDVariant("Qapp |1 - error: |2"), MainFrm.MainFrm.QAPPWEB.getNAME(), v_ERRORMESSAGE);
               	throw new Exception("0 - " + v_EXCEPTMESSAG);
            }
      
      
      }
      catch (Exception _e)
      {
         MainFrm.ErrObj.ProcError("QappCommandHandler", "validateQAppData", _e);
         return -1;
      }
      return ReturnStatus;

  } //finish

  

  /**
   * The first style whose generateReadableExceptions throws ends the loop with -1.
   */
  private int validateQAppStyles()
  {

      


      int ReturnStatus = 0;

      ReturnStatus = 0;

      try
      {
         //foreach cursor in MainFrm.QAPPDATASTYL
  
        ListIterator L2=MainFrm.QAPPDATASTYL.GetLoopCollection().listIterator();
        while (L2.hasNext())
        {

           QappDataStyle C2_QAPPDATASTYL=(QappDataStyle)L2.next();

        

           C2_QAPPDATASTYL.generateReadableExceptions();
       
   		}

      }
      catch (Exception _e)
      {
         MainFrm.ErrObj.ProcError("QappCommandHandler", "validateQAppStyles", _e);
         return -1;
      }
      return ReturnStatus;

  } //finish
  
  /**
   * Static web API entry point. The main id is split into a clean id and an optional date/time, a
   * clean id equal to "-1" becomes an empty value, and the three values are packed into a map that
   * is passed to executeCommand on the main frame's QAPPCOMMHAND. Returns 0, or -1 after reporting
   * an exception.
   */
  public static int ForwardCommand(@IDAnnotation(name="command") IDVariant command, @IDAnnotation(name="mainId") IDVariant mainId, @IDAnnotation(name="token") IDVariant token, MyWebEntryPoint MainFrm, IMDBObj IMDB)
   {

       


       int ReturnStatus = 0;

       ReturnStatus = 0;

       try
       {
           IDVariant v_CLEANMAINID = new IDVariant(0, 5);
          
           IDVariant v_DATETIMEINFO = new IDVariant(0, 3);
          
          
           extractDateTimeInfoFromMainIDString(mainId, v_DATETIMEINFO, v_CLEANMAINID,  MainFrm,  IMDB);
           v_CLEANMAINID = v_CLEANMAINID.equals(new IDVariant("-1"), true) ? new IDVariant() : v_CLEANMAINID;

		
		 
		   IDMap v_PARAMETERS = null;
           v_PARAMETERS = createParamtersMap(command, v_CLEANMAINID, v_DATETIMEINFO, MainFrm, IMDB);
           MainFrm.QAPPCOMMHAND.executeCommand(v_PARAMETERS);
		
       }

       catch (Exception _e)
       {
           MainFrm.ErrObj.ProcError("QappCommandHandler", "ForwardCommand", _e);
           return -1;
       }
       return ReturnStatus;

   } //finish
     
  /**
   * Stores a copy of the message for the next JSON response; returns 0, or -1 on error.
   */
  public int setResponse(IDVariant message)
	{
   	
        
   	
        int ReturnStatus = 0;
   	
       	ReturnStatus = 0;
   
   		try {
		
        	MESSAGE = new IDVariant(message); 
		
       	}
   	
		catch (Exception _e)
		{
      		MainFrm.ErrObj.ProcError("QappCommandHandler", "setResponse", _e);
      		return -1;
		}
       	return ReturnStatus;	

	} //finish
  
  /**
   * Returns the MESSAGE object itself, so a caller that changes it also changes the next response.
   */
  public IDVariant getResponse()
	{
   	
        
   	
   	

   		try {
			return  MESSAGE;
       	}
   	
		catch (Exception _e)
		{
      		MainFrm.ErrObj.ProcError("QappCommandHandler", "getResponse", _e);
			return new IDVariant();
		}
       	
	} //finish
  
  /**
   * Returns a JSON text made from a map whose only key is "message", holding MESSAGE; on error an
   * empty value is returned.
   */
  private IDVariant prepareJsonResponse()
	{
   	
        
   	
   	
   		try {

   			XMLDoc v_XMLD = null;
      		v_XMLD = new XMLDoc();
      		v_XMLD.AddNewElement("message", MESSAGE.stringValue());


   			IDMap v_IDM = null;
      		v_IDM = new IDMap();
      		v_IDM.set_Value(new IDVariant("message"), MESSAGE);

   			IDVariant v_JSON = null;
      		v_JSON = new IDVariant(IDL.JSON_Stringify(v_IDM));
			
			
      		return  v_JSON;
			
       	}
   	
		catch (Exception _e)
		{
      		MainFrm.ErrObj.ProcError("QappCommandHandler", "prepareJsonResponse", _e);
			return new IDVariant();
		}
       	
	} //finish
  
  /**
   * Splits mainIDString at "@". When Find reports a positive position, the text from
   * rightUpToDelimiter is read at 1-based positions: year 1-4, month 6-7, day 9-10, hour 12-13 and
   * minute 15-16, with seconds set to 0. The text from leftUpToDelimiter becomes the clean id.
   * Without "@", the date/time is empty and the clean id is a copy of the input. Results come back
   * through the two output arguments, and the return value is 0, or -1 on error.
   */
  public static int extractDateTimeInfoFromMainIDString(IDVariant mainIDString, IDVariant dateTimeInfo, IDVariant cleanMainId, MyWebEntryPoint MainFrm, IMDBObj IMDB)
	{
   	
        
   	
        int TransCount = 0;
   	
   		try
		{
		
		
		
			IDVariant v_EXTRDATETIME = new IDVariant(0, 3);
			IDVariant v_EXTRACMAINID = new IDVariant(0, 5);
			IDVariant v_DATTIMPASSTR = null;
			v_DATTIMPASSTR = StringHandler.rightUpToDelimiter(mainIDString, new IDVariant("@"), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
         	if ((IDL.Find(mainIDString, new IDVariant("@"))).compareTo(new IDVariant(0L), true) > 0) {
				IDVariant v_YEARSTRING = null;
            	v_YEARSTRING = IDL.Left(v_DATTIMPASSTR, new IDVariant(4L));
				IDVariant v_YEAR = null;
            	v_YEAR = IDL.ToInteger(v_YEARSTRING);
				IDVariant v_MONTHSTRING = null;
            	v_MONTHSTRING = IDL.SubStr(v_DATTIMPASSTR, new IDVariant(6L), new IDVariant(2L));
				IDVariant v_MONTH = null;
            	v_MONTH = IDL.ToInteger(v_MONTHSTRING);
				IDVariant v_DAYSTRING = null;
            	v_DAYSTRING = IDL.SubStr(v_DATTIMPASSTR, new IDVariant(9L), new IDVariant(2L));
			
				IDVariant v_DAY = null;
            	v_DAY = IDL.ToInteger(v_DAYSTRING);
			
				IDVariant v_HOURSTRING = null;
            	v_HOURSTRING = IDL.SubStr(v_DATTIMPASSTR, new IDVariant(12L), new IDVariant(2L));
			
				IDVariant v_HOUR = null;
            	v_HOUR = IDL.ToInteger(v_HOURSTRING);
			
				IDVariant v_MINUTESTRING = null;
            	v_MINUTESTRING = IDL.SubStr(v_DATTIMPASSTR, new IDVariant(15L), new IDVariant(2L));
			
				IDVariant v_MINUTES = null;
            	v_MINUTES = IDL.ToInteger(v_MINUTESTRING);

				v_EXTRDATETIME = IDL.DateTimeEx(v_YEAR, v_MONTH, v_DAY, v_HOUR, v_MINUTES, new IDVariant(0L));
            	v_EXTRACMAINID = StringHandler.leftUpToDelimiter(mainIDString, new IDVariant("@"), MainFrm.NESToolboxObject.MainFrm, MainFrm.NESToolboxObject.IMDB);
         	} else {
            	v_EXTRDATETIME = new IDVariant();
            	v_EXTRACMAINID = new IDVariant(mainIDString);
         	}

		
		
		
		
		
		
			
			
			
			// The outputs are written only here, so on an exception the caller's variables keep
			// their earlier values.
			dateTimeInfo.set(new IDVariant(v_EXTRDATETIME));
			cleanMainId.set(new IDVariant(v_EXTRACMAINID));
		
		
		
		
		
		
			return TransCount;
		
		
       	}
   	
		catch (Exception _e)
		{
      		MainFrm.ErrObj.ProcError("QappCommandHandler", "extractDateTimeInfoFromMainIDString", _e);
      		return -1;
		}

	} //finish
	
  
  
  /**
   * The keys "command", "mainId" and "dateTimeInfo" are the ones extractValuesFromParameters reads
   * back, so both methods must use the same names.
   */
  public static IDMap createParamtersMap(IDVariant command, IDVariant mainID, IDVariant dateTimeInfo, MyWebEntryPoint MainFrm, IMDBObj IMDB)
	{
   	
        
   	
   	
   		try
		{
		
		
		

		
		
		
		
   			IDMap v_PARAMETERMAP = null;
      		v_PARAMETERMAP = new IDMap();

			
   			v_PARAMETERMAP.set_Value(new IDVariant("command"), command);
   			v_PARAMETERMAP.set_Value(new IDVariant("mainId"), mainID);
   			v_PARAMETERMAP.set_Value(new IDVariant("dateTimeInfo"), dateTimeInfo);
		
			return v_PARAMETERMAP;
		
       	}
   	
		catch (Exception _e)
		{
      		MainFrm.ErrObj.ProcError("QappCommandHandler", "createParamtersMap", _e);
      		return null;
		}
	   		
	} //finish
	
	/**
	 * Reverse of createParamtersMap. A null map returns 0 and leaves the three output arguments
	 * untouched.
	 */
	public int extractValuesFromParameters(IDMap parameters, IDVariant command, IDVariant mainId, IDVariant dateTimeInfo)
	{
   	
   	
        int ReturnStatus = 0;
   	
   		try
   		{
			if ((parameters == null)) {
      			return 0;
   			}
			command.set(parameters.get_Value(new IDVariant("command")));
   			mainId.set(parameters.get_Value(new IDVariant("mainId")));
   			dateTimeInfo.set(parameters.get_Value(new IDVariant("dateTimeInfo")));
      	
		}
   	
		catch (Exception _e)
		{
      		MainFrm.ErrObj.ProcError("QappCommandHandler", "extractValuesFromParameters", _e);
      		return -1;
		}
       	return ReturnStatus;
	
	} //finish
     // event handlers 
 
  public void OnInit()
  {
  
   	
        
   	
   	
 		try
		{

			// Sets the flag to true (-1) when the document is initialized.
			IGNQAPINDONE = new IDVariant(-1L);

		}
		catch (Exception _e)
		{
      		MainFrm.ErrObj.ProcError("QappCommandHandler", "OnInit", _e);
    	}
    
  } //On Init finish
  
  /**
   * Runs before the web API call. A missing "token" parameter, or a token for which LoginToken
   * yields no user or a false validity flag, clears WEBAPIAUTHOR, cancels the call and writes a
   * 400 JSON response. On success the user's id is stored in the user parameter table, the user
   * becomes LOGGEDUSER, and WEBAPIAUTHOR is set to true.
   */
  public void OnWebAPI(IDVariant Cancel)
  {
  
   	
        
   	
   	
 		try
		{

         	IDMap v_WEBAPIPARAMS = null;
         	v_WEBAPIPARAMS = MainFrm.WebApiObject.Parameters;
   			IDVariant v_PASSEDTOKEN = new IDVariant(0, 5);
   			if (!v_WEBAPIPARAMS.ContainsKey(new IDVariant("token"))) {
   				//Authentication error
   				this.setWEBAPIAUTHOR(new IDVariant(0L));
   				Cancel.set(new IDVariant(-1L));
   				MainFrm.WebApiObject.WriteResponse(
   						400,
   						"{\"message\":\"Non Authorized\"}",
   						"application/json");
   			} else {
      
      				
      				v_PASSEDTOKEN = v_WEBAPIPARAMS.get_Value(new IDVariant("token"));

   					IDVariant v_ISVALIDTOKEN = new IDVariant(0, 1);
      				Utente v_AUTHENTIUSER = null;

					v_AUTHENTIUSER = LoginToken.authenticateUserWithToken(v_PASSEDTOKEN, v_ISVALIDTOKEN,  MainFrm, IMDB);
				   	if ((v_AUTHENTIUSER != null)&& (v_ISVALIDTOKEN.booleanValue())) {
      					IMDB.set_Value(IMDBDef1.TBL_TBLUSERPARAM, IMDBDef1.FLD_TBLUSERPARAM_IDLOGGPARAME, 0, v_AUTHENTIUSER.getIDUTENTE());
      					MainFrm.MainFrm.LOGGEDUSER = v_AUTHENTIUSER;
      					this.setWEBAPIAUTHOR(new IDVariant(-1L));
      				} else {
      					//Authentication error
      					this.setWEBAPIAUTHOR(new IDVariant(0L));
      					Cancel.set(new IDVariant(-1L));
						MainFrm.WebApiObject.WriteResponse(
								400,
								"{\"message\":\"Non Authorized\"}",
								"application/json");
   					}	



				} 
   			
		}
		catch (Exception _e)
		{
      		MainFrm.ErrObj.ProcError("QappCommandHandler", "OnWebAPI", _e);
    	}
    
  } //On Web API finish
  
  
  /**
   * Unauthorized calls return at once, which leaves the 400 response written in OnWebAPI in place.
   * Authorized calls get status 200 with the JSON that the main frame's QAPPCOMMHAND builds from
   * its MESSAGE.
   */
  public void OnWebAPIResponse(IDVariant StatusCode, IDVariant Content, IDVariant ContentType)
  {
  
   	
        
   	
   	
 		try
		{
			if (!(this.getWEBAPIAUTHOR().booleanValue())) {
      			return ;
   			}
   			StatusCode.set(new IDVariant(200L));
         	ContentType.set(new IDVariant("application/json"));
		
			IDVariant v_JSONRESPONSE = null;
         	v_JSONRESPONSE = MainFrm.QAPPCOMMHAND.prepareJsonResponse();
      		Content.set(new IDVariant(v_JSONRESPONSE));
    		
		}
		catch (Exception _e)
		{
      		MainFrm.ErrObj.ProcError("QappCommandHandler", "OnWebAPIResponse", _e);
    	}
    
  } //On Web API Response finish
  
  
 }
