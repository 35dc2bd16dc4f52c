package ElsaVel;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import org.junit.jupiter.api.Test;

class QappCommandTest {
	static QappCommand create(MyWebEntryPoint app, String guid, long kord, String dest, String url, String filter, boolean showInTools, String mode) {
		return QappCommand.Create(new IDVariant(guid), new IDVariant("Apri"), new IDVariant("Open"), new IDVariant(kord),
			new IDVariant(dest), new IDVariant(url), new IDVariant(""), new IDVariant(""), new IDVariant(showInTools),
			new IDVariant(mode), new IDVariant(true), new IDVariant("N"), new IDVariant(3L), filter == null ? new IDVariant() : new IDVariant(filter), app, app.IMDB);
	}

	@Test
	void createSavesAndFindsByGuid() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		QappCommand c = create(app, "G-1", 22, "TS", "open", "1;2", false, "S");
		assertEquals("OPEN", c.getURLCOMMAND().stringValue());
		assertEquals("Y", c.getACTIVE().stringValue());
		assertEquals("Y", c.getREQUIRCONFIR().stringValue());
		assertEquals("N", c.getSHOWINTOOLS().stringValue());
		assertEquals(0, c.generateReadableExceptions());
		c.SaveToDB();
		assertTrue(c.getIDQAPPCOMMAN().intValue() > 0);

		QappCommand found = QappCommand.CreateQappCommand(app, app.IMDB);
		found.setGUID(new IDVariant("G-1"));
		found.LoadFromDB();
		assertEquals(c.getIDQAPPCOMMAN().intValue(), found.getIDQAPPCOMMAN().intValue());
		assertEquals("OPEN", found.getURLCOMMAND().stringValue());
		assertEquals(3, found.getSEQUENCE().intValue());
	}
}
