/*
 * Maps the full_rep_ru model to a SQLite table with thirteen columns: an integer key and twelve
 * text fields. The query strings, ALL_COLUMN_PROPERTIES, both bind methods and loadFromCursor list
 * the columns in one order, and the placeholder positions depend on that order. Unlike the
 * cases_text adapter, this one binds the key exactly as the model holds it, with no nullif, so
 * callers set _id before inserting or saving. Delete, update and existence checks find the row by
 * _id alone.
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

public final class full_rep_ru_Table extends ModelAdapter<full_rep_ru> {
  public static final Property<Integer> _id = new Property<>(full_rep_ru.class, "_id");

  public static final Property<String> old_id = new Property<>(full_rep_ru.class, "old_id");

  public static final Property<String> section_main = new Property<>(full_rep_ru.class, "section_main");

  public static final Property<String> section1 = new Property<>(full_rep_ru.class, "section1");

  public static final Property<String> section2 = new Property<>(full_rep_ru.class, "section2");

  public static final Property<String> section3 = new Property<>(full_rep_ru.class, "section3");

  public static final Property<String> section4 = new Property<>(full_rep_ru.class, "section4");

  public static final Property<String> section5 = new Property<>(full_rep_ru.class, "section5");

  public static final Property<String> section6 = new Property<>(full_rep_ru.class, "section6");

  public static final Property<String> section7 = new Property<>(full_rep_ru.class, "section7");

  public static final Property<String> prp3 = new Property<>(full_rep_ru.class, "prp3");

  public static final Property<String> prp2 = new Property<>(full_rep_ru.class, "prp2");

  public static final Property<String> prp1 = new Property<>(full_rep_ru.class, "prp1");

  /**
   * The thirteen entries follow the table's column order, and the bind methods use the same order
   * for positions 1 to 13.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, old_id, section_main, section1, section2, section3, section4, section5, section6, section7, prp3, prp2, prp1};

  public full_rep_ru_Table(DBFlowDatabase databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<full_rep_ru> getTable() {
    return full_rep_ru.class;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Matches the OR REPLACE clause in getUpdateStatementQuery.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // Matches INSERT OR IGNORE, so inserting a key that already exists leaves the stored row
    // unchanged and raises no error.
    return ConflictAction.IGNORE;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The case labels are backtick-quoted, so the name is brought into that form first; both
    // section1 and `section1` reach the section1 case, and an unknown name throws
    // IllegalArgumentException.
    columnName = StringUtils.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`old_id`": {
        return old_id;
      }
      case "`section_main`": {
        return section_main;
      }
      case "`section1`": {
        return section1;
      }
      case "`section2`": {
        return section2;
      }
      case "`section3`": {
        return section3;
      }
      case "`section4`": {
        return section4;
      }
      case "`section5`": {
        return section5;
      }
      case "`section6`": {
        return section6;
      }
      case "`section7`": {
        return section7;
      }
      case "`prp3`": {
        return prp3;
      }
      case "`prp2`": {
        return prp2;
      }
      case "`prp1`": {
        return prp1;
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
      full_rep_ru model) {
    // The key is bound without nullif, so a model with _id 0 is stored under key 0, and a second
    // insert with that key is ignored.
    databaseStatement.bindLong(1, model._id);
    databaseStatement.bindStringOrNull(2, model.old_id);
    databaseStatement.bindStringOrNull(3, model.section_main);
    databaseStatement.bindStringOrNull(4, model.section1);
    databaseStatement.bindStringOrNull(5, model.section2);
    databaseStatement.bindStringOrNull(6, model.section3);
    databaseStatement.bindStringOrNull(7, model.section4);
    databaseStatement.bindStringOrNull(8, model.section5);
    databaseStatement.bindStringOrNull(9, model.section6);
    databaseStatement.bindStringOrNull(10, model.section7);
    databaseStatement.bindStringOrNull(11, model.prp3);
    databaseStatement.bindStringOrNull(12, model.prp2);
    databaseStatement.bindStringOrNull(13, model.prp1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      full_rep_ru model) {
    // Positions 1 to 13 fill the SET list and position 14 fills the WHERE clause; both key
    // positions take model._id, so the update rewrites the row under its current key.
    databaseStatement.bindLong(1, model._id);
    databaseStatement.bindStringOrNull(2, model.old_id);
    databaseStatement.bindStringOrNull(3, model.section_main);
    databaseStatement.bindStringOrNull(4, model.section1);
    databaseStatement.bindStringOrNull(5, model.section2);
    databaseStatement.bindStringOrNull(6, model.section3);
    databaseStatement.bindStringOrNull(7, model.section4);
    databaseStatement.bindStringOrNull(8, model.section5);
    databaseStatement.bindStringOrNull(9, model.section6);
    databaseStatement.bindStringOrNull(10, model.section7);
    databaseStatement.bindStringOrNull(11, model.prp3);
    databaseStatement.bindStringOrNull(12, model.prp2);
    databaseStatement.bindStringOrNull(13, model.prp1);
    databaseStatement.bindLong(14, model._id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      full_rep_ru model) {
    // The key is the only placeholder in the delete query.
    databaseStatement.bindLong(1, model._id);
  }

  @Override
  public final full_rep_ru loadFromCursor(FlowCursor cursor,
      DatabaseWrapper wrapper) {
    full_rep_ru model = new full_rep_ru();
    // Columns are read by name, so the cursor's column order need not match the table's.
    model._id = cursor.getIntOrDefault("_id");
    model.old_id = cursor.getStringOrDefault("old_id");
    model.section_main = cursor.getStringOrDefault("section_main");
    model.section1 = cursor.getStringOrDefault("section1");
    model.section2 = cursor.getStringOrDefault("section2");
    model.section3 = cursor.getStringOrDefault("section3");
    model.section4 = cursor.getStringOrDefault("section4");
    model.section5 = cursor.getStringOrDefault("section5");
    model.section6 = cursor.getStringOrDefault("section6");
    model.section7 = cursor.getStringOrDefault("section7");
    model.prp3 = cursor.getStringOrDefault("prp3");
    model.prp2 = cursor.getStringOrDefault("prp2");
    model.prp1 = cursor.getStringOrDefault("prp1");
    return model;
  }

  @Override
  public final boolean exists(full_rep_ru model, DatabaseWrapper wrapper) {
    // Runs the count query for every key, including 0 and negative ones, because keys here come
    // from the caller rather than from SQLite.
    return SQLite.selectCountOf()
    .from(full_rep_ru.class)
    .where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(full_rep_ru model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model._id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The key is declared by a table constraint without AUTOINCREMENT, which fits the
    // caller-supplied keys bound by the insert and save queries.
    return "CREATE TABLE IF NOT EXISTS `full_rep_ru`(`_id` INTEGER, `old_id` TEXT, `section_main` TEXT, `section1` TEXT, `section2` TEXT, `section3` TEXT, `section4` TEXT, `section5` TEXT, `section6` TEXT, `section7` TEXT, `prp3` TEXT, `prp2` TEXT, `prp1` TEXT, PRIMARY KEY(`_id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `full_rep_ru` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR IGNORE INTO `full_rep_ru`(`_id`,`old_id`,`section_main`,`section1`,`section2`,`section3`,`section4`,`section5`,`section6`,`section7`,`prp3`,`prp2`,`prp1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getSaveStatementQuery() {
    // Save deletes any row with the same key and inserts the model in its place, so all twelve
    // text columns are overwritten, including those whose fields are null.
    return "INSERT OR REPLACE INTO `full_rep_ru`(`_id`,`old_id`,`section_main`,`section1`,`section2`,`section3`,`section4`,`section5`,`section6`,`section7`,`prp3`,`prp2`,`prp1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`full_rep_ru`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET key and the WHERE key are the same value, so no other row is touched, and a model
    // whose key is absent from the table updates nothing.
    return "UPDATE OR REPLACE `full_rep_ru` SET `_id`=?,`old_id`=?,`section_main`=?,`section1`=?,`section2`=?,`section3`=?,`section4`=?,`section5`=?,`section6`=?,`section7`=?,`prp3`=?,`prp2`=?,`prp1`=? WHERE `_id`=?";
  }
}
