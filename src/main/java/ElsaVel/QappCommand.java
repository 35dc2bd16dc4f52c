/*
 * Represents one row of the NGT_QAPPS_COMMANDS table as a framework document. A lazily built
 * metadata object, shared by all instances, describes the twenty properties, their columns, their
 * value lists and the link to the application row. Typed getters and setters read and write those
 * values by index. SetMainFrm must attach a main frame and an in-memory database first, because
 * the validation, icon and error-reporting methods dereference MainFrm. Create fills in a new
 * command and ends its transaction, and OnValidate ties FILTER, DESTINATION, SHOWINTOOLS and
 * EXECUTIOMODE to the module code in KORDID. OnEndTrans checks icon file names and loads the icon
 * files into blob properties, while restoreDefaults copies values back from the matching command
 * in the frame's QAPPCOMMANDS collection and saves.
 */
package ElsaVel;

import com.progamma.Collection;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.VBFiles;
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
import java.util.ListIterator;

/**
 * Per-instance state is the base class's aVars value array plus the two computed icon paths; the
 * metadata is static, so every instance describes itself with the same object.
 */
public class QappCommand extends IDDocument {

//  Declaration area (first line of body)
    private MyWebEntryPoint MainFrm;
    /**
     * In-memory database received through SetMainFrm; it is replaced only by one whose DBSize is
     * larger, and it is passed on to documents created here and to helper calls.
     */
    private IMDBObj IMDB;

    /**
     * While this is null, CreateQappCommand constructs this class directly. Once it is set through
     * SetClassName, the factory asks the application, or a component found from the dotted prefix
     * of the name, to create the document instead.
     */
    private static String ClassName = null;

    /**
     * Property indices 1 to 20 serve as the slots for GetPropDirect and ChangePropDirect and as
     * the keys under which GetDOMD_QappCommand registers each descriptor. SetPropByIndex maps each
     * index back to its setter.
     */
    public static int QAPPCOMMAND_IDQAPPCOMMAN = 1;
    public static int QAPPCOMMAND_GUID = 2;
    public static int QAPPCOMMAND_CAPTIONITA = 3;
    public static int QAPPCOMMAND_CAPTIONENG = 4;
    public static int QAPPCOMMAND_KORDID = 5;
    public static int QAPPCOMMAND_ICON = 6;
    public static int QAPPCOMMAND_DESTINATION = 7;
    public static int QAPPCOMMAND_URLCOMMAND = 8;
    public static int QAPPCOMMAND_FILTER = 9;
    public static int QAPPCOMMAND_ACTIVE = 10;
    public static int QAPPCOMMAND_SEQUENCE = 11;
    public static int QAPPCOMMAND_FORCEUPDATE = 12;
    public static int QAPPCOMMAND_QAPPWEBID = 13;
    public static int QAPPCOMMAND_ICONQMOBILE = 14;
    public static int QAPPCOMMAND_REQUIRCONFIR = 15;
    public static int QAPPCOMMAND_EXECUTIOMODE = 16;
    public static int QAPPCOMMAND_SHOWINTOOLS = 17;
    public static int QAPPCOMMAND_NEEDEDPRIVIL = 18;
    public static int QAPPCOMMAND_COMQUAICOFIL = 19;
    public static int QAPPCOMMAND_COMQMOICOFIL = 20;

    /**
     * MAX_VARS equals the number of property indices and, together with BASE_VARS, sizes aVars in
     * SetMainFrm. BASE_COLLS is zero and is passed to SetNumColl, so the metadata declares no
     * child collections.
     */
    public static int MAX_VARS = 20;
    public static int BASE_VARS = 0;
    public static int BASE_COLLS = 0;

    /**
     * Full paths of the two icon files. setIconsFullpath builds them from the icon base path and
     * the COMQUAICOFIL and COMQMOICOFIL names, and prepareBlobs then tests whether those files
     * exist.
     */
    private IDVariant COMQUAICOFUL = new IDVariant(0, 5);
    private IDVariant COMQMOICOFUL = new IDVariant(0, 5);

