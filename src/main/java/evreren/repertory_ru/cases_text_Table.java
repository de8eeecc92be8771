/*
 * Maps the cases_text model to a SQLite table with five columns: an auto-incremented integer key
 * and four text fields. The query strings, ALL_COLUMN_PROPERTIES and the bind methods all list the
 * columns in one order, and the placeholder positions depend on that order. An insert passes a
 * zero key through nullif so that SQLite assigns one, and updateAutoIncrement then copies that key
 * back into the model. Delete, update and existence checks find the row by _id alone.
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

public final class cases_text_Table extends ModelAdapter<cases_text> {
  /**
   * Primary Key
   */
  public static final Property<Integer> _id = new Property<>(cases_text.class, "_id");

  public static final Property<String> interview = new Property<>(cases_text.class, "interview");

  public static final Property<String> diagnosis = new Property<>(cases_text.class, "diagnosis");

  public static final Property<String> date = new Property<>(cases_text.class, "date");

  public static final Property<String> case_id = new Property<>(cases_text.class, "case_id");

  /**
   * Entries follow the table's column order, and the bind methods use the same order for positions
   * 1 to 5, so keep them in step when adding a column.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, interview, diagnosis, date, case_id};

  public cases_text_Table(DBFlowDatabase databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<cases_text> getTable() {
    return cases_text.class;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Matches the OR REPLACE clause of getUpdateStatementQuery.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches INSERT OR IGNORE, so an insert whose key already exists is dropped without error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The case labels are backtick-quoted, so the name is first brought into that form; a name
    // with no matching column throws IllegalArgumentException.
    columnName = StringUtils.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`interview`": {
        return interview;
      }
      case "`diagnosis`": {
        return diagnosis;
      }
      case "`date`": {
        return date;
      }
      case "`case_id`": {
        return case_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(cases_text model, Number id) {
    // Copies the key SQLite generated on insert back into the model; intValue truncates a value
    // outside int range.
    model._id = id.intValue();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      cases_text model) {
    // A model key of 0 becomes NULL through nullif in the insert query, so SQLite assigns the next
    // key; any other key is stored as given, and a clash with an existing row is ignored.
    databaseStatement.bindLong(1, model._id);
    databaseStatement.bindStringOrNull(2, model.interview);
    databaseStatement.bindStringOrNull(3, model.diagnosis);
    databaseStatement.bindStringOrNull(4, model.date);
    databaseStatement.bindStringOrNull(5, model.case_id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      cases_text model) {
    // Position 1 feeds SET `_id`=? and position 6 feeds WHERE `_id`=?; both take the same value,
    // so an update rewrites the row under its current key.
    databaseStatement.bindLong(1, model._id);
    databaseStatement.bindStringOrNull(2, model.interview);
    databaseStatement.bindStringOrNull(3, model.diagnosis);
    databaseStatement.bindStringOrNull(4, model.date);
    databaseStatement.bindStringOrNull(5, model.case_id);
    databaseStatement.bindLong(6, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      cases_text model) {
    databaseStatement.bindLong(1, model._id);
  }

  @Override
  public final cases_text loadFromCursor(FlowCursor cursor,
      DatabaseWrapper wrapper) {
    cases_text model = new cases_text();
    // Columns are read by name, so the cursor's column order need not match ALL_COLUMN_PROPERTIES.
    model._id = cursor.getIntOrDefault("_id");
    model.interview = cursor.getStringOrDefault("interview");
    model.diagnosis = cursor.getStringOrDefault("diagnosis");
    model.date = cursor.getStringOrDefault("date");
    model.case_id = cursor.getStringOrDefault("case_id");
    return model;
  }

  @Override
  public final boolean exists(cases_text model, DatabaseWrapper wrapper) {
    // A key of zero or less means the row was never given a key, so the count query is skipped;
    // for example, _id 0 returns false without touching the database.
    return model._id > 0
     && SQLite.selectCountOf()
    .from(cases_text.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(cases_text model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `cases_text`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `interview` TEXT, `diagnosis` TEXT, `date` TEXT, `case_id` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `cases_text` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `cases_text`(`_id`,`interview`,`diagnosis`,`date`,`case_id`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public final String getSaveStatementQuery() {
    // Save replaces any existing row with the same key, and a zero key again becomes NULL and
    // receives a fresh one.
    return "INSERT OR REPLACE INTO `cases_text`(`_id`,`interview`,`diagnosis`,`date`,`case_id`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`cases_text`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `cases_text` SET `_id`=?,`interview`=?,`diagnosis`=?,`date`=?,`case_id`=? WHERE `_id`=?";
  }
}
