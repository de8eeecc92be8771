/*
 * Maps work_prep rows to and from SQLite for DBFlow, keyed by short_name, a TEXT key the caller
 * supplies and SQLite never generates. The bind methods fill the ? placeholders of the SQL strings
 * below in their column order, loadFromCursor reads one row back, and exists and
 * getPrimaryConditionClause match on short_name alone. db_rep_ru_Database.onCreate fills the table
 * line by line through insert, and because insert uses OR IGNORE, when work_prep.txt repeats a
 * short name the first line's full name is kept and later ones are dropped.
 */
package evreren.repertory_ru;

import com.dbflow5.StringUtils;
import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.annotation.ConflictAction;
import com.dbflow5.config.DBFlowDatabase;
import com.dbflow5.database.DatabaseStatement;
import com.dbflow5.database.DatabaseWrapper;
import com.dbflow5.database.FlowCursor;
import com.dbflow5.query.OperatorGroup;
import com.dbflow5.query.SQLite;
import com.dbflow5.query.property.IProperty;
import com.dbflow5.query.property.Property;

/**
 * Adapter for `work_prep`, keyed by the remedy's short name.
 */
public final class work_prep_Table extends ModelAdapter<work_prep> {
  /**
   * Primary Key
   */
  public static final Property<String> short_name = new Property<>(work_prep.class, "short_name");

  public static final Property<String> full_en = new Property<>(work_prep.class, "full_en");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{short_name, full_en};

  public work_prep_Table(DBFlowDatabase databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<work_prep> getTable() {
    return work_prep.class;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // An update that collides with another row's short name deletes that row first.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Inserting a short name that is already present leaves the stored row as it was.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are compared in backtick-quoted form, so "full_en" and "`full_en`" both match.
    columnName = StringUtils.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`short_name`": {
        return short_name;
      }
      case "`full_en`": {
        return full_en;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      work_prep model) {
    // The key is bound as given; unlike cases_symp there is no nullif, so nothing is generated for
    // it.
    databaseStatement.bindStringOrNull(1, model.short_name);
    databaseStatement.bindStringOrNull(2, model.full_en);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      work_prep model) {
    databaseStatement.bindStringOrNull(1, model.short_name);
    databaseStatement.bindStringOrNull(2, model.full_en);
    // Index 3 is the WHERE key, the model's current short name, so the row is found by that name
    // and the same name is written back.
    databaseStatement.bindStringOrNull(3, model.short_name);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      work_prep model) {
    databaseStatement.bindStringOrNull(1, model.short_name);
  }

  @Override
  public final work_prep loadFromCursor(FlowCursor cursor,
      DatabaseWrapper wrapper) {
    work_prep model = new work_prep();
    model.short_name = cursor.getStringOrDefault("short_name");
    model.full_en = cursor.getStringOrDefault("full_en");
    return model;
  }

  @Override
  public final boolean exists(work_prep model, DatabaseWrapper wrapper) {
    // Counts rows with this short name; there is no guard value, so every call runs the query.
    return SQLite.selectCountOf()
    .from(work_prep.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(work_prep model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(short_name.eq(model.short_name));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // No AUTOINCREMENT here: the text key must be set before a row is written.
    return "CREATE TABLE IF NOT EXISTS `work_prep`(`short_name` TEXT, `full_en` TEXT, PRIMARY KEY(`short_name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `work_prep` WHERE `short_name`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `work_prep`(`short_name`,`full_en`) VALUES (?,?)";
  }

  @Override
  public final String getSaveStatementQuery() {
    // Save replaces the whole row stored under the same short name, or adds one if there is none.
    return "INSERT OR REPLACE INTO `work_prep`(`short_name`,`full_en`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`work_prep`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // OR REPLACE matches getUpdateOnConflictAction above.
    return "UPDATE OR REPLACE `work_prep` SET `short_name`=?,`full_en`=? WHERE `short_name`=?";
  }
}
