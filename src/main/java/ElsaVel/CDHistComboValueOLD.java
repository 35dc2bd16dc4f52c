/*
 * Represents one row of the CDATA_HIST_COMBO_VALUES table as a document with five indexed
 * properties, two of them foreign keys to CDHistListOLD and CdataFieldInfo documents.
 * GetDOMD_CDHistComboValueOLD builds the metadata once into a static cache that every caller
 * shares, and GetMD passes it through IOTConnector on each call. An instance must be bound to an
 * entry point and in-memory database through SetMainFrm before GetDocHelper, GetModifiedList or
 * GetSchemaCache return anything but null. Static factories build instances directly or, once
 * SetClassName is set, through the application or a component named by a dotted prefix.
 * Validation, initialisation and SQL callbacks are forwarded to MDOInit and the entry point's
 * DocHelper.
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

import java.util.LinkedList;


public class CDHistComboValueOLD extends IDDocument{

/** Reference to the application entry point the document works with. */
private MyWebEntryPoint MainFrm;

/** Reference to the in-memory database object */
private IMDBObj IMDB;

/** When set, the class factory creates the document through this class name */
private static String ClassName = null;


// CONST: Properties
public static int CDHISCOMVAOL_IDCDHISCOMVA = 1;
public static int CDHISCOMVAOL_IDCDATHISLIS = 2;
public static int CDHISCOMVAOL_IDCDATAFLD = 3;
public static int CDHISCOMVAOL_DATA = 4;
public static int CDHISCOMVAOL_IDDOMANDE = 5;
/**
 * MAX_VARS equals the highest property index, and SetMainFrm allocates aVars with MAX_VARS +
 * BASE_VARS = 5 slots, so adding a property means raising it.
 */
public static int MAX_VARS = 5;
public static int BASE_VARS = 0;
public static int BASE_COLLS = 0;    

// Caches the Metadata
private static DOMDObj MDOCDHistComboValueOLD;

// Property Accessors
public IDVariant getIDCDHISCOMVA(){
        // Each accessor pair reads or writes the slot named by its CDHISCOMVAOL_ constant, so
        // renumbering a constant also changes which metadata entry and slot the accessor uses.
        return GetPropDirect(CDHISCOMVAOL_IDCDHISCOMVA);
}

public void setIDCDHISCOMVA (IDVariant NewValue){
        ChangePropDirect(CDHISCOMVAOL_IDCDHISCOMVA, NewValue, false);
}

public IDVariant getIDCDATHISLIS(){
        return GetPropDirect(CDHISCOMVAOL_IDCDATHISLIS);
}

public void setIDCDATHISLIS (IDVariant NewValue){
        ChangePropDirect(CDHISCOMVAOL_IDCDATHISLIS, NewValue, false);
}

public IDVariant getIDCDATAFLD(){
        return GetPropDirect(CDHISCOMVAOL_IDCDATAFLD);
}

public void setIDCDATAFLD (IDVariant NewValue){
        ChangePropDirect(CDHISCOMVAOL_IDCDATAFLD, NewValue, false);
}

public IDVariant getDATA(){
        return GetPropDirect(CDHISCOMVAOL_DATA);
}

public void setDATA (IDVariant NewValue){
        ChangePropDirect(CDHISCOMVAOL_DATA, NewValue, false);
}

public IDVariant getIDDOMANDE(){
        return GetPropDirect(CDHISCOMVAOL_IDDOMANDE);
}

public void setIDDOMANDE (IDVariant NewValue){
        ChangePropDirect(CDHISCOMVAOL_IDDOMANDE, NewValue, false);
}

public static void ImdbInit (IMDBObj IMDB){}

// Constructors
public CDHistComboValueOLD(){}

/**
 * With a null entry point the document stays unbound and nothing is allocated; SetMainFrm can bind
 * it later.
 */
public CDHistComboValueOLD(MyWebEntryPoint w, IMDBObj imdb){
        if (w != null)
            SetMainFrm(w, imdb);
}

