/*
 * Maps cases_symp rows to and from SQLite for DBFlow. The static properties name the columns that
 * queries such as cases_symp.getSympCaseList filter and sort on, the bind methods fill the ?
 * placeholders of the SQL strings below in their column order, and loadFromCursor builds a model
 * from one result row. _id is the only key: an insert binds 0 through nullif so SQLite assigns a
 * new id, updateAutoIncrement writes that id back into the model, and exists and
 * getPrimaryConditionClause match on _id alone.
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
 * Adapter for `cases_symp`, whose `_id` SQLite assigns whenever the model's `_id` is 0.
 */
public final class cases_symp_Table extends ModelAdapter<cases_symp> {
  /**
   * Primary Key
   */
  public static final Property<Integer> _id = new Property<>(cases_symp.class, "_id");

  public static final Property<String> case_id = new Property<>(cases_symp.class, "case_id");

  public static final Property<String> date = new Property<>(cases_symp.class, "date");

  public static final Property<String> symp_id = new Property<>(cases_symp.class, "symp_id");

  /**
   * Same order as the columns in the creation and insert statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, case_id, date, symp_id};

  public cases_symp_Table(DBFlowDatabase databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<cases_symp> getTable() {
    return cases_symp.class;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // With REPLACE, an update that would collide with another row's _id deletes that other row
    // first.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // With IGNORE, inserting a model whose _id is already taken changes nothing and raises no
    // error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are compared in backtick-quoted form, so "case_id" and "`case_id`" both match.
    columnName = StringUtils.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`case_id`": {
        return case_id;
      }
      case "`date`": {
        return date;
      }
      case "`symp_id`": {
        return symp_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(cases_symp model, Number id) {
    // Receives the id SQLite assigned after an insert; it arrives as a Number and is narrowed to
    // fit the int field.
    model._id = id.intValue();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      cases_symp model) {
    // The insert SQL wraps this value in nullif(?, 0), so a new model with _id 0 binds NULL and
    // SQLite picks the next AUTOINCREMENT id.
    databaseStatement.bindLong(1, model._id);
    databaseStatement.bindStringOrNull(2, model.case_id);
    databaseStatement.bindStringOrNull(3, model.date);
    databaseStatement.bindStringOrNull(4, model.symp_id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      cases_symp model) {
    // Indices 1 to 4 are the SET values and 5 the WHERE key, so the row is found by the model's
    // own _id and that _id is written back unchanged.
    databaseStatement.bindLong(1, model._id);
    databaseStatement.bindStringOrNull(2, model.case_id);
    databaseStatement.bindStringOrNull(3, model.date);
    databaseStatement.bindStringOrNull(4, model.symp_id);
    databaseStatement.bindLong(5, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      cases_symp model) {
    databaseStatement.bindLong(1, model._id);
  }

  @Override
  public final cases_symp loadFromCursor(FlowCursor cursor,
      DatabaseWrapper wrapper) {
    cases_symp model = new cases_symp();
    model._id = cursor.getIntOrDefault("_id");
    model.case_id = cursor.getStringOrDefault("case_id");
    model.date = cursor.getStringOrDefault("date");
    model.symp_id = cursor.getStringOrDefault("symp_id");
    return model;
  }

  @Override
  public final boolean exists(cases_symp model, DatabaseWrapper wrapper) {
    // A model whose _id is 0 or below counts as never inserted, and no query runs; otherwise one
    // row with that _id must exist.
    return model._id > 0
     && SQLite.selectCountOf()
    .from(cases_symp.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(cases_symp model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only _id is matched, so two rows with the same case, date and symptom stay separate rows.
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows, so ordering by _id, as
    // getSympCaseList does, follows the order of insertion.
    return "CREATE TABLE IF NOT EXISTS `cases_symp`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `case_id` TEXT, `date` TEXT, `symp_id` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `cases_symp` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `cases_symp`(`_id`,`case_id`,`date`,`symp_id`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public final String getSaveStatementQuery() {
    // Save replaces any row with the same _id whole; with _id 0 it inserts a new row instead.
    return "INSERT OR REPLACE INTO `cases_symp`(`_id`,`case_id`,`date`,`symp_id`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`cases_symp`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `cases_symp` SET `_id`=?,`case_id`=?,`date`=?,`symp_id`=? WHERE `_id`=?";
  }
}
