/*
 * Abstract database base extending DBFlowDatabase, with no members of its own.
 */
package evreren.repertory_ru;

import com.dbflow5.config.DBFlowDatabase;

public abstract class db_rep_ru extends DBFlowDatabase {}