@Override
public void SetMainFrm(Object mainfrm, Object imdb){
        // The database counts as changed only if the new one is non-null and either none is held
        // yet or it is larger: held DBSize 3 and new 5 gives true, while new 2 gives false and the
        // old IMDB is kept.
        boolean IMDBChanged = (imdb != null && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize())); 
        if (MainFrm == null || IMDBChanged){
            // The entry point is taken only on the first binding; later calls with a larger
            // database swap IMDB but keep the first MainFrm.
            if (MainFrm == null)
                MainFrm = (MyWebEntryPoint) mainfrm;
            IMDB = (IMDBObj) imdb;
            // Allocating the slots only once keeps property values when the document is rebound to
            // a larger database.
            if (super.aVars == null){
               super.aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
            
            // Propagates the MainFrm to linked collections
            DOMDObj MD = GetMD();
            // The metadata declares zero collections, so this loop does no work here, though GetMD
            // still runs and calls IOTConnector.InitMetadata.
            for (int i = 1; i <= MD.GetNumColl(); i++) {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }
            // The base class is told of the binding only after the local fields and slots are set
            // up.
            super.SetMainFrm(mainfrm, imdb);
        }
}

public Object GetMainFrm(){
        return MainFrm;
}

public IDDocHelper GetDocHelper(){
        if (MainFrm != null)
                return MainFrm.DocHelper;
        else
                return null;
}

public java.lang.Object GetIMDB() {
        return IMDB;
}


public void RefreshUI() {
    if (MainFrm != null)
        MainFrm.set_RefreshUI(true);
}

public java.util.LinkedList GetModifiedList() {
    if (MainFrm != null)
        return MainFrm.DOModifiedList;
    else
        return null;
}

public java.util.HashMap GetSchemaCache() {
    if (MainFrm != null)
        return MainFrm.SchemaCache;
    else
        return null;
}

@Override
public IDConnection GetDBObj(boolean Open){
    try{
      // Any exception, such as MainFrm being unset, falls back to the base class connection with
      // the same Open flag.
      if (Open)
          return MainFrm.QualibusObject.DBO();
      else
          return MainFrm.QualibusObject.GetDB();
    } catch (Exception e){
        return super.GetDBObj(Open); 
    } 
}

