package ElsaVel;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;

/**
 * Document object for one row of PER_ANAGRAFICA: an employee. Only its key is used here, as the key
 * of a linked document.
 */
public class Personale extends IDDocument {
	public static int PERSONALE_IDDIPENDENTE = 1;
	public static int MAX_VARS = 1;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;

	//Metadata
	private static DOMDObj MDOPersonale;
	public static synchronized DOMDObj GetDOMD_Personale() {
		if(MDOPersonale != null)
			return MDOPersonale;
		DOMDObj MD = MDOPersonale = new DOMDObj();
		MD.ObjTag = "Personale";
		MD.UIName = "Personale";
		MD.DBCode = "PER_ANAGRAFICA";
		MD.SetNumProp(1);
		DOMDProp MDP = new DOMDProp();
		MD.SetProp(PERSONALE_IDDIPENDENTE, MDP);
		MDP.Index = PERSONALE_IDDIPENDENTE;
		MDP.ObjTag = "IDDIPENDENTE";
		MDP.Name = "IDDIPENDENTE";
		MDP.DataType = 1;
		MDP.DBCode = "ID_DIPENDENTE";
		MDP.PK = true;
		MDP.Nullable = false;
		MD.SetNumColl(0);
		return MDOPersonale;
	}
	public DOMDObj GetMD() {
		DOMDObj MD = GetDOMD_Personale();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return MD;
	}
}
