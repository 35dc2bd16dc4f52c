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

/**
 * Smart representation of "CD Hist Integer Value OLD" document
 */
public class CDHistIntegerValueOLD extends IDDocument {

  private MyWebEntryPoint MainFrm;

  private IMDBObj IMDB;
  /**
   * Null until SetClassName is called. While it is null, the factory creates this exact class.
   */
  private static String ClassName = null;

  public static int CDHISINTVAOL_IDCDHISINTVA=1;
  public static int CDHISINTVAOL_IDCDATHISLIS=2;
  public static int CDHISINTVAOL_IDCDATAFLD=3;
  public static int CDHISINTVAOL_DATA=4;
  public static int CDHISINTVAOL_IDDOMANDE=5;
  public static int MAX_VARS=5;
  public static int BASE_VARS=0;
  public static int BASE_COLLS=0;

  /**
   * Getter for "IDCDHistIntegerValue" property
   * @return "IDCDHistIntegerValue" property
   */
  public IDVariant getIDCDHISINTVA() {
    return GetPropDirect(CDHISINTVAOL_IDCDHISINTVA);
  }

  /**
   * Setter for "IDCDHistIntegerValue" property
   * @param NewValue new value of "IDCDHistIntegerValue" property
   */
  public void setIDCDHISINTVA(IDVariant NewValue) {
    ChangePropDirect(CDHISINTVAOL_IDCDHISINTVA, NewValue,false);
  }
  /**
   * Getter for "IDCDATAHISTLIST" property
   * @return "IDCDATAHISTLIST" property
   */
  public IDVariant getIDCDATHISLIS() {
    return GetPropDirect(CDHISINTVAOL_IDCDATHISLIS);
  }

  /**
   * Setter for "IDCDATAHISTLIST" property
   * @param NewValue new value of "IDCDATAHISTLIST" property
   */
  public void setIDCDATHISLIS(IDVariant NewValue) {
    ChangePropDirect(CDHISINTVAOL_IDCDATHISLIS, NewValue,false);
  }
  /**
   * Getter for "IDCDATAFLD" property
   * @return "IDCDATAFLD" property
   */
  public IDVariant getIDCDATAFLD() {
    return GetPropDirect(CDHISINTVAOL_IDCDATAFLD);
  }

  /**
   * Setter for "IDCDATAFLD" property
   * @param NewValue new value of "IDCDATAFLD" property
   */
  public void setIDCDATAFLD(IDVariant NewValue) {
    ChangePropDirect(CDHISINTVAOL_IDCDATAFLD, NewValue,false);
  }
  /**
   * Getter for "DATA" property
   * @return "DATA" property
   */
  public IDVariant getDATA() {
    return GetPropDirect(CDHISINTVAOL_DATA);
  }

  /**
   * Setter for "DATA" property
   * @param NewValue new value of "DATA" property
   */
  public void setDATA(IDVariant NewValue) {
    ChangePropDirect(CDHISINTVAOL_DATA, NewValue,false);
  }
  /**
   * Getter for "IDDOMANDE" property
   * @return "IDDOMANDE" property
   */
  public IDVariant getIDDOMANDE() {
    return GetPropDirect(CDHISINTVAOL_IDDOMANDE);
  }

  /**
   * Setter for "IDDOMANDE" property
   * @param NewValue new value of "IDDOMANDE" property
   */
  public void setIDDOMANDE(IDVariant NewValue) {
    ChangePropDirect(CDHISINTVAOL_IDDOMANDE, NewValue,false);
  }

  /**
   * IMDB initialization hook (does nothing for this document)
   * @param imdb IMDB object
   */
  public static void ImdbInit(IMDBObj imdb) {}

  /**
   * Empty CDHistIntegerValueOLD class constructor
   *
   * <p>Usually objects are instantiated by CDHistIntegerValueOLD.CreateCDHistIntegerValueOLD()</p>
   */
  public CDHistIntegerValueOLD() {
  }

  /**
   * Smart CDHistIntegerValueOLD class constructor
   *
   * <p>Usually objects are instantiated by CreateCDHistIntegerValueOLD()</p>
   * @param w WebEntryPoint instance
   * @param imdb IMDB object
   */
  public CDHistIntegerValueOLD(MyWebEntryPoint w, IMDBObj imdb) {
    // With a null entry point nothing is wired. SetMainFrm can still be called later.
    if (w != null) SetMainFrm(w, imdb);
  }

