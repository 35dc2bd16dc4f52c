/*
 * Defines a document class for one row of the CES_ANAGRAFICA table: an asset record with 40
 * properties and 14 child collections, built on MainModule. A shared metadata object is built once
 * and maps each property index to its column, type, domain and linked document, and it lists the
 * integrity queries. The getters and setters use those same indexes to reach the value slots.
 * SetMainFrm must run before use: it allocates the value array and passes the entry point and
 * in-memory database to the collections. GetValueSource builds the SQL that fills the reference
 * and custom data collections, and AfterLoad fills the transient custom data set. Duplicate clones
 * a record together with its roles, references, custom values, intervention programs and
 * notification recipients, then records a custom data history revision.
 */
package ElsaVel;

import NESToolbox.DevTools;

import com.progamma.IDArray;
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
import java.util.ListIterator;

////////////////////////////////////////////////////////////////////////////////////////////////////
//  AltreAnagrafiche
////////////////////////////////////////////////////////////////////////////////////////////////////

public class AltreAnagrafiche extends MainModule implements IMainModule {
	/**
	 * Entry point for this document. SetMainFrm assigns it only while it is still null and never
	 * replaces it after that. Most methods dereference it without a null check, including the
	 * ErrObj calls in the catch blocks, so they throw until a non-null value has been stored.
	 */
	private MyWebEntryPoint MainFrm;
  /**
   * In-memory database handle. SetMainFrm replaces it only when none is held yet or when the new
   * one reports a larger DBSize(). Every child document created in this class receives it together
   * with MainFrm.
   */
  private IMDBObj IMDB;

  /**
   * Static, so it is shared by every instance in the JVM. When it is null, the factory builds this
   * class directly. Otherwise it names the class the factory asks the application to create,
   * optionally prefixed by a component namespace. SetClassName writes it under the class lock.
   */
  private static String ClassName = null;

  /**
   * Property indexes. Each value must equal the Index given to the same property in
   * GetDOMD_AltreAnagrafiche, and it is the slot that the getter and setter pass to GetPropDirect
   * and ChangePropDirect. The fields are public static but not final, so SetPropByIndex compares
   * them in an if chain, since a switch needs constant labels.
   */
  public static int ALTREANAGRAF_ID = 1;
  public static int ALTREANAGRAF_CODE = 2;
  public static int ALTREANAGRAF_DESCRIPTION = 3;
  public static int ALTREANAGRAF_IMMATERIALE = 4;
  public static int ALTREANAGRAF_DATAACQUISTO = 5;
  public static int ALTREANAGRAF_DATAENTRFUNZ = 6;
  public static int ALTREANAGRAF_DATADISMISSI = 7;
  public static int ALTREANAGRAF_BENEUSATO = 8;
  public static int ALTREANAGRAF_IDUBICAZIONE = 9;
  public static int ALTREANAGRAF_NROIDENTIFIC = 10;
  public static int ALTREANAGRAF_MARCA = 11;
  public static int ALTREANAGRAF_MODELLO = 12;
  public static int ALTREANAGRAF_MARCATURACE = 13;
  public static int ALTREANAGRAF_ANNOCOSTRUZI = 14;
  public static int ALTREANAGRAF_MATRICCOSTRU = 15;
  public static int ALTREANAGRAF_COSTRUTTORE = 16;
  public static int ALTREANAGRAF_IDCONTOFORNI = 17;
  public static int ALTREANAGRAF_NOTE = 18;
  public static int ALTREANAGRAF_IDPADRE = 19;
  public static int ALTREANAGRAF_IDTIPOCESPIT = 20;
  public static int ALTREANAGRAF_IDSTATOCESPI = 21;
  public static int ALTREANAGRAF_IDCONTOPROPR = 22;
  public static int ALTREANAGRAF_IDRESPONSABI = 23;
  public static int ALTREANAGRAF_DATASCADGARA = 24;
  public static int ALTREANAGRAF_CAMPOMISURA = 25;
  public static int ALTREANAGRAF_CRITERIACC = 26;
  public static int ALTREANAGRAF_RISOLUZIONE = 27;
  public static int ALTREANAGRAF_IDUSOSTRUMEN = 28;
  public static int ALTREANAGRAF_IDUTENTREFER = 29;
  public static int ALTREANAGRAF_FOTO = 30;
  public static int ALTREANAGRAF_PROFID = 31;
  public static int ALTREANAGRAF_IDTEMPLATE = 32;
  public static int ALTREANAGRAF_TEMPLATE = 33;
  public static int ALTREANAGRAF_IDPARETEMREM = 34;
  public static int ALTREANAGRAF_IDPARENTEMPL = 35;
  public static int ALTREANAGRAF_ISLOCKED = 36;
  public static int ALTREANAGRAF_TAGAPPSYNC = 37;
  public static int ALTREANAGRAF_TAGAPPDOCSYN = 38;
  public static int ALTREANAGRAF_NOTETXT = 39;
  /**
   * Collection numbering restarts at 1 here. These values are offsets that GetCollByIndex adds to
   * BASE_COLLS: RIFERIMENTI1 plus 4 gives 5, the Index of the first DOMDColl in the metadata, and
   * CDATHISTLIST 14 plus 4 gives 18, the Index of the last.
   */
  public static int ALTREANAGRAF_RIFERIMENTI1 = 1;
  public static int ALTREANAGRAF_CDATAVALUE = 2;
  public static int ALTREANAGRAF_PROGRAINTERV = 3;
  public static int ALTREANAGRAF_CESPERMESSI1 = 4;
  /**
   * INSERTEDBYUS sits among the collection offsets, but it is a property index: number 40, the
   * last property slot, equal to MAX_VARS.
   */
  public static int ALTREANAGRAF_INSERTEDBYUS = 40;
  public static int ALTREANAGRAF_CESDOCUMENT1 = 5;
  public static int ALTREANAGRAF_CDATBOOLVALU = 6;
  public static int ALTREANAGRAF_CDATMODUVALU = 7;
  public static int ALTREANAGRAF_CDATTEXTVALU = 8;
  public static int ALTREANAGRAF_CDATMEMOVALU = 9;
  public static int ALTREANAGRAF_CDATDATEVALU = 10;
  public static int ALTREANAGRAF_CDATINTEVALU = 11;
  public static int ALTREANAGRAF_CDATFLOAVALU = 12;
  public static int ALTREANAGRAF_CDATCOMBVALU = 13;
  public static int ALTREANAGRAF_CDATHISTLIST = 14;
  /**
   * MAX_VARS plus BASE_VARS sizes the aVars array that SetMainFrm allocates: 40 plus 0 gives 40,
   * the same count passed to SetNumProp. Adding a property means raising this value and extending
   * the metadata together.
   */
  public static int MAX_VARS = 40;
  public static int BASE_VARS = 0;
  /**
   * Matches the BaseColls value of 4 set on the metadata. GetCollByIndex answers only indexes
   * above this offset and hands every other index to the inherited class.
   */
  public static int BASE_COLLS = 4;

  //Collections' variables

  public IDCollection RIFERIMENTI1 = new IDCollection();
  /**
   * Each collection object is created once per instance and is reached by index through
   * GetCollByIndex. CDATAVALUE is the exception: AfterLoad may replace it with a freshly loaded
   * collection after SetMainFrm has already passed the original its MainFrm.
   */
  public IDCollection CDATAVALUE = new IDCollection();
  public IDCollection PROGRAINTERV = new IDCollection();
  public IDCollection CESPERMESSI1 = new IDCollection();
  public IDCollection CESDOCUMENT1 = new IDCollection();
  public IDCollection CDATBOOLVALU = new IDCollection();
  public IDCollection CDATMODUVALU = new IDCollection();
  public IDCollection CDATTEXTVALU = new IDCollection();
  public IDCollection CDATMEMOVALU = new IDCollection();
  public IDCollection CDATDATEVALU = new IDCollection();
  public IDCollection CDATINTEVALU = new IDCollection();
  public IDCollection CDATFLOAVALU = new IDCollection();
  public IDCollection CDATCOMBVALU = new IDCollection();
  public IDCollection CDATHISTLIST = new IDCollection();

  //Class metadata
  private static DOMDObj MDOAltreAnagrafiche;

  // Properties
  public IDVariant getID() { // ID_CESPITE
    // Getters and setters address a value only through the index constant. If a constant and the
    // metadata Index disagree, the accessor reads or writes another property's slot.
    return(GetPropDirect(ALTREANAGRAF_ID)); }

    public void setID(IDVariant NewValue) {
      // Every setter passes false as the third argument of ChangePropDirect. SetPropByIndex routes
      // index-based writes through these same setters, so they all behave alike.
      ChangePropDirect(ALTREANAGRAF_ID,NewValue,false);
    }

  public IDVariant getCODE() { // COD_CESPITE
    // CODE is the only property flagged DescribeRow in the metadata. Duplicate appends " - copy"
    // to it on the new record.
    return(GetPropDirect(ALTREANAGRAF_CODE)); }

