/*
 * Maps one row of the CDATA_HIST_FLOAT_VALUES table to a document with five indexed properties,
 * read and written through GetPropDirect and ChangePropDirect using the index constants below. The
 * table, column, key and link metadata is built once in GetDOMD_CDHistFloatValueOLD and shared by
 * every instance, while GetMD passes it through IOTConnector for the current main frame on each
 * call. An instance must be attached to an entry point through SetMainFrm, either from the
 * constructor or later, before its property array exists and before the helper, modified-list and
 * schema-cache lookups return anything but null. New instances come from the static factory, which
 * builds this class directly unless SetClassName has registered a replacement, in which case the
 * application or a component creates it.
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

public class CDHistFloatValueOLD extends com.progamma.doc.IDDocument
    {
      /**
       * Assigned only while it is still null, so once a frame is attached later SetMainFrm calls
       * never replace it.
       */
      private MyWebEntryPoint  MainFrm;
      /**
       * Replaced whenever SetMainFrm receives a non-null IMDB object that reports a larger DBSize
       * than the current one.
       */
      private IMDBObj   IMDB;
      /**
       * Null means the factory instantiates this class itself; a non-null value, set through
       * SetClassName, routes creation through the application or a component.
       */
      private static String ClassName = null;

      /**
       * One-based property indexes; they match the SetProp slots in the metadata and the dispatch
       * in SetPropByIndex.
       */
      public static int CDHISFLOVAOL_IDCDHISFLOVA = 1;
      public static int CDHISFLOVAOL_IDCDATHISLIS = 2;
      public static int CDHISFLOVAOL_IDCDATAFLD = 3;
      public static int CDHISFLOVAOL_DATA = 4;
      public static int CDHISFLOVAOL_IDDOMANDE = 5;
      /**
       * MAX_VARS plus BASE_VARS sizes the aVars array that SetMainFrm allocates.
       */
      public static int MAX_VARS = 5;
      public static int BASE_VARS = 0;
      public static int BASE_COLLS = 0;

      /**
       * Lazily built metadata cache; it stays null until the first GetDOMD_CDHistFloatValueOLD
       * call.
       */
      private static DOMDObj MDOCDHistFloatValueOLD;

      public IDVariant getIDCDHISFLOVA()
        {
          return this.GetPropDirect (CDHISFLOVAOL_IDCDHISFLOVA);
        }

      public void setIDCDHISFLOVA(IDVariant NewValue)
        {
          this.ChangePropDirect (CDHISFLOVAOL_IDCDHISFLOVA, NewValue, false);
        }

      public IDVariant getIDCDATHISLIS()
        {
          return this.GetPropDirect (CDHISFLOVAOL_IDCDATHISLIS);
        }

      public void setIDCDATHISLIS(IDVariant NewValue)
        {
          this.ChangePropDirect (CDHISFLOVAOL_IDCDATHISLIS, NewValue, false);
        }

      public IDVariant getIDCDATAFLD()
        {
          return this.GetPropDirect (CDHISFLOVAOL_IDCDATAFLD);
        }

      public void setIDCDATAFLD(IDVariant NewValue)
        {
          this.ChangePropDirect (CDHISFLOVAOL_IDCDATAFLD, NewValue, false);
        }

      public IDVariant getDATA()
        {
          return this.GetPropDirect (CDHISFLOVAOL_DATA);
        }

      public void setDATA(IDVariant NewValue)
        {
          this.ChangePropDirect (CDHISFLOVAOL_DATA, NewValue, false);
        }

      public IDVariant getIDDOMANDE()
        {
          return this.GetPropDirect (CDHISFLOVAOL_IDDOMANDE);
        }

      public void setIDDOMANDE(IDVariant NewValue)
        {
          this.ChangePropDirect (CDHISFLOVAOL_IDDOMANDE, NewValue, false);
        }

      public static void ImdbInit(IMDBObj IMDB) {
      }

      /**
       * Leaves the document detached; SetMainFrm must be called before properties are used,
       * because aVars is only allocated there.
       */
      public CDHistFloatValueOLD()
      {
      }

      public CDHistFloatValueOLD ( MyWebEntryPoint w, IMDBObj imdb)
        {
          super ();
          // A null entry point skips attachment entirely, so the IMDB argument is ignored as well.
          if (w != null)
              this.SetMainFrm (w,imdb);
        }

      /**
       * For example, after a first call with frame F and an IMDB of size 10, a call with frame G
       * and size 12 keeps F, switches to the new IMDB and updates the collections, while a call
       * with size 8 or a null IMDB changes nothing.
       */
      public void SetMainFrm(Object mainfrm, Object imdb)
        {
          // True when a non-null IMDB is offered and either none is held yet or the offered one
          // reports a larger DBSize.
          boolean IMDBChanged = (imdb != null && (this.IMDB == null || ((IMDBObj) imdb ).DBSize() > this.IMDB.DBSize()));
          if (this.MainFrm == null || IMDBChanged)
            {
              if (this.MainFrm == null)
                  this.MainFrm = (MyWebEntryPoint) mainfrm;
              this.IMDB = (IMDBObj) imdb;
              // Allocating only once means re-attaching to a larger IMDB keeps the property values
              // already stored.
              if (aVars == null)
                {
                  this.aVars = new IDVariant[MAX_VARS + BASE_VARS];
                  MyMDOInit.Initialize(this);
                }
              DOMDObj MD = this.GetMD();
              // Pushes the frame and IMDB into every child collection; the static metadata
              // declares zero collections, so this is a no-op unless that count changes.
              for (int i = 1; i <= MD.GetNumColl(); i++)
                {
                  com.progamma.doc.IDCollection c = this.GetCollByIndex(i);
                  c.set_MainFrm(MainFrm);
                  c.set_imdb (imdb);
                }
              // Runs after the local fields are set, so the base class sees the same frame and
              // IMDB.
              super.SetMainFrm(mainfrm,imdb);
            }
        }

      public Object GetMainFrm()
        {
          return this.MainFrm;
        }

      /**
       * Returns null while detached, and callers must allow for that.
       */
      public IDDocHelper GetDocHelper()
        {
          if (this.MainFrm != null)
              return this.MainFrm.DocHelper;
          else
              return null;
        }

      public Object GetIMDB()
        {
          return this.IMDB;
        }

      public void RefreshUI()
        {
          if (this.MainFrm != null)
            {   
              this.MainFrm.set_RefreshUI(true);
            }
        }

      public LinkedList GetModifiedList()
        {
          if (this.MainFrm != null)
              return this.MainFrm.DOModifiedList;
          else
              return null;
        }

      public HashMap GetSchemaCache()
        {
          if (this.MainFrm != null)
              return this.MainFrm.SchemaCache;
          else
              return null;
        }

      /**
       * Open chooses DBO() over GetDB(); any exception, including a detached MainFrm or a missing
       * QualibusObject, falls back to the base implementation.
       */
      public IDConnection GetDBObj(boolean Open)
        {
          try
          {
              return (Open ? MainFrm.QualibusObject.DBO() : MainFrm.QualibusObject.GetDB());
          }
          catch (Exception e)
          {
              return super.GetDBObj(Open);
          }
        }

      /**
       * Synchronized so that concurrent first calls build the shared metadata only once; later
       * calls return the cached object.
       */
      public synchronized static com.progamma.doc.DOMDObj GetDOMD_CDHistFloatValueOLD()
        {
          if (MDOCDHistFloatValueOLD != null)
              return MDOCDHistFloatValueOLD;

          DOMDObj MDO = MDOCDHistFloatValueOLD = new DOMDObj();
          MDO.ObjTag = "CDHistFloatValueOLD";
          MDO.ObjGUID = "B506EE93-6424-4B3A-9638-391BEAC45162";
          MDO.UIName = "CD Hist Float Value OLD";
          MDO.Services = 0;
          MDO.BaseProps = 0;
          MDO.BaseColls = 0;

          // The sequence named here supplies values for the counter key, property 1.
          MDO.DBCode = "CDATA_HIST_FLOAT_VALUES";
          MDO.DBSchema = "QUnitTest..";
          MDO.SequenceCode = "CDATA_HIST_FLOAT_VALUES_ID_CDATA_HIST_FLOAT_VALUES";
          MDO.DBType = 256;

          // Three check queries: the primary key and the two foreign keys; the ~~…~~ placeholders
          // use the property Name values such as IDCDHistFloatValue and IDCDATAHISTLIST, not the
          // ObjTag values.
          MDO.AddQuery("3FD4200B-9433-4D9E-A192-11D2D231BC06","CDATAHISTFLOATVALUES_PK","select 1 from CDATA_HIST_FLOAT_VALUES where ID_CDATA_HIST_FLOAT_VALUES=~~IDCDHistFloatValue~~","~~!IDCDHistFloatValue~~=~~IDCDHistFloatValue~~",1);
          MDO.AddQuery("A3B565B2-4DED-47E7-8F67-6C540E2DBFFB","CDATAHISTFLOATVALUES_FK_CDATA_HIST_FLOAT_VALUES_ID_CDATA_FLD","select 1 from CDATA_FIELDS where ID_CDATA_FLD=~~IDCDATAFLD~~","Cdata Field Info\u00a7~~!IDCDATAFLD~~=~~IDCDATAFLD~~",3);
          MDO.AddQuery("3B4DAB8A-122C-4F2E-9616-D0173622CD64","CDATAHISTFLOATVALUES_FK_CDATA_HIST_FLOAT_VALUES_ID_CDATA_HIST_LIST","select 1 from CDATA_HIST_LIST where ID_CDATA_HIST_LIST=~~IDCDATAHISTLIST~~","CD Hist List\u00a7~~!IDCDATAHISTLIST~~=~~IDCDATAHISTLIST~~",3);

          // Number of properties:
          MDO.SetNumProp(5);

          // Property 1 is the non-nullable counter primary key mapped to
          // ID_CDATA_HIST_FLOAT_VALUES.
          DOMDProp MDP = new DOMDProp();
          MDO.SetProp(1, MDP);
          MDP.Index = 1;
          MDP.ObjTag = "IDCDHISFLOVA";
          MDP.Name = "IDCDHistFloatValue";
          MDP.UIName = "ID CD Hist Float Value";
          MDP.GUID = "38F9373C-25B8-4BC0-920E-351F220F817E";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "ID_CDATA_HIST_FLOAT_VALUES";
          MDP.PK = true;
          MDP.Nullable = false;
          MDP.Counter = true;
          MDP = new DOMDProp();
          MDO.SetProp(2, MDP);
          MDP.Index = 2;
          MDP.ObjTag = "IDCDATHISLIS";
          MDP.Name = "IDCDATAHISTLIST";
          MDP.UIName = "ID CDATA HIST LIST";
          MDP.GUID = "3CA992A5-8237-4686-A895-6071CF12F6E6";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          // Links this column to the CDHistListOLD document through the named foreign key.
          DOMDLinkedDoc DOC = new DOMDLinkedDoc("CDHistListOLD",1);
          MDP.LinkedDoc = DOC;
          DOC.SetName("FK_CDATA_HIST_FLOAT_VALUES_ID_CDATA_HIST_LIST");
          // This pairs CDHistListOLD's IDCDATHISLIS property with this document's IDCDATHISLIS, as
          // link pair 0.
          DOC.SetLinkedProp(0,CDHistListOLD.CDHISTLISOLD_IDCDATHISLIS,CDHISFLOVAOL_IDCDATHISLIS);
          MDP.DBCode = "ID_CDATA_HIST_LIST";
          MDP.FK = true;
          MDP.Nullable = false;
          MDP = new DOMDProp();
          MDO.SetProp(3, MDP);
          MDP.Index = 3;
          MDP.ObjTag = "IDCDATAFLD";
          MDP.Name = "IDCDATAFLD";
          MDP.UIName = "ID CDATA FLD";
          MDP.GUID = "CBABED0A-1777-4250-B781-E5E340920F03";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          DOC = new DOMDLinkedDoc("CdataFieldInfo",1);
          MDP.LinkedDoc = DOC;
          DOC.SetName("FK_CDATA_HIST_FLOAT_VALUES_ID_CDATA_FLD");
          // Pairs CdataFieldInfo's IDCDATAFLD property with this document's IDCDATAFLD as link
          // pair 0.
          DOC.SetLinkedProp(0,CdataFieldInfo.CDATFIELINFO_IDCDATAFLD,CDHISFLOVAOL_IDCDATAFLD);
          MDP.DBCode = "ID_CDATA_FLD";
          MDP.FK = true;
          MDP.Nullable = false;
          MDP = new DOMDProp();
          MDO.SetProp(4, MDP);
          MDP.Index = 4;
          MDP.ObjTag = "DATA";
          MDP.Name = "DATA";
          MDP.UIName = "DATA";
          MDP.GUID = "5DDCC035-027F-4602-8C22-83C01DE64344";
          MDP.Visible = true;
          // DATA allows 19 digits with 4 after the decimal point; unlike properties 1 to 3, its
          // PK, FK and Nullable flags are left at the DOMDProp defaults.
          MDP.DataType = 3;
          MDP.MaxLength = 19;
          MDP.vScale = 4;
          MDP.DBCode = "DATA";
          MDP = new DOMDProp();
          MDO.SetProp(5, MDP);
          MDP.Index = 5;
          MDP.ObjTag = "IDDOMANDE";
          MDP.Name = "IDDOMANDE";
          MDP.UIName = "ID DOMANDE";
          MDP.GUID = "1FFAD602-6CAB-4EF1-AEF9-2A27B2282CDA";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          // IDDOMANDE has a column but no linked document and no FK flag, so no foreign key check
          // covers it.
          MDP.DBCode = "ID_DOMANDE";

          MDO.SetNumColl(0);

          return MDO;
        }

      /**
       * InitMetadata runs on every call with the current frame, which may still be null on a
       * detached document.
       */
      public com.progamma.doc.DOMDObj GetMD()
        {
          DOMDObj MD = GetDOMD_CDHistFloatValueOLD();
          IOTConnector.InitMetadata(this.GetMainFrm(), MD);
          return MD;
        }
      /**
       * Failures are logged to standard error and reported as null rather than thrown.
       */
      public com.progamma.doc.DOMDObj GetMD(String ClassName)
        {
          try
          {
              return MyMDOInit.GetMetaData(ClassName);
          }
          catch (Exception e)
          {
              System.err.println("[CDHistFloatValueOLD.GetMD] Exception while computing MetaData: " + e);
              return null;
          }
        }
    
      /**
       * The local MDO initializer is tried first and the main frame second; if both give null, the
       * SetMainFrm call throws, and the catch turns that into a logged null result.
       */
      public com.progamma.doc.IDDocument CreateDocument(String ClassName)
        {
          try
          {
              IDDocument d = MyMDOInit.CreateDocument(ClassName);
              if (d == null && this.MainFrm != null)
                {
                  d = MainFrm.CreateDocument(ClassName);
                }
              d.SetMainFrm(this.MainFrm,this.IMDB);
              return d;
          }
          catch (Exception e)
          {
              System.err.println("[CDHistFloatValueOLD.CreateDocument] Exception while creating document: " + e);
              return null;
          }
        }
  
      public void InitDefaults()
        {
          super.InitDefaults();

        }

      /**
       * Defaults are applied before MDOInit.Init, so the initializer can override them.
       */
      public void Init() throws Exception
        {
           InitDefaults();
           MDOInit.Init(this);
        }  


      /**
       * Indexes outside 1 to 5 go to the base class, which lets inherited properties be set
       * through the same entry point.
       */
      public void SetPropByIndex(int Idx, IDVariant NewValue)
        {
          if (Idx == CDHISFLOVAOL_IDCDHISFLOVA)
              this.setIDCDHISFLOVA(NewValue);
          else
          if (Idx == CDHISFLOVAOL_IDCDATHISLIS)
              this.setIDCDATHISLIS(NewValue);
          else
          if (Idx == CDHISFLOVAOL_IDCDATAFLD)
              this.setIDCDATAFLD(NewValue);
          else
          if (Idx == CDHISFLOVAOL_DATA)
              this.setDATA(NewValue);
          else
          if (Idx == CDHISFLOVAOL_IDDOMANDE)
              this.setIDDOMANDE(NewValue);
          else
              super.SetPropByIndex(Idx, NewValue);
        }

      public IDCollection GetCollByIndex(int Idx)
        {
          return super.GetCollByIndex(Idx);
        }

      public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
        {

       }

      public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, com.progamma.doc.IDCollection Coll, com.progamma.doc.IDDocument DummyDoc)
      {
        String[] SqlText = new String[6];
        // With no SQL fragments present, the base class builds the value-source statement.
        if (SqlText[0] == null)
          {
            super.GetValueSource (SQLStmt,ColAssignment,Coll,DummyDoc);
            return;
          }
        StringBuffer SQL = new StringBuffer();
        for (int i = 0; i < 6; i++)
          {
             if (SqlText[i] != null)
              {
                SQL.append(SqlText[i]);
                // After fragment 2 is appended, OnSQLQuery with type 2 may return an extra
                // condition, which is joined with " where " when fragment 2 is empty and with "
                // and " otherwise.
                if (i == 2)
                  {
                    IDVariant AddWC = new IDVariant();
                    DummyDoc.OnSQLQuery (new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
                    if (AddWC.stringValue().length() > 0)
                      {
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

      /**
       * Validation rules come from MDOInit for the given Reason, which reports failure through
       * bError.
       */
      public void InternalValidate(int Reason,IDVariant bError)
        {
          MDOInit.InternalValidate(this, Reason, bError);
        }
      /**
       * Returns an empty expression for every property index.
       */
      public String GetDBExpr(int PropIdx)
        {
          return "";
        }

    public static CDHistFloatValueOLD CreateCDHistFloatValueOLD()
      {
        return CreateCDHistFloatValueOLD(null,null);
      }

    public static CDHistFloatValueOLD CreateCDHistFloatValueOLD(Object mainfrm,Object imdb)
      {
        return CreateCDHistFloatValueOLD(mainfrm,imdb,null);
      }

    /**
     * For example, ClassName "Comp.MyDoc" asks component "Comp" to create "MyDoc", while "MyDoc"
     * alone is created by the application; if the created object is not a CDHistFloatValueOLD, the
     * cast throws ClassCastException.
     */
    public static CDHistFloatValueOLD CreateCDHistFloatValueOLD(Object mainfrm,Object imdb,Object mainfrmCF)
      {
        CDHistFloatValueOLD newobj = null;
        //
        // If no ClassName was set then the actual CDHistFloatValueOLD class is to be used
        if (ClassName == null)   // Only for CDHistFloatValueOLD
          {
            newobj = new CDHistFloatValueOLD((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
          }
        else
          {
            // The CF frame is used only when no main frame is given; if both are null, the result
            // stays null.
            if (mainfrm == null)
                mainfrm = mainfrmCF;
            if (mainfrm != null)
              {
                IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
                if (ClassName.lastIndexOf('.') == -1)   // No component namespace: the application creates the document
                  {
                    newobj = (CDHistFloatValueOLD) app.CreateDocument(ClassName);
                  }
                else
                  {
                    String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
                    WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                    if (cmp != null)
                      {
                        newobj = (CDHistFloatValueOLD) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
                      }
                    else
                      {
                        // A missing component is logged through the application's DTT object and
                        // the factory returns null.
                        app.getDTTObj().AddMsg(1,"",191,"CreateCDHistFloatValueOLD","Can't find component " + CompNameSpace + " while handling CDHistFloatValueOLD class factory");
                        app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
                      }
                  }
              }
          }
        return newobj;
      }

    /**
     * Changes the class used by every later factory call across the whole process.
     */
    public synchronized static void SetClassName(String cn)
      {
        ClassName = cn;
      }

    /**
     * Edits the shared static metadata, so the new concept is seen by every instance; locking the
     * property object guards the write.
     */
    public static void SetPropertyConcept(IDVariant PropIdx,IDVariant Concept)
      {
        DOMDObj MD = GetDOMD_CDHistFloatValueOLD();
        DOMDProp MPR = MD.GetProp(PropIdx.intValue());
        synchronized (MPR)
          {
            MPR.Concept = Concept.stringValue();
          }
      }
    /**
     * OnShow may replace the form name taken from the metadata; an empty name means no form opens
     * and null is returned.
     */
    public com.progamma.is.WebForm Show(int OpenAs)
      {
        DOMDObj MD = this.GetMD();
        IDVariant ClassName = new IDVariant(MD.FormName);
        OnShow(ClassName);
        if (ClassName.stringValue().length() > 0)
            return WebForm.NewInstance((WebEntryPoint)this.GetMainFrm(),(IMDBObj)this.GetIMDB(),ClassName.stringValue(),OpenAs,this);
        else
            return null;
      }
    public static boolean IsMyInstance(Object obj)
      {
        return (obj instanceof CDHistFloatValueOLD);
      }
    public static String GetClassName(boolean FullName)
      {
        // The short name drops the package and its dot, so "ElsaVel.CDHistFloatValueOLD"
        // becomes "CDHistFloatValueOLD".
        return FullName ? CDHistFloatValueOLD.class.getName() : (Glb.ClassWithPackage(CDHistFloatValueOLD.class) ?
               CDHistFloatValueOLD.class.getName().substring(CDHistFloatValueOLD.class.getPackage().getName().length() + 1) :
               CDHistFloatValueOLD.class.getName());
      }
      /**
       * Requires an attached main frame; the helper is consulted only when one is configured.
       */
      public void AfterSQLQuery(IDVariant SQLQuery,IDVariant Type,IDCachedRowSet RecordSet,IDVariant Error)
      {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.AfterSQLQuery(this,SQLQuery,Type,RecordSet,Error);
      }
      /**
       * Requires an attached main frame, like AfterSQLQuery, and passes the property definition to
       * the helper, which can fill it in.
       */
      public void OnGetNamedPropertyDefinition(IDVariant PropertyName,DOMDProp PropertyDefinition)
      {
        if (MainFrm.DocHelper != null)
            MainFrm.DocHelper.OnGetNamedPropertyDefinition(this,PropertyName,PropertyDefinition);
      }
  }
