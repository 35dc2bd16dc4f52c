/*
 * Checks CARTELLA, the document-folder object stored in DOC_CARTELLE. The areas covered are tree
 * loading under visibility rules, sorted subfolders, deep copy, moving, permission propagation to
 * ancestors, tree-node callbacks, printing and the factory. Data is written straight through JDBC
 * with folder, perm and sql. The visibility rule comes from in-memory parameter rows that
 * visibility writes. Results are read back either from the document's collections by name or from
 * tables as "|"-joined row strings.
 */
package ElsaVel;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CARTELLATest {
	static Connection db(MyWebEntryPoint app) {
		return app.QualibusObject.DBO().getNative();
	}

	static void sql(MyWebEntryPoint app, String... statements) throws Exception {
		try (Statement st = db(app).createStatement()) {
			// executeUpdate is used, so every statement must change data rather than return rows.
			for (String s : statements) st.executeUpdate(s);
		}
	}

	/**
	 * Returns one string per row, with columns joined by "|" and SQL NULL shown as "null".
	 */
	static List<String> rows(MyWebEntryPoint app, String query) throws Exception {
		List<String> out = new ArrayList<>();
		try (Statement st = db(app).createStatement(); ResultSet rs = st.executeQuery(query)) {
			while (rs.next()) {
				StringBuilder sb = new StringBuilder();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) sb.append(i > 1 ? "|" : "").append(rs.getString(i));
				out.add(sb.toString());
			}
		}
		return out;
	}

	static void folder(MyWebEntryPoint app, int id, String descr, Integer parent) throws Exception {
		// A null parent is concatenated as the literal null, which makes a root folder. The
		// creator is always 1.
		sql(app, "insert into DOC_CARTELLE (ID_CARTELLA, DESCR_CARTELLA, ID_PADRE, ID_CREATORE) values (" + id + ", '" + descr + "', " + parent + ", 1)");
	}

	static void perm(MyWebEntryPoint app, int folder, int user, String flags) throws Exception {
		// split("") cuts the flags into single characters, and the join wraps each one in quotes:
		// "YNNNNNNN" becomes eight quoted values for L through INS. The string must therefore have
		// exactly eight characters.
		String f = String.join("','", flags.split(""));
		sql(app, "insert into DOC_PERMESSI (ID_CARTELLA, ID_UTENTE, L, R, V, A, D, M, REV, INS) values (" + folder + ", " + user + ", '" + f + "')");
	}

	/** Equal query parameters show every folder; else only those where user has L = 'Y'. */
	static void visibility(MyWebEntryPoint app, boolean all, long user) {
		// Only row 0 of each parameter table is written.
		app.IMDB.set_Value(IMDBDef1.TBL_QUERYPARAMET, IMDBDef1.FLD_QUERYPARAMET_PERSOBJENAME, 0, new IDVariant("P"));
		app.IMDB.set_Value(IMDBDef1.TBL_QUERYPARAMET, IMDBDef1.FLD_QUERYPARAMET_ISLOOBJENAME, 0, new IDVariant(all ? "P" : "Q"));
		app.IMDB.set_Value(IMDBDef1.TBL_TBLUSERPARAM, IMDBDef1.FLD_TBLUSERPARAM_IDLOGGPARAME, 0, new IDVariant(user));
	}

	/** Root 1 "Root" with 2 "Alpha" (child 3 "Gamma") and 4 "Beta"; user 7 may list 1 and 2. */
	static MyWebEntryPoint tree() throws Exception {
		// Folders are inserted as 1, 4, 2, 3, so the Alpha-before-Beta orders seen below come from
		// names, not from insertion order or IDs.
		MyWebEntryPoint app = TestApp.newApp();
		folder(app, 1, "Root", null);
		folder(app, 4, "Beta", 1);
		folder(app, 2, "Alpha", 1);
		folder(app, 3, "Gamma", 2);
		// User 7 has L = Y on Root and Alpha, N on Beta, and no row for Gamma. Restricted
		// visibility therefore keeps only Root and Alpha.
		perm(app, 1, 7, "YNNNNNNN");
		perm(app, 2, 7, "YYNNNNNN");
		perm(app, 4, 7, "NYYYYYYY");
		return app;
	}

	static CARTELLA load(MyWebEntryPoint app, long id) throws Exception {
		CARTELLA c = CARTELLA.CreateCARTELLA(app, app.IMDB);
		c.setIDCARTELLA(new IDVariant(id));
		c.LoadFromDB();
		return c;
	}

	static List<String> names(IDCollection coll) {
		List<String> out = new ArrayList<>();
		for (Object d : coll.GetLoopCollection()) out.add(((CARTELLA) d).getDESCRCARTELL().stringValue());
		return out;
	}

	static CARTELLA find(IDCollection coll, String descr) {
		// Returns the first folder with that description, or null.
		for (Object d : coll.GetLoopCollection())
			if (((CARTELLA) d).getDESCRCARTELL().stringValue().equals(descr)) return (CARTELLA) d;
		return null;
	}

	@Test
	void loadTreeShowsAllOrOnlyListableFoldersHungUnderTheirParents() throws Exception {
		MyWebEntryPoint app = tree();
		visibility(app, true, 7);
		assertEquals(0, CARTELLA.CaricaTutto(app, app.IMDB));

		// what CaricaTutto does: every visible folder, then the tree from the root down
		IDCollection loaded = new IDCollection(), work = new IDCollection();
		CARTELLA.CreateCARTELLA(app, app.IMDB).LoadCollectionBE(loaded);
		assertEquals(List.of("Alpha", "Beta", "Gamma", "Root"), names(loaded));
		// An empty parent ID makes CreaStruttura hang each loaded folder under its parent. The
		// non-root folders collect in work.
		assertEquals(0, CARTELLA.CreaStruttura(loaded, work, new IDVariant(), app, app.IMDB));
		assertEquals(List.of("Alpha", "Beta", "Gamma"), names(work));
		assertEquals(List.of("Alpha", "Beta"), names(find(loaded, "Root").DOCCARTELLE));
		assertEquals(List.of("Gamma"), names(find(loaded, "Alpha").DOCCARTELLE));

		visibility(app, false, 7);
		loaded = new IDCollection();
		work = new IDCollection();
		CARTELLA.CreateCARTELLA(app, app.IMDB).LoadCollectionBE(loaded);
		assertEquals(List.of("Alpha", "Root"), names(loaded));
		CARTELLA.CreaStruttura(loaded, work, new IDVariant(), app, app.IMDB);
		assertEquals(List.of("Alpha"), names(find(loaded, "Root").DOCCARTELLE));
		// Gamma is filtered out, so Alpha ends with no children.
		assertEquals(0, find(loaded, "Alpha").DOCCARTELLE.Count());
		assertTrue(app.ErrObj.Errors.isEmpty(), app.ErrObj.Errors.toString());
	}

	@Test
	void subfoldersLoadSortedOneLevelOrAllLevels() throws Exception {
		MyWebEntryPoint app = tree();
		visibility(app, true, 7);
		CARTELLA root = CARTELLA.CreateCARTELLA(app, app.IMDB);
		// Arguments are parent 1, not recursive, and 0. Only one level loads, which leaves Alpha's
		// own collection unloaded.
		assertEquals(0, root.CaricaCartelleFiglie(new IDVariant(1L), new IDVariant(false), new IDVariant(0L)));
		assertEquals(List.of("Alpha", "Beta"), names(root.DOCCARTELLE));
		assertFalse(find(root.DOCCARTELLE, "Alpha").DOCCARTELLE.Loaded());

		root = CARTELLA.CreateCARTELLA(app, app.IMDB);
		// With recursion on, Gamma is loaded under Alpha while Beta stays empty.
		root.CaricaCartelleFiglie(new IDVariant(1L), new IDVariant(true), new IDVariant(0L));
		assertEquals(List.of("Gamma"), names(find(root.DOCCARTELLE, "Alpha").DOCCARTELLE));
		assertEquals(0, find(root.DOCCARTELLE, "Beta").DOCCARTELLE.Count());

		visibility(app, false, 7);
		root = CARTELLA.CreateCARTELLA(app, app.IMDB);
		root.CaricaCartelleFiglie(new IDVariant(1L), new IDVariant(true), new IDVariant(0L));
		assertEquals(List.of("Alpha"), names(root.DOCCARTELLE));
		assertTrue(app.ErrObj.Errors.isEmpty(), app.ErrObj.Errors.toString());
	}

	@Test
	void copyBuildsTheWholeTreeWithNewKeysAndSavesIt() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		folder(app, 10, "Model", null);
		folder(app, 11, "Sub", 10);
		folder(app, 20, "Dest", null);
		perm(app, 10, 7, "YYNYNYNY");
		perm(app, 11, 8, "YNNNNNNN");
		// The model has an auto-distribution row, one document in each folder, and a revision with
		// one check, all inserted by user 1. The copy should duplicate all of it.
		sql(app, "insert into DOC_AUTO_DISTRIBUTION values (10, 5, 'Y', 'N', 'note', 'Y')",
			"insert into DOC_DOCUMENTI (ID_DOCUMENTO, ID_CARTELLA, COD_DOCUMENTO, DESCR_DOCUMENTO, ID_UTENTE_INS) values (100, 10, 'C1', 'Manual', 1), (110, 11, 'S1', 'Sub manual', 1)",
			"insert into DOC_REVISIONI (ID_REVISIONE, ID_DOCUMENTO, DESCR_REVISIONE, ID_UTENTE_INS) values (200, 100, 'Rev A', 1)",
			"insert into DOC_VERIFICHE (ID_VERIFICA, ID_REVISIONE, DESCR_VERIFICA, ID_UTENTE_INS) values (300, 200, 'Check', 1)");
		CARTELLA model = load(app, 10), dest = load(app, 20);
		assertEquals(0, model.DOCDOCUMENTI.Count());
		// documents and revisions on demand; the checks are loaded by the copy itself
		model.LoadCollectionDirect(model.DOCDOCUMENTI, 1);
		DocRevisione modelRev = (DocRevisione) ((DocDocumento) model.DOCDOCUMENTI.Get(0)).REVISIAPPROV.Get(0);
		assertFalse(modelRev.DOCVERIFICH1.Loaded());

		// 99 becomes the creator of each copied folder and the inserting user of each copied
		// document, revision and check.
		CARTELLA copy = model.Copy(dest, new IDVariant(99L));
		assertTrue(app.ErrObj.Errors.isEmpty(), app.ErrObj.Errors.toString());
		long id = copy.getIDCARTELLA().longValue();
		assertEquals(20, copy.getIDPADRE().intValue());
		assertEquals("Model", copy.getDESCRCARTELL().stringValue());
		assertEquals(99, copy.getIDCREATORE().intValue());
		assertFalse(copy.getDATACREAZION().isNull());
		assertEquals(0, copy.getPROFID().intValue());
		copy.SaveToDB();

		long sub = ((CARTELLA) copy.DOCCARTELLE.Get(0)).getIDCARTELLA().longValue();
		assertNotEquals(id, sub);
		// Both folders get new IDs, and the copied Sub hangs under the new copy rather than under
		// 10.
		assertEquals(List.of(id + "|Model|20|99|0", sub + "|Sub|" + id + "|99|0"),
			rows(app, "select ID_CARTELLA, DESCR_CARTELLA, ID_PADRE, ID_CREATORE, PROF_ID from DOC_CARTELLE where ID_CARTELLA not in (10, 11, 20) order by ID_CARTELLA"));
		// Each user's permission flags are copied unchanged to the matching new folder.
		assertEquals(List.of(id + "|7|YYNYNYNY", "10|7|YYNYNYNY", sub + "|8|YNNNNNNN", "11|8|YNNNNNNN"),
			rows(app, "select ID_CARTELLA, ID_UTENTE, L||R||V||A||D||M||REV||INS from DOC_PERMESSI order by ID_UTENTE, ID_CARTELLA"));
		assertEquals(List.of(id + "|5|Y|N|note|Y", "10|5|Y|N|note|Y"), rows(app, "select * from DOC_AUTO_DISTRIBUTION order by ID_CARTELLA"));
		List<String> docs = rows(app, "select ID_DOCUMENTO, ID_CARTELLA, COD_DOCUMENTO, DESCR_DOCUMENTO, ID_UTENTE_INS, DATA_INSERIMENTO is not null from DOC_DOCUMENTI where ID_CARTELLA in (10, " + id + ") order by ID_DOCUMENTO");
		assertEquals(2, docs.size());
		String newDoc = docs.get(0).split("\\|")[0];
		// The source document keeps user 1 and has no insert date; the copy gets user 99 and a
		// date.
		assertEquals("100|10|C1|Manual|1|FALSE", docs.get(1));
		assertEquals(newDoc + "|" + id + "|C1|Manual|99|TRUE", docs.get(0));
		// the subfolder's documents, not loaded by the caller, are copied too
		assertEquals(List.of("S1|Sub manual|99"), rows(app, "select COD_DOCUMENTO, DESCR_DOCUMENTO, ID_UTENTE_INS from DOC_DOCUMENTI where ID_CARTELLA = " + sub));
		List<String> revs = rows(app, "select ID_REVISIONE, ID_DOCUMENTO, DESCR_REVISIONE, ID_UTENTE_INS from DOC_REVISIONI order by ID_REVISIONE");
		String newRev = revs.get(0).split("\\|")[0];
		assertEquals(List.of(newRev + "|" + newDoc + "|Rev A|99", "200|100|Rev A|1"), revs);
		List<String> checks = rows(app, "select ID_VERIFICA, ID_REVISIONE, DESCR_VERIFICA, ID_UTENTE_INS from DOC_VERIFICHE order by ID_VERIFICA");
		// The check's new ID is unknown, so only the text after its first "|" is compared.
		assertEquals(newRev + "|Check|99", checks.get(0).substring(checks.get(0).indexOf('|') + 1));
		assertEquals("300|200|Check|1", checks.get(1));
		assertEquals(List.of("10|Model|null"), rows(app, "select ID_CARTELLA, DESCR_CARTELLA, ID_PADRE from DOC_CARTELLE where ID_CARTELLA = 10"));

		// a folder lists the documents that are not obsolete yet
		sql(app, "insert into DOC_DOCUMENTI (ID_DOCUMENTO, ID_CARTELLA, DATA_OBSOLETO) values (101, 20, DATEADD(DAY, -1, GETDATE())), (102, 20, DATEADD(DAY, 1, GETDATE()))");
		dest.LoadCollectionDirect(dest.DOCDOCUMENTI, 0);
		assertEquals(1, dest.DOCDOCUMENTI.Count());
		assertEquals(102, ((DocDocumento) dest.DOCDOCUMENTI.Get(0)).getIDDOCUMENTO().intValue());

		// with no destination the copy is a root folder
		assertTrue(model.Copy(null, new IDVariant(99L)).getIDPADRE().isNull());
		// The name fails the [A-Za-z_][A-Za-z0-9_]* check, so GetNextSequence throws before any
		// SQL is built.
		assertThrows(IllegalArgumentException.class, () -> Sequence.GetNextSequence(new IDVariant("X; drop table DOC_CARTELLE"), app, app.IMDB));
	}

	@Test
	void cutMovesUnderAnotherFolderOrToTheRoot() throws Exception {
		MyWebEntryPoint app = tree();
		CARTELLA gamma = load(app, 3);
		// cut sets the parent to the given folder, and cut(null) clears it. Each change reaches
		// the table only after SaveToDB.
		assertEquals(0, gamma.cut(load(app, 4)));
		gamma.SaveToDB();
		assertEquals(List.of("4"), rows(app, "select ID_PADRE from DOC_CARTELLE where ID_CARTELLA = 3"));
		gamma.cut(null);
		gamma.SaveToDB();
		assertEquals(List.of("null"), rows(app, "select ID_PADRE from DOC_CARTELLE where ID_CARTELLA = 3"));
	}

	@Test
	void parentsGetListOnlyPermissionsUpTheTree() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		folder(app, 1, "A", null);
		folder(app, 2, "B", 1);
		folder(app, 3, "C", 2);
		folder(app, 4, "Orphan", 99);
		// User 7 has full rights on C only; user 8 has full rights on C and L, R on B.
		perm(app, 3, 7, "YYYYYYYY");
		perm(app, 3, 8, "YYYYYYYY");
		perm(app, 2, 8, "YYNNNNNN");

		// from C up: A, the top, gets users 7 and 8 list-only; B keeps its own entry for user 8
		CARTELLA c = load(app, 3);
		CARTELLA top = c.SetCartellaPermissionofParent();
		assertEquals(1, top.getIDCARTELLA().intValue());
		// Only the returned top folder is saved. In the stored result B gains no row for user 7.
		top.SaveToDB();
		assertEquals(List.of("1|7|YNNNNNNN", "1|8|YNNNNNNN", "2|8|YYNNNNNN", "3|7|YYYYYYYY", "3|8|YYYYYYYY"),
			rows(app, "select ID_CARTELLA, ID_UTENTE, L||R||V||A||D||M||REV||INS from DOC_PERMESSI order by ID_CARTELLA, ID_UTENTE"));

		// no parent, or a parent that is not there: the folder answers itself
		CARTELLA a = load(app, 1);
		// A root folder, or a folder whose parent 99 has no row, returns itself.
		assertSame(a, a.SetCartellaPermissionofParent());
		CARTELLA orphan = load(app, 4);
		assertSame(orphan, orphan.SetCartellaPermissionofParent());
		assertTrue(app.ErrObj.Errors.isEmpty(), app.ErrObj.Errors.toString());
	}

	@Test
	void treeNodeAnswers() throws Exception {
		MyWebEntryPoint app = tree();
		CARTELLA root = load(app, 1), beta = load(app, 4);
		IDVariant name = new IDVariant(), icon = new IDVariant();
		root.OnGetName(name, new IDVariant(), null, new IDVariant(), new IDVariant());
		root.OnGetIcon(icon, new IDVariant(), null, new IDVariant(), new IDVariant());
		assertEquals("Root", name.stringValue());
		assertEquals("folder.png", icon.stringValue());

		IDVariant has = new IDVariant();
		// With everything visible, user 9 sees children under Root but none under Beta, which has
		// none.
		visibility(app, true, 9);
		root.OnMayHaveChildren(has);
		assertTrue(has.booleanValue());
		beta.OnMayHaveChildren(has);
		assertFalse(has.booleanValue());
		visibility(app, false, 7);
		// In restricted mode user 7 can list Alpha, so Root may have children. User 9 has no
		// permission rows, so Root shows none.
		root.OnMayHaveChildren(has);
		assertTrue(has.booleanValue());
		visibility(app, false, 9);
		root.OnMayHaveChildren(has);
		assertFalse(has.booleanValue());
		assertTrue(app.ErrObj.Errors.isEmpty(), app.ErrObj.Errors.toString());
	}

	@Test
	void printCartellaWritesSubfoldersDepthFirst() throws Exception {
		MyWebEntryPoint app = tree();
		assertEquals(0, load(app, 1).PrintCartella());
		// Messages alternate a name and a number in depth-first order: Alpha, then its child
		// Gamma, then Beta. Root itself is not written.
		assertEquals(List.of("Alpha", "1", "Gamma", "0", "Beta", "1"), app.DTTObj.Messages);
	}

	@Test
	void factoryAndMetadata() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		CARTELLA c = CARTELLA.CreateCARTELLA(app, app.IMDB);
		assertSame(app, c.GetMainFrm());
		assertEquals("DOC_CARTELLE", c.GetMD().DBCode);
		// There are 4 child collections. GetMD with a class name returns that child's metadata.
		assertEquals(4, CARTELLA.GetDOMD_CARTELLA().GetNumColl());
		assertEquals("DOC_DOCUMENTI", c.GetMD("DocDocumento").DBCode);
		assertTrue(c.CreateDocument("DOCPERMESSI") instanceof DOCPERMESSI);
		assertEquals("CARTELLA", CARTELLA.GetClassName(false));
		assertTrue(CARTELLA.IsMyInstance(c));
		assertNull(c.Show(0));
		try {
			CARTELLA.SetClassName("CARTELLA");
			assertSame(app, CARTELLA.CreateCARTELLA(app, app.IMDB).GetMainFrm());
			// With an unresolvable class name the factory returns null and records "Can't find
			// component Other". The finally block restores the default.
			CARTELLA.SetClassName("Other.CARTELLA");
			assertNull(CARTELLA.CreateCARTELLA(null, app.IMDB, app));
			assertTrue(app.DTTObj.Messages.get(0).contains("Can't find component Other"));
		} finally {
			CARTELLA.SetClassName(null);
		}
	}
}
