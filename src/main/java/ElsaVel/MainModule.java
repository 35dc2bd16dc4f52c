package ElsaVel;

import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDDocument;

/**
 * Base document of the module records (such as AltreAnagrafiche). Its collections are named by no
 * code here, so the runtime keeps them (GetCollByIndex of an index that no class holds).
 */
public abstract class MainModule extends IDDocument {
	//Metadata
	private static DOMDObj MDOMainModule;
	public static synchronized DOMDObj GetDOMD_MainModule() {
		if(MDOMainModule != null)
			return MDOMainModule;
		DOMDObj MD = MDOMainModule = new DOMDObj();
		MD.ObjTag = "MainModule";
		MD.UIName = "Main Module";
		MD.SetNumProp(0);
		MD.SetNumColl(0);
		return MDOMainModule;
	}
}
