package ElsaVel;

import com.progamma.IDCachedRowSet;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

import java.util.List;

/**
 * The login tokens of NGT_LOGIN_TOKENS: a token text gives its user until it expires.
 */
public class LoginToken {
	/**
	 * The user of the token, or null when the token is unknown. isValid is set true only while the
	 * token has not expired.
	 */
	public static Utente authenticateUserWithToken(IDVariant token, IDVariant isValid, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		try {
			isValid.set(new IDVariant(false));
			IDCachedRowSet rs = MainFrm.QualibusObject.DBO().OpenRS(
				"select ID_UTENTE, EXPIRY from NGT_LOGIN_TOKENS where TOKEN = ?", List.of((Object)token.stringValue()));
			if(rs.RecordCount() == 0) return null;
			rs.MoveNext();
			Utente u = new Utente(MainFrm, IMDB);
			u.setIDUTENTE(rs.Get("ID_UTENTE", 1));
			u.LoadFromDB();
			isValid.set(new IDVariant(rs.Get("EXPIRY", 3).compareTo(IDL.Now(), true) > 0));
			return u;
		} catch(Exception e) {
			MainFrm.ErrObj.ProcError("LoginToken", "authenticateUserWithToken", e);
			return null;
		}
	}
}