public static synchronized DOMDObj GetDOMD_CDHistComboValueOLD(){
        // The method is synchronized, so only one thread builds the metadata; every later call
        // returns the cached object without rebuilding it.
        if (MDOCDHistComboValueOLD != null)
                return MDOCDHistComboValueOLD;
                MDOCDHistComboValueOLD = new DOMDObj();
                MDOCDHistComboValueOLD.ObjTag = "CDHistComboValueOLD";
                MDOCDHistComboValueOLD.ObjGUID = "2E7E3B7F-FEB0-4E0E-A9CD-BE875DBA6675";
                MDOCDHistComboValueOLD.UIName = "CD Hist Combo Value OLD";
                MDOCDHistComboValueOLD.Services = 0;
                MDOCDHistComboValueOLD.BaseProps = 0;
                MDOCDHistComboValueOLD.BaseColls = 0;
                MDOCDHistComboValueOLD.DBCode = "CDATA_HIST_COMBO_VALUES";
                MDOCDHistComboValueOLD.DBSchema = "QUnitTest..";
                MDOCDHistComboValueOLD.SequenceCode = "CDATA_HIST_COMBO_VALUES_ID_CDATA_HIST_COMBO_VALUES";
                MDOCDHistComboValueOLD.DBType = 256;
                // Query placeholders use the property Names, such as IDCDHistComboValue and
                // IDCDATAHISTLIST, not the short ObjTags, so a rename must keep both in step.
                MDOCDHistComboValueOLD.AddQuery("CA1D29DA-E90A-48DF-B545-6418A9729155","CDATAHISTCOMBOVALUES_PK","select 1 from CDATA_HIST_COMBO_VALUES where ID_CDATA_HIST_COMBO_VALUES=~~IDCDHistComboValue~~","~~!IDCDHistComboValue~~=~~IDCDHistComboValue~~",1);
                MDOCDHistComboValueOLD.AddQuery("2132D1F6-5F7C-48A2-8D59-BD73434F8F43","CDATAHISTCOMBOVALUES_FK_CDATA_HIST_COMBO_VALUES_ID_CDATA_FLD","select 1 from CDATA_FIELDS where ID_CDATA_FLD=~~IDCDATAFLD~~","Cdata Field Info\u00a7~~!IDCDATAFLD~~=~~IDCDATAFLD~~",3);
                MDOCDHistComboValueOLD.AddQuery("4D029D6F-0C38-465B-9987-5E9FD7182AE8","CDATAHISTCOMBOVALUES_FK_CDATA_HIST_COMBO_VALUES_ID_CDATA_HIST_LIST","select 1 from CDATA_HIST_LIST where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~","CD Hist List\u00a7~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 3);
                MDOCDHistComboValueOLD.SetNumProp(5);
                // Each property object is registered under the same index as its Index field and
                // its CDHISCOMVAOL_ constant; a mismatch would map accessors to the wrong
                // metadata.
                DOMDProp MDP = new DOMDProp();
                MDOCDHistComboValueOLD.SetProp(1, MDP);
                MDP.Index = 1;
                MDP.ObjTag = "IDCDHISCOMVA";
                MDP.Name = "IDCDHistComboValue";
                MDP.UIName = "ID CD Hist Combo Value";
                MDP.GUID = "9B998E16-27CB-41FE-A1A2-96DEE76F8D68";
                MDP.Visible = true;
                MDP.DataType = 1;
                MDP.MaxLength = 10;
                MDP.vScale = 0;
                MDP.DBCode = "ID_CDATA_HIST_COMBO_VALUES";
                // Only this property is the primary key and a counter; the matching SequenceCode
                // is set on the object above.
                MDP.PK = true;
                MDP.Nullable = false;
                MDP.Counter = true;
                MDP = new DOMDProp();
                MDOCDHistComboValueOLD.SetProp(2, MDP);
                MDP.Index = 2;
                MDP.ObjTag = "IDCDATHISLIS";
                MDP.Name = "IDCDATAHISTLIST";
                MDP.UIName = "ID CDATA HIST LIST";
                MDP.GUID = "38882CCD-9AEC-439F-B3B0-30AD625C7DC0";
                MDP.Visible = true;
                MDP.DataType = 1;
                MDP.MaxLength = 10;
                MDP.vScale = 0;
                // The foreign key is expressed as a linked document, with SetLinkedProp pairing
                // the other document's key index with this document's property index.
                DOMDLinkedDoc DOC = new DOMDLinkedDoc("CDHistListOLD", 1);
                MDP.LinkedDoc = DOC;
                DOC.SetName("FK_CDATA_HIST_COMBO_VALUES_ID_CDATA_HIST_LIST");
                // Links CDHistListOLD's IDCDATHISLIS to this document's IDCDATHISLIS at slot 0 of
                // the linked document.
                DOC.SetLinkedProp(0, CDHistListOLD.CDHISTLISOLD_IDCDATHISLIS, CDHistComboValueOLD.CDHISCOMVAOL_IDCDATHISLIS);
                MDP.DBCode = "ID_CDATA_HIST_LIST";
                MDP.FK = true;
                MDP.Nullable = false;
                MDP = new DOMDProp();
                MDOCDHistComboValueOLD.SetProp(3, MDP);
                MDP.Index = 3;
                MDP.ObjTag = "IDCDATAFLD";
                MDP.Name = "IDCDATAFLD";
                MDP.UIName = "ID CDATA FLD";
                MDP.GUID = "010AA475-DF11-4BEA-A479-0AECB1A6E94E";
                MDP.Visible = true;
                MDP.DataType = 1;
                MDP.MaxLength = 10;
                MDP.vScale = 0;
                DOC = new DOMDLinkedDoc("CdataFieldInfo", 1);
                MDP.LinkedDoc = DOC;
                DOC.SetName("FK_CDATA_HIST_COMBO_VALUES_ID_CDATA_FLD");
                // Slot 0 pairs CdataFieldInfo's IDCDATAFLD with this document's IDCDATAFLD, in the
                // same shape as the list link above.
                DOC.SetLinkedProp(0, CdataFieldInfo.CDATFIELINFO_IDCDATAFLD, CDHistComboValueOLD.CDHISCOMVAOL_IDCDATAFLD);
                MDP.DBCode = "ID_CDATA_FLD";
                MDP.FK = true;
                MDP.Nullable = false;
                MDP = new DOMDProp();
                MDOCDHistComboValueOLD.SetProp(4, MDP);
                MDP.Index = 4;
                MDP.ObjTag = "DATA";
                MDP.Name = "DATA";
                MDP.UIName = "DATA";
                MDP.GUID = "6A85C42A-D647-4AEF-B705-E50B2CA19120";
                MDP.Visible = true;
                MDP.DataType = 9;
                MDP.MaxLength = 1073741823;
                MDP.vScale = 0;
                MDP.DBCode = "DATA";
                MDP = new DOMDProp();
                MDOCDHistComboValueOLD.SetProp(5, MDP);
                MDP.Index = 5;
                MDP.ObjTag = "IDDOMANDE";
                MDP.Name = "IDDOMANDE";
                MDP.UIName = "ID DOMANDE";
                MDP.GUID = "C51F4E8E-12FD-4C97-A5E4-DB4C79DCD917";
                MDP.Visible = true;
                MDP.DataType = 1;
                MDP.MaxLength = 10;
                MDP.vScale = 0;
                MDP.DBCode = "ID_DOMANDE";
                // No collections are declared, so GetCollByIndex and the SetMainFrm loop have
                // nothing to index.
                MDOCDHistComboValueOLD.SetNumColl(0);
                
                //End MetaData
        return MDOCDHistComboValueOLD;                
}
public DOMDObj GetMD(){
    DOMDObj md = GetDOMD_CDHistComboValueOLD();
    // InitMetadata is applied to the shared cached object on every call, with whatever entry point
    // this instance holds, possibly null.
    IOTConnector.InitMetadata(GetMainFrm(), md );
    
    return md;
}
public DOMDObj GetMD(String ClassName){
    try{
        // Looks up metadata for another class by name; any exception is logged to standard error
        // and null is returned.
        return MyMDOInit.GetMetaData(ClassName);
    }   catch (Exception e){
        System.err.println("[CDHistComboValueOLD.GetMD] Exception while computing MetaData: " + e);  
        return null;
    }
}
public IDDocument CreateDocument(String ClassName){        
    try{
        // The local factory is tried first, and the entry point is consulted only if it returns
        // null and one is bound.
        IDDocument d = MyMDOInit.CreateDocument(ClassName);
        if (d == null && MainFrm != null)
            d = MainFrm.CreateDocument(ClassName);
        // If neither source yields a document, this call throws on null, which the catch below
        // turns into a logged message and a null result.
        d.SetMainFrm(MainFrm, IMDB);
        return d;
    } catch (Exception e) {
        System.err.println("[CDHistComboValueOLD.CreateDocument] Exception while creating document: " + e);
        return null;
    }
}
@Override
public void InitDefaults(){
     // Set up default document behaviour
         
     super.InitDefaults();
 
}
@Override
public void Init() throws Exception{
    // Defaults are set before MDOInit.Init, so initialisation runs on a document that already has
    // its base defaults.
    InitDefaults();
    
    MDOInit.Init(this);
    
}
@Override
public void SetPropByIndex(int Idx, IDVariant NewValue){
        // Indexes 1 to 5 go to the typed setters; any other index is passed to the base class
        // unchanged.
        if( Idx == CDHISCOMVAOL_IDCDHISCOMVA )
                setIDCDHISCOMVA(NewValue);
        else if( Idx == CDHISCOMVAOL_IDCDATHISLIS )
                setIDCDATHISLIS(NewValue);
        else if( Idx == CDHISCOMVAOL_IDCDATAFLD )
                setIDCDATAFLD(NewValue);
        else if( Idx == CDHISCOMVAOL_DATA )
                setDATA(NewValue);
        else if( Idx == CDHISCOMVAOL_IDDOMANDE )
                setIDDOMANDE(NewValue);
        else            super.SetPropByIndex(Idx, NewValue);   
}

@Override
public IDCollection GetCollByIndex(int Idx){
       
        return super.GetCollByIndex(Idx);
}
public void GetMasterQuery(String []SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment){
}
@Override
public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc){
        String SqlText[] = new String[6];
        if( SqlText[0] == null  ){
                // No custom query: use the default value source
                super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);          
            return;
        }
        // Assemble the SQL Text
        StringBuffer SQL=new StringBuffer(); 
        for (int i = 0; i < SqlText.length ; i++ ) {
           if (SqlText[i] != null){
            SQL.append( SqlText[i] );
              if (i == 2){ // appends the extra where clause supplied by OnSQLQuery
                   IDVariant AddWC = new IDVariant();
                 DummyDoc.OnSQLQuery( new IDVariant(SQL.toString()) , new IDVariant( 2L ), AddWC);
                 if ( AddWC.stringValue().length() > 0 ){
                     if ( SqlText[i].length() == 0 )
                       SQL.append( " where " );
                     else
                       SQL.append( " and " );
                     SQL.append( AddWC );
                 } 
               }                                
           }      
        }  
        SQLStmt.set( new IDVariant(SQL.toString()) );
}

