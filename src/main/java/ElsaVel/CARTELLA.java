/*
 * Represents one folder row of table DOC_CARTELLE as a document with eleven indexed properties and
 * four child collections: documents, subfolders, permissions and auto-distributions. A static
 * metadata object, built once and then shared, describes those properties and collections and the
 * referential queries on them. SetMainFrm binds an instance and its collections to the main frame
 * and in-memory database; most other methods read MainFrm and IMDB, so they need that binding
 * first. GetMasterQuery and GetValueSource build the SQL that loads folders and their child
 * collections, with folders filtered by a DOC_PERMESSI subquery. Tree helpers load subfolders
 * recursively, link a flat list into a parent-child tree, push list permissions up to ancestors,
 * and copy a whole folder subtree with its permissions, documents, revisions and checks under
 * fresh sequence IDs.
 */
package ElsaVel;

import com.progamma.IDArray;
import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDColl;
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

public class CARTELLA
  extends IDDocument
{
/**
 * Main frame bound by SetMainFrm; it supplies the database connection, DocHelper, error handler
 * and message object. Most methods dereference it, so an instance built with a null frame cannot
 * load or copy.
 */
private MyWebEntryPoint MainFrm = null;
/**
 * In-memory database bound with the main frame; query builders read the logged user and query
 * parameters from it.
 */
private IMDBObj IMDB = null;
/**
 * Class-factory override read by CreateCARTELLA; it is static, so SetClassName changes it for
 * every later call in the process.
 */
private static String ClassName = null;



// Attributes

	public static int CARTELLA_IDCARTELLA = 1;
	/**
	 * Property index constants run from 1 to 11 and must match the Index values given to each
	 * DOMDProp in GetDOMD_CARTELLA and the branches of SetPropByIndex and GetDBExpr.
	 */
	public static int CARTELLA_DESCRCARTELL = 2;
	public static int CARTELLA_IDPADRE = 3;
	public static int CARTELLA_DATACREAZION = 4;
	public static int CARTELLA_IDCREATORE = 5;
	public static int CARTELLA_DATAMODIFICA = 6;
	public static int CARTELLA_IDMODIFICATO = 7;
	public static int CARTELLA_PROFID = 8;
	public static int CARTELLA_IDTEMPLATE = 9;
	public static int CARTELLA_TEMPLATE = 10;
	public static int CARTELLA_IDPARETEMREM = 11;

/**
 * Each accessor pair reads or writes one property slot by its index constant through GetPropDirect
 * and ChangePropDirect, so the slot numbering is the only link between a getter and its column.
 */
public IDVariant getIDCARTELLA()
{
	return GetPropDirect(CARTELLA_IDCARTELLA);
}

public void setIDCARTELLA(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_IDCARTELLA,NewValue,false);
}

public IDVariant getDESCRCARTELL()
{
	return GetPropDirect(CARTELLA_DESCRCARTELL);
}

public void setDESCRCARTELL(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_DESCRCARTELL,NewValue,false);
}

public IDVariant getIDPADRE()
{
	return GetPropDirect(CARTELLA_IDPADRE);
}

public void setIDPADRE(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_IDPADRE,NewValue,false);
}

public IDVariant getDATACREAZION()
{
	return GetPropDirect(CARTELLA_DATACREAZION);
}

public void setDATACREAZION(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_DATACREAZION,NewValue,false);
}

public IDVariant getIDCREATORE()
{
	return GetPropDirect(CARTELLA_IDCREATORE);
}

public void setIDCREATORE(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_IDCREATORE,NewValue,false);
}

public IDVariant getDATAMODIFICA()
{
	return GetPropDirect(CARTELLA_DATAMODIFICA);
}

public void setDATAMODIFICA(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_DATAMODIFICA,NewValue,false);
}

public IDVariant getIDMODIFICATO()
{
	return GetPropDirect(CARTELLA_IDMODIFICATO);
}

public void setIDMODIFICATO(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_IDMODIFICATO,NewValue,false);
}

public IDVariant getPROFID()
{
	return GetPropDirect(CARTELLA_PROFID);
}

public void setPROFID(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_PROFID,NewValue,false);
}

public IDVariant getIDTEMPLATE()
{
	return GetPropDirect(CARTELLA_IDTEMPLATE);
}

public void setIDTEMPLATE(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_IDTEMPLATE,NewValue,false);
}

public IDVariant getTEMPLATE()
{
	return GetPropDirect(CARTELLA_TEMPLATE);
}

public void setTEMPLATE(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_TEMPLATE,NewValue,false);
}

public IDVariant getIDPARETEMREM()
{
	return GetPropDirect(CARTELLA_IDPARETEMREM);
}

public void setIDPARETEMREM(IDVariant NewValue)
{
	ChangePropDirect(CARTELLA_IDPARETEMREM,NewValue,false);
}

public static void ImdbInit(IMDBObj IMDB)
{
}


	/**
	 * Collection index constants 1 to 4 match the SetColl indexes in the metadata; GetCollByIndex
	 * adds BASE_COLLS, which is 0, so the indexes are used as they are.
	 */
	public static int CARTELLA_DOCDOCUMENTI = 1;
	public static int CARTELLA_DOCCARTELLE = 2;
	public static int CARTELLA_DOCPERMESSI1 = 3;
	public static int CARTELLA_DOCAUTODISTR = 4;
// Collections

public IDCollection DOCDOCUMENTI = new IDCollection();
public IDCollection DOCCARTELLE = new IDCollection();
public IDCollection DOCPERMESSI1 = new IDCollection();
public IDCollection DOCAUTODISTR = new IDCollection();


/**
 * MAX_VARS plus BASE_VARS sizes the aVars slot array allocated in SetMainFrm: 11 + 0 = 11 slots,
 * one per property.
 */
public static int MAX_VARS=11;
public static int	BASE_VARS=0;
public static int	BASE_COLLS=0;

/**
 * Creator user ID for a copy in progress; Copy and CopyChildValues set it, and CopyDocuments,
 * CopyRevisions, CopyVerifica and CopyChildren read it, so it must be set before those helpers
 * run.
 */
private IDVariant IDCREATORUTE = new IDVariant(0,1);
/**
 * Shared metadata cache filled on the first call of GetDOMD_CARTELLA and reused by all instances
 * afterwards.
 */
private static DOMDObj MDOCARTELLA = null;

public CARTELLA()
{
}


/**
 * Binds at once when a frame is given; with a null frame the instance stays unbound until
 * SetMainFrm is called.
 */
public CARTELLA(MyWebEntryPoint w,IMDBObj imdb)
{

	if (w != null) SetMainFrm(w,imdb);	
	 

}



@Override
public void SetMainFrm(Object mainfrm,Object imdb)
{
	// Rebinding happens only for a non-null imdb that is either the first one or larger than the
	// current one. For example, with a held DBSize of 10, an imdb of size 12 rebinds and one of
	// size 8 is ignored.
	boolean IMDBChanged = (imdb != null) && ((IMDB == null) || (((IMDBObj) imdb).DBSize() > IMDB.DBSize()));

	if ((MainFrm == null) || IMDBChanged)
	{
		// The main frame is taken only once; later calls can replace the IMDB but never the frame.
		if (MainFrm == null)
			MainFrm = (MyWebEntryPoint) mainfrm;
		IMDB = (IMDBObj) imdb;
		// The slot array is allocated and initialised only on the first binding, so property
		// values set earlier are not wiped by a later rebinding.
		if (aVars == null)
		{

			aVars = new IDVariant[MAX_VARS+BASE_VARS];
			MyMDOInit.Initialize(this);
		}

		DOMDObj MD = GetMD();

		// Each collection named in the metadata, here 1 to 4, gets the same frame and IMDB so that
		// documents loaded into it can reach the database.
		for (int	i=1;i <= MD.GetNumColl();i++)
		{
			IDCollection c = GetCollByIndex(i);
			c.set_MainFrm(MainFrm);
			c.set_imdb(imdb);
		}
		super.SetMainFrm(mainfrm,imdb);
	}
}

public Object GetMainFrm()
{
	return MainFrm;
}

public IDDocHelper GetDocHelper()
{
	if (MainFrm != null) return MainFrm.DocHelper;
	else return null;
}

public Object GetIMDB()
{
	return IMDB;
}

public void 	RefreshUI()
{
	if (MainFrm != null)
		MainFrm.set_RefreshUI(true);
}

