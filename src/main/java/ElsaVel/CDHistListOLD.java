/*
 * Defines a document backed by the CDATA_HIST_LIST table, with seven column properties and eight
 * child collections loaded from the CDATA_HIST_*_VALUES tables by their ID_CDATA_HIST_LIST column.
 * Its metadata is built once on first request, cached for every instance, and handed to
 * IOTConnector by GetMD. An instance must be attached with SetMainFrm, directly or through a
 * constructor or CreateCDHistListOLD, before it is used. Attaching allocates the property array
 * and passes the main frame and in-memory database to every collection, and GetValueSource later
 * reads its connection from that frame. GetValueSource builds each collection's select from six
 * clause parts and lets the document add a where condition before the order-by.
 */
package ElsaVel;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDColl;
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

public class CDHistListOLD extends IDDocument
{

    /**
     * Main frame this document is attached to, set only on the first attachment; null means
     * unattached, and the helper getters below then return null.
     */
    private MyWebEntryPoint MainFrm;
    /**
     * In-memory database object, replaced whenever SetMainFrm receives a larger one by DBSize.
     */
    private IMDBObj IMDB;

    /**
     * Class-factory name shared by all instances; while null, CreateCDHistListOLD calls the
     * constructor directly, otherwise it asks the application or a component to build the named
     * class.
     */
    private static String ClassName = null;

// Property code constants
    public static int CDHISTLISOLD_IDCDATHISLIS = 1;
    public static int CDHISTLISOLD_KORDAPP = 2;
    public static int CDHISTLISOLD_IDMODULRECID = 3;
    public static int CDHISTLISOLD_NROREVISIONE = 4;
    public static int CDHISTLISOLD_DATAREVISION = 5;
    public static int CDHISTLISOLD_IDUTENTE = 6;
    public static int CDHISTLISOLD_ISMODELLO = 7;

// Collection code constants
    public static int CDHISTLISOLD_CDAHISBOOVAL = 1;
    public static int CDHISTLISOLD_CDAHISCOMVAL = 2;
    public static int CDHISTLISOLD_CDAHISDATVAL = 3;
    public static int CDHISTLISOLD_CDAHISFLOVAL = 4;
    public static int CDHISTLISOLD_CDAHISINTVAL = 5;
    public static int CDHISTLISOLD_CDAHISMEMVAL = 6;
    public static int CDHISTLISOLD_CDAHISTEXVAL = 7;
    public static int CDHISTLISOLD_CDAHISMODVAL = 8;

// Array bounds constants
    public static int MAX_VARS = 7;
    /**
     * Offsets added to property and collection codes; at 0, collection code 1 is index 1 in
     * GetCollByIndex and in the SetMainFrm loop.
     */
    public static int BASE_VARS = 0;
    public static int BASE_COLLS = 0;

// Collections
    public IDCollection CDAHISBOOVAL = new IDCollection();
    public IDCollection CDAHISCOMVAL = new IDCollection();
    public IDCollection CDAHISDATVAL = new IDCollection();
    public IDCollection CDAHISFLOVAL = new IDCollection();
    public IDCollection CDAHISINTVAL = new IDCollection();
    public IDCollection CDAHISMEMVAL = new IDCollection();
    public IDCollection CDAHISTEXVAL = new IDCollection();
    public IDCollection CDAHISMODVAL = new IDCollection();
     
    /**
     * Each getter and setter pair reads or writes the property slot named by its code constant
     * through GetPropDirect and ChangePropDirect; SetPropByIndex routes generic writes to these
     * setters.
     */
    public IDVariant getIDCDATHISLIS() {
        return GetPropDirect(CDHISTLISOLD_IDCDATHISLIS);
    }
     
    public void setIDCDATHISLIS(IDVariant NewValue) {
        ChangePropDirect(CDHISTLISOLD_IDCDATHISLIS, NewValue, false);
    }
     
    public IDVariant getKORDAPP() {
        return GetPropDirect(CDHISTLISOLD_KORDAPP);
    }
     
    public void setKORDAPP(IDVariant NewValue) {
        ChangePropDirect(CDHISTLISOLD_KORDAPP, NewValue, false);
    }
     
    public IDVariant getIDMODULRECID() {
        return GetPropDirect(CDHISTLISOLD_IDMODULRECID);
    }
     
    public void setIDMODULRECID(IDVariant NewValue) {
        ChangePropDirect(CDHISTLISOLD_IDMODULRECID, NewValue, false);
    }
     
    public IDVariant getNROREVISIONE() {
        return GetPropDirect(CDHISTLISOLD_NROREVISIONE);
    }
     
    public void setNROREVISIONE(IDVariant NewValue) {
        ChangePropDirect(CDHISTLISOLD_NROREVISIONE, NewValue, false);
    }
     
    public IDVariant getDATAREVISION() {
        return GetPropDirect(CDHISTLISOLD_DATAREVISION);
    }
     
    public void setDATAREVISION(IDVariant NewValue) {
        ChangePropDirect(CDHISTLISOLD_DATAREVISION, NewValue, false);
    }
     
    public IDVariant getIDUTENTE() {
        return GetPropDirect(CDHISTLISOLD_IDUTENTE);
    }
     
    public void setIDUTENTE(IDVariant NewValue) {
        ChangePropDirect(CDHISTLISOLD_IDUTENTE, NewValue, false);
    }
     
    public IDVariant getISMODELLO() {
        return GetPropDirect(CDHISTLISOLD_ISMODELLO);
    }
     
    public void setISMODELLO(IDVariant NewValue) {
        ChangePropDirect(CDHISTLISOLD_ISMODELLO, NewValue, false);
    }

    /**
     * Takes no action for this document type on the in-memory database.
     */
    public static void ImdbInit(IMDBObj IMDB) {
    }

    /**
     * Leaves the document unattached; the property array is not allocated here but on the first
     * SetMainFrm call.
     */
    public CDHistListOLD() {
    }

