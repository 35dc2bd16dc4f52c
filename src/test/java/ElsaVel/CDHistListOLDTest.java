/*
 * Exercises the revision document CDHistListOLD and its value classes against the test
 * application's database. The static revision helper builds an unsaved revision with fixed header
 * values and one child row in each of its eight collections, taking each child class from the
 * collection metadata. The round-trip test saves two revisions and reloads one by key to check
 * that the header, the children and the defaults come back. Further tests check the defaults Init
 * sets and, by reflection over CLASSES, that each listed class has a matching factory, tag, table
 * code and property indexes. A last block checks how the factory reacts to a registered class
 * name.
 */
package ElsaVel;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import org.junit.jupiter.api.Test;

import java.sql.Timestamp;

class CDHistListOLDTest {
	/**
	 * Fixed timestamp shared by the header's revision date and the date collection's DATA value,
	 * so loaded values can be compared with equals.
	 */
	static final Timestamp WHEN = Timestamp.valueOf("2024-03-05 10:20:30");
	/** One DATA value per collection, in collection order: boolean, combo, date, float, integer, memo, text, module. */
	static final IDVariant[] DATA = { new IDVariant("Y"), new IDVariant("opzione B"), new IDVariant(WHEN), new IDVariant(12.75),
		new IDVariant(42L), new IDVariant("nota lunga"), new IDVariant("testo"), new IDVariant(300L) };

	/**
	 * Builds, without saving, a revision keyed by id; Init runs first so defaults such as
	 * ISMODELLO are in place before the setters overwrite the header fields.
	 */
	static CDHistListOLD revision(MyWebEntryPoint app, long id) throws Exception {
		CDHistListOLD h = CDHistListOLD.CreateCDHistListOLD(app, app.IMDB);
		h.Init();
		h.setIDCDATHISLIS(new IDVariant(id));
		h.setKORDAPP(new IDVariant(22L));
		h.setIDMODULRECID(new IDVariant(5L));
		h.setNROREVISIONE(new IDVariant(1L));
		h.setDATAREVISION(new IDVariant(WHEN));
		h.setIDUTENTE(new IDVariant(9L));
		// Collections are numbered 1 to 8 while DATA is indexed from 0, hence DATA[c - 1]. Each
		// child's class comes from the collection's ChildrenName, so the value type matches the
		// collection.
		for (int c = 1; c <= 8; c++) {
			IDCollection coll = h.GetCollByIndex(c);
			IDDocument v = app.CreateDocument(h.GetMD().GetColl(c).ChildrenName);
			v.Init();
			// Child property 2 carries the parent's key and property 3 a distinct number per
			// collection, 101 to 108. Property 1 is left unset here; the load test only expects it
			// to be positive after saving.
			v.SetPropByIndex(2, h.getIDCDATHISLIS());
			v.SetPropByIndex(3, new IDVariant(100L + c));
			v.SetPropByIndex(4, DATA[c - 1]);
			coll.Add(v);
		}
		return h;
	}

	@Test
	void revisionSavesAndLoadsBackWithItsValues() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		// A second revision, 71, is saved so that reloading key 70 must pick only its own
		// children, one per collection.
		revision(app, 70).SaveToDB();
		revision(app, 71).SaveToDB();

		// A fresh document with only the key set; LoadFromDB fills the rest. ISMODELLO reads back
		// as N although revision never set it, so the Init default must be stored with the row.
		CDHistListOLD h = CDHistListOLD.CreateCDHistListOLD(app, app.IMDB);
		h.setIDCDATHISLIS(new IDVariant(70L));
		h.LoadFromDB();