public LinkedList GetModifiedList()
{
	if (MainFrm != null) return MainFrm.DOModifiedList;
	else return null;

}
public HashMap GetSchemaCache()
{
	if (MainFrm != null) return MainFrm.SchemaCache;
	else return null;
}

/**
 * Open true returns the opened connection from DBO(), false the object from GetDB().
 */
@Override
public IDConnection GetDBObj(boolean Open)
{
	try
	{
		return Open?MainFrm.QualibusObject.DBO():MainFrm.QualibusObject.GetDB();
	}
	catch (Exception e)
	{
		// Any exception, including the NullPointerException raised when no frame is bound, falls
		// back to the base class connection.
		return super.GetDBObj(Open);
	}
}

/**
 * Synchronized so that concurrent first calls build the cached metadata only once; every later
 * call returns the same object.
 */
public static synchronized DOMDObj GetDOMD_CARTELLA()
{

	if (MDOCARTELLA != null)
		return MDOCARTELLA;
	MDOCARTELLA = new DOMDObj();
	MDOCARTELLA.ObjTag = "CARTELLA";
	MDOCARTELLA.ObjGUID = "45946C2B-9562-4616-A835-FF9142E6893B";
	MDOCARTELLA.UIName = "CARTELLA";
	MDOCARTELLA.Services = 0;
	MDOCARTELLA.BaseProps = 0;
	MDOCARTELLA.BaseColls = 0;
	MDOCARTELLA.DBCode = "DOC_CARTELLE";
	MDOCARTELLA.DBSchema = "QUnitTest..";
	MDOCARTELLA.SequenceCode = "DOC_CARTELLE_$F";
	MDOCARTELLA.DBType = 256;

  	// Each AddQuery registers a named check query whose ~~TAG~~ placeholders refer to property
  	// ObjTags such as IDCARTELLA and PROFID. The first checks this table's primary key, the second
  	// the PRO_CUSTOMERS reference, and the rest look for rows in other tables that point at this
  	// folder.
  	MDOCARTELLA.AddQuery("35241106-4808-45EB-A7E6-EFD5321AA100",
		"DOCCARTELLE_PK",
		"select 1 from DOC_CARTELLE where ID_CARTELLA=~~IDCARTELLA~~",
		"~~!IDCARTELLA~~=~~IDCARTELLA~~",1);
  	MDOCARTELLA.AddQuery("64F37F54-3C43-42DF-9F3A-39356982F0EB",
		"DOCCARTELLE_FK_DOC_CARTELLE_PRO_CUSTOMERS",
		"select 1 from PRO_CUSTOMERS where PROF_ID=~~PROFID~~",
		"PRO CUSTOMERS§~~!PROFID~~=~~PROFID~~",3);
  	MDOCARTELLA.AddQuery("34A002C1-8F60-454F-87E7-BDBC03A16F02",
		"DOCAUTODISTRIBUTION_FK_DOC_AUTO_DISTRIBUTION_DOC_CARTELLE",
		"select 1 from DOC_AUTO_DISTRIBUTION where ID_CARTELLA=~~IDCARTELLA~~",
		"DOC AUTO DISTRIBUTION§~~!IDCARTELLA~~=~~IDCARTELLA~~",4);
  	MDOCARTELLA.AddQuery("962D7BE2-04B6-4D17-AF57-8C66AC44B20B",
		"DocDocumenti_FK_DOC_DOCUMENTI01",
		"select 1 from DOC_DOCUMENTI where ID_CARTELLA=~~IDCARTELLA~~",
		"Doc Documento§~~!IDCARTELLA~~=~~IDCARTELLA~~",4);
  	MDOCARTELLA.AddQuery("FBCD0FFC-DE55-4178-860D-9274FF787578",
		"DOCPERMESSI_FK_DOC_PERMESSI01",
		"select 1 from DOC_PERMESSI where ID_CARTELLA=~~IDCARTELLA~~",
		"DOC PERMESSI§~~!IDCARTELLA~~=~~IDCARTELLA~~",4);
  	MDOCARTELLA.AddQuery("6A7DAA3E-3200-4087-8AED-CD88C37F6357",
		"Progetti_FK_PRG_PROGETTI06",
		"select 1 from PRG_PROGETTI where ID_CARTELLA_DOC=~~IDCARTELLA~~",
		"Progetto§~~!IDCARTELLA~~=~~IDCARTELLA~~",4);

	// SetNumProp must come before the SetProp calls, and each property's Index must equal the slot
	// it is stored in.
	MDOCARTELLA.SetNumProp(11);
	DOMDProp MDP = new DOMDProp();
	MDOCARTELLA.SetProp(1,MDP);
	MDP.Index = 1;
	MDP.ObjTag = "IDCARTELLA";
	MDP.Name = "IDCARTELLA";
	MDP.UIName = "ID CARTELLA";
	MDP.GUID = "B192A111-DC2C-4827-8047-E3A0EB121DA6";

		MDP.Visible = true;

	MDP.DataType = 1;
	MDP.MaxLength = 10;
	MDP.vScale = 0;
	MDP.DBCode = "ID_CARTELLA";

		// ID_CARTELLA is the only primary-key property and is not nullable, so a folder needs an
		// ID before it is stored; Copy and CopyChildren take it from a sequence.
		MDP.PK = true;
		MDP.Nullable = false;

	MDP = new DOMDProp();
	MDOCARTELLA.SetProp(2,MDP);
	MDP.Index = 2;
	MDP.ObjTag = "DESCRCARTELL";
	MDP.Name = "DESCRCARTELLA";
	MDP.UIName = "DESCR CARTELLA";
	MDP.GUID = "4BAFCACD-B0CD-4298-859C-32DF2979FBB0";

		MDP.Visible = true;

	MDP.DataType = 5;
	MDP.MaxLength = 80;
	MDP.vScale = 0;
	MDP.DBCode = "DESCR_CARTELLA";

		MDP.Nullable = false;

	// The description is marked as the property that describes the row, the same value OnGetName
	// returns.
	MDP.DescribeRow = true;

	MDP = new DOMDProp();
	MDOCARTELLA.SetProp(3,MDP);
	MDP.Index = 3;
	MDP.ObjTag = "IDPADRE";
	MDP.Name = "IDPADRE";
	MDP.UIName = "ID PADRE";
	MDP.GUID = "40D886C2-B760-49EE-BEC6-5FE8C5EE1464";

		MDP.Visible = true;

	MDP.DataType = 1;
	MDP.MaxLength = 10;
	MDP.vScale = 0;
	MDP.DBCode = "ID_PADRE";

	MDP = new DOMDProp();
	MDOCARTELLA.SetProp(4,MDP);
	MDP.Index = 4;
	MDP.ObjTag = "DATACREAZION";
	MDP.Name = "DATACREAZIONE";
	MDP.UIName = "DATA CREAZIONE";
	MDP.GUID = "8377F011-9982-4570-A03A-ECFE52FC6802";

		MDP.Visible = true;

	MDP.DataType = 8;
	MDP.MaxLength = 14;
	MDP.vScale = 0;
	MDP.DBCode = "DATA_CREAZIONE";

		MDP.Nullable = false;

	MDP = new DOMDProp();
	MDOCARTELLA.SetProp(5,MDP);
	MDP.Index = 5;
	MDP.ObjTag = "IDCREATORE";
	MDP.Name = "IDCREATORE";
	MDP.UIName = "ID CREATORE";
	MDP.GUID = "CA4580F3-5BB5-4624-AC2B-C6727E0EEFB4";

		MDP.Visible = true;

	MDP.DataType = 1;
	MDP.MaxLength = 10;
	MDP.vScale = 0;
	MDP.DBCode = "ID_CREATORE";

		MDP.Nullable = false;

	MDP = new DOMDProp();
	MDOCARTELLA.SetProp(6,MDP);
	MDP.Index = 6;
	MDP.ObjTag = "DATAMODIFICA";
	MDP.Name = "DATAMODIFICA";
	MDP.UIName = "DATA MODIFICA";
	MDP.GUID = "BE14ECD8-3F0B-4360-872D-46BD9DDF6817";

		MDP.Visible = true;

	MDP.DataType = 8;
	MDP.MaxLength = 14;
	MDP.vScale = 0;
	MDP.DBCode = "DATA_MODIFICA";

	MDP = new DOMDProp();
	MDOCARTELLA.SetProp(7,MDP);
	MDP.Index = 7;
	MDP.ObjTag = "IDMODIFICATO";
	MDP.Name = "IDMODIFICATORE";
	MDP.UIName = "ID MODIFICATORE";
	MDP.GUID = "C1C078A1-2E27-429A-A4AF-CB316718CB87";

		MDP.Visible = true;

	MDP.DataType = 1;
	MDP.MaxLength = 10;
	MDP.vScale = 0;
	MDP.DBCode = "ID_MODIFICATORE";

	MDP = new DOMDProp();
	MDOCARTELLA.SetProp(8,MDP);
	MDP.Index = 8;
	MDP.ObjTag = "PROFID";
	MDP.Name = "PROFID";
	MDP.UIName = "PROF ID";
	MDP.GUID = "69493265-8E16-4432-9436-92BA9A4D8655";

		MDP.Visible = true;

	MDP.DataType = 1;
	MDP.MaxLength = 10;
	MDP.vScale = 0;
	MDP.DBCode = "PROF_ID";

	// PROF_ID is flagged as a foreign key, matching the PRO_CUSTOMERS check query above.
	MDP.FK = true;

	MDP = new DOMDProp();
	MDOCARTELLA.SetProp(9,MDP);
	MDP.Index = 9;
	MDP.ObjTag = "IDTEMPLATE";
	MDP.Name = "IDTEMPLATE";
	MDP.UIName = "ID TEMPLATE";
	MDP.GUID = "1DD0DE7D-E834-4BEC-8E55-24B9F42F72E3";

		MDP.Visible = true;

	MDP.DataType = 1;
	MDP.MaxLength = 10;
	MDP.vScale = 0;
	MDP.DBCode = "ID_TEMPLATE";

	MDP = new DOMDProp();
	MDOCARTELLA.SetProp(10,MDP);
	MDP.Index = 10;
	MDP.ObjTag = "TEMPLATE";
	MDP.Name = "TEMPLATE";
	MDP.UIName = "TEMPLATE";
	MDP.GUID = "5F86B499-1397-448F-85F6-ACE92A2DFE27";

		MDP.Visible = true;

	MDP.DataType = 5;
	MDP.MaxLength = 25;
	MDP.vScale = 0;
	MDP.DBCode = "TEMPLATE";

	MDP = new DOMDProp();
	MDOCARTELLA.SetProp(11,MDP);
	MDP.Index = 11;
	MDP.ObjTag = "IDPARETEMREM";
	MDP.Name = "IDPARENTTEMPLATEREMOTE";
	MDP.UIName = "ID PARENT TEMPLATE REMOTE";
	MDP.GUID = "49132C9F-789B-44EF-A195-2988794E1DCB";

		MDP.Visible = true;

	MDP.DataType = 1;
	MDP.MaxLength = 10;
	MDP.vScale = 0;
	MDP.DBCode = "ID_PARENT_TEMPLATE_REMOTE";



	// SetNumColl must precede SetColl; SetMainFrm loops over this count to bind each collection.
	MDOCARTELLA.SetNumColl(4);
	DOMDColl MDC = new DOMDColl();
	MDOCARTELLA.SetColl(1,MDC);
	MDC.Index = 1;
	MDC.Name = "DOCDOCUMENTI";
	MDC.ChildrenName = "DocDocumento";

	// The documents collection is marked transient and is tied to its parent through IDCARTELLA on
	// both key lists.
	MDC.Transient = true;

	MDC.PKColl.add("IDCARTELLA");
	MDC.FKColl.add("IDCARTELLA");

	// The subfolder collection gets no PK/FK columns; its rows are matched by the ID_PADRE =
	// IDCARTELLA filter that GetValueSource builds for DOCCARTELLE.
	MDC = new DOMDColl();
	MDOCARTELLA.SetColl(2,MDC);
	MDC.Index = 2;
	MDC.Name = "DOCCARTELLE";
	MDC.ChildrenName = "CARTELLA";

		MDC.Visible = true;

	MDC = new DOMDColl();
	MDOCARTELLA.SetColl(3,MDC);
	MDC.Index = 3;
	// The metadata names collection 3 DOCPERMESSI, while the field and index constant use
	// DOCPERMESSI1.
	MDC.Name = "DOCPERMESSI";
	MDC.ChildrenName = "DOCPERMESSI";

	MDC.PKColl.add("IDCARTELLA");
	MDC.FKColl.add("IDCARTELLA");

	MDC = new DOMDColl();
	MDOCARTELLA.SetColl(4,MDC);
	MDC.Index = 4;
	MDC.Name = "DOCAUTODISTRIBUTION";
	MDC.ChildrenName = "DOCAUTODISTRIBUTION";

	MDC.PKColl.add("IDCARTELLA");
	MDC.FKColl.add("IDCARTELLA");


	return MDOCARTELLA;
}