    /**
     * A null frame leaves the document unattached, just like the no-argument constructor; imdb is
     * ignored in that case.
     */
    public CDHistListOLD(MyWebEntryPoint w, IMDBObj imdb) {
        if (w != null) {
            SetMainFrm(w, imdb);
        }

    }

    public void SetMainFrm(Object mainfrm, Object imdb) {
        // The database counts as changed only when a non-null one arrives and either none is held
        // yet or it is larger by DBSize: holding size 10, a size-12 one reattaches while another
        // size-10 one is ignored once a frame is set.
        boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());
        if (MainFrm == null || IMDBChanged) {
            // The frame is kept from the first call; later calls can update only IMDB and the
            // children.
            if (MainFrm == null)
                MainFrm = (MyWebEntryPoint) mainfrm;
            // Assigned before GetMD runs below, because GetMD passes GetMainFrm() to
            // IOTConnector.InitMetadata.
            IMDB = (IMDBObj)imdb;
            // Initialize in memory property array (if needed)
            if (aVars == null) {
                // Allocated once, so reattaching keeps the values already stored;
                // MyMDOInit.Initialize then runs only on that first allocation.
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
            // Setup MainFrm and IMDB for all collection (children) docs
            DOMDObj MD = GetMD();
            // Walks collection indexes 1 to GetNumColl (8 here) through GetCollByIndex, so each
            // child collection shares this document's frame and database.
            for (int i = 1; i <= MD.GetNumColl(); i++) {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }
            // The base class is told about the new frame last, after this class's fields and
            // children are set.
            super.SetMainFrm(mainfrm, imdb);
        }
    }

    public Object GetMainFrm() {
        return MainFrm;
    }

    /**
     * Returns null while unattached rather than failing, as do GetModifiedList and GetSchemaCache
     * below.
     */
    public IDDocHelper GetDocHelper() {
        if (MainFrm != null)
            return MainFrm.DocHelper;
        else return null;
    }

    public Object GetIMDB() {
        return IMDB;
    }

    public void RefreshUI() {
        // Only raises the frame's refresh flag; when unattached the call does nothing.
        if (MainFrm != null)
            MainFrm.set_RefreshUI(true);
    }

    public LinkedList GetModifiedList() {
        if (MainFrm != null)
            return MainFrm.DOModifiedList;
        else return null;
    }

    public HashMap GetSchemaCache() {
        if (MainFrm != null)
            return MainFrm.SchemaCache;
        else return null;
    }

    /**
     * Open selects DBO() rather than GetDB(); any exception, including the one raised when no
     * frame is attached, falls back to the base class's connection.
     */
    public IDConnection GetDBObj(boolean Open) {
        try {
            return Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB();
        }
        catch (Exception e) {
            return super.GetDBObj(Open);
        }
    }

    /**
     * Lazily built metadata shared by all instances; GetDOMD_CDHistListOLD is synchronized so only
     * one thread builds it.
     */
    private static DOMDObj MDOCDHistListOLD = null;

