package ElsaVel;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

/**
 * Document object for one row of GCF_ANAGRAFICA: a customer or supplier account. Only its key is used here, as the key
 * of a linked document.
 */
public class Clifor extends IDDocument {
	public static int CLIFOR_IDCONTO = 1;
	public static int MAX_VARS = 1;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	//Metadata
	private static DOMDObj MDOClifor;
	public static synchronized DOMDObj GetDOMD_Clifor() {
		if(MDOClifor != null)
			return MDOClifor;
		DOMDObj MD = MDOClifor = new DOMDObj();
		MD.ObjTag = "Clifor";
		MD.UIName = "Clifor";
		MD.DBCode = "GCF_ANAGRAFICA";
		MD.SetNumProp(1);
		DOMDProp MDP = new DOMDProp();
		MD.SetProp(CLIFOR_IDCONTO, MDP);
		MDP.Index = CLIFOR_IDCONTO;
		MDP.ObjTag = "IDCONTO";
		MDP.Name = "IDCONTO";
		MDP.DataType = 1;
		MDP.DBCode = "ID_CONTO";
		MDP.PK = true;
		MDP.Nullable = false;
		MD.SetNumColl(0);
		return MDOClifor;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_Clifor();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
}
