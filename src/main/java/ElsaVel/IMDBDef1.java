package ElsaVel;

/**
 * Table and field numbers of the in-memory database.
 */
public class IMDBDef1 {
	public static final int TBL_TBLUSERPARAM = 1;
	public static final int FLD_TBLUSERPARAM_IDLOGGPARAME = 1;
	public static final int TBL_QUERYPARAMET = 2;
	public static final int FLD_QUERYPARAMET_PERSOBJENAME = 1;
	public static final int FLD_QUERYPARAMET_ISLOOBJENAME = 2;
}
