/*
 * Tests QappCommand, one command of the application definition, from its Create factory through
 * validation, icon loading, storage and restoreDefaults. The create helpers fill every Create
 * argument with fixed captions, a true REQUIRCONFIR, 'N' and sequence 3, so each test varies only
 * GUID, module, destination, URL, filter, SHOWINTOOLS, mode and icons. Validate keeps its errors
 * on the document, and the errors helper reads them through GetDocErrors.
 * generateReadableExceptions instead joins the errors into one logged message and returns -1.
 * restoreDefaults copies the definition with the same GUID from app.QAPPCOMMANDS onto the stored
 * row and saves it.
 */
package ElsaVel;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.Collection;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QappCommandTest {
	/**
	 * Shorter form with empty icon file names.
	 */
	static QappCommand create(MyWebEntryPoint app, String guid, long kord, String dest, String url, String filter, boolean showInTools, String mode) {
		return create(app, guid, kord, dest, url, filter, showInTools, mode, "", "");
	}
	/**
	 * A null filter is passed as an empty IDVariant, which is not the same as an empty string.
	 */
	static QappCommand create(MyWebEntryPoint app, String guid, long kord, String dest, String url, String filter, boolean showInTools, String mode, String icon, String qmIcon) {
		return QappCommand.Create(new IDVariant(guid), new IDVariant("Apri"), new IDVariant("Open"), new IDVariant(kord),
			new IDVariant(dest), new IDVariant(url), new IDVariant(icon), new IDVariant(qmIcon), new IDVariant(showInTools),
			new IDVariant(mode), new IDVariant(true), new IDVariant("N"), new IDVariant(3L), filter == null ? new IDVariant() : new IDVariant(filter), app, app.IMDB);
	}
	/**
	 * Collects the validation errors of c into a fresh list by letting GetDocErrors fill the list
	 * behind the wrapper.
	 */
	static java.util.List<Object> errors(QappCommand c) {
		Collection errs = new Collection();
		c.GetDocErrors(errs.GetNative());
		return errs.GetNative();
	}

	@Test
	void createAppliesDefaultsAndArguments() {
		MyWebEntryPoint app = TestApp.newApp();
		QappCommand c = create(app, "G-1", 22, "TS", "open", "1;2", false, "S");
		// Create upper-cases URLCOMMAND and sets ACTIVE to Y and FORCEUPDATE to N; REQUIRCONFIR
		// and SHOWINTOOLS reflect the boolean arguments as Y or N.
		assertEquals("OPEN", c.getURLCOMMAND().stringValue());
		assertEquals("Y", c.getACTIVE().stringValue());
		assertEquals("N", c.getFORCEUPDATE().stringValue());
		assertEquals("Y", c.getREQUIRCONFIR().stringValue());
		assertEquals("N", c.getSHOWINTOOLS().stringValue());
		assertEquals(3, c.getSEQUENCE().intValue());
		// Create also writes an initialization trace to DTTObj.Messages.
		assertTrue(app.DTTObj.Messages.contains("Initializing QApp Command: "));
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	@Test
	void endTransReportsNonPngIconsAndLoadsExistingIcons(@TempDir Path dir) throws Exception {
		System.setProperty("elsavel.icons.path", dir.toString());
		try {
			// Icons are read from the directory in elsavel.icons.path; q.png exists there and
			// missing.png does not.
			Files.write(dir.resolve("q.png"), new byte[] { 1, 2, 3 });
			MyWebEntryPoint app = TestApp.newApp();
			QappCommand c = create(app, "G-2", 22, "TS", "open", null, false, "S", "q.png", "missing.png");
			// The existing png is loaded into ICON, while the missing second icon leaves
			// ICONQMOBILE null without logging an error.
			assertArrayEquals(new byte[] { 1, 2, 3 }, c.getICON().blobValue());
			assertTrue(c.getICONQMOBILE().isNull());
			assertTrue(app.ErrObj.Errors.isEmpty());

			// A file name that is not a png logs one error that names the offending icon field.
			create(app, "G-3", 22, "TS", "open", null, false, "S", "q.gif", "");
			assertEquals(1, app.ErrObj.Errors.size());
			assertTrue(app.ErrObj.Errors.get(0).contains("Icons must be png, qualibusIconFileName"));
			create(app, "G-4", 22, "TS", "open", null, false, "S", "", "q.jpg");
			assertTrue(app.ErrObj.Errors.get(1).contains("qmobileIconFileName"));
		} finally {
			System.clearProperty("elsavel.icons.path");
		}
	}

	@Test
	void validCommandHasNoReadableExceptions() {
		MyWebEntryPoint app = TestApp.newApp();
		// Module 22 with a list of positive ids, and module 43 in mode R with SHOWINTOOLS and no
		// filter, are both valid.
		assertEquals(0, create(app, "G", 22, "TS", "open", "342;12;231", false, "S").generateReadableExceptions());
		assertEquals(0, create(app, "G", 43, "TS", "open", null, true, "R").generateReadableExceptions());
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	@Test
	void invalidCommandReportsEveryErrorJoined() {
		MyWebEntryPoint app = TestApp.newApp();
		// Four faults at once: a URL over twenty characters, a negative id in the filter,
		// SHOWINTOOLS with destination TA, and mode R. All of them are joined into a single
		// message.
		QappCommand c = create(app, "G", 22, "TA", "a-very-long-url-command", "1;-2", true, "R");
		assertEquals(-1, c.generateReadableExceptions());
		assertEquals(1, app.ErrObj.Errors.size());
		String msg = app.ErrObj.Errors.get(0);
		assertTrue(msg.contains("Command A-VERY-LONG-URL-COMMAND - Errors: URLCOMMAND must be shorter than 20 chars - Filter '1;-2' is not a semicolon separated list"), msg);
		assertTrue(msg.contains("'SHOWINTOOLS' is supported only for Commands with DESTINATION 'ToolbarDiScheda'. - ExecutionMode 'SilentWithRefresh'"), msg);
	}

	@Test
	void filterOnlyForEventsAndAssets() {
		MyWebEntryPoint app = TestApp.newApp();
		// Module 5 rejects any filter with a single error and module 14 accepts one, while a
		// filter of only ';' holds no ids and fails.
		QappCommand c = create(app, "G", 5, "TS", "open", "1", false, "S");
		assertFalse(c.Validate());
		assertEquals(java.util.List.of("Filter is not supported in ClientiFornitori."), errors(c));
		assertTrue(create(app, "G", 14, "RC", "open", "7", false, "S").Validate());
		QappCommand empty = create(app, "G", 22, "TS", "open", ";", false, "S");
		assertFalse(empty.Validate());
	}

	@Test
	void moduleMustBeAllowedForDestination() {
		MyWebEntryPoint app = TestApp.newApp();
		// Destination TA rejects module 4 with one error and accepts 38; RC rejects 43, and TS
		// rejects 3 while IC accepts it.
		QappCommand ta = create(app, "G", 4, "TA", "open", null, false, "S");
		assertFalse(ta.Validate());
		assertEquals(java.util.List.of("Module 'Articoli' is not supported for a command with destination 'Toolbar di Albero'."), errors(ta));
		assertTrue(create(app, "G", 38, "TA", "open", null, false, "S").Validate());
		assertFalse(create(app, "G", 43, "RC", "open", null, false, "S").Validate());
		assertFalse(create(app, "G", 3, "TS", "open", null, false, "S").Validate());
		assertTrue(create(app, "G", 3, "IC", "open", null, false, "S").Validate());
	}

	@Test
	void saveFindByGuidAndListByQapp() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		QappCommand c = create(app, "G-1", 22, "TS", "open", null, false, "S");
		c.setQAPPWEBID(new IDVariant(7L));
		c.SaveToDB();
		// SaveToDB assigns a positive IDQAPPCOMMAN to the new row.
		assertTrue(c.getIDQAPPCOMMAN().intValue() > 0);
		QappCommand other = create(app, "G-2", 22, "TS", "close", null, false, "S");
		other.setQAPPWEBID(new IDVariant(8L));
		other.SaveToDB();

		// Loading with only GUID set finds the row saved as G-1, so GUID works as a lookup key.
		QappCommand found = QappCommand.CreateQappCommand(app, app.IMDB);
		found.setGUID(new IDVariant("G-1"));
		found.LoadFromDB();
		assertEquals(c.getIDQAPPCOMMAN().intValue(), found.getIDQAPPCOMMAN().intValue());
		assertEquals("OPEN", found.getURLCOMMAND().stringValue());

		// A prototype with only QAPPWEBID set acts as the filter for LoadCollectionBE, which
		// returns only the command of application 7.
		QappCommand filter = QappCommand.CreateQappCommand(app, app.IMDB);
		filter.setQAPPWEBID(new IDVariant(7L));
		IDCollection list = new IDCollection();
		filter.LoadCollectionBE(list);
		assertEquals(1, list.Count());
		assertEquals("G-1", ((QappCommand) list.Get(0)).getGUID().stringValue());
	}

	@Test
	void restoreDefaultsCopiesFromCodeDefinitionAndSaves() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		QappCommand stored = create(app, "G-1", 22, "TS", "open", null, false, "S");
		stored.setQAPPWEBID(new IDVariant(7L));
		stored.setACTIVE(new IDVariant("N"));
		stored.setFORCEUPDATE(new IDVariant("Y"));
		stored.SaveToDB();
		// The definition in code with GUID G-1 differs in module, destination, URL, filter and
		// mode.
		app.QAPPCOMMANDS.Add(create(app, "G-1", 14, "RC", "run", "5", true, "R"));

		// The stored row takes module, URL and filter from the code definition and has FORCEUPDATE
		// cleared, while its own ACTIVE N and QAPPWEBID are kept.
		assertEquals(0, stored.restoreDefaults());
		QappCommand reread = QappCommand.CreateQappCommand(app, app.IMDB);
		reread.setIDQAPPCOMMAN(stored.getIDQAPPCOMMAN());
		reread.LoadFromDB();
		assertEquals("RUN", reread.getURLCOMMAND().stringValue());
		assertEquals(14, reread.getKORDID().intValue());
		assertEquals("5", reread.getFILTER().stringValue());
		assertEquals("N", reread.getFORCEUPDATE().stringValue());
		assertEquals("N", reread.getACTIVE().stringValue());
		assertEquals(7, reread.getQAPPWEBID().intValue());

		// With no definition in code for G-9, restoreDefaults still returns 0 and changes nothing,
		// and the document stays marked as inserted.
		QappCommand lone = create(app, "G-9", 22, "TS", "lone", null, false, "S");
		lone.setFORCEUPDATE(new IDVariant("Y"));
		assertEquals(0, lone.restoreDefaults());
		assertEquals("Y", lone.getFORCEUPDATE().stringValue());
		assertTrue(lone.Inserted());
	}

	@Test
	void classFactoryAndMetadata() {
		MyWebEntryPoint app = TestApp.newApp();
		assertEquals("QappCommand", QappCommand.GetClassName(false));
		assertEquals("ElsaVel.QappCommand", QappCommand.GetClassName(true));
		// SetPropertyConcept writes into the shared metadata, which then shows through
		// GetDOMD_QappCommand.
		QappCommand.SetPropertyConcept(new IDVariant((long) QappCommand.QAPPCOMMAND_GUID), new IDVariant("Guid"));
		assertEquals("Guid", QappCommand.GetDOMD_QappCommand().GetProp(QappCommand.QAPPCOMMAND_GUID).Concept);
		try {
			// The class name is static state, so it is reset to null in finally to leave other
			// tests on the default factory.
			QappCommand.SetClassName("QappCommand");
			assertTrue(QappCommand.IsMyInstance(QappCommand.CreateQappCommand(app, app.IMDB)));
			assertNull(QappCommand.CreateQappCommand(null, null));
			QappCommand.SetClassName("Other.QappCommand");
			// A qualified name that cannot be resolved makes the factory return null and log the
			// class name in DTTObj.Messages.
			assertNull(QappCommand.CreateQappCommand(app, app.IMDB));
			assertTrue(app.DTTObj.Messages.get(app.DTTObj.Messages.size() - 1).contains("ClassName = Other.QappCommand"));
		} finally {
			QappCommand.SetClassName(null);
		}
		// Show(0) on a command from the default factory returns null.
		assertNull(QappCommand.CreateQappCommand(app, app.IMDB).Show(0));
	}
}