  /**
   * Smart init
   *
   * <p>Sets the reference to the WebEntryPoint and the IMDB object in the document
   * and in its collections. It is applied again when a larger IMDB object is passed.</p>
   * @param mainfrm the MainFrm object
   * @param imdb the IMDB object
   */
  @Override
  public void SetMainFrm(Object mainfrm, Object imdb) {
    // we must reset MainFrm (and all coll) if IMDB is different
    boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());

    // make a SetMainFrm only if it's the first time (document is newly created) or IMDB changed
    if (MainFrm == null || IMDBChanged) {
      // then set the frame (when MainFrm was not set yet)
      if (MainFrm == null) MainFrm = (MyWebEntryPoint) mainfrm;
      // On first use the IMDB is taken even when null. Later it is replaced only by a non-null
      // IMDB whose DBSize is strictly larger.
      IMDB = (IMDBObj)imdb;
      // if document is newly created
      if (aVars==null) {
        // initialize variables
        aVars = new IDVariant[MAX_VARS+BASE_VARS];
        MyMDOInit.Initialize(this);
      }
      DOMDObj MD = GetMD();
      // initialize collections
      for (int i = 1; i <= MD.GetNumColl(); i++) {
        IDCollection c = GetCollByIndex(i);
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }
      // then do smart stuff
      super.SetMainFrm(mainfrm, imdb);
    }
  }

  public Object GetMainFrm() {
    return MainFrm;
  }

  public IDDocHelper GetDocHelper() {
    if (MainFrm != null)
      return MainFrm.DocHelper;
    else
      return null;
  }

  public Object GetIMDB() {
    return IMDB;
  }

  /**
   * Refresh screen method of a document
   *
   * <p>Tells the framework that
   * something on the screen has to be updated.</p>
   */
  public void RefreshUI() {
    // Without MainFrm the refresh request is dropped.
    if (MainFrm != null) MainFrm.set_RefreshUI(true);
  }

  /**
   * List of modified documents
   * @return the application's modified document list, or null without MainFrm
   */
  public LinkedList GetModifiedList() {
    if (MainFrm != null)
      return MainFrm.DOModifiedList;
    else
      return null;
  }

  /**
   * Schema cache
   * @return the application's schema cache, or null without MainFrm
   */
  public HashMap GetSchemaCache() {
    if (MainFrm != null)
      return MainFrm.SchemaCache;
    else
      return null;
  }
  @Override
  public IDConnection GetDBObj(boolean Open){
    try{
      // Open selects DBO(), otherwise GetDB() is used. Any exception, including the
      // NullPointerException raised when MainFrm or its QualibusObject is not set yet, falls back
      // to the base class connection.
      return (Open)?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB();
    }
    catch (Exception e){
      return super.GetDBObj(Open);
    }
  }

  /**
   * Meta data, built once and cached
   */
  private static DOMDObj MDOCDHistIntegerValueOLD;

  public static synchronized DOMDObj GetDOMD_CDHistIntegerValueOLD() {
    DOMDObj MD;

    // metadata already calculated
    if (MDOCDHistIntegerValueOLD!=null) return MDOCDHistIntegerValueOLD;

    // Build the metadata object
    MDOCDHistIntegerValueOLD = new DOMDObj();
    MD=MDOCDHistIntegerValueOLD;

    // Object meta data
    MD.ObjTag = "CDHistIntegerValueOLD";
    MD.ObjGUID = "69903536-EC06-4BFE-855A-2F14478DE370";
    MD.UIName = "CD Hist Integer Value OLD";
    MD.Services = 0;
    MD.BaseProps = 0;
    MD.BaseColls = 0;
    MD.DBCode = "CDATA_HIST_INTEGER_VALUES";
    MD.DBSchema = "QUnitTest..";
    MD.SequenceCode = "CDATA_HIST_INTEGER_VALUES_ID_CDATA_HIST_INTEGER_VALUES";
    MD.DBType = 256;
    // The ~~...~~ placeholders use the property Name values (IDCDHistIntegerValue,
    // IDCDATAHISTLIST, IDCDATAFLD), not the ObjTag. Renaming a property's Name without updating
    // these queries breaks them.
    MD.AddQuery("353F64A5-A3A1-4022-AB36-5E90022F4F19","CDATAHISTINTEGERVALUES_PK","select 1 from CDATA_HIST_INTEGER_VALUES where ID_CDATA_HIST_INTEGER_VALUES=~~IDCDHistIntegerValue~~","~~!IDCDHistIntegerValue~~=~~IDCDHistIntegerValue~~",1);
    MD.AddQuery("E763FB34-AF34-49CB-8AE7-BA36D37E40D7","CDATAHISTINTEGERVALUES_FK_CDATA_HIST_INTEGER_VALUES_ID_CDATA_FLD","select 1 from CDATA_FIELDS where ID_CDATA_FLD=~~IDCDATAFLD~~","Cdata Field Info§~~!IDCDATAFLD~~=~~IDCDATAFLD~~",3);
    MD.AddQuery("2B9D995C-2E0C-45DF-8331-6F8448FEE30B","CDATAHISTINTEGERVALUES_FK_CDATA_HIST_INTEGER_VALUES_ID_CDATA_HIST_LIST","select 1 from CDATA_HIST_LIST where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~","CD Hist List§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~",3);

    // Properties
    MD.SetNumProp(5);

    // property 1
    DOMDProp MDP = new DOMDProp();
    MD.SetProp(1, MDP);
    MDP.Index = 1;
    MDP.ObjTag = "IDCDHISINTVA";
    MDP.Name = "IDCDHistIntegerValue";
    MDP.UIName = "ID CD Hist Integer Value";
    MDP.GUID = "807F221A-9D36-422A-9597-47D2CBEE7092";
    MDP.Visible = true;
    MDP.DataType = 1;
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    MDP.DBCode = "ID_CDATA_HIST_INTEGER_VALUES";
    MDP.PK = true;
    MDP.Nullable = false;
    MDP.Counter = true;

    // property 2
    MDP = new DOMDProp();
    MD.SetProp(2, MDP);
    MDP.Index = 2;
    MDP.ObjTag = "IDCDATHISLIS";
    MDP.Name = "IDCDATAHISTLIST";
    MDP.UIName = "ID CDATA HIST LIST";
    MDP.GUID = "4E73BA2D-DEE3-43AF-B1E4-0B16FB5D6561";
    MDP.Visible = true;
    MDP.DataType = 1;
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    // LINKED DOCUMENT: CDHistListOLD
    DOMDLinkedDoc DOC = new DOMDLinkedDoc("CDHistListOLD",1);
    MDP.LinkedDoc = DOC;
    DOC.SetName("FK_CDATA_HIST_INTEGER_VALUES_ID_CDATA_HIST_LIST");
    // link CDHistListOLD.CDHISTLISOLD_IDCDATHISLIS (foreign property) to CDHISINTVAOL_IDCDATHISLIS (original property)
    DOC.SetLinkedProp(0, CDHistListOLD.CDHISTLISOLD_IDCDATHISLIS, CDHISINTVAOL_IDCDATHISLIS);
    MDP.DBCode = "ID_CDATA_HIST_LIST";
    MDP.FK = true;
    MDP.Nullable = false;

    // property 3
    MDP = new DOMDProp();
    MD.SetProp(3, MDP);
    MDP.Index = 3;
    MDP.ObjTag = "IDCDATAFLD";
    MDP.Name = "IDCDATAFLD";
    MDP.UIName = "ID CDATA FLD";
    MDP.GUID = "3A63105B-D7FA-4C98-BE1C-A1ADCCADFD91";
    MDP.Visible = true;
    MDP.DataType = 1;
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    // LINKED DOCUMENT: CdataFieldInfo
    DOC = new DOMDLinkedDoc("CdataFieldInfo",1);
    MDP.LinkedDoc = DOC;
    DOC.SetName("FK_CDATA_HIST_INTEGER_VALUES_ID_CDATA_FLD");
    // link CdataFieldInfo.CDATFIELINFO_IDCDATAFLD (foreign property) to CDHISINTVAOL_IDCDATAFLD (original property)
    DOC.SetLinkedProp(0, CdataFieldInfo.CDATFIELINFO_IDCDATAFLD, CDHISINTVAOL_IDCDATAFLD);
    MDP.DBCode = "ID_CDATA_FLD";
    MDP.FK = true;
    MDP.Nullable = false;

    // property 4
    MDP = new DOMDProp();
    MD.SetProp(4, MDP);
    MDP.Index = 4;
    MDP.ObjTag = "DATA";
    MDP.Name = "DATA";
    MDP.UIName = "DATA";
    MDP.GUID = "5DD3C6B3-0DF2-4AC0-BA74-AF72CE21F103";
    MDP.Visible = true;
    MDP.DataType = 1;
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    MDP.DBCode = "DATA";

    // property 5
    MDP = new DOMDProp();
    MD.SetProp(5, MDP);
    MDP.Index = 5;
    MDP.ObjTag = "IDDOMANDE";
    MDP.Name = "IDDOMANDE";
    MDP.UIName = "ID DOMANDE";
    MDP.GUID = "9FC50BD5-39A6-4DA1-AF83-8FD8C8148406";
    MDP.Visible = true;
    MDP.DataType = 1;
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    MDP.DBCode = "ID_DOMANDE";

    // Collections
    MD.SetNumColl(0);

    return MD;
  }

  public DOMDObj GetMD() {
    DOMDObj md = GetDOMD_CDHistIntegerValueOLD();
    // Metadata is initialized again on every call, using the current MainFrm, which may be null.
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }

  public DOMDObj GetMD(String ClassName) {
    try {
      // Any failure is logged and turned into a null result.
      return MyMDOInit.GetMetaData(ClassName);
    } catch (Exception e) {
      System.err.println("[CDHistIntegerValueOLD.GetMD] Exception while computing MetaData: "+e);
      return null;
    }
  }

  /**
   * Creates a document by class name
   */
  public IDDocument CreateDocument(String ClassName) {
    try {
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      // If neither factory knows the class name, d stays null. The next line then throws, and the
      // catch below logs the error and returns null.
      if (d==null && MainFrm!=null) d = MainFrm.CreateDocument(ClassName);
      d.SetMainFrm(MainFrm, IMDB);
      return d;
    } catch (Exception e) {
      System.err.println("[CDHistIntegerValueOLD.CreateDocument] Exception while creating document: "+e);
      return null;
    }
  }

  /**
   * Initializes document with default property values
   */
  @Override
  public void InitDefaults() {
    super.InitDefaults();
  }

  /**
   * Initializes an empty class
   */
  @Override
  public void Init() throws Exception{
    InitDefaults();
    MDOInit.Init(this);
  }

  /**
   * Smart setProp (required for Document usage)
   */
  @Override
  public void SetPropByIndex(int Idx, IDVariant NewValue) {
    // Indices outside 1..5 are passed to the base class.
    if (Idx==CDHISINTVAOL_IDCDHISINTVA) {
      setIDCDHISINTVA(NewValue);
    } else if (Idx==CDHISINTVAOL_IDCDATHISLIS) {
      setIDCDATHISLIS(NewValue);
    } else if (Idx==CDHISINTVAOL_IDCDATAFLD) {
      setIDCDATAFLD(NewValue);
    } else if (Idx==CDHISINTVAOL_DATA) {
      setDATA(NewValue);
    } else if (Idx==CDHISINTVAOL_IDDOMANDE) {
      setIDDOMANDE(NewValue);
    } else {
      super.SetPropByIndex(Idx, NewValue);
    }
  }

  /**
   * Smart collection lookup
   * @param Idx index of a linked collection
   * @return linked collection
   */
  @Override
  public IDCollection GetCollByIndex(int Idx) {
    return super.GetCollByIndex(Idx);
  }

  /**
   * Gets master query for this document (none for this document)
   * @param SqlText array of SQL statement portions
   * @param MasterTableAlias master table alias
   * @param ColAssignment array of column assignment ("Table.Column","Value") so that document internal value assignment can be skipped (Value is parameterized)
   */
  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
  }

  /**
   * Gets value source for this document
   * @param SQLStmt string to retrieve
   * @param ColAssignment forced column assignment
   * @param Coll master collection
   * @param DummyDoc dummy document
   */
  @Override
  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment,IDCollection Coll, IDDocument DummyDoc) {
     String[] SqlText  =new String[6];
     if (SqlText[0] == null) {
       super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
       return;
     }

     StringBuffer SQL = new StringBuffer();

     for (int i=0; i<6; i++)
       if (SqlText[i] != null) {
         SQL.append(SqlText[i]);

         if (i == 2) {
           // let the document add its own where condition
           IDVariant AddWC = new IDVariant();

           DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);

           if (AddWC.stringValue().length() > 0)
           {
             if (SqlText[i].length() == 0) SQL.append(" where ");
             else SQL.append(" and ");
             SQL.append(AddWC);
           }
         }
       }

     SQLStmt.set(new IDVariant(SQL.toString()));
  }

  /**
   * Internal validate
   * @param Reason document validate reason
   * @param bError set this if error
   */
  public void InternalValidate(int Reason, IDVariant bError) {
    MDOInit.InternalValidate(this, Reason, bError);
  }

  public String GetDBExpr(int PropIdx) {
    return "";
  }

  public static CDHistIntegerValueOLD CreateCDHistIntegerValueOLD() {
    return CreateCDHistIntegerValueOLD(null,null);
  }

  public static CDHistIntegerValueOLD CreateCDHistIntegerValueOLD(Object mainfrm, Object imdb) {
    return CreateCDHistIntegerValueOLD(mainfrm, imdb, null);
  }

  /**
   * Factory for CDHistIntegerValueOLD objects
   * @param mainfrm MainFrm object
   * @param imdb IMDB object
   * @param mainfrmCF MainFrm object used when mainfrm is null
   * @return new object instance
   */
  public static CDHistIntegerValueOLD CreateCDHistIntegerValueOLD(Object mainfrm, Object imdb, Object mainfrmCF) {
    CDHistIntegerValueOLD newobj  =null;

    // A null ClassName builds this class directly. Otherwise the override named by SetClassName is
    // created, and it must be this class or a subclass, or the casts below throw
    // ClassCastException.
    if (ClassName == null)
      newobj = new CDHistIntegerValueOLD((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
    else
    {
      // ClassName may replace completely
      if (mainfrm==null) mainfrm=mainfrmCF;
      // When both mainfrm and mainfrmCF are null, no object is created and null is returned.
      if (mainfrm!=null) {
        IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
        // A dotted name such as "Pkg.MyDoc" is split into the component namespace "Pkg" and the
        // document "MyDoc".
        if (ClassName.lastIndexOf('.')==-1)
        {
          newobj = (CDHistIntegerValueOLD) app.CreateDocument(ClassName);
        }
        else
        {
          // C'e' spazio dei nomi
          WebEntryPoint cmp=null;
          // Nomi di componenti
          String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
          // When no component matches the namespace, an error is logged and null is returned.
          cmp = app.GetCompFromNameSpace(CompNameSpace);
          if (cmp!=null)
          {
            newobj = (CDHistIntegerValueOLD) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
          }
          else
          {
            // ERROR Can't find component
            app.getDTTObj().AddMsg(1,"",191,"CreateCDHistIntegerValueOLD","Can't find component "+CompNameSpace+" while handling CDHistIntegerValueOLD class factory");app.getDTTObj().AddParameter("","","ClassName",ClassName); 
          }
        }
      }
    }

    return newobj;
  }

  public synchronized static void SetClassName(String cn) {
    ClassName=cn;
  }
  static public void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
    DOMDObj MD = GetDOMD_CDHistIntegerValueOLD();
    // PropIdx is expected to be one of the CDHISINTVAOL_ indices, 1..5.
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    // The metadata is static and shared by all instances, so the write is guarded on the property
    // object itself.
    synchronized (MPR) {
      MPR.Concept  = Concept.stringValue();
    }
  }

  /**
   * OT form show
   * @param OpenAs open mode
   * @return form's main object reference
   */
  public WebForm Show(int OpenAs) {
    DOMDObj MD = GetMD();
    // OnShow may change or clear the form name. An empty name opens no form and returns null.
    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
    if (ClassName.stringValue().length()>0)
      return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
    else
      return null;
  }

  public static boolean IsMyInstance(Object obj) {
    return (obj instanceof CDHistIntegerValueOLD);
  }
  public static String GetClassName(boolean FullName){
    // The short name strips the package prefix and the following dot, so
    // "ElsaVel.CDHistIntegerValueOLD" becomes "CDHistIntegerValueOLD". When FullName is set, or
    // when Glb.ClassWithPackage is false, the full name is returned.
    return (FullName)
           ?CDHistIntegerValueOLD .class.getName():
           ((Glb.ClassWithPackage(CDHistIntegerValueOLD .class))
           ?CDHistIntegerValueOLD .class.getName().substring(CDHistIntegerValueOLD .class.getPackage().getName().length() + 1)
           :CDHistIntegerValueOLD .class.getName());
  }

  public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type,
                            IDCachedRowSet RecordSet, IDVariant Error) {
    // Requires MainFrm to be set. Only DocHelper is allowed to be null here.
    if (MainFrm.DocHelper != null)MainFrm.DocHelper.AfterSQLQuery(this,SQLQuery,Type,RecordSet,Error);
  }

  /**
   * Gives application helper a chance to change property definitions at runtime
   * @param PropertyName name of the property
   * @param PropertyDefinition definition of the property
   */
  public void OnGetNamedPropertyDefinition(IDVariant PropertyName,DOMDProp PropertyDefinition) {
    // Requires MainFrm to be set. Only DocHelper is allowed to be null here.
    if (MainFrm.DocHelper != null)MainFrm.DocHelper.OnGetNamedPropertyDefinition(this,PropertyName,PropertyDefinition);
  }

}
