/*
 * Represents one custom-data field value attached to a main record as a document with five
 * properties: field id, main record id, caption, data type and app code. Their metadata is built
 * once into a shared static object. LoadValuesForMainID queries the field definitions and loads
 * one such document per field into a collection. Each document reads its stored value on demand
 * through the named property VALUE, picking the value table from DATATYPE and caching the result
 * in NAMEDPROPERT. Setting VALUE keeps the previous value under O_VALUE, and SaveNewValue writes
 * the new value back only after such a set; all database access goes through
 * MainFrm.QualibusObject.DBO(), so SetMainFrm must have run with a non-null entry point first.
 */
package ElsaVel;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Property values live in the aVars array, which SetMainFrm allocates when it is null, so a
 * document built without an entry point has no property storage until SetMainFrm is called.
 */
public class CdataValueOLD extends IDDocument {
  private MyWebEntryPoint                  MainFrm;
  private IMDBObj                          IMDB;
  /**
   * Shared by every instance and thread; CreateCdataValueOLD reads it to choose between
   * constructing this class directly and asking the application or a component for a named class.
   */
  private static String                    ClassName=null;             // null means default class

  /**
   * Property indexes from 1 to 5; each equals the Index given to the matching DOMDProp in
   * GetDOMD_CdataValueOLD, and SetPropByIndex dispatches on these same values.
   */
  public static int CDATAVALUOLD_IDFIELD = 1;
  public static int CDATAVALUOLD_MAINID = 2;
  public static int CDATAVALUOLD_CAPTION = 3;
  public static int CDATAVALUOLD_DATATYPE = 4;
  public static int CDATAVALUOLD_KORDAPP = 5;

  /**
   * The property array gets MAX_VARS+BASE_VARS slots, here 5+0=5, the number of properties
   * declared in the metadata.
   */
  public static int MAX_VARS = 5;
  public static int BASE_VARS=0;
  public static int BASE_COLLS=0;

  /**
   * Cache of named property values keyed by name: VALUE holds the loaded or newly set value and
   * O_VALUE the value it had before the last set, whose presence SaveNewValue checks.
   */
  public    IDMap NAMEDPROPERT = new IDMap();


  /**
   * Created lazily by GetDOMD_CdataValueOLD and then reused by all instances, so changes to it are
   * seen everywhere.
   */
  private static DOMDObj                   MDOCdataValueOLD;

  // Document's Properties
  public IDVariant getIDFIELD() { return GetPropDirect(CDATAVALUOLD_IDFIELD); }
  public void setIDFIELD(IDVariant NewValue) { ChangePropDirect(CDATAVALUOLD_IDFIELD,NewValue,false); }
  public IDVariant getMAINID() { return GetPropDirect(CDATAVALUOLD_MAINID); }
  public void setMAINID(IDVariant NewValue) { ChangePropDirect(CDATAVALUOLD_MAINID,NewValue,false); }
  public IDVariant getCAPTION() { return GetPropDirect(CDATAVALUOLD_CAPTION); }
  public void setCAPTION(IDVariant NewValue) { ChangePropDirect(CDATAVALUOLD_CAPTION,NewValue,false); }
  public IDVariant getDATATYPE() { return GetPropDirect(CDATAVALUOLD_DATATYPE); }
  public void setDATATYPE(IDVariant NewValue) { ChangePropDirect(CDATAVALUOLD_DATATYPE,NewValue,false); }
  public IDVariant getKORDAPP() { return GetPropDirect(CDATAVALUOLD_KORDAPP); }
  public void setKORDAPP(IDVariant NewValue) { ChangePropDirect(CDATAVALUOLD_KORDAPP,NewValue,false); }


  public static void ImdbInit(IMDBObj IMDB) {
  }

  /**
   * Leaves MainFrm and the property array unset; SetMainFrm must be called before properties are
   * used.
   */
  public CdataValueOLD() {
  }

  /**
   * A null entry point skips initialization entirely; the no-argument CreateCdataValueOLD passes
   * null here and gets an uninitialized document.
   */
  public CdataValueOLD(MyWebEntryPoint mainFrm, IMDBObj imdb) {
    if (mainFrm!=null)
      SetMainFrm(mainFrm,imdb);
  }