    /**
     * Getters and setters go straight to the indexed slot, so a value set here is exactly what
     * OnValidate, OnEndTrans and restoreDefaults read back.
     */
    public IDVariant getIDQAPPCOMMAN() { return GetPropDirect(QAPPCOMMAND_IDQAPPCOMMAN); }
    public void setIDQAPPCOMMAN(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_IDQAPPCOMMAN, NewValue, false); }
    public IDVariant getGUID() { return GetPropDirect(QAPPCOMMAND_GUID); }
    public void setGUID(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_GUID, NewValue, false); }
    public IDVariant getCAPTIONITA() { return GetPropDirect(QAPPCOMMAND_CAPTIONITA); }
    public void setCAPTIONITA(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_CAPTIONITA, NewValue, false); }
    public IDVariant getCAPTIONENG() { return GetPropDirect(QAPPCOMMAND_CAPTIONENG); }
    public void setCAPTIONENG(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_CAPTIONENG, NewValue, false); }
    public IDVariant getKORDID() { return GetPropDirect(QAPPCOMMAND_KORDID); }
    public void setKORDID(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_KORDID, NewValue, false); }
    public IDVariant getICON() { return GetPropDirect(QAPPCOMMAND_ICON); }
    public void setICON(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_ICON, NewValue, false); }
    public IDVariant getDESTINATION() { return GetPropDirect(QAPPCOMMAND_DESTINATION); }
    public void setDESTINATION(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_DESTINATION, NewValue, false); }
    public IDVariant getURLCOMMAND() { return GetPropDirect(QAPPCOMMAND_URLCOMMAND); }
    public void setURLCOMMAND(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_URLCOMMAND, NewValue, false); }
    public IDVariant getFILTER() { return GetPropDirect(QAPPCOMMAND_FILTER); }
    public void setFILTER(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_FILTER, NewValue, false); }
    public IDVariant getACTIVE() { return GetPropDirect(QAPPCOMMAND_ACTIVE); }
    public void setACTIVE(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_ACTIVE, NewValue, false); }
    public IDVariant getSEQUENCE() { return GetPropDirect(QAPPCOMMAND_SEQUENCE); }
    public void setSEQUENCE(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_SEQUENCE, NewValue, false); }
    public IDVariant getFORCEUPDATE() { return GetPropDirect(QAPPCOMMAND_FORCEUPDATE); }
    public void setFORCEUPDATE(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_FORCEUPDATE, NewValue, false); }
    public IDVariant getQAPPWEBID() { return GetPropDirect(QAPPCOMMAND_QAPPWEBID); }
    public void setQAPPWEBID(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_QAPPWEBID, NewValue, false); }
    public IDVariant getICONQMOBILE() { return GetPropDirect(QAPPCOMMAND_ICONQMOBILE); }
    public void setICONQMOBILE(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_ICONQMOBILE, NewValue, false); }
    public IDVariant getREQUIRCONFIR() { return GetPropDirect(QAPPCOMMAND_REQUIRCONFIR); }
    public void setREQUIRCONFIR(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_REQUIRCONFIR, NewValue, false); }
    public IDVariant getEXECUTIOMODE() { return GetPropDirect(QAPPCOMMAND_EXECUTIOMODE); }
    public void setEXECUTIOMODE(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_EXECUTIOMODE, NewValue, false); }
    public IDVariant getSHOWINTOOLS() { return GetPropDirect(QAPPCOMMAND_SHOWINTOOLS); }
    public void setSHOWINTOOLS(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_SHOWINTOOLS, NewValue, false); }
    public IDVariant getNEEDEDPRIVIL() { return GetPropDirect(QAPPCOMMAND_NEEDEDPRIVIL); }
    public void setNEEDEDPRIVIL(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_NEEDEDPRIVIL, NewValue, false); }
    public IDVariant getCOMQUAICOFIL() { return GetPropDirect(QAPPCOMMAND_COMQUAICOFIL); }
    public void setCOMQUAICOFIL(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_COMQUAICOFIL, NewValue, false); }
    public IDVariant getCOMQMOICOFIL() { return GetPropDirect(QAPPCOMMAND_COMQMOICOFIL); }
    public void setCOMQMOICOFIL(IDVariant NewValue) { ChangePropDirect(QAPPCOMMAND_COMQMOICOFIL, NewValue, false); }

    public static void ImdbInit(IMDBObj IMDB) {
    }

    /**
     * Leaves MainFrm, IMDB and aVars unset until SetMainFrm runs.
     */
    public QappCommand() {
    }

    /**
     * A null main frame leaves the document unattached, so SetMainFrm must be called before any
     * method that uses MainFrm.
     */
    public QappCommand(MyWebEntryPoint w, IMDBObj imdb) {
        if (w != null) {
            SetMainFrm(w, imdb);
        }
    }

    @Override
    public void SetMainFrm(Object mainfrm, Object imdb) {
        // IMDBChanged is true when a database is given and either none is held yet or the new one
        // reports a larger DBSize. For example, with a held size of 10, a new size of 12 triggers
        // a refresh and a new size of 8 is ignored.
        boolean IMDBChanged = false;
        if(imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize())) IMDBChanged = true;

        // The main frame is stored only the first time. Later calls that bring a larger database
        // replace IMDB but keep the frame already held.
        if(MainFrm == null || IMDBChanged) {
            if(MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
            IMDB = (IMDBObj)imdb;

            // aVars is allocated and MyMDOInit.Initialize is run only once per instance, so
            // attaching again neither reallocates the values nor reinitializes them.
            if(aVars == null) {
                aVars = new IDVariant[MAX_VARS + BASE_VARS];
                MyMDOInit.Initialize(this);
            }
            // Each collection counted by the metadata receives the same frame and database as this
            // document.
            DOMDObj MD = GetMD();
            for(int i=1; i<=MD.GetNumColl(); i++) {
                IDCollection c = GetCollByIndex(i);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }
            // The base class is informed last, after this class's own fields and collections are
            // in place.
            super.SetMainFrm(mainfrm, imdb);
        }
    }

    public Object GetMainFrm() {
        return MainFrm;
    }

    /**
     * Returns null when unattached; AfterSQLQuery and OnGetNamedPropertyDefinition read
     * MainFrm.DocHelper directly instead of using this method.
     */
    public IDDocHelper GetDocHelper() {
        if(MainFrm != null)
            return MainFrm.DocHelper;
        else
            return null;
    }

    public Object GetIMDB() {
        return IMDB;

    }

    /**
     * Only flags the frame for a refresh, and does nothing when no frame is attached.
     */
    public void RefreshUI()
    {
        if(MainFrm != null)
            MainFrm.set_RefreshUI(true);
    }

    /**
     * GetModifiedList and GetSchemaCache return lists owned by the main frame, so documents
     * attached to the same frame share them. Both return null when unattached.
     */
    public LinkedList GetModifiedList() {
        if(MainFrm != null)
            return MainFrm.DOModifiedList;
        else
            return null;
    }

    public HashMap GetSchemaCache() {
        if(MainFrm != null)
            return MainFrm.SchemaCache;
        else
            return null;
    }

    /**
     * With Open true the connection comes from QualibusObject.DBO(), otherwise from GetDB(). Any
     * exception, including the one raised when no main frame is attached, falls back to the base
     * implementation.
     */
    @Override
    public IDConnection GetDBObj(boolean Open) {
        try {
            return Open
                ? MainFrm.QualibusObject.DBO()
                : MainFrm.QualibusObject.GetDB();
        } catch(Exception e) {
            return super.GetDBObj(Open);
        }
    }

    /**
     * Builds the metadata on the first call and returns the same object afterwards. The method is
     * synchronized so that two concurrent first calls cannot both build it, and later changes such
     * as SetPropertyConcept reach every instance.
     */
    public static synchronized DOMDObj GetDOMD_QappCommand() {
//  Lock Master Document Object for synchronized access
        if(MDOQappCommand != null) return MDOQappCommand;

        MDOQappCommand = new DOMDObj();
        DOMDObj MD = MDOQappCommand;
        DOMDProp MDP;

        MD.ObjTag = "QappCommand";
        MD.ObjGUID = "B8AC6D86-AE4A-4FC4-9345-706262A77A36";
        MD.UIName = "Qapp Command";
        MD.Services = 0;
        MD.BaseProps = 0;
        MD.BaseColls = 0;
        // Table, schema prefix and sequence for this document's rows; the sequence name matches
        // the counter key property declared below.
        MD.DBCode = "dbo.NGT_QAPPS_COMMANDS";
        MD.DBSchema = "QUnitTest.";
        MD.SequenceCode = "NGT_QAPPS_COMMANDS_ID_QAPP_COMMAND";
        MD.DBType = 256;

        // Two queries are registered. One checks that a row with the key exists, and the other
        // checks that the referenced application row exists. Their tokens reuse the property Names
        // IDQAPPCOMMAND and QappWebID that are set below.
        MD.AddQuery("17F13126-08DF-4D65-A4E5-3F173990B7AE","NGTQAPPSCOMMANDS_PK",
                "select 1 from dbo.NGT_QAPPS_COMMANDS where ID_QAPP_COMMAND=~~IDQAPPCOMMAND~~",
                "~~!IDQAPPCOMMAND~~=~~IDQAPPCOMMAND~~",
                1);
        MD.AddQuery("4FDDE092-785C-4061-BADE-FDAEF6B2AAC6","NGTQAPPSCOMMANDS_FKNGTQAPPSCOMMANDSNGTAPPLICAZIONI",
                "select 1 from NGT_APPLICAZIONI where ID_APPLICAZIONE=~~QappWebID~~",
                "NGT APPLICAZIONI\u00a7~~!QappWebID~~=~~QappWebID~~",
                3);        MD.SetNumProp(20);        MDP = new DOMDProp();
        // Every property block follows the same pattern: create a descriptor, register it under
        // its index constant, then set its identifiers, type, length and column code. MDP always
        // refers to the descriptor currently being filled.
        MD.SetProp(QAPPCOMMAND_IDQAPPCOMMAN, MDP);
        MDP.Index = QAPPCOMMAND_IDQAPPCOMMAN;
        MDP.ObjTag = "IDQAPPCOMMAN";
        MDP.Name = "IDQAPPCOMMAND";
        MDP.UIName = "ID QAPP COMMAND";
        MDP.GUID = "4486768F-91C8-430F-A70F-1A5D002A6876";
        MDP.Visible = true;
        MDP.DataType = 1;
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        MDP.DBCode = "ID_QAPP_COMMAND";
        // The key is a non-null counter column, and Create never sets it.
        MDP.PK = true;
        MDP.Nullable = false;
        MDP.Counter = true;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_GUID, MDP);
        MDP.Index = QAPPCOMMAND_GUID;
        MDP.ObjTag = "GUID";
        MDP.Name = "GUID";
        MDP.UIName = "GUID";
        MDP.GUID = "C00E806D-9B17-4BA6-9058-DB7CF770246C";
        MDP.Visible = true;
        MDP.DataType = 12;
        MDP.MaxLength = 36;
        MDP.vScale = 0;
        MDP.DBCode = "GUID";
        MDP.Nullable = false;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_CAPTIONITA, MDP);
        MDP.Index = QAPPCOMMAND_CAPTIONITA;
        MDP.ObjTag = "CAPTIONITA";
        MDP.Name = "CAPTIONITA";
        MDP.UIName = "CAPTION ITA";
        MDP.GUID = "73F8A84B-6BB6-4488-9C2E-38D4B97FDA1F";
        MDP.Visible = true;
        MDP.DataType = 5;
        MDP.MaxLength = 32;
        MDP.vScale = 0;
        MDP.DBCode = "CAPTION_ITA";
        // CAPTIONITA is the only property marked DescribeRow.
        MDP.DescribeRow = true;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_CAPTIONENG, MDP);
        MDP.Index = QAPPCOMMAND_CAPTIONENG;
        MDP.ObjTag = "CAPTIONENG";
        MDP.Name = "CAPTIONENG";
        MDP.UIName = "CAPTION ENG";
        MDP.GUID = "579077CE-A2FA-4450-A0EB-8B6A7D3830B1";
        MDP.Visible = true;
        MDP.DataType = 5;
        MDP.MaxLength = 32;
        MDP.vScale = 0;
        MDP.DBCode = "CAPTION_ENG";
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_KORDID, MDP);
        MDP.Index = QAPPCOMMAND_KORDID;
        MDP.ObjTag = "KORDID";
        MDP.Name = "KORDID";
        MDP.UIName = "KORD ID";
        MDP.GUID = "BD8B97FD-B9CF-4C4D-9E2F-4036FEFE5C08";
        MDP.Visible = true;
        // The Domain string is a flat list of label and value pairs, for example "Eventi" with 14
        // and "Altre Anagrafiche" with 22. OnValidate repeats these same pairs when it turns a
        // KORDID code into a module name for its messages.
        MDP.Domain = "\"ClientiFornitori\",\"5\",\"Personale\",\"7\","+
                "\"Messaggi\",\"10\",\"Rubrica\",\"9\",\"Documenti\",\"12\","+
                "\"Tabelle Documenti\",\"13\",\"Eventi\",\"14\",\"Modelli Eventi\",\"15\","+
                "\"Tabelle Eventi\",\"16\",\"Altre Anagrafiche\",\"22\","+
                "\"Interventi\",\"23\",\"Tabelle Altre Anagrafiche\",\"66\","+
                "\"Checklist\",\"28\",\"Progetti\",\"38\",\"Tabelle Progetti\",\"39\","+
                "\"Privati\",\"46\",\"Tabelle Personale\",\"62\","+
                "\"Tabelle ClientiFornitori\",\"63\",\"Funzioni\",\"6\",\"Tabelle Funzioni\",\"64\","+
                "\"Articoli\",\"4\",\"Tabelle Articoli\",\"65\",\"Tabelle Privati\",\"67\","+
                "\"Link\",\"68\",\"Cruscotti\",\"69\",\"Applications Manager\",\"1\","+
                "\"Tabelle Generali\",\"3\",\"Calendar\",\"43\",\"Organigrammi\",\"8\","+
                "\"Nuova Costante\",\"0\",\"Registrazione Progetti\",\"40\"";
        MDP.DataType = 1;
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        MDP.DBCode = "KORD_ID";
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_ICON, MDP);
        MDP.Index = QAPPCOMMAND_ICON;
        MDP.ObjTag = "ICON";
        MDP.Name = "ICON";
        MDP.UIName = "ICON";
        MDP.GUID = "0E62EECD-3C6F-4B11-BEED-61D80FF20E3F";
        MDP.Visible = true;
        MDP.DataType = 10;
        MDP.MaxLength = 9999;
        MDP.vScale = 0;
        MDP.DBCode = "ICON";
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_DESTINATION, MDP);
        MDP.Index = QAPPCOMMAND_DESTINATION;
        MDP.ObjTag = "DESTINATION";
        MDP.Name = "DESTINATION";
        MDP.UIName = "DESTINATION";
        MDP.GUID = "E568B4C5-CD4A-431B-9D39-6E51116CC3AE";
        MDP.Visible = true;
        // Destination codes are two letters, which matches MaxLength 2: IC, RC, TS and TA.
        // OnValidate checks only TS, TA and RC against lists of allowed modules.
        MDP.Domain = "\"impegno Calendar\",\"IC\",\"Riga di Collegamenti\",\"RC\"," +
                "\"Toolbar di Scheda\",\"TS\",\"Toolbar di Albero\",\"TA\"";
        MDP.DataType = 12;
        MDP.MaxLength = 2;
        MDP.vScale = 0;
        MDP.DBCode = "DESTINATION";
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_URLCOMMAND, MDP);
        MDP.Index = QAPPCOMMAND_URLCOMMAND;
        MDP.ObjTag = "URLCOMMAND";
        MDP.Name = "URLCOMMAND";
        MDP.UIName = "URL COMMAND";
        MDP.GUID = "38C1593E-D937-47AA-B7F9-11D20BAC8362";
        MDP.Visible = true;
        MDP.DataType = 5;
        MDP.MaxLength = 20;
        MDP.vScale = 0;
        MDP.DBCode = "URL_COMMAND";
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_FILTER, MDP);
        MDP.Index = QAPPCOMMAND_FILTER;
        MDP.ObjTag = "FILTER";
        MDP.Name = "FILTER";
        MDP.UIName = "FILTER";
        MDP.GUID = "B967D766-7945-4B27-AB71-4890D499B6AC";
        MDP.Visible = true;
        MDP.DataType = 5;
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        MDP.DBCode = "FILTER";
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_ACTIVE, MDP);
        MDP.Index = QAPPCOMMAND_ACTIVE;
        MDP.ObjTag = "ACTIVE";
        MDP.Name = "ACTIVE";
        MDP.UIName = "ACTIVE";
        MDP.GUID = "F68180B3-F390-412A-AAB4-FE0BD60DBC2B";
        MDP.Visible = true;
        MDP.DataType = 12;
        MDP.MaxLength = 1;
        MDP.vScale = 0;
        MDP.DBCode = "ACTIVE";
        // HasDefault is set here and on five other properties, and these six are exactly the
        // values that InitDefaults writes.
        MDP.HasDefault = true;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_SEQUENCE, MDP);
        MDP.Index = QAPPCOMMAND_SEQUENCE;
        MDP.ObjTag = "SEQUENCE";
        MDP.Name = "SEQUENCE";
        MDP.UIName = "SEQUENCE";
        MDP.GUID = "5C3274BF-3542-4AF1-98D7-E0564E89CD12";
        MDP.Visible = true;
        MDP.DataType = 1;
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        MDP.DBCode = "SEQUENCE";
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_FORCEUPDATE, MDP);
        MDP.Index = QAPPCOMMAND_FORCEUPDATE;
        MDP.ObjTag = "FORCEUPDATE";
        MDP.Name = "FORCEUPDATE";
        MDP.UIName = "FORCE UPDATE";
        MDP.GUID = "A26B9CC9-00F7-4C12-807F-33F9FDE09F82";
        MDP.Visible = true;
        MDP.DataType = 12;
        MDP.MaxLength = 1;
        MDP.vScale = 0;
        MDP.DBCode = "FORCE_UPDATE";
        MDP.HasDefault = true;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_QAPPWEBID, MDP);
        MDP.Index = QAPPCOMMAND_QAPPWEBID;
        MDP.ObjTag = "QAPPWEBID";
        MDP.Name = "QappWebID";
        MDP.UIName = "Qapp Web ID";
        MDP.GUID = "EFAD29E1-3AC7-43A9-9E55-AB13FB202396";
        MDP.Visible = true;
        MDP.DataType = 1;
        MDP.MaxLength = 10;
        MDP.vScale = 0;
        DOMDLinkedDoc DOC;
        // QappWebID links to QappWeb (NGT_APPLICAZIONI) through its ID property, using the FK query
        // declared above.
        MDP.LinkedDoc = DOC = new DOMDLinkedDoc("QappWeb",1);
        DOC.SetName("FKNGTQAPPSCOMMANDSNGTAPPLICAZIONI");
        DOC.SetLinkedProp(0,QappWeb.QAPPWEB_ID,QAPPCOMMAND_QAPPWEBID);
        MDP.DBCode = "ID_APPLICAZIONE";
        MDP.FK = true;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_ICONQMOBILE, MDP);
        MDP.Index = QAPPCOMMAND_ICONQMOBILE;
        MDP.ObjTag = "ICONQMOBILE";
        MDP.Name = "ICONQMOBILE";
        MDP.UIName = "ICON QMOBILE";
        MDP.GUID = "816295ED-77FD-4576-91B0-837D8E0D5BAB";
        MDP.Visible = true;
        MDP.DataType = 10;
        MDP.MaxLength = 9999;
        MDP.vScale = 0;
        MDP.DBCode = "ICON_QMOBILE";
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_REQUIRCONFIR, MDP);
        MDP.Index = QAPPCOMMAND_REQUIRCONFIR;
        MDP.ObjTag = "REQUIRCONFIR";
        // From here on, Name spells the word in full, while ObjTag keeps the shortened tag that
        // the index constants use.
        MDP.Name = "REQUIRECONFIRMATION";
        MDP.UIName = "REQUIRE CONFIRMATION";
        MDP.GUID = "64842625-0D3C-44B8-8585-9576C4023F18";
        MDP.Visible = true;
        MDP.DataType = 12;
        MDP.MaxLength = 1;
        MDP.vScale = 0;
        MDP.DBCode = "REQUIRE_CONFIRMATION";
        MDP.Nullable = false;
        MDP.HasDefault = true;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_EXECUTIOMODE, MDP);
        MDP.Index = QAPPCOMMAND_EXECUTIOMODE;
        MDP.ObjTag = "EXECUTIOMODE";
        MDP.Name = "EXECUTIONMODE";
        MDP.UIName = "EXECUTION MODE";
        MDP.GUID = "22190861-702E-4D95-8776-4BA7EF1C285B";
        MDP.Visible = true;
        // Execution modes are B, S and R. OnValidate forbids R for a command shown in tools unless
        // its module code is 43.
        MDP.Domain = "\"Browser\",\"B\",\"Silent No Refresh\",\"S\",\"Silent With Refresh\",\"R\"";
        MDP.DataType = 12;
        MDP.MaxLength = 1;
        MDP.vScale = 0;
        MDP.DBCode = "EXECUTION_MODE";
        MDP.Nullable = false;
        MDP.HasDefault = true;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_SHOWINTOOLS, MDP);
        MDP.Index = QAPPCOMMAND_SHOWINTOOLS;
        MDP.ObjTag = "SHOWINTOOLS";
        MDP.Name = "SHOWINTOOLS";
        MDP.UIName = "SHOW IN TOOLS";
        MDP.GUID = "7EB14B5A-44EF-4E7A-B8BC-CBD9EB9F1D33";
        MDP.Visible = true;
        MDP.DataType = 12;
        MDP.MaxLength = 1;
        MDP.vScale = 0;
        MDP.DBCode = "SHOW_IN_TOOLS";
        MDP.Nullable = false;
        MDP.HasDefault = true;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_NEEDEDPRIVIL, MDP);
        MDP.Index = QAPPCOMMAND_NEEDEDPRIVIL;
        MDP.ObjTag = "NEEDEDPRIVIL";
        MDP.Name = "NEEDEDPRIVILEGE";
        MDP.UIName = "NEEDED PRIVILEGE";
        MDP.GUID = "704FCC09-29FD-42AA-81E1-3B074E2A77C5";
        MDP.Visible = true;
        // Privilege codes are N or a digit from 1 to 5; InitDefaults starts the value at N.
        MDP.Domain = "\"None\",\"N\",\"Pers1\",\"1\",\"Pers2\",\"2\",\"Pers3\",\"3\","+
                "\"Pers4\",\"4\",\"Pers5\",\"5\"";
        MDP.DataType = 12;
        MDP.MaxLength = 1;
        MDP.vScale = 0;
        MDP.DBCode = "NEEDED_PRIVILEGE";
        MDP.Nullable = false;
        MDP.HasDefault = true;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_COMQUAICOFIL, MDP);
        MDP.Index = QAPPCOMMAND_COMQUAICOFIL;
        MDP.ObjTag = "COMQUAICOFIL";
        // The two icon file name properties carry no DBCode, unlike the other eighteen. Create
        // fills them, and setIconsFullpath reads them to find the files whose contents go into
        // ICON and ICONQMOBILE.
        MDP.Name = "CommandQualibusIconFilename";
        MDP.UIName = "Command Qualibus Icon Filename";
        MDP.GUID = "17280199-98CD-4D73-8C8F-5DE210A35B88";
        MDP.DataType = 5;
        MDP.MaxLength = 50;
        MDP.vScale = 0;
        MDP = new DOMDProp();
        MD.SetProp(QAPPCOMMAND_COMQMOICOFIL, MDP);
        MDP.Index = QAPPCOMMAND_COMQMOICOFIL;
        MDP.ObjTag = "COMQMOICOFIL";
        MDP.Name = "CommandQmobileIconFilename";
        MDP.UIName = "Command Qmobile Icon Filename";
        MDP.GUID = "90B9C63C-722A-4B8F-8C64-B9F9F5D7D702";
        MDP.DataType = 5;
        MDP.MaxLength = 50;
        MDP.vScale = 0;
        MD.SetNumColl(BASE_COLLS);
        return MDOQappCommand;
    }

    private static DOMDObj MDOQappCommand;

    /**
     * Each call runs IOTConnector.InitMetadata on the shared object with this document's main
     * frame before returning it.
     */
    public DOMDObj GetMD() {
        DOMDObj md = GetDOMD_QappCommand();
        IOTConnector.InitMetadata(GetMainFrm(), md);

        return md;
    }

    /**
     * Looks up the metadata of another class through MyMDOInit. On any exception it prints to
     * standard error and returns null, so callers must handle a null result.
     */
    public DOMDObj GetMD(String ClassName) {
        try {
            return MyMDOInit.GetMetaData(ClassName);
        } catch(Exception e) {
            System.err.println("[QappCommand.GetMD] Exception while computing MetaData: "+e);
            return null;
        }
    }

    /**
     * Tries MyMDOInit first and asks the main frame only when that returns null. The new document
     * is attached to this document's frame and database.
     */
    public IDDocument CreateDocument(String ClassName) {
        try {
            IDDocument d = MyMDOInit.CreateDocument(ClassName);
            if(d == null && MainFrm != null) d = MainFrm.CreateDocument(ClassName);
            d.SetMainFrm(MainFrm,IMDB);
            return d;
        } catch(Exception e) {
            System.err.println("[QappCommand.CreateDocument] Exception while creating document: "+e);
            return null;
        }
    }

    @Override
    public void InitDefaults() {
        // These are the properties marked HasDefault in the metadata. Each starts as "N" (the
        // execution mode as "B", Browser) before the base defaults are applied.
        setACTIVE(new IDVariant("N"));
        setFORCEUPDATE(new IDVariant("N"));
        setREQUIRCONFIR(new IDVariant("N"));
        setEXECUTIOMODE(new IDVariant("B"));
        setSHOWINTOOLS(new IDVariant("N"));
        setNEEDEDPRIVIL(new IDVariant("N"));

        super.InitDefaults();
    }

    @Override
    public void Init() throws Exception {
        // Defaults are written first, so MDOInit.Init works on a document whose defaulted
        // properties already hold N or B.
        InitDefaults();
        MDOInit.Init(this);
    }

    @Override
    public void SetPropByIndex(int Idx, IDVariant NewValue) {
        // Dispatches an index to its typed setter, so a subclass that overrides a setter is also
        // reached through this path. Indices outside 1 to 20 go to the base class.
        if(Idx == QAPPCOMMAND_IDQAPPCOMMAN) { setIDQAPPCOMMAN(NewValue); return; }
        if(Idx == QAPPCOMMAND_GUID) { setGUID(NewValue); return; }
        if(Idx == QAPPCOMMAND_CAPTIONITA) { setCAPTIONITA(NewValue); return; }
        if(Idx == QAPPCOMMAND_CAPTIONENG) { setCAPTIONENG(NewValue); return; }
        if(Idx == QAPPCOMMAND_KORDID) { setKORDID(NewValue); return; }
        if(Idx == QAPPCOMMAND_ICON) { setICON(NewValue); return; }
        if(Idx == QAPPCOMMAND_DESTINATION) { setDESTINATION(NewValue); return; }
        if(Idx == QAPPCOMMAND_URLCOMMAND) { setURLCOMMAND(NewValue); return; }
        if(Idx == QAPPCOMMAND_FILTER) { setFILTER(NewValue); return; }
        if(Idx == QAPPCOMMAND_ACTIVE) { setACTIVE(NewValue); return; }
        if(Idx == QAPPCOMMAND_SEQUENCE) { setSEQUENCE(NewValue); return; }
        if(Idx == QAPPCOMMAND_FORCEUPDATE) { setFORCEUPDATE(NewValue); return; }
        if(Idx == QAPPCOMMAND_QAPPWEBID) { setQAPPWEBID(NewValue); return; }
        if(Idx == QAPPCOMMAND_ICONQMOBILE) { setICONQMOBILE(NewValue); return; }
        if(Idx == QAPPCOMMAND_REQUIRCONFIR) { setREQUIRCONFIR(NewValue); return; }
        if(Idx == QAPPCOMMAND_EXECUTIOMODE) { setEXECUTIOMODE(NewValue); return; }
        if(Idx == QAPPCOMMAND_SHOWINTOOLS) { setSHOWINTOOLS(NewValue); return; }
        if(Idx == QAPPCOMMAND_NEEDEDPRIVIL) { setNEEDEDPRIVIL(NewValue); return; }
        if(Idx == QAPPCOMMAND_COMQUAICOFIL) { setCOMQUAICOFIL(NewValue); return; }
        if(Idx == QAPPCOMMAND_COMQMOICOFIL) { setCOMQMOICOFIL(NewValue); return; }
        super.SetPropByIndex(Idx, NewValue);
    }

    @Override
    public IDCollection GetCollByIndex(int Idx) {
        return super.GetCollByIndex(Idx);
    }

    public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment) {
    }

    @Override
    public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc) {
        String[] SqlText = new String[6];
        // No own query parts: fall back to the default value source
        if(SqlText[0] == null) {
            super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
            return;
        }
        StringBuffer SQL = new StringBuffer();
        for(int i = 0; i < 6; i++) {
            if(SqlText[i] != null) {
                SQL.append(SqlText[i]);
                // after the where part, let the document add its own conditions
                if(i == 2) {
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
                    if(AddWC.stringValue().length() > 0) {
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

    /**
     * Hands validation for the given reason to MDOInit; the rules specific to this class live in
     * OnValidate.
     */
    public void InternalValidate(int Reason, IDVariant bError)
    {
        MDOInit.InternalValidate(this, Reason, bError);
    }

    public String GetDBExpr(int PropIdx) {
        return "";
    }

    /**
     * These overloads pass null for the missing arguments. With no frame available and ClassName
     * set, the result is null.
     */
    public static QappCommand CreateQappCommand() {
        return CreateQappCommand(null,null);
    }
    public static QappCommand CreateQappCommand(Object mainfrm, Object imdb) {
        return CreateQappCommand(mainfrm,imdb,null);
    }

    public static QappCommand CreateQappCommand(Object mainfrm, Object imdb, Object mainfrmCF) {
        QappCommand newobj = null;
        if(ClassName == null)
            newobj = new QappCommand((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
        else
        {
            // The alternate frame is used only when the first one is null. If both are null and
            // ClassName is set, nothing is created.
            if(mainfrm == null)mainfrm = mainfrmCF;
            if(mainfrm != null) {
               IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
               // A name without a dot is created by the application itself. For "Comp.Cmd", the
               // component found from namespace "Comp" creates "Cmd".
               if(ClassName.lastIndexOf('.') == -1)
                   newobj = (QappCommand) app.CreateDocument(ClassName);
               else
                {
                    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if(cmp != null)
                        newobj = (QappCommand)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
                    else
                    {
                        // When no component matches the namespace, a message and the class name
                        // are logged and null is returned.
                        app.getDTTObj().AddMsg(1,"",191,
                            "CreateQappCommand","Can't find component "+CompNameSpace+" while handling QappCommand class factory");
                        app.getDTTObj().AddParameter("","","ClassName",ClassName);
                    }
                }
            }
        }
        return newobj;
    }

    /**
     * ClassName is static, so this setting affects every later CreateQappCommand call.
     */
    public static synchronized void SetClassName(String cn) {
        ClassName = cn;
    }

    /**
     * Locks only the one property descriptor, so concept changes on different properties do not
     * block each other. The change is visible to every instance because the metadata is shared.
     */
    public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
        DOMDObj MD = GetDOMD_QappCommand();
//  Lock Property MDO for synchronized access
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized(MPR) {
            MPR.Concept = Concept.stringValue();
        }
    }

    public WebForm Show(int OpenAs) {
        // get DOMD object for this Document
        DOMDObj MD = GetMD();

        // get Form/Control ClassName for this MDO
        // so we can call overridden method even
        // if we are extended
        IDVariant ClassName = new IDVariant(MD.FormName);
        OnShow(ClassName);

        // create Form/Control for this Document
        // passing it our instance to Show()
        if(ClassName.stringValue().length() > 0) {
            return WebForm.NewInstance((WebEntryPoint)GetMainFrm(),
                      (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
        } else {
            return null;
        }
    }

    public static boolean IsMyInstance(Object obj) {
        return obj instanceof QappCommand;
    }

    public static String GetClassName(boolean FullName)
    {
        // Example: with FullName false and Glb.ClassWithPackage true, "ElsaVel.QappCommand"
        // becomes "QappCommand".
        return FullName
          ? QappCommand.class.getName()
          : Glb.ClassWithPackage(QappCommand.class)
            ? QappCommand.class.getName().substring(QappCommand.class.getPackage().getName().length() + 1)
            : QappCommand.class.getName();
    }

    /**
     * MainFrm must be attached because it is dereferenced here. The query, its type, the record
     * set and the error are forwarded to the frame's DocHelper when one exists.
     */
    public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
        if(MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this, SQLQuery, Type, RecordSet, Error);
    }
    /**
     * Same pattern as AfterSQLQuery: MainFrm must be set, and the property name and definition go
     * to the DocHelper only when it is present.
     */
    public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition)
    {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.OnGetNamedPropertyDefinition(this, PropertyName, PropertyDefinition);
    }

    public void OnInit()
    {
        try
        {

            // When OnInit runs after InitDefaults, the command starts active with sequence 1, even
            // though the defaulted ACTIVE value is N.
            setACTIVE(new IDVariant("Y"));
            setSEQUENCE(new IDVariant(1L));

            // Writes a trace line in which the command key replaces |1.
            MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("Initializing QApp Command: |1"),
                    getIDQAPPCOMMAN()).stringValue(), 999, 2);
        }
        catch(Exception e)
        {
            // Errors go to the frame's error object instead of propagating to the caller.
            MainFrm.ErrObj.ProcError("QappCommand", "OnInit", e);
        }
    }
    public void OnEndTrans()
    {
        IDVariant v_QUALICOISPNG;
        IDVariant v_QMOBICOISPNG;
        try
        {

            // Valido il nome delle icone se sono definite. Deve prevedere estensione png
            if (getCOMQUAICOFIL().compareTo(new IDVariant(""), true) != 0) {
                v_QUALICOISPNG = null;
                v_QUALICOISPNG = new IDVariant(IDL
                        .Right(getCOMQUAICOFIL(), new IDVariant(3L))
                        .equals(new IDVariant("png"), true));
                if (!v_QUALICOISPNG.booleanValue()) {
                    // The throw lands in this method's own catch, which reports it and skips both
                    // the remaining check and prepareBlobs.
                    throw new Exception("0 - "
                            + "Icons must be png, qualibusIconFileName should be like 'name.png'");
                }
            }

            if (getCOMQMOICOFIL().compareTo(new IDVariant(""), true) != 0) {
                v_QMOBICOISPNG = null;
                v_QMOBICOISPNG = new IDVariant(IDL
                        .Right(getCOMQMOICOFIL(), new IDVariant(3L))
                        .equals(new IDVariant("png"), true));
                if (!v_QMOBICOISPNG.booleanValue()) {
                    throw new Exception("0 - "
                            + "Icons must be png, qmobileIconFileName should be like 'name.png'");
                }
            }
            // Imposto le BLOB di ICONA e ICONA QMOBILE
            prepareBlobs();
        }
        catch(Exception e)
        {
            MainFrm.ErrObj.ProcError("QappCommand", "OnEndTransaction", e);
        }
    }
    public void OnValidate(IDVariant Reason, IDVariant Error, IDVariant Skip)
    {
        IDVariant v_FILHASTHPRFO;
        IDVariant v_BACOOFKOANDE;
        try
        {

            // Validation rules
            if(IDL.Length(getURLCOMMAND()).compareTo(new IDVariant(20L), true) > 0)
            {
                AddDocError("URLCOMMAND must be shorter than 20 chars"); Error.set(new IDVariant(-1L));
            }

            // il filtro e' ammesso solo per Eventi (14) e Altre Anagrafiche (22)
            // e deve essere una lista di interi separati da punto e virgola
            if(getFILTER().compareTo(new IDVariant(), true) != 0)
            {
                // Only modules 22 and 14 accept a filter. Its syntax is checked by
                // Tools.ValidCharSeparatedListOfPositiveIntegers, with a semicolon as the
                // separator.
                if (getKORDID().equals(new IDVariant(22L), true) || getKORDID().equals(new IDVariant(14L), true)) {
                    v_FILHASTHPRFO = null;
                    v_FILHASTHPRFO = new IDVariant(
                            filterIsASemiColonSeparatedListOfIntegers());

                    if(!v_FILHASTHPRFO.booleanValue()) {
                        Error.set(new IDVariant(-1L));
                        AddDocError(IDL
                                .FormatMessage(
                                        new IDVariant(
                                                "Filter '|1' is not a semicolon separated list of integers >= 0, a correct one is '342;12;231'."),
                                        getFILTER()).stringValue());
                    }
                }
                else
                {
                    // Any other module gets an error that names it. For example, KORDID 5 with a
                    // filter yields "Filter is not supported in ClientiFornitori.", and a code
                    // missing from the chain gives an empty name.
                    Error.set(new IDVariant(-1L));
                    AddDocError(
                            IDL.FormatMessage(
                            new IDVariant(
                                    "Filter is not supported in |1."),
                                    getKORDID().equals(new IDVariant(5L)) ? new IDVariant("ClientiFornitori") :
                                    getKORDID().equals(new IDVariant(7L)) ? new IDVariant("Personale") :
                                    getKORDID().equals(new IDVariant(10L)) ? new IDVariant("Messaggi") :
                                    getKORDID().equals(new IDVariant(9L)) ? new IDVariant("Rubrica") :
                                    getKORDID().equals(new IDVariant(12L)) ? new IDVariant("Documenti") :
                                    getKORDID().equals(new IDVariant(13L)) ? new IDVariant("Tabelle Documenti") :
                                    getKORDID().equals(new IDVariant(14L)) ? new IDVariant("Eventi") :
                                    getKORDID().equals(new IDVariant(15L)) ? new IDVariant("Modelli Eventi") :
                                    getKORDID().equals(new IDVariant(16L)) ? new IDVariant("Tabelle Eventi") :
                                    getKORDID().equals(new IDVariant(22L)) ? new IDVariant("Altre Anagrafiche") :
                                    getKORDID().equals(new IDVariant(23L)) ? new IDVariant("Interventi") :
                                    getKORDID().equals(new IDVariant(66L)) ? new IDVariant("Tabelle Altre Anagrafiche") :
                                    getKORDID().equals(new IDVariant(28L)) ? new IDVariant("Checklist") :
                                    getKORDID().equals(new IDVariant(38L)) ? new IDVariant("Progetti") :
                                    getKORDID().equals(new IDVariant(39L)) ? new IDVariant("Tabelle Progetti") :
                                    getKORDID().equals(new IDVariant(46L)) ? new IDVariant("Privati") :
                                    getKORDID().equals(new IDVariant(62L)) ? new IDVariant("Tabelle Personale") :
                                    getKORDID().equals(new IDVariant(63L)) ? new IDVariant("Tabelle ClientiFornitori") :
                                    getKORDID().equals(new IDVariant(6L)) ? new IDVariant("Funzioni") :
                                    getKORDID().equals(new IDVariant(64L)) ? new IDVariant("Tabelle Funzioni") :
                                    getKORDID().equals(new IDVariant(4L)) ? new IDVariant("Articoli") :
                                    getKORDID().equals(new IDVariant(65L)) ? new IDVariant("Tabelle Articoli") :
                                    getKORDID().equals(new IDVariant(67L)) ? new IDVariant("Tabelle Privati") :
                                    getKORDID().equals(new IDVariant(68L)) ? new IDVariant("Link") :
                                    getKORDID().equals(new IDVariant(69L)) ? new IDVariant("Cruscotti") :
                                    getKORDID().equals(new IDVariant(1L)) ? new IDVariant("Applications Manager") :
                                    getKORDID().equals(new IDVariant(3L)) ? new IDVariant("Tabelle Generali") :
                                    getKORDID().equals(new IDVariant(43L)) ? new IDVariant("Calendar") :
                                    getKORDID().equals(new IDVariant(8L)) ? new IDVariant("Organigrammi") :
                                    getKORDID().equals(new IDVariant(0L)) ? new IDVariant("Nuova Costante") :
                                    getKORDID().equals(new IDVariant(40L)) ? new IDVariant("Registrazione Progetti") :
                                    new IDVariant()
                            ).stringValue());
                }
            }

            // verifico che il modulo (kord) sia ammesso per la destinazione del comando
            v_BACOOFKOANDE = new IDVariant(0,1);
            // TS allows modules 4, 22, 5, 12, 14, 38, 46, 6, 23, 7, 8 and 43. In this flag, -1
            // marks the module as not allowed and 0 marks it as allowed.
            if(getDESTINATION().equals(new IDVariant("TS"), true))
            {
                if(getKORDID().equals(new IDVariant(4L), true) ||
                        getKORDID().equals(new IDVariant(22L), true) ||
                        getKORDID().equals(new IDVariant(5L), true) ||
                        getKORDID().equals(new IDVariant(12L), true) ||
                        getKORDID().equals(new IDVariant(14L), true) ||
                        getKORDID().equals(new IDVariant(38L), true) ||
                        getKORDID().equals(new IDVariant(46L), true) ||
                        getKORDID().equals(new IDVariant(6L), true) ||
                        getKORDID().equals(new IDVariant(23L), true) ||
                        getKORDID().equals(new IDVariant(7L), true) ||
                        getKORDID().equals(new IDVariant(8L), true) ||
                        getKORDID().equals(new IDVariant(43L), true)) v_BACOOFKOANDE = new IDVariant(0L);
                else v_BACOOFKOANDE = new IDVariant(-1L);
            }
            else if(getDESTINATION().equals(new IDVariant("TA"), true))
            {
                // TA allows only codes 38 and 22.
                if(getKORDID().equals(new IDVariant(38L), true) || getKORDID().equals(new IDVariant(22L), true))
                { v_BACOOFKOANDE = new IDVariant(0L); }
                else { v_BACOOFKOANDE = new IDVariant(-1L); }
            }
            else if(getDESTINATION().equals(new IDVariant("RC"), true))
            {
                // RC allows the TS list without 12 and 43. So KORDID 12 fails with RC but passes
                // with TS.
                if(getKORDID().equals(new IDVariant(4L), true) || getKORDID().equals(new IDVariant(22L), true) ||
                        getKORDID().equals(new IDVariant(5L), true) || getKORDID().equals(new IDVariant(38L), true) ||
                        getKORDID().equals(new IDVariant(46L), true) || getKORDID().equals(new IDVariant(6L), true) ||
                        getKORDID().equals(new IDVariant(23L), true) || getKORDID().equals(new IDVariant(7L), true) ||
                        getKORDID().equals(new IDVariant(8L), true) || getKORDID().equals(new IDVariant(14L), true))
                { v_BACOOFKOANDE = new IDVariant(0L); }
                else { v_BACOOFKOANDE = new IDVariant(-1L); }
            }
            // For other destinations, such as IC, the flag keeps the value it was created with.
            // Example: RC with KORDID 12 reports "Module 'Documenti' is not supported for a
            // command with destination 'Riga di Collegamenti'."
            if(v_BACOOFKOANDE.booleanValue())
            {
                Error.set(new IDVariant(-1L));
                AddDocError(IDL.FormatMessage(new IDVariant("Module '|1' is not supported for a command with destination '|2'."),
                        (getKORDID().equals(new IDVariant(5L)) ? new IDVariant("ClientiFornitori") :
                        getKORDID().equals(new IDVariant(7L)) ? new IDVariant("Personale") :
                        getKORDID().equals(new IDVariant(10L)) ? new IDVariant("Messaggi") :
                        getKORDID().equals(new IDVariant(9L)) ? new IDVariant("Rubrica") :
                        getKORDID().equals(new IDVariant(12L)) ? new IDVariant("Documenti") :
                        getKORDID().equals(new IDVariant(13L)) ? new IDVariant("Tabelle Documenti") :
                        getKORDID().equals(new IDVariant(14L)) ? new IDVariant("Eventi") :
                        getKORDID().equals(new IDVariant(15L)) ? new IDVariant("Modelli Eventi") :
                        getKORDID().equals(new IDVariant(16L)) ? new IDVariant("Tabelle Eventi") :
                        getKORDID().equals(new IDVariant(22L)) ? new IDVariant("Altre Anagrafiche") :
                        getKORDID().equals(new IDVariant(23L)) ? new IDVariant("Interventi") :
                        getKORDID().equals(new IDVariant(66L)) ? new IDVariant("Tabelle Altre Anagrafiche") :
                        getKORDID().equals(new IDVariant(28L)) ? new IDVariant("Checklist") :
                        getKORDID().equals(new IDVariant(38L)) ? new IDVariant("Progetti") :
                        getKORDID().equals(new IDVariant(39L)) ? new IDVariant("Tabelle Progetti") :
                        getKORDID().equals(new IDVariant(46L)) ? new IDVariant("Privati") :
                        getKORDID().equals(new IDVariant(62L)) ? new IDVariant("Tabelle Personale") :
                        getKORDID().equals(new IDVariant(63L)) ? new IDVariant("Tabelle ClientiFornitori") :
                        getKORDID().equals(new IDVariant(6L)) ? new IDVariant("Funzioni") :
                        getKORDID().equals(new IDVariant(64L)) ? new IDVariant("Tabelle Funzioni") :
                        getKORDID().equals(new IDVariant(4L)) ? new IDVariant("Articoli") :
                        getKORDID().equals(new IDVariant(65L)) ? new IDVariant("Tabelle Articoli") :
                        getKORDID().equals(new IDVariant(67L)) ? new IDVariant("Tabelle Privati") :
                        getKORDID().equals(new IDVariant(68L)) ? new IDVariant("Link") :
                        getKORDID().equals(new IDVariant(69L)) ? new IDVariant("Cruscotti") :
                        getKORDID().equals(new IDVariant(1L)) ? new IDVariant("Applications Manager") :
                        getKORDID().equals(new IDVariant(3L)) ? new IDVariant("Tabelle Generali") :
                        getKORDID().equals(new IDVariant(43L)) ? new IDVariant("Calendar") :
                        getKORDID().equals(new IDVariant(8L)) ? new IDVariant("Organigrammi") :
                        getKORDID().equals(new IDVariant(0L)) ? new IDVariant("Nuova Costante") :
                        getKORDID().equals(new IDVariant(40L)) ? new IDVariant("Registrazione Progetti") :
                        new IDVariant()),
                        (getDESTINATION().equals(new IDVariant("IC")) ? new IDVariant("impegno Calendar") :
                        getDESTINATION().equals(new IDVariant("RC")) ? new IDVariant("Riga di Collegamenti") :
                        getDESTINATION().equals(new IDVariant("TS")) ? new IDVariant("Toolbar di Scheda") :
                        getDESTINATION().equals(new IDVariant("TA")) ? new IDVariant("Toolbar di Albero") :
                        new IDVariant())
                    ).stringValue());
            }

            if(getSHOWINTOOLS().equals(new IDVariant("Y"), true))
            {
                // Showing in tools requires DESTINATION TS; the message refers to that destination
                // as ToolbarDiScheda.
                if(getDESTINATION().compareTo(new IDVariant("TS"), true) != 0)
                {
                    Error.set(new IDVariant(-1L));
                    AddDocError("'SHOWINTOOLS' is supported only for Commands with DESTINATION 'ToolbarDiScheda'.");
                }

                // With tools shown, mode R is accepted only in module 43. KORDID 14 with R fails,
                // while 43 with R passes.
                if(getKORDID().compareTo(new IDVariant(43L), true) != 0 && getEXECUTIOMODE().equals(new IDVariant("R"), true))
                {
                    Error.set(new IDVariant(-1L));
                    AddDocError("ExecutionMode 'SilentWithRefresh' is not supported for a command with ShowInTools defined in a module differenct than Calendar, consider using 'SilentNoRefresh' instead.");
                }
            }
        }
        catch(Exception e)
        {
            MainFrm.ErrObj.ProcError("QappCommand", "OnValidate", e);
        }
    }
    /**
     * Builds and ends a new command in one call. Any failure is reported through the given frame's
     * error object, and null is returned.
     */
    public static QappCommand Create(IDVariant commandGUID, IDVariant captionITA, IDVariant captionENG, IDVariant kordApp, IDVariant destination, IDVariant urlCommand, IDVariant qualibusIconFilename, IDVariant qmobileIconFilename, IDVariant showInTools, IDVariant executionMode, IDVariant requireConfirmation, IDVariant neededPrivilege, IDVariant sequence, IDVariant Filter, MyWebEntryPoint MainFrm, IMDBObj IMDB)
    {
        QappCommand v_QC;
        try
        {

            v_QC = null;

            v_QC = new QappCommand(MainFrm, IMDB);

            // Init runs before the setters, so the arguments overwrite the defaults. ACTIVE,
            // FORCEUPDATE and QAPPWEBID are not among the arguments and keep whatever Init left.
            v_QC.Init();
            v_QC.setGUID((new IDVariant(commandGUID)));
            v_QC.setCAPTIONITA((new IDVariant(captionITA)));
            v_QC.setCAPTIONENG((new IDVariant(captionENG)));
            v_QC.setKORDID((new IDVariant(kordApp)));
            v_QC.setDESTINATION((new IDVariant(destination)));
            // The two boolean arguments become Y or N. URLCOMMAND is upper-cased, so "open" is
            // stored as "OPEN".
            v_QC.setSHOWINTOOLS((showInTools.booleanValue() ? new IDVariant("Y") : new IDVariant("N")));
            v_QC.setURLCOMMAND(IDL.Upper(urlCommand));
            v_QC.setSEQUENCE(new IDVariant(sequence));
            v_QC.setFILTER(new IDVariant(Filter));
            v_QC.setCOMQUAICOFIL(new IDVariant(qualibusIconFilename));
            v_QC.setCOMQMOICOFIL(new IDVariant(qmobileIconFilename));
            v_QC.setEXECUTIOMODE(new IDVariant(executionMode));
            v_QC.setNEEDEDPRIVIL(new IDVariant(neededPrivilege));
            v_QC.setREQUIRCONFIR((requireConfirmation.booleanValue() ? new IDVariant("Y") : new IDVariant("N")));

            // EndTrans is called only after every property has been set, so any end-of-transaction
            // handling sees the complete command.
            v_QC.EndTrans();

            return v_QC;
        }
        catch(Exception e)
        {
            MainFrm.ErrObj.ProcError("QappCommand", "Create", e);
            return null;
        }
    }
    /**
     * Computes the full paths first, then loads each icon file into its blob property only if the
     * file exists. A missing file leaves ICON or ICONQMOBILE as it was. Returns 0, or -1 after
     * reporting an exception.
     */
    private int prepareBlobs()
    {
        int ReturnStatus = 0;
        try
        {

            setIconsFullpath();

            if (VBFiles.FileExists(COMQUAICOFUL)) {
                setICON(Glb.LoadBlob(MainFrm, COMQUAICOFUL));
            }

            if (VBFiles.FileExists(COMQMOICOFUL)) {
                setICONQMOBILE(Glb.LoadBlob(MainFrm, COMQMOICOFUL));
            }

            return ReturnStatus;
        }
        catch(Exception e)
        {
            MainFrm.ErrObj.ProcError("QappCommand", "prepareBlobs", e);
            return -1;
        }
    }
    private int setIconsFullpath()
    {
        int ReturnStatus = 0;
        IDVariant v_BASEPATH;
        try
        {

            v_BASEPATH = null;

            // Requires the frame's QAPPWEB document. If reading the base path throws, the error is
            // reported, -1 is returned and the two path fields keep their previous values.
            v_BASEPATH = MainFrm.QAPPWEB.getIconsBasePath();

            // IDL.Add combines the base path with each icon file name, and the results are stored
            // in the path fields that prepareBlobs tests.
            COMQUAICOFUL = IDL.Add(v_BASEPATH, getCOMQUAICOFIL());
            COMQMOICOFUL = IDL.Add(v_BASEPATH, getCOMQMOICOFIL());

            return ReturnStatus;
        }
        catch(Exception e)
        {
            MainFrm.ErrObj.ProcError("QappCommand", "setIconsFullpath", e);
            return -1;
        }
    }
    /**
     * Finds the command with the same GUID in the frame's QAPPCOMMANDS collection and copies its
     * captions, module, icons, destination, URL, filter, flags, privilege and sequence onto this
     * one. It then sets FORCEUPDATE to N and saves. The first GUID match wins, and with no match
     * it returns 0 without changing anything. Icon file names, QAPPWEBID, ACTIVE and the key are
     * not copied.
     */
    public int restoreDefaults()
    {
        int ReturnStatus = 0;
        QappCommand v_FOUNDCOMMAND;
        try
        {

            v_FOUNDCOMMAND = null;

            for (ListIterator L2 = MainFrm.QAPPCOMMANDS.GetLoopCollection().listIterator(); L2.hasNext(); ) {
                QappCommand C2_QAPPCOMMANDS = (QappCommand)L2.next();

                if(C2_QAPPCOMMANDS.getGUID().equals(getGUID(), true))
                { v_FOUNDCOMMAND = C2_QAPPCOMMANDS; break; }
            }

            if(v_FOUNDCOMMAND == null) return 0;

            setCAPTIONITA(v_FOUNDCOMMAND.getCAPTIONITA());
            setCAPTIONENG(v_FOUNDCOMMAND.getCAPTIONENG());
            setKORDID(v_FOUNDCOMMAND.getKORDID());
            setICON(v_FOUNDCOMMAND.getICON());
            setICONQMOBILE(v_FOUNDCOMMAND.getICONQMOBILE());
            setDESTINATION(v_FOUNDCOMMAND.getDESTINATION());
            setURLCOMMAND(v_FOUNDCOMMAND.getURLCOMMAND());
            setFILTER(v_FOUNDCOMMAND.getFILTER());
            setREQUIRCONFIR(v_FOUNDCOMMAND.getREQUIRCONFIR());
            setEXECUTIOMODE(v_FOUNDCOMMAND.getEXECUTIOMODE());
            setSHOWINTOOLS(v_FOUNDCOMMAND.getSHOWINTOOLS());
            setNEEDEDPRIVIL(v_FOUNDCOMMAND.getNEEDEDPRIVIL());
            setSEQUENCE(v_FOUNDCOMMAND.getSEQUENCE());
            setFORCEUPDATE((new IDVariant("N")));

            // The restored values are saved immediately, so the caller does not need to save
            // separately.
            SaveToDB();

            return ReturnStatus;
        }
        catch(Exception e)
        {
            MainFrm.ErrObj.ProcError("QappCommand", "restoreDefaults", e);
            return -1;
        }
    }
    /**
     * Returns false after reporting the error when the helper throws, so OnValidate treats such a
     * filter as invalid.
     */
    private boolean filterIsASemiColonSeparatedListOfIntegers()
    {
        try
        {

            return Tools.ValidCharSeparatedListOfPositiveIntegers(getFILTER(), new IDVariant(";"), MainFrm, IMDB);
        }
        catch(Exception e)
        {
            MainFrm.ErrObj.ProcError("QappCommand", "filterIsASemiColonSeparatedListOfIntegers", e);
            return false;
        }
    }
    /**
     * Gathers this document's errors into a Collection and joins them in order with " - " through
     * Tools.Concatenate. Indices run from 0 to Count minus 1. When there are no errors, the
     * variant created at the start is returned unchanged.
     */
    private IDVariant getErrorMessages()
    {
        IDVariant v_ERRORS;
        Collection C;
        IDVariant I;
        try
        {

            v_ERRORS = new IDVariant(0,5);

            C = null;

            C = new Collection();

            GetDocErrors(C.GetNative());

            for(I = new IDVariant(0,1); I.compareTo(new IDVariant(C.Count()), true) < 0; I = IDL.Add(I, new IDVariant(1L)))
            {
                v_ERRORS = Tools.Concatenate(v_ERRORS, new IDVariant(C.GetString(I.intValue())), new IDVariant(" - "), MainFrm, IMDB);
            }

            return v_ERRORS;
        }
        catch(Exception e)
        {
            MainFrm.ErrObj.ProcError("QappCommand", "getErrorMessages", e);
            return new IDVariant();
        }
    }
    /**
     * Runs Validate and, when it fails, throws a single exception such as "Command OPEN - Errors:
     * URLCOMMAND must be shorter than 20 chars", built from URLCOMMAND and the joined messages.
     * The method's own catch reports it and returns -1; otherwise the method returns 0.
     */
    public int generateReadableExceptions()
    {
        int ReturnStatus = 0;
        IDVariant v_VALIDDOCUMEN;
        IDVariant v_DOCUMEERRORS;
        IDVariant v_EXCEPTMESSAG;
        try
        {

            v_VALIDDOCUMEN = null;

            v_VALIDDOCUMEN = new IDVariant(Validate());

            if(!v_VALIDDOCUMEN.booleanValue())
            {
                v_DOCUMEERRORS = null;

                v_DOCUMEERRORS = getErrorMessages();

                v_EXCEPTMESSAG = null;

                v_EXCEPTMESSAG = IDL.FormatMessage(new IDVariant("Command |1 - Errors: |2"), getURLCOMMAND(), v_DOCUMEERRORS);
                throw new Exception("0 - " + v_EXCEPTMESSAG);

            }

            return ReturnStatus;
        }
        catch(Exception e)
        {
            MainFrm.ErrObj.ProcError("QappCommand", "generateReadableExceptions", e);
            return -1;
        }
    }

}
