package ElsaVel;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;

/**
 * The application's shared helpers.
 */
public class Tools {
	/** True when every piece of the list, cut at sep, is a whole number >= 0. */
	public static boolean ValidCharSeparatedListOfPositiveIntegers(IDVariant list, IDVariant sep, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		for (String piece : list.stringValue().split(java.util.regex.Pattern.quote(sep.stringValue()), -1))
			if (!piece.trim().matches("\\d+")) return false;
		return true;
	}

	/** Joins a and b with sep, leaving the separator out when a side is empty. */
	public static IDVariant Concatenate(IDVariant a, IDVariant b, IDVariant sep, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		if (a.stringValue().isEmpty()) return new IDVariant(b.stringValue());
		if (b.stringValue().isEmpty()) return new IDVariant(a.stringValue());
		return new IDVariant(a.stringValue() + sep.stringValue() + b.stringValue());
	}
}
