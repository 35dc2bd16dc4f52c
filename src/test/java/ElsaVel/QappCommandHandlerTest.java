/*
 * Tests QappCommandHandler on two fronts: the web API entry that checks a login token and forwards
 * a command, and processDatabase, which writes the application definition held in code into the
 * NGT tables. That definition covers the name, flags, icon, commands and data styles. Token checks
 * run both through a real HTTP server and by calling OnWebAPI and OnWebAPIResponse directly.
 * ForwardCommand passes a parameter map to executeCommand, which Capture overrides to keep the map
 * so extractValuesFromParameters can read it back. The processDatabase tests run two application
 * objects on one database: a second run adds nothing, drops unknown commands and restores rows
 * marked FORCE_UPDATE, and an invalid definition stores nothing.
 */
package ElsaVel;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDCachedRowSet;
import com.progamma.IDMap;
import com.progamma.IDVariant;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

class QappCommandHandlerTest {
	/** A user with a valid token "good" and an expired token "old". */
	static MyWebEntryPoint appWithTokens() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		app.QualibusObject.DBO().Execute("insert into NGT_UTENTI (ID_UTENTE) values (7)");
		// EXPIRY is one hour ahead for good and one hour back for old, both relative to the
		// database clock, so only good is still valid.
		app.QualibusObject.DBO().Execute("insert into NGT_LOGIN_TOKENS (TOKEN, ID_UTENTE, EXPIRY) values ('good', 7, DATEADD(HOUR, 1, CURRENT_TIMESTAMP))");
		app.QualibusObject.DBO().Execute("insert into NGT_LOGIN_TOKENS (TOKEN, ID_UTENTE, EXPIRY) values ('old', 7, DATEADD(HOUR, -1, CURRENT_TIMESTAMP))");
		return app;
	}

	/**
	 * Reads the first column of the first row as an int; the tests use it both for counts and for
	 * a single generated id.
	 */
	static int count(MyWebEntryPoint app, String sql) throws Exception {
		IDCachedRowSet rs = app.QualibusObject.DBO().OpenRS(sql);
		rs.MoveNext();
		return rs.Get(0, 1).intValue();
	}

	@Test
	void webApiCallOverHttpAnswersOnlyValidTokens() throws Exception {
		appWithTokens();
		// Port 0 lets the system pick a free port, which is then read back from the server
		// address.
		HttpServer server = com.progamma.is.WebApiHost.start(0);
		try {
			HttpClient client = HttpClient.newHttpClient();
			// mainId is URL-encoded (%40 is '@', %20 a space, %3A a colon), so the handler
			// receives an id, an '@' and a date with a time.
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/QappCommandHandler/ForwardCommand?command=open&mainId=MAIN%402024-03-05%2014%3A30";
			// No token, an unknown token and an expired token must all get status 400 with the
			// same JSON message and content type.
			for (String query : new String[] { "", "&token=nobody", "&token=old" }) {
				HttpResponse<String> r = client.send(HttpRequest.newBuilder(URI.create(base + query)).build(), HttpResponse.BodyHandlers.ofString());
				assertEquals(400, r.statusCode(), query);
				assertEquals("{\"message\":\"Non Authorized\"}", r.body());
				assertEquals("application/json", r.headers().firstValue("Content-Type").orElse(""));
			}
			// The valid token gets 200 and an empty message, since no response text was set.
			HttpResponse<String> ok = client.send(HttpRequest.newBuilder(URI.create(base + "&token=good")).build(), HttpResponse.BodyHandlers.ofString());
			assertEquals(200, ok.statusCode());
			assertEquals("{\"message\":\"\"}", ok.body());
			assertEquals("application/json", ok.headers().firstValue("Content-Type").orElse(""));
		} finally {
			// stop(0) shuts the server down without a grace period, and the finally block runs it
			// even when an assertion failed.
			server.stop(0);
		}
	}

	@Test
	void validTokenLogsTheUserInAndTheResponseCarriesTheStoredMessage() throws Exception {
		MyWebEntryPoint app = appWithTokens();
		// The token is placed in the web API parameters, where OnWebAPI reads it.
		app.WebApiObject.Parameters.set_Value(new IDVariant("token"), new IDVariant("good"));
		QappCommandHandler h = new QappCommandHandler(app, app.IMDB);
		h.Init();
		IDVariant cancel = new IDVariant(0L);
		// cancel stays false for a valid token, and the handler sets LOGGEDUSER and row 0 of the
		// user parameter table to user 7.
		h.OnWebAPI(cancel);
		assertFalse(cancel.booleanValue());
		assertEquals(7, app.LOGGEDUSER.getIDUTENTE().intValue());
		assertEquals(7, app.IMDB.Value(IMDBDef1.TBL_TBLUSERPARAM, IMDBDef1.FLD_TBLUSERPARAM_IDLOGGPARAME, 0).intValue());

		// The response text is taken from app.QAPPCOMMHAND, not from h. OnWebAPIResponse replaces
		// the 500 status, the body and the plain content type with 200, a JSON object and
		// application/json, escaping the embedded quotes.
		app.QAPPCOMMHAND.setResponse(new IDVariant("done \"ok\""));
		IDVariant status = new IDVariant(500L), content = new IDVariant(""), type = new IDVariant("text/plain");
		h.OnWebAPIResponse(status, content, type);
		assertEquals(200, status.intValue());
		assertEquals("{\"message\":\"done \\\"ok\\\"\"}", content.stringValue());
		assertEquals("application/json", type.stringValue());
		assertTrue(app.ErrObj.Errors.isEmpty(), app.ErrObj.Errors.toString());
	}

	/** Keeps the parameters the web API call hands over. */
	static class Capture extends QappCommandHandler {
		/**
		 * Last parameter map handed to executeCommand; returning 0 reports success without running
		 * anything.
		 */
		IDMap got;
		Capture(MyWebEntryPoint app) { super(app, app.IMDB); }
		public int executeCommand(IDMap parameters) { got = parameters; return 0; }
	}

	@Test
	void forwardCommandSplitsTheMainIdAndTheParametersReadBack() {
		MyWebEntryPoint app = TestApp.newApp();
		Capture c = new Capture(app);
		// ForwardCommand is static and reaches the handler through app.QAPPCOMMHAND, so the
		// capture is installed there.
		app.QAPPCOMMHAND = c;
		// The outputs start as x so that each check shows extractValuesFromParameters overwrote
		// them.
		IDVariant command = new IDVariant("x"), mainId = new IDVariant("x"), when = new IDVariant("x");

		// A mainId of the form id@timestamp is split at the '@'; the time part comes back with
		// seconds added.
		assertEquals(0, QappCommandHandler.ForwardCommand(new IDVariant("open"), new IDVariant("MAIN@2024-03-05 14:30"), new IDVariant("good"), app, app.IMDB));
		c.extractValuesFromParameters(c.got, command, mainId, when);
		assertEquals("open", command.stringValue());
		assertEquals("MAIN", mainId.stringValue());
		assertEquals("2024-03-05 14:30:00", when.stringValue());

		// A mainId of -1 clears both mainId and the timestamp.
		QappCommandHandler.ForwardCommand(new IDVariant("open"), new IDVariant("-1"), new IDVariant("good"), app, app.IMDB);
		c.extractValuesFromParameters(c.got, command, mainId, when);
		assertTrue(mainId.isNull());
		assertTrue(when.isNull());

		// A plain id without '@' passes through unchanged as mainId.
		QappCommandHandler.ForwardCommand(new IDVariant("open"), new IDVariant("42"), new IDVariant("good"), app, app.IMDB);
		c.extractValuesFromParameters(c.got, command, mainId, when);
		assertEquals("42", mainId.stringValue());

		// A null map returns 0 and leaves the outputs as they were.
		assertEquals(0, c.extractValuesFromParameters(null, command, mainId, when));
		assertEquals("42", mainId.stringValue());
		assertTrue(app.ErrObj.Errors.isEmpty(), app.ErrObj.Errors.toString());
	}

	/**
	 * Builds a command for module 22 and destination TS with the given GUID and URL. The second
	 * caption is "Open " plus the GUID, which the forced-restore test expects to get back.
	 */
	static QappCommand command(MyWebEntryPoint app, String guid, String url) {
		return QappCommand.Create(new IDVariant(guid), new IDVariant("Apri"), new IDVariant("Open " + guid), new IDVariant(22L),
			new IDVariant("TS"), new IDVariant(url), new IDVariant(""), new IDVariant(""), new IDVariant(false),
			new IDVariant("S"), new IDVariant(false), new IDVariant("N"), new IDVariant(1L), new IDVariant(), app, app.IMDB);
	}

	/** The QApp "QA1" set in code with commands G1, G2 and one style, on the current database. */
	static MyWebEntryPoint defined() {
		// Each call gives a separate application object with the same definition; the
		// processDatabase tests call it twice against the database prepared just before.
		MyWebEntryPoint app = new MyWebEntryPoint();
		app.QAPPWEB.setNAME(new IDVariant("QA1"));
		app.QAPPWEB.setENABLINQUALI(new IDVariant("Y"));
		app.QAPPWEB.setENABLINQMOBI(new IDVariant("N"));
		app.QAPPWEB.setENABQAPPDATA(new IDVariant("Y"));
		app.QAPPWEB.setICONFILENAME(new IDVariant("qa1.png"));
		app.QAPPCOMMANDS.Add(command(app, "G1", "open"));
		app.QAPPCOMMANDS.Add(command(app, "G2", "print"));
		app.QAPPDATASTYL.Add(new QappDataStyle(app, app.IMDB));
		return app;
	}

	@Test
	void processDatabaseStoresTheDefinitionsOnceAndLoadsTheIcon(@org.junit.jupiter.api.io.TempDir Path icons) throws Exception {
		// processDatabase reads the file named by ICONFILENAME from the directory in
		// elsavel.icons.path, so its three bytes must end up in ICON.
		Files.write(icons.resolve("qa1.png"), new byte[] { 1, 2, 3 });
		System.setProperty("elsavel.icons.path", icons.toString());
		try {
			TestApp.newApp();
			MyWebEntryPoint first = defined();
			assertEquals(0, first.QAPPCOMMHAND.processDatabase());
			// The generated application id, used below to filter the child tables.
			int id = count(first, "select ID_APPLICAZIONE from NGT_APPLICAZIONI where NAME = 'QA1'");
			assertEquals("Y", first.QAPPWEB.getENABLINQUALI().stringValue());
			assertEquals(2, count(first, "select count(*) from dbo.NGT_QAPPS_COMMANDS where ID_APPLICAZIONE = " + id));
			assertEquals(1, count(first, "select count(*) from NGT_QAPPS_DATA_STYLES where ID_APPLICAZIONE = " + id));
			assertEquals(3, count(first, "select LENGTH(ICON) from NGT_APPLICAZIONI"));
			assertEquals("Y", first.QualibusObject.DBO().OpenRS("select ENABLED_QAPP_DATA from NGT_APPLICAZIONI").Get(0, 5).stringValue());

			// Running the same definition again must leave one application, two commands and one
			// style, so rows already present are matched rather than added twice.
			MyWebEntryPoint second = defined();
			assertEquals(0, second.QAPPCOMMHAND.processDatabase());
			assertEquals(1, count(second, "select count(*) from NGT_APPLICAZIONI"));
			assertEquals(2, count(second, "select count(*) from dbo.NGT_QAPPS_COMMANDS"));
			assertEquals(1, count(second, "select count(*) from NGT_QAPPS_DATA_STYLES"));
			assertTrue(first.ErrObj.Errors.isEmpty() && second.ErrObj.Errors.isEmpty(), first.ErrObj.Errors + " " + second.ErrObj.Errors);
		} finally {
			System.clearProperty("elsavel.icons.path");
		}
	}

	@Test
	void processDatabaseDropsStaleCommandsAndRestoresForcedOnes() throws Exception {
		TestApp.newApp();
		MyWebEntryPoint first = defined();
		first.QAPPCOMMHAND.processDatabase();
		int id = count(first, "select ID_APPLICAZIONE from NGT_APPLICAZIONI");
		// Edits the stored rows: it adds an unknown command OLD, forces a change on G1, makes an
		// unforced change on G2 and forces a change on the application row.
		first.QualibusObject.DBO().Execute("insert into dbo.NGT_QAPPS_COMMANDS (GUID, URL_COMMAND, ID_APPLICAZIONE) values ('OLD', 'GONE', " + id + ")");
		first.QualibusObject.DBO().Execute("update dbo.NGT_QAPPS_COMMANDS set CAPTION_ENG = 'changed', FORCE_UPDATE = 'Y' where GUID = 'G1'");
		first.QualibusObject.DBO().Execute("update dbo.NGT_QAPPS_COMMANDS set CAPTION_ENG = 'kept' where GUID = 'G2'");
		first.QualibusObject.DBO().Execute("update NGT_APPLICAZIONI set ENABLED_QUALI = 'N', FORCE_UPDATE = 'Y'");

		MyWebEntryPoint second = defined();
		second.QAPPCOMMHAND.processDatabase();
		// OLD is removed; G1 gets back its caption from code with FORCE_UPDATE cleared, and G2
		// keeps the manual caption. The application's ENABLED_QUALI returns to Y, with
		// FORCE_UPDATE cleared.
		assertEquals(0, count(second, "select count(*) from dbo.NGT_QAPPS_COMMANDS where GUID = 'OLD'"));
		assertEquals(2, count(second, "select count(*) from dbo.NGT_QAPPS_COMMANDS"));
		IDCachedRowSet rs = second.QualibusObject.DBO().OpenRS("select CAPTION_ENG, FORCE_UPDATE from dbo.NGT_QAPPS_COMMANDS order by GUID");
		rs.MoveNext();
		assertEquals("Open G1", rs.Get(0, 5).stringValue());
		assertEquals("N", rs.Get(1, 5).stringValue());
		rs.MoveNext();
		assertEquals("kept", rs.Get(0, 5).stringValue());
		rs = second.QualibusObject.DBO().OpenRS("select ENABLED_QUALI, FORCE_UPDATE from NGT_APPLICAZIONI");
		assertEquals("Y", rs.Get(0, 5).stringValue());
		assertEquals("N", rs.Get(1, 5).stringValue());
		assertTrue(second.ErrObj.Errors.isEmpty(), second.ErrObj.Errors.toString());
	}

	@Test
	void wrongDefinitionsAreReportedAndNothingIsStored() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		// Another application, Other, already exists with one command; the definition in code has
		// no name and a URL command longer than twenty characters.
		app.QualibusObject.DBO().Execute("insert into NGT_APPLICAZIONI (NAME, FORCE_UPDATE, ENABLED_QUALI) values ('Other', 'Y', 'N')");
		app.QualibusObject.DBO().Execute("insert into dbo.NGT_QAPPS_COMMANDS (GUID, URL_COMMAND, ID_APPLICAZIONE) values ('G-O1', 'open', 1)");
		app.QAPPCOMMANDS.Add(command(app, "G1", "a-command-name-over-twenty"));
		// Validation fails with -1, and both errors are logged with their method prefix, the
		// command shown in upper case.
		assertEquals(-1, app.QAPPCOMMHAND.processDatabase());
		assertTrue(app.ErrObj.Errors.contains("QappCommandHandler.validateQAppData: 0 - Qapp  - error: the QApp has no name"), app.ErrObj.Errors.toString());
		assertTrue(app.ErrObj.Errors.stream().anyMatch(e -> e.startsWith("QappCommand.generateReadableExceptions: 0 - Command A-COMMAND-NAME-OVER-TWENTY")), app.ErrObj.Errors.toString());
		// the QApp "Other" and its command are left alone
		assertEquals(1, count(app, "select count(*) from NGT_APPLICAZIONI"));
		assertEquals(1, count(app, "select count(*) from dbo.NGT_QAPPS_COMMANDS where GUID = 'G-O1' and ID_APPLICAZIONE = 1"));
		assertEquals(1, count(app, "select count(*) from dbo.NGT_QAPPS_COMMANDS"));
		// Other keeps ENABLED_QUALI N and FORCE_UPDATE Y, so a failed validation stops before any
		// forced restore.
		IDCachedRowSet rs = app.QualibusObject.DBO().OpenRS("select ENABLED_QUALI, FORCE_UPDATE from NGT_APPLICAZIONI where NAME = 'Other'");
		assertEquals("N", rs.Get(0, 5).stringValue());
		assertEquals("Y", rs.Get(1, 5).stringValue());
	}

	@Test
	void analyticsAreBypassedAfterInitUntilEnabled() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		// After Init the analytics bypass is on, and enableQAppAnalyticsInDotNet turns it off.
		QappCommandHandler h = new QappCommandHandler(app, app.IMDB);
		h.Init();
		assertTrue(h.qAppAnalyticsIsBypassedInDotNet());
		h.enableQAppAnalyticsInDotNet();
		assertFalse(h.qAppAnalyticsIsBypassedInDotNet());
	}
}
