// Stand-in for the NESToolbox component's string helpers (not the component's code).
package NESToolbox;

import com.progamma.IDVariant;

public class StringHandler {
	/** The text before the first delimiter (all of it when there is none). */
	public static IDVariant leftUpToDelimiter(IDVariant text, IDVariant delimiter, Object mainFrm, Object imdb) {
		String s = text.stringValue();
		int i = s.indexOf(delimiter.stringValue());
		return new IDVariant(i < 0 ? s : s.substring(0, i));
	}
	/** The text after the first delimiter (empty when there is none). */
	public static IDVariant rightUpToDelimiter(IDVariant text, IDVariant delimiter, Object mainFrm, Object imdb) {
		String s = text.stringValue();
		int i = s.indexOf(delimiter.stringValue());
		return new IDVariant(i < 0 ? "" : s.substring(i + delimiter.stringValue().length()));
	}
}
