package ElsaVel;

import com.progamma.IDVariant;

/**
 * What a module record tells the custom data and notification code about itself.
 */
public interface IMainModule {
	/** The record's ID, stored by its custom data rows as ID_MODULE_REC_ID. */
	IDVariant getMainID();
	/** The record's type, which picks the custom data sections bound to a type. */
	IDVariant getTypeID();
	/** The module code (KORD_APP) of the record's class. */
	IDVariant getKordApp();
}
