/*
 * Checks the start-up data correction and the statements that the table adapters run on SQLite.
 * Rows are read back through full_rep_ru's Rx query, blocking on its first value, which is null
 * for a missing id. The adapters come from FlowManager and run on the database that db returns.
 * The tests count on the test data holding 22 symptoms.
 */
package evreren.repertory_ru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.config.FlowManager;
import com.dbflow5.query.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 14 and 15: data upkeep and the tables' own statements. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * The database instance registered with FlowManager under this class.
     */
    static db_rep_ru db() {
        return FlowManager.getDatabase(db_rep_ru.class);
    }

    static full_rep_ru symptom(int id) {
        // Blocks on the Rx query's first value; a missing id gives null.
        return full_rep_ru.getFullSympById(String.valueOf(id)).toBlocking().first();
    }

    @Test
    public void theStartCorrectsOldDataOnce() {
        ModelAdapter<full_rep_ru> adapter = FlowManager.getModelAdapter(full_rep_ru.class);
        full_rep_ru old = new full_rep_ru();
        // Inserted under id 46900 with the old value, ahead of the start that corrects it.
        old._id = 46900;
        old.section_main = "Спина";
        old.section2 = "кончик";
        adapter.insert(old, db());
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The start records VersionDB once its correction has run, so the test waits for that
            // value.
            Ui.waitFor(() -> "20220122".equals(CaseTest.settings().getString("VersionDB", null)));
        }
        assertEquals("копчик", symptom(46900).section2);
        // save replaces the row by its key, putting the old value back.
        adapter.save(old, db());
        // Rerun with the version already stored, the correction changes nothing.
        full_rep_ru.updatedDB(CaseTest.settings().getString("VersionDB", null)).toBlocking().first();
        assertEquals("кончик", symptom(46900).section2);
    }

    @Test
    public void deleteAndMultiUpdateTakeTheGivenIds() {
        // Neither an empty nor a null array deletes any row: all 22 remain.
        full_rep_ru.deleteSymp(new String[0]);
        full_rep_ru.deleteSymp(null);
        assertEquals(22, SQLite.select().from(full_rep_ru.class).queryList(db()).size());
        full_rep_ru.deleteSymp(new String[]{"1", "2"});
        assertNull(symptom(1));
        assertNull(symptom(2));
        assertEquals(20, SQLite.select().from(full_rep_ru.class).queryList(db()).size());

        // Ids 20 to 21 get the values column by column; a null value is written as the text
        // "null".
        full_rep_ru.updateMultiSympQuery(20, 21, new String[]{"section1", "section2"}, new String[]{"бо'ль", null});
        assertEquals("бо'ль", symptom(20).section1);
        assertEquals("null", symptom(21).section2);
        // Id 22 lies outside the range and keeps its value.
        assertEquals("боль", symptom(22).section1);
        // With the start id above the end id, no row is changed.
        full_rep_ru.updateMultiSympQuery(22, 19, new String[]{"section1"}, new String[]{"x"});
        assertEquals("боль", symptom(22).section1);
    }

    @Test
    public void fullRepKeepsTheGivenKeyAndIgnoresAnInsertClash() {
        full_rep_ru_Table table = (full_rep_ru_Table) FlowManager.getModelAdapter(full_rep_ru.class);
        full_rep_ru rep = symptom(3);
        rep.prp1 = "new";
        // An insert that clashes on the key is ignored and gives -1, leaving the stored "bell".
        assertEquals(-1, table.insert(rep, db()));
        assertEquals("bell", symptom(3).prp1);
        // update finds the row by the model's key and writes every column.
        assertTrue(table.update(rep, db()));
        assertEquals("new", symptom(3).prp1);
        assertEquals("Голова", symptom(3).section_main);

        // The key stays 0 here, and this table stores it as given, not as a new key from SQLite.
        full_rep_ru zero = new full_rep_ru();
        zero.section_main = "Ноль";
        assertFalse(table.exists(zero, db()));
        table.save(zero, db());
        assertTrue(table.exists(zero, db()));
        assertEquals("Ноль", symptom(0).section_main);
        // delete reports true because one row with id 0 went.
        assertTrue(table.delete(zero, db()));
        assertNull(symptom(0));
    }

    @Test
    public void casesTextTakesItsKeyFromSqliteWhenZero() {
        // This table's key of 0 lets SQLite assign it, and the insert writes it back into the
        // model.
        cases_text_Table table = (cases_text_Table) FlowManager.getModelAdapter(cases_text.class);
        cases_text first = new cases_text();
        assertFalse(table.exists(first, db()));
        table.insert(first, db());
        cases_text second = new cases_text();
        second.interview = "b";
        table.insert(second, db());
        // Two inserts in a row take consecutive keys.
        assertEquals(first._id + 1, second._id);
        assertTrue(table.exists(second, db()));

        cases_text clash = new cases_text();
        clash._id = second._id;
        clash.interview = "c";
        // Giving an existing key makes insert ignore the row and return -1.
        assertEquals(-1, table.insert(clash, db()));
        // save replaces the clashing row, so the count stays at 2 and the second row now holds
        // "c".
        table.save(clash, db());
        java.util.List<cases_text> rows = SQLite.select().from(cases_text.class).queryList(db());
        assertEquals(2, rows.size());
        assertEquals("c", rows.get(1).interview);
    }
}