public void InternalValidate(int Reason, IDVariant bError){
    // Validation is delegated entirely to MDOInit with the same reason code and error flag.
    MDOInit.InternalValidate(this,Reason, bError);
}

public String GetDBExpr(int PropIdx){
    // An empty string is returned for every property index.
    return "";
}

//This section is added to support dynamic class definition

public static CDHistComboValueOLD CreateCDHistComboValueOLD(){    
    // Both shorter overloads pass nulls down to the three-argument factory, so with no class name
    // set they build a document with no entry point bound.
    return CDHistComboValueOLD.CreateCDHistComboValueOLD(null, null);
}
public static CDHistComboValueOLD CreateCDHistComboValueOLD(Object mainfrm, Object imdb){
    return CDHistComboValueOLD.CreateCDHistComboValueOLD(mainfrm, imdb, null);
}
public static CDHistComboValueOLD CreateCDHistComboValueOLD(Object mainfrm, Object imdb, Object mainfrmCF)
{
    CDHistComboValueOLD newobj = null;
    // Without a registered class name the constructor is used directly; the casts throw
    // ClassCastException if the arguments have other types.
    if (ClassName == null){
        newobj = new CDHistComboValueOLD((MyWebEntryPoint) mainfrm, (IMDBObj) imdb); 
    } else {
        // mainfrmCF serves only as a fallback entry point when a class name is set and mainfrm is
        // null; with neither, null is returned.
        if (mainfrm == null)
            mainfrm = mainfrmCF;
        if (mainfrm != null){
            IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
            // A dotted name is split at its last dot: "Comp.Doc" looks up component "Comp" and
            // asks it to create "Doc", while an undotted name goes to the application.
            if (ClassName.lastIndexOf('.') == -1) {
                newobj = (CDHistComboValueOLD) app.CreateDocument(ClassName);
            } else {
                String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                if (cmp != null)
                    newobj = (CDHistComboValueOLD) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
                else {
                    // When the component is missing, a message and the class name are logged
                    // through the application's DTT object and null is returned.
                    app.getDTTObj().AddMsg(1 , "", 191, "CreateCDHistComboValueOLD", "Can't find component " + CompNameSpace + " while handling CDHistComboValueOLD class factory");
                    app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                }
            }
        }
     }    
     return newobj;
}

