package ElsaVel;

import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDDocument;

/**
 * Finds the application's document classes by name and gives new documents their empty values.
 */
public class MyMDOInit {
	/** Fills each property slot that holds nothing with the empty (null) value of its type. */
	public static void Initialize(IDDocument doc) {
		DOMDObj MD = doc.GetMD();
		for (int i = 1; i <= doc.aVars.length; i++) {
			DOMDProp MDP = MD.GetProp(i);
			if (doc.aVars[i - 1] == null) doc.aVars[i - 1] = new IDVariant((Object) null, MDP == null ? 5 : MDP.VariantType());
		}
	}

	static Class<?> DocumentClass(String name) {
		try {
			Class<?> c = Class.forName("ElsaVel." + name);
			return IDDocument.class.isAssignableFrom(c) ? c : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** The metadata of the named document class, or null. */
	public static DOMDObj GetMetaData(String name) throws Exception {
		Class<?> c = DocumentClass(name);
		return c == null ? null : (DOMDObj)c.getMethod("GetDOMD_" + name).invoke(null);
	}

	/** A new document of the named class, not yet attached to an application, or null. */
	public static IDDocument CreateDocument(String name) {
		Class<?> c = DocumentClass(name);
		try {
			return c == null ? null : (IDDocument)c.getConstructor().newInstance();
		} catch (Exception e) {
			return null;
		}
	}
}
