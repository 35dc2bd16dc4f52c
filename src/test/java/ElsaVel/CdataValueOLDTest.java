/*
 * Tests CdataValueOLD, the per-field value document, directly against tables filled with raw SQL.
 * LoadValuesForMainID lists the fields that apply to a record and module. GetNamedPropertyValue
 * looks up the stored VALUE in the table chosen by DATATYPE and keeps the answer.
 * SetNamedPropertyValue moves the previous value to O_VALUE, and SaveNewValue writes back the
 * integer, text and memo types. The helpers sql, one, field and listFields seed rows and build
 * documents in the shape LoadValuesForMainID produces.
 */
package ElsaVel;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDCachedRowSet;
import com.progamma.IDVariant;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import org.junit.jupiter.api.Test;

import java.sql.Statement;

class CdataValueOLDTest {
	/**
	 * Runs the statements in order on the native JDBC connection, bypassing the document layer;
	 * try-with-resources closes the statement even if one fails.
	 */
	static void sql(MyWebEntryPoint app, String... stmts) throws Exception {
		try (Statement st = app.QualibusObject.DBO().getNative().createStatement()) {
			for (String s : stmts) st.executeUpdate(s);
		}
	}

	/**
	 * Returns column 0 of the first row, or an empty IDVariant when the query has no rows.
	 */
	static IDVariant one(MyWebEntryPoint app, String query) throws Exception {
		IDCachedRowSet rs = app.QualibusObject.DBO().OpenRS(query);
		rs.MoveNext();
		return rs.EOF() ? new IDVariant() : rs.Get(0, 5);
	}

	/** A value document of record 5 for field id of the given DATATYPE, as LoadValuesForMainID gives it. */
	static CdataValueOLD field(MyWebEntryPoint app, long id, long dataType) {
		// Only the four keys that the lookup and the save need are set and nothing is loaded, so
		// the value is read from the tables on first access.
		CdataValueOLD d = CdataValueOLD.CreateCdataValueOLD(app, app.IMDB);
		d.setIDFIELD(new IDVariant(id));
		d.setMAINID(new IDVariant(5L));
		d.setDATATYPE(new IDVariant(dataType));
		d.setKORDAPP(new IDVariant(22L));
		return d;
	}

	@Test
	void listsFieldsOfCommonAndTypeSectionsInSequenceOrder() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		// The expected result leaves out field 12, whose section 3 is paired with 8 rather than 7,
		// and field 13, whose section 4 has module 23.
		sql(app,
			"insert into CDATA_SECTIONS values (1, 22, 'Y', 'Y'), (2, 22, 'N', 'Y'), (3, 22, 'N', 'Y'), (4, 23, 'Y', 'Y')",
			"insert into CDATA_MODULE_TYPE values (1, 7), (2, 7), (3, 8), (4, 7)",
			"insert into CDATA_FIELDS values (10, 1, 'Colore', 5, 3), (11, 2, 'Peso', 2, 1), (12, 3, 'Altro tipo', 1, 2),"
				+ " (13, 4, 'Altro modulo', 1, 0), (14, 1, 'Note', 6, 2)");

		IDCollection c = CdataValueOLD.LoadValuesForMainID(new IDVariant(5L), new IDVariant(7L), new IDVariant(22L), app, app.IMDB);

		// Results follow the last column of CDATA_FIELDS: Peso 1, Note 2, Colore 3, which gives
		// ids 11, 14, 10.
		assertEquals(3, c.Count());
		String[] captions = { "Peso", "Note", "Colore" };
		long[] ids = { 11, 14, 10 }, types = { 2, 6, 5 };
		for (int i = 0; i < 3; i++) {
			CdataValueOLD d = (CdataValueOLD) c.Get(i);
			assertEquals(captions[i], d.getCAPTION().stringValue());
			assertEquals(ids[i], d.getIDFIELD().longValue());
			assertEquals(types[i], d.getDATATYPE().longValue());
			assertEquals(22, d.getKORDAPP().intValue());
			assertEquals(5, d.getMAINID().intValue());
			// Every listed document reports Loaded and carries the record id 5 and the module 22
			// that were passed in.
			assertTrue(d.Loaded());
		}
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	/** Fields of record type 7 in module 22, one per DATATYPE that has a lookup, listed in this order. */
	static final long[] TYPES = { 1, 2, 5, 6, 11, 13 };

	/**
	 * Seeds one section of module 22 tied to 7, plus one field per TYPES entry whose id and
	 * DATATYPE are both TYPES[i] and whose sequence is i, then lists them for record 5. Position i
	 * in the result therefore holds type TYPES[i].
	 */
	static IDCollection listFields(MyWebEntryPoint app) throws Exception {
		sql(app, "insert into CDATA_SECTIONS values (1, 22, 'Y', 'Y')", "insert into CDATA_MODULE_TYPE values (1, 7)");
		for (int i = 0; i < TYPES.length; i++)
			sql(app, "insert into CDATA_FIELDS values (" + TYPES[i] + ", 1, 'Campo " + TYPES[i] + "', " + TYPES[i] + ", " + i + ")");
		return CdataValueOLD.LoadValuesForMainID(new IDVariant(5L), new IDVariant(7L), new IDVariant(22L), app, app.IMDB);
	}