    /**
     * The first call fills and caches the metadata; later calls return the cached object
     * unchanged, so edits made here take effect only in a new process.
     */
    public static synchronized DOMDObj GetDOMD_CDHistListOLD() {
        if (MDOCDHistListOLD != null)
            return MDOCDHistListOLD;
        MDOCDHistListOLD = new DOMDObj();
        MDOCDHistListOLD.ObjTag = "CDHistListOLD";
        MDOCDHistListOLD.ObjGUID = "B59CFE4F-674D-4464-90FF-A8249D12F70D";
        MDOCDHistListOLD.UIName = "CD Hist List OLD";
        MDOCDHistListOLD.Services = 0;
        MDOCDHistListOLD.BaseProps = 0;
        MDOCDHistListOLD.BaseColls = 0;
        MDOCDHistListOLD.DBCode = "CDATA_HIST_LIST";
        MDOCDHistListOLD.DBSchema = "QUnitTest..";
        MDOCDHistListOLD.SequenceCode = "CDATA_HIST_LIST_$F";
        MDOCDHistListOLD.DBType = 256;
        // The ~~NAME~~ markers in these queries refer to property Names set below, such as
        // IDCDATAHISTLIST for property 1 and IDUTENTE for property 6, so renaming a property's
        // Name breaks the matching queries.
        MDOCDHistListOLD.AddQuery("DC2E6B8A-F26D-4B3A-A295-7B99363B3EAD", "CDATAHISTLIST_PK", "select 1 from CDATA_HIST_LIST where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 1);
        // Checks that the referenced user row exists in NGT_UTENTI for the IDUTENTE value.
        MDOCDHistListOLD.AddQuery("0149D1E5-143C-4811-AD7D-9E60AD72188F", "CDATAHISTLIST_FK_CDATA_HIST_LIST_NGT_UTENTI", "select 1 from NGT_UTENTI where ID_UTENTE=~~IDUTENTE~~", "Utente§~~!IDUTENTE~~=~~IDUTENTE~~", 3);
        // These child-table queries look for rows in each value table that still point at this
        // list's ID, one query per collection table.
        MDOCDHistListOLD.AddQuery("BEB6011B-FDCA-40BF-8C6D-CD602C9B4C17", "CDATAHISTBOOLEANVALUES_FK_CDATA_HIST_BOOLEAN_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_BOOLEAN_VALUES where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist Boolean Value§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 4);
        MDOCDHistListOLD.AddQuery("4D029D6F-0C38-465B-9987-5E9FD7182AE8", "CDATAHISTCOMBOVALUES_FK_CDATA_HIST_COMBO_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_COMBO_VALUES where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist Combo Value§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 4);
        MDOCDHistListOLD.AddQuery("ADF6C063-2F10-4E21-8A34-4F1AB36BCB70", "CDATAHISTDATEVALUES_FK_CDATA_HIST_DATE_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_DATE_VALUES where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist Date Value§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 4);
        MDOCDHistListOLD.AddQuery("3B4DAB8A-122C-4F2E-9616-D0173622CD64", "CDATAHISTFLOATVALUES_FK_CDATA_HIST_FLOAT_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_FLOAT_VALUES where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist Float Value§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 4);
        MDOCDHistListOLD.AddQuery("2B9D995C-2E0C-45DF-8331-6F8448FEE30B", "CDATAHISTINTEGERVALUES_FK_CDATA_HIST_INTEGER_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_INTEGER_VALUES where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist Integer Value§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 4);
        MDOCDHistListOLD.AddQuery("C4FC686A-5060-45BF-86A2-50493A54CCA4", "CDATAHISTMEMOVALUES_FK_CDATA_HIST_MEMO_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_MEMO_VALUES where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist Memo Value§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 4);
        MDOCDHistListOLD.AddQuery("15864F62-5E5E-44A0-89B4-4BA0AAF68B2A", "CDATAHISTMODULEVALUES_FK_CDATA_HIST_MODULE_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_MODULE_VALUES where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist Module Value§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 4);
        MDOCDHistListOLD.AddQuery("F14A9FE7-810C-4A98-9F8D-11B150E40971", "CDATAHISTTEXTVALUES_FK_CDATA_HIST_TEXT_VALUES_ID_CDATA_HIST_LIST", "select 1 from CDATA_HIST_TEXT_VALUES where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~", "CD Hist Text Value§~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~", 4);

        DOMDProp MDP;
        DOMDColl MDC;
        // The count must match MAX_VARS and the seven property codes; each SetProp index equals
        // its Index field and its code constant.
        MDOCDHistListOLD.SetNumProp(7);
        MDP = new DOMDProp();
        MDOCDHistListOLD.SetProp(1, MDP);
        MDP.Index = 1;
        MDP.ObjTag = "IDCDATHISLIS";
        MDP.Name = "IDCDATAHISTLIST";
        MDP.UIName = "ID CDATA HIST LIST";
        MDP.GUID = "BE90AA95-0BD7-4125-917C-2C8B0F17E8E6";
        MDP.Visible = true;
        MDP.DataType = 1;
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        MDP.DBCode = "ID_CDATA_HIST_LIST";
        // Property 1 is the sole primary key and cannot be null; the key query above and every
        // collection's where clause filter on it.
        MDP.PK = true;
        MDP.Nullable = false;
        MDP = new DOMDProp();
        MDOCDHistListOLD.SetProp(2, MDP);
        MDP.Index = 2;
        MDP.ObjTag = "KORDAPP";
        MDP.Name = "KORDAPP";
        MDP.UIName = "KORD APP";
        MDP.GUID = "325C3DCC-5C97-4D08-80BC-998549693C2B";
        MDP.Visible = true;
        MDP.DataType = 1;
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        MDP.DBCode = "KORD_APP";
        MDP.Nullable = false;
        MDP = new DOMDProp();
        MDOCDHistListOLD.SetProp(3, MDP);
        MDP.Index = 3;
        MDP.ObjTag = "IDMODULRECID";
        MDP.Name = "IDMODULERECID";
        MDP.UIName = "ID MODULE REC ID";
        MDP.GUID = "9B379D1D-9766-4D6F-80C7-B1FAD2B50459";
        MDP.Visible = true;
        MDP.DataType = 1;
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        MDP.DBCode = "ID_MODULE_REC_ID";
        MDP.Nullable = false;
        MDP = new DOMDProp();
        MDOCDHistListOLD.SetProp(4, MDP);
        MDP.Index = 4;
        MDP.ObjTag = "NROREVISIONE";
        MDP.Name = "NROREVISIONE";
        MDP.UIName = "NRO REVISIONE";
        MDP.GUID = "7F884AE9-2ED3-4DE1-86AD-9A93C5CA0728";
        MDP.Visible = true;
        MDP.DataType = 1;
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        MDP.DBCode = "NRO_REVISIONE";
        // Properties 4 and 5 leave Nullable unset, unlike properties 1 to 3 and 7, which set it to
        // false.
        MDP = new DOMDProp();
        MDOCDHistListOLD.SetProp(5, MDP);
        MDP.Index = 5;
        MDP.ObjTag = "DATAREVISION";
        MDP.Name = "DATAREVISIONE";
        MDP.UIName = "DATA REVISIONE";
        MDP.GUID = "0F96C258-F123-4B26-9C40-91938AE8222D";
        MDP.Visible = true;
        MDP.DataType = 8;
        MDP.MaxLength = 14;
        MDP.vScale = 0;
        MDP.DBCode = "DATA_REVISIONE";
        MDP = new DOMDProp();
        MDOCDHistListOLD.SetProp(6, MDP);
        MDP.Index = 6;
        MDP.ObjTag = "IDUTENTE";
        MDP.Name = "IDUTENTE";
        MDP.UIName = "Id Utente";
        MDP.GUID = "B60B88F5-FD8F-4591-B2B3-9C270159739B";
        MDP.Visible = true;
        MDP.DataType = 1;
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        // Links property 6 to the Utente document: SetLinkedProp pairs Utente's IDUTENTE property
        // with this document's IDUTENTE code, matching the NGT_UTENTI foreign-key query above.
        DOMDLinkedDoc DOC = new DOMDLinkedDoc("Utente", 1);
        MDP.LinkedDoc = DOC;
        DOC.SetName("FK_CDATA_HIST_LIST_NGT_UTENTI");
        DOC.SetLinkedProp(0, Utente.UTENTE_IDUTENTE, CDHISTLISOLD_IDUTENTE);
        MDP.DBCode = "ID_UTENTE";
        MDP.FK = true;
        MDP = new DOMDProp();
        MDOCDHistListOLD.SetProp(7, MDP);
        MDP.Index = 7;
        MDP.ObjTag = "ISMODELLO";
        MDP.Name = "ISMODELLO";
        MDP.UIName = "ISMODELLO";
        MDP.GUID = "429E7FA5-7409-442F-B787-95C83790ACB7";
        MDP.Visible = true;
        MDP.DataType = 12;
        MDP.MaxLength = 1;
        MDP.vScale = 0;
        MDP.DBCode = "ISMODELLO";
        MDP.Nullable = false;
        // The default declared here is supplied in code by InitDefaults, which sets "N".
        MDP.HasDefault = true;
        // Eight collections; each SetColl index must equal the code constant and the branch in
        // GetCollByIndex, so index 8 is the module-values collection even though it is listed
        // last.
        MDOCDHistListOLD.SetNumColl(8);
        MDC = new DOMDColl();
        MDOCDHistListOLD.SetColl(1, MDC);
        MDC.Index = 1;
        MDC.Name = "CDATAHISTBOOLEANVALUES";
        MDC.ChildrenName = "CDHistBooleanValueOLD";
        MDC.Visible = true;
        MDC = new DOMDColl();
        MDOCDHistListOLD.SetColl(2, MDC);
        MDC.Index = 2;
        MDC.Name = "CDATAHISTCOMBOVALUES";
        MDC.ChildrenName = "CDHistComboValueOLD";
        MDC.Visible = true;
        MDC = new DOMDColl();
        MDOCDHistListOLD.SetColl(3, MDC);
        MDC.Index = 3;
        MDC.Name = "CDATAHISTDATEVALUES";
        MDC.ChildrenName = "CDHistDateValueOLD";
        MDC.Visible = true;
        MDC = new DOMDColl();
        MDOCDHistListOLD.SetColl(4, MDC);
        MDC.Index = 4;
        MDC.Name = "CDATAHISTFLOATVALUES";
        MDC.ChildrenName = "CDHistFloatValueOLD";
        MDC.Visible = true;
        MDC = new DOMDColl();
        MDOCDHistListOLD.SetColl(5, MDC);
        MDC.Index = 5;
        MDC.Name = "CDATAHISTINTEGERVALUES";
        MDC.ChildrenName = "CDHistIntegerValueOLD";
        MDC.Visible = true;
        MDC = new DOMDColl();
        MDOCDHistListOLD.SetColl(6, MDC);
        MDC.Index = 6;
        MDC.Name = "CDATAHISTMEMOVALUES";
        MDC.ChildrenName = "CDHistMemoValueOLD";
        MDC.Visible = true;
        MDC = new DOMDColl();
        MDOCDHistListOLD.SetColl(7, MDC);
        MDC.Index = 7;
        MDC.Name = "CDATAHISTTEXTVALUES";
        MDC.ChildrenName = "CDHistTextValueOLD";
        MDC.Visible = true;
        MDC = new DOMDColl();
        MDOCDHistListOLD.SetColl(8, MDC);
        MDC.Index = 8;
        MDC.Name = "CDATAHISTMODULEVALUES";
        MDC.ChildrenName = "CDHistModuleValueOLD";
        MDC.Visible = true;
        return MDOCDHistListOLD;
    }

    /**
     * Returns the shared metadata after IOTConnector.InitMetadata has been run on it for the
     * current frame, which is null when unattached.
     */
    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_CDHistListOLD();
        IOTConnector.InitMetadata(GetMainFrm(), md);
        return md;
    }

    /**
     * Looks up metadata for another class by name through MyMDOInit; any failure is printed to
     * standard error and yields null.
     */
    public DOMDObj GetMD(String ClassName)
    {
        try {
            return MyMDOInit.GetMetaData(ClassName);
        }
        catch (Exception e) {
            System.err.println("[CDHistListOLD.GetMD] Exception while computing MetaData: " + e);
            return null;
        }
    }

    /**
     * Tries MyMDOInit first and the main frame second, then attaches the new document to this
     * document's frame and database; any failure in these steps yields null after printing to
     * standard error.
     */
    public IDDocument CreateDocument(String ClassName)
    {
        try {
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            if (d == null && MainFrm != null)
                d = MainFrm.CreateDocument(ClassName);
            d.SetMainFrm(MainFrm, IMDB);
            return d;
        }
        catch (Exception e) {
            System.err.println("[CDHistListOLD.CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }

    /**
     * Sets ISMODELLO to "N" before the base defaults run, matching HasDefault on property 7.
     */
    public void InitDefaults() {
        setISMODELLO(new IDVariant("N"));
        super.InitDefaults();
    }

    /**
     * Defaults are applied before MDOInit.Init, so initialization logic sees ISMODELLO already
     * set.
     */
    public void Init() throws Exception {
        InitDefaults();
        MDOInit.Init(this);
    }

    /**
     * Codes 1 to 7 go to the matching setter; any other index is passed to the base class
     * unchanged.
     */
    public void SetPropByIndex(int Idx, IDVariant NewValue) {
        if (Idx == CDHISTLISOLD_IDCDATHISLIS)
            setIDCDATHISLIS(NewValue);
        else if (Idx == CDHISTLISOLD_KORDAPP)
            setKORDAPP(NewValue);
        else if (Idx == CDHISTLISOLD_IDMODULRECID)
            setIDMODULRECID(NewValue);
        else if (Idx == CDHISTLISOLD_NROREVISIONE)
            setNROREVISIONE(NewValue);
        else if (Idx == CDHISTLISOLD_DATAREVISION)
            setDATAREVISION(NewValue);
        else if (Idx == CDHISTLISOLD_IDUTENTE)
            setIDUTENTE(NewValue);
        else if (Idx == CDHISTLISOLD_ISMODELLO)
            setISMODELLO(NewValue);
        else super.SetPropByIndex(Idx, NewValue);
    }

// Accessors for collection properties

    public IDCollection GetCollByIndex(int Idx) {
        // With BASE_COLLS at 0, indexes 1 to 8 return the collection fields in code order; any
        // other index is resolved by the base class.
        if (Idx == CDHISTLISOLD_CDAHISBOOVAL + BASE_COLLS)
            return CDAHISBOOVAL;
        else if (Idx == CDHISTLISOLD_CDAHISCOMVAL + BASE_COLLS)
            return CDAHISCOMVAL;
        else if (Idx == CDHISTLISOLD_CDAHISDATVAL + BASE_COLLS)
            return CDAHISDATVAL;
        else if (Idx == CDHISTLISOLD_CDAHISFLOVAL + BASE_COLLS)
            return CDAHISFLOVAL;
        else if (Idx == CDHISTLISOLD_CDAHISINTVAL + BASE_COLLS)
            return CDAHISINTVAL;
        else if (Idx == CDHISTLISOLD_CDAHISMEMVAL + BASE_COLLS)
            return CDAHISMEMVAL;
        else if (Idx == CDHISTLISOLD_CDAHISTEXVAL + BASE_COLLS)
            return CDAHISTEXVAL;
        else if (Idx == CDHISTLISOLD_CDAHISMODVAL + BASE_COLLS)
            return CDAHISMODVAL;
        else return super.GetCollByIndex(Idx);
    }

    /**
     * Adds no master query for this document.
     */
    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
    }

    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
        int i;
        // Six parts, in order: select, from, where, order by, additional select and additional
        // from; all stay null when Coll is none of this document's eight collections.
        String[] SqlText = new String[6];
        // If the query is for collection CDAHISBOOVAL
        if (Coll == CDAHISBOOVAL) {
            StringBuffer SQL = new StringBuffer();
            //Base Select clause
            SQL.append("select "); // BaseSelect
            // The select aliases are read back by position: the five ColAssignment entries added
            // below, in this order, give the child property code for each selected column.
            SQL.append("  A.ID_CDATA_HIST_BOOLEAN_VALUES as IDCDHIBVCHBV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_LIST as IDCDHILICHBV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_FLD as IDCDFLCDHIBV, "); // BaseSelect
            SQL.append("  A.DATA as DATCDHISBOVA, "); // BaseSelect
            SQL.append("  A.ID_DOMANDE as IDDOCDHIBOVA "); // BaseSelect
            SqlText[0] = SQL.toString();
            //Base From clause
            SQL = new StringBuffer();
            SQL.append("from "); // BaseFrom
            SQL.append("  CDATA_HIST_BOOLEAN_VALUES A "); // BaseFrom
            SqlText[1] = SQL.toString();
            //Base Where clause
            SQL = new StringBuffer();
            // Filters the child rows on this document's key, formatted by IDL.CSql for the frame's
            // connection, so the document must be attached and its key set before a collection is
            // loaded.
            SQL.append("where (A.ID_CDATA_HIST_LIST = "+IDL.CSql(getIDCDATHISLIS(), 1, MainFrm.QualibusObject.DBO())+") "); // BaseWhere
            SqlText[2] = SQL.toString();
            //Base order by clause
            SQL = new StringBuffer();
            // Order by, additional select and additional from are left empty, so they add nothing
            // to the final text.
            SqlText[3] = SQL.toString();
            //Additional Select clause
            SQL = new StringBuffer();
            SqlText[4] = SQL.toString();
            //Additional From clause
            SQL = new StringBuffer();
            SqlText[5] = SQL.toString();
            // Set Column/property assignments for CDAHISBOOVAL
            ColAssignment.add(new Integer(CDHistBooleanValueOLD.CDHISBOOVAOL_IDCDHISBOOVA));
            ColAssignment.add(new Integer(CDHistBooleanValueOLD.CDHISBOOVAOL_IDCDATHISLIS));
            ColAssignment.add(new Integer(CDHistBooleanValueOLD.CDHISBOOVAOL_IDCDATAFLD));
            ColAssignment.add(new Integer(CDHistBooleanValueOLD.CDHISBOOVAOL_DATA));
            ColAssignment.add(new Integer(CDHistBooleanValueOLD.CDHISBOOVAOL_IDDOMANDE));
        }
        // If the query is for collection CDAHISCOMVAL
        if (Coll == CDAHISCOMVAL) {
            // Same six-part shape as the boolean branch, differing only in table, aliases and the
            // child document's property codes.
            StringBuffer SQL = new StringBuffer();
            //Base Select clause
            SQL.append("select "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_COMBO_VALUES as IDCDHICVCHCV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_LIST as IDCDHILICHCV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_FLD as IDCDFLCDHICV, "); // BaseSelect
            SQL.append("  A.DATA as DATCDHISCOVA, "); // BaseSelect
            SQL.append("  A.ID_DOMANDE as IDDOCDHICOVA "); // BaseSelect
            SqlText[0] = SQL.toString();
            //Base From clause
            SQL = new StringBuffer();
            SQL.append("from "); // BaseFrom
            SQL.append("  CDATA_HIST_COMBO_VALUES A "); // BaseFrom
            SqlText[1] = SQL.toString();
            //Base Where clause
            SQL = new StringBuffer();
            SQL.append("where (A.ID_CDATA_HIST_LIST = "+IDL.CSql(getIDCDATHISLIS(), 1, MainFrm.QualibusObject.DBO())+") "); // BaseWhere
            SqlText[2] = SQL.toString();
            //Base order by clause
            SQL = new StringBuffer();
            SqlText[3] = SQL.toString();
            //Additional Select clause
            SQL = new StringBuffer();
            SqlText[4] = SQL.toString();
            //Additional From clause
            SQL = new StringBuffer();
            SqlText[5] = SQL.toString();
            // Set Column/property assignments for CDAHISCOMVAL
            ColAssignment.add(new Integer(CDHistComboValueOLD.CDHISCOMVAOL_IDCDHISCOMVA));
            ColAssignment.add(new Integer(CDHistComboValueOLD.CDHISCOMVAOL_IDCDATHISLIS));
            ColAssignment.add(new Integer(CDHistComboValueOLD.CDHISCOMVAOL_IDCDATAFLD));
            ColAssignment.add(new Integer(CDHistComboValueOLD.CDHISCOMVAOL_DATA));
            ColAssignment.add(new Integer(CDHistComboValueOLD.CDHISCOMVAOL_IDDOMANDE));
        }
        // If the query is for collection CDAHISDATVAL
        if (Coll == CDAHISDATVAL) {
            // Date values follow the same pattern, reading CDATA_HIST_DATE_VALUES.
            StringBuffer SQL = new StringBuffer();
            //Base Select clause
            SQL.append("select "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_DATE_VALUES as IDCDHIDVCHDV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_LIST as IDCDHILICHDV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_FLD as IDCDFLCDHIDV, "); // BaseSelect
            SQL.append("  A.DATA as DATCDHISDAVA, "); // BaseSelect
            SQL.append("  A.ID_DOMANDE as IDDOCDHIDAVA "); // BaseSelect
            SqlText[0] = SQL.toString();
            //Base From clause
            SQL = new StringBuffer();
            SQL.append("from "); // BaseFrom
            SQL.append("  CDATA_HIST_DATE_VALUES A "); // BaseFrom
            SqlText[1] = SQL.toString();
            //Base Where clause
            SQL = new StringBuffer();
            SQL.append("where (A.ID_CDATA_HIST_LIST = "+IDL.CSql(getIDCDATHISLIS(), 1, MainFrm.QualibusObject.DBO())+") "); // BaseWhere
            SqlText[2] = SQL.toString();
            //Base order by clause
            SQL = new StringBuffer();
            SqlText[3] = SQL.toString();
            //Additional Select clause
            SQL = new StringBuffer();
            SqlText[4] = SQL.toString();
            //Additional From clause
            SQL = new StringBuffer();
            SqlText[5] = SQL.toString();
            // Set Column/property assignments for CDAHISDATVAL
            ColAssignment.add(new Integer(CDHistDateValueOLD.CDHISDATVAOL_IDCDHISDATVA));
            ColAssignment.add(new Integer(CDHistDateValueOLD.CDHISDATVAOL_IDCDATHISLIS));
            ColAssignment.add(new Integer(CDHistDateValueOLD.CDHISDATVAOL_IDCDATAFLD));
            ColAssignment.add(new Integer(CDHistDateValueOLD.CDHISDATVAOL_DATA));
            ColAssignment.add(new Integer(CDHistDateValueOLD.CDHISDATVAOL_IDDOMANDE));
        }
        // If the query is for collection CDAHISFLOVAL
        if (Coll == CDAHISFLOVAL) {
            // Float values follow the same pattern, reading CDATA_HIST_FLOAT_VALUES.
            StringBuffer SQL = new StringBuffer();
            //Base Select clause
            SQL.append("select "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_FLOAT_VALUES as IDCDHIFVCHFV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_LIST as IDCDHILICHFV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_FLD as IDCDFLCDHIFV, "); // BaseSelect
            SQL.append("  A.DATA as DATCDHISFLVA, "); // BaseSelect
            SQL.append("  A.ID_DOMANDE as IDDOCDHIFLVA "); // BaseSelect
            SqlText[0] = SQL.toString();
            //Base From clause
            SQL = new StringBuffer();
            SQL.append("from "); // BaseFrom
            SQL.append("  CDATA_HIST_FLOAT_VALUES A "); // BaseFrom
            SqlText[1] = SQL.toString();
            //Base Where clause
            SQL = new StringBuffer();
            SQL.append("where (A.ID_CDATA_HIST_LIST = "+IDL.CSql(getIDCDATHISLIS(), 1, MainFrm.QualibusObject.DBO())+") "); // BaseWhere
            SqlText[2] = SQL.toString();
            //Base order by clause
            SQL = new StringBuffer();
            SqlText[3] = SQL.toString();
            //Additional Select clause
            SQL = new StringBuffer();
            SqlText[4] = SQL.toString();
            //Additional From clause
            SQL = new StringBuffer();
            SqlText[5] = SQL.toString();
            // Set Column/property assignments for CDAHISFLOVAL
            ColAssignment.add(new Integer(CDHistFloatValueOLD.CDHISFLOVAOL_IDCDHISFLOVA));
            ColAssignment.add(new Integer(CDHistFloatValueOLD.CDHISFLOVAOL_IDCDATHISLIS));
            ColAssignment.add(new Integer(CDHistFloatValueOLD.CDHISFLOVAOL_IDCDATAFLD));
            ColAssignment.add(new Integer(CDHistFloatValueOLD.CDHISFLOVAOL_DATA));
            ColAssignment.add(new Integer(CDHistFloatValueOLD.CDHISFLOVAOL_IDDOMANDE));
        }
        // If the query is for collection CDAHISINTVAL
        if (Coll == CDAHISINTVAL) {
            // Integer values follow the same pattern, reading CDATA_HIST_INTEGER_VALUES.
            StringBuffer SQL = new StringBuffer();
            //Base Select clause
            SQL.append("select "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_INTEGER_VALUES as IDCDHIIVCHIV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_LIST as IDCDHILICHIV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_FLD as IDCDFLCDHIIV, "); // BaseSelect
            SQL.append("  A.DATA as DATCDHISINVA, "); // BaseSelect
            SQL.append("  A.ID_DOMANDE as IDDOCDHIINVA "); // BaseSelect
            SqlText[0] = SQL.toString();
            //Base From clause
            SQL = new StringBuffer();
            SQL.append("from "); // BaseFrom
            SQL.append("  CDATA_HIST_INTEGER_VALUES A "); // BaseFrom
            SqlText[1] = SQL.toString();
            //Base Where clause
            SQL = new StringBuffer();
            SQL.append("where (A.ID_CDATA_HIST_LIST = "+IDL.CSql(getIDCDATHISLIS(), 1, MainFrm.QualibusObject.DBO())+") "); // BaseWhere
            SqlText[2] = SQL.toString();
            //Base order by clause
            SQL = new StringBuffer();
            SqlText[3] = SQL.toString();
            //Additional Select clause
            SQL = new StringBuffer();
            SqlText[4] = SQL.toString();
            //Additional From clause
            SQL = new StringBuffer();
            SqlText[5] = SQL.toString();
            // Set Column/property assignments for CDAHISINTVAL
            ColAssignment.add(new Integer(CDHistIntegerValueOLD.CDHISINTVAOL_IDCDHISINTVA));
            ColAssignment.add(new Integer(CDHistIntegerValueOLD.CDHISINTVAOL_IDCDATHISLIS));
            ColAssignment.add(new Integer(CDHistIntegerValueOLD.CDHISINTVAOL_IDCDATAFLD));
            ColAssignment.add(new Integer(CDHistIntegerValueOLD.CDHISINTVAOL_DATA));
            ColAssignment.add(new Integer(CDHistIntegerValueOLD.CDHISINTVAOL_IDDOMANDE));
        }
        // If the query is for collection CDAHISMEMVAL
        if (Coll == CDAHISMEMVAL) {
            // Memo values follow the same pattern, reading CDATA_HIST_MEMO_VALUES.
            StringBuffer SQL = new StringBuffer();
            //Base Select clause
            SQL.append("select "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_MEMO_VALUES as IDCDHIMVCHMV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_LIST as IDCDHILICHMV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_FLD as IDCDFLCDHIMV, "); // BaseSelect
            SQL.append("  A.DATA as DATCDHISMEVA, "); // BaseSelect
            SQL.append("  A.ID_DOMANDE as IDDOCDHIMEVA "); // BaseSelect
            SqlText[0] = SQL.toString();
            //Base From clause
            SQL = new StringBuffer();
            SQL.append("from "); // BaseFrom
            SQL.append("  CDATA_HIST_MEMO_VALUES A "); // BaseFrom
            SqlText[1] = SQL.toString();
            //Base Where clause
            SQL = new StringBuffer();
            SQL.append("where (A.ID_CDATA_HIST_LIST = "+IDL.CSql(getIDCDATHISLIS(), 1, MainFrm.QualibusObject.DBO())+") "); // BaseWhere
            SqlText[2] = SQL.toString();
            //Base order by clause
            SQL = new StringBuffer();
            SqlText[3] = SQL.toString();
            //Additional Select clause
            SQL = new StringBuffer();
            SqlText[4] = SQL.toString();
            //Additional From clause
            SQL = new StringBuffer();
            SqlText[5] = SQL.toString();
            // Set Column/property assignments for CDAHISMEMVAL
            ColAssignment.add(new Integer(CDHistMemoValueOLD.CDHISMEMVAOL_IDCDHISMEMVA));
            ColAssignment.add(new Integer(CDHistMemoValueOLD.CDHISMEMVAOL_IDCDATHISLIS));
            ColAssignment.add(new Integer(CDHistMemoValueOLD.CDHISMEMVAOL_IDCDATAFLD));
            ColAssignment.add(new Integer(CDHistMemoValueOLD.CDHISMEMVAOL_DATA));
            ColAssignment.add(new Integer(CDHistMemoValueOLD.CDHISMEMVAOL_IDDOMANDE));
        }
        // If the query is for collection CDAHISTEXVAL
        if (Coll == CDAHISTEXVAL) {
            // Text values follow the same pattern, reading CDATA_HIST_TEXT_VALUES.
            StringBuffer SQL = new StringBuffer();
            //Base Select clause
            SQL.append("select "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_TEXT_VALUES as IDCDHITVCHTV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_LIST as IDCDHILICHTV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_FLD as IDCDFLCDHITV, "); // BaseSelect
            SQL.append("  A.DATA as DATCDHISTEVA, "); // BaseSelect
            SQL.append("  A.ID_DOMANDE as IDDOCDHITEVA "); // BaseSelect
            SqlText[0] = SQL.toString();
            //Base From clause
            SQL = new StringBuffer();
            SQL.append("from "); // BaseFrom
            SQL.append("  CDATA_HIST_TEXT_VALUES A "); // BaseFrom
            SqlText[1] = SQL.toString();
            //Base Where clause
            SQL = new StringBuffer();
            SQL.append("where (A.ID_CDATA_HIST_LIST = "+IDL.CSql(getIDCDATHISLIS(), 1, MainFrm.QualibusObject.DBO())+") "); // BaseWhere
            SqlText[2] = SQL.toString();
            //Base order by clause
            SQL = new StringBuffer();
            SqlText[3] = SQL.toString();
            //Additional Select clause
            SQL = new StringBuffer();
            SqlText[4] = SQL.toString();
            //Additional From clause
            SQL = new StringBuffer();
            SqlText[5] = SQL.toString();
            // Set Column/property assignments for CDAHISTEXVAL
            ColAssignment.add(new Integer(CDHistTextValueOLD.CDHISTEXVAOL_IDCDHISTEXVA));
            ColAssignment.add(new Integer(CDHistTextValueOLD.CDHISTEXVAOL_IDCDATHISLIS));
            ColAssignment.add(new Integer(CDHistTextValueOLD.CDHISTEXVAOL_IDCDATAFLD));
            ColAssignment.add(new Integer(CDHistTextValueOLD.CDHISTEXVAOL_DATA));
            ColAssignment.add(new Integer(CDHistTextValueOLD.CDHISTEXVAOL_IDDOMANDE));
        }
        // If the query is for collection CDAHISMODVAL
        if (Coll == CDAHISMODVAL) {
            // Module values follow the same pattern, reading CDATA_HIST_MODULE_VALUES.
            StringBuffer SQL = new StringBuffer();
            //Base Select clause
            SQL.append("select "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_MODULE_VALUES as IDCDHIMVCHMV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_HIST_LIST as IDCDHILICHMV, "); // BaseSelect
            SQL.append("  A.ID_CDATA_FLD as IDCDFLCDHIMV, "); // BaseSelect
            SQL.append("  A.DATA as DATCDHISMOVA, "); // BaseSelect
            SQL.append("  A.ID_DOMANDE as IDDOCDHIMOVA "); // BaseSelect
            SqlText[0] = SQL.toString();
            //Base From clause
            SQL = new StringBuffer();
            SQL.append("from "); // BaseFrom
            SQL.append("  CDATA_HIST_MODULE_VALUES A "); // BaseFrom
            SqlText[1] = SQL.toString();
            //Base Where clause
            SQL = new StringBuffer();
            SQL.append("where (A.ID_CDATA_HIST_LIST = "+IDL.CSql(getIDCDATHISLIS(), 1, MainFrm.QualibusObject.DBO())+") "); // BaseWhere
            SqlText[2] = SQL.toString();
            //Base order by clause
            SQL = new StringBuffer();
            SqlText[3] = SQL.toString();
            //Additional Select clause
            SQL = new StringBuffer();
            SqlText[4] = SQL.toString();
            //Additional From clause
            SQL = new StringBuffer();
            SqlText[5] = SQL.toString();
            // Set Column/property assignments for CDAHISMODVAL
            ColAssignment.add(new Integer(CDHistModuleValueOLD.CDHISMODVAOL_IDCDAHISMOVA));
            ColAssignment.add(new Integer(CDHistModuleValueOLD.CDHISMODVAOL_IDCDATHISLIS));
            ColAssignment.add(new Integer(CDHistModuleValueOLD.CDHISMODVAOL_IDCDATAFLD));
            ColAssignment.add(new Integer(CDHistModuleValueOLD.CDHISMODVAOL_DATA));
            ColAssignment.add(new Integer(CDHistModuleValueOLD.CDHISMODVAOL_IDDOMANDE));
        }
        // A null select part means none of the branches matched, so the base class builds the
        // statement for that collection.
        if (SqlText[0] == null) {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();
        // Concatenates the non-null parts in order, so for the boolean collection the text reads
        // select list, then "from CDATA_HIST_BOOLEAN_VALUES A", then the where clause with the
        // key.
        for (i = 0; i < 6; i++) {
            if (SqlText[i] != null) {
                SQL.append(SqlText[i]);
                // Immediately after the where part is appended, DummyDoc.OnSQLQuery gets the text
                // so far with type 2 and may return an extra condition in AddWC.
                if (i == 2) {
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                    // An empty AddWC leaves the query unchanged; otherwise the condition is joined
                    // to what came before.
                    if (AddWC.stringValue().length() > 0) {
                        // Uses " where " only when the base where part is empty, else " and ";
                        // every branch here has a where part, so an extra condition becomes "where
                        // (A.ID_CDATA_HIST_LIST = ...) and <condition>".
                        if (SqlText[i].length() == 0)
                            SQL.append(" where ");
                        else SQL.append(" and ");
                        SQL.append(AddWC);
                    }
                }
            }
        }
        // The finished text is returned through SQLStmt rather than as a return value.
        SQLStmt.set(new IDVariant(SQL.toString()));
    }

    public void InternalValidate(int Reason, IDVariant bError) {
        // Validation for the given Reason is done by MDOInit, which reports problems through
        // bError.
        MDOInit.InternalValidate(this, Reason, bError);
    }

    public String GetDBExpr(int PropIdx) {
        // Returns an empty expression for every property index.
        return "";
    }

    /**
     * Without a frame or database, either overload creates an unattached document on the direct
     * path, and yields null if a class-factory name is set.
     */
    public static CDHistListOLD CreateCDHistListOLD() {
        return CreateCDHistListOLD(null, null);
    }

    public static CDHistListOLD CreateCDHistListOLD(Object mainfrm, Object imdb) {
        return CreateCDHistListOLD(mainfrm, imdb, null);
    }

    /**
     * mainfrmCF is used only on the class-factory path, and only when mainfrm is null.
     */
    public static CDHistListOLD CreateCDHistListOLD(Object mainfrm, Object imdb, Object mainfrmCF) {
        CDHistListOLD newobj = null;
        if (ClassName == null)
            newobj = new CDHistListOLD((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
        else {
            // Class factory
            if (mainfrm == null)
                mainfrm = mainfrmCF;
            // With no frame from either argument, the factory path returns null.
            if (mainfrm != null) {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                // A name without a dot is created by the application itself; the cast throws
                // ClassCastException if the result is not a CDHistListOLD.
                if (ClassName.lastIndexOf('.') == -1)
                    newobj = (CDHistListOLD)app.CreateDocument(ClassName);
                else {
                    // The part before the last dot names the component and the rest names the
                    // class: "Comp.Sub.Doc" gives component "Comp.Sub" and class "Doc".
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                        newobj = (CDHistListOLD)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
                    else {
                        // Error: can't find component
                        app.getDTTObj().AddMsg(1, "", 191, "CreateCDHistListOLD", "Can't find component " + CompNameSpace + " while handling CDHistListOLD class factory");
                        // After the message and its ClassName parameter are recorded, newobj stays
                        // null and is returned as such.
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                    }
                }
            }
        }
        return newobj;
    }

    public static synchronized void SetClassName(String cn) {
        // Applies to every later CreateCDHistListOLD call in the process, because the field is
        // static.
        ClassName = cn;
    }

    /**
     * PropIdx is a property code from 1 to 7; the concept is written into the shared metadata, so
     * it affects every instance.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
        DOMDObj MD = GetDOMD_CDHistListOLD();
        DOMDProp MPR;
        MPR = MD.GetProp(PropIdx.intValue());
        // Locks the single shared property definition so concurrent writers do not interleave.
        synchronized (MPR) {
            MPR.Concept = Concept.stringValue();
        }
    }

    public WebForm Show(int OpenAs) {
        DOMDObj MD = GetMD();
        // Starts from the metadata's FormName, which OnShow may replace; an empty result opens no
        // form and returns null.
        IDVariant ClassName = new IDVariant(MD.FormName);
        OnShow(ClassName);
        if (ClassName.stringValue().length() > 0)
            return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
        else return null;
    }

    public static boolean IsMyInstance(Object obj) {
        return obj instanceof CDHistListOLD;
    }

    public static String GetClassName(boolean FullName) {
        // A full name gives "ElsaVel.CDHistListOLD". Otherwise, when Glb.ClassWithPackage is
        // true, the package plus its dot is cut off, giving "CDHistListOLD".
        return FullName ? CDHistListOLD.class.getName() : Glb.ClassWithPackage(CDHistListOLD.class) ? CDHistListOLD.class.getName().substring(CDHistListOLD.class.getPackage().getName().length() + 1) : CDHistListOLD.class.getName();
    }

    /**
     * Reads MainFrm without a null check, so the document must be attached; the call is forwarded
     * only when the frame has a DocHelper.
     */
    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }

    /**
     * Same forwarding rule: requires an attached frame and does nothing when that frame has no
     * DocHelper.
     */
    public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
    }
}