/**
 * IOTConnector.InitMetadata runs on each call against the shared cached object, so whatever it
 * changes there is seen by every instance.
 */
public DOMDObj GetMD()
{
	DOMDObj md = GetDOMD_CARTELLA();

	IOTConnector.InitMetadata(GetMainFrm(), md);

	return md;
}
/**
 * Any exception is printed to standard error and null is returned, so callers must handle a null
 * result.
 */
public DOMDObj GetMD(String ClassName)
{
	try
	{
		return MyMDOInit.GetMetaData(ClassName);
	}
	catch (Exception e)
	{
		System.err.println("[CARTELLA.GetMD] Exception while computing MetaData: "+e);
		return null;
	}
}

/**
 * The local class registry is tried first and the main frame second; the document found is bound
 * to this frame and IMDB. Any exception, including a failure to find the class, is printed and
 * yields null.
 */
public IDDocument CreateDocument(String ClassName)
{
	try
	{
		IDDocument d = MyMDOInit.CreateDocument(ClassName);
		if (d == null && MainFrm != null)
			d = MainFrm.CreateDocument(ClassName);
		d.SetMainFrm(MainFrm,IMDB);
		return d;
	}
	catch (Exception e)
	{
		System.err.println("[CARTELLA.CreateDocument] Exception while creating document: "+e);
		return null;
	}
}

@Override
public void InitDefaults()
{

	super.InitDefaults();

	}

@Override
public void  Init()throws Exception
{
 	// Defaults are applied before MDOInit.Init runs on the instance.
 	InitDefaults();
   	
	
	MDOInit.Init(this);
}
/**
 * Dispatches by property index to the typed setters; an index outside 1 to 11 goes to the base
 * class.
 */
@Override
public void SetPropByIndex(int Idx,IDVariant NewValue)
{
	if (Idx == CARTELLA_IDCARTELLA)
		setIDCARTELLA(  NewValue);
	else
	if (Idx == CARTELLA_DESCRCARTELL)
		setDESCRCARTELL(  NewValue);
	else
	if (Idx == CARTELLA_IDPADRE)
		setIDPADRE(  NewValue);
	else
	if (Idx == CARTELLA_DATACREAZION)
		setDATACREAZION(  NewValue);
	else
	if (Idx == CARTELLA_IDCREATORE)
		setIDCREATORE(  NewValue);
	else
	if (Idx == CARTELLA_DATAMODIFICA)
		setDATAMODIFICA(  NewValue);
	else
	if (Idx == CARTELLA_IDMODIFICATO)
		setIDMODIFICATO(  NewValue);
	else
	if (Idx == CARTELLA_PROFID)
		setPROFID(  NewValue);
	else
	if (Idx == CARTELLA_IDTEMPLATE)
		setIDTEMPLATE(  NewValue);
	else
	if (Idx == CARTELLA_TEMPLATE)
		setTEMPLATE(  NewValue);
	else
	if (Idx == CARTELLA_IDPARETEMREM)
		setIDPARETEMREM(  NewValue);
	else
		super.SetPropByIndex(Idx,NewValue);
}

/**
 * Returns the collection field for indexes 1 to 4 and defers any other index to the base class.
 */
@Override
public IDCollection GetCollByIndex(int Idx)
{
	if (Idx == CARTELLA_DOCDOCUMENTI+BASE_COLLS)
		return DOCDOCUMENTI;
	else
	if (Idx == CARTELLA_DOCCARTELLE+BASE_COLLS)
		return DOCCARTELLE;
	else
	if (Idx == CARTELLA_DOCPERMESSI1+BASE_COLLS)
		return DOCPERMESSI1;
	else
	if (Idx == CARTELLA_DOCAUTODISTR+BASE_COLLS)
		return DOCAUTODISTR;
	else
		return super.GetCollByIndex(Idx);
}

