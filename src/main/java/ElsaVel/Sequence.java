package ElsaVel;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

/**
 * The application's database sequences.
 */
public class Sequence {
	/** The next number of the database sequence of that name; the name must be a plain identifier. */
	public static IDVariant GetNextSequence(IDVariant Name, MyWebEntryPoint MainFrm, IMDBObj IMDB) throws Exception {
		String name = Name.stringValue();
		if (!name.matches("[A-Za-z_][A-Za-z0-9_]*"))
			throw new IllegalArgumentException("Not a sequence name: " + name);
		IDCachedRowSet rs = MainFrm.QualibusObject.DBO().OpenRS("select next value for " + name);
		rs.MoveNext();
		return rs.Get(0, 1);
	}
}
