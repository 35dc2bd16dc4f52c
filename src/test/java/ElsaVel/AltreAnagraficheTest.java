/*
 * Checks AltreAnagrafiche, the asset document stored in CES_ANAGRAFICA, through load, save,
 * duplicate, document links and custom data. Every test starts from TestApp.newApp(), seeds rows
 * with sql or fixture, and reads the document through load. Results are checked in two places: on
 * the document's collections, and in the tables, which rows flattens into one comparable string.
 */
package ElsaVel;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.jupiter.api.Test;

class AltreAnagraficheTest {
	/**
	 * Statements run in order on the JDBC connection behind DBO(). Results are ignored, and an
	 * exception stops the remaining statements.
	 */
	static void sql(MyWebEntryPoint app, String... statements) throws Exception {
		try (Statement st = app.QualibusObject.DBO().getNative().createStatement()) {
			for (String s : statements) st.execute(s);
		}
	}

	/**
	 * Columns are joined by "," and rows by " | ". SQL NULL comes back from getString as null and
	 * is appended as "null", so rows (1,4) and (10,4) give "1,4 | 10,4". An empty result gives "".
	 */
	static String rows(MyWebEntryPoint app, String query) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (Statement st = app.QualibusObject.DBO().getNative().createStatement(); ResultSet rs = st.executeQuery(query)) {
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				// Puts the separator before every row except the first.
				if (sb.length() > 0) sb.append(" | ");
				for (int i = 1; i <= n; i++) sb.append(i > 1 ? "," : "").append(rs.getString(i));
			}
		}
		return sb.toString();
	}

	/**
	 * Asset 10 of type 3 with one reference, one permission, one linked document, one history
	 * revision, one programme (notify flags P, C, R) with a recipient, and one custom data value of
	 * each of the eight types: fields 1 (common section 1) and 2 (section 2, bound to type 3).
	 */
	static void fixture(MyWebEntryPoint app) throws Exception {
		// The description is stored padded with spaces, so the duplicate test can show that the
		// copy's text is trimmed while the source row keeps its spaces.
		sql(app,
			"insert into CES_ANAGRAFICA (ID_CESPITE, COD_CESPITE, DESCR_CESPITE, ID_TIPO_CESPITE, ID_STATO_CESPITE, ISLOCKED) values (10, 'A1', '  Pump  ', 3, 1, 'N')",
			"insert into EVA_REFERENCE_TYPES values (1, 22), (2, 7)",
			"insert into EVA_REFERENCES values (500, 1, 10, 900, null, 'N')",
			"insert into CES_PERMESSI values (10, 4)",
			"insert into CES_DOCUMENTI values (10, 70, null)",
			"insert into CDATA_HIST_LIST values (300, 22, 10, 1, null, 4, 'N')",
			"insert into MAN_PRG_OPERAZIONI (ID_PRG_OPERAZ, ID_CESPITE, NOTIFY_IN_ADVANCE, NOTIFY_ON_EXEC, NOTIFY_ON_CLOSE, NOTIFY_DELAYS, NOTIFY_DELAYS_CONT) values (40, 10, 'Y', 'N', 'Y', 'N', 'Y')",
			"insert into NTF_RECIPIENTS values (60, 22, 10, 40, 'U', '4', 'a@b.c', 'note', 'WF', 'N')",
			"insert into NTF_STATUS values (60, 'P', 1)",
			"insert into CDATA_SECTIONS values (1, 22, 'Y', 'Y'), (2, 22, 'N', 'Y')",
			"insert into CDATA_MODULE_TYPE values (1, 99), (2, 3)",
			"insert into CDATA_FIELDS values (1, 1, 'Checked', 1, 1), (2, 2, 'Serial', 2, 2)",
			"insert into CDATA_BOOLEAN_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (1, 10, 'Y', 'N')",
			"insert into CDATA_COMBO_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (2, 10, 'red', 'N')",
			"insert into CDATA_DATE_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (1, 10, TIMESTAMP '2024-05-01 00:00:00', 'N')",
			"insert into CDATA_FLOAT_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (2, 10, 2.5, 'N')",
			"insert into CDATA_INTEGER_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (1, 10, 7, 'N')",
			"insert into CDATA_MEMO_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (2, 10, 'long', 'N')",
			"insert into CDATA_MODULE_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (1, 10, 33, 'N')",
			"insert into CDATA_TEXT_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (2, 10, 'SN-1', 'N')");
	}

	/**
	 * Only the key is set before LoadFromDB. The tests below show that the properties and the
	 * child collections fill from it.
	 */
	static AltreAnagrafiche load(MyWebEntryPoint app, long id) throws Exception {
		AltreAnagrafiche a = AltreAnagrafiche.CreateAltreAnagrafiche(app, app.IMDB);
		a.setID(new IDVariant(id));
		a.LoadFromDB();
		return a;
	}

	/**
	 * One collection per typed table in fixture, in the same order, so a loop can check each holds
	 * exactly one value.
	 */
	static IDCollection[] typed(AltreAnagrafiche a) {
		return new IDCollection[] { a.CDATBOOLVALU, a.CDATCOMBVALU, a.CDATDATEVALU, a.CDATFLOAVALU, a.CDATINTEVALU, a.CDATMEMOVALU, a.CDATMODUVALU, a.CDATTEXTVALU };
	}

	@Test
	void newAssetGetsDefaultsAndSavesWithItsCollections() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		AltreAnagrafiche a = AltreAnagrafiche.CreateAltreAnagrafiche(app, app.IMDB);
		// Init must run first. The asserts check its defaults before any property is set.
		a.Init();
		assertEquals(1, a.getIDTIPOCESPIT().intValue());
		assertEquals(1, a.getIDSTATOCESPI().intValue());
		assertEquals("N", a.getISLOCKED().stringValue());
		assertEquals("N", a.getTAGAPPSYNC().stringValue());
		assertEquals("N", a.getTAGAPPDOCSYN().stringValue());
		a.setID(new IDVariant(5L));
		a.setCODE(new IDVariant("C5"));
		a.setDESCRIPTION(new IDVariant("Drill"));
		CESPERMESSI p = new CESPERMESSI(app, app.IMDB);
		p.Init();
		p.SetPropByIndex(CESPERMESSI.CESPERMESSI_IDUTENTE, new IDVariant(8L));
		a.CESPERMESSI1.Add(p);
		CDTextValue t = new CDTextValue(app, app.IMDB);
		t.Init();
		t.setIDCDATAFLD(new IDVariant(2L));
		// getMainID returns the asset ID 5 set above, which is why the saved text row reads
		// "2,5,x,N".
		t.setIDMODULRECID(a.getMainID());
		t.setVALUE(new IDVariant("x"));
		t.setISMODELLO(new IDVariant("N"));
		a.CDATTEXTVALU.Add(t);
		// A single SaveToDB writes the asset row together with the permission and text value added
		// to its collections.
		a.SaveToDB();

		// Type 1, state 1 and the three N flags come from Init, not from the setters.
		assertEquals("5,C5,Drill,1,1,N,N,N", rows(app, "select ID_CESPITE, COD_CESPITE, DESCR_CESPITE, ID_TIPO_CESPITE, ID_STATO_CESPITE, ISLOCKED, TAGAPPSYNC, TAGAPPDOCSYNC from CES_ANAGRAFICA"));
		assertEquals("5,8", rows(app, "select * from CES_PERMESSI"));
		assertEquals("2,5,x,N", rows(app, "select ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO from CDATA_TEXT_VALUES"));
		assertFalse(a.IsModified());
	}

	@Test
	void loadFillsItsCollections() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		fixture(app);
		AltreAnagrafiche a = load(app, 10);
		assertEquals("A1", a.getCODE().stringValue());
		assertEquals(1, a.RIFERIMENTI1.Count());
		Riferimento r = (Riferimento)a.RIFERIMENTI1.Get(0);
		assertEquals(900, r.getIDDESTINATIO().intValue());
		// The reference's source is the asset: 10 in the third column of EVA_REFERENCES.
		assertEquals(10, r.GetPropDirect(Riferimento.RIFERIMENTO_IDSOURCE).intValue());
		for (IDCollection c : typed(a)) assertEquals(1, c.Count());
		assertEquals("Y", ((CDBooleanValue)a.CDATBOOLVALU.Get(0)).getVALUE().stringValue());
		assertEquals(2.5, ((CDFloatValue)a.CDATFLOAVALU.Get(0)).getVALUE().doubleValue());
		assertEquals("2024-05-01 00:00:00", ((CDDateValue)a.CDATDATEVALU.Get(0)).getVALUE().stringValue());
		assertEquals("SN-1", ((CDTextValue)a.CDATTEXTVALU.Get(0)).getVALUE().stringValue());
		assertEquals(1, a.CDATHISTLIST.Count());
		assertEquals(1, a.CESPERMESSI1.Count());
		assertEquals(1, a.CESDOCUMENT1.Count());
		assertEquals(70, ((CESDOCUMENTI)a.CESDOCUMENT1.Get(0)).getIDDOCUMENTO().intValue());
		assertEquals(1, a.PROGRAINTERV.Count());
		Programmaintervento p = (Programmaintervento)a.PROGRAINTERV.Get(0);
		assertEquals(1, p.NTFRECIPIENT.Count());
		// The nesting goes three levels down: programme, then recipient, then status.
		assertEquals(1, ((Ntfrecipient)p.NTFRECIPIENT.Get(0)).NTFSTATUS.Count());
		// AfterLoad: the fields of the sections that apply to type 3 in module 22
		assertEquals(2, a.CDATAVALUE.Count());
	}

	@Test
	void loadLeavesOutCustomDataAndReferencesThatDoNotApply() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		fixture(app);
		// Every row added here should be left out: a section of type 4 (the asset is type 3), an
		// inactive section, a section of module 23, a value marked ISMODELLO Y, a value of asset
		// 11, a model history row, a history row of module 23, a reference of type 2 (paired with
		// 7 rather than 22), a reference of asset 11, and a recipient whose second column is 5
		// instead of 22.
		sql(app,
			// sections: 3 bound to type 4, 4 inactive, 5 of module 23
			"insert into CDATA_SECTIONS values (3, 22, 'N', 'Y'), (4, 22, 'Y', 'N'), (5, 23, 'Y', 'Y')",
			"insert into CDATA_MODULE_TYPE values (3, 4), (4, 3), (5, 3)",
			"insert into CDATA_FIELDS values (3, 3, 'Other type', 1, 3), (4, 4, 'Inactive', 1, 4), (5, 5, 'Other module', 1, 5)",
			"insert into CDATA_TEXT_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (3, 10, 'type4', 'N'), (4, 10, 'off', 'N'), (5, 10, 'mod23', 'N'), (2, 10, 'model', 'Y'), (2, 11, 'other', 'N')",
			"insert into CDATA_HIST_LIST values (301, 22, 10, 2, null, 4, 'Y'), (302, 23, 10, 1, null, 4, 'N')",
			"insert into EVA_REFERENCES values (501, 2, 10, 901, null, 'N'), (502, 1, 11, 902, null, 'N')",
			"insert into NTF_RECIPIENTS values (61, 5, 10, 40, 'U', '5', 'x@y.z', null, null, 'N')");
		AltreAnagrafiche a = load(app, 10);
		Programmaintervento p = (Programmaintervento)a.PROGRAINTERV.Get(0);
		assertEquals(1, p.NTFRECIPIENT.Count());
		// Only fixture recipient 60 remains, so the counts below stay at the fixture's 1.
		assertEquals(60, ((Ntfrecipient)p.NTFRECIPIENT.Get(0)).getIDRECIPIENT().intValue());
		assertEquals(1, a.CDATTEXTVALU.Count());
		assertEquals("SN-1", ((CDTextValue)a.CDATTEXTVALU.Get(0)).getVALUE().stringValue());
		assertEquals(1, a.CDATHISTLIST.Count());
		assertEquals(1, a.RIFERIMENTI1.Count());
	}

	@Test
	void duplicateCopiesTheAssetWithEverythingItOwns() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		fixture(app);
		AltreAnagrafiche src = load(app, 10);
		// 77 is the user the copy is made for. It shows up as INSERTEDBYUS and, after saving, as
		// the programme's insert and last-change user and the history row's user.
		AltreAnagrafiche c = src.Duplicate(new IDVariant(77L));
		assertNotNull(c);
		// The copy and every copied child row are expected to get ID 1.
		assertEquals(1, c.getID().intValue());
		assertEquals("A1 - copy", c.getCODE().stringValue());
		// " - copy" is appended to each text after trimming: "  Pump  " becomes "Pump - copy".
		assertEquals("Pump - copy", c.getDESCRIPTION().stringValue());
		assertEquals(77, c.getINSERTEDBYUS().intValue());
		assertEquals(3, c.getIDTIPOCESPIT().intValue());
		// A fresh copy reports its custom data as modified, unlike a loaded asset.
		assertTrue(c.AnyCustomDataModified());
		assertEquals(1, c.CDATHISTLIST.Count());
		c.SaveToDB();

		assertEquals("1,A1 - copy,Pump - copy | 10,A1,  Pump  ", rows(app, "select ID_CESPITE, COD_CESPITE, DESCR_CESPITE from CES_ANAGRAFICA order by 1"));
		assertEquals("1,4 | 10,4", rows(app, "select * from CES_PERMESSI order by 1"));
		assertEquals("1,1,1,900,N | 500,1,10,900,N", rows(app, "select ID_EVA_REFERENCES, ID_EVA_REFERENCE_TYPES, ID_EVENTO, ID_FOR_ALL, IS_MODELLO from EVA_REFERENCES order by 1"));
		// Only the copied programme gets users and timestamps. Its notify flags match the source.
		assertEquals("1,1,77,TRUE,77,TRUE,Y,N,Y,N,Y | 40,10,null,FALSE,null,FALSE,Y,N,Y,N,Y", rows(app, "select ID_PRG_OPERAZ, ID_CESPITE, ID_UTENTE_INS, DATA_INS is not null, ID_UTENTE_ULT_MOD, DATA_ULT_MOD is not null, NOTIFY_IN_ADVANCE, NOTIFY_ON_EXEC, NOTIFY_ON_CLOSE, NOTIFY_DELAYS, NOTIFY_DELAYS_CONT from MAN_PRG_OPERAZIONI order by 1"));
		assertEquals("1,22,1,1,U,4,a@b.c,note,WF,N | 60,22,10,40,U,4,a@b.c,note,WF,N", rows(app, "select * from NTF_RECIPIENTS order by 1"));
		// The source programme has three Y flags, and the copied recipient gets one status for
		// each (C, P, R, all with 4). The source keeps its single P status.
		assertEquals("1,C,4 | 1,P,4 | 1,R,4 | 60,P,1", rows(app, "select * from NTF_STATUS order by 1, 2"));
		assertEquals("1,22,1,77,N | 300,22,10,4,N", rows(app, "select ID_CDATA_HIST_LIST, KORD_APP, ID_MODULE_REC_ID, ID_UTENTE, ISMODELLO from CDATA_HIST_LIST order by 1"));
		// each typed value copied under the new ID (new key, ISMODELLO N) and listed in revision 1
		for (String t : new String[] { "BOOLEAN", "COMBO", "DATE", "FLOAT", "INTEGER", "MEMO", "MODULE", "TEXT" }) {
			String source = rows(app, "select ID_CDATA_FLD, VALUE from CDATA_" + t + "_VALUES where ID_MODULE_REC_ID = 10");
			// The copy's typed values are compared with the source's by field and value, because
			// their keys differ.
			assertEquals(source, rows(app, "select ID_CDATA_FLD, VALUE from CDATA_" + t + "_VALUES where ID_MODULE_REC_ID = 1 and ISMODELLO = 'N' and ID_CDATA_" + t + " > 1"), t);
			// Revision 1 stores each copied value in its DATA column.
			assertEquals(source, rows(app, "select ID_CDATA_FLD, DATA from CDATA_HIST_" + t + "_VALUES where ID_CDATA_HIST_LIST = 1"), t);
		}
		// Duplicate leaves the source document unmodified.
		assertFalse(src.IsModified());

		// Reloading asset 10 shows the source still owns its children after the copy is saved.
		AltreAnagrafiche again = load(app, 10);
		assertEquals(1, again.PROGRAINTERV.Count());
		assertEquals(1, again.RIFERIMENTI1.Count());
		assertEquals(1, again.CDATHISTLIST.Count());
	}

	@Test
	void duplicatedProgrammeWithoutNotifyFlagsGetsRecipientsWithoutStatus() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		fixture(app);
		// With IN_ADVANCE N, ON_CLOSE null and DELAYS_CONT lowercase 'y', no flag counts as set:
		// ON_EXEC and DELAYS are already N.
		sql(app, "update MAN_PRG_OPERAZIONI set NOTIFY_IN_ADVANCE = 'N', NOTIFY_ON_CLOSE = null, NOTIFY_DELAYS_CONT = 'y'");
		AltreAnagrafiche c = load(app, 10).Duplicate(new IDVariant(77L));
		Programmaintervento p = (Programmaintervento)c.PROGRAINTERV.Get(0);
		assertEquals(1, p.NTFRECIPIENT.Count());
		Ntfrecipient r = (Ntfrecipient)p.NTFRECIPIENT.Get(0);
		// The recipient is still copied, with no statuses.
		assertEquals(0, r.NTFSTATUS.Count());
		assertEquals("a@b.c", r.getEMAIL().stringValue());
		c.SaveToDB();
		// After saving, only the source's status row exists.
		assertEquals("60", rows(app, "select ID_RECIPIENT from NTF_STATUS"));
	}

	@Test
	void linkedDocumentsAreAddedAndFoundFromTheStoredLinks() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		fixture(app);
		AltreAnagrafiche a = load(app, 10);
		DocDocumento d80 = new DocDocumento(app, app.IMDB), d81 = new DocDocumento(app, app.IMDB), d70 = new DocDocumento(app, app.IMDB);
		d80.setIDDOCUMENTO(new IDVariant(80L));
		d81.setIDDOCUMENTO(new IDVariant(81L));
		d70.setIDDOCUMENTO(new IDVariant(70L));
		// The second argument 0 is stored as null, and 5 is stored as 5.
		assertEquals(0, a.AddDocCollegati(d80, new IDVariant(0L)));
		assertEquals(0, a.AddDocCollegati(d81, new IDVariant(5L)));
		// DocumentLinkAlreadyExists reads only stored links, so a link added but not yet saved is
		// not found.
		assertFalse(a.DocumentLinkAlreadyExists(d80), "links not yet stored");
		a.AddDocCollegati(d80, new IDVariant(0L));
		a.AddDocCollegati(d81, new IDVariant(5L));
		a.SaveToDB();
		// d80 and d81 were each added twice before the save, yet each is stored once.
		assertEquals("10,70,null | 10,80,null | 10,81,5", rows(app, "select * from CES_DOCUMENTI order by 2"));
		// 70 is the fixture's stored link; 82 was never linked.
		assertTrue(a.DocumentLinkAlreadyExists(d70));
		assertTrue(a.DocumentLinkAlreadyExists(d81));
		DocDocumento d82 = new DocDocumento(app, app.IMDB);
		d82.setIDDOCUMENTO(new IDVariant(82L));
		assertFalse(a.DocumentLinkAlreadyExists(d82));
	}

	@Test
	void customDataModifiedAndModuleIdentity() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		fixture(app);
		AltreAnagrafiche a = load(app, 10);
		// A freshly loaded asset counts as unmodified.
		assertFalse(a.AnyCustomDataModified());
		// These values come from the fixture: asset 10, type 3, and 22 as the module in its
		// history and section rows.
		assertEquals(10, a.getMainID().intValue());
		assertEquals(3, a.getTypeID().intValue());
		assertEquals(22, a.getKordApp().intValue());
		((CDIntegerValue)a.CDATINTEVALU.Get(0)).setVALUE(new IDVariant(8L));
		assertTrue(a.AnyCustomDataModified());

		AltreAnagrafiche b = load(app, 10);
		CDMemoValue m = new CDMemoValue(app, app.IMDB);
		m.Init();
		b.CDATMEMOVALU.Add(m);
		// Adding a new value also counts as a modification, not only editing a loaded one.
		assertTrue(b.AnyCustomDataModified());
	}

	@Test
	void factoryAndMetadata() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		AltreAnagrafiche a = AltreAnagrafiche.CreateAltreAnagrafiche(app, app.IMDB);
		assertSame(app, a.GetMainFrm());
		assertEquals("CES_ANAGRAFICA", a.GetMD().DBCode);
		// There are 18 child collections. Collection indexes are offset by BASE_COLLS.
		assertEquals(18, a.GetMD().GetNumColl());
		assertEquals("Riferimento", a.GetMD().GetColl(AltreAnagrafiche.BASE_COLLS + AltreAnagrafiche.ALTREANAGRAF_RIFERIMENTI1).ChildrenName);
		assertSame(MainModule.GetDOMD_MainModule(), a.GetMD().BaseMD);
		assertSame(a.CDATHISTLIST, a.GetCollByIndex(AltreAnagrafiche.BASE_COLLS + AltreAnagrafiche.ALTREANAGRAF_CDATHISTLIST));
		// GetCollByIndex returns the same object on repeated calls.
		assertSame(a.GetCollByIndex(1), a.GetCollByIndex(1));
		assertTrue(AltreAnagrafiche.IsMyInstance(app.CreateDocument("AltreAnagrafiche")));
		assertTrue(a.CreateDocument("Ntfstatus") instanceof Ntfstatus);
		assertEquals("AltreAnagrafiche", AltreAnagrafiche.GetClassName(false));
		// With a class name set, the three-argument factory takes the application from its third
		// argument when the first is null. The finally block restores null so other tests see the
		// default.
		AltreAnagrafiche.SetClassName("AltreAnagrafiche");
		try {
			assertSame(app, AltreAnagrafiche.CreateAltreAnagrafiche(null, null, app).GetMainFrm());
		} finally {
			AltreAnagrafiche.SetClassName(null);
		}
	}
}