  /**
   * Initializes on the first call and re-runs only when a larger IMDB arrives: IMDBChanged is true
   * for a non-null imdb when none is held or its DBSize exceeds the current one. For example,
   * holding an IMDB of size 10, a new one of size 12 replaces it while one of size 8 is ignored.
   * The first entry point stays fixed; later calls can only swap the IMDB.
   */
  public void SetMainFrm(Object mainfrm, Object imdb) {
    boolean IMDBChanged=(imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize()>IMDB.DBSize()));
    if (MainFrm == null || IMDBChanged) {
      if (MainFrm==null) MainFrm=(MyWebEntryPoint)mainfrm;
      IMDB=(IMDBObj)imdb;

      // Init Array of vars
      if (aVars == null) {
        aVars = new IDVariant[MAX_VARS+BASE_VARS];
        MyMDOInit.Initialize(this);
      }

      // Prepare internal collections
      DOMDObj MD = GetMD();
      // Collection indexes run from 1 to GetNumColl inclusive; each child collection receives the
      // same entry point and IMDB as this document.
      for (int i = 1; i<=MD.GetNumColl();i++) {
        IDCollection c=GetCollByIndex(i);
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }

      // The base class is updated last, after the local fields and collections are set.
      super.SetMainFrm(mainfrm,imdb);
    }
  }

  public Object GetMainFrm() {
    return MainFrm;
  }

  /**
   * These accessors return null while no entry point is set rather than failing.
   */
  public IDDocHelper GetDocHelper() {
    if (MainFrm!=null) return MainFrm.DocHelper;
    return null;
  }

  public Object GetIMDB() {
    return IMDB;
  }

  public void RefreshUI() {
    if (MainFrm!=null) MainFrm.set_RefreshUI(true);
  }

  public LinkedList GetModifiedList() {
    if (MainFrm!=null) return MainFrm.DOModifiedList;
    return null;
  }

  public HashMap GetSchemaCache() {
   if (MainFrm!=null) return MainFrm.SchemaCache;
   return null;
  }

  public IDConnection GetDBObj(boolean Open) {
    return super.GetDBObj(Open);
  }

  /**
   * Builds the metadata on the first call and returns the same object afterwards; synchronized so
   * concurrent first calls cannot build two copies. Each DOMDProp is stored with SetProp before
   * its fields are filled, which works because the stored reference is the same object being
   * filled.
   */
  public static synchronized DOMDObj GetDOMD_CdataValueOLD() {
    if (MDOCdataValueOLD != null) return MDOCdataValueOLD;
    MDOCdataValueOLD = new DOMDObj();
    MDOCdataValueOLD.ObjTag = "CdataValueOLD";
    MDOCdataValueOLD.ObjGUID = "5144BB6F-25AD-4C32-8E38-914E0C299FC3";
    MDOCdataValueOLD.UIName = "Cdata Value OLD";
    MDOCdataValueOLD.Services = 0;
    MDOCdataValueOLD.BaseProps = 0;
    MDOCdataValueOLD.BaseColls = 0;
    // Five property slots, matching the index constants; each block below fills slot n and sets
    // Index to n.
    MDOCdataValueOLD.SetNumProp(5);
    DOMDProp MDP = new DOMDProp();
    MDOCdataValueOLD.SetProp(1,MDP);
    MDP.Index = 1;
    MDP.ObjTag = "IDFIELD";
    MDP.Name = "IDField";
    MDP.UIName = "ID Field";
    MDP.GUID = "3CC5CBF3-0AC9-46E7-932E-B664C30EFD80";
    MDP.DataType = 1;
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    MDP = new DOMDProp();
    MDOCdataValueOLD.SetProp(2,MDP);
    MDP.Index = 2;
    MDP.ObjTag = "MAINID";
    MDP.Name = "MainID";
    MDP.UIName = "Main ID";
    MDP.GUID = "0FE7EF12-9FA9-4118-9E28-505CB23A0C65";
    MDP.DataType = 1;
    MDP.MaxLength = 10;
    MDP.vScale = 0;
    MDP = new DOMDProp();
    MDOCdataValueOLD.SetProp(3,MDP);
    MDP.Index = 3;
    MDP.ObjTag = "CAPTION";
    MDP.Name = "Caption";
    MDP.UIName = "Caption";
    MDP.GUID = "EE48D328-3B08-4BED-B133-AE07826E549C";
    MDP.DataType = 5;
    MDP.MaxLength = 128;
    MDP.vScale = 0;
    MDP = new DOMDProp();
    MDOCdataValueOLD.SetProp(4,MDP);
    MDP.Index = 4;
    MDP.ObjTag = "DATATYPE";
    MDP.Name = "Datatype";
    MDP.UIName = "Datatype";
    MDP.GUID = "A968CC4A-6178-412E-92A0-50B703AF1BCD";
    // Domain lists label and value pairs. DATATYPE values 1, 2, 5, 6, 11 and 13 (Integer, Float,
    // Text, Memo, Evento, Personale) are the ones OnGetNamedPropertyValue reads, and 1, 5 and 6
    // the ones SaveNewValue writes.
    MDP.Domain = "\"Integer\",\"1\",\"Float\",\"2\",\"Boolean\",\"3\",\"Combo\",\"4\",\"Text\",\"5\",\"Memo\",\"6\",\"Date\",\"7\",\"Articolo\",\"8\",\"CliFor\",\"9\",\"Contatto\",\"10\",\"Evento\",\"11\",\"Altra Anagrafica\",\"12\",\"Personale\",\"13\",\"Progetto\",\"14\",\"Funzione\",\"15\",\"Calc Float\",\"16\",\"Privato\",\"17\",\"Documento\",\"18\"";
    MDP.DataType = 1;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    MDP = new DOMDProp();
    MDOCdataValueOLD.SetProp(5,MDP);
    MDP.Index = 5;
    MDP.ObjTag = "KORDAPP";
    MDP.Name = "KordApp";
    MDP.UIName = "Kord App";
    MDP.GUID = "722EEE72-1E0E-457F-B669-049EFE5E16D3";
    // Label and value pairs in the same format as DATATYPE; the values are not listed in numeric
    // order.
    MDP.Domain = "\"ClientiFornitori\",\"5\",\"Personale\",\"7\",\"Messaggi\",\"10\",\"Rubrica\",\"9\",\"Documenti\",\"12\",\"Tabelle Documenti\",\"13\",\"Eventi\",\"14\",\"Modelli Eventi\",\"15\",\"Tabelle Eventi\",\"16\",\"Altre Anagrafiche\",\"22\",\"Interventi\",\"23\",\"Tabelle Altre Anagrafiche\",\"66\",\"Checklist\",\"28\",\"Progetti\",\"38\",\"Tabelle Progetti\",\"39\",\"Privati\",\"46\",\"Tabelle Personale\",\"62\",\"Tabelle ClientiFornitori\",\"63\",\"Funzioni\",\"6\",\"Tabelle Funzioni\",\"64\",\"Articoli\",\"4\",\"Tabelle Articoli\",\"65\",\"Tabelle Privati\",\"67\",\"Link\",\"68\",\"Cruscotti\",\"69\",\"Applications Manager\",\"1\",\"Tabelle Generali\",\"3\",\"Calendar\",\"43\",\"Organigrammi\",\"8\",\"Nuova Costante\",\"0\",\"Registrazione Progetti\",\"40\"";
    MDP.DataType = 1;
    MDP.MaxLength = 9;
    MDP.vScale = 0;
    // Declares zero child collections for this document.
    MDOCdataValueOLD.SetNumColl(0);
    return MDOCdataValueOLD;
  }

  /**
   * Returns the shared metadata after IOTConnector.InitMetadata has processed it for the current
   * entry point; this processing runs on every call, not only the first.
   */
  public DOMDObj GetMD() {
    DOMDObj md = GetDOMD_CdataValueOLD();
    IOTConnector.InitMetadata(GetMainFrm(),md);
    return md;
  }

  /**
   * Looks metadata up by class name through MyMDOInit; any exception is printed to standard error
   * and turned into a null result.
   */
  public DOMDObj GetMD(String ClassName) {
    try {
      return MyMDOInit.GetMetaData(ClassName);
    } catch (Exception e) {
      System.err.println("[CdataValueOLD.GetMD] Exception while computing MetaData: "+e);
      return null;
    }
  }

  /**
   * Tries MyMDOInit first and falls back to the entry point's factory when that yields null; the
   * new document receives this document's entry point and IMDB. Exceptions are printed to standard
   * error and reported as null.
   */
  public IDDocument CreateDocument(String ClassName) {
    try {
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      if (d==null && MainFrm!=null) d=MainFrm.CreateDocument(ClassName);
      d.SetMainFrm(MainFrm,IMDB);
      return d;
    } catch (Exception e) {
      System.err.println("[CdataValueOLD.CreateDocument] Exception while creating document: "+e);
      return null;
    }
  }

  public void InitDefaults()
  {
    super.InitDefaults();
  }

  /**
   * Defaults are applied first, then MDOInit.Init runs on the resulting state.
   */
  public void Init() throws Exception
  {
    // Initialize defaults Properties/collections values
    InitDefaults();

    
      MDOInit.Init(this);
  }

  /**
   * Routes an index to its typed setter; indexes outside 1 to 5 go to the base class.
   */
  public void SetPropByIndex(int Idx,IDVariant NewValue)
  {
    if (Idx == CDATAVALUOLD_IDFIELD)
      setIDFIELD(NewValue);
    else if (Idx == CDATAVALUOLD_MAINID)
      setMAINID(NewValue);
    else if (Idx == CDATAVALUOLD_CAPTION)
      setCAPTION(NewValue);
    else if (Idx == CDATAVALUOLD_DATATYPE)
      setDATATYPE(NewValue);
    else if (Idx == CDATAVALUOLD_KORDAPP)
      setKORDAPP(NewValue);
    else
      super.SetPropByIndex(Idx,NewValue);
  }

  public IDCollection GetCollByIndex(int Idx) {
    return super.GetCollByIndex(Idx);
  }

  /*
   * GetMasterQuery
   * 
   * rewrite this function so we can compose master query by string array
   * 
   *  [0] Select From part, for query and use
   *  [1]
   *  [2] Where part for query, remember to add crypt where if needed
   *  [3]
   *  [4] any filter which must complete the where clause (from addwhere)
   *  [5]
   */
  public void GetMasterQuery(String[] SqlText,IDVariant MasterTableAlias,LinkedList ColAssignment) {
  }


    public void GetValueSource(IDVariant SQLStmt,LinkedList ColAssignment,IDCollection Coll,IDDocument DummyDoc) {
      String[] SqlText = new String[6];
      
      /*
       * if there is no query, call normal value source
       */
      if (SqlText[0]==null) {
          super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
          return;            
      }
      
      StringBuffer SQL = new StringBuffer();
      // Joins the six parts in order, skipping null ones; after part 2, the where part,
      // DummyDoc.OnSQLQuery may return an extra condition, appended with " where " when part 2 is
      // empty and " and " otherwise.
      for (int i=0;i<6;i++){
          if (SqlText[i]!=null) {
              SQL.append(SqlText[i]);
              /*
               *  now complete with any local where we can build from data filters
               */
              if (i==2) {
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                    if (AddWC.stringValue().length()>0){
                        if (SqlText[i].length()==0)
                            SQL.append(" where ");
                        else
                            SQL.append(" and ");
                        SQL.append(AddWC);
                    }
              }
          }
      }
      
      // The composed text replaces the statement held by SQLStmt.
      SQLStmt.set(new IDVariant(SQL.toString()));
    }

    /**
     * Validation is delegated to MDOInit with the same Reason and error flag.
     */
    public void InternalValidate(int Reason,IDVariant bError)
    {
      MDOInit.InternalValidate(this,Reason,bError);
    }

  /**
   * Returns an empty expression for every property index.
   */
  public String GetDBExpr(int PropIdx){
    return ""; 
  }

  public static CdataValueOLD CreateCdataValueOLD() {
    return CreateCdataValueOLD(null,null);
  }

  public static CdataValueOLD CreateCdataValueOLD(Object mainfrm,Object imdb) {
    return CreateCdataValueOLD(mainfrm,imdb,null);
  }

  /**
   * With no class name set, builds this class directly; otherwise the name is resolved through the
   * application. A name without a dot is created by the application itself. For a dotted name such
   * as Comp.Doc, the part before the last dot, Comp, selects a component and Doc is created there.
   * The cast requires the created document to be this class or a subclass. When no component
   * matches, a message and the class name are logged and null is returned.
   */
  public static CdataValueOLD CreateCdataValueOLD(Object mainfrm,Object imdb,Object mainfrmCF) {
    CdataValueOLD newobj = null;
    if (ClassName==null)
      newobj = new CdataValueOLD((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
    else {
      // mainfrmCF is used only as a fallback entry point when a custom class name is set; if both
      // are null the factory returns null.
      if (mainfrm==null) mainfrm=mainfrmCF;
      if (mainfrm!=null) {
        IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
        if (ClassName.lastIndexOf('.')==-1) {
          newobj = (CdataValueOLD)app.CreateDocument(ClassName);
        }
        else {
          String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
          WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
          if(cmp!=null) newobj = (CdataValueOLD)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
          else {
            app.getDTTObj().AddMsg(1,"",191,"CreateCdataValueOLD","Can't find component "+CompNameSpace+" while handling CdataValueOLD class factory");
            app.getDTTObj().AddParameter("","","ClassName",ClassName);
          }
        }
      }
    }
    return newobj;
  }

  /**
   * Changes the class used by CreateCdataValueOLD for all later calls in every thread.
   */
  public static synchronized void SetClassName(String cn) {
    ClassName=cn;
  }

  /**
   * Writes into the shared metadata, so every instance sees the change; locking on the property
   * object keeps concurrent writes to Concept apart. PropIdx uses the same 1-based indexes as the
   * constants.
   */
  public static void SetPropertyConcept(IDVariant PropIdx,IDVariant Concept) {
    DOMDObj MD = GetDOMD_CdataValueOLD();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized(MPR) {MPR.Concept=Concept.stringValue();}
  }

  /**
   * OnShow may replace the form name taken from the metadata; an empty name means no form is
   * opened and null is returned.
   */
  public WebForm Show(int OpenAs) {
    DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    OnShow(ClassName);
    // Try to Instantiate Form
    if (ClassName.stringValue().length()>0)
      return WebForm.NewInstance((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs,this);
    else
      return null;
  }

  public static boolean IsMyInstance(Object obj) {
    return (obj instanceof CdataValueOLD);
  }

  public static String GetClassName(boolean FullName) {
    // The short form drops the package prefix, so "ElsaVel.CdataValueOLD" becomes
    // "CdataValueOLD". It applies only when Glb.ClassWithPackage reports a package.
    return (FullName) ? CdataValueOLD.class.getName() : 
    		Glb.ClassWithPackage(CdataValueOLD.class)?CdataValueOLD.class.getName().substring(CdataValueOLD.class.getPackage().getName().length()+1):CdataValueOLD.class.getName();
  }

  /**
   * Dereferences MainFrm directly, so it must run only after SetMainFrm; the helper, when present,
   * receives the query outcome.
   */
  public void AfterSQLQuery(IDVariant SQLQuery,IDVariant Type,IDCachedRowSet RecordSet,IDVariant Error) {
    if (MainFrm.DocHelper!=null) MainFrm.DocHelper.AfterSQLQuery(this,SQLQuery,Type,RecordSet,Error);
  }


  
  /**
   * Serves a named property from the NAMEDPROPERT cache, querying the database only for VALUE and
   * only when the cached entry is empty. DATATYPE picks the source: 1 integer, 2 float, 5 text and
   * 6 memo tables, while 11 and 13 join module values to events or personnel and build display
   * text. Other types leave PropertyValue as passed in. The result is cached at the end.
   */
  public void OnGetNamedPropertyValue(IDVariant PropertyName,IDVariant PropertyValue)
  {
    StringBuffer SQL = new StringBuffer();
    try {
      // An entry equal to an empty IDVariant counts as missing, so a stored empty value is looked
      // up again on the next call.
      if (NAMEDPROPERT.get_Value(PropertyName).compareTo(new IDVariant(),true)!=0) {
        // Name value already evaluated
        PropertyValue.set(NAMEDPROPERT.get_Value(PropertyName));
        return;
      }
            
      if (PropertyName.equals(new IDVariant("VALUE"),true)) {
        switch(getDATATYPE().intValue()) {
          case  1: {
              IDVariant v_VINTEGERVALU = null;
              v_VINTEGERVALU = new IDVariant();
              SQL = new StringBuffer();
              SQL.append("select ");
              SQL.append("  A.VALUE as VALUCDINTVAL ");
              SQL.append("from ");
              SQL.append("  CDATA_INTEGER_VALUES A ");
              SQL.append("where (A.ISMODELLO = 'N') ");
              // Rows are filtered to ISMODELLO = 'N', the given main record and the given field;
              // only the first row, if any, is read, otherwise the empty variant set above is
              // returned.
              SQL.append("and   (A.ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
              SQL.append("and   ("+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+" = A.ID_CDATA_FLD) ");
              IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
              if(!(QV.EOF())) QV.MoveNext();
              if(!(QV.EOF())) v_VINTEGERVALU = QV.Get("VALUCDINTVAL",1);
              QV.Close();
              PropertyValue.set(v_VINTEGERVALU);
              break;
            }
          case  2: {
              IDVariant v_VFLOATVALUES = null;
              v_VFLOATVALUES = new IDVariant();
              SQL = new StringBuffer();
              SQL.append("select ");
              SQL.append("  A.VALUE as VALUCDFLOVAL ");
              SQL.append("from ");
              SQL.append("  CDATA_FLOAT_VALUES A ");
              SQL.append("where (A.ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
              SQL.append("and   (A.ISMODELLO = 'N') ");
              SQL.append("and   ("+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+" = A.ID_CDATA_FLD) ");
              IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
              if(!(QV.EOF())) QV.MoveNext();
              if(!(QV.EOF())) v_VFLOATVALUES = QV.Get("VALUCDFLOVAL",4);
              QV.Close();
              PropertyValue.set(v_VFLOATVALUES);
              break;
            }
          case  5: {
              IDVariant v_VTEXTVALUES = null;
              v_VTEXTVALUES = new IDVariant();
              SQL = new StringBuffer();
              SQL.append("select ");
              SQL.append("  A.VALUE as VALUCDTEXVAL ");
              SQL.append("from ");
              SQL.append("  CDATA_TEXT_VALUES A ");
              SQL.append("where (A.ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
              SQL.append("and   ("+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+" = A.ID_CDATA_FLD) ");
              SQL.append("and   (A.ISMODELLO = 'N') ");
              IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
              if(!(QV.EOF())) QV.MoveNext();
              if(!(QV.EOF())) v_VTEXTVALUES = QV.Get("VALUCDTEXVAL",5);
              QV.Close();
              PropertyValue.set(v_VTEXTVALUES);
              break;
            }
          case  6: {
              IDVariant v_VMEMOVALUES = null;
              v_VMEMOVALUES = new IDVariant();
              SQL = new StringBuffer();
              SQL.append("select ");
              SQL.append("  A.VALUE as VALUCDMEMVAL ");
              SQL.append("from ");
              SQL.append("  CDATA_MEMO_VALUES A ");
              SQL.append("where (A.ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
              SQL.append("and   ("+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+" = A.ID_CDATA_FLD) ");
              SQL.append("and   (A.ISMODELLO = 'N') ");
              IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
              if(!(QV.EOF())) QV.MoveNext();
              if(!(QV.EOF())) v_VMEMOVALUES = QV.Get("VALUCDMEMVAL",5);
              QV.Close();
              PropertyValue.set(v_VMEMOVALUES);
              break;
            }
          case  11: {
              IDVariant v_EVENCDATVALU = null;
              v_EVENCDATVALU = new IDVariant();
              IDVariant v_VNROEVENTO = null;
              v_VNROEVENTO = new IDVariant();
              IDVariant v_VDESCTITOEVE = null;
              v_VDESCTITOEVE = new IDVariant();
              SQL = new StringBuffer();
              SQL.append("select ");
              SQL.append("  B.NRO_EVENTO as NROEVENTO, ");
              SQL.append("  B.DESCR_TITOLO as DESCTITOEVEN ");
              SQL.append("from ");
              SQL.append("  CDATA_MODULE_VALUES A, ");
              SQL.append("  EVA_TESTATA_EVENTO B ");
              SQL.append("where (B.ID_EVENTO = A.VALUE) ");
              SQL.append("and   (A.ISMODELLO = 'N') ");
              SQL.append("and   (A.ID_CDATA_FLD = "+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+") ");
              SQL.append("and   (A.ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
              IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
              if(!(QV.EOF())) QV.MoveNext();
              if(!(QV.EOF())) v_VNROEVENTO = QV.Get("NROEVENTO",5);
              if(!(QV.EOF())) v_VDESCTITOEVE = QV.Get("DESCTITOEVEN",5);
              QV.Close();
              // Joins event number and title with " - "; when no row matches, both parts stay
              // empty variants before concatenation.
              v_EVENCDATVALU = Tools.Concatenate(v_VNROEVENTO,v_VDESCTITOEVE,new IDVariant(" - "),MainFrm,IMDB);
              PropertyValue.set(v_EVENCDATVALU);
              break;
            }
          case  13: {
              IDVariant v_PERSCDATVALU = null;
              v_PERSCDATVALU = new IDVariant();
              // Surname and name start as IDVariant(0,5) rather than plain empty variants, and are
              // joined with a single space, surname first.
              IDVariant v_VCOGNOMEMPLO = new IDVariant(0,5);
              IDVariant v_VNOMEEMPLOYE = new IDVariant(0,5);
              SQL = new StringBuffer();
              SQL.append("select ");
              SQL.append("  B.COGNOME as COGNOMEMPLOY, ");
              SQL.append("  B.NOME as NOMEEMPLOYEE ");
              SQL.append("from ");
              SQL.append("  CDATA_MODULE_VALUES A, ");
              SQL.append("  PER_ANAGRAFICA B ");
              SQL.append("where (B.ID_DIPENDENTE = A.VALUE) ");
              SQL.append("and   (A.ISMODELLO = 'N') ");
              SQL.append("and   (A.ID_CDATA_FLD = "+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+") ");
              SQL.append("and   (A.ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
              IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
              if(!(QV.EOF())) QV.MoveNext();
              if(!(QV.EOF())) v_VCOGNOMEMPLO = QV.Get("COGNOMEMPLOY",5);
              if(!(QV.EOF())) v_VNOMEEMPLOYE = QV.Get("NOMEEMPLOYEE",5);
              QV.Close();
              v_PERSCDATVALU = Tools.Concatenate(v_VCOGNOMEMPLO,v_VNOMEEMPLOYE,new IDVariant(" "),MainFrm,IMDB);
              PropertyValue.set(v_PERSCDATVALU);
              break;
            }
        }
      }


      // Caches whatever PropertyValue now holds, including a value passed in unchanged for names
      // other than VALUE or for data types no case handles.
      NAMEDPROPERT.set_Value(PropertyName, PropertyValue);
    } catch (Exception _e) {
      // Errors go to the entry point's error object; when an exception occurs before the cache
      // line above, nothing is cached.
      MainFrm.ErrObj.ProcError("CdataValueOLD","OnGetNamedPropertyValue",_e);
    }
  }

  /**
   * The helper runs first; for VALUE the DataType is then forced to 5, overriding any type the
   * helper set.
   */
  public void OnGetNamedPropertyDefinition(IDVariant PropertyName,DOMDProp PropertyDefinition)
  {
    try {
      if (MainFrm.DocHelper!=null) MainFrm.DocHelper.OnGetNamedPropertyDefinition(this,PropertyName,PropertyDefinition);
      if (PropertyName.equals(new IDVariant("VALUE"),true)) {
        PropertyDefinition.DataType=5;
      }
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("CdataValueOLD","OnGetNamedPropertyDefinition",_e);
    }
  }

  /**
   * Before storing the new value, the current one is saved under the name prefixed with O_, so
   * VALUE's previous value lands under O_VALUE; that key is what SaveNewValue checks. The old
   * value is read before the new one is stored.
   */
  public void OnSetNamedPropertyValue(IDVariant PropertyName,IDVariant PropertyValue)
  {
    try {
      NAMEDPROPERT.set_Value(IDL.Add(new IDVariant("O_"),PropertyName),GetNamedPropertyValue(PropertyName.stringValue()));
      NAMEDPROPERT.set_Value(PropertyName, PropertyValue);
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("CdataValueOLD","OnSetNamedPropertyValue",_e);
    }
  }

  /**
   * Writes VALUE back only when O_VALUE exists, that is after a set through
   * OnSetNamedPropertyValue; otherwise it does nothing and returns 0. Data types 1, 5 and 6 are
   * written and any other type is skipped. O_VALUE is not removed here, so a later call writes
   * again. Returns 0 on completion and -1 after reporting an exception.
   */
  public int SaveNewValue()
  {
    StringBuffer SQL = new StringBuffer();
    try {
      IDVariant v_NEWVALUE = null;
      v_NEWVALUE = NAMEDPROPERT.get_Value(new IDVariant("VALUE"));
      IDVariant v_OLDVALUE = null;
      v_OLDVALUE = NAMEDPROPERT.get_Value(new IDVariant("O_VALUE"));
      if (NAMEDPROPERT.ContainsKey(new IDVariant("O_VALUE"))) {
        MainFrm.DTTObj.Add(v_NEWVALUE.stringValue(),999,2);
        MainFrm.DTTObj.Add(v_OLDVALUE.stringValue(),999,2);
        switch(getDATATYPE().intValue()) {
          case  1: {
              IDVariant v_ALREADYTHERE = new IDVariant(0,1);
              IDVariant v_VID = new IDVariant(0,1);
              SQL = new StringBuffer();
              SQL.append("select ");
              SQL.append("  A.ID_CDATA_FLD as IDCDFLINIDCF ");
              SQL.append("from ");
              SQL.append("  CDATA_INTEGER_VALUES A ");
              SQL.append("where (A.ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
              SQL.append("and   (A.ID_CDATA_FLD = "+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+") ");
              IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
              if(!(QV.EOF())) QV.MoveNext();
              // A non-zero RecordCount for the same main record and field selects the update
              // branch, zero selects the insert.
              v_ALREADYTHERE = (QV.RecordCount()!=0) ? IDVariant.TRUE : IDVariant.FALSE;
              if(!(QV.EOF())) v_VID = QV.Get("IDCDFLINIDCF",1);
              QV.Close();
              // For integer, text and memo values an existing row is updated, and when no row
              // exists one is inserted.
              if (v_ALREADYTHERE.booleanValue()) {
                SQL = new StringBuffer();
                SQL.append("update CDATA_INTEGER_VALUES set ");
                // The new value is passed as text and converted to int by the database, both here
                // and in the insert below.
                SQL.append("  VALUE = CONVERT(int, "+IDL.CSql(v_NEWVALUE,0,MainFrm.QualibusObject.DBO())+") ");
                SQL.append("where (ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
                SQL.append("and   (ID_CDATA_FLD = "+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+") ");
                MainFrm.QualibusObject.DBO().Execute(SQL);
              }
              else {
                // The insert binds field id, main id and value as parameters in that order,
                // matching the three ? placeholders; ISMODELLO is fixed to 'N'.
                MainFrm.QualibusObject.DBO().Execute("insert into CDATA_INTEGER_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (?, ?, CONVERT(int, ?), 'N')", Arrays.asList(getIDFIELD().getObject(), getMAINID().getObject(), v_NEWVALUE.stringValue()), false);
              }
              break;
            }
          case  5: {
              IDVariant v_VID = new IDVariant(0,1);
              IDVariant v_ALREADYTHERE = new IDVariant(0,1);
              SQL = new StringBuffer();
              SQL.append("select ");
              SQL.append("  A.ID_CDATA_FLD as IDCDFLINIDCF ");
              SQL.append("from ");
              SQL.append("  CDATA_TEXT_VALUES A ");
              SQL.append("where (A.ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
              SQL.append("and   (A.ID_CDATA_FLD = "+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+") ");
              IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
              if(!(QV.EOF())) QV.MoveNext();
              v_ALREADYTHERE = (QV.RecordCount()!=0) ? IDVariant.TRUE : IDVariant.FALSE;
              if(!(QV.EOF())) v_VID = QV.Get("IDCDFLINIDCF",1);
              QV.Close();
              if (v_ALREADYTHERE.booleanValue()) {
                SQL = new StringBuffer();
                SQL.append("update CDATA_TEXT_VALUES set ");
                SQL.append("  VALUE = "+IDL.CSql(v_NEWVALUE,0,MainFrm.QualibusObject.DBO())+" ");
                SQL.append("where (ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
                SQL.append("and   (ID_CDATA_FLD = "+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+") ");
                MainFrm.QualibusObject.DBO().Execute(SQL);
              }
              else {
                MainFrm.QualibusObject.DBO().Execute("insert into CDATA_TEXT_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (?, ?, ?, 'N')", Arrays.asList(getIDFIELD().getObject(), getMAINID().getObject(), v_NEWVALUE.stringValue()), false);
              }
              break;
            }
          case  6: {
              IDVariant v_VID = new IDVariant(0,1);
              IDVariant v_ALREADYTHERE = new IDVariant(0,1);
              SQL = new StringBuffer();
              SQL.append("select ");
              SQL.append("  A.ID_CDATA_FLD as IDCDFLINIDCF ");
              SQL.append("from ");
              SQL.append("  CDATA_MEMO_VALUES A ");
              SQL.append("where (A.ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
              SQL.append("and   (A.ID_CDATA_FLD = "+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+") ");
              IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
              if(!(QV.EOF())) QV.MoveNext();
              v_ALREADYTHERE = (QV.RecordCount()!=0) ? IDVariant.TRUE : IDVariant.FALSE;
              if(!(QV.EOF())) v_VID = QV.Get("IDCDFLINIDCF",1);
              QV.Close();
              if (v_ALREADYTHERE.booleanValue()) {
                SQL = new StringBuffer();
                SQL.append("update CDATA_MEMO_VALUES set ");
                SQL.append("  VALUE = "+IDL.CSql(v_NEWVALUE,0,MainFrm.QualibusObject.DBO())+" ");
                SQL.append("where (ID_MODULE_REC_ID = "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+") ");
                SQL.append("and   (ID_CDATA_FLD = "+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+") ");
                MainFrm.QualibusObject.DBO().Execute(SQL);
              }
              else {
                // The memo insert is built as literal SQL with IDL.CSql quoting each value, and
                // sets ISMODELLO to 'N' like the other inserts.
                SQL = new StringBuffer();
                SQL.append("insert into CDATA_MEMO_VALUES ");
                SQL.append("( ");
                SQL.append("  ID_CDATA_FLD, ");
                SQL.append("  ID_MODULE_REC_ID, ");
                SQL.append("  VALUE, ");
                SQL.append("  ISMODELLO ");
                SQL.append(") ");
                SQL.append("values ");
                SQL.append("( ");
                SQL.append("  "+IDL.CSql(getIDFIELD(),1,MainFrm.QualibusObject.DBO())+", ");
                SQL.append("  "+IDL.CSql(getMAINID(),1,MainFrm.QualibusObject.DBO())+", ");
                SQL.append("  "+IDL.CSql(v_NEWVALUE,0,MainFrm.QualibusObject.DBO())+", ");
                SQL.append("  'N' ");
                SQL.append(") ");
                MainFrm.QualibusObject.DBO().Execute(SQL);
              }
              break;
            }
        }
      }


      return 0;
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("CdataValueOLD","SaveNewValue",_e);
      return -1;
    }
  }

  /**
   * Returns one CdataValueOLD row per custom field of the app KordApp, covering common sections
   * and the non-common sections linked to IdType, ordered by SEQUENZA. MainId is selected as a
   * constant column, so every row carries the same main record id, and the aliases match the
   * property tags IDFIELD, KORDAPP, DATATYPE, MAINID and CAPTION. Both kinds of section join
   * CDATA_MODULE_TYPE, so a section with no row there contributes no fields. On error the
   * exception is reported and null is returned.
   */
  public static IDCollection LoadValuesForMainID(IDVariant MainId,IDVariant IdType,IDVariant KordApp,MyWebEntryPoint MainFrm,IMDBObj IMDB)
  {
    StringBuffer SQL = new StringBuffer();
    try {
      IDCollection v_CV = new IDCollection();
      v_CV.Clear();
      v_CV.ClearSort();
      SQL = new StringBuffer();
      SQL.append("select ");
      SQL.append("  A.ID_CDATA_FLD as IDFIELD, ");
      SQL.append("  B.KORD_APP as KORDAPP, ");
      SQL.append("  A.CDATA_TYPE as DATATYPE, ");
      SQL.append("  "+IDL.CSql(MainId,1,MainFrm.QualibusObject.DBO())+" as MAINID, ");
      SQL.append("  A.CDATA_NAME as CAPTION ");
      SQL.append("from ");
      SQL.append("  CDATA_FIELDS A, ");
      SQL.append("  CDATA_SECTIONS B, ");
      SQL.append("  CDATA_MODULE_TYPE C ");
      SQL.append("where B.ID_CDATA_SEC = A.ID_CDATA_SEC ");
      SQL.append("and   B.ID_CDATA_SEC = C.ID_CDATA_SEC ");
      SQL.append("and   ((B.IS_COMMON = 'Y') OR (B.IS_COMMON = 'N' AND C.ID_TIPO = "+IDL.CSql(IdType,1,MainFrm.QualibusObject.DBO())+")) ");
      SQL.append("and   (B.KORD_APP = "+IDL.CSql(KordApp,1,MainFrm.QualibusObject.DBO())+") ");
      SQL.append("order by ");
      SQL.append("  A.SEQUENZA ");
      IDCachedRowSet _rs = MainFrm.QualibusObject.DBO().OpenRS(SQL);
      // The rowset is advanced once after opening, the same pattern used by the value lookups, and
      // LoadCollectionRS is then called on a document bound to MainFrm and IMDB.
      if (!_rs.EOF()) _rs.MoveNext();
      CdataValueOLD _doc = new CdataValueOLD(MainFrm,IMDB);
      _doc.LoadCollectionRS(v_CV,_rs,0);
      return v_CV;
    } catch (Exception _e) {
      MainFrm.ErrObj.ProcError("CdataValueOLD","LoadValuesForMainID",_e);
      return null;
    }
  }


} // Document