public static synchronized void SetClassName(String cn){
    // Because ClassName is static, the value set here redirects every later call to the factories
    // above, for all callers.
    ClassName = cn; 
}

public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept){
    DOMDObj MD = CDHistComboValueOLD.GetDOMD_CDHistComboValueOLD();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    // The lock is on the shared metadata property, since the cached DOMDObj is seen by every
    // instance and thread.
    synchronized(MPR){
        MPR.Concept = Concept.stringValue();
    }
}

public WebForm Show(int OpenAs) {
    DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);
    // OnShow receives the metadata form name and may replace it; an empty result means no form is
    // opened and null is returned.
    OnShow(ClassName);
    if (ClassName.stringValue().length() > 0)
        return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this);
    else
        return null;    
}

public static boolean IsMyInstance(Object obj){
    return (obj instanceof CDHistComboValueOLD);
}

public static String GetClassName(boolean FullName){
    // The short name drops the package prefix and its dot, so "ElsaVel.CDHistComboValueOLD"
    // gives "CDHistComboValueOLD", cutting at 7 + 1 = 8 characters.
    return FullName ? CDHistComboValueOLD.class.getName() : (Glb.ClassWithPackage(CDHistComboValueOLD.class) ? CDHistComboValueOLD.class.getName().substring(CDHistComboValueOLD.class.getPackage().getName().length() + 1) : CDHistComboValueOLD.class.getName());
}

public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error){
    // Forwarded only when the bound entry point has a DocHelper; otherwise the query result is
    // left as it is.
    if (MainFrm.DocHelper != null) {
        MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }
}

public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) {
    // The property definition is handed to the DocHelper, which may fill it for the named
    // property; without a helper it is left untouched.
    if (MainFrm.DocHelper != null) {
        MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
    }
}

}
