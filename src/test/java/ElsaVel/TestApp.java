package ElsaVel;

/**
 * Test helper: an application object on a database of its own, so tests do not see each other's
 * rows.
 */
class TestApp {
	private static int count;

	static synchronized MyWebEntryPoint newApp() {
		System.setProperty("elsavel.db.url", "jdbc:h2:mem:test" + (++count)
			+ ";MODE=MSSQLServer;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:ElsaVel/schema.sql'");
		return new MyWebEntryPoint();
	}
}