	@Test
	void readsTheStoredValueOfEachDataType() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		// Field 1 of record 5 has a 'Y' row with 99 and an 'N' row with 42, and record 6 has its
		// own row; only 42 is expected, so the lookup filters on record id and ISMODELLO N. Fields
		// 11 and 13 store ids 300 and 400 that point into EVA_TESTATA_EVENTO and PER_ANAGRAFICA.
		sql(app,
			"insert into CDATA_INTEGER_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (1, 5, 99, 'Y'), (1, 5, 42, 'N'), (1, 6, 7, 'N')",
			"insert into CDATA_FLOAT_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (2, 5, 2.5, 'N')",
			"insert into CDATA_TEXT_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (5, 5, 'rosso', 'N')",
			"insert into CDATA_MEMO_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (6, 5, 'riga uno', 'N')",
			"insert into EVA_TESTATA_EVENTO values (300, 'E-12', 'Collaudo')",
			"insert into PER_ANAGRAFICA values (400, 'Rossi', 'Anna')",
			"insert into CDATA_MODULE_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (11, 5, 300, 'N'), (13, 5, 400, 'N')");
		IDCollection c = listFields(app);

		// Types 11 and 13 resolve to text: type 11 joins the two columns of the linked row with '
		// - ', and type 13 joins them with a space.
		String[] expected = { "42", "2.5", "rosso", "riga uno", "E-12 - Collaudo", "Rossi Anna" };
		for (int i = 0; i < TYPES.length; i++)
			assertEquals(expected[i], c.Get(i).GetNamedPropertyValue("VALUE").stringValue(), "type " + TYPES[i]);
		// Integer and float values keep their numeric objects, Long 42 and Double 2.5, and not
		// only their text.
		assertEquals(42L, c.Get(0).GetNamedPropertyValue("VALUE").getObject());
		assertEquals(2.5, c.Get(1).GetNamedPropertyValue("VALUE").getObject());
		CdataValueOLD person = (CdataValueOLD) c.Get(5);
		// NAMEDPROPERT is the map behind the named properties; after the first read it already
		// holds the resolved text under VALUE.
		assertEquals("Rossi Anna", person.NAMEDPROPERT.get_Value(new IDVariant("VALUE")).stringValue());

		// The answer is kept: a later change of the row is not seen by the same document.
		sql(app, "update PER_ANAGRAFICA set NOME = 'Bruna'");
		// The same document still answers from its kept value, while a fresh document for field 13
		// reads the changed row.
		assertEquals("Rossi Anna", person.GetNamedPropertyValue("VALUE").stringValue());
		assertEquals("Rossi Bruna", field(app, 13, 13).GetNamedPropertyValue("VALUE").stringValue());
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	@Test
	void missingRowsAndUnhandledTypesGiveNoValue() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		sql(app, "insert into CDATA_TEXT_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (3, 5, 'x', 'N')");
		// No value row exists for field 9, so each looked-up type yields an empty string rather
		// than null.
		for (long type : new long[] { 1, 2, 5, 6, 11, 13 })
			assertEquals("", field(app, 9, type).GetNamedPropertyValue("VALUE").stringValue(), "type " + type);
		// A boolean field (3) has no lookup, even where a row of another table matches.
		assertTrue(field(app, 3, 3).GetNamedPropertyValue("VALUE").isNull());
		// Only VALUE is looked up.
		assertTrue(field(app, 3, 5).GetNamedPropertyValue("OTHER").isNull());
		// The lookups that found nothing must log no error.
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	@Test
	void definitionReportsValueAsText() {
		MyWebEntryPoint app = TestApp.newApp();
		// OnGetNamedPropertyDefinition rewrites only the definition for VALUE, setting its
		// DataType to 5, and leaves the definition of any other name unchanged.
		CdataValueOLD d = field(app, 1, 1);
		DOMDProp value = new DOMDProp(), other = new DOMDProp();
		value.DataType = other.DataType = 1;
		d.OnGetNamedPropertyDefinition(new IDVariant("VALUE"), value);
		d.OnGetNamedPropertyDefinition(new IDVariant("OTHER"), other);
		assertEquals(5, value.DataType);
		assertEquals(1, other.DataType);
	}

	@Test
	void setKeepsOldValueAndSaveWritesIntegerTextAndMemo() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		// Record 6 holds the same integer 42 as record 5, so the save must touch only record 5's
		// row.
		sql(app,
			"insert into CDATA_INTEGER_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (1, 5, 42, 'N'), (1, 6, 42, 'N')",
			"insert into CDATA_TEXT_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (5, 5, 'rosso', 'N')",
			"insert into CDATA_MEMO_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (6, 5, 'vecchia', 'N')");