    public void setCODE(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_CODE,NewValue,false);
    }

  public IDVariant getDESCRIPTION() { // DESCR_CESPITE
    // DESCRIPTION is declared not nullable in the metadata. Duplicate runs it through IDL.Trim
    // before adding the " - copy" suffix.
    return(GetPropDirect(ALTREANAGRAF_DESCRIPTION)); }

    public void setDESCRIPTION(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_DESCRIPTION,NewValue,false);
    }

  public IDVariant getIMMATERIALE() { // IMMATERIALE
    return(GetPropDirect(ALTREANAGRAF_IMMATERIALE)); }

    public void setIMMATERIALE(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IMMATERIALE,NewValue,false);
    }

  public IDVariant getDATAACQUISTO() { // DATA_ACQUISTO
    return(GetPropDirect(ALTREANAGRAF_DATAACQUISTO)); }

    public void setDATAACQUISTO(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_DATAACQUISTO,NewValue,false);
    }

  public IDVariant getDATAENTRFUNZ() { // DATA_ENTRATA_FUNZIONE
    return(GetPropDirect(ALTREANAGRAF_DATAENTRFUNZ)); }

    public void setDATAENTRFUNZ(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_DATAENTRFUNZ,NewValue,false);
    }

  public IDVariant getDATADISMISSI() { // DATA_DISMISSIONE
    return(GetPropDirect(ALTREANAGRAF_DATADISMISSI)); }

    public void setDATADISMISSI(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_DATADISMISSI,NewValue,false);
    }

  public IDVariant getBENEUSATO() { // BENE_USATO
    return(GetPropDirect(ALTREANAGRAF_BENEUSATO)); }

    public void setBENEUSATO(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_BENEUSATO,NewValue,false);
    }

  public IDVariant getIDUBICAZIONE() { // ID_UBICAZIONE
    return(GetPropDirect(ALTREANAGRAF_IDUBICAZIONE)); }

    public void setIDUBICAZIONE(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDUBICAZIONE,NewValue,false);
    }

  public IDVariant getNROIDENTIFIC() { // NRO_IDENTIFICAZIONE
    return(GetPropDirect(ALTREANAGRAF_NROIDENTIFIC)); }

    public void setNROIDENTIFIC(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_NROIDENTIFIC,NewValue,false);
    }

  public IDVariant getMARCA() { // MARCA
    return(GetPropDirect(ALTREANAGRAF_MARCA)); }

    public void setMARCA(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_MARCA,NewValue,false);
    }

  public IDVariant getMODELLO() { // MODELLO
    return(GetPropDirect(ALTREANAGRAF_MODELLO)); }

    public void setMODELLO(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_MODELLO,NewValue,false);
    }

  public IDVariant getMARCATURACE() { // MARCATURA_CE
    return(GetPropDirect(ALTREANAGRAF_MARCATURACE)); }

    public void setMARCATURACE(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_MARCATURACE,NewValue,false);
    }

  public IDVariant getANNOCOSTRUZI() { // ANNO_COSTRUZIONE
    return(GetPropDirect(ALTREANAGRAF_ANNOCOSTRUZI)); }

    public void setANNOCOSTRUZI(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_ANNOCOSTRUZI,NewValue,false);
    }

  public IDVariant getMATRICCOSTRU() { // MATRICOLA_COSTRUTTORE
    return(GetPropDirect(ALTREANAGRAF_MATRICCOSTRU)); }

    public void setMATRICCOSTRU(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_MATRICCOSTRU,NewValue,false);
    }

  public IDVariant getCOSTRUTTORE() { // COSTRUTTORE
    return(GetPropDirect(ALTREANAGRAF_COSTRUTTORE)); }

    public void setCOSTRUTTORE(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_COSTRUTTORE,NewValue,false);
    }

  public IDVariant getIDCONTOFORNI() { // ID_CONTO_FORNITORE
    return(GetPropDirect(ALTREANAGRAF_IDCONTOFORNI)); }

    public void setIDCONTOFORNI(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDCONTOFORNI,NewValue,false);
    }

  public IDVariant getNOTE() { // NOTE
    return(GetPropDirect(ALTREANAGRAF_NOTE)); }

    public void setNOTE(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_NOTE,NewValue,false);
    }

  /**
   * The parent record's ID. The metadata links this property back to AltreAnagrafiche itself
   * through the class's own ID, so records can form a parent and child tree inside the same table.
   */
  public IDVariant getIDPADRE() { // ID_CESPITE_PADRE
    return(GetPropDirect(ALTREANAGRAF_IDPADRE)); }

    public void setIDPADRE(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDPADRE,NewValue,false);
    }

  /**
   * The type value is written into every custom value query and passed to LoadValuesForMainID.
   * Changing it therefore changes which custom fields match on the next fill. InitDefaults sets it
   * to 1.
   */
  public IDVariant getIDTIPOCESPIT() { // ID_TIPO_CESPITE
    return(GetPropDirect(ALTREANAGRAF_IDTIPOCESPIT)); }

    public void setIDTIPOCESPIT(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDTIPOCESPIT,NewValue,false);
    }

  /**
   * Takes one of the domain values 1, 2, 3 or 9 listed in the metadata. InitDefaults picks 1, the
   * value paired with the first label.
   */
  public IDVariant getIDSTATOCESPI() { // ID_STATO_CESPITE
    return(GetPropDirect(ALTREANAGRAF_IDSTATOCESPI)); }

    public void setIDSTATOCESPI(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDSTATOCESPI,NewValue,false);
    }

  public IDVariant getIDCONTOPROPR() { // ID_CONTO_PROPRIETA
    return(GetPropDirect(ALTREANAGRAF_IDCONTOPROPR)); }

    public void setIDCONTOPROPR(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDCONTOPROPR,NewValue,false);
    }

  public IDVariant getIDRESPONSABI() { // ID_RESPONSABILE
    return(GetPropDirect(ALTREANAGRAF_IDRESPONSABI)); }

    public void setIDRESPONSABI(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDRESPONSABI,NewValue,false);
    }

  public IDVariant getDATASCADGARA() { // DATA_SCAD_GARANZIA
    return(GetPropDirect(ALTREANAGRAF_DATASCADGARA)); }

    public void setDATASCADGARA(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_DATASCADGARA,NewValue,false);
    }

  public IDVariant getCAMPOMISURA() { // CAMPO_MISURA
    return(GetPropDirect(ALTREANAGRAF_CAMPOMISURA)); }

    public void setCAMPOMISURA(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_CAMPOMISURA,NewValue,false);
    }

  public IDVariant getCRITERIACC() { // CRITERI_ACC
    return(GetPropDirect(ALTREANAGRAF_CRITERIACC)); }

    public void setCRITERIACC(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_CRITERIACC,NewValue,false);
    }

  public IDVariant getRISOLUZIONE() { // RISOLUZIONE
    return(GetPropDirect(ALTREANAGRAF_RISOLUZIONE)); }

    public void setRISOLUZIONE(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_RISOLUZIONE,NewValue,false);
    }

  public IDVariant getIDUSOSTRUMEN() { // ID_USO_STRUMENTO
    return(GetPropDirect(ALTREANAGRAF_IDUSOSTRUMEN)); }

    public void setIDUSOSTRUMEN(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDUSOSTRUMEN,NewValue,false);
    }

  public IDVariant getIDUTENTREFER() { // ID_REFERENTE
    return(GetPropDirect(ALTREANAGRAF_IDUTENTREFER)); }

    public void setIDUTENTREFER(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDUTENTREFER,NewValue,false);
    }

  public IDVariant getFOTO() { // FOTO
    return(GetPropDirect(ALTREANAGRAF_FOTO)); }

    public void setFOTO(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_FOTO,NewValue,false);
    }

  public IDVariant getPROFID() { // PROF_ID
    return(GetPropDirect(ALTREANAGRAF_PROFID)); }

    public void setPROFID(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_PROFID,NewValue,false);
    }

  public IDVariant getIDTEMPLATE() { // ID_TEMPLATE
    return(GetPropDirect(ALTREANAGRAF_IDTEMPLATE)); }

    public void setIDTEMPLATE(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDTEMPLATE,NewValue,false);
    }

  public IDVariant getTEMPLATE() { // TEMPLATE
    return(GetPropDirect(ALTREANAGRAF_TEMPLATE)); }

    public void setTEMPLATE(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_TEMPLATE,NewValue,false);
    }

  public IDVariant getIDPARETEMREM() { // ID_PARENT_TEMPLATE_REMOTE
    return(GetPropDirect(ALTREANAGRAF_IDPARETEMREM)); }

    public void setIDPARETEMREM(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDPARETEMREM,NewValue,false);
    }

  public IDVariant getIDPARENTEMPL() { // ID_PARENT_TEMPLATE
    return(GetPropDirect(ALTREANAGRAF_IDPARENTEMPL)); }

    public void setIDPARENTEMPL(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_IDPARENTEMPL,NewValue,false);
    }

  public IDVariant getISLOCKED() { // ISLOCKED
    return(GetPropDirect(ALTREANAGRAF_ISLOCKED)); }

    public void setISLOCKED(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_ISLOCKED,NewValue,false);
    }

  public IDVariant getTAGAPPSYNC() { // TAGAPPSYNC
    return(GetPropDirect(ALTREANAGRAF_TAGAPPSYNC)); }

    public void setTAGAPPSYNC(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_TAGAPPSYNC,NewValue,false);
    }

  public IDVariant getTAGAPPDOCSYN() { // TAGAPPDOCSYNC
    return(GetPropDirect(ALTREANAGRAF_TAGAPPDOCSYN)); }

    public void setTAGAPPDOCSYN(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_TAGAPPDOCSYN,NewValue,false);
    }

  public IDVariant getNOTETXT() { // NOTE_TXT
    return(GetPropDirect(ALTREANAGRAF_NOTETXT)); }

    public void setNOTETXT(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_NOTETXT,NewValue,false);
    }

  /**
   * Besides recording the creator, this value is stamped as the user on history revisions and on
   * duplicated intervention programs. For that reason Duplicate sets it from its argument before
   * copying the children.
   */
  public IDVariant getINSERTEDBYUS() { // Insertedbyuserid
    return(GetPropDirect(ALTREANAGRAF_INSERTEDBYUS)); }

    public void setINSERTEDBYUS(IDVariant NewValue) {
      ChangePropDirect(ALTREANAGRAF_INSERTEDBYUS,NewValue,false);
    }


  //Methods
  public static void ImdbInit(IMDBObj IMDB)
  {

  }

  /**
   * Leaves MainFrm, IMDB and aVars unset. The object needs a SetMainFrm call before its properties
   * or collections are used.
   */
  public AltreAnagrafiche()
  {

  }

  /**
   * With a null entry point nothing is initialized, just as with the no-argument constructor, even
   * when imdb is given.
   */
  public AltreAnagrafiche(MyWebEntryPoint w,IMDBObj imdb)
  {
          if(w!=null)
          {
                  SetMainFrm(w,imdb);
          }

  }

  //inizializza se necessario MainFrm e IMDB e l'array aVars
  public void SetMainFrm(Object mainfrm,Object imdb)
  {
          // A new in-memory database is adopted when one is given and either none is held yet or
          // it reports a larger DBSize(). Example: holding one of size 10, a call with size 12
          // switches to it. A call with size 8 is ignored, unless MainFrm is still null, in which
          // case the block runs and takes it anyway.
          boolean IMDBChanged = (imdb != null) && (IMDB == null || ((IMDBObj) imdb).DBSize() > IMDB.DBSize());

          if (MainFrm==null || IMDBChanged)
          {
                  // MainFrm is assigned only while it is null, so a later call with another entry
                  // point keeps the first one. A null mainfrm leaves it null, and the next call
                  // enters this block again.
                  if (MainFrm==null)
                          MainFrm=(MyWebEntryPoint)mainfrm;
                  IMDB = (IMDBObj)imdb;
                  // aVars is allocated and the metadata initializer runs only on the first pass.
                  // Values already set therefore survive a later switch of in-memory database.
                  if (aVars==null) {
                          aVars = new IDVariant[MAX_VARS+BASE_VARS];
                          MyMDOInit.Initialize(this);
                  }
                  // Assign MainFrm to collections
                  DOMDObj MD = GetMD();
                  // Collections are fetched through GetCollByIndex for indexes 1 up to the
                  // metadata's GetNumColl(). Each one receives the entry point and the raw imdb
                  // argument.
                  for (int i=1;i<=MD.GetNumColl();i++) {
                          IDCollection c=GetCollByIndex(i);
                          c.set_MainFrm(MainFrm);c.set_imdb(imdb);
                  }
                  // The base class is informed last, after this class's own fields and collections
                  // have been set.
                  super.SetMainFrm(mainfrm,imdb);
          }
  }

  public Object GetMainFrm()
  {
          return MainFrm;
  }
  public IDDocHelper GetDocHelper() {
          // This accessor and the ones below return null, or do nothing, when MainFrm has not been
          // set, instead of throwing.
          if (MainFrm!= null) return(MainFrm.DocHelper);
          return(null);
  }
  public Object GetIMDB()
  {
          return IMDB;
  }
  public void RefreshUI() {
          // Only flags the entry point for a UI refresh. Nothing is redrawn here, and without
          // MainFrm the call has no effect.
          if (MainFrm != null) MainFrm.set_RefreshUI(true);
  }
  public LinkedList GetModifiedList() {
          return((MainFrm != null) ? MainFrm.DOModifiedList : null);
  }
  public HashMap GetSchemaCache() {
          return((MainFrm != null) ? MainFrm.SchemaCache : null);
  }

  public IDConnection GetDBObj(boolean Open) {
          try{
                  // Open true asks QualibusObject.DBO() and false asks GetDB(). Any exception,
                  // including the NullPointerException raised when MainFrm or QualibusObject is
                  // null, falls back to the base class connection.
                  return Open?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB();
          } catch (Exception e) {
                  return super.GetDBObj(Open);
          }
  }

  /**
   * Builds the class metadata once and caches it in a static field shared by all instances. The
   * method is synchronized, so concurrent first callers wait and all receive the same object. Any
   * later change to it, such as SetPropertyConcept, is therefore seen by every instance.
   */
  public static synchronized DOMDObj GetDOMD_AltreAnagrafiche()
  {
          if (MDOAltreAnagrafiche != null)
                  return(MDOAltreAnagrafiche);

          // Get Metadata object instance
          MDOAltreAnagrafiche = new DOMDObj();
          MDOAltreAnagrafiche.ObjTag = "AltreAnagrafiche";
          MDOAltreAnagrafiche.ObjGUID = "B7020FB4-A960-4D68-9C76-2D398289E6AB";

          // Additional Information
          MDOAltreAnagrafiche.UIName = "Altre Anagrafiche";
          MDOAltreAnagrafiche.Services = 0;
          MDOAltreAnagrafiche.BaseProps = 0;
          // BaseColls matches BASE_COLLS. With BaseProps at 0, property positions start at 1 with
          // no offset, which is why BASE_VARS is 0.
          MDOAltreAnagrafiche.BaseColls = 4;

          //Inherited object
          try {MDOAltreAnagrafiche.BaseMD = MyMDOInit.GetMetaData("MainModule");} catch (Exception e) {}

          // Database Information
          MDOAltreAnagrafiche.DBCode = "CES_ANAGRAFICA";
          MDOAltreAnagrafiche.DBSchema = "QUnitTest..";
          MDOAltreAnagrafiche.SequenceCode = "CES_ANAGRAFICA_$F";
          MDOAltreAnagrafiche.DBType = 256;

          // Queries
          MDOAltreAnagrafiche.AddQuery("3F8E7CFA-E04B-4521-AF62-00A6AC7CEFA5","AltreAnagrafiche_PK","select 1 from CES_ANAGRAFICA where ID_CESPITE=~~ID~~","~~!ID~~=~~ID~~",1);
          // Query placeholders use the property Name, not the ObjTag. For example,
          // ~~IDUTENTEREFERENTE~~ matches the Name of property 29, whose ObjTag is IDUTENTREFER,
          // so renaming a Name breaks these texts. Entries whose last argument is 3 select the row
          // that a foreign-key property points to.
          MDOAltreAnagrafiche.AddQuery("AC109907-4A10-4DD3-8547-712A64787AE0","AltreAnagrafiche_FK_CES_ANAGRAFICA_ID_REFERENTE","select 1 from NGT_UTENTI where ID_UTENTE=~~IDUTENTEREFERENTE~~","Utente§~~!IDUTENTEREFERENTE~~=~~IDUTENTEREFERENTE~~",3);
          MDOAltreAnagrafiche.AddQuery("83FF3BC0-BD25-42B6-B65B-0D3A8B1C3D66","AltreAnagrafiche_FK_CES_ANAGRAFICA_PROF_ID","select 1 from PRO_CUSTOMERS where PROF_ID=~~PROFID~~","PRO CUSTOMERS§~~!PROFID~~=~~PROFID~~",3);
          MDOAltreAnagrafiche.AddQuery("6DDAF295-EED0-44C6-B522-E5D8C6DA30C8","AltreAnagrafiche_FK_CES_ANAGRAFICA01","select 1 from CES_TAB_USO_STRUMENTI where ID_USO_STRUMENTO=~~IDUSOSTRUMENTO~~","CES TAB USO STRUMENTI§~~!IDUSOSTRUMENTO~~=~~IDUSOSTRUMENTO~~",3);
          MDOAltreAnagrafiche.AddQuery("32BBAE36-C80E-4326-9108-5185D1DF13CA","AltreAnagrafiche_FK_CES_ANAGRAFICA02","select 1 from CES_ANAGRAFICA where ID_CESPITE=~~IDPADRE~~","Cespite§~~!IDPADRE~~=~~IDPADRE~~",3);
          MDOAltreAnagrafiche.AddQuery("27EA6E33-9770-4C26-A5AE-090FEC8B91D7","AltreAnagrafiche_FK_CES_ANAGRAFICA03","select 1 from GCF_ANAGRAFICA where ID_CONTO=~~IDCONTOFORNITORE~~","GCF ANAGRAFICA§~~!IDCONTOFORNITORE~~=~~IDCONTOFORNITORE~~",3);
          MDOAltreAnagrafiche.AddQuery("D6F2432C-F425-4386-9438-8D2B6D69CBAE","AltreAnagrafiche_FK_CES_ANAGRAFICA04","select 1 from GCF_ANAGRAFICA where ID_CONTO=~~IDCONTOPROPRIETA~~","GCF ANAGRAFICA§~~!IDCONTOPROPRIETA~~=~~IDCONTOPROPRIETA~~",3);
          MDOAltreAnagrafiche.AddQuery("F6A87345-9CF6-4B13-A7BB-48C37AF871D8","AltreAnagrafiche_FK_CES_ANAGRAFICA05","select 1 from CES_TAB_STATI where ID_STATO_CESPITE=~~IDSTATOCESPITE~~","CES TAB STATI§~~!IDSTATOCESPITE~~=~~IDSTATOCESPITE~~",3);
          MDOAltreAnagrafiche.AddQuery("3203735B-A82E-46A3-B34E-8BEC7DBE1D41","AltreAnagrafiche_FK_CES_ANAGRAFICA06","select 1 from CES_TAB_UBICAZIONI where ID_UBICAZIONE=~~IDUBICAZIONE~~","CES TAB UBICAZIONI§~~!IDUBICAZIONE~~=~~IDUBICAZIONE~~",3);
          MDOAltreAnagrafiche.AddQuery("2D683F60-99A6-4B51-954A-3AAE864DCC55","AltreAnagrafiche_FK_CES_ANAGRAFICA07","select 1 from PER_ANAGRAFICA where ID_DIPENDENTE=~~IDRESPONSABILE~~","Employee§~~!IDRESPONSABILE~~=~~IDRESPONSABILE~~",3);
          // Entries whose last argument is 4 look in other tables for rows whose column holds this
          // record's ~~ID~~. This includes CES_ANAGRAFICA itself through ID_CESPITE_PADRE, so they
          // find records that still refer to this one.
          MDOAltreAnagrafiche.AddQuery("32BBAE36-C80E-4326-9108-5185D1DF13CA","AltreAnagrafiche_FK_CES_ANAGRAFICA02","select 1 from CES_ANAGRAFICA where ID_CESPITE_PADRE=~~ID~~","Cespite§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("3BA827A4-C5EE-4F3D-B1AE-F1AE81E0B7B4","CESARTICOLI_FK_CES_ARTICOLI01","select 1 from CES_ARTICOLI where ID_CESPITE=~~ID~~","CES ARTICOLI§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("FFE10A2D-0609-485B-B9E0-AF20563503BB","CESDOCUMENTI_FK_CES_DOCUMENTI01","select 1 from CES_DOCUMENTI where ID_CESPITE=~~ID~~","CES DOCUMENTI§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("3231A0D0-B4D5-4A5E-A775-12CADC4BDE54","CESPERMESSI_FK_CES_PERMESSI01","select 1 from CES_PERMESSI where ID_CESPITE=~~ID~~","CES PERMESSI§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("40FB2807-28B7-4075-98D0-01AE5B03C76F","CESUTILIZZATORI_FK_CES_UTILIZZATORI01","select 1 from CES_UTILIZZATORI where ID_CESPITE=~~ID~~","CES UTILIZZATORI§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("6FC63EF9-4380-404C-B9D1-FBF914028D48","ModuleDocuments_FK_CES_ANAGRAFICA_ID_CESPITE","select 1 from DOC_ALTRI_FILE where ID_CESPITE=~~ID~~","Module Document§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("B757623E-7520-49D8-AFFE-42A8C0664022","EventoDomande_FK_EVA_DOMANDE_EVENTO_CES_ANAGRAFICA","select 1 from EVA_DOMANDE_EVENTO where ID_CESPITE=~~ID~~","Evento Domando§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("9A518AF2-E15D-4344-8880-9EC0C4EE0221","ModelloEventoDomande_FK_EVA_TEMPL_DOMANDE_EVENTO_CES_ANAGRAFICA","select 1 from EVA_TEMPL_DOMANDE_EVENTO where ID_CESPITE=~~ID~~","Modello Evento Domando§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("2C97DD8B-62BD-4FF0-A3D8-C45470DF3FA6","Eventi_FK_EVA_TESTATA_EVENTO11","select 1 from EVA_TESTATA_EVENTO where ID_CESPITE=~~ID~~","Evento§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("BCF54338-A0DD-4487-ABA1-4D65BF15718F","MANPRGMATERIALICHKLIST_FK_MAN_PRG_MATERIALI_CHKLIST_CES_ANAGRAFICA","select 1 from MAN_PRG_MATERIALI_CHKLIST where ID_CESPITE=~~ID~~","MAN PRG MATERIALI CHKLIST§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("9DCE458C-17B6-4F34-A5A9-E95660C951DC","ProgrammiIntervento_FK_MAN_PRG_OPERAZIONI01","select 1 from MAN_PRG_OPERAZIONI where ID_CESPITE=~~ID~~","Programmaintervento§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("777096DB-D5B3-4613-AFA0-214EB7BBCFBB","Interventi_FK_MAN_TESTATA_OPERAZIONI01","select 1 from MAN_TESTATA_OPERAZIONI where ID_CESPITE=~~ID~~","Intervento§~~!ID~~=~~ID~~",4);
          MDOAltreAnagrafiche.AddQuery("719A3F12-19E3-4FD5-96C8-ED6F31CD0DEE","MANUMREGISTRAZIONI_FK_MAN_UM_REGISTRAZIONI_CES_ANAGRAFICA_ID_CESPITE","select 1 from MAN_UM_REGISTRAZIONI where ID_CESPITE=~~ID~~","MAN UM REGISTRAZIONI§~~!ID~~=~~ID~~",4);

          // Properties
          MDOAltreAnagrafiche.SetNumProp(40);
          // Each property block creates a DOMDProp, registers it with SetProp and sets Index to
          // the same number. The SetProp position, the Index and the ALTREANAGRAF_ constant must
          // all agree. MDP is reused for the next block, so a block's settings must come after its
          // own new DOMDProp.
          DOMDProp MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(1,MDP);
          MDP.Index = 1;
          MDP.ObjTag = "ID";
          MDP.Name = "ID";
          MDP.UIName = "ID";
          MDP.GUID = "EC27D69B-5BE8-46E5-8F90-91531E519A60";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "ID_CESPITE";
          // ID is the only property marked PK. The PK query above checks ID_CESPITE through the
          // ~~ID~~ placeholder.
          MDP.PK = true;
          MDP.Nullable = false;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(2,MDP);
          MDP.Index = 2;
          MDP.ObjTag = "CODE";
          MDP.Name = "Code";
          MDP.UIName = "Code";
          MDP.GUID = "C1900940-0E34-403A-BAE9-F02038400693";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 50;
          MDP.vScale = 0;
          MDP.DBCode = "COD_CESPITE";
          MDP.DescribeRow = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(3,MDP);
          MDP.Index = 3;
          MDP.ObjTag = "DESCRIPTION";
          MDP.Name = "Description";
          MDP.UIName = "Description";
          MDP.GUID = "2EB105BD-1E9F-4E8B-961C-9C87DADF9702";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 250;
          MDP.vScale = 0;
          MDP.DBCode = "DESCR_CESPITE";
          MDP.Nullable = false;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(4,MDP);
          MDP.Index = 4;
          MDP.ObjTag = "IMMATERIALE";
          MDP.Name = "IMMATERIALE";
          MDP.UIName = "IMMATERIALE";
          MDP.GUID = "77E913FF-835F-4792-83BA-6B9724664603";
          MDP.Visible = true;
          MDP.DataType = 12;
          MDP.MaxLength = 1;
          MDP.vScale = 0;
          MDP.DBCode = "IMMATERIALE";
          MDP.Nullable = false;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(5,MDP);
          MDP.Index = 5;
          MDP.ObjTag = "DATAACQUISTO";
          MDP.Name = "DATAACQUISTO";
          MDP.UIName = "DATA ACQUISTO";
          MDP.GUID = "4AC32528-12BD-4933-907E-FBE09083E49B";
          MDP.Visible = true;
          MDP.DataType = 6;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "DATA_ACQUISTO";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(6,MDP);
          MDP.Index = 6;
          MDP.ObjTag = "DATAENTRFUNZ";
          MDP.Name = "DATAENTRATAFUNZIONE";
          MDP.UIName = "DATA ENTRATA FUNZIONE";
          MDP.GUID = "D6AB2E6F-9CB6-4CC0-AA8F-B64B48FD3AF8";
          MDP.Visible = true;
          MDP.DataType = 6;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "DATA_ENTRATA_FUNZIONE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(7,MDP);
          MDP.Index = 7;
          MDP.ObjTag = "DATADISMISSI";
          MDP.Name = "DATADISMISSIONE";
          MDP.UIName = "DATA DISMISSIONE";
          MDP.GUID = "37C758D3-0DA7-4D5E-921F-33C7E22166E8";
          MDP.Visible = true;
          MDP.DataType = 8;
          MDP.MaxLength = 14;
          MDP.vScale = 0;
          MDP.DBCode = "DATA_DISMISSIONE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(8,MDP);
          MDP.Index = 8;
          MDP.ObjTag = "BENEUSATO";
          MDP.Name = "BENEUSATO";
          MDP.UIName = "BENE USATO";
          MDP.GUID = "96A57ACA-D9DA-4902-AC5A-A30D142E065B";
          MDP.Visible = true;
          // Domain strings list a label and its stored value in pairs: the label Yes stores Y and
          // No stores N, which fits the one-character MaxLength.
          MDP.Domain = "\"Yes\",\"Y\",\"No\",\"N\"";
          MDP.DataType = 12;
          MDP.MaxLength = 1;
          MDP.vScale = 0;
          MDP.DBCode = "BENE_USATO";
          MDP.Nullable = false;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(9,MDP);
          MDP.Index = 9;
          MDP.ObjTag = "IDUBICAZIONE";
          MDP.Name = "IDUBICAZIONE";
          MDP.UIName = "ID UBICAZIONE";
          MDP.GUID = "4FDF3258-A6DF-4931-9E6E-68940B6950A0";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "ID_UBICAZIONE";
          MDP.FK = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(10,MDP);
          MDP.Index = 10;
          MDP.ObjTag = "NROIDENTIFIC";
          MDP.Name = "NROIDENTIFICAZIONE";
          MDP.UIName = "NRO IDENTIFICAZIONE";
          MDP.GUID = "AA5D650D-B0C2-49E4-A54C-E12F8C8AB386";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 50;
          MDP.vScale = 0;
          MDP.DBCode = "NRO_IDENTIFICAZIONE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(11,MDP);
          MDP.Index = 11;
          MDP.ObjTag = "MARCA";
          MDP.Name = "MARCA";
          MDP.UIName = "MARCA";
          MDP.GUID = "1D6CE4E8-1637-4C6D-A2FD-956CBE0C1467";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 50;
          MDP.vScale = 0;
          MDP.DBCode = "MARCA";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(12,MDP);
          MDP.Index = 12;
          MDP.ObjTag = "MODELLO";
          MDP.Name = "MODELLO";
          MDP.UIName = "MODELLO";
          MDP.GUID = "3D88C848-00E3-43A9-BB90-265531CC0276";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 50;
          MDP.vScale = 0;
          MDP.DBCode = "MODELLO";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(13,MDP);
          MDP.Index = 13;
          MDP.ObjTag = "MARCATURACE";
          MDP.Name = "MARCATURACE";
          MDP.UIName = "MARCATURA CE";
          MDP.GUID = "8DE08FD9-27D2-4E43-8D86-DA9B8E484089";
          MDP.Visible = true;
          MDP.Domain = "\"Yes\",\"Y\",\"No\",\"N\"";
          MDP.DataType = 12;
          MDP.MaxLength = 1;
          MDP.vScale = 0;
          MDP.DBCode = "MARCATURA_CE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(14,MDP);
          MDP.Index = 14;
          MDP.ObjTag = "ANNOCOSTRUZI";
          MDP.Name = "ANNOCOSTRUZIONE";
          MDP.UIName = "ANNO COSTRUZIONE";
          MDP.GUID = "45B238F3-6E4E-43F9-9BA9-88E229141172";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "ANNO_COSTRUZIONE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(15,MDP);
          MDP.Index = 15;
          MDP.ObjTag = "MATRICCOSTRU";
          MDP.Name = "MATRICOLACOSTRUTTORE";
          MDP.UIName = "MATRICOLA COSTRUTTORE";
          MDP.GUID = "49D8163A-AB59-41A4-ABFD-F076C65C7B95";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 50;
          MDP.vScale = 0;
          MDP.DBCode = "MATRICOLA_COSTRUTTORE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(16,MDP);
          MDP.Index = 16;
          MDP.ObjTag = "COSTRUTTORE";
          MDP.Name = "COSTRUTTORE";
          MDP.UIName = "COSTRUTTORE";
          MDP.GUID = "E6960F34-C889-412B-8ADF-970025D51C0C";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 80;
          MDP.vScale = 0;
          MDP.DBCode = "COSTRUTTORE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(17,MDP);
          MDP.Index = 17;
          MDP.ObjTag = "IDCONTOFORNI";
          MDP.Name = "IDCONTOFORNITORE";
          MDP.UIName = "ID CONTO FORNITORE";
          MDP.GUID = "030EC92E-45B3-448C-8A9A-CAF15120E43A";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          // Links this property to Clifor. SetLinkedProp at position 0 pairs Clifor's
          // CLIFOR_IDCONTO with this class's IDCONTOFORNI. The link name matches the
          // FK_CES_ANAGRAFICA03 query, which checks GCF_ANAGRAFICA.
          DOMDLinkedDoc DOC = new DOMDLinkedDoc("Clifor",1);
          MDP.LinkedDoc = DOC;
          DOC.SetName("FK_CES_ANAGRAFICA03");
          DOC.SetLinkedProp(0,Clifor.CLIFOR_IDCONTO,ALTREANAGRAF_IDCONTOFORNI);
          MDP.DBCode = "ID_CONTO_FORNITORE";
          MDP.FK = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(18,MDP);
          MDP.Index = 18;
          MDP.ObjTag = "NOTE";
          MDP.Name = "NOTE";
          MDP.UIName = "NOTE";
          MDP.GUID = "E41F4BA0-2826-4A59-8E20-1DE58D3E091F";
          MDP.Visible = true;
          MDP.DataType = 9;
          MDP.MaxLength = 1073741823;
          MDP.vScale = 0;
          MDP.DBCode = "NOTE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(19,MDP);
          MDP.Index = 19;
          MDP.ObjTag = "IDPADRE";
          MDP.Name = "IDPADRE";
          MDP.UIName = "ID PADRE";
          MDP.GUID = "E3777D24-C1E5-483A-8AC1-FB30DAC1E03E";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          // The linked document is this same class, keyed on its own ID, so the parent is another
          // AltreAnagrafiche record. The FK_CES_ANAGRAFICA02 name is shared with the two queries
          // on ID_CESPITE_PADRE.
          DOC = new DOMDLinkedDoc("AltreAnagrafiche",1);
          MDP.LinkedDoc = DOC;
          DOC.SetName("FK_CES_ANAGRAFICA02");
          DOC.SetLinkedProp(0,ALTREANAGRAF_ID,ALTREANAGRAF_IDPADRE);
          MDP.DBCode = "ID_CESPITE_PADRE";
          MDP.FK = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(20,MDP);
          MDP.Index = 20;
          MDP.ObjTag = "IDTIPOCESPIT";
          MDP.Name = "IDTIPOCESPITE";
          MDP.UIName = "ID TIPO CESPITE";
          MDP.GUID = "5D9A76F0-30CC-4C98-B0F8-6B9963045BF3";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "ID_TIPO_CESPITE";
          MDP.Nullable = false;
          // HasDefault is set on IDTIPOCESPIT, IDSTATOCESPI, ISLOCKED, TAGAPPSYNC and
          // TAGAPPDOCSYN, the same five properties that InitDefaults assigns.
          MDP.HasDefault = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(21,MDP);
          MDP.Index = 21;
          MDP.ObjTag = "IDSTATOCESPI";
          MDP.Name = "IDSTATOCESPITE";
          MDP.UIName = "ID STATO CESPITE";
          MDP.GUID = "14F65D66-AD0E-48CD-A6A5-E1C79A9D67A3";
          MDP.Visible = true;
          // Status domain in label and value pairs: the column stores 1, 2, 3 or 9, and
          // InitDefaults picks 1, the first pair.
          MDP.Domain = "\"Attivo - In Servizio\",\"1\",\"In manutenzione\",\"2\",\"In prova\",\"3\",\"Dismesso\",\"9\"";
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "ID_STATO_CESPITE";
          // Marked FK but given no linked document. Its check is the CES_TAB_STATI query in the
          // list above.
          MDP.FK = true;
          MDP.Nullable = false;
          MDP.HasDefault = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(22,MDP);
          MDP.Index = 22;
          MDP.ObjTag = "IDCONTOPROPR";
          MDP.Name = "IDCONTOPROPRIETA";
          MDP.UIName = "ID CONTO PROPRIETA";
          MDP.GUID = "6DDADA79-D83B-4B19-84EA-4D9683FEC976";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          DOC = new DOMDLinkedDoc("Clifor",1);
          MDP.LinkedDoc = DOC;
          DOC.SetName("FK_CES_ANAGRAFICA04");
          // Second link to Clifor, this time on IDCONTOPROPR. It is paired with the
          // FK_CES_ANAGRAFICA04 query on GCF_ANAGRAFICA.
          DOC.SetLinkedProp(0,Clifor.CLIFOR_IDCONTO,ALTREANAGRAF_IDCONTOPROPR);
          MDP.DBCode = "ID_CONTO_PROPRIETA";
          MDP.FK = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(23,MDP);
          MDP.Index = 23;
          MDP.ObjTag = "IDRESPONSABI";
          MDP.Name = "IDRESPONSABILE";
          MDP.UIName = "ID RESPONSABILE";
          MDP.GUID = "1C94BE84-08DE-4AF8-B175-6CB516573677";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          DOC = new DOMDLinkedDoc("Personale",1);
          MDP.LinkedDoc = DOC;
          DOC.SetName("FK_CES_ANAGRAFICA07");
          // Links the responsible person to Personale through PERSONALE_IDDIPENDENTE. It matches
          // the FK_CES_ANAGRAFICA07 query on PER_ANAGRAFICA.
          DOC.SetLinkedProp(0,Personale.PERSONALE_IDDIPENDENTE,ALTREANAGRAF_IDRESPONSABI);
          MDP.DBCode = "ID_RESPONSABILE";
          MDP.FK = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(24,MDP);
          MDP.Index = 24;
          MDP.ObjTag = "DATASCADGARA";
          MDP.Name = "DATASCADGARANZIA";
          MDP.UIName = "DATA SCAD GARANZIA";
          MDP.GUID = "5B170795-4B1A-4935-9440-F6F1FE9AC71A";
          MDP.Visible = true;
          MDP.DataType = 8;
          MDP.MaxLength = 14;
          MDP.vScale = 0;
          MDP.DBCode = "DATA_SCAD_GARANZIA";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(25,MDP);
          MDP.Index = 25;
          MDP.ObjTag = "CAMPOMISURA";
          MDP.Name = "CAMPOMISURA";
          MDP.UIName = "CAMPO MISURA";
          MDP.GUID = "FB4D8F68-BED4-4067-A56A-3D550BFEDE60";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 80;
          MDP.vScale = 0;
          MDP.DBCode = "CAMPO_MISURA";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(26,MDP);
          MDP.Index = 26;
          MDP.ObjTag = "CRITERIACC";
          MDP.Name = "CRITERIACC";
          MDP.UIName = "CRITERI ACC";
          MDP.GUID = "455882C6-E899-4889-B1FB-F77A9F4861B2";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 80;
          MDP.vScale = 0;
          MDP.DBCode = "CRITERI_ACC";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(27,MDP);
          MDP.Index = 27;
          MDP.ObjTag = "RISOLUZIONE";
          MDP.Name = "RISOLUZIONE";
          MDP.UIName = "RISOLUZIONE";
          MDP.GUID = "5F293C53-2DE9-48DA-8A51-83D69BA2BDA3";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 80;
          MDP.vScale = 0;
          MDP.DBCode = "RISOLUZIONE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(28,MDP);
          MDP.Index = 28;
          MDP.ObjTag = "IDUSOSTRUMEN";
          MDP.Name = "IDUSOSTRUMENTO";
          MDP.UIName = "ID USO STRUMENTO";
          MDP.GUID = "1533C280-4A74-4966-8896-9C7E2C9F4608";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "ID_USO_STRUMENTO";
          MDP.FK = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(29,MDP);
          MDP.Index = 29;
          MDP.ObjTag = "IDUTENTREFER";
          MDP.Name = "IDUTENTEREFERENTE";
          MDP.UIName = "ID UTENTE REFERENTE";
          MDP.GUID = "CC2DDCF6-6340-4774-999B-7B5C09A4E820";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          DOC = new DOMDLinkedDoc("Utente",1);
          MDP.LinkedDoc = DOC;
          DOC.SetName("FK_CES_ANAGRAFICA_ID_REFERENTE");
          // Links the referent to Utente through UTENTE_IDUTENTE. The link and query names both
          // carry the ID_REFERENTE column name.
          DOC.SetLinkedProp(0,Utente.UTENTE_IDUTENTE,ALTREANAGRAF_IDUTENTREFER);
          MDP.DBCode = "ID_REFERENTE";
          MDP.FK = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(30,MDP);
          MDP.Index = 30;
          MDP.ObjTag = "FOTO";
          MDP.Name = "FOTO";
          MDP.UIName = "FOTO";
          MDP.GUID = "9FB1B855-33D5-4B48-9B2A-214DB6D71585";
          MDP.Visible = true;
          MDP.DataType = 10;
          MDP.MaxLength = 9999;
          MDP.vScale = 0;
          MDP.DBCode = "FOTO";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(31,MDP);
          MDP.Index = 31;
          MDP.ObjTag = "PROFID";
          MDP.Name = "PROFID";
          MDP.UIName = "PROF ID";
          MDP.GUID = "96F8F818-DE55-46AD-86DF-E710E9B50C78";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "PROF_ID";
          MDP.FK = true;
          // PROFID is not nullable and has no HasDefault, so InitDefaults leaves it for the caller
          // to set.
          MDP.Nullable = false;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(32,MDP);
          MDP.Index = 32;
          MDP.ObjTag = "IDTEMPLATE";
          MDP.Name = "IDTEMPLATE";
          MDP.UIName = "ID TEMPLATE";
          MDP.GUID = "64BE5EB3-EBC3-4F34-A59E-D91164155D99";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "ID_TEMPLATE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(33,MDP);
          MDP.Index = 33;
          MDP.ObjTag = "TEMPLATE";
          MDP.Name = "TEMPLATE";
          MDP.UIName = "TEMPLATE";
          MDP.GUID = "F79D0322-2AA5-4E89-8C2E-7A29095087F2";
          MDP.Visible = true;
          MDP.DataType = 5;
          MDP.MaxLength = 25;
          MDP.vScale = 0;
          MDP.DBCode = "TEMPLATE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(34,MDP);
          MDP.Index = 34;
          MDP.ObjTag = "IDPARETEMREM";
          MDP.Name = "IDPARENTTEMPLATEREMOTE";
          MDP.UIName = "ID PARENT TEMPLATE REMOTE";
          MDP.GUID = "300CFF41-BEA8-4894-9FAB-785D6258AE77";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "ID_PARENT_TEMPLATE_REMOTE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(35,MDP);
          MDP.Index = 35;
          MDP.ObjTag = "IDPARENTEMPL";
          MDP.Name = "IDPARENTTEMPLATE";
          MDP.UIName = "ID PARENT TEMPLATE";
          MDP.GUID = "9D789815-B415-4148-8A77-275D306D9C6D";
          MDP.Visible = true;
          MDP.DataType = 1;
          MDP.MaxLength = 10;
          MDP.vScale = 0;
          MDP.DBCode = "ID_PARENT_TEMPLATE";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(36,MDP);
          MDP.Index = 36;
          MDP.ObjTag = "ISLOCKED";
          MDP.Name = "ISLOCKED";
          MDP.UIName = "ISLOCKED";
          MDP.GUID = "F09FF7E5-481E-422C-BCED-EFDB9C0D98F2";
          MDP.Visible = true;
          MDP.Domain = "\"Yes\",\"Y\",\"No\",\"N\"";
          MDP.DataType = 12;
          MDP.MaxLength = 1;
          MDP.vScale = 0;
          MDP.DBCode = "ISLOCKED";
          MDP.HasDefault = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(37,MDP);
          MDP.Index = 37;
          MDP.ObjTag = "TAGAPPSYNC";
          MDP.Name = "TAGAPPSYNC";
          MDP.UIName = "TAGAPPSYNC";
          MDP.GUID = "7052086A-28F1-4944-B7B8-BFE4C3DD5B86";
          MDP.Visible = true;
          MDP.Concept = "FLAGYNDEFANO";
          MDP.Domain = "\"Yes\",\"Y\",\"No\",\"N\"";
          MDP.DataType = 12;
          MDP.MaxLength = 1;
          MDP.vScale = 0;
          MDP.DBCode = "TAGAPPSYNC";
          MDP.Nullable = false;
          MDP.HasDefault = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(38,MDP);
          MDP.Index = 38;
          MDP.ObjTag = "TAGAPPDOCSYN";
          MDP.Name = "TAGAPPDOCSYNC";
          MDP.UIName = "TAGAPPDOCSYNC";
          MDP.GUID = "8CDFB431-4FF8-4878-848D-23B9CEC3F2CF";
          MDP.Visible = true;
          MDP.Concept = "FLAGYNDEFANO";
          MDP.Domain = "\"Yes\",\"Y\",\"No\",\"N\"";
          MDP.DataType = 12;
          MDP.MaxLength = 1;
          MDP.vScale = 0;
          MDP.DBCode = "TAGAPPDOCSYNC";
          MDP.Nullable = false;
          MDP.HasDefault = true;
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(39,MDP);
          MDP.Index = 39;
          MDP.ObjTag = "NOTETXT";
          MDP.Name = "NOTETXT";
          MDP.UIName = "NOTE TXT";
          MDP.GUID = "88EDFF44-C6B2-401A-A6E5-9333FBF894C2";
          MDP.Visible = true;
          MDP.DataType = 9;
          MDP.MaxLength = 1073741823;
          MDP.vScale = 0;
          MDP.DBCode = "NOTE_TXT";
          MDP = new DOMDProp();
          MDOAltreAnagrafiche.SetProp(40,MDP);
          // Property 40 sets neither Visible nor DBCode, unlike each of the 39 properties before
          // it.
          MDP.Index = 40;
          MDP.ObjTag = "INSERTEDBYUS";
          MDP.Name = "Insertedbyuserid";
          MDP.UIName = "Insertedbyuserid";
          MDP.GUID = "1EB7DCB6-BB64-482D-8A67-8D9FE0EB865C";
          MDP.DataType = 1;
          MDP.MaxLength = 9;
          MDP.vScale = 0;

          // Collections
          MDOAltreAnagrafiche.SetNumColl(14);
          // SetColl positions run from 1 to 14 while Index runs from 5 to 18, each Index being its
          // position plus BASE_COLLS. GetCollByIndex answers the Index values.
          DOMDColl MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(1,MDC);
          MDC.Index = 5;
          MDC.Name = "Riferimenti";
          MDC.ChildrenName = "Riferimento";
          MDC.Visible = true;
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(2,MDC);
          MDC.Index = 6;
          MDC.Name = "CdataValue";
          MDC.ChildrenName = "CdataValueOLD";
          // CdataValue is the one collection marked Transient. AfterLoad fills it through
          // LoadValuesForMainID, and GetValueSource has no branch for it.
          MDC.Transient = true;
          MDC.Visible = true;
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(3,MDC);
          MDC.Index = 7;
          MDC.Name = "ProgrammiIntervento";
          MDC.ChildrenName = "Programmaintervento";
          MDC.Visible = true;
          // ProgrammiIntervento, CESPERMESSI and CESDOCUMENTI name ID in PKColl and FKColl. Their
          // children carry this record's ID in an ID property, which the duplicate helpers and
          // AddDocCollegati set.
          MDC.PKColl.add("ID");
          MDC.FKColl.add("ID");
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(4,MDC);
          MDC.Index = 8;
          MDC.Name = "CESPERMESSI";
          MDC.ChildrenName = "CESPERMESSI";
          MDC.Visible = true;
          MDC.PKColl.add("ID");
          MDC.FKColl.add("ID");
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(5,MDC);
          MDC.Index = 9;
          MDC.Name = "CESDOCUMENTI";
          MDC.ChildrenName = "CESDOCUMENTI";
          MDC.Visible = true;
          MDC.PKColl.add("ID");
          MDC.FKColl.add("ID");
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(6,MDC);
          MDC.Index = 10;
          MDC.Name = "CDATABOOLEANVALUES";
          MDC.ChildrenName = "CDBooleanValue";
          MDC.Visible = true;
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(7,MDC);
          MDC.Index = 11;
          MDC.Name = "CDATAMODULEVALUES";
          MDC.ChildrenName = "CDModuleValue";
          MDC.Visible = true;
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(8,MDC);
          MDC.Index = 12;
          MDC.Name = "CDATATEXTVALUES";
          MDC.ChildrenName = "CDTextValue";
          MDC.Visible = true;
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(9,MDC);
          MDC.Index = 13;
          MDC.Name = "CDATAMEMOVALUES";
          MDC.ChildrenName = "CDMemoValue";
          MDC.Visible = true;
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(10,MDC);
          MDC.Index = 14;
          MDC.Name = "CDATADATEVALUES";
          MDC.ChildrenName = "CDDateValue";
          MDC.Visible = true;
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(11,MDC);
          MDC.Index = 15;
          MDC.Name = "CDATAINTEGERVALUES";
          MDC.ChildrenName = "CDIntegerValue";
          MDC.Visible = true;
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(12,MDC);
          MDC.Index = 16;
          MDC.Name = "CDATAFLOATVALUES";
          MDC.ChildrenName = "CDFloatValue";
          MDC.Visible = true;
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(13,MDC);
          MDC.Index = 17;
          MDC.Name = "CDATACOMBOVALUES";
          MDC.ChildrenName = "CDComboValue";
          MDC.Visible = true;
          MDC = new DOMDColl();
          MDOAltreAnagrafiche.SetColl(14,MDC);
          MDC.Index = 18;
          MDC.Name = "CDATAHISTLIST";
          MDC.ChildrenName = "CDHistListOLD";
          MDC.Visible = true;

          return(MDOAltreAnagrafiche);
  }

  public DOMDObj GetMD()
  {
          // Returns the shared static metadata and runs IOTConnector.InitMetadata on it with this
          // document's entry point on every call, not only the first.
          DOMDObj md = GetDOMD_AltreAnagrafiche();
          IOTConnector.InitMetadata(GetMainFrm(),md);
          return(md);
  }

  public DOMDObj GetMD(String ClassName)
  {
          try{
                  // Looks up another class's metadata by name. On failure it prints the exception
                  // to standard error and returns null, so callers must handle null.
                  return MyMDOInit.GetMetaData(ClassName);
          } catch(Exception e) {
                  System.err.println("[AltreAnagrafiche.GetMD] Exception while computing MetaData: " + e);
                  return null;
          }
  }

  //Create an instance of a class using MyMDOInit.CreateDocument(classname) or MainFrm.CreateDocument(classname)
  public IDDocument CreateDocument(String ClassName)
  {
          try
          {
                  // MyMDOInit is tried first, and the entry point only when that yields null. If
                  // both give null, d.SetMainFrm throws a NullPointerException, which the catch
                  // prints and turns into a null return.
                  IDDocument d = MyMDOInit.CreateDocument(ClassName);

                  if(d == null && MainFrm != null)
                          d = MainFrm.CreateDocument(ClassName);

                  // The new document shares this document's MainFrm and IMDB.
                  d.SetMainFrm(MainFrm,IMDB);

                  return d;
          }
          catch(Exception e)
          {
                  System.err.println("[AltreAnagrafiche.CreateDocument] Exception while creating document: " + e);
                  return null;
          }
  }

  public void InitDefaults()
  {
    // The type and the status default to 1, and the lock and both sync flags to N. The base class
    // defaults run after these.
    setIDTIPOCESPIT(new IDVariant(1L));
    setIDSTATOCESPI(new IDVariant(1L));
    setISLOCKED(new IDVariant("N"));
    setTAGAPPSYNC(new IDVariant("N"));
    setTAGAPPDOCSYN(new IDVariant("N"));
    super.InitDefaults();
  }

  public void Init() throws Exception
  {
          // Defaults are assigned before MDOInit.Init runs on the document.
          InitDefaults();
          MDOInit.Init(this);
  }

  public void SetPropByIndex(int Idx,IDVariant NewValue)
  {
      // Indexes 1 to 40 go to this class's setters, and any other index falls through to
      // MainModule. If two constants held the same value, the first matching setter in this chain
      // would win.
      if (Idx == ALTREANAGRAF_ID) setID(NewValue);
      else if (Idx == ALTREANAGRAF_CODE) setCODE(NewValue);
      else if (Idx == ALTREANAGRAF_DESCRIPTION) setDESCRIPTION(NewValue);
      else if (Idx == ALTREANAGRAF_IMMATERIALE) setIMMATERIALE(NewValue);
      else if (Idx == ALTREANAGRAF_DATAACQUISTO) setDATAACQUISTO(NewValue);
      else if (Idx == ALTREANAGRAF_DATAENTRFUNZ) setDATAENTRFUNZ(NewValue);
      else if (Idx == ALTREANAGRAF_DATADISMISSI) setDATADISMISSI(NewValue);
      else if (Idx == ALTREANAGRAF_BENEUSATO) setBENEUSATO(NewValue);
      else if (Idx == ALTREANAGRAF_IDUBICAZIONE) setIDUBICAZIONE(NewValue);
      else if (Idx == ALTREANAGRAF_NROIDENTIFIC) setNROIDENTIFIC(NewValue);
      else if (Idx == ALTREANAGRAF_MARCA) setMARCA(NewValue);
      else if (Idx == ALTREANAGRAF_MODELLO) setMODELLO(NewValue);
      else if (Idx == ALTREANAGRAF_MARCATURACE) setMARCATURACE(NewValue);
      else if (Idx == ALTREANAGRAF_ANNOCOSTRUZI) setANNOCOSTRUZI(NewValue);
      else if (Idx == ALTREANAGRAF_MATRICCOSTRU) setMATRICCOSTRU(NewValue);
      else if (Idx == ALTREANAGRAF_COSTRUTTORE) setCOSTRUTTORE(NewValue);
      else if (Idx == ALTREANAGRAF_IDCONTOFORNI) setIDCONTOFORNI(NewValue);
      else if (Idx == ALTREANAGRAF_NOTE) setNOTE(NewValue);
      else if (Idx == ALTREANAGRAF_IDPADRE) setIDPADRE(NewValue);
      else if (Idx == ALTREANAGRAF_IDTIPOCESPIT) setIDTIPOCESPIT(NewValue);
      else if (Idx == ALTREANAGRAF_IDSTATOCESPI) setIDSTATOCESPI(NewValue);
      else if (Idx == ALTREANAGRAF_IDCONTOPROPR) setIDCONTOPROPR(NewValue);
      else if (Idx == ALTREANAGRAF_IDRESPONSABI) setIDRESPONSABI(NewValue);
      else if (Idx == ALTREANAGRAF_DATASCADGARA) setDATASCADGARA(NewValue);
      else if (Idx == ALTREANAGRAF_CAMPOMISURA) setCAMPOMISURA(NewValue);
      else if (Idx == ALTREANAGRAF_CRITERIACC) setCRITERIACC(NewValue);
      else if (Idx == ALTREANAGRAF_RISOLUZIONE) setRISOLUZIONE(NewValue);
      else if (Idx == ALTREANAGRAF_IDUSOSTRUMEN) setIDUSOSTRUMEN(NewValue);
      else if (Idx == ALTREANAGRAF_IDUTENTREFER) setIDUTENTREFER(NewValue);
      else if (Idx == ALTREANAGRAF_FOTO) setFOTO(NewValue);
      else if (Idx == ALTREANAGRAF_PROFID) setPROFID(NewValue);
      else if (Idx == ALTREANAGRAF_IDTEMPLATE) setIDTEMPLATE(NewValue);
      else if (Idx == ALTREANAGRAF_TEMPLATE) setTEMPLATE(NewValue);
      else if (Idx == ALTREANAGRAF_IDPARETEMREM) setIDPARETEMREM(NewValue);
      else if (Idx == ALTREANAGRAF_IDPARENTEMPL) setIDPARENTEMPL(NewValue);
      else if (Idx == ALTREANAGRAF_ISLOCKED) setISLOCKED(NewValue);
      else if (Idx == ALTREANAGRAF_TAGAPPSYNC) setTAGAPPSYNC(NewValue);
      else if (Idx == ALTREANAGRAF_TAGAPPDOCSYN) setTAGAPPDOCSYN(NewValue);
      else if (Idx == ALTREANAGRAF_NOTETXT) setNOTETXT(NewValue);
      else if (Idx == ALTREANAGRAF_INSERTEDBYUS) setINSERTEDBYUS(NewValue);
      else super.SetPropByIndex(Idx,NewValue);

  }

  public IDCollection GetCollByIndex(int Idx)
  {
      // Example: Idx 7 equals BASE_COLLS 4 plus PROGRAINTERV 3 and returns PROGRAINTERV. Idx 3, or
      // any index above 18, matches nothing here and goes to the base class.
      if (Idx == (BASE_COLLS+ALTREANAGRAF_RIFERIMENTI1)) return RIFERIMENTI1;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CDATAVALUE)) return CDATAVALUE;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_PROGRAINTERV)) return PROGRAINTERV;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CESPERMESSI1)) return CESPERMESSI1;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CESDOCUMENT1)) return CESDOCUMENT1;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CDATBOOLVALU)) return CDATBOOLVALU;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CDATMODUVALU)) return CDATMODUVALU;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CDATTEXTVALU)) return CDATTEXTVALU;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CDATMEMOVALU)) return CDATMEMOVALU;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CDATDATEVALU)) return CDATDATEVALU;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CDATINTEVALU)) return CDATINTEVALU;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CDATFLOAVALU)) return CDATFLOAVALU;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CDATCOMBVALU)) return CDATCOMBVALU;
      if (Idx == (BASE_COLLS+ALTREANAGRAF_CDATHISTLIST)) return CDATHISTLIST;

          return super.GetCollByIndex(Idx);
  }

  /**
   * Leaves SqlText and ColAssignment untouched, so this class adds no master query text.
   */
  public void GetMasterQuery(String[] SqlText,IDVariant MasterTableAlias,LinkedList ColAssignment)
  {
  }

  /**
   * Fills SQLStmt with the query that loads Coll, and appends to ColAssignment the child property
   * index for each selected column, in select order. Only RIFERIMENTI1, the eight custom value
   * collections and CDATHISTLIST have a branch. Each branch calls MainFrm.QualibusObject.DBO(), so
   * MainFrm must be set.
   */
  public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
  {
    // SqlText: select, from, where and the remaining (empty) clauses of the collection query
    String[] SqlText = new String[6];

    if (Coll == RIFERIMENTI1)
    {
    StringBuffer SQL;
    SQL = new StringBuffer(); SQL.append("select ");SQL.append("  A.ID_EVA_REFERENCES as IDRIFERIMENT, ");SQL.append("  A.ID_EVA_REFERENCE_TYPES as IDTIPORIFERI, ");SQL.append("  A.ID_EVENTO as IDSOURCRIFER, ");SQL.append("  A.ID_FOR_ALL as IDDESTIRIFER, ");SQL.append("  A.ID_CONTATTO as IDCONTARIFER, ");SQL.append("  A.IS_MODELLO as ISMODELRIFER ");SqlText[0] = SQL.toString();
    SQL = new StringBuffer(); SQL.append("from ");SQL.append("  EVA_REFERENCES A, ");SQL.append("  EVA_REFERENCE_TYPES B ");SqlText[1] = SQL.toString();
    // Joins references to their types and keeps types whose MODULE_KORD_ID is 22 and references
    // whose ID_EVENTO equals this record's ID. IDL.CSql turns the ID into SQL text for the open
    // connection.
    SQL = new StringBuffer(); SQL.append("where B.ID_EVA_REFERENCE_TYPES = A.ID_EVA_REFERENCE_TYPES ");SQL.append("and   (B.MODULE_KORD_ID = 22) ");SQL.append("and   (A.ID_EVENTO = "+ IDL.CSql(getID(),1,MainFrm.QualibusObject.DBO()) + ") ");SqlText[2] = SQL.toString();
    SQL = new StringBuffer(); SqlText[3] = SQL.toString();
    SQL = new StringBuffer(); SqlText[4] = SQL.toString();
    SQL = new StringBuffer(); SqlText[5] = SQL.toString();
    // The six assignments follow the six select columns one for one. A new column needs its child
    // index added at the same position.
    ColAssignment.add(new Integer(Riferimento.RIFERIMENTO_IDRIFERIMENT));
    ColAssignment.add(new Integer(Riferimento.RIFERIMENTO_IDTIPORIFERI));
    ColAssignment.add(new Integer(Riferimento.RIFERIMENTO_IDSOURCE));
    ColAssignment.add(new Integer(Riferimento.RIFERIMENTO_IDDESTINATIO));
    ColAssignment.add(new Integer(Riferimento.RIFERIMENTO_IDCONTATTO));
    ColAssignment.add(new Integer(Riferimento.RIFERIMENTO_ISMODELLO));
}

// The module, text, memo, date, integer, float and combo branches below differ from this one only
// in table, key column, aliases and child class. A change to the field filter must be repeated in
// all eight.
if (Coll == CDATBOOLVALU)
{
StringBuffer SQL;
SQL = new StringBuffer(); SQL.append("select ");SQL.append("  A.ID_CDATA_BOOLEAN as IDCDBOCDBOVA, ");SQL.append("  A.ID_CDATA_FLD as IDCDFLCDBOVA, ");SQL.append("  A.ID_MODULE_REC_ID as IDMOREIDCDBV, ");SQL.append("  A.VALUE as VALUCDBOOVAL, ");SQL.append("  A.ISMODELLO as ISMOCDBOOVAL ");SqlText[0] = SQL.toString();
SQL = new StringBuffer(); SQL.append("from ");SQL.append("  CDATA_BOOLEAN_VALUES A ");SqlText[1] = SQL.toString();
// Keeps non-template rows of this record whose field belongs to an active section with KORD_APP 22
// that is either common or tied to this record's type. With IDTIPOCESPIT 1, a field passes if its
// section has a CDATA_MODULE_TYPE row with ID_TIPO 1. The join to D is an inner join, so even a
// common section needs at least one type row.
SQL = new StringBuffer(); SQL.append("where (A.ISMODELLO = 'N') ");SQL.append("and   (A.ID_MODULE_REC_ID = "+ IDL.CSql(getID(),1,MainFrm.QualibusObject.DBO()) + ") ");SQL.append("and   (A.ID_CDATA_FLD IN ");SQL.append("( ");SQL.append("select ");SQL.append("  C.ID_CDATA_FLD ");SQL.append("from ");SQL.append("  CDATA_SECTIONS B, ");SQL.append("  CDATA_FIELDS C, ");SQL.append("  CDATA_MODULE_TYPE D ");SQL.append("where (C.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (D.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (B.KORD_APP = 22) ");SQL.append("and   (B.ATTIVO = 'Y') ");SQL.append("and   (((B.IS_COMMON = 'Y') OR (D.ID_TIPO = "+ IDL.CSql(getIDTIPOCESPIT(),1,MainFrm.QualibusObject.DBO()) + "))) ");SQL.append(")) ");SqlText[2] = SQL.toString();
SQL = new StringBuffer(); SqlText[3] = SQL.toString();
SQL = new StringBuffer(); SqlText[4] = SQL.toString();
SQL = new StringBuffer(); SqlText[5] = SQL.toString();
// Five assignments for five columns, in select order. Each later custom value branch repeats this
// shape with its own child class constants.
ColAssignment.add(new Integer(CDBooleanValue.CDBOOLEVALUE_IDCDATABOOLE));
ColAssignment.add(new Integer(CDBooleanValue.CDBOOLEVALUE_IDCDATAFLD));
ColAssignment.add(new Integer(CDBooleanValue.CDBOOLEVALUE_IDMODULRECID));
ColAssignment.add(new Integer(CDBooleanValue.CDBOOLEVALUE_VALUE));
ColAssignment.add(new Integer(CDBooleanValue.CDBOOLEVALUE_ISMODELLO));
}

if (Coll == CDATMODUVALU)
{
StringBuffer SQL;
SQL = new StringBuffer(); SQL.append("select ");SQL.append("  A.ID_CDATA_MODULE as IDCDMOCDMOVA, ");SQL.append("  A.ID_CDATA_FLD as IDCDFLCDMOVA, ");SQL.append("  A.ID_MODULE_REC_ID as IDMOREIDCDMV, ");SQL.append("  A.VALUE as VALUCDMODVAL, ");SQL.append("  A.ISMODELLO as ISMOCDMODVAL ");SqlText[0] = SQL.toString();
SQL = new StringBuffer(); SQL.append("from ");SQL.append("  CDATA_MODULE_VALUES A ");SqlText[1] = SQL.toString();
SQL = new StringBuffer(); SQL.append("where (A.ISMODELLO = 'N') ");SQL.append("and   (A.ID_MODULE_REC_ID = "+ IDL.CSql(getID(),1,MainFrm.QualibusObject.DBO()) + ") ");SQL.append("and   (A.ID_CDATA_FLD IN ");SQL.append("( ");SQL.append("select ");SQL.append("  C.ID_CDATA_FLD ");SQL.append("from ");SQL.append("  CDATA_SECTIONS B, ");SQL.append("  CDATA_FIELDS C, ");SQL.append("  CDATA_MODULE_TYPE D ");SQL.append("where (C.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (D.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (B.KORD_APP = 22) ");SQL.append("and   (B.ATTIVO = 'Y') ");SQL.append("and   (((B.IS_COMMON = 'Y') OR (D.ID_TIPO = "+ IDL.CSql(getIDTIPOCESPIT(),1,MainFrm.QualibusObject.DBO()) + "))) ");SQL.append(")) ");SqlText[2] = SQL.toString();
SQL = new StringBuffer(); SqlText[3] = SQL.toString();
SQL = new StringBuffer(); SqlText[4] = SQL.toString();
SQL = new StringBuffer(); SqlText[5] = SQL.toString();
ColAssignment.add(new Integer(CDModuleValue.CDMODULVALUE_IDCDATAMODUL));
ColAssignment.add(new Integer(CDModuleValue.CDMODULVALUE_IDCDATAFLD));
ColAssignment.add(new Integer(CDModuleValue.CDMODULVALUE_IDMODULRECID));
ColAssignment.add(new Integer(CDModuleValue.CDMODULVALUE_VALUE));
ColAssignment.add(new Integer(CDModuleValue.CDMODULVALUE_ISMODELLO));
}

if (Coll == CDATTEXTVALU)
{
StringBuffer SQL;
SQL = new StringBuffer(); SQL.append("select ");SQL.append("  A.ID_CDATA_TEXT as IDCDTECDTEVA, ");SQL.append("  A.ID_CDATA_FLD as IDCDFLCDTEVA, ");SQL.append("  A.ID_MODULE_REC_ID as IDMOREIDCDTV, ");SQL.append("  A.VALUE as VALUCDTEXVAL, ");SQL.append("  A.ISMODELLO as ISMOCDTEXVAL ");SqlText[0] = SQL.toString();
SQL = new StringBuffer(); SQL.append("from ");SQL.append("  CDATA_TEXT_VALUES A ");SqlText[1] = SQL.toString();
SQL = new StringBuffer(); SQL.append("where (A.ISMODELLO = 'N') ");SQL.append("and   (A.ID_MODULE_REC_ID = "+ IDL.CSql(getID(),1,MainFrm.QualibusObject.DBO()) + ") ");SQL.append("and   (A.ID_CDATA_FLD IN ");SQL.append("( ");SQL.append("select ");SQL.append("  C.ID_CDATA_FLD ");SQL.append("from ");SQL.append("  CDATA_SECTIONS B, ");SQL.append("  CDATA_FIELDS C, ");SQL.append("  CDATA_MODULE_TYPE D ");SQL.append("where (C.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (D.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (B.KORD_APP = 22) ");SQL.append("and   (B.ATTIVO = 'Y') ");SQL.append("and   (((B.IS_COMMON = 'Y') OR (D.ID_TIPO = "+ IDL.CSql(getIDTIPOCESPIT(),1,MainFrm.QualibusObject.DBO()) + "))) ");SQL.append(")) ");SqlText[2] = SQL.toString();
SQL = new StringBuffer(); SqlText[3] = SQL.toString();
SQL = new StringBuffer(); SqlText[4] = SQL.toString();
SQL = new StringBuffer(); SqlText[5] = SQL.toString();
ColAssignment.add(new Integer(CDTextValue.CDTEXTVALUE_IDCDATATEXT));
ColAssignment.add(new Integer(CDTextValue.CDTEXTVALUE_IDCDATAFLD));
ColAssignment.add(new Integer(CDTextValue.CDTEXTVALUE_IDMODULRECID));
ColAssignment.add(new Integer(CDTextValue.CDTEXTVALUE_VALUE));
ColAssignment.add(new Integer(CDTextValue.CDTEXTVALUE_ISMODELLO));
}

if (Coll == CDATMEMOVALU)
{
StringBuffer SQL;
SQL = new StringBuffer(); SQL.append("select ");SQL.append("  A.ID_CDATA_MEMO as IDCDMECDMEVA, ");SQL.append("  A.ID_CDATA_FLD as IDCDFLCDMEVA, ");SQL.append("  A.ID_MODULE_REC_ID as IDMOREIDCDMV, ");SQL.append("  A.VALUE as VALUCDMEMVAL, ");SQL.append("  A.ISMODELLO as ISMOCDMEMVAL ");SqlText[0] = SQL.toString();
SQL = new StringBuffer(); SQL.append("from ");SQL.append("  CDATA_MEMO_VALUES A ");SqlText[1] = SQL.toString();
SQL = new StringBuffer(); SQL.append("where (A.ISMODELLO = 'N') ");SQL.append("and   (A.ID_MODULE_REC_ID = "+ IDL.CSql(getID(),1,MainFrm.QualibusObject.DBO()) + ") ");SQL.append("and   (A.ID_CDATA_FLD IN ");SQL.append("( ");SQL.append("select ");SQL.append("  C.ID_CDATA_FLD ");SQL.append("from ");SQL.append("  CDATA_SECTIONS B, ");SQL.append("  CDATA_FIELDS C, ");SQL.append("  CDATA_MODULE_TYPE D ");SQL.append("where (C.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (D.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (B.KORD_APP = 22) ");SQL.append("and   (B.ATTIVO = 'Y') ");SQL.append("and   (((B.IS_COMMON = 'Y') OR (D.ID_TIPO = "+ IDL.CSql(getIDTIPOCESPIT(),1,MainFrm.QualibusObject.DBO()) + "))) ");SQL.append(")) ");SqlText[2] = SQL.toString();
SQL = new StringBuffer(); SqlText[3] = SQL.toString();
SQL = new StringBuffer(); SqlText[4] = SQL.toString();
SQL = new StringBuffer(); SqlText[5] = SQL.toString();
ColAssignment.add(new Integer(CDMemoValue.CDMEMOVALUE_IDCDATAMEMO));
ColAssignment.add(new Integer(CDMemoValue.CDMEMOVALUE_IDCDATAFLD));
ColAssignment.add(new Integer(CDMemoValue.CDMEMOVALUE_IDMODULRECID));
ColAssignment.add(new Integer(CDMemoValue.CDMEMOVALUE_VALUE));
ColAssignment.add(new Integer(CDMemoValue.CDMEMOVALUE_ISMODELLO));
}

if (Coll == CDATDATEVALU)
{
StringBuffer SQL;
SQL = new StringBuffer(); SQL.append("select ");SQL.append("  A.ID_CDATA_DATE as IDCDDACDDAVA, ");SQL.append("  A.ID_CDATA_FLD as IDCDFLCDDAVA, ");SQL.append("  A.ID_MODULE_REC_ID as IDMOREIDCDDV, ");SQL.append("  A.VALUE as VALUCDDATVAL, ");SQL.append("  A.ISMODELLO as ISMOCDDATVAL ");SqlText[0] = SQL.toString();
SQL = new StringBuffer(); SQL.append("from ");SQL.append("  CDATA_DATE_VALUES A ");SqlText[1] = SQL.toString();
SQL = new StringBuffer(); SQL.append("where (A.ISMODELLO = 'N') ");SQL.append("and   (A.ID_MODULE_REC_ID = "+ IDL.CSql(getID(),1,MainFrm.QualibusObject.DBO()) + ") ");SQL.append("and   (A.ID_CDATA_FLD IN ");SQL.append("( ");SQL.append("select ");SQL.append("  C.ID_CDATA_FLD ");SQL.append("from ");SQL.append("  CDATA_SECTIONS B, ");SQL.append("  CDATA_FIELDS C, ");SQL.append("  CDATA_MODULE_TYPE D ");SQL.append("where (C.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (D.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (B.KORD_APP = 22) ");SQL.append("and   (B.ATTIVO = 'Y') ");SQL.append("and   (((B.IS_COMMON = 'Y') OR (D.ID_TIPO = "+ IDL.CSql(getIDTIPOCESPIT(),1,MainFrm.QualibusObject.DBO()) + "))) ");SQL.append(")) ");SqlText[2] = SQL.toString();
SQL = new StringBuffer(); SqlText[3] = SQL.toString();
SQL = new StringBuffer(); SqlText[4] = SQL.toString();
SQL = new StringBuffer(); SqlText[5] = SQL.toString();
ColAssignment.add(new Integer(CDDateValue.CDDATEVALUE_IDCDATADATE));
ColAssignment.add(new Integer(CDDateValue.CDDATEVALUE_IDCDATAFLD));
ColAssignment.add(new Integer(CDDateValue.CDDATEVALUE_IDMODULRECID));
ColAssignment.add(new Integer(CDDateValue.CDDATEVALUE_VALUE));
ColAssignment.add(new Integer(CDDateValue.CDDATEVALUE_ISMODELLO));
}

if (Coll == CDATINTEVALU)
{
StringBuffer SQL;
SQL = new StringBuffer(); SQL.append("select ");SQL.append("  A.ID_CDATA_INTEGER as IDCDINCDINVA, ");SQL.append("  A.ID_CDATA_FLD as IDCDFLCDINVA, ");SQL.append("  A.ID_MODULE_REC_ID as IDMOREIDCDIV, ");SQL.append("  A.VALUE as VALUCDINTVAL, ");SQL.append("  A.ISMODELLO as ISMOCDINTVAL ");SqlText[0] = SQL.toString();
SQL = new StringBuffer(); SQL.append("from ");SQL.append("  CDATA_INTEGER_VALUES A ");SqlText[1] = SQL.toString();
SQL = new StringBuffer(); SQL.append("where (A.ISMODELLO = 'N') ");SQL.append("and   (A.ID_MODULE_REC_ID = "+ IDL.CSql(getID(),1,MainFrm.QualibusObject.DBO()) + ") ");SQL.append("and   (A.ID_CDATA_FLD IN ");SQL.append("( ");SQL.append("select ");SQL.append("  C.ID_CDATA_FLD ");SQL.append("from ");SQL.append("  CDATA_SECTIONS B, ");SQL.append("  CDATA_FIELDS C, ");SQL.append("  CDATA_MODULE_TYPE D ");SQL.append("where (C.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (D.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (B.KORD_APP = 22) ");SQL.append("and   (B.ATTIVO = 'Y') ");SQL.append("and   (((B.IS_COMMON = 'Y') OR (D.ID_TIPO = "+ IDL.CSql(getIDTIPOCESPIT(),1,MainFrm.QualibusObject.DBO()) + "))) ");SQL.append(")) ");SqlText[2] = SQL.toString();
SQL = new StringBuffer(); SqlText[3] = SQL.toString();
SQL = new StringBuffer(); SqlText[4] = SQL.toString();
SQL = new StringBuffer(); SqlText[5] = SQL.toString();
ColAssignment.add(new Integer(CDIntegerValue.CDINTEGVALUE_IDCDATAINTEG));
ColAssignment.add(new Integer(CDIntegerValue.CDINTEGVALUE_IDCDATAFLD));
ColAssignment.add(new Integer(CDIntegerValue.CDINTEGVALUE_IDMODULRECID));
ColAssignment.add(new Integer(CDIntegerValue.CDINTEGVALUE_VALUE));
ColAssignment.add(new Integer(CDIntegerValue.CDINTEGVALUE_ISMODELLO));
}

if (Coll == CDATFLOAVALU)
{
StringBuffer SQL;
// The two key aliases here differ only in their last character, IDCDFLCDFLV1 for the value key and
// IDCDFLCDFLVA for the field, so keep them apart when editing.
SQL = new StringBuffer(); SQL.append("select ");SQL.append("  A.ID_CDATA_FLOAT as IDCDFLCDFLV1, ");SQL.append("  A.ID_CDATA_FLD as IDCDFLCDFLVA, ");SQL.append("  A.ID_MODULE_REC_ID as IDMOREIDCDFV, ");SQL.append("  A.VALUE as VALUCDFLOVAL, ");SQL.append("  A.ISMODELLO as ISMOCDFLOVAL ");SqlText[0] = SQL.toString();
SQL = new StringBuffer(); SQL.append("from ");SQL.append("  CDATA_FLOAT_VALUES A ");SqlText[1] = SQL.toString();
SQL = new StringBuffer(); SQL.append("where (A.ISMODELLO = 'N') ");SQL.append("and   (A.ID_MODULE_REC_ID = "+ IDL.CSql(getID(),1,MainFrm.QualibusObject.DBO()) + ") ");SQL.append("and   (A.ID_CDATA_FLD IN ");SQL.append("( ");SQL.append("select ");SQL.append("  C.ID_CDATA_FLD ");SQL.append("from ");SQL.append("  CDATA_SECTIONS B, ");SQL.append("  CDATA_FIELDS C, ");SQL.append("  CDATA_MODULE_TYPE D ");SQL.append("where (C.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (D.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (B.KORD_APP = 22) ");SQL.append("and   (B.ATTIVO = 'Y') ");SQL.append("and   (((B.IS_COMMON = 'Y') OR (D.ID_TIPO = "+ IDL.CSql(getIDTIPOCESPIT(),1,MainFrm.QualibusObject.DBO()) + "))) ");SQL.append(")) ");SqlText[2] = SQL.toString();
SQL = new StringBuffer(); SqlText[3] = SQL.toString();
SQL = new StringBuffer(); SqlText[4] = SQL.toString();
SQL = new StringBuffer(); SqlText[5] = SQL.toString();
ColAssignment.add(new Integer(CDFloatValue.CDFLOATVALUE_IDCDATAFLOAT));
ColAssignment.add(new Integer(CDFloatValue.CDFLOATVALUE_IDCDATAFLD));
ColAssignment.add(new Integer(CDFloatValue.CDFLOATVALUE_IDMODULRECID));
ColAssignment.add(new Integer(CDFloatValue.CDFLOATVALUE_VALUE));
ColAssignment.add(new Integer(CDFloatValue.CDFLOATVALUE_ISMODELLO));
}

if (Coll == CDATCOMBVALU)
{
StringBuffer SQL;
SQL = new StringBuffer(); SQL.append("select ");SQL.append("  A.ID_CDATA_COMBO as IDCDCOCDCOVA, ");SQL.append("  A.ID_CDATA_FLD as IDCDFLCDCOVA, ");SQL.append("  A.ID_MODULE_REC_ID as IDMOREIDCDCV, ");SQL.append("  A.VALUE as VALUCDCOMVAL, ");SQL.append("  A.ISMODELLO as ISMOCDCOMVAL ");SqlText[0] = SQL.toString();
SQL = new StringBuffer(); SQL.append("from ");SQL.append("  CDATA_COMBO_VALUES A ");SqlText[1] = SQL.toString();
SQL = new StringBuffer(); SQL.append("where (A.ISMODELLO = 'N') ");SQL.append("and   (A.ID_MODULE_REC_ID = "+ IDL.CSql(getID(),1,MainFrm.QualibusObject.DBO()) + ") ");SQL.append("and   (A.ID_CDATA_FLD IN ");SQL.append("( ");SQL.append("select ");SQL.append("  C.ID_CDATA_FLD ");SQL.append("from ");SQL.append("  CDATA_SECTIONS B, ");SQL.append("  CDATA_FIELDS C, ");SQL.append("  CDATA_MODULE_TYPE D ");SQL.append("where (C.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (D.ID_CDATA_SEC = B.ID_CDATA_SEC) ");SQL.append("and   (B.KORD_APP = 22) ");SQL.append("and   (B.ATTIVO = 'Y') ");SQL.append("and   (((B.IS_COMMON = 'Y') OR (D.ID_TIPO = "+ IDL.CSql(getIDTIPOCESPIT(),1,MainFrm.QualibusObject.DBO()) + "))) ");SQL.append(")) ");SqlText[2] = SQL.toString();
SQL = new StringBuffer(); SqlText[3] = SQL.toString();
SQL = new StringBuffer(); SqlText[4] = SQL.toString();
SQL = new StringBuffer(); SqlText[5] = SQL.toString();
ColAssignment.add(new Integer(CDComboValue.CDCOMBOVALUE_IDCDATACOMBO));
ColAssignment.add(new Integer(CDComboValue.CDCOMBOVALUE_IDCDATAFLD));
ColAssignment.add(new Integer(CDComboValue.CDCOMBOVALUE_IDMODULRECID));
ColAssignment.add(new Integer(CDComboValue.CDCOMBOVALUE_VALUE));
ColAssignment.add(new Integer(CDComboValue.CDCOMBOVALUE_ISMODELLO));
}

if (Coll == CDATHISTLIST)
{
StringBuffer SQL;
SQL = new StringBuffer(); SQL.append("select ");SQL.append("  A.ID_CDATA_HIST_LIST as IDCDHILICDHL, ");SQL.append("  A.KORD_APP as KORAPPCDHILI, ");SQL.append("  A.ID_MODULE_REC_ID as IDMOREIDCDHL, ");SQL.append("  A.NRO_REVISIONE as NROREVCDHILI, ");SQL.append("  A.DATA_REVISIONE as DATREVCDHILI, ");SQL.append("  A.ID_UTENTE as IDUTECDHISLI, ");SQL.append("  A.ISMODELLO as ISMOCDHISLIS ");SqlText[0] = SQL.toString();
SQL = new StringBuffer(); SQL.append("from ");SQL.append("  CDATA_HIST_LIST A ");SqlText[1] = SQL.toString();
// History headers are filtered directly on KORD_APP 22, this ID and ISMODELLO N, without the
// section subquery used for values.
SQL = new StringBuffer(); SQL.append("where (A.KORD_APP = 22) ");SQL.append("and   (A.ID_MODULE_REC_ID = "+ IDL.CSql(getID(),1,MainFrm.QualibusObject.DBO()) + ") ");SQL.append("and   (A.ISMODELLO = 'N') ");SqlText[2] = SQL.toString();
SQL = new StringBuffer(); SqlText[3] = SQL.toString();
SQL = new StringBuffer(); SqlText[4] = SQL.toString();
SQL = new StringBuffer(); SqlText[5] = SQL.toString();
// Seven assignments matching the seven select columns of CDATA_HIST_LIST, in the same order.
ColAssignment.add(new Integer(CDHistListOLD.CDHISTLISOLD_IDCDATHISLIS));
ColAssignment.add(new Integer(CDHistListOLD.CDHISTLISOLD_KORDAPP));
ColAssignment.add(new Integer(CDHistListOLD.CDHISTLISOLD_IDMODULRECID));
ColAssignment.add(new Integer(CDHistListOLD.CDHISTLISOLD_NROREVISIONE));
ColAssignment.add(new Integer(CDHistListOLD.CDHISTLISOLD_DATAREVISION));
ColAssignment.add(new Integer(CDHistListOLD.CDHISTLISOLD_IDUTENTE));
ColAssignment.add(new Integer(CDHistListOLD.CDHISTLISOLD_ISMODELLO));
}

// SqlText[0] is null only when no branch above matched Coll, for example for CESPERMESSI1 or
// PROGRAINTERV.
if (SqlText[0] == null) {
super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
return;
}

  StringBuffer SQL = new StringBuffer();
  int i;
  // Parts are joined in order from 0 to 5. The empty strings in parts 3 to 5 add nothing, and a
  // null part would be skipped.
  for (i=0;i<6;i++)
  {
    if (SqlText[i]!=null)
    {
      SQL.append(SqlText[i]);
      // After the where part, DummyDoc may return extra conditions through OnSQLQuery. They are
      // joined with " and " to an existing where, or open a new " where " if that part were empty.
      // Every branch here has a where, so the extra text always follows " and ".
      if (i==2)
      {
  IDVariant AddWC = new IDVariant();
  DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
  if (AddWC.stringValue().length()>0)
  {
  if (SqlText[i].length()==0) SQL.append(" where "); else SQL.append(" and ");
  SQL.append(AddWC);
  }
      }
    }
  }
  // The finished text is stored in the caller's SQLStmt; the method itself returns nothing.
  SQLStmt.set(new IDVariant(SQL.toString()));
  }

  public void InternalValidate(int Reason,IDVariant bError)
  {
          // Validation is entirely delegated to MDOInit.InternalValidate with the same reason code
          // and error flag.
          MDOInit.InternalValidate(this,Reason,bError);
  }

  public String GetDBExpr(int PropIdx)
  {
     // Returns an empty string for every property index, so no property gets a database expression
     // from this class.
     return("");
  }

  public static AltreAnagrafiche CreateAltreAnagrafiche()
  {
          // Both shorter overloads end in the three-argument factory, with the missing arguments
          // passed as null.
          return CreateAltreAnagrafiche(null, null);
  }

  public static AltreAnagrafiche CreateAltreAnagrafiche(Object mainfrm, Object imdb)
  {
          return CreateAltreAnagrafiche(mainfrm, imdb, null);
  }

  public static AltreAnagrafiche CreateAltreAnagrafiche(Object mainfrm, Object imdb,Object mainfrmCF)
  {
          AltreAnagrafiche newobj = null;

          if (ClassName == null)
          {
                  // With no ClassName set, the class is built directly. A null mainfrm then yields
                  // an instance without MainFrm, because the constructor skips SetMainFrm.
                  newobj = new AltreAnagrafiche((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
          }
          else
          {
                  // mainfrmCF is used only when mainfrm is null. If both are null, newobj stays
                  // null and is returned.
                  if(mainfrm == null)
                          mainfrm = mainfrmCF;

                  if (mainfrm != null)
                  {
                          IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();

                          // A name without a dot is created by the application itself. Otherwise
                          // the text before the last dot selects a component and the rest is the
                          // class name: for "Comp.MyAsset", component Comp creates MyAsset. The
                          // result is cast to AltreAnagrafiche, so the named class must extend it.
                          if(ClassName.lastIndexOf('.') == -1)
                                  newobj = (AltreAnagrafiche) app.CreateDocument(ClassName);
                          else
                          {
                                  String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
                                  WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);

                                  if(cmp != null)
                                          newobj = (AltreAnagrafiche) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
                                  else
                                  {
                                          // A missing component is reported through the
                                          // application's DTT object with the class name attached,
                                          // and the factory returns null.
                                          app.getDTTObj().AddMsg(1,"",191,"CreateAltreAnagrafiche","Can't find component " + CompNameSpace + " while handling AltreAnagrafiche class factory");
                                          app.getDTTObj().AddParameter("","","ClassName",ClassName);
                                  }
                          }
                  }
          }

          return newobj;
  }

  public synchronized static void SetClassName(String cn)
  {
          // Affects every later factory call in every session. The factory itself reads ClassName
          // without taking this lock.
          ClassName = cn;
  }

  public static void SetPropertyConcept(IDVariant PropIdx,IDVariant Concept)
  {
    // Changes the Concept of one property on the shared metadata, so all instances see the change.
    // PropIdx is a property index such as an ALTREANAGRAF_ constant, and the write holds the lock
    // of that single DOMDProp.
    DOMDObj MD = GetDOMD_AltreAnagrafiche();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized(MPR)
    {
      MPR.Concept = Concept.stringValue();
    }
  }

  public WebForm Show(int OpenAs) {
          DOMDObj MD = GetMD();
          IDVariant ClassName = new IDVariant(MD.FormName);

          // OnShow receives the metadata's FormName and may replace it. An empty result means no
          // form is opened and null is returned.
          OnShow(ClassName);
          if (ClassName.stringValue().length()>0)
                  return(WebForm.NewInstance((WebEntryPoint)GetMainFrm(),(IMDBObj)GetIMDB(),ClassName.stringValue(),OpenAs,this));
          return(null);
  }

  public static boolean IsMyInstance(Object obj)
  {
	// Also true for subclasses, which includes any class the ClassName factory can return, since
	// that class must cast to this one.
	return obj instanceof AltreAnagrafiche;
  }

  /**
   * The short name drops the package when Glb.ClassWithPackage is true:
   * "ElsaVel.AltreAnagrafiche" becomes "AltreAnagrafiche".
   */
  public static String GetClassName(boolean FullName) {
    return(FullName ?
         AltreAnagrafiche.class.getName() :
         ((Glb.ClassWithPackage(AltreAnagrafiche.class)) ?
           AltreAnagrafiche.class.getName().substring(AltreAnagrafiche.class.getPackage().getName().length()+1) :
           AltreAnagrafiche.class.getName()));
  }

	@Override
	public void AfterSQLQuery(IDVariant SQLQuery, IDVariant Type, IDCachedRowSet RecordSet, IDVariant Error) {
		// This override and the next forward their arguments unchanged to MainModule and add no
		// behavior.
		super.AfterSQLQuery(SQLQuery, Type, RecordSet, Error);
	}

	@Override
	public void OnGetNamedPropertyDefinition(IDVariant PropertyName, DOMDProp PropertyDefinition) {
		super.OnGetNamedPropertyDefinition(PropertyName, PropertyDefinition);
	}


private IDVariant GetCustomDataType(IDVariant IDCDFld ) {
  //DESCRIPTION: Ritorna il Tipo di custom data field selezionato
  //
  //IDCDFLD  Custom data field di cui si vuole recuperare il tipo


  try{
    IDVariant v_CDTYPE = new IDVariant(0, 1);
    CdataFieldInfo v_CFI = null;
    v_CFI = new CdataFieldInfo(this.MainFrm,this.IMDB);
    v_CFI.setIDCDATAFLD(new IDVariant(IDCDFld));
    try{
      v_CFI.LoadFromDB(0);
      v_CDTYPE = v_CFI.getTYPE();
    }
    catch (Exception _e){
      //empty catch avoids error generations...
    }

    return v_CDTYPE;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","GetCustomDataType",_e);
  return new IDVariant();

  }

  }

  /**
   * True when any of the eight custom value collections reports IsModified(). CDATAVALUE and
   * CDATHISTLIST are not consulted. An exception is reported through ErrObj and yields false.
   */
  public boolean AnyCustomDataModified() {

  try{
    IDVariant v_ANYCUSDATMOD= new IDVariant(0, 1);
    v_ANYCUSDATMOD = new IDVariant(this.CDATBOOLVALU.IsModified() || this.CDATMODUVALU.IsModified() || this.CDATTEXTVALU.IsModified() || this.CDATMEMOVALU.IsModified() || this.CDATDATEVALU.IsModified() || this.CDATINTEVALU.IsModified() || this.CDATFLOAVALU.IsModified() || this.CDATCOMBVALU.IsModified());
    return v_ANYCUSDATMOD.booleanValue();

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","AnyCustomDataModified",_e);
  return false;

  }

  }

  /**
   * Returns a new record built from this one, or null if a step throws. The copy gets a fresh ID
   * from CESN_ID_CESPITE and CODE with " - copy" appended, so A1 becomes "A1 - copy". DESCRIPTION
   * passes through IDL.Trim with both flags true before the same suffix, and INSERTEDBYUS comes
   * from the argument.
   */
  public AltreAnagrafiche Duplicate(IDVariant DuplicatedByUserId) {
  //DESCRIPTION: Duplica gli attributi del documento corrente sul nel documento di destinazione.
  //
  //


  try{
    AltreAnagrafiche v_COPY= null;
    v_COPY = new AltreAnagrafiche( this.MainFrm, this.IMDB );
    v_COPY.Init();
    // The object returned by Duplicate(0) takes the place of the instance built just above, so the
    // settings that follow apply to that returned copy.
    v_COPY = (AltreAnagrafiche)Duplicate(0);
    // The ID is set before DuplicateCespite because every child copy reads the copy's getID() to
    // point at it. Set later, the children would carry whatever ID the copy held before.
    v_COPY.setID(Sequence.GetNextSequence(new IDVariant("CESN_ID_CESPITE"),MainFrm,IMDB));
    v_COPY.setCODE(IDL.Add(this.getCODE(),new IDVariant(" - copy")));
    v_COPY.setDESCRIPTION(IDL.Add(IDL.Trim(this.getDESCRIPTION(),true,true),new IDVariant(" - copy")));
    // Also set before DuplicateCespite, since the copied intervention programs and the history
    // revision read INSERTEDBYUS.
    v_COPY.setINSERTEDBYUS(new IDVariant(DuplicatedByUserId));
    // Called on the copy with this record as source, so children are read from this record's
    // collections and added to the copy's.
    v_COPY.DuplicateCespite(this);
    return v_COPY;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","Duplicate",_e);
  return null;

  }

  }

  /**
   * Returns 0 both when nothing is recorded and when a revision is added, and -1 after an
   * exception. It stops early when all eight custom value collections are empty. Otherwise it
   * builds one header plus a history row for each value row that is Inserted() or Updated(). The
   * header goes into CDATHISTLIST only if at least one row qualified.
   */
  private int CreateCustomDataHistory() {
  //DESCRIPTION: Crea una revisione dello storico con i valori custom data inseriti o modificati.


  try{
    // Reads MainFrm.NESToolboxObject, so that object must be set on the entry point before this
    // method runs.
    DevTools.RefactoringOpportunity(new IDVariant("This method can be splitted into many small methods"),this.MainFrm.NESToolboxObject.MainFrm,this.MainFrm.NESToolboxObject.IMDB);
    IDVariant v_CDHITOBECREA= null;
    // Compares the Count() of each collection with 0. One non-empty collection is enough to
    // continue, even if none of its rows changed; in that case the header below is built and then
    // dropped.
    v_CDHITOBECREA = new IDVariant(new IDVariant(this.CDATBOOLVALU.Count()).compareTo(new IDVariant(0L),true)!=0 || new IDVariant(this.CDATCOMBVALU.Count()).compareTo(new IDVariant(0L),true)!=0 || new IDVariant(this.CDATFLOAVALU.Count()).compareTo(new IDVariant(0L),true)!=0 || new IDVariant(this.CDATINTEVALU.Count()).compareTo(new IDVariant(0L),true)!=0 || new IDVariant(this.CDATMEMOVALU.Count()).compareTo(new IDVariant(0L),true)!=0 || new IDVariant(this.CDATDATEVALU.Count()).compareTo(new IDVariant(0L),true)!=0 || new IDVariant(this.CDATTEXTVALU.Count()).compareTo(new IDVariant(0L),true)!=0 || new IDVariant(this.CDATMODUVALU.Count()).compareTo(new IDVariant(0L),true)!=0);
    if (!v_CDHITOBECREA.booleanValue())
    return 0;
    CDHistListOLD v_CDHISTLIST= null;
    v_CDHISTLIST = new CDHistListOLD( this.MainFrm, this.IMDB );
    v_CDHISTLIST.Init();
    // The header takes its number from TABN_ID_COMMON_CD_HIST_LIST, and each history row below
    // copies it as the link to the header.
    v_CDHISTLIST.setIDCDATHISLIS(Sequence.GetNextSequence(new IDVariant("TABN_ID_COMMON_CD_HIST_LIST"),MainFrm,IMDB));
    v_CDHISTLIST.setKORDAPP(new IDVariant(22L));
    v_CDHISTLIST.setIDMODULRECID(new IDVariant(getID()));
    v_CDHISTLIST.setDATAREVISION(IDL.Now());
    // The revision's user is INSERTEDBYUS; no separate modifier field is consulted.
    v_CDHISTLIST.setIDUTENTE(new IDVariant(getINSERTEDBYUS()));
    v_CDHISTLIST.setISMODELLO(new IDVariant("N"));
    // Flag that starts at zero and is set to -1, read as true, once any history row has been
    // added.
    IDVariant v_ANYTYPCDHADD= new IDVariant(0, 1);
    ListIterator L4=this.CDATBOOLVALU.GetLoopCollection().listIterator();
    while (L4.hasNext()) {
      CDBooleanValue C4_CDATBOOLVALU=(CDBooleanValue)L4.next();
      // Only new or changed value rows are recorded. Unchanged rows are left out of the revision.
      if (C4_CDATBOOLVALU.Inserted() || C4_CDATBOOLVALU.Updated()){
        CDHistBooleanValueOLD v_CDHBV= null;
        v_CDHBV = new CDHistBooleanValueOLD( this.MainFrm, this.IMDB );
        v_CDHBV.Init();
        v_CDHBV.setIDCDATHISLIS(v_CDHISTLIST.getIDCDATHISLIS());
        v_CDHBV.setIDCDATAFLD(C4_CDATBOOLVALU.getIDCDATAFLD());
        v_CDHBV.setDATA(C4_CDATBOOLVALU.getVALUE());
        v_CDHISTLIST.CDAHISBOOVAL.Add(v_CDHBV);
        v_ANYTYPCDHADD = new IDVariant(-1L);
      }
    }
    // The combo, float, integer, memo, text, module and date loops repeat the boolean loop, each
    // writing into its own child collection of the header.
    ListIterator L6=this.CDATCOMBVALU.GetLoopCollection().listIterator();
    while (L6.hasNext()) {
      CDComboValue C6_CDATCOMBVALU=(CDComboValue)L6.next();
      if (C6_CDATCOMBVALU.Inserted() || C6_CDATCOMBVALU.Updated()){
        CDHistComboValueOLD v_CDHCOMBO= null;
        v_CDHCOMBO = new CDHistComboValueOLD( this.MainFrm, this.IMDB );
        v_CDHCOMBO.Init();
        v_CDHCOMBO.setIDCDATHISLIS(v_CDHISTLIST.getIDCDATHISLIS());
        v_CDHCOMBO.setIDCDATAFLD(C6_CDATCOMBVALU.getIDCDATAFLD());
        v_CDHCOMBO.setDATA(C6_CDATCOMBVALU.getVALUE());
        v_CDHISTLIST.CDAHISCOMVAL.Add(v_CDHCOMBO);
        v_ANYTYPCDHADD = new IDVariant(-1L);
      }
    }
    ListIterator L8=this.CDATFLOAVALU.GetLoopCollection().listIterator();
    while (L8.hasNext()) {
      CDFloatValue C8_CDATFLOAVALU=(CDFloatValue)L8.next();
      if (C8_CDATFLOAVALU.Inserted() || C8_CDATFLOAVALU.Updated()){
        CDHistFloatValueOLD v_CDHFV= null;
        v_CDHFV = new CDHistFloatValueOLD( this.MainFrm, this.IMDB );
        v_CDHFV.Init();
        v_CDHFV.setIDCDATHISLIS(v_CDHISTLIST.getIDCDATHISLIS());
        v_CDHFV.setIDCDATAFLD(C8_CDATFLOAVALU.getIDCDATAFLD());
        v_CDHFV.setDATA(C8_CDATFLOAVALU.getVALUE());
        v_CDHISTLIST.CDAHISFLOVAL.Add(v_CDHFV);
        v_ANYTYPCDHADD = new IDVariant(-1L);
      }
    }
    ListIterator L10=this.CDATINTEVALU.GetLoopCollection().listIterator();
    while (L10.hasNext()) {
      CDIntegerValue C10_CDATINTEVALU=(CDIntegerValue)L10.next();
      if (C10_CDATINTEVALU.Inserted() || C10_CDATINTEVALU.Updated()){
        CDHistIntegerValueOLD v_CDHIV= null;
        v_CDHIV = new CDHistIntegerValueOLD( this.MainFrm, this.IMDB );
        v_CDHIV.Init();
        v_CDHIV.setIDCDATHISLIS(v_CDHISTLIST.getIDCDATHISLIS());
        v_CDHIV.setIDCDATAFLD(C10_CDATINTEVALU.getIDCDATAFLD());
        v_CDHIV.setDATA(C10_CDATINTEVALU.getVALUE());
        v_CDHISTLIST.CDAHISINTVAL.Add(v_CDHIV);
        v_ANYTYPCDHADD = new IDVariant(-1L);
      }
    }
    ListIterator L12=this.CDATMEMOVALU.GetLoopCollection().listIterator();
    while (L12.hasNext()) {
      CDMemoValue C12_CDATMEMOVALU=(CDMemoValue)L12.next();
      if (C12_CDATMEMOVALU.Inserted() || C12_CDATMEMOVALU.Updated()){
        CDHistMemoValueOLD v_CDHMV= null;
        v_CDHMV = new CDHistMemoValueOLD( this.MainFrm, this.IMDB );
        v_CDHMV.Init();
        v_CDHMV.setIDCDATHISLIS(v_CDHISTLIST.getIDCDATHISLIS());
        v_CDHMV.setIDCDATAFLD(C12_CDATMEMOVALU.getIDCDATAFLD());
        v_CDHMV.setDATA(C12_CDATMEMOVALU.getVALUE());
        v_CDHISTLIST.CDAHISMEMVAL.Add(v_CDHMV);
        v_ANYTYPCDHADD = new IDVariant(-1L);
      }
    }
    ListIterator L14=this.CDATTEXTVALU.GetLoopCollection().listIterator();
    while (L14.hasNext()) {
      CDTextValue C14_CDATTEXTVALU=(CDTextValue)L14.next();
      if (C14_CDATTEXTVALU.Inserted() || C14_CDATTEXTVALU.Updated()){
        CDHistTextValueOLD v_CDHTV= null;
        v_CDHTV = new CDHistTextValueOLD( this.MainFrm, this.IMDB );
        v_CDHTV.Init();
        v_CDHTV.setIDCDATHISLIS(v_CDHISTLIST.getIDCDATHISLIS());
        v_CDHTV.setIDCDATAFLD(C14_CDATTEXTVALU.getIDCDATAFLD());
        v_CDHTV.setDATA(C14_CDATTEXTVALU.getVALUE());
        v_CDHISTLIST.CDAHISTEXVAL.Add(v_CDHTV);
        v_ANYTYPCDHADD = new IDVariant(-1L);
      }
    }
    ListIterator L16=this.CDATMODUVALU.GetLoopCollection().listIterator();
    while (L16.hasNext()) {
      CDModuleValue C16_CDATMODUVALU=(CDModuleValue)L16.next();
      if (C16_CDATMODUVALU.Inserted() || C16_CDATMODUVALU.Updated()){
        CDHistModuleValueOLD v_CDHMV= null;
        v_CDHMV = new CDHistModuleValueOLD( this.MainFrm, this.IMDB );
        v_CDHMV.Init();
        v_CDHMV.setIDCDATHISLIS(v_CDHISTLIST.getIDCDATHISLIS());
        v_CDHMV.setIDCDATAFLD(C16_CDATMODUVALU.getIDCDATAFLD());
        v_CDHMV.setDATA(C16_CDATMODUVALU.getVALUE());
        v_CDHISTLIST.CDAHISMODVAL.Add(v_CDHMV);
        v_ANYTYPCDHADD = new IDVariant(-1L);
      }
    }
    ListIterator L18=this.CDATDATEVALU.GetLoopCollection().listIterator();
    while (L18.hasNext()) {
      CDDateValue C18_CDATDATEVALU=(CDDateValue)L18.next();
      if (C18_CDATDATEVALU.Inserted() || C18_CDATDATEVALU.Updated()){
        CDHistDateValueOLD v_CDHDV= null;
        v_CDHDV = new CDHistDateValueOLD( this.MainFrm, this.IMDB );
        v_CDHDV.Init();
        v_CDHDV.setIDCDATHISLIS(v_CDHISTLIST.getIDCDATHISLIS());
        v_CDHDV.setIDCDATAFLD(C18_CDATDATEVALU.getIDCDATAFLD());
        v_CDHDV.setDATA(C18_CDATDATEVALU.getVALUE());
        v_CDHISTLIST.CDAHISDATVAL.Add(v_CDHDV);
        v_ANYTYPCDHADD = new IDVariant(-1L);
      }
    }
    // Example: two boolean rows, one of them Inserted, and an empty combo collection give one
    // header with one CDAHISBOOVAL row. If no row were Inserted or Updated, the header would be
    // discarded.
    if (v_ANYTYPCDHADD.booleanValue())
    this.CDATHISTLIST.Add(v_CDHISTLIST);
    return 0;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","CreateCustomDataHistory",_e);
  return -1;

  }

  }

  /**
   * For every row in each of the source's eight custom value collections, appends a new row to
   * this record's matching collection. Field ID and value are copied, the row points at this
   * record's ID, and ISMODELLO is N. Existing rows are kept, so a second call adds a second set.
   * Returns 0, or -1 after an exception; rows added before the failure stay.
   */
  private int DuplicateCustomDataFromSource(AltreAnagrafiche SourceInfr) {
  //DESCRIPTION: Copia i valori custom data del cespite sorgente su questo cespite.


  try{
    ListIterator L2=SourceInfr.CDATBOOLVALU.GetLoopCollection().listIterator();
    while (L2.hasNext()) {
      CDBooleanValue C2_CDATBOOLVALU=(CDBooleanValue)L2.next();
      CDBooleanValue v_CDATABOOLEAN= null;
      v_CDATABOOLEAN = new CDBooleanValue( this.MainFrm, this.IMDB );
      v_CDATABOOLEAN.Init();
      // Only the field ID and the value come from the source row. The new row's own key column is
      // not set in this method.
      v_CDATABOOLEAN.setIDCDATAFLD(C2_CDATBOOLVALU.getIDCDATAFLD());
      v_CDATABOOLEAN.setIDMODULRECID(new IDVariant(getID()));
      v_CDATABOOLEAN.setISMODELLO(new IDVariant("N"));
      v_CDATABOOLEAN.setVALUE(C2_CDATBOOLVALU.getVALUE());
      this.CDATBOOLVALU.Add(v_CDATABOOLEAN);
    }
    ListIterator L3=SourceInfr.CDATCOMBVALU.GetLoopCollection().listIterator();
    while (L3.hasNext()) {
      CDComboValue C3_CDATCOMBVALU=(CDComboValue)L3.next();
      CDComboValue v_CDATACOMBO= null;
      v_CDATACOMBO = new CDComboValue( this.MainFrm, this.IMDB );
      v_CDATACOMBO.Init();
      v_CDATACOMBO.setIDCDATAFLD(C3_CDATCOMBVALU.getIDCDATAFLD());
      v_CDATACOMBO.setIDMODULRECID(new IDVariant(getID()));
      v_CDATACOMBO.setVALUE(C3_CDATCOMBVALU.getVALUE());
      v_CDATACOMBO.setISMODELLO(new IDVariant("N"));
      this.CDATCOMBVALU.Add(v_CDATACOMBO);
    }
    ListIterator L4=SourceInfr.CDATMEMOVALU.GetLoopCollection().listIterator();
    while (L4.hasNext()) {
      CDMemoValue C4_CDATMEMOVALU=(CDMemoValue)L4.next();
      CDMemoValue v_CDATAMEMO= null;
      v_CDATAMEMO = new CDMemoValue( this.MainFrm, this.IMDB );
      v_CDATAMEMO.Init();
      v_CDATAMEMO.setIDCDATAFLD(C4_CDATMEMOVALU.getIDCDATAFLD());
      v_CDATAMEMO.setIDMODULRECID(new IDVariant(getID()));
      v_CDATAMEMO.setVALUE(C4_CDATMEMOVALU.getVALUE());
      v_CDATAMEMO.setISMODELLO(new IDVariant("N"));
      this.CDATMEMOVALU.Add(v_CDATAMEMO);
    }
    ListIterator L5=SourceInfr.CDATTEXTVALU.GetLoopCollection().listIterator();
    while (L5.hasNext()) {
      CDTextValue C5_CDATTEXTVALU=(CDTextValue)L5.next();
      CDTextValue v_CDATATEXT= null;
      v_CDATATEXT = new CDTextValue( this.MainFrm, this.IMDB );
      v_CDATATEXT.Init();
      v_CDATATEXT.setIDCDATAFLD(C5_CDATTEXTVALU.getIDCDATAFLD());
      v_CDATATEXT.setIDMODULRECID(new IDVariant(getID()));
      v_CDATATEXT.setVALUE(C5_CDATTEXTVALU.getVALUE());
      v_CDATATEXT.setISMODELLO(new IDVariant("N"));
      this.CDATTEXTVALU.Add(v_CDATATEXT);
    }
    ListIterator L6=SourceInfr.CDATFLOAVALU.GetLoopCollection().listIterator();
    while (L6.hasNext()) {
      CDFloatValue C6_CDATFLOAVALU=(CDFloatValue)L6.next();
      CDFloatValue v_CDATAFLOAT= null;
      v_CDATAFLOAT = new CDFloatValue( this.MainFrm, this.IMDB );
      v_CDATAFLOAT.Init();
      v_CDATAFLOAT.setIDCDATAFLD(C6_CDATFLOAVALU.getIDCDATAFLD());
      v_CDATAFLOAT.setIDMODULRECID(new IDVariant(getID()));
      v_CDATAFLOAT.setVALUE(C6_CDATFLOAVALU.getVALUE());
      v_CDATAFLOAT.setISMODELLO(new IDVariant("N"));
      this.CDATFLOAVALU.Add(v_CDATAFLOAT);
    }
    ListIterator L7=SourceInfr.CDATDATEVALU.GetLoopCollection().listIterator();
    while (L7.hasNext()) {
      CDDateValue C7_CDATDATEVALU=(CDDateValue)L7.next();
      CDDateValue v_CDATADATE= null;
      v_CDATADATE = new CDDateValue( this.MainFrm, this.IMDB );
      v_CDATADATE.Init();
      v_CDATADATE.setIDCDATAFLD(C7_CDATDATEVALU.getIDCDATAFLD());
      v_CDATADATE.setIDMODULRECID(new IDVariant(getID()));
      v_CDATADATE.setVALUE(C7_CDATDATEVALU.getVALUE());
      v_CDATADATE.setISMODELLO(new IDVariant("N"));
      this.CDATDATEVALU.Add(v_CDATADATE);
    }
    ListIterator L8=SourceInfr.CDATMODUVALU.GetLoopCollection().listIterator();
    while (L8.hasNext()) {
      CDModuleValue C8_CDATMODUVALU=(CDModuleValue)L8.next();
      CDModuleValue v_CDATAMODULE= null;
      v_CDATAMODULE = new CDModuleValue( this.MainFrm, this.IMDB );
      v_CDATAMODULE.Init();
      v_CDATAMODULE.setIDCDATAFLD(C8_CDATMODUVALU.getIDCDATAFLD());
      v_CDATAMODULE.setIDMODULRECID(new IDVariant(getID()));
      v_CDATAMODULE.setVALUE(C8_CDATMODUVALU.getVALUE());
      v_CDATAMODULE.setISMODELLO(new IDVariant("N"));
      this.CDATMODUVALU.Add(v_CDATAMODULE);
    }
    ListIterator L9=SourceInfr.CDATINTEVALU.GetLoopCollection().listIterator();
    while (L9.hasNext()) {
      CDIntegerValue C9_CDATINTEVALU=(CDIntegerValue)L9.next();
      CDIntegerValue v_CDATAINTEGER= null;
      v_CDATAINTEGER = new CDIntegerValue( this.MainFrm, this.IMDB );
      v_CDATAINTEGER.Init();
      v_CDATAINTEGER.setIDCDATAFLD(C9_CDATINTEVALU.getIDCDATAFLD());
      v_CDATAINTEGER.setIDMODULRECID(new IDVariant(getID()));
      v_CDATAINTEGER.setVALUE(C9_CDATINTEVALU.getVALUE());
      v_CDATAINTEGER.setISMODELLO(new IDVariant("N"));
      this.CDATINTEVALU.Add(v_CDATAINTEGER);
    }
    return 0;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","DuplicateCustomDataFromSource",_e);
  return -1;

  }

  }

  /**
   * For each source program, clones it with Duplicate(0) and gives it a new MANN_ID_PRG_OPERAZ
   * number. It then points the program at this record, stamps INSERTEDBYUS and Now() as both
   * creator and last modifier, copies its notification recipients, and adds it to PROGRAINTERV.
   * Returns 0, or -1 after an exception.
   */
  public int DuplicateProgrammiIntervento(AltreAnagrafiche SourceInfr) {
  //DESCRIPTION: Copia i programmi d'intervento dal cespite origine del duplica.
  //
  //SourceInfr: Cespite da duplicare


  try{
    ListIterator L2=SourceInfr.PROGRAINTERV.GetLoopCollection().listIterator();
    while (L2.hasNext()) {
      Programmaintervento C2_PROGRAINTERV=(Programmaintervento)L2.next();
      Programmaintervento v_PGI= null;
      v_PGI = new Programmaintervento( this.MainFrm, this.IMDB );
      v_PGI.Init();
      v_PGI = (Programmaintervento)C2_PROGRAINTERV.Duplicate(0);
      v_PGI.setIDPROGOPERAZ(Sequence.GetNextSequence(new IDVariant("MANN_ID_PRG_OPERAZ"),MainFrm,IMDB));
      v_PGI.setID(new IDVariant(getID()));
      v_PGI.setIDUTENTEINS(new IDVariant(getINSERTEDBYUS()));
      v_PGI.setDATAINS(IDL.Now());
      v_PGI.setIDUTENULTMOD(new IDVariant(getINSERTEDBYUS()));
      v_PGI.setDATAULTIMMOD(IDL.Now());
      // Recipients are copied after the new IDPROGOPERAZ and ID are set, because
      // CreateNTFRecipient copies those two values into each recipient's DETAILID and MAINID.
      this.DuplicateMailsenderNTF(v_PGI,C2_PROGRAINTERV);
      this.PROGRAINTERV.Add(v_PGI);
    }
    return 0;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","DuplicateProgrammiIntervento",_e);
  return -1;

  }

  }

  /**
   * Clones every permission row with Duplicate(0), runs Init on the clone and re-points its ID at
   * this record. Unlike the other helpers, no new sequence number is taken here.
   */
  public int DuplicateRoles(AltreAnagrafiche SourceInfr) {
  //DESCRIPTION: Duplica i permessi su un particolare cespite.
  //
  //


  try{
    ListIterator L2=SourceInfr.CESPERMESSI1.GetLoopCollection().listIterator();
    while (L2.hasNext()) {
      CESPERMESSI C2_CESPERMESSI1=(CESPERMESSI)L2.next();
      CESPERMESSI v_CP= null;
      v_CP = (CESPERMESSI)C2_CESPERMESSI1.Duplicate(0);
      v_CP.Init();
      v_CP.setID(new IDVariant(getID()));
      this.CESPERMESSI1.Add(v_CP);
    }
    return 0;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","DuplicateRoles",_e);
  return -1;

  }

  }

  /**
   * Builds new reference rows instead of cloning them: each gets a new EVAN_ID_EVA_REFERENCES
   * number, the same type and destination, this record as source, and ISMODELLO N. The contact
   * column that the RIFERIMENTI1 query loads is not copied.
   */
  public int DuplicateReferences(AltreAnagrafiche SourceInfr) {
  //DESCRIPTION: Duplica i riferimenti del cespite sorgente su questo cespite.


  try{
    ListIterator L2=SourceInfr.RIFERIMENTI1.GetLoopCollection().listIterator();
    while (L2.hasNext()) {
      Riferimento C2_RIFERIMENTI1=(Riferimento)L2.next();
      Riferimento v_REF= null;
      v_REF = new Riferimento( this.MainFrm, this.IMDB );
      v_REF.Init();
      v_REF.setIDRIFERIMENT(Sequence.GetNextSequence(new IDVariant("EVAN_ID_EVA_REFERENCES"),MainFrm,IMDB));
      v_REF.setIDTIPORIFERI(C2_RIFERIMENTI1.getIDTIPORIFERI());
      v_REF.setIDSOURCE(new IDVariant(getID()));
      v_REF.setIDDESTINATIO(C2_RIFERIMENTI1.getIDDESTINATIO());
      v_REF.setISMODELLO(new IDVariant("N"));
      this.RIFERIMENTI1.Add(v_REF);
    }
    return 0;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","DuplicateReferences",_e);
  return -1;

  }

  }

  /**
   * Copies the four kinds of children from SourceInfr into this record's collections, then adds a
   * custom data history revision. This record's ID and INSERTEDBYUS must already be set, since the
   * helpers read both. It returns 0 unless an exception escapes a helper.
   */
  public int DuplicateCespite(AltreAnagrafiche SourceInfr) {
  //DESCRIPTION: Copia permessi, riferimenti, custom data e programmi di intervento dal cespite sorgente.


  try{
    // The history step stays last. It records only values whose rows are Inserted() or Updated(),
    // which here are the ones DuplicateCustomDataFromSource has just added. The int results of the
    // steps are ignored: each step reports its own exception through ErrObj and returns -1, so a
    // failed step does not stop the later ones.
    //Duplicazione dei permessi sul cespite
    this.DuplicateRoles(SourceInfr);
    //Duplicazione del Riferimento sul cespite
    this.DuplicateReferences(SourceInfr);
    //Duplicazione dei custom data field
    this.DuplicateCustomDataFromSource(SourceInfr);
    //Duplicazione dei programmi di intervento
    this.DuplicateProgrammiIntervento(SourceInfr);
    //Versionamento dei campi custom data
    this.CreateCustomDataHistory();
    return 0;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","DuplicateCespite",_e);
  return -1;

  }

  }

  /**
   * Copies each recipient of ModelloProgramma onto programma through CreateNTFRecipient. If that
   * returns null, reading its NTFSTATUS throws; this catch reports it and returns -1, and the
   * remaining recipients are not copied.
   */
  private int DuplicateMailsenderNTF(Programmaintervento programma,Programmaintervento ModelloProgramma) {
  //DESCRIPTION: Funziona per duplicare il programma di intervento Copia ogni destinatario notifica dal modello.
  //
  //


  try{
    Ntfrecipient v_NTF= null;
    v_NTF = null;
    ListIterator L2=ModelloProgramma.NTFRECIPIENT.GetLoopCollection().listIterator();
    while (L2.hasNext()) {
      Ntfrecipient C2_NTFRECIPIENT=(Ntfrecipient)L2.next();
      v_NTF = this.CreateNTFRecipient(programma,C2_NTFRECIPIENT);
      programma.NTFRECIPIENT.Add(v_NTF);
      // Example: a program with only advance and close notifications enabled gives each recipient
      // two status rows, so "2" is passed to DTTObj.Add.
      this.MainFrm.DTTObj.Add(new IDVariant(v_NTF.NTFSTATUS.Count()).stringValue(),20112020,2);
    }
    return 0;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","DuplicateMailsenderNTF",_e);
  return -1;

  }

  }

  /**
   * Builds a recipient with a new NTFN_ID_RECIPIENT number and KORDAPP 22. MAINID comes from the
   * program's ID and DETAILID from its IDPROGOPERAZ. Type, value, email, notes, workflow and
   * function flag are copied from the model. Status rows come from the program's flags, not from
   * the model's own statuses.
   */
  private Ntfrecipient CreateNTFRecipient(Programmaintervento programma,Ntfrecipient ModelloNTFRecpient) {
  //DESCRIPTION: Crea un nuovo destinatario di notifica partendo dal modello fornito.
  //
  //


  try{
    Ntfrecipient v_NTF= null;
    v_NTF = new Ntfrecipient( this.MainFrm, this.IMDB );
    v_NTF.Init();
    v_NTF.setIDRECIPIENT(Sequence.GetNextSequence(new IDVariant("NTFN_ID_RECIPIENT"),MainFrm,IMDB));
    v_NTF.setKORDAPP(new IDVariant(22L));
    v_NTF.setMAINID(programma.getID());
    v_NTF.setDETAILID(programma.getIDPROGOPERAZ());
    v_NTF.setRECIPIENTYPE(ModelloNTFRecpient.getRECIPIENTYPE());
    v_NTF.setRECPIENVALUE(ModelloNTFRecpient.getRECPIENVALUE());
    v_NTF.setEMAIL(ModelloNTFRecpient.getEMAIL());
    v_NTF.setNOTES(ModelloNTFRecpient.getNOTES());
    v_NTF.setWORKFLOW(ModelloNTFRecpient.getWORKFLOW());
    v_NTF.setISFUNCTION(ModelloNTFRecpient.getISFUNCTION());
    // The return code of CreateNTFStatus is not checked. A failure there is reported by that
    // method, and the recipient is still returned.
    CreateNTFStatus(programma,v_NTF);
    return v_NTF;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","CreateNTFRecipient",_e);
  return null;

  }

  }

  /**
   * Adds one status for each program notification flag equal to Y, in the order P, E, C, D, R.
   * With NOTIFYINADVA and NOTIFYDELAYS at Y and the rest at N, the recipient gets a P and a D
   * status. Returns 0, or -1 after an exception.
   */
  private int CreateNTFStatus(Programmaintervento Programma,Ntfrecipient NTFRecipient) {
  //DESCRIPTION: Crea gli stati di notifica abilitati sul programma di intervento.
  //
  //Programma: Programma di intervento associato alla notifica.
  //NTFRecipient: Destinatario di notifica.


  try{
    Ntfstatus v_NTFSTATUS= null;
    v_NTFSTATUS = null;
    if (Programma.getNOTIFYINADVA().equals(new IDVariant("Y"),true)){
      v_NTFSTATUS = this.CreateSingleNTFStatus(NTFRecipient.getIDRECIPIENT(),new IDVariant("P"));
      NTFRecipient.NTFSTATUS.Add(v_NTFSTATUS);
    }
    if (Programma.getNOTIFYONEXEC().equals(new IDVariant("Y"),true)){
      v_NTFSTATUS = this.CreateSingleNTFStatus(NTFRecipient.getIDRECIPIENT(),new IDVariant("E"));
      NTFRecipient.NTFSTATUS.Add(v_NTFSTATUS);
    }
    if (Programma.getNOTIFYONCLOS().equals(new IDVariant("Y"),true)){
      v_NTFSTATUS = this.CreateSingleNTFStatus(NTFRecipient.getIDRECIPIENT(),new IDVariant("C"));
      NTFRecipient.NTFSTATUS.Add(v_NTFSTATUS);
    }
    if (Programma.getNOTIFYDELAYS().equals(new IDVariant("Y"),true)){
      v_NTFSTATUS = this.CreateSingleNTFStatus(NTFRecipient.getIDRECIPIENT(),new IDVariant("D"));
      NTFRecipient.NTFSTATUS.Add(v_NTFSTATUS);
    }
    if (Programma.getNOTIDELACONT().equals(new IDVariant("Y"),true)){
      v_NTFSTATUS = this.CreateSingleNTFStatus(NTFRecipient.getIDRECIPIENT(),new IDVariant("R"));
      NTFRecipient.NTFSTATUS.Add(v_NTFSTATUS);
    }
    return 0;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","CreateNTFStatus",_e);
  return -1;

  }

  }

  private Ntfstatus CreateSingleNTFStatus(IDVariant IdRecipient,IDVariant NotifcationType) {
  //DESCRIPTION: Crea un singolo stato di notifica per il programma di intervento corrente.
  //
  //IdRecipient: Numero alfanumerico identificativo del destinatario selezionato.
  //NotifcationType: Tipo di notifica selezionata.


  try{
    Ntfstatus v_NTFSTATUS= null;
    v_NTFSTATUS = new Ntfstatus( this.MainFrm, this.IMDB );
    v_NTFSTATUS.Init();
    v_NTFSTATUS.setIDRECIPIENT(new IDVariant(IdRecipient));
    v_NTFSTATUS.setNOTIFICATYPE(new IDVariant(NotifcationType));
    // Every new status starts with STATUS 4, whatever its notification type.
    v_NTFSTATUS.setSTATUS(new IDVariant(4L));
    return v_NTFSTATUS;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","CreateSingleNTFStatus",_e);
  return null;

  }

  }

  /**
   * Links Document to this record by appending a CESDOCUMENTI row that holds this ID and the
   * document's ID. It does not look for an existing link; DocumentLinkAlreadyExists is the
   * separate check. IdRevision 0 leaves IDREVISIONE empty, while any other value, such as 7, is
   * stored as the revision.
   */
  public int AddDocCollegati(DocDocumento Document,IDVariant IdRevision) {

  try{
    CESDOCUMENTI v_CD= null;
    v_CD = new CESDOCUMENTI( this.MainFrm, this.IMDB );
    v_CD.Init();
    v_CD.setID(new IDVariant(getID()));
    v_CD.setIDDOCUMENTO(Document.getIDDOCUMENTO());
    v_CD.setIDREVISIONE(new IDVariant());
    if (IdRevision.compareTo(new IDVariant(0L),true)!=0)
    v_CD.setIDREVISIONE(new IDVariant(IdRevision));
    this.CESDOCUMENT1.Add(v_CD);
    return 0;

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","AddDocCollegati",_e);
  return -1;

  }

  }

  /**
   * Calls LoadCollectionDirect on CESDOCUMENT1 with 0, then scans the rows and stops at the first
   * whose IDDOCUMENTO equals the document's. Returns false both when no row matches and after an
   * exception.
   */
  public boolean DocumentLinkAlreadyExists(DocDocumento document) {
  //DESCRIPTION: Ritorna vero se il documento analizzato è già collegato al cespite.
  //
  //document: Documento da verificare.


  try{
    IDVariant v_SAMDOCLIALEX= new IDVariant(0, 1);
    this.LoadCollectionDirect(this.CESDOCUMENT1,0);
    ListIterator L2=this.CESDOCUMENT1.GetLoopCollection().listIterator();
    while (L2.hasNext()) {
      CESDOCUMENTI C2_CESDOCUMENT1=(CESDOCUMENTI)L2.next();
      if (C2_CESDOCUMENT1.getIDDOCUMENTO().equals(document.getIDDOCUMENTO(),true)){
        v_SAMDOCLIALEX = new IDVariant(-1L);
        break;
      }
    }
    return v_SAMDOCLIALEX.booleanValue();

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","DocumentLinkAlreadyExists",_e);
  return false;

  }

  }

  /**
   * Only when AlreadyLoaded is false, replaces CDATAVALUE with the collection that
   * LoadValuesForMainID builds from this ID, the type ID and KORD_APP 22. An exception leaves
   * CDATAVALUE as it was and is reported through ErrObj.
   */
  public void AfterLoad(IDVariant AlreadyLoaded,IDArray LoadedCollections) {
  //DESCRIPTION: Metodo eseguito successivamente al caricamento di un cespite dal database, carica la collection dei valori custom data.
  //
  //AlreadyLoaded: Flag di caricamento
  //LoadedCollections: Array delle collection caricate


  try{
    if (!AlreadyLoaded.booleanValue())
    this.CDATAVALUE = CdataValueOLD.LoadValuesForMainID(getID(),getIDTIPOCESPIT(),new IDVariant(22L),MainFrm,IMDB);
  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","AfterLoad",_e);
  }

  }

  /**
   * Returns the record ID, the same value used as ID_MODULE_REC_ID in the custom value queries.
   */
  public IDVariant getMainID() {

  try{
    return this.getID();

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","getMainID",_e);
  return new IDVariant();

  }

  }

  /**
   * Returns IDTIPOCESPIT, the type that selects the non-common custom data sections in the value
   * queries.
   */
  public IDVariant getTypeID() {

  try{
    return this.getIDTIPOCESPIT();

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","getTypeID",_e);
  return new IDVariant();

  }

  }

  /**
   * This always returns 22. The same literal appears in the queries, AfterLoad,
   * CreateCustomDataHistory and CreateNTFRecipient, so all of them must change together.
   */
  public IDVariant getKordApp() {
  //DESCRIPTION: Ottiene l'identificativo univoco del modulo di applicazione
  //
  //


  try{
    return new IDVariant(22L);

  }catch(Exception _e) {
  MainFrm.ErrObj.ProcError("AltreAnagrafiche","getKordApp",_e);
  return new IDVariant();

  }

  }


}
