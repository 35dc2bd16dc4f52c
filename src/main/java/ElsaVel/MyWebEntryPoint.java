package ElsaVel;

import com.progamma.IMDBObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.is.WebComponent;
import com.progamma.is.WebEntryPoint;

/**
 * The application object: one per session or web API call. It holds what the documents read
 * from MainFrm: the components, the in-memory database and the QApp definitions.
 */
public class MyWebEntryPoint extends WebEntryPoint {
	public MyWebEntryPoint MainFrm = this;
	public IDDocHelper DocHelper = null;
	public IMDBObj IMDB = new IMDBObj();
	public WebComponent QualibusObject = new WebComponent(this, IMDB);
	public WebComponent NESToolboxObject = new WebComponent(this, IMDB);
	public QappWeb QAPPWEB = new QappWeb(this, IMDB);
	public IDCollection QAPPCOMMANDS = new IDCollection();
	public IDCollection QAPPDATASTYL = new IDCollection();
	public QappCommandHandler QAPPCOMMHAND = new QappCommandHandler(this, IMDB);
	public Utente LOGGEDUSER = null;

	public IDDocument CreateDocument(String name) {
		IDDocument d = MyMDOInit.CreateDocument(name);
		if (d != null) d.SetMainFrm(this, IMDB);
		return d;
	}
}