		IDCollection c = listFields(app);
		CdataValueOLD i = (CdataValueOLD) c.Get(0);
		// SetNamedPropertyValue moves the current value, 42 read on demand, to O_VALUE before
		// storing the new one.
		i.SetNamedPropertyValue("VALUE", new IDVariant("43"));
		assertEquals("42", i.NAMEDPROPERT.get_Value(new IDVariant("O_VALUE")).stringValue());
		assertEquals("43", i.GetNamedPropertyValue("VALUE").stringValue());
		// SaveNewValue returns 0 on success, and DTTObj.Messages must then hold exactly the new
		// and the old value, 43 and 42.
		assertEquals(0, i.SaveNewValue());
		assertEquals("43", one(app, "select VALUE from CDATA_INTEGER_VALUES where ID_MODULE_REC_ID = 5").stringValue());
		assertEquals("42", one(app, "select VALUE from CDATA_INTEGER_VALUES where ID_MODULE_REC_ID = 6").stringValue());
		assertEquals(java.util.List.of("43", "42"), app.DTTObj.Messages);

		// By TYPES order, index 2 is the text field (type 5) and index 3 the memo field (type 6).
		CdataValueOLD t = (CdataValueOLD) c.Get(2);
		t.SetNamedPropertyValue("VALUE", new IDVariant("blu"));
		assertEquals(0, t.SaveNewValue());
		assertEquals("blu", one(app, "select VALUE from CDATA_TEXT_VALUES").stringValue());

		CdataValueOLD m = (CdataValueOLD) c.Get(3);
		m.SetNamedPropertyValue("VALUE", new IDVariant("nuova"));
		assertEquals(0, m.SaveNewValue());
		// A fresh document shows that the memo value reached the table and is not only held in the
		// map.
		CdataValueOLD fresh = field(app, 6, 6);
		assertEquals("nuova", fresh.GetNamedPropertyValue("VALUE").stringValue());

		// An integer, text or memo with no row yet is inserted as a record's value (not a model's), readable again.
		for (long type : new long[] { 1, 5, 6 }) {
			// Field 8 has no stored row, so the save inserts one for each type; reading it back
			// through a new document confirms the insert and its record id.
			CdataValueOLD n = field(app, 8, type);
			n.SetNamedPropertyValue("VALUE", new IDVariant("7"));
			assertEquals(0, n.SaveNewValue());
			assertEquals("7", field(app, 8, type).GetNamedPropertyValue("VALUE").stringValue(), "type " + type);
		}
		// One memo row for field 6 plus the new one for field 8, both with ISMODELLO N, so an
		// inserted row is marked as a record's value.
		assertEquals("2", one(app, "select count(*) from CDATA_MEMO_VALUES where ISMODELLO = 'N'").stringValue());
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	@Test
	void saveWritesNothingWithoutSetOrForOtherTypes() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		sql(app, "insert into CDATA_TEXT_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (5, 5, 'rosso', 'N')",
			"insert into CDATA_FLOAT_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (2, 5, 2.5, 'N')");

		// Reading VALUE without setting it leaves nothing to save: SaveNewValue still returns 0
		// and adds no message.
		CdataValueOLD t = field(app, 5, 5);
		t.GetNamedPropertyValue("VALUE");
		assertEquals(0, t.SaveNewValue());
		assertTrue(app.DTTObj.Messages.isEmpty());

		// A float field is not saved.
		CdataValueOLD f = field(app, 2, 2);
		f.SetNamedPropertyValue("VALUE", new IDVariant("9.5"));
		// A float field is not written: the result is still 0 and the table keeps 2.5.
		assertEquals(0, f.SaveNewValue());
		assertEquals("2.5", one(app, "select VALUE from CDATA_FLOAT_VALUES").stringValue());
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	@Test
	void integerThatIsNoNumberFailsTheSave() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		sql(app, "insert into CDATA_INTEGER_VALUES (ID_CDATA_FLD, ID_MODULE_REC_ID, VALUE, ISMODELLO) values (1, 5, 42, 'N')");
		CdataValueOLD i = field(app, 1, 1);
		// A non-numeric value for an integer field makes SaveNewValue return -1, log one error
		// prefixed with class and method, and leave the row at 42.
		i.SetNamedPropertyValue("VALUE", new IDVariant("abc"));
		assertEquals(-1, i.SaveNewValue());
		assertEquals(1, app.ErrObj.Errors.size());
		assertTrue(app.ErrObj.Errors.get(0).startsWith("CdataValueOLD.SaveNewValue"));
		assertEquals("42", one(app, "select VALUE from CDATA_INTEGER_VALUES").stringValue());
	}
}
