package ElsaVel;
import com.progamma.IDVariant;
import java.util.LinkedList;
import org.junit.jupiter.api.Test;
class CARTELLADbgTest {
	@Test void dbg() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		CARTELLATest.folder(app, 10, "Model", null);
		CARTELLATest.sql(app, "insert into DOC_DOCUMENTI (ID_DOCUMENTO, ID_CARTELLA, COD_DOCUMENTO, DESCR_DOCUMENTO, ID_UTENTE_INS) values (100, 10, 'C1', 'Manual', 1)");
		CARTELLA m = CARTELLATest.load(app, 10);
		IDVariant sql = new IDVariant("");
		m.GetValueSource(sql, new LinkedList(), m.DOCDOCUMENTI, new DocDocumento(app, app.IMDB));
		System.out.println("SQL=" + sql);
		System.out.println(CARTELLATest.rows(app, sql.stringValue()));
		m.LoadCollectionDirect(m.DOCDOCUMENTI, 1);
		System.out.println("count=" + m.DOCDOCUMENTI.Count() + " " + app.ErrObj.Errors);
	}
}
