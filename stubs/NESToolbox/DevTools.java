// Stand-in for the NESToolbox component's developer tools (not the component's code).
package NESToolbox;

import com.progamma.IDVariant;
import com.progamma.is.WebEntryPoint;

public class DevTools {
	/** Records the note in the debug object of the given application. */
	public static void RefactoringOpportunity(IDVariant note, Object mainFrm, Object imdb) {
		if (mainFrm instanceof WebEntryPoint) ((WebEntryPoint) mainFrm).DTTObj.Add("Refactoring opportunity: " + note.stringValue(), 999, 2);
	}
}