		assertEquals(22, h.getKORDAPP().intValue());
		assertEquals(5, h.getIDMODULRECID().intValue());
		assertEquals(WHEN, h.getDATAREVISION().getObject());
		assertEquals(9, h.getIDUTENTE().intValue());
		assertEquals("N", h.getISMODELLO().stringValue());
		for (int c = 1; c <= 8; c++) {
			IDCollection coll = h.GetCollByIndex(c);
			assertEquals(1, coll.Count(), "collection " + c);
			IDDocument v = coll.Get(0);
			// The loaded child's runtime class must be the one named by the collection metadata.
			assertEquals(h.GetMD().GetColl(c).ChildrenName, v.getClass().getSimpleName());
			assertTrue(v.GetPropDirect(1).intValue() > 0);
			assertEquals(70, v.GetPropDirect(2).intValue());
			assertEquals(100 + c, v.GetPropDirect(3).intValue());
			// Comparing getObject values checks the stored type as well as the text, so each child
			// must come back equal to its DATA entry.
			assertEquals(DATA[c - 1].getObject(), v.GetPropDirect(4).getObject(), "collection " + c);
		}
		assertTrue(app.ErrObj.Errors.isEmpty());
	}

	@Test
	void newDocumentsGetTheirDefaults() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		CDHistListOLD h = CDHistListOLD.CreateCDHistListOLD(app, app.IMDB);
		h.Init();
		// Init alone sets ISMODELLO to N on the revision and DATA to N on a boolean value row.
		assertEquals("N", h.getISMODELLO().stringValue());
		CDHistBooleanValueOLD b = CDHistBooleanValueOLD.CreateCDHistBooleanValueOLD(app, app.IMDB);
		b.Init();
		assertEquals("N", b.getDATA().stringValue());
	}

	/**
	 * Each pair is a class name and its expected DBCode, with CdataValueOLD expecting a null
	 * DBCode. Entries 1 to 8 are the value classes whose links are checked further down.
	 */
	static final String[][] CLASSES = { { "CDHistListOLD", "CDATA_HIST_LIST" }, { "CDHistBooleanValueOLD", "CDATA_HIST_BOOLEAN_VALUES" },
		{ "CDHistComboValueOLD", "CDATA_HIST_COMBO_VALUES" }, { "CDHistDateValueOLD", "CDATA_HIST_DATE_VALUES" },
		{ "CDHistFloatValueOLD", "CDATA_HIST_FLOAT_VALUES" }, { "CDHistIntegerValueOLD", "CDATA_HIST_INTEGER_VALUES" },
		{ "CDHistMemoValueOLD", "CDATA_HIST_MEMO_VALUES" }, { "CDHistModuleValueOLD", "CDATA_HIST_MODULE_VALUES" },
		{ "CDHistTextValueOLD", "CDATA_HIST_TEXT_VALUES" }, { "CdataFieldInfo", "CDATA_FIELDS" }, { "CdataValueOLD", null } };

	@Test
	void factoryAndMetadataOfEachClass() throws Exception {
		MyWebEntryPoint app = TestApp.newApp();
		for (String[] c : CLASSES) {
			Class<?> k = Class.forName("ElsaVel." + c[0]);
			// The static factory Create<Name>(Object, Object) is found by reflection and called
			// with the application and its IMDB; it must return exactly that class, bound to app.
			IDDocument d = (IDDocument) k.getMethod("Create" + c[0], Object.class, Object.class).invoke(null, app, app.IMDB);
			assertSame(k, d.getClass());
			assertSame(app, d.GetMainFrm());
			DOMDObj md = MyMDOInit.GetMetaData(c[0]);
			assertSame(md, d.GetMD());
			assertEquals(c[0], md.ObjTag);
			assertEquals(c[1], md.DBCode);
			assertEquals(k, d.CreateDocument(c[0]).getClass());
			// Property indexes must run from 1 to GetNumProp without gaps, each matching the
			// position it was fetched from.
			for (int i = 1; i <= md.GetNumProp(); i++) assertEquals(i, md.GetProp(i).Index, c[0]);
		}
		// The value rows name their revision and field by the key properties of CDHistListOLD and CdataFieldInfo.
		for (int i = 1; i < 9; i++) {
			// Indexes 1 to 8 skip CDHistListOLD at 0 and stop before CdataFieldInfo and
			// CdataValueOLD; a class whose property 2 has no linked document is skipped.
			DOMDObj md = MyMDOInit.GetMetaData(CLASSES[i][0]);
			if (md.GetProp(2).LinkedDoc == null) continue;
			assertEquals("CDHistListOLD", md.GetProp(2).LinkedDoc.ClassName);
			// The first link pair of property 2 must start with the revision's key property
			// constant.
			assertEquals(CDHistListOLD.CDHISTLISOLD_IDCDATHISLIS, md.GetProp(2).LinkedDoc.Links.get(0)[0]);
			assertEquals("CdataFieldInfo", md.GetProp(3).LinkedDoc.ClassName);
		}
		// A registered class name goes through the application's factory.
		CDHistListOLD.SetClassName("CDHistListOLD");
		try {
			// With a registered name, the three-argument overload still yields a document although
			// its first argument is null. The two-argument form with both arguments null yields
			// null.
			assertNotNull(CDHistListOLD.CreateCDHistListOLD(null, app.IMDB, app));
			assertNull(CDHistListOLD.CreateCDHistListOLD(null, null));
			CDHistListOLD.SetClassName("Comp.CDHistListOLD");
			// A dotted name makes the factory look for a component, here Comp; it returns null and
			// the failure is recorded in DTTObj.Messages.
			assertNull(CDHistListOLD.CreateCDHistListOLD(app, app.IMDB));
			assertTrue(app.DTTObj.Messages.get(0).contains("Can't find component Comp"));
		} finally {
			CDHistListOLD.SetClassName(null);
		}
	}
}