/**
 * Fills six SQL slots: 0 select, 1 from, 2 where, 3 and 4 left empty, 5 order by. The caller is
 * expected to pass a SqlText array of at least six entries.
 */
public void GetMasterQuery(String[] SqlText,IDVariant MasterTableAlias,LinkedList ColAssignment)
{
	StringBuffer SQL = new StringBuffer();

	// Class(#1) DocQuery block
	// Query Block 1
		SQL.append("select ");
		// Column order here must match the ColAssignment order below: the n-th selected column is
		// written into the n-th property index added.
		SQL.append("  A.ID_CARTELLA as IDCARTERECOR, ");
		SQL.append("  A.DESCR_CARTELLA as DESCCARTRECO, ");
		SQL.append("  A.ID_PADRE as IDPADRCARREC, ");
		SQL.append("  A.DATA_CREAZIONE as DATCRECARREC, ");
		SQL.append("  A.ID_CREATORE as IDCREACARREC, ");
		SQL.append("  A.DATA_MODIFICA as DATMODCARREC, ");
		SQL.append("  A.ID_MODIFICATORE as IDMODICARREC, ");
		SQL.append("  A.PROF_ID as PROFIDCARREC, ");
		SQL.append("  A.ID_TEMPLATE as IDTEMPCARREC, ");
		SQL.append("  A.TEMPLATE as TEMPCARTRECO, ");
		SQL.append("  A.ID_PARENT_TEMPLATE_REMOTE as IDPATERECARE ");
	SqlText[0] = SQL.toString();

	SQL = new StringBuffer();
		SQL.append("from ");
		SQL.append("  DOC_CARTELLE A ");
	SqlText[1] = SQL.toString();
	SQL = new StringBuffer();
		SQL.append("where ((");
		// The first disjunct compares two values from the IMDB query parameter table as SQL
		// literals; when they are equal every folder passes, otherwise only folders with an L =
		// 'Y' permission row for the logged user.
		SQL.append(IDL.CSql(IMDB.Value(IMDBDef1.TBL_QUERYPARAMET,IMDBDef1.FLD_QUERYPARAMET_PERSOBJENAME,0),1,MainFrm.QualibusObject.DBO())+" = "+IDL.CSql(IMDB.Value(IMDBDef1.TBL_QUERYPARAMET,IMDBDef1.FLD_QUERYPARAMET_ISLOOBJENAME,0),1,MainFrm.QualibusObject.DBO()));
			SQL.append(") OR ");
		SQL.append("A.ID_CARTELLA IN ");
			SQL.append("( ");
				SQL.append("select ");
				SQL.append("  B.ID_CARTELLA ");
				SQL.append("from ");
				SQL.append("  DOC_PERMESSI B ");
				// The user ID comes from the IMDB user parameter table and is rendered as a
				// literal by IDL.CSql for the current connection.
				SQL.append("where (B.L = 'Y' AND B.ID_UTENTE = "+IDL.CSql(IMDB.Value(IMDBDef1.TBL_TBLUSERPARAM,IMDBDef1.FLD_TBLUSERPARAM_IDLOGGPARAME,0),1,MainFrm.QualibusObject.DBO())+") ");
			SQL.append(")) ");
	SqlText[2] = SQL.toString();
	SQL = new StringBuffer();
	SqlText[3] = SQL.toString();
	SQL = new StringBuffer();
	SqlText[4] = SQL.toString();
	SQL = new StringBuffer();
		SQL.append("order by ");
		SQL.append("  A.DESCR_CARTELLA ");
	SqlText[5] = SQL.toString();

	// Alias A is reported so that callers can qualify columns, as GetDBExpr does.
	MasterTableAlias.set(new IDVariant("A"));
	ColAssignment.add(new Integer(CARTELLA_IDCARTELLA));
	ColAssignment.add(new Integer(CARTELLA_DESCRCARTELL));
	ColAssignment.add(new Integer(CARTELLA_IDPADRE));
	ColAssignment.add(new Integer(CARTELLA_DATACREAZION));
	ColAssignment.add(new Integer(CARTELLA_IDCREATORE));
	ColAssignment.add(new Integer(CARTELLA_DATAMODIFICA));
	ColAssignment.add(new Integer(CARTELLA_IDMODIFICATO));
	ColAssignment.add(new Integer(CARTELLA_PROFID));
	ColAssignment.add(new Integer(CARTELLA_IDTEMPLATE));
	ColAssignment.add(new Integer(CARTELLA_TEMPLATE));
	ColAssignment.add(new Integer(CARTELLA_IDPARETEMREM));
};

@Override
public void GetValueSource(IDVariant SQLStmt,LinkedList ColAssignment,IDCollection Coll, IDDocument DummyDoc)
{
	// Six slots as in GetMasterQuery; slot 0 stays null for any collection not handled here, which
	// sends the request to the base class.
	String[] SqlText =  new String[6];

	if (Coll ==  DOCDOCUMENTI)
	{
		StringBuffer SQL = new StringBuffer();

		// Class(#1) DocQuery block
		// Query Block 1
			SQL.append("select ");
			SQL.append("  A.ID_DOCUMENTO as IDDOCUMENTO, ");
			SQL.append("  A.ID_CARTELLA as IDCARTEDOCUM, ");
			SQL.append("  A.ID_TIPO_DOCUMENTO as IDTIPODOCUME, ");
			SQL.append("  A.STATO as STATODOCUMEN, ");
			SQL.append("  A.COD_DOCUMENTO as CODDOCUMENTO, ");
			SQL.append("  A.DESCR_DOCUMENTO as DESCRDOCUMEN, ");
			SQL.append("  A.MODELLO as MODELLDOCUME, ");
			SQL.append("  A.NOTE as NOTEDOCUMENT, ");
			SQL.append("  A.ID_UTENTE_INS as IDUTENINSDOC, ");
			SQL.append("  A.DATA_INSERIMENTO as DATAINSEDOCU, ");
			SQL.append("  A.ID_UTENTE_OBS as IDUTENOBSDOC, ");
			SQL.append("  A.DATA_OBSOLETO as DATAOBSODOCU, ");
			SQL.append("  A.ID_TEMPLATE as IDTEMPLDOCUM, ");
			SQL.append("  A.TEMPLATE as TEMPLADOCUME, ");
			SQL.append("  A.ID_PARENT_TEMPLATE_REMOTE as IDPARTEMREDO ");
		SqlText[0] = SQL.toString();

		SQL = new StringBuffer();
			SQL.append("from ");
			SQL.append("  DOC_DOCUMENTI A ");
		SqlText[1] = SQL.toString();
		SQL = new StringBuffer();
			// Selects this folder's documents whose DATA_OBSOLETO is in the future by the
			// database's GETDATE() or is null, so documents already obsolete are left out.
			SQL.append("where (A.ID_CARTELLA = "+IDL.CSql(getIDCARTELLA(),1,MainFrm.QualibusObject.DBO())+") ");
			SQL.append("and   (A.DATA_OBSOLETO > GETDATE() OR (A.DATA_OBSOLETO IS NULL)) ");
		SqlText[2] = SQL.toString();
		SQL = new StringBuffer();
		SqlText[3] = SQL.toString();
		SQL = new StringBuffer();
		SqlText[4] = SQL.toString();
		SQL = new StringBuffer();
		SqlText[5] = SQL.toString();

	// Property indexes come from DocDocumento and follow the fifteen selected columns in order.
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_IDDOCUMENTO));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_IDCARTELLA));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_IDTIPODOCUME));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_STATO));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_CODDOCUMENTO));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_DESCRDOCUMEN));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_MODELLO));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_NOTE));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_IDUTENTEINS));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_DATAINSERIME));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_IDUTENTEOBS));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_DATAOBSOLETO));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_IDTEMPLATE));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_TEMPLATE));
	ColAssignment.add(new Integer(DocDocumento.DOCDOCUMENTO_IDPARETEMREM));
	}

	if (Coll == DOCCARTELLE)
	{
		StringBuffer SQL = new StringBuffer();

		// Class(#1) DOC_CARTELLE block
		// Query Block 1
			SQL.append("select ");
			SQL.append("  A.ID_CARTELLA as IDCARTDOCCAR, ");
			SQL.append("  A.DESCR_CARTELLA as DESCARDOCCAR, ");
			SQL.append("  A.ID_PADRE as IDPADRDOCCAR, ");
			SQL.append("  A.DATA_CREAZIONE as DATCREDOCCAR, ");
			SQL.append("  A.ID_CREATORE as IDCREADOCCAR, ");
			SQL.append("  A.DATA_MODIFICA as DATMODDOCCAR, ");
			SQL.append("  A.ID_MODIFICATORE as IDMODIDOCCAR, ");
			SQL.append("  A.PROF_ID as PROFIDDOCCAR, ");
			SQL.append("  A.ID_TEMPLATE as IDTEMPDOCCAR, ");
			SQL.append("  A.TEMPLATE as TEMPLDOCCART, ");
			SQL.append("  A.ID_PARENT_TEMPLATE_REMOTE as IDPATEREDOCA ");
		SqlText[0] = SQL.toString();

		SQL = new StringBuffer();
			SQL.append("from ");
			SQL.append("  DOC_CARTELLE A ");
		SqlText[1] = SQL.toString();
		SQL = new StringBuffer();
			// Subfolders are found by ID_PADRE equal to this folder's ID; unlike the master query,
			// no permission filter is added here.
			SQL.append("where (A.ID_PADRE = "+IDL.CSql(getIDCARTELLA(),1,MainFrm.QualibusObject.DBO())+") ");
		SqlText[2] = SQL.toString();
		SQL = new StringBuffer();
		SqlText[3] = SQL.toString();
		SQL = new StringBuffer();
		SqlText[4] = SQL.toString();
		SQL = new StringBuffer();
			SQL.append("order by ");
			SQL.append("  A.DESCR_CARTELLA ");
		SqlText[5] = SQL.toString();

	ColAssignment.add(new Integer(CARTELLA_IDCARTELLA));
	ColAssignment.add(new Integer(CARTELLA_DESCRCARTELL));
	ColAssignment.add(new Integer(CARTELLA_IDPADRE));
	ColAssignment.add(new Integer(CARTELLA_DATACREAZION));
	ColAssignment.add(new Integer(CARTELLA_IDCREATORE));
	ColAssignment.add(new Integer(CARTELLA_DATAMODIFICA));
	ColAssignment.add(new Integer(CARTELLA_IDMODIFICATO));
	ColAssignment.add(new Integer(CARTELLA_PROFID));
	ColAssignment.add(new Integer(CARTELLA_IDTEMPLATE));
	ColAssignment.add(new Integer(CARTELLA_TEMPLATE));
	ColAssignment.add(new Integer(CARTELLA_IDPARETEMREM));
	}

	// Handles DOCPERMESSI1, DOCAUTODISTR and any other collection by leaving the SQL to the base
	// class.
	if (SqlText[0] == null)
	{
	super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc);
	}
	else
	{
		StringBuffer SQL = new StringBuffer();
		// Slots are concatenated in order; the empty slots 3 and 4 add nothing but are still
		// appended.
		for (int i=0;i < 6;i++)
		{
			if (SqlText[i] !=null)
			{
				SQL.append(SqlText[i]);
				// After the where slot, DummyDoc.OnSQLQuery gets the query built so far with type
				// 2 and may return an extra condition in AddWC. It is joined with " where " if
				// slot 2 was empty, else with " and ". For example, "where (A.ID_PADRE = 5) " plus
				// "A.TEMPLATE = 'X'" gives "where (A.ID_PADRE = 5)  and A.TEMPLATE = 'X'".
				if (i == 2)
				{
					IDVariant AddWC = new IDVariant();

					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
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
};

public void InternalValidate(int Reason,IDVariant bError)
{
	MDOInit. InternalValidate(this,Reason,bError);
}
/**
 * Maps a property index to its alias-qualified column, matching alias A in the queries above; an
 * unknown index yields "".
 */
public String GetDBExpr(int PropIdx)
{
	if (PropIdx ==  CARTELLA_IDCARTELLA)
			return "A.ID_CARTELLA";
	else
		if (PropIdx ==  CARTELLA_DESCRCARTELL)
			return "A.DESCR_CARTELLA";
	else
		if (PropIdx ==  CARTELLA_IDPADRE)
			return "A.ID_PADRE";
	else
		if (PropIdx ==  CARTELLA_DATACREAZION)
			return "A.DATA_CREAZIONE";
	else
		if (PropIdx ==  CARTELLA_IDCREATORE)
			return "A.ID_CREATORE";
	else
		if (PropIdx ==  CARTELLA_DATAMODIFICA)
			return "A.DATA_MODIFICA";
	else
		if (PropIdx ==  CARTELLA_IDMODIFICATO)
			return "A.ID_MODIFICATORE";
	else
		if (PropIdx ==  CARTELLA_PROFID)
			return "A.PROF_ID";
	else
		if (PropIdx ==  CARTELLA_IDTEMPLATE)
			return "A.ID_TEMPLATE";
	else
		if (PropIdx ==  CARTELLA_TEMPLATE)
			return "A.TEMPLATE";
	else
		if (PropIdx ==  CARTELLA_IDPARETEMREM)
			return "A.ID_PARENT_TEMPLATE_REMOTE";
	else
	return "";
}
public static CARTELLA	CreateCARTELLA()
{
	return CreateCARTELLA(null,null);
}
public static CARTELLA 	CreateCARTELLA(Object mainfrm, Object imdb)
{
	return CreateCARTELLA(mainfrm,imdb,null);
}
/**
 * With no class name set, a plain CARTELLA is built. Otherwise the application's factory builds
 * the named class, and mainfrmCF stands in when mainfrm is null. If both are null, null is
 * returned.
 */
public static CARTELLA 	CreateCARTELLA(Object mainfrm, Object imdb,Object mainfrmCF)
{
CARTELLA newobj = null;

	if (ClassName == null)
	{
		newobj = new CARTELLA((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
	}
	else
	{
		if (mainfrm == null)
			mainfrm = mainfrmCF;
		if (mainfrm != null)
		{
			 
			IWebEntryPoint app = 	((IWebEntryPoint) mainfrm).GetApplication();
			
			// A name with no dot is created by the application itself. "Comp.Sub.Folder" instead
			// looks up component "Comp.Sub" and creates "Folder" there.
			if (ClassName.lastIndexOf('.') == -1)
				// Unqualified name
				newobj = (CARTELLA)  app.CreateDocument(ClassName);
			else
			{
				// Qualified name
				String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
				 
				WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
				if (cmp != null)
				{
					// The cast throws ClassCastException if the factory returns a document that is
					// not a CARTELLA.
					newobj = (CARTELLA)  
						cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
				}
				else
				{
				  
					// When the component is missing, the error and the class name are logged to
					// the DTT object and null is returned.
					app.getDTTObj().AddMsg(1,"",191,
						"CreateCARTELLA","Can't find component "+CompNameSpace+" while handling CARTELLA class factory");
					  
					app.getDTTObj().AddParameter("","","ClassName",ClassName);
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
 * Changes the shared static metadata, so the concept applies to every instance. PropIdx must be a
 * valid index from 1 to 11, and the lock is on that one property object.
 */
public static void SetPropertyConcept(IDVariant PropIdx,IDVariant Concept)
{
DOMDObj MD = GetDOMD_CARTELLA();
DOMDProp MPR = MD.GetProp(PropIdx.intValue());
	synchronized (MPR)
	{
		MPR.Concept = Concept.stringValue();
	}
}
/**
 * OnShow may replace the form name taken from the metadata; an empty name means no form is opened
 * and null is returned.
 */
public WebForm  Show(int OpenAs)
{
	DOMDObj MD = GetMD();
	IDVariant ClassName = new IDVariant(MD.FormName);

	OnShow(ClassName);

	if (ClassName.stringValue().length() > 0)
		return WebForm.NewInstance((WebEntryPoint) GetMainFrm(), (IMDBObj ) GetIMDB(), ClassName.stringValue(), OpenAs, this);
	else
		return null;
}

public static boolean IsMyInstance(Object obj)
{
	return obj instanceof CARTELLA;
}
/**
 * FullName true always yields the package-qualified name.
 */
public static String GetClassName(boolean FullName)
{
	// With FullName false and a packaged class, the package is cut off: "ElsaVel.CARTELLA"
	// becomes "CARTELLA".
	return (FullName)?CARTELLA.class.getName():
		Glb.ClassWithPackage(CARTELLA.class)?
		CARTELLA.class.getName().substring(CARTELLA.class.getPackage().getName().length()+1):
		CARTELLA.class.getName();
}
/**
 * Forwards to the frame's DocHelper when one exists; MainFrm itself must be bound.
 */
public void AfterSQLQuery(IDVariant SQLQuery,IDVariant Type,IDCachedRowSet RecordSet,IDVariant Error)
{
	if (MainFrm.DocHelper != null) MainFrm.DocHelper.AfterSQLQuery(this,SQLQuery,Type,RecordSet,Error);
}

public void OnGetNamedPropertyDefinition(IDVariant PropertyName,DOMDProp PropertyDefinition)
{
	if (MainFrm.DocHelper != null) MainFrm.DocHelper.OnGetNamedPropertyDefinition(this,PropertyName,PropertyDefinition);
}

public int  CaricaCartelle()
{
	 



	return 0;
}

/**
 * Links a flat list into a tree in two passes. First, every folder whose IDPADRE does not compare
 * equal to IdPadre goes into DaEleborare. Then each folder in Elaborate gets, in its DOCCARTELLE,
 * every DaEleborare folder whose IDPADRE equals its ID. For example, with A(id 1), B(id 2, parent
 * 1) and C(id 3, parent 2), B is added under A and C under B. The cost is the product of the two
 * list sizes. Returns 0, or -1 after logging an exception.
 */
public static int  CreaStruttura(IDCollection Elaborate,IDCollection DaEleborare,IDVariant IdPadre,MyWebEntryPoint MainFrm,IMDBObj IMDB)
{
 


int ReturnStatus = 0;
try
{

		// Inner Loop score 1
		ListIterator L2 = Elaborate.GetLoopCollection().listIterator();
		
		while (L2.hasNext())
		{
			CARTELLA C2_DAELEBORARE = (CARTELLA) L2.next();
			if (C2_DAELEBORARE.getIDPADRE().compareTo(IdPadre,true) != 0)
			{
				DaEleborare.Add(C2_DAELEBORARE);
			}
		}

		// Inner Loop score 2
		ListIterator L4 = Elaborate.GetLoopCollection().listIterator();
		
		while (L4.hasNext())
		{
			CARTELLA C4_ELABORATE = (CARTELLA) L4.next();
			// Inner Loop score 3
			ListIterator L5 = DaEleborare.GetLoopCollection().listIterator();
			
			while (L5.hasNext())
			{
				CARTELLA C5_DAELEBORARE = (CARTELLA) L5.next();
				if (C4_ELABORATE.getIDCARTELLA().equals(C5_DAELEBORARE.getIDPADRE(),true))
				{
					C4_ELABORATE.DOCCARTELLE.Add(C5_DAELEBORARE);
				}
			}
		}
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","CreaStruttura",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Loads every folder through LoadCollectionBE on a bound template, then links them with
 * CreaStruttura, passing a fresh IDVariant as the root parent. Returns 0, or -1 after logging an
 * exception.
 */
public static int  CaricaTutto(MyWebEntryPoint MainFrm,IMDBObj IMDB)
{
 


int ReturnStatus = 0;
try
{

		IDCollection v_CARICATE;
		v_CARICATE = new IDCollection();

		CARTELLA v_CAR;
		v_CAR = new CARTELLA(MainFrm,IMDB);
		// Load all records
		v_CAR.LoadCollectionBE(v_CARICATE);

		IDCollection v_DAELABORARE;
		v_DAELABORARE = new IDCollection();

		 CreaStruttura(v_CARICATE,v_DAELABORARE,new IDVariant(),MainFrm,IMDB);
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","CaricaTutto",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Loads this folder's subfolders, if not yet loaded, through a template whose IDPADRE is set to
 * the given parent ID. It then sorts them by description and, when FullLevel is true and there is
 * at least one child, repeats the load for each child with that child's ID. The recursion goes as
 * deep as the folder tree. Returns 0, or -1 after logging.
 */
public int  CaricaCartelleFiglie(IDVariant IDPADRE,IDVariant FullLevel,IDVariant levels)
{
 


int ReturnStatus = 0;
try
{

		CARTELLA v_CARTELLA;
		v_CARTELLA = new CARTELLA(MainFrm,IMDB);
		 

		v_CARTELLA.setIDPADRE(new IDVariant(IDPADRE));
		if (! DOCCARTELLE.Loaded())
		{
			// load the subfolders
			v_CARTELLA.LoadCollectionBE(DOCCARTELLE,false,0);
		}
		 
		// Sort is cleared, set to the description index and then enabled, in that order, so the
		// previous sort keys do not carry over.
		DOCCARTELLE.ClearSort();
		 
		DOCCARTELLE.SortBy(CARTELLA_DESCRCARTELL);
		 
		DOCCARTELLE.EnableSort();

		if (  new IDVariant(DOCCARTELLE.Count()).compareTo(new IDVariant(0L),true) > 0 && FullLevel.booleanValue())
		{
			// For Each
			// Inner Loop score 1
			ListIterator L4 = DOCCARTELLE.GetLoopCollection().listIterator();
			
			while (L4.hasNext())
			{
				CARTELLA C4_DOCCARTELLE = (CARTELLA) L4.next();
				 C4_DOCCARTELLE.CaricaCartelleFiglie(C4_DOCCARTELLE.getIDCARTELLA(),FullLevel,new IDVariant(0L));
			}
		}
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","CaricaCartelleFiglie",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Builds a new folder from this one as model, under DestinationCartella, or with an empty parent
 * when that is null. It gets a fresh sequence ID, copied values, permissions, auto-distributions,
 * documents and the whole subfolder subtree. Returns the new folder, or null after logging an
 * exception.
 */
public CARTELLA  Copy(CARTELLA DestinationCartella,IDVariant IdCreator)
{
 


try
{

		IDCREATORUTE = new IDVariant( IdCreator);
		CARTELLA v_MODELLCARTEL;
		v_MODELLCARTEL = this;
		CARTELLA v_CARTELLA;
		v_CARTELLA = new CARTELLA(MainFrm,IMDB);

		v_CARTELLA.Init();

		// The ID must be set before CopyChildValues and CopyChildren, because the copied
		// permissions, documents and child folders take their folder or parent ID from it.
		v_CARTELLA.setIDCARTELLA(Sequence.GetNextSequence(new IDVariant("DOCN_ID_CARTELLA"),MainFrm,IMDB));

		if (DestinationCartella != null)
			{
			v_CARTELLA.setIDPADRE(DestinationCartella.getIDCARTELLA());
		}
		else
			{
			v_CARTELLA.setIDPADRE(new IDVariant());
		}

		 // Values go first because CopyChildValues stores IdCreator in the new folder's
		 // IDCREATORUTE, which CopyChildren then passes to every copied subfolder.
		 v_CARTELLA.CopyChildValues(IdCreator,v_MODELLCARTEL);

		 v_CARTELLA.CopyChildren(v_MODELLCARTEL);

		return v_CARTELLA;
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","Copy",_e);
return null;
}
}

/**
 * Walks the loaded subfolder tree depth first and, for each folder, writes its description and
 * then its permission count to the DTT object. A tree A with children B and C logs B, count, B's
 * subtree, then C.
 */
public int  PrintCartella()
{
 


int ReturnStatus = 0;
try
{

		// For Each
		// Inner Loop score 1
		ListIterator L2 = DOCCARTELLE.GetLoopCollection().listIterator();
		
		while (L2.hasNext())
		{
			CARTELLA C2_DOCCARTELLE = (CARTELLA) L2.next();
			MainFrm.DTTObj.Add(C2_DOCCARTELLE.getDESCRCARTELL().stringValue(),999,2);
			MainFrm.DTTObj.Add(new IDVariant(C2_DOCCARTELLE.DOCPERMESSI1.Count()).stringValue(),999,2);

			  C2_DOCCARTELLE.PrintCartella();
		}
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","PrintCartella",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Reparents only in memory: the parent ID becomes the new father's ID, or a fresh IDVariant when
 * newfather is null. Nothing is written here.
 */
public int  cut(CARTELLA newfather)
{
 


int ReturnStatus = 0;
try
{

		if (newfather != null)
			{
			setIDPADRE(newfather.getIDCARTELLA());
		}
		else
			{
			setIDPADRE(new IDVariant());
		}
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","cut",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Makes sure each ancestor grants at least a list permission to every user of this folder. A user
 * missing from the parent gets a new row on the parent with L = Y and the other seven flags N.
 * Returns the highest folder reached by the walk, or this folder when it has no parent.
 */
public CARTELLA  SetCartellaPermissionofParent()
{
 


try
{

		CARTELLA v_ROOTNODE;
		v_ROOTNODE = this;

		if (!  IDL.IsNull(getIDPADRE()))
		{
			CARTELLA v_PADRE;
			v_PADRE = new CARTELLA(MainFrm,IMDB);
			v_PADRE.setIDCARTELLA(new IDVariant( getIDPADRE()));
			try
			{
				// Any exception from loading the parent or adding permissions is swallowed by the
				// inner catch, and the root node found so far is returned.
				v_PADRE.LoadFromDB();

				// give the parent a read permission for each user of this folder it lacks
					// For Each
					// Inner Loop score 1
					ListIterator L4 = DOCPERMESSI1.GetLoopCollection().listIterator();
					
					while (L4.hasNext())
					{
						DOCPERMESSI C4_DOCPERMESSI1 = (DOCPERMESSI) L4.next();
						IDVariant v_MATCHFOUND;
						v_MATCHFOUND = null;
						v_MATCHFOUND = new IDVariant(v_PADRE.UserExistsInPermessi(C4_DOCPERMESSI1.getIDUTENTE()));
						if (! v_MATCHFOUND.booleanValue())
						{
							DOCPERMESSI v_DOCPERMESSI;
							v_DOCPERMESSI = new DOCPERMESSI(MainFrm,IMDB);

							v_DOCPERMESSI.Init();
							v_DOCPERMESSI.setIDUTENTE(C4_DOCPERMESSI1.getIDUTENTE());
							v_DOCPERMESSI.setIDCARTELLA(v_PADRE.getIDCARTELLA());
							v_DOCPERMESSI.setL(new IDVariant("Y"));
							v_DOCPERMESSI.setR(new IDVariant("N"));
							v_DOCPERMESSI.setV(new IDVariant("N"));
							v_DOCPERMESSI.setA(new IDVariant("N"));
							v_DOCPERMESSI.setD(new IDVariant("N"));
							v_DOCPERMESSI.setM(new IDVariant("N"));
							v_DOCPERMESSI.setREV(new IDVariant("N"));
							v_DOCPERMESSI.setINS(new IDVariant("N"));
							v_PADRE.DOCPERMESSI1.Add(v_DOCPERMESSI);
							// The root node moves to the parent only when a permission was added
							// there.
							v_ROOTNODE = v_PADRE;
						}
					}
				//If the parent has also a parent then call recursively the function 
				if (! IDL.IsNull(v_ROOTNODE.getIDPADRE()))
				{
					v_ROOTNODE =  v_PADRE.SetCartellaPermissionofParent();
				}
			}
			catch (Exception e)
			{
				// do nothing in case of the current record doesn't exists
			}
		}
		return v_ROOTNODE;
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","SetCartellaPermissionofParent",_e);
return null;
}
}

/**
 * Copies every check of the model revision into Rev, loading the model's check collection first if
 * needed. Each new check takes IDCREATORUTE as creator and Rev's ID. Returns 0, or -1 after
 * logging.
 */
private int  CopyVerifica(DocRevisione Rev,DocRevisione ModelloRev)
{
 


int ReturnStatus = 0;
try
{

		// Get list of checks
		if (! ModelloRev.DOCVERIFICH1.Loaded())
		{
			// load collection
			LoadCollectionDirect(ModelloRev.DOCVERIFICH1);
		}

		// For Each
		// Inner Loop score 1
		ListIterator L3 = ModelloRev.DOCVERIFICH1.GetLoopCollection().listIterator();
		
		while (L3.hasNext())
		{
			DOCVERIFICHE C3_DOCVERIFICH1 = (DOCVERIFICHE) L3.next();
			// Add each check
			// Using factory method
			DOCVERIFICHE v_DOCVER;
			v_DOCVER = null;
			v_DOCVER = new DOCVERIFICHE(MainFrm,IMDB);
			v_DOCVER =  v_DOCVER.CreateVerificaFromModello(IDCREATORUTE,Rev.getIDREVISIONE(),C3_DOCVERIFICH1);
			Rev.DOCVERIFICH1.Add(v_DOCVER);
		}
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","CopyVerifica",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Copies each revision of the model document into Doc with the stored creator and Doc's ID,
 * copying its checks before adding it, so a revision and its checks are attached together. Returns
 * 0, or -1 after logging.
 */
private int  CopyRevisions(DocDocumento Doc,DocDocumento ModelloDoc)
{
 


int ReturnStatus = 0;
try
{

		// For Each
		// Inner Loop score 1
		ListIterator L2 = ModelloDoc.REVISIAPPROV.GetLoopCollection().listIterator();
		
		while (L2.hasNext())
		{
			DocRevisione C2_REVISIAPPROV = (DocRevisione) L2.next();
			DocRevisione v_DOCREV;
			v_DOCREV = null;
			v_DOCREV = new DocRevisione(MainFrm,IMDB);

			v_DOCREV =  v_DOCREV.CreateRevisionFromMedello(IDCREATORUTE,Doc.getIDDOCUMENTO(),C2_REVISIAPPROV);
			 

			// create also check stored in the source revision
			 CopyVerifica(v_DOCREV,C2_REVISIAPPROV);
			// add this revision to the current document
			Doc.REVISIAPPROV.Add(v_DOCREV);
		}
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","CopyRevisions",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Copies every document of the model folder into this folder, loading the model's documents first
 * if needed. Each copy gets this folder's ID, which must already be set, and then its revisions.
 * Returns 0, or -1 after logging.
 */
private int  CopyDocuments(CARTELLA Modello)
{
 


int ReturnStatus = 0;
try
{

		// Get list of documents
		if (! Modello.DOCDOCUMENTI.Loaded())
		{
			// load collection
			LoadCollectionDirect(Modello.DOCDOCUMENTI);
		}

		// For Each
		// Inner Loop score 1
		ListIterator L2 = Modello.DOCDOCUMENTI.GetLoopCollection().listIterator();
		
		while (L2.hasNext())
		{
			DocDocumento C2_DOCDOCUMENTI = (DocDocumento) L2.next();
			DocDocumento v_DOC;
			v_DOC = null;

			v_DOC = new DocDocumento(MainFrm,IMDB);

			// create document into destination folder
			v_DOC =  v_DOC.CreateDocumentfromModello(IDCREATORUTE,getIDCARTELLA(),C2_DOCDOCUMENTI);

			// create also revisions
			 CopyRevisions(v_DOC,C2_DOCDOCUMENTI);
			// add this document to the new folder
			DOCDOCUMENTI.Add(v_DOC);
		}
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","CopyDocuments",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Copies each auto-distribution row of the model, with its list, active, propagate, notes and
 * send-message values, and points it at this folder's ID. Returns 0, or -1 after logging.
 */
private int  CopyDocAutoDistributions(CARTELLA Modello)
{
 


int ReturnStatus = 0;
try
{

		// For Each
		// Inner Loop score 1
		ListIterator L2 = Modello.DOCAUTODISTR.GetLoopCollection().listIterator();
		
		while (L2.hasNext())
		{
			DOCAUTODISTRIBUTION C2_DOCAUTODISTR = (DOCAUTODISTRIBUTION) L2.next();
			DOCAUTODISTRIBUTION v_DOCAUTODISTR;
			v_DOCAUTODISTR = null;
			v_DOCAUTODISTR = new DOCAUTODISTRIBUTION(MainFrm,IMDB);

			v_DOCAUTODISTR.Init();
			v_DOCAUTODISTR.setIDCARTELLA(new IDVariant( getIDCARTELLA()));
			v_DOCAUTODISTR.setIDLISTADISTR(C2_DOCAUTODISTR.getIDLISTADISTR());
			v_DOCAUTODISTR.setATTIVA(C2_DOCAUTODISTR.getATTIVA());
			v_DOCAUTODISTR.setPROPATOCHILD(C2_DOCAUTODISTR.getPROPATOCHILD());
			v_DOCAUTODISTR.setNOTES(C2_DOCAUTODISTR.getNOTES());
			v_DOCAUTODISTR.setSENDMESSAGE(C2_DOCAUTODISTR.getSENDMESSAGE());
			DOCAUTODISTR.Add(v_DOCAUTODISTR);
		}
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","CopyDocAutoDistributions",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Linear scan of this folder's permission rows for the user ID. The result starts false and
 * becomes -1, which the code reads as true, on the first match. Any exception is logged and
 * reported as false.
 */
private boolean  UserExistsInPermessi(IDVariant IdUser)
{
 


try
{

		IDVariant v_MATCHFOUND;
		v_MATCHFOUND = new IDVariant( 0,1);
		// For Each
		// Inner Loop score 1
		ListIterator L2 = DOCPERMESSI1.GetLoopCollection().listIterator();
		
		while (L2.hasNext())
		{
			DOCPERMESSI C2_DOCPERMESSI1 = (DOCPERMESSI) L2.next();
			if (C2_DOCPERMESSI1.getIDUTENTE().equals(IdUser,true))
			{
				v_MATCHFOUND = new IDVariant(-1L);
				break;
			}
		}
		return v_MATCHFOUND.booleanValue();
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","UserExistsInPermessi",_e);
return false;
}
}

/**
 * Duplicates each permission row of the model for this folder: the same user and all eight flags,
 * with the folder ID replaced by this folder's ID. Returns 0, or -1 after logging.
 */
private int  CopyCartellaPermission(CARTELLA Modello)
{
 


int ReturnStatus = 0;
try
{

		// For Each
		// Inner Loop score 1
		ListIterator L2 = Modello.DOCPERMESSI1.GetLoopCollection().listIterator();
		
		while (L2.hasNext())
		{
			DOCPERMESSI C2_DOCPERMESSI1 = (DOCPERMESSI) L2.next();
			DOCPERMESSI v_DOCPERMESSI;
			v_DOCPERMESSI = null;
			v_DOCPERMESSI = new DOCPERMESSI(MainFrm,IMDB);

			v_DOCPERMESSI.Init();
			v_DOCPERMESSI.setIDUTENTE(C2_DOCPERMESSI1.getIDUTENTE());
			v_DOCPERMESSI.setIDCARTELLA(new IDVariant( getIDCARTELLA()));
			v_DOCPERMESSI.setL(C2_DOCPERMESSI1.getL());
			v_DOCPERMESSI.setR(C2_DOCPERMESSI1.getR());
			v_DOCPERMESSI.setV(C2_DOCPERMESSI1.getV());
			v_DOCPERMESSI.setA(C2_DOCPERMESSI1.getA());
			v_DOCPERMESSI.setD(C2_DOCPERMESSI1.getD());
			v_DOCPERMESSI.setM(C2_DOCPERMESSI1.getM());
			v_DOCPERMESSI.setREV(C2_DOCPERMESSI1.getREV());
			v_DOCPERMESSI.setINS(C2_DOCPERMESSI1.getINS());
			DOCPERMESSI1.Add(v_DOCPERMESSI);
		}
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","CopyCartellaPermission",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Recursively rebuilds the model's subfolder tree under this folder. Each child gets a new
 * sequence ID, this folder as parent, copied values with this folder's creator, and is then added
 * before its own children are copied. The depth matches the model tree. Returns 0, or -1 after
 * logging.
 */
private int  CopyChildren(CARTELLA Modello)
{
 


int ReturnStatus = 0;
try
{

	 

			// For Each
			// Inner Loop score 1
			ListIterator L2 = Modello.DOCCARTELLE.GetLoopCollection().listIterator();

			while (L2.hasNext())
			{
				CARTELLA C2_DOCCARTELLE = (CARTELLA) L2.next();
				CARTELLA v_CHILDCARTELL;
				v_CHILDCARTELL = null;
				v_CHILDCARTELL = new CARTELLA(MainFrm,IMDB);

				v_CHILDCARTELL.Init();
				v_CHILDCARTELL.setIDCARTELLA(Sequence.GetNextSequence(new IDVariant("DOCN_ID_CARTELLA"),MainFrm,IMDB));
				v_CHILDCARTELL.setIDPADRE(new IDVariant( getIDCARTELLA()));

				v_CHILDCARTELL.CopyChildValues(this.IDCREATORUTE,C2_DOCCARTELLE);

				this.DOCCARTELLE.Add(v_CHILDCARTELL);
				 

				 v_CHILDCARTELL.CopyChildren(C2_DOCCARTELLE);
			}
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","CopyChildren",_e);
return -1;
}
return ReturnStatus;
}

/**
 * Copies the description from the model and sets creation time to now, creator to IdCreator and
 * PROFID to 0. It then copies permissions, auto-distributions and documents in that order.
 * Template and modification fields are not copied and keep the values they had after Init. Returns
 * 0, or -1 after logging.
 */
private int  CopyChildValues(IDVariant IdCreator,CARTELLA Modello)
{
 


int ReturnStatus = 0;
try
{

		IDCREATORUTE = new IDVariant( IdCreator);

		setDESCRCARTELL(Modello.getDESCRCARTELL());
		setDATACREAZION(IDL.Now());
		setIDCREATORE(new IDVariant(IDCREATORUTE));
		setPROFID(new IDVariant(0L));
		 CopyCartellaPermission(Modello);
		 CopyDocAutoDistributions(Modello);
		 CopyDocuments(Modello);
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","CopyChildValues",_e);
return -1;
}
return ReturnStatus;
}

public void  OnGetName(IDVariant Name,IDVariant NameType,IDCollection CallerCollection,IDVariant CallerForm,IDVariant CallerFrame)
{
	 


try
{

	// The tree node label is the folder description.
	Name.set(new IDVariant(getDESCRCARTELL())); 
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","OnGetName",_e);
}
}

/**
 * Sets HasChildren to true when the count of visible subfolders is above 0. Visibility uses the
 * same permission filter as GetMasterQuery, plus ID_PADRE equal to this folder's ID. Exceptions
 * are logged and leave HasChildren unchanged.
 */
public void  OnMayHaveChildren(IDVariant HasChildren)
{
StringBuffer SQL = new StringBuffer();

try
{

		IDVariant v_VCOUNT;
		v_VCOUNT = new IDVariant( 0,1);

		SQL = new StringBuffer();
			SQL.append("select ");
			SQL.append("  COUNT(*) as COUNT1 ");
			SQL.append("from ");
			SQL.append("  DOC_CARTELLE A ");
			SQL.append("where ((");
			SQL.append(IDL.CSql(IMDB.Value(IMDBDef1.TBL_QUERYPARAMET,IMDBDef1.FLD_QUERYPARAMET_PERSOBJENAME,0),1,MainFrm.QualibusObject.DBO())+" = "+IDL.CSql(IMDB.Value(IMDBDef1.TBL_QUERYPARAMET,IMDBDef1.FLD_QUERYPARAMET_ISLOOBJENAME,0),1,MainFrm.QualibusObject.DBO()));
				SQL.append(") OR ");
			SQL.append("A.ID_CARTELLA IN ");
				SQL.append("( ");
					SQL.append("select ");
					SQL.append("  B.ID_CARTELLA ");
					SQL.append("from ");
					SQL.append("  DOC_PERMESSI B ");
					SQL.append("where (B.L = 'Y' AND B.ID_UTENTE = "+IDL.CSql(IMDB.Value(IMDBDef1.TBL_TBLUSERPARAM,IMDBDef1.FLD_TBLUSERPARAM_IDLOGGPARAME,0),1,MainFrm.QualibusObject.DBO())+") ");
				SQL.append(")) ");
			SQL.append("and   (A.ID_PADRE = "+IDL.CSql(getIDCARTELLA(),1,MainFrm.QualibusObject.DBO())+") ");

		// The cursor is advanced once before the read, and COUNT1 is read only if a row is still
		// there. Otherwise the count stays 0 and HasChildren is set false.
		IDCachedRowSet QV = MainFrm.QualibusObject.DBO().OpenRS(SQL);
		if (! QV.EOF())
			QV.MoveNext();
		if (! QV.EOF())
			v_VCOUNT = QV.Get("COUNT1",1);
		QV.Close();
		 

		HasChildren.set(new IDVariant( v_VCOUNT.compareTo(new IDVariant(0L),true) > 0));
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","OnMayHaveChildren",_e);
}
}

public void  OnGetIcon(IDVariant Icon,IDVariant IconType,IDCollection CallerCollection,IDVariant CallerForm,IDVariant CallerFrame)
{
	 


try
{

	// Every folder shows the same icon, whatever its contents.
	Icon.set(new IDVariant("folder.png"));
	 
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","OnGetIcon",_e);
}
}

public void  BeforeLoadCollection(IDDocument Parent,IDCollection Collection,IDVariant Skip)
{
 


try
{
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","BeforeLoadCollection",_e);
}
}

public void  AfterLoad(IDVariant AlreadyLoaded,IDArray LoadedCollections)
{
 


try
{
}
catch(Exception _e)
{
MainFrm.ErrObj.ProcError("CARTELLA","AfterLoad",_e);
}
}

}
